package com.example.memoryproject.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

/**
 * Hands an order that the backend prepared on to the payment SDKs: Alipay's PayTask, which blocks,
 * so it runs on a worker thread and its result map reaches the caller's Handler as message 1
 * (read with PayResult); and WeChat's pay request, whose outcome returns later as a WxPayEvent.
 */
public class PayUtils {

    public static final int SDK_PAY_FLAG = 1;

    public static void aliPay(final Activity activity, final String orderInfo, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /** data: the WeChat pay parameters of the order (appid, partnerid, prepayid, package, noncestr, timestamp, sign). */
    public static void wxPay(JSONObject data, IWXAPI api) {
        PayReq req = new PayReq();
        req.appId = data.getString("appid");
        req.partnerId = data.getString("partnerid");
        req.prepayId = data.getString("prepayid");
        req.packageValue = data.getString("package");
        req.nonceStr = data.getString("noncestr");
        req.timeStamp = data.getString("timestamp");
        req.sign = data.getString("sign");
        api.sendReq(req);
    }
}
