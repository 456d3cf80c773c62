/*
 * Builds and manages the end section of a text input layout: a suffix text, an end icon inside a
 * frame, and an error icon, laid out in one horizontal row aligned to the end. The constructor
 * reads styled attributes by index to set tints, icon mode, icon size, scale type and suffix text,
 * then registers a listener on the layout. The end icon's behaviour comes from an EndIconDelegate
 * chosen by endIconMode and cached per mode. setEndIconMode tears down the old delegate and wires
 * the new one's icon, description, click, focus and accessibility listeners. The visibility
 * methods keep the container, the frame, the suffix padding and the layout's refresh in step.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class TouchExplorationAwareView extends LinearLayout {

    public final AppCompatTextView suffixTextView;
    public final CheckableImageButton errorIconView;
    public final FrameLayout endIconFrame;

    public final CheckableImageButton endIconView;
    public ColorStateList endIconTintList;
    public PorterDuff.Mode endIconTintMode;
    public int endIconMinSize;
    public ImageView.ScaleType endIconScaleType;
    public final EndIconDelegates endIconDelegates;
    /**
     * 0 means no end icon: setEndIconMode hides the icon for 0 and shows it for any other mode.
     */
    public int endIconMode = 0;
    public final LinkedHashSet endIconChangedListeners = new LinkedHashSet<>();
    /**
     * Registered with accessibilityManager only while attached to a window; setEndIconMode removes
     * it before switching delegates.
     */
    public AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener;
    public final AccessibilityManager accessibilityManager;

    public View.OnLongClickListener errorIconLongClickListener;

    public CharSequence suffixText;

    /**
     * When true, the suffix stays hidden even if suffixText is set.
     */
    public boolean suffixHidden;
    public EditText editText;

    public final TextInputLayout textInputLayout;
    public final AccessibilityHelper accessibilityDelegate =
            new AccessibilityHelper(this);

    public ColorStateList errorIconTintList;
    public PorterDuff.Mode errorIconTintMode;
    public View.OnLongClickListener endIconLongClickListener;

    public TouchExplorationAwareView(
            TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        // Created first but added to the layout only at the end of the constructor, after every
        // child view exists.
        IconChangeListener iconChangeListener = new IconChangeListener(this);
        accessibilityManager =
                (AccessibilityManager) getContext().getSystemService("accessibility");
        this.textInputLayout = textInputLayout;

        // Starts hidden; updateVisibilityState shows the container once an icon or the suffix is
        // visible.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        // Fills the parent's height and sits at the end edge of a FrameLayout parent.
        setLayoutParams(
                new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.MATCH_PARENT,
                        Gravity.END));

        // End icon frame and icon views
        endIconFrame = new FrameLayout(getContext());
        endIconFrame.setVisibility(GONE);
        endIconFrame.setLayoutParams(
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // The error icon goes straight into this row, while the end icon goes inside endIconFrame,
        // so hiding the frame hides the end icon without touching the error icon.
        errorIconView = createIconView(this, layoutInflater, R.id.text_input_error_icon);
        endIconView = createIconView(endIconFrame, layoutInflater, R.id.text_input_end_icon);
        // Must exist before setEndIconMode runs below, because getEndIconDelegate reads its cache.
        endIconDelegates = new EndIconDelegates(this, a);

        // Suffix text view
        suffixTextView = new AppCompatTextView(getContext(), null);

        TypedArray attributes = a.mWrapped;
        // Each index is a position in the styled attribute array passed in, and is read only when
        // hasValue reports it set.
        if (attributes.hasValue(38)) {
            errorIconTintList =
                    AttributeReader.getTintColorStateList(
                            getContext(),
                            a,
                            38);
        }
        if (attributes.hasValue(39)) {
            errorIconTintMode =
                    ViewFinder.toPorterDuffMode(
                            attributes.getInt(39, -1),
                            null);
        }
        // The error drawable is set after the tint fields are read, so setErrorIconDrawable can
        // apply them.
        if (attributes.hasValue(37)) {
            setErrorIconDrawable(a.Á(37));
        }

        errorIconView.setContentDescription(
                getResources().getText(R.string.error_icon_content_description));
        // The error icon is decoration only: it is hidden from accessibility and takes no clicks,
        // presses, checks or focus.
        errorIconView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        errorIconView.setClickable(false);
        errorIconView.setPressable(false);
        errorIconView.setCheckable(false);
        errorIconView.setFocusable(false);

        // When index 54 is present, the end-icon tints at 32 and 33 are skipped and the ones at 55
        // and 56 are used below.
        if (!attributes.hasValue(54)) {
            if (attributes.hasValue(32)) {
                endIconTintList = AttributeReader.getTintColorStateList(getContext(), a, 32);
            }
            if (attributes.hasValue(33)) {
                endIconTintMode =
                        ViewFinder.toPorterDuffMode(
                                attributes.getInt(33, -1), null);
            }
        }
        // An explicit mode at 30 wins over the boolean at 54; with neither set, endIconMode stays
        // 0.
        if (attributes.hasValue(30)) {
            setEndIconMode(attributes.getInt(30, 0));
            if (attributes.hasValue(27)) {
                CharSequence endIconContentDescription = attributes.getText(27);
                // Compared by reference, so the description is set unless that same object is
                // already in place.
                if (endIconView.getContentDescription() != endIconContentDescription) {
                    endIconView.setContentDescription(endIconContentDescription);
                }
            }
            // Checkable defaults to true when index 26 is absent.
            endIconView.setCheckable(attributes.getBoolean(26, true));
        } else if (attributes.hasValue(54)) {
            if (attributes.hasValue(55)) {
                endIconTintList = AttributeReader.getTintColorStateList(getContext(), a, 55);
            }
            if (attributes.hasValue(56)) {
                endIconTintMode =
                        ViewFinder.toPorterDuffMode(
                                attributes.getInt(56, -1),
                                null);
            }
            // True at 54 selects mode 1, which builds a PasswordToggleEndIconDelegate; false
            // selects mode 0.
            setEndIconMode(attributes.getBoolean(54, false) ? 1 : 0);
            CharSequence passwordToggleContentDescription = attributes.getText(52);
            if (endIconView.getContentDescription() != passwordToggleContentDescription) {
                endIconView.setContentDescription(passwordToggleContentDescription);
            }
        }
        // Defaults to the minimum touch-target dimension. The same size becomes the minimum width
        // and height of both icons.
        int endIconSize =
                attributes.getDimensionPixelSize(
                        29,
                        getResources()
                                .getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        // A negative size throws. endIconMinSize starts at 0, so a size of 0 skips the setters.
        if (endIconSize < 0) {
            throw new IllegalArgumentException("endIconSize cannot be less than 0");
        } else if (endIconSize != endIconMinSize) {
            endIconMinSize = endIconSize;
            endIconView.setMinimumWidth(endIconSize);
            endIconView.setMinimumHeight(endIconSize);
            errorIconView.setMinimumWidth(endIconSize);
            errorIconView.setMinimumHeight(endIconSize);
        }
        if (attributes.hasValue(31)) {
            // One scale type is shared by both icons.
            ImageView.ScaleType scaleType = IndexChecks.toScaleType(attributes.getInt(31, -1));
            endIconScaleType = scaleType;
            endIconView.setScaleType(scaleType);
            errorIconView.setScaleType(scaleType);
        }

        // Suffix text view setup
        suffixTextView.setVisibility(GONE);
        suffixTextView.setId(R.id.textinput_suffix_text);
        suffixTextView.setLayoutParams(
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 80.0F));
        suffixTextView.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_POLITE);
        suffixTextView.setTextAppearance(attributes.getResourceId(73, 0));
        if (attributes.hasValue(74)) {
            suffixTextView.setTextColor(a.getColorStateList(74));
        }
        CharSequence suffixText = attributes.getText(72);
        // Empty text is stored as null, so updateSuffixVisibility treats it as no suffix; the view
        // itself still gets the raw text.
        this.suffixText = TextUtils.isEmpty(suffixText) ? null : suffixText;
        suffixTextView.setText(suffixText);
        // Can run here because endIconDelegates already exists; the getEndIconDelegate call inside
        // may create the delegate for the current mode.
        updateSuffixVisibility();

        // Set up the frame
        endIconFrame.addView(endIconView);

        // Add views to this container
        addView(suffixTextView);
        addView(endIconFrame);
        addView(errorIconView);

        textInputLayout.d.add(iconChangeListener);
        // If textInputLayout.Í is already non-null, the listener's onAttach runs at once with the
        // current layout.
        if (textInputLayout.Í != null) {
            iconChangeListener.onAttach(textInputLayout);
        }
        addOnAttachStateChangeListener(new AttachStateListener(0, this));
    }

    public final CheckableImageButton createIconView(ViewGroup viewGroup,
                                                     LayoutInflater layoutInflater, int viewId) {
        CheckableImageButton iconView =
                (CheckableImageButton)
                        layoutInflater.inflate(
                                R.layout.design_text_input_end_icon,
                                viewGroup,
                                false);
        iconView.setId(viewId);
        if (AttributeReader.isLargeFontScale(getContext())) {
            MarginLayoutParams iconViewLayoutParams =
                    (MarginLayoutParams) iconView.getLayoutParams();
            // At a large font scale the icon's start margin is set to 0.
            iconViewLayoutParams.setMarginStart(0);
        }
        return iconView;
    }

    /** Returns the delegate for the current end icon mode, creating and caching it on first use. */
    public final EndIconDelegate getEndIconDelegate() {
        int mode = endIconMode;
        EndIconDelegates delegates = endIconDelegates;
        SparseArray cache = (SparseArray) delegates.delegates;
        // Delegates are cached per mode in a SparseArray, so returning to an earlier mode reuses
        // its instance.
        EndIconDelegate delegate = (EndIconDelegate) cache.get(mode);
        if (delegate != null) {
            return delegate;
        }
        TouchExplorationAwareView endLayout = (TouchExplorationAwareView) delegates.endLayout;
        EndIconDelegate created;
        // Modes -1 and 0 both use DefaultEndIconDelegate, told apart by the argument 0 or 1. For
        // example, mode 2 creates a ClearTextEndIconDelegate on the first call and returns that
        // same instance afterwards.
        if (mode == -1) {
            created = new DefaultEndIconDelegate(endLayout, 0);
        } else if (mode == 0) {
            created = new DefaultEndIconDelegate(endLayout, 1);
        } else if (mode == 1) {
            created = new PasswordToggleEndIconDelegate(endLayout, delegates.passwordIconResId);
        } else if (mode == 2) {
            created = new ClearTextEndIconDelegate(endLayout);
        } else if (mode == 3) {
            created = new RevealAnimator(endLayout);
        } else {
            // For an invalid mode, setEndIconMode has already torn down the old delegate and
            // stored the new mode by the time this throws.
            throw new IllegalArgumentException(CommonUtils.concatInt(mode, "Invalid end icon mode: "));
        }
        cache.append(mode, created);
        return created;
    }

    public final int calculateEndPadding() {
        // When either icon shows, the end icon's measured width plus its start margin is used. For
        // example, width 48 px and margin 4 px, with zero own padding and zero suffix padding,
        // give 52.
        int paddingEnd =
                (isEndIconAreaVisible() || isErrorIconVisible())
                        ? endIconView.getMeasuredWidth()
                        + ((MarginLayoutParams)
                        endIconView.getLayoutParams())
                        .getMarginStart()
                        : 0;

        return getPaddingEnd()
                + paddingEnd
                + suffixTextView.getPaddingEnd();
    }

    public final boolean isEndIconAreaVisible() {
        // Both the frame and the icon must be visible; updateVisibilityState hides the frame while
        // the error icon shows.
        return endIconFrame.getVisibility() == View.VISIBLE
                && endIconView.getVisibility() == View.VISIBLE;
    }

    public final boolean isErrorIconVisible() {
        return errorIconView.getVisibility() == View.VISIBLE;
    }

    public final void refreshIconState(boolean force) {
        EndIconDelegate delegate = getEndIconDelegate();
        boolean didStateChange = false;
        if (delegate.isCheckable()) {
            // When the button's Ì value differs from delegate.isChecked(), it is flipped to match.
            boolean checked = endIconView.Ì;
            if (checked != delegate.isChecked()) {
                endIconView.setChecked(!checked);
                didStateChange = true;
            }
        }
        // Only RevealAnimator delegates drive the activated state.
        if (delegate instanceof RevealAnimator) {
            boolean activated = endIconView.isActivated();
            if (activated != delegate.isActivated()) {
                endIconView.setActivated(!activated);
                didStateChange = true;
            }
        }
        // Icon state is re-applied only when forced or after a real change; setEndIconMode always
        // forces it.
        if (force || didStateChange) {
            IndexChecks.updateIconState(textInputLayout, endIconView, endIconTintList);
        }
    }

    public final void setEndIconMode(int endIconMode) {
        // Setting the same mode does nothing, so the current delegate is not torn down and
        // rebuilt.
        if (this.endIconMode == endIconMode) {
            return;
        }

        // Must be fetched before endIconMode changes, because getEndIconDelegate looks up the
        // delegate by the current mode.
        EndIconDelegate oldEndIconDelegate = getEndIconDelegate();
        if (touchExplorationListener != null && accessibilityManager != null) {
            accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
        }
        touchExplorationListener = null;

        oldEndIconDelegate.tearDown();

        this.endIconMode = endIconMode;
        Iterator iterator = endIconChangedListeners.iterator();
        if (iterator.hasNext()) {
            throw CommonUtils.unexpectedElement(iterator);
        }

        // Mode 0 hides the end icon; any other mode shows it.
        setEndIconVisible(endIconMode != 0);
        EndIconDelegate newEndIconDelegate = getEndIconDelegate();
        // A custom drawable resource takes precedence over the delegate's default icon
        int endIconResId = endIconDelegates.customEndIconResId;
        // A customEndIconResId of 0 means none, so the delegate's icon is used instead. If both
        // are 0, the drawable is null and no tint is applied.
        if (endIconResId == 0) {
            endIconResId = newEndIconDelegate.getIconResId();
        }
        Drawable endIconDrawable =
                endIconResId != 0 ? AppCompatResources.getDrawable(getContext(), endIconResId) : null;
        endIconView.setImageDrawable(endIconDrawable);

        if (endIconDrawable != null) {
            IndexChecks.applyIconTint(
                    textInputLayout, endIconView, endIconTintList, endIconTintMode);
            IndexChecks.updateIconState(
                    textInputLayout, endIconView, endIconTintList);
        }

        int contentDescriptionResId = newEndIconDelegate.getIconContentDescriptionResId();
        CharSequence contentDescription =
                contentDescriptionResId != 0
                        ? getResources().getText(contentDescriptionResId)
                        : null;
        if (endIconView.getContentDescription() != contentDescription) {
            endIconView.setContentDescription(contentDescription);
        }
        endIconView.setCheckable(newEndIconDelegate.isCheckable());

        // Throws when the delegate rejects the layout's box background mode. By then the icon, its
        // description and its checkable state are already updated.
        if (!newEndIconDelegate.isBoxBackgroundModeSupported(
                textInputLayout.getBoxBackgroundMode())) {
            throw new IllegalStateException(
                    "The current box background mode "
                            + textInputLayout.getBoxBackgroundMode()
                            + " is not supported by the end icon mode "
                            + endIconMode);
        }

        newEndIconDelegate.onEndIconChanged();

        touchExplorationListener = newEndIconDelegate.createTouchExplorationListener();
        // Added only while attached to a window; without an accessibilityManager it is stored but
        // never registered.
        if (touchExplorationListener != null
                && accessibilityManager != null
                && isAttachedToWindow()) {
            accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationListener);
        }

        View.OnClickListener onIconClickListener = newEndIconDelegate.getOnIconClickListener();
        endIconView.setOnClickListener(onIconClickListener);
        IndexChecks.setIconClickable(
                endIconView,
                endIconLongClickListener);

        // Without an editText, the delegate's edit-text hook and the focus listeners are skipped.
        if (this.editText != null) {
            newEndIconDelegate.onEditTextAttached(this.editText);
            attachFocusListeners(newEndIconDelegate);
        }
        IndexChecks.applyIconTint(
                textInputLayout, endIconView, endIconTintList, endIconTintMode);
        // Forced, so the tint state is recomputed even when the checked and activated states
        // already match.
        refreshIconState(true);
    }

    /** Shows or hides the end icon. */
    public final void setEndIconVisible(boolean visible) {
        // Compares with isEndIconAreaVisible, which also requires endIconFrame to be visible. When
        // the two differ, the icon's visibility is set and the frame, container, suffix padding
        // and layout are refreshed.
        if (isEndIconAreaVisible() != visible) {
            endIconView.setVisibility(visible ? VISIBLE : GONE);
            updateVisibilityState();
            updateSuffixPadding();
            textInputLayout.Ò();
        }
    }

    public final void setErrorIconDrawable(Drawable errorIcon) {
        errorIconView.setImageDrawable(errorIcon);
        updateErrorIconVisibility();
        IndexChecks.applyIconTint(textInputLayout, errorIconView, errorIconTintList, errorIconTintMode);
    }

    public final void attachFocusListeners(EndIconDelegate endIconDelegate) {
        if (editText == null) {
            return;
        }
        // Each listener is set only when the delegate supplies one, so a null leaves any earlier
        // listener in place.
        if (endIconDelegate.getEditTextFocusListener() != null) {
            editText
                    .setOnFocusChangeListener(endIconDelegate.getEditTextFocusListener());
        }
        if (endIconDelegate.getIconFocusListener()
                != null) {
            endIconView.setOnFocusChangeListener(
                    endIconDelegate.getIconFocusListener());
        }
    }

    public final void updateVisibilityState() {
        // The frame shows only when the end icon is visible and the error icon is not, so the
        // error icon takes its place.
        int visibility =
                endIconView.getVisibility() == View.VISIBLE
                        && !isErrorIconVisible()
                        ? View.VISIBLE
                        : View.GONE;
        endIconFrame.setVisibility(visibility);

        // Suffix visibility comes from suffixText and suffixHidden, not from the view, because
        // updateSuffixVisibility calls this before it updates suffixTextView.
        boolean suffixVisible = suffixText != null && !suffixHidden;
        int suffixVisibility = suffixVisible ? View.VISIBLE : View.GONE;
        setVisibility(isEndIconAreaVisible() || isErrorIconVisible() || suffixVisibility == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    public final void updateErrorIconVisibility() {
        // The error icon needs a drawable and two conditions read from textInputLayout.
        boolean visible = errorIconView.getDrawable() != null && textInputLayout.Ó.Ð
                && textInputLayout.Î();
        this.errorIconView.setVisibility(visible ? VISIBLE : GONE);
        updateVisibilityState();
        updateSuffixPadding();
        if (endIconMode == 0) {
            textInputLayout.Ò();
        }
    }

    public final void updateSuffixPadding() {
        // Returns without changing padding while textInputLayout.Í is null.
        if (textInputLayout.Í == null) {
            return;
        }
        // The suffix takes that view's end padding only when no icon follows it; otherwise its end
        // padding is 0. Top and bottom padding are copied from the same view.
        int paddingEnd =
                !isEndIconAreaVisible() && !isErrorIconVisible()
                        ? textInputLayout.Í.getPaddingEnd()
                        : 0;
        Resources resources =
                getContext().getResources();
        suffixTextView.setPaddingRelative(
                resources.getDimensionPixelSize(
                        R.dimen.material_input_text_to_prefix_suffix_padding),
                textInputLayout.Í.getPaddingTop(),
                paddingEnd,
                textInputLayout.Í.getPaddingBottom());
    }

    public final void updateSuffixVisibility() {
        int suffixVisibility = suffixTextView.getVisibility();
        boolean suffixVisible = suffixText != null && !suffixHidden;
        int newSuffixVisibility = suffixVisible ? VISIBLE : GONE;
        // The delegate is told only when visibility actually flips. For example, with suffixText
        // set, turning suffixHidden true moves VISIBLE to GONE and calls
        // onSuffixVisibilityChanged(false).
        if (suffixVisibility != newSuffixVisibility) {
            getEndIconDelegate().onSuffixVisibilityChanged(newSuffixVisibility == VISIBLE);
        }
        updateVisibilityState();
        suffixTextView.setVisibility(newSuffixVisibility);

        textInputLayout.Ò();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch event is passed to DetectTouchUtils.viewOnTouch before normal dispatch; the
        // result comes only from super.
        DetectTouchUtils.viewOnTouch("com.airbnb.lottie", this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (false) {
            setMeasuredDimension(0, 0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
