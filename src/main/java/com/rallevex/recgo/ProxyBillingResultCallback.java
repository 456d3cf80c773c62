/*
 * Activity-result callback for the billing library's ProxyBillingActivityV2. It relays the outcome
 * of the launched flow to a ResultReceiver and then closes the proxy activity. Both kinds run the
 * same steps and differ only in the receiver field used: Ì for kind 0, Í for any other kind.
 */
package com.rallevex.recgo;

import android.content.Intent;
import android.os.ResultReceiver;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;

public final class ProxyBillingResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ProxyBillingActivityV2 activity;

    public ProxyBillingResultCallback(ProxyBillingActivityV2 proxyBillingActivityV2, int i) {
        this.kind = i;
        this.activity = proxyBillingActivityV2;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        ActivityResult activityResult = (ActivityResult) obj;
        ProxyBillingActivityV2 proxyBillingActivityV2 = this.activity;
        switch (i) {
            case 0:
                // getClass() throws NullPointerException early if the activity reference is null.
                proxyBillingActivityV2.getClass();
                Intent data = activityResult.getData();
                // BillingResponseParser reads the response code from the result intent, using the
                // activity name as its tag; a null intent is passed to it unchanged.
                int responseCode = BillingResponseParser.parse(data, "ProxyBillingActivityV2").code;
                ResultReceiver resultReceiver = proxyBillingActivityV2.Ì;
                // With no receiver set the outcome is not sent anywhere, but the activity still
                // finishes.
                if (resultReceiver != null) {
                    // A null result intent sends null extras rather than failing.
                    resultReceiver.send(responseCode, data == null ? null : data.getExtras());
                }
                // -1 is Activity.RESULT_OK. A different result code, or a response code other than
                // 0, leads to a WARN-level (5) loggability check.
                if (activityResult.getResultCode() != -1 || responseCode != 0) {
                    Log.isLoggable("ProxyBillingActivityV2", 5);
                }
                // finish() runs on every path, closing the proxy once its result has been handled.
                proxyBillingActivityV2.finish();
                return;
            default:
                proxyBillingActivityV2.getClass();
                Intent resultData = activityResult.getData();
                int resultCode = BillingResponseParser.parse(resultData, "ProxyBillingActivityV2").code;
                ResultReceiver receiver = proxyBillingActivityV2.Í;
                if (receiver != null) {
                    receiver.send(resultCode, resultData == null ? null : resultData.getExtras());
                }
                if (activityResult.getResultCode() != -1 || resultCode != 0) {
                    Log.isLoggable("ProxyBillingActivityV2", 5);
                }
                proxyBillingActivityV2.finish();
                return;
        }
    }
}
