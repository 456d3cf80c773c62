/*
 * Runnable that applies one of several updates to a ucc controller, picked by the action code
 * given at construction. Action 0 calls Ê(), and action 1 switches the layout between two states
 * based on the controller's Ü flag. Action 2 redistributes children between the Æ and Å groups to
 * fit the control view's inner width. Actions 3 to 5 start animators, and any other value calls
 * È(2).
 */
package com.rallevex.recgo;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.ucc;

import java.util.ArrayList;

public final class ControlsUpdater implements Runnable {
    public final int action;
    public final ucc controller;

    public ControlsUpdater(ucc controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        ucc controller;
        switch (action) {
            case 0:
                controller = this.controller;
                controller.Ê();
                break;
            case 1:
                controller = this.controller;
                // When Ü is true, Ä becomes visible, É loses its bottom margin and its scrubber is
                // hidden. When Ü is false, Ä is made INVISIBLE, the margin becomes
                // exo_styled_progress_margin_bottom and the scrubber follows Û.
                boolean which = controller.Ü;
                int marginBottom;
                DefaultTimeBar defaultTimeBar;
                int hideMode;

                View view = controller.É;
                View bufferingView = controller.Ä;
                if (bufferingView != null) {
                    bufferingView.setVisibility(which ? View.VISIBLE : View.INVISIBLE);
                }
                if (view != null) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    Resources res = controller.À.getResources();
                    marginBottom = res.getDimensionPixelSize(com.google.android.exoplayer2.ui.R.dimen.exo_styled_progress_margin_bottom);
                    lp.bottomMargin = which ? 0 : marginBottom;
                    view.setLayoutParams(lp);
                    if (view instanceof DefaultTimeBar) {
                        defaultTimeBar = (DefaultTimeBar) view;
                        if (which) {
                            defaultTimeBar.hideScrubber(true);
                        } else {
                            // A Û of 1 calls hideScrubber(false), 3 leaves the scrubber as it is,
                            // and any other value shows it.
                            hideMode = controller.Û;
                            if (hideMode == 1) {
                                defaultTimeBar.hideScrubber(false);
                            } else if (hideMode != 3) {
                                defaultTimeBar.showScrubber();
                            }
                        }
                    }
                }
                // marginBottom is reused here as the loop index over Ú.
                marginBottom = 0;
                ArrayList<View> views = controller.Ú;
                int count = views.size();
                while (marginBottom < count) {
                    Object item = views.get(marginBottom);
                    View child = (View) item;
                    // A child is hidden only when Ü is true and ucc.É reports true for it;
                    // otherwise it is made visible.
                    child.setVisibility(!which || !com.google.android.exoplayer2.ui.ucc.É(child) ? View.VISIBLE : View.INVISIBLE);
                    marginBottom++;
                }
                break;
            case 2:
                controller = this.controller;
                ValueAnimator overflowAnimator = controller.Ñ;
                View overflowButton = controller.Ê;
                View controlView = controller.À;
                ViewGroup containerView = controller.Æ;
                ViewGroup overflowContainer = controller.Å;
                // Without both groups there is nothing to lay out, so the action stops.
                if (overflowContainer == null || containerView == null) {
                    break;
                }
                int availableWidth = controlView.getWidth() - controlView.getPaddingLeft() - controlView.getPaddingRight();
                // Moves every child of Æ except its last back to the front of Å, taking each from
                // just before the last one so their order is kept. For example, Æ [a, b, c, end]
                // leaves Æ [end] and puts [a, b, c] at the front of Å.
                while (containerView.getChildCount() > 1) {
                    int buttonIndex = containerView.getChildCount() - 2;
                    View childView = containerView.getChildAt(buttonIndex);
                    containerView.removeViewAt(buttonIndex);
                    overflowContainer.addView(childView, 0);
                }
                if (overflowButton != null) {
                    overflowButton.setVisibility(View.GONE);
                }
                // The total is È plus every child of Å except its last, with the overflow button
                // hidden and not counted.
                int totalWidth = com.google.android.exoplayer2.ui.ucc.Â(controller.È);
                int itemCount = overflowContainer.getChildCount() - 1;
                for (int i = 0; i < itemCount; i++) {
                    totalWidth += com.google.android.exoplayer2.ui.ucc.Â(overflowContainer.getChildAt(i));
                }
                // When too wide, the overflow button's width is added, then children are taken
                // from the front of Å until the total fits. For example, available 300, È 100,
                // three children of 80 and a button of 40 give 380. Removing one child gives 300,
                // so one view moves.
                if (totalWidth > availableWidth) {
                    if (overflowButton != null) {
                        overflowButton.setVisibility(View.VISIBLE);
                        totalWidth += com.google.android.exoplayer2.ui.ucc.Â(overflowButton);
                    }
                    ArrayList<View> hiddenViews = new ArrayList<>();
                    for (int i = 0; i < itemCount; i++) {
                        View child = overflowContainer.getChildAt(i);
                        totalWidth -= com.google.android.exoplayer2.ui.ucc.Â(child);
                        hiddenViews.add(child);
                        if (totalWidth <= availableWidth) {
                            break;
                        }
                    }
                    // Each taken view is inserted just before the last child of Æ, so the views
                    // keep their relative order.
                    if (!hiddenViews.isEmpty()) {
                        overflowContainer.removeViews(0, hiddenViews.size());
                        for (int i = 0; i < hiddenViews.size(); i++) {
                            int insertIndex = containerView.getChildCount() - 1;
                            containerView.addView((View) hiddenViews.get(i), insertIndex);
                        }
                        return;
                    }
                    return;
                }
                View overflowMainButton = controller.Ç;
                // When everything fits and Ç is visible (getVisibility 0 is VISIBLE), Ð is
                // cancelled before Ñ starts. If Ñ has already started, it is left alone.
                if (overflowMainButton != null && overflowMainButton.getVisibility() == 0 && !overflowAnimator.isStarted()) {
                    controller.Ð.cancel();
                    overflowAnimator.start();
                    return;
                }
                return;
            case 3:
                this.controller.Í.start();
                break;
            case 4:
                controller = this.controller;
                controller.Ì.start();
                break;
            case 5:
                controller = this.controller;
                controller.Ë.start();
                controller.Ä(controller.Ô, 2000L);
                break;
            default:
                controller = this.controller;
                // Reached for action 6 and above and for any negative action.
                controller.È(2);
                break;
        }
    }
}
