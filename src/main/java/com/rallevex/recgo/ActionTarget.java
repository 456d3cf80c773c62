/*
 * Base for a transient bottom bar that wraps caller-supplied content in an inflated
 * BottomBarLayout and sets up its accessibility, motion durations and easing from the theme.
 * Showing and dismissal go through the shared MessengerHolder singleton. Each call takes that
 * holder's lock and matches records against this bar's managerListener, so only the current or
 * queued record belonging to this bar is affected. showView either shows the bar at once or posts
 * a BarTask to the view. updateMargins turns the inset rectangle plus offsets into layout margins
 * and may repost marginUpdater.
 */
package com.rallevex.recgo;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.List;

public abstract class ActionTarget {

    /**
     * Task that updateMargins removes and then reposts on the bar view, so at most one copy is
     * queued at a time.
     */
    public final BarTask marginUpdater;

    /**
     * Identity this bar uses with MessengerHolder; requestDismiss, removeView2 and notifyShown
     * decide whether a record is this bar's by comparing against it.
     */
    public final SnackbarCallback managerListener;
    public final ViewGroup targetParent;
    public final Marker23 callback;
    public final Context context;
    public final BottomBarLayout view;
    public final AccessibilityManager accessibilityManager;
    public int duration;
    public final int longDuration;
    public final int mediumDuration;
    public final int shortDuration;
    public final TimeInterpolator linearEnterInterpolator;
    public final TimeInterpolator linearOutEnterInterpolator;
    public final TimeInterpolator fastOutExitInterpolator;
    /**
     * Added to the matching sides of the inset rectangle by updateMargins; the top margin gets no
     * offset.
     */
    public int bottomOffset;
    public int leftOffset;
    public int rightOffset;
    /**
     * When height and lastHeight differ, updateMargins may repost marginUpdater even though no
     * margin changed.
     */
    public int height;
    public int lastHeight;
    public boolean isShown;

    public static final FastOutSlowInInterpolator fastOutSlowInInterpolator = Interpolators.FAST_OUT_SLOW_IN;
    public static final LinearInterpolator linearInterpolator = Interpolators.LINEAR;
    public static final LinearOutSlowInInterpolator linearOutSlowInInterpolator = Interpolators.LINEAR_OUT_SLOW_IN;

    public static final int[] snackbarStyleAttr = {R.attr.snackbarStyle};


    /**
     * A single handler on the main looper, shared by every bar and backed by
     * BarHandlerCallback(0).
     */
    public static final Handler handler = new Handler(Looper.getMainLooper(), new BarHandlerCallback(0));

    /**
     * Content and callback must both be non-null; either check throws before anything is inflated
     * or registered.
     */
    public ActionTarget(Context context2, ViewGroup parent, View content, Marker23 calllback) {
        marginUpdater = new BarTask(this, 0);
        if (content == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null content");
        } else if (calllback == null) {
            throw new IllegalArgumentException("Transient bottom bar must have non-null callback");
        } else {
            managerListener =
                    new SnackbarCallback(this);
            targetParent = parent;
            callback = calllback;
            context = context2;
            StyleChecker.checkTheme(context2, StyleChecker.APPCOMPAT_ATTRS, "Theme.AppCompat");

            LayoutInflater inflater = LayoutInflater.from(context2);
            // Reads snackbarStyle with -1 as the default, so a missing attribute can be told apart
            // from any real resource id.
            TypedArray ta =  context2.obtainStyledAttributes(snackbarStyleAttr);
            int snackbarStyleResId = ta.getResourceId(0, -1);

            // Recycled as soon as the one id is read; the array is not used again.
            ta.recycle();
            int layoutId;
            // A resolved style selects the mtrl layout, and an absent one falls back to the design
            // layout.
            if (snackbarStyleResId != -1) {
                layoutId = R.layout.mtrl_layout_snackbar;
            } else {
                layoutId = R.layout.design_layout_snackbar;
            }

            // Inflated without attaching; parent only supplies layout params, so the bar is not on
            // screen until something adds it.
            BottomBarLayout sa = (BottomBarLayout) inflater.inflate(layoutId, parent, false);
            view = sa;
            BottomBarLayout.attachOwner(sa, this);
            // Only SnackbarContentLayout content gets its Ê recolored and its inline action width
            // capped; any other content is added unchanged.
            if (content instanceof SnackbarContentLayout) {
                SnackbarContentLayout contentLayout = (SnackbarContentLayout) content;
                float alpha = sa.getActionTextColorAlpha();
                // Left alone at exactly 1.0; otherwise Ê's text color is replaced by
                // ColorBlender.blend of the alpha, the resolved colorSurface and the current text
                // color.
                if (alpha != 1.0f) {
                    int textColor = contentLayout.Ê.getCurrentTextColor();
                    int color = ColorBlender.blend(alpha, ColorBlender.resolveColor(R.attr.colorSurface, contentLayout), textColor);
                    contentLayout.Ê.setTextColor(color);
                }
                contentLayout.setMaxInlineActionWidth(this.view.getMaxInlineActionWidth());
            }
            this.view.addView(content);

            // Live region 1 (polite) and importance 1 (yes) let accessibility services announce
            // the bar's content when it changes.
            this.view.setAccessibilityLiveRegion(1);
            this.view.setImportantForAccessibility(1);

            this.view.setFitsSystemWindows(true);
            ViewCompat.â(this.view, new ClipRangeListener(9, this));


            ViewCompat.Û(this.view, new TypedAccessibilityDelegate(0, this));
            this.accessibilityManager = (AccessibilityManager) context2.getSystemService("accessibility");
            // Theme lookups with fallbacks of 250, 150 and 75 for when an attribute does not
            // resolve; the three interpolators below read one easing attribute and differ only in
            // their fallback.
            this.longDuration = AppHelpers.resolveIntAttribute(context2, R.attr.motionDurationLong2, 250);
            this.mediumDuration = AppHelpers.resolveIntAttribute(context2, R.attr.motionDurationLong2, 150);

            this.shortDuration = AppHelpers.resolveIntAttribute(context2, R.attr.motionDurationMedium1, 75);
            this.linearEnterInterpolator = AppHelpers.resolveInterpolator(context2, R.attr.motionEasingEmphasizedInterpolator, linearInterpolator);
            this.linearOutEnterInterpolator = AppHelpers.resolveInterpolator(context2, R.attr.motionEasingEmphasizedInterpolator, linearOutSlowInInterpolator);
            this.fastOutExitInterpolator = AppHelpers.resolveInterpolator(context2, R.attr.motionEasingEmphasizedInterpolator, fastOutSlowInInterpolator);
        }
    }

