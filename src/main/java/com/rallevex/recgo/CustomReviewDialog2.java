/*
 * Non-cancelable rating dialog that logs each time it is shown, lets the user choose a star level
 * and feedback reasons, and runs a callback when it is dismissed. Callers set eventPrefix,
 * popupSource, tipText, reviewInfo and onDismissCallback before the view is built; if reviewInfo
 * is missing, the dialog closes itself in onViewCreated. Star changes go to an ActionDispatcher
 * that receives the root view, the feedback layer and the star label strings. The submit button
 * gets another ActionDispatcher holding the feedback item list.
 */
package com.rallevex.recgo;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallevex.utils.view.RatingBar;

import java.util.List;

public final class CustomReviewDialog2 extends RewardAdDialog {
    public String eventPrefix = "";
    public String popupSource = "";
    public String tipText = "";
    public Provider3 onDismissCallback;
    public Function2 reviewInfo;
    public boolean submitted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show event is logged only when a source was given. For example, prefix "home_" with
        // source "banner" logs "home_banner".
        if ((this.popupSource.length() > 0)) {
            String source = this.popupSource;
            Analytics2.INSTANCE.logEventWithLocale(this.requireContext(), "PopupCountForCustomReview", this.eventPrefix + source);
        }

        // Back presses and outside taps cannot close it, so it must be dismissed from code.
        this.setCancelable(false);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Provider3 onDismissCallback = this.onDismissCallback;
        if ((onDismissCallback != null)) {
            onDismissCallback.invoke();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no review data there is nothing to show. dismissAllowingStateLoss avoids an
        // exception if the fragment state was already saved.
        if (this.reviewInfo == null) {
            this.dismissAllowingStateLoss();
            return;
        }

        View feedbackLayer = view.findViewById(R.id.feedback_layer);
        // Five label strings, one per star level, in order from one star to five.
        List starLevelTexts = ListUtils.listOf(new Integer[]{R.string.comment12_star_level1, R.string.comment12_star_level2, R.string.comment12_star_level3, R.string.comment12_star_level4, R.string.comment12_star_level5});
        TextView tipView = (TextView) view.findViewById(R.id.tv_tip);
        if ((tipView != null)) {
            tipView.setText(this.tipText);
        }

        RatingBar stars = (RatingBar) view.findViewById(R.id.stars);
        if ((stars != null)) {
            stars.setOnRatingChangeListener(new ActionDispatcher(4, view, feedbackLayer, starLevelTexts));
        }

        // Each pair links a feedback item view id to a label: no sound, recording interrupted,
        // stuttering video, black screen, and other. The same list is later handed to the submit
        // handler.
        List itemIds = ListUtils.listOf(new Pair2[]{new Pair2(R.id.feedback_item1, "没有声音"), new Pair2(R.id.feedback_item2, "录制中断"), new Pair2(R.id.feedback_item3, "视频卡顿"), new Pair2(R.id.feedback_item4, "黑屏"), new Pair2(R.id.feedback_item5, "其他")});
        for (Object o : itemIds) {
            Pair2 element = (Pair2) o;
            View itemView = view.findViewById(((Number) element.first).intValue());
            if ((itemView != null)) {
                // Each item view that exists gets a 400 ms debounced click handler of kind 6; ids
                // with no matching view are skipped.
                ViewUtils.setDebouncedClickListener(itemView, 400L, new IndexedSystemBarAction(6));
            }
        }

        View submit = view.findViewById(R.id.btn_submit);
        if ((submit != null)) {
            ViewUtils.setDebouncedClickListener(submit, 400L, new ActionDispatcher(5, view, this, itemIds));
        }
    }

    /**
     * Logs a tap on the named element, with eventPrefix placed in front of the element name.
     */
    public final void trackTap(String element) {
        Analytics2.INSTANCE.logEventWithLocale(this.requireContext(), "OperationCustomReviewPopupTap", this.eventPrefix + element);
    }
}
