/*
 * Stand-in for the Alipay SDK's app.PayTask. Payment is billing and cannot happen here, so
 * payV2 pays nothing and never reports a payment as made: it answers at once with the map
 * the SDK gives for a failed payment, resultStatus "4000", and a memo saying why.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay payment is not available here; nothing was paid.");
        return result;
    }
}
