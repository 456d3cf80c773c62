/*
 * Builds AppCompat alert dialogs styled with Material attributes. The constructor wraps the
 * context in the materialAlertDialogTheme overlay and reads four insets and a background colour
 * from the alertDialogStyle attributes. It then prepares a MaterialShapeDrawable filled with that
 * colour and, on API 28 and later, shaped by the platform dialog corner radius. create gives each
 * built dialog's window that drawable inside the insets, copies the decor view's elevation onto it
 * and hands the same insets to an OutsideTouchListener. The set* and with* methods call the
 * AppCompat builder and return this builder so calls can be chained.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

public final class AlertDialogBuilder extends AlertDialog.Builder {
    /**
     * Left, top, right and bottom margins in pixels, with start and end already swapped for
     * right-to-left layouts; create uses them for both the window background and the touch
     * listener.
     */
    public final Rect backgroundInsets;
    /**
     * One drawable per builder, so every dialog this builder creates is drawn with the same
     * instance.
     */
    public final MaterialShapeDrawable background;

    public AlertDialogBuilder(Context context, int i) {
        // The same materialAlertDialogTheme id becomes the builder's dialog theme and also wraps
        // the context, so the dialog and the attributes read below come from one theme.
        super(themedContext(context), dialogThemeResId(context));
        // From here on, attributes resolve against the themed context the builder holds, not the
        // context passed in.
        Context context2 = getContext();
        Resources.Theme theme = context2.getTheme();
        int[] iArr = new int[0];
        StyleChecker.checkStyle(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        StyleChecker.checkStyleAttributes(context2, null, StyleableAttrs.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr);
        TypedArray typedArrayObtainStyledAttributes = context2.obtainStyledAttributes(null, StyleableAttrs.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each styleable index is paired with the matching mtrl_alert_dialog_background_inset
        // dimension resource, which is used when the style leaves that index unset.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(2, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        int dimensionPixelSize2 = typedArrayObtainStyledAttributes.getDimensionPixelSize(3, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        int dimensionPixelSize3 = typedArrayObtainStyledAttributes.getDimensionPixelSize(1, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        int dimensionPixelSize4 = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, context2.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled straight after the inset reads; the colour is read from a second TypedArray
        // further down.
        typedArrayObtainStyledAttributes.recycle();
        // Layout direction 1 is right-to-left, where start and end trade places: start 16 and end
        // 24 become left 24 and right 16, while left-to-right keeps left 16 and right 24.
        int layoutDirection = context2.getResources().getConfiguration().getLayoutDirection();
        int i2 = layoutDirection == 1 ? dimensionPixelSize3 : dimensionPixelSize;
        if (layoutDirection == 1) {
            dimensionPixelSize3 = dimensionPixelSize;
        }
        this.backgroundInsets = new Rect(i2, dimensionPixelSize2, dimensionPixelSize3, dimensionPixelSize4);
        // The theme's colorSurface is only the fallback, used when the style sets no colour at
        // index 4.
        int iResolveColor = ColorRoles.resolveColor(context2, R.attr.colorSurface, AlertDialogBuilder.class.getCanonicalName());
        TypedArray typedArrayObtainStyledAttributes2 = context2.obtainStyledAttributes(null, StyleableAttrs.MaterialAlertDialog, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        int color = typedArrayObtainStyledAttributes2.getColor(4, iResolveColor);
        typedArrayObtainStyledAttributes2.recycle();
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable(context2, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        materialShapeDrawable.initializeElevationOverlay(context2);
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(color));
        // android.R.attr.dialogCornerRadius exists only from API 28, so older devices keep the
        // shape from the style.
        if (Build.VERSION.SDK_INT >= 28) {
            TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            float dimension = typedValue.getDimension(getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION, so only an explicit, non-negative dimension
            // replaces the corners; any other value leaves the style's shape unchanged.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // All four corners get the same absolute size in pixels: a 28dp radius at density
                // 2 gives 56 pixels on each corner.
                ShapeAppearanceBuilder shapeAppearanceBuilderToBuilder = materialShapeDrawable.drawableState.shapeAppearanceModel.toBuilder();
                shapeAppearanceBuilderToBuilder.topLeftCornerSize = new AbsoluteCornerSize(dimension);
                shapeAppearanceBuilderToBuilder.topRightCornerSize = new AbsoluteCornerSize(dimension);
                shapeAppearanceBuilderToBuilder.bottomRightCornerSize = new AbsoluteCornerSize(dimension);
                shapeAppearanceBuilderToBuilder.bottomLeftCornerSize = new AbsoluteCornerSize(dimension);
                materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceBuilderToBuilder.build());
            }
        }
        this.background = materialShapeDrawable;
    }

    private static Context themedContext(Context context) {
        int[] iArr = new int[0];
        int iDialogThemeResId = dialogThemeResId(context);
        Context contextWrapWithStyles = ThemeOverlays.wrapWithStyles(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, iArr);
        return iDialogThemeResId != 0 ? new ContextThemeWrapper(contextWrapWithStyles, iDialogThemeResId) : contextWrapWithStyles;
    }

    private static int dialogThemeResId(Context context) {
        TypedValue typedValueResolveTypedValue = ThemeAttrs.resolveTypedValue(context, R.attr.materialAlertDialogTheme);
        return typedValueResolveTypedValue == null ? 0 : typedValueResolveTypedValue.data;
    }

    @Override
    public final AlertDialog create() {
        // The dialog has to be created first so that its window and decor view exist before they
        // are styled.
        AlertDialog alertDialogCreate = super.create();
        Window window = alertDialogCreate.getWindow();
        View decorView = window.getDecorView();
        MaterialShapeDrawable materialShapeDrawable = this.background;
        if (materialShapeDrawable != null) {
            // The drawable takes the decor view's elevation, so the surface it draws matches the
            // window's depth.
            materialShapeDrawable.setElevation(decorView.getElevation());
        }
        Rect rect = this.backgroundInsets;
        // The insets leave a see-through margin around the drawn surface: insets of 24, 80, 24, 80
        // draw it 24 pixels in from the sides and 80 from the top and bottom.
        window.setBackgroundDrawable(new InsetDrawable(materialShapeDrawable, rect.left, rect.top, rect.right, rect.bottom));
        // OutsideTouchListener gets the dialog and the very Rect used for the background, so the
        // two share one set of margins.
        decorView.setOnTouchListener(new OutsideTouchListener(alertDialogCreate, rect));
        return alertDialogCreate;
    }

    /**
     * AppCompat's builder returns its receiver, so this cast succeeds and only narrows the type.
     */
    @Override // androidx.appcompat.app.AlertDialog.Builder
    public final AlertDialog.Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
        return (AlertDialogBuilder) super.setNegativeButton(id, listener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public final AlertDialog.Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
        return (AlertDialogBuilder) super.setPositiveButton(id, listener);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public final AlertDialog.Builder setTitle(CharSequence title) {
        return (AlertDialogBuilder) super.setTitle(title);
    }

    @Override // androidx.appcompat.app.AlertDialog.Builder
    public final AlertDialog.Builder setView(View view) {
        return (AlertDialogBuilder) super.setView(view);
    }

    /**
     * Returns this directly instead of casting the result of super; the effect is the same as the
     * casting overrides.
     */
    @Override // androidx.appcompat.app.AlertDialog.Builder
    public final AlertDialog.Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        super.setOnCancelListener(onCancelListener);
        return this;
    }

    /**
     * The with* variants are declared to return AlertDialogBuilder, so a chain keeps access to
     * this class's own methods without a cast.
     */
    public final AlertDialogBuilder withNegativeButton(int id, DialogInterface.OnClickListener listener) {
        return (AlertDialogBuilder) super.setNegativeButton(id, listener);
    }

    public final AlertDialogBuilder withPositiveButton(int id, DialogInterface.OnClickListener listener) {
        return (AlertDialogBuilder) super.setPositiveButton(id, listener);
    }

    public final AlertDialogBuilder withView(View view) {
        return (AlertDialogBuilder) super.setView(view);
    }
}
