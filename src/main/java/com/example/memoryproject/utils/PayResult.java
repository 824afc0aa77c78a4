package com.example.memoryproject.utils;

import java.util.Map;

/**
 * The result map of an Alipay payment, read by the screens that pay. A resultStatus of "9000"
 * means paid, "6001" means cancelled.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