    /**
     * Under the manager lock, cancels this bar's record with the given event: the current one if
     * it belongs to this bar, else the queued next one if its callbackRef resolves to this bar's
     * listener. If neither matches, nothing happens.
     */
    public final void requestDismiss(int event) {
        MessengerHolder s = MessengerHolder.getInstance();
        SnackbarCallback managerCb = managerListener;
        synchronized (s.lock) {
            if (s.isCurrent(managerCb)) {
                b10 snackbarRecord = (b10) s.currentRecord;
                s.cancelRecord(snackbarRecord, event);
            } else {
                b10 snackbarRecord2 = (b10) s.nextRecord;

                boolean matches = snackbarRecord2 != null && snackbarRecord2.callbackRef.get() == (SnackbarCallback) managerCb;
                if (matches) {
                    b10 snackbarRecord3 = (b10) s.nextRecord;
                    s.cancelRecord(snackbarRecord3, event);
                }
            }
        }
    }

    /**
     * Clears the current record only if it is this bar's and then shows the queued next record if
     * there is one. The view is always detached afterwards, outside the lock.
     */
    public final void removeView2() {
        MessengerHolder s = MessengerHolder.getInstance();
        SnackbarCallback managerCb = managerListener;
        synchronized (s.lock) {
            if (s.isCurrent(managerCb)) {
                s.currentRecord = null;
                if (((b10)s.nextRecord) != null) {
                    s.showNextRecord();
                }
            }
        }

        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }

    /**
     * Reports this bar as shown only while it is the manager's current record; otherwise does
     * nothing.
     */
    public final void notifyShown() {
        MessengerHolder s = MessengerHolder.getInstance();
        SnackbarCallback managerCb = managerListener;
        synchronized (s.lock) {
            if (s.isCurrent(managerCb)) {
                s.onRecordShown((b10)s.currentRecord);
            }
        }
    }

    /**
     * Picks between showing the bar at once and posting the show work to the view's message queue.
     */
    public final void showView() {

        AccessibilityManager accessibilityManager = this.accessibilityManager;
        if (accessibilityManager != null) {
            List<AccessibilityServiceInfo> serviceList = accessibilityManager.getEnabledAccessibilityServiceList(1);

            // A null list or at least one enabled spoken-feedback service (type 1) skips the
            // posted task. The view is made visible (0) only if attached, and the manager is told
            // right away. With no such service, BarTask(this, 2) is posted instead.
            if (serviceList == null || !serviceList.isEmpty()) {
                if (view.getParent() != null) {
                    view.setVisibility(0);
                }
                notifyShown();
                return;
            }
        }
        view.post(new BarTask(this, 2));
    }

    /**
     * Does nothing unless the params are MarginLayoutParams, insetRect is set and the view is
     * attached.
     */
    public final void updateMargins() {
        BottomBarLayout barLayout = view;
        ViewGroup.LayoutParams layoutParams =  barLayout.getLayoutParams();
        if ((layoutParams instanceof ViewGroup.MarginLayoutParams) && (barLayout.insetRect != null) && (barLayout.getParent() != null)) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            Rect rect = barLayout.insetRect;
            // Example: insetRect bottom 48 and bottomOffset 16 give bottomMargin 64, and left 0
            // with leftOffset 8 gives 8.
            int bottom = rect.bottom + bottomOffset;
            int left = rect.left + leftOffset;
            int right = rect.right + rightOffset;
            int top = rect.top;
            boolean changed = false;

            // Margins are written and layout requested only when one differs, so repeated calls
            // with the same insets cause no extra layout.
            if (marginLayoutParams.bottomMargin != bottom || marginLayoutParams.leftMargin != left || marginLayoutParams.rightMargin != right || marginLayoutParams.topMargin != top) {
                changed = true;
            }

            if (changed) {
                marginLayoutParams.bottomMargin = bottom;
                marginLayoutParams.leftMargin = left;
                marginLayoutParams.rightMargin = right;
                marginLayoutParams.topMargin = top;
                barLayout.requestLayout();
            }

            // Reposting needs API 29 or later, a positive height, a changed margin or height, and
            // CoordinatorLayout params whose À is a SwipeDismissBehavior.
            if ((changed || lastHeight != this.height) && Build.VERSION.SDK_INT >= 29 && height > 0) {

                ViewGroup.LayoutParams params = barLayout.getLayoutParams();
                if ((params instanceof CoordinatorLayout.LayoutParams)
                        && (((CoordinatorLayout.LayoutParams) params).À instanceof SwipeDismissBehavior)) {

                    BarTask listener = marginUpdater;
                    // Removing before posting keeps a single pending marginUpdater, even when this
                    // runs several times in a row.
                    barLayout.removeCallbacks(listener);
                    barLayout.post(listener);
                }
            }
        }
    }

}
