/*
 * End-icon delegate for a password field. It supplies the eye icon, a content description and a
 * click listener, and it reports the icon as checked when the attached text is not masked.
 * Attaching an edit text stores it and refreshes the icon state, and the two masking methods set a
 * password transformation on it.
 */
package com.rallevex.recgo;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleDelegate extends AnimatedView {

  public int iconRes;
  public EditText editText;
  public final ClickListener clickListener;

  public PasswordToggleDelegate(TouchExplorationAwareView textInputLayout, int iconResId) {
    super(textInputLayout);
    // The default eye icon is replaced only when the constructor receives a non-zero resource id.
    iconRes = R.drawable.design_password_eye;

    // Built with 2 and this delegate; the click behaviour is defined in ClickListener.
    clickListener =
        new ClickListener(2,this);
    if (iconResId != 0) {
      iconRes = iconResId;
    }
  }

  @Override
  public final void initialize() {
    refreshIconState();
  }

  @Override public final boolean shouldTintIconOnError() {
    return true;
  }

  @Override public final int getIconContentDescriptionResId() {
    return R.string.password_toggle_content_description;
  }

  @Override public final int getIconResId() {
    return iconRes;
  }

  @Override public final View.OnClickListener getOnIconClickListener() {
    return clickListener;
  }

  @Override
  public final boolean isIconChecked() {
    // True when no edit text is attached or its text is shown, and false once
    // PasswordTransformationMethod masks it.
    return !(editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
  }

  @Override public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    refreshIconState();
  }

  @Override
  public final void applyPasswordTransformation() {
    // Only hides text for password input types.
    if (editText != null
        && (editText.getInputType() == 16 || editText.getInputType() == 128 || editText.getInputType() == 144 || editText.getInputType() == 224)) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public final void hidePassword() {
    // Unlike applyPasswordTransformation, masks the text whatever the input type, and does nothing
    // before an edit text is attached.
    if (editText != null) {
      editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }
}
