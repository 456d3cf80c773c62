/*
 * Shows the activity_feq layout and places a new FeqFragment in its fragment_container. Every
 * touch event is first reported to DetectTouchUtils under a fixed package label, then dispatched
 * normally.
 */
package com.rallevex.recgo.comment;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.FragmentTransaction;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.FeqFragment;
import com.rallevex.recgo.InjectedActivity;
import com.rallevex.recgo.R;

public final class FeqActivity extends InjectedActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feq);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Runs on every creation, recreation included, so replace swaps any fragment restored into
        // the container for a fresh one.
        transaction.replace(R.id.fragment_container, new FeqFragment());
        transaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie",ev);
        return super.dispatchTouchEvent(ev);
    }
}
