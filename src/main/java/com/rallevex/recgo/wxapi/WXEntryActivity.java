/*
 * Activity that closes itself in onCreate without showing any layout. Each touch it receives is
 * first reported to DetectTouchUtils with a fixed package string, then dispatched as usual.
 */
package com.rallevex.recgo.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class WXEntryActivity extends Activity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }
}
