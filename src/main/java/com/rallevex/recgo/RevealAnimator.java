/*
 * Drives an end-icon dropdown for a TextInputLayout whose field must be an AutoCompleteTextView:
 * icon clicks and accessibility events toggle the popup, a show and a hide ValueAnimator animate
 * the icon, and accessibility info is adjusted for non-editable fields. setupAnimators must run
 * before setEditText, onEndIconAction or onAccessibilityEvent, because only it assigns
 * accessibilityManager. popupShown holds the state this class believes the popup is in, while
 * pendingClick and lastEventTime let an accessibility-triggered toggle swallow the toggle request
 * that follows it.
 */
package com.rallevex.recgo;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

public final class RevealAnimator extends AnimatedView {
    public final ClickActionListener clickListener;
    public final DropdownFocusListener focusListener;
    public final TouchStateListener touchStateListener;
    public AccessibilityManager accessibilityManager;
    public AutoCompleteTextView autoCompleteTextView;
    public boolean dropdownEditing;
    public ValueAnimator hideAnimator;
    public ValueAnimator showAnimator;
    public boolean popupShown;
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator interpolator;
    public boolean pendingClick;
    public long lastEventTime;

    public RevealAnimator(TouchExplorationAwareView touchExplorationAwareView) {
        super(touchExplorationAwareView);
        this.clickListener = new ClickActionListener(17, this);
        this.focusListener = new DropdownFocusListener(this, 1);
        this.touchStateListener = new TouchStateListener(this);
        // Starting at Long.MAX_VALUE makes the first elapsed time in toggleDropdown negative, so
        // no stale pending click can block the first toggle.
        this.lastEventTime = Long.MAX_VALUE;
        // Both durations read the same theme attribute; only the fallback differs, 67 ms for show
        // and 50 ms for hide.
        this.showDuration = AppHelpers.resolveIntAttribute(touchExplorationAwareView.getContext(), R.attr.motionDurationShort3, 67);
        this.hideDuration = AppHelpers.resolveIntAttribute(touchExplorationAwareView.getContext(), R.attr.motionDurationShort3, 50);
        this.interpolator = AppHelpers.resolveInterpolator(touchExplorationAwareView.getContext(), R.attr.motionEasingLinearInterpolator, MathUtils.LINEAR_INTERPOLATOR);
    }

