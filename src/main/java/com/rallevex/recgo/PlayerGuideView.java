/*
 * Draws a full-screen overlay of player gesture guides inflated from layout_player_guide and steps
 * through them one at a time. showNextGuide fades the guide at guideIndex out over 300 ms and
 * advances the index. fadeInView fades a given view in and passes its index to
 * AnimationEndListener. A main-thread handler holds delayed work, and detaching clears it together
 * with the dismiss listener.
 */
package com.rallevex.recgo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class PlayerGuideView extends FrameLayout {

    public PlayerGuideView(Context context) {
        super(context);
        guideView = LayoutInflater.from(context).inflate(R.layout.layout_player_guide, this, true);
        // Right-to-left is read once from the configuration at construction.
        this.isRtl = getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ViewUtils.setClickListener(guideView.findViewById(R.id.content), new LambdaDispatcher(28, this));
    }

    public final View guideView;

    public int guideIndex;

    public final boolean isRtl;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public boolean showing;


    public final void setDismissListener(Provider3 dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final Provider3 getDismissListener() {
        return dismissListener;
    }
    public final long autoHideDelayMs = 1600L;


    public final long animDurationMs = 300L;

    public Provider3 dismissListener;


    /**
     * Clearing the listener and every pending handler message stops delayed steps from running
     * after the view leaves the window.
     */
    @Override
    public final void onDetachedFromWindow()  {
        super.onDetachedFromWindow();
        dismissListener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  {
        // With showGuide fixed to true, FrameLayout always measures the view.
        boolean showGuide = true;
        if (!showGuide) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch is reported to DetectTouchUtils first; dispatch then proceeds as normal and
        // its result is returned.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie",this,ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The switch picks the guide at the current index, which is incremented afterwards. Values
     * with no case leave the view null.
     */
    public final void showNextGuide() {
        showing = true;
        View view = null;
        switch (guideIndex) {
            case 0:
                view = guideView.findViewById(R.id.layout_brightness_guide);
                break;
            case 1:
                view = guideView.findViewById(R.id.layout_volume_guide);
                break;
            case 2:
                view = guideView.findViewById(R.id.layout_playbackspeed_guide);
                break;
            case 3:
                view = guideView.findViewById(R.id.layout_forward_rewind_guide);
                break;
            case 4:
                view = guideView.findViewById(R.id.layout_scale_guide);
                break;
            default:
                break;
        }
        // The index advances whatever was picked: at 4 the scale guide fades and the index becomes
        // 5, past every case.
        guideIndex ++;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1F, 0F);
        animator.setDuration(animDurationMs);
        // AnimationHideListener, given this view, runs when the fade-out ends.
        animator.addListener(
                new AnimationHideListener(this, 1));
        animator.start();
    }

    public final void fadeInView(final int index, View view)  {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0F, 1F);
        animator.setDuration(animDurationMs);
        // Uses the same 300 ms duration as the fade-out; the index is passed on to
        // AnimationEndListener.
        animator.addListener(
                new AnimationEndListener(this, index));
        animator.start();
    }
}
