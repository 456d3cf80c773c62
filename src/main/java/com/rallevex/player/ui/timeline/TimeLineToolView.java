/*
 * Shows a horizontal, centered strip of three icon buttons: copy, cut and delete, each 40dp
 * square. Each button comes from its own LazyValue, but the constructor reads all three to add
 * them, so they exist once construction ends. Each button gets its own TimelineToolClickListener,
 * built with this view and index 0, 1 or 2. The listener field is a ClickTargetHolder that the
 * owner sets and that is cleared when the view is detached.
 */
package com.rallevex.player.ui.timeline;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.ClickTargetHolder;
import com.rallevex.recgo.DensityUtils;
import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.R;
import com.rallevex.recgo.RenderSource;
import com.rallevex.recgo.TimelineToolClickListener;

public final class TimeLineToolView extends LinearLayout {
    /**
     * Each delegate builds its button on its first getValue(); the private getters cast that
     * result to MaterialButton.
     */
    public final LazyValue btnCopy$delegate;
    public final LazyValue btnCut$delegate;
    public final LazyValue btnDelete$delegate;
    public ClickTargetHolder listener;

    public TimeLineToolView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.btnCopy$delegate = new LazyValue(new RenderSource(this, context, 2));
        this.btnCut$delegate = new LazyValue(new RenderSource(this, context, 3));
        this.btnDelete$delegate = new LazyValue(new RenderSource(this, context, 4));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 40dp converted to pixels for this view's density, used as both width and height of every
        // button.
        int buttonSize = (int) DensityUtils.viewDpToPx(40, this);
        // The order of the addView calls sets the order on screen: copy first, then cut, then
        // delete.
        MaterialButton materialButton = getBtnCopy();
        LayoutParams layoutParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        addView(materialButton, layoutParams);
        MaterialButton materialButton2 = getBtnCut();
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        addView(materialButton2, layoutParams2);
        MaterialButton materialButton3 = getBtnDelete();
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(buttonSize, buttonSize);
        addView(materialButton3, layoutParams3);
        // Attached after all three buttons are added; each listener gets a different index: 0
        // copy, 1 cut, 2 delete.
        getBtnCopy().setOnClickListener(new TimelineToolClickListener(this, 0));
        getBtnCut().setOnClickListener(new TimelineToolClickListener(this, 1));
        getBtnDelete().setOnClickListener(new TimelineToolClickListener(this, 2));
    }

    private final MaterialButton getBtnCopy() {
        return (MaterialButton) this.btnCopy$delegate.getValue();
    }

    private final MaterialButton getBtnCut() {
        return (MaterialButton) this.btnCut$delegate.getValue();
    }

    private final MaterialButton getBtnDelete() {
        return (MaterialButton) this.btnDelete$delegate.getValue();
    }

    /**
     * Builds an icon-only button: background removed, no padding beside the icon, the icon loaded
     * from iconRes, and the tint taken from the color_undo color state list resolved against the
     * context theme.
     */
    public static final MaterialButton createIconButton(Context context, int iconRes) {
        MaterialButton materialButton = new MaterialButton(context, null);
        materialButton.setBackground(null);
        materialButton.setIconPadding(0);
        materialButton.setIconGravity(2);
        materialButton.setIcon(AppCompatResources.getDrawable(context, iconRes));
        Resources resources = context.getResources();
        materialButton.setIconTint(ResourcesCompat.getColorStateList(resources, R.color.color_undo, context.getTheme()));
        return materialButton;
    }

    public final ClickTargetHolder getListener() {
        return this.listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the reference on detach means a view that is attached again needs setListener
        // called again.
        this.listener = null;
    }

    /**
     * Only delete can be toggled; nothing in this class disables copy or cut.
     */
    public final void setDeleteEnabled(boolean enabled) {
        getBtnDelete().setEnabled(enabled);
    }

    public final void setListener(ClickTargetHolder listener) {
        this.listener = listener;
    }
}