    @Override public final void onEndIconAction() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        // Under touch exploration, an editable field without focus has its dropdown dismissed
        // before the posted action runs.
        if (this.accessibilityManager.isTouchExplorationEnabled() && RecgoStore.hasInputType(autoCompleteTextView) && !this.editText.hasFocus()) {
            autoCompleteTextView.dismissDropDown();
        }
        autoCompleteTextView.post(new DispatchRunnable(28, this));
    }

    @Override public final int getContentDescriptionRes() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override public final int getIconDrawableRes() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override public final View.OnFocusChangeListener getFocusChangeListener() {
        return focusListener;
    }

    @Override public final View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override public final AccessibilityManager.TouchExplorationStateChangeListener getTouchExplorationListener() {
        return touchStateListener;
    }

    @Override public final boolean shouldShowIcon(int i) {
        return i != 0;
    }

    @Override public final boolean isEditing() {
        return this.dropdownEditing;
    }

    @Override public final boolean isPopupShowing() {
        return this.popupShown;
    }

    @Override public final void setEditText(EditText editText) {
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) editText;
        this.autoCompleteTextView = autoCompleteTextView;
        autoCompleteTextView.setOnTouchListener(new DragTouchListener(1, this));
        autoCompleteTextView.setOnDismissListener(new DropdownDismissListener(this));
        autoCompleteTextView.setThreshold(0);
        TextInputLayout textInputLayout = this.textInputLayout;
        textInputLayout.setErrorIconDrawable(null);
        // A non-editable field under touch exploration is set to 2
        // (IMPORTANT_FOR_ACCESSIBILITY_NO) so the screen reader skips the EditText.
        if (!RecgoStore.hasInputType(editText) && this.accessibilityManager.isTouchExplorationEnabled()) {
            this.editText.setImportantForAccessibility(2);
        }
        textInputLayout.setEndIconVisible(true);
    }

    @Override public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = accessibilityNodeInfoCompat.À;
        // Only a non-editable field passes Spinner's class name to the compat node.
        if (!RecgoStore.hasInputType(this.autoCompleteTextView)) {
            accessibilityNodeInfoCompat.É(Spinner.class.getName());
        }
        int i = Build.VERSION.SDK_INT;
        // Hint text is cleared only when shown: API 26+ uses the framework getter and setter,
        // while older versions check through the compat node and null the HINT_TEXT_KEY extra.
        if (i >= 26 ? accessibilityNodeInfo.isShowingHintText() : accessibilityNodeInfoCompat.Ä(4)) {
            if (i >= 26) {
                accessibilityNodeInfo.setHintText(null);
            } else {
                accessibilityNodeInfo.getExtras().putCharSequence("androidx.view.accessibility.AccessibilityNodeInfoCompat.HINT_TEXT_KEY", null);
            }
        }
    }

    @Override public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        if (this.accessibilityManager.isEnabled() && !RecgoStore.hasInputType(this.autoCompleteTextView)) {
            // 32768 and 8 are TYPE_VIEW_ACCESSIBILITY_FOCUSED and TYPE_VIEW_FOCUSED; 1 is
            // TYPE_VIEW_CLICKED.
            boolean z = accessibilityEvent.getEventType() == 32768 || accessibilityEvent.getEventType() == 8;
            // A focus event while popupShown is true but the view's popup is closed means the two
            // disagree, and the toggle flips popupShown back in line.
            boolean z2 = z && this.popupShown && !this.autoCompleteTextView.isPopupShowing();
            if (accessibilityEvent.getEventType() == 1 || z2) {
                toggleDropdown();
                // Recording the pending click with the current time makes a following
                // toggleDropdown call within 300 ms return without toggling again.
                this.pendingClick = true;
                this.lastEventTime = SystemClock.uptimeMillis();
            }
        }
    }

    @Override public final void setupAnimators() {
        // Show runs 0 to 1 and hide 1 to 0 with the shared interpolator; both use the same update
        // adapter, and only the hide animator gets a state listener.
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        TimeInterpolator timeInterpolator = this.interpolator;
        ofFloat.setInterpolator(timeInterpolator);
        ofFloat.setDuration(this.showDuration);
        ofFloat.addUpdateListener(new AnimatorUpdateAdapter(6, this));
        this.showAnimator = ofFloat;
        ValueAnimator ofFloat2 = ValueAnimator.ofFloat(1.0f, 0.0f);
        ofFloat2.setInterpolator(timeInterpolator);
        ofFloat2.setDuration(this.hideDuration);
        ofFloat2.addUpdateListener(new AnimatorUpdateAdapter(6, this));
        this.hideAnimator = ofFloat2;
        ofFloat2.addListener(new AnimatorStateListener(2, this));
        // Fetched here rather than in the constructor, so every method using it depends on this
        // having run.
        this.accessibilityManager = (AccessibilityManager) this.context.getSystemService("accessibility");
    }

    @Override public final void clearListeners() {
        AutoCompleteTextView autoCompleteTextView = this.autoCompleteTextView;
        if (autoCompleteTextView != null) {
            autoCompleteTextView.setOnTouchListener(null);
            autoCompleteTextView.setOnDismissListener(null);
        }
    }

    public final void setPopupShown(boolean z) {
        // Acts only on a real change, so repeated calls with the same value leave the animators
        // untouched.
        if (this.popupShown != z) {
            this.popupShown = z;
            this.showAnimator.cancel();
            this.hideAnimator.start();
        }
    }

    public final void toggleDropdown() {
        if (this.autoCompleteTextView == null) {
            return;
        }
        // A pending click only counts within 300 ms of the last event.
        long uptimeMillis = SystemClock.uptimeMillis() - this.lastEventTime;
        // Example: event at 1000 and call at 1200 gives 200, so the pending click is consumed and
        // nothing toggles; a call at 1400 gives 400, the flag is cleared and the popup toggles.
        if (uptimeMillis < 0 || uptimeMillis > 300) {
            this.pendingClick = false;
        }
        if (this.pendingClick) {
            this.pendingClick = false;
            return;
        }
        setPopupShown(!this.popupShown);
        if (this.popupShown) {
            this.autoCompleteTextView.requestFocus();
            this.autoCompleteTextView.showDropDown();
        } else {
            this.autoCompleteTextView.dismissDropDown();
        }
    }
}
