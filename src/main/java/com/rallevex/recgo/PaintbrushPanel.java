/*
 * Fragment panel that picks the brush colour, size and shape for an image-edit screen, backed by
 * SharedPreferences. onViewCreated loads the saved values and writes defaults back when none are
 * stored. It then wires the slider, colour table, undo button and shape buttons to callbacks that
 * update the fields. onConfirmed writes the three current values back under the same keys. The
 * cancel and back paths write nothing to preferences.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.rallevex.utils.view.ColorTableView;
import com.rallevex.utils.view.CustomSlider;

import java.util.List;

public final class PaintbrushPanel extends BaseLayoutFragment {
    public final SharedPreferences preferences;
    public final LazyValue dispatchLazy;
    public CallbackHolder callbackHolder;
    public int paintColor;
    public float brushSize;
    public ShapeType brushShape;

    public PaintbrushPanel(final SharedPreferences preferences) {
        super();
        this.preferences = preferences;
        this.dispatchLazy = new LazyValue(new DispatchLambda2(25, this));
        // These starting values are replaced from preferences in onViewCreated before any control
        // is wired.
        this.paintColor = Color.parseColor("#000000");
        this.brushSize = 18f;
        this.brushShape = ShapeType.HAND_WRITE;
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, state);
        int defaultColor = Color.parseColor("#FF000000");
        SharedPreferences sp = this.preferences;
        Intrinsics.checkNotNullParameter(sp, "sp");
        // A stored 0 counts as absent, so the default 0xFF000000 is saved and used instead.
        int savedColor = sp.getInt("paintbrush_color", 0);
        int colorValue;
        if (savedColor == 0) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putInt("paintbrush_color", defaultColor);
            editor.apply();
            colorValue = defaultColor;
        } else {
            colorValue = savedColor;
        }
        this.paintColor = colorValue;
        android.content.Context ctx = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
        float density = ctx.getResources().getDisplayMetrics().density;
        // The default size is 6dp converted to pixels and rounded: at density 2.75, (int)(16.5 +
        // 0.5) = 17.
        int defaultSize = (int)(6 * density + 0.5f);
        float savedSize = sp.getFloat("paintbrush_size", 0);
        float sizeValue;
        // As with the colour, a stored 0.0 counts as unset and is replaced by the default.
        if (savedSize == 0) {
            final SharedPreferences.Editor editor2 = sp.edit();
            editor2.putFloat("paintbrush_size", defaultSize);
            editor2.apply();
            sizeValue = defaultSize;
        } else {
            sizeValue = savedSize;
        }
        this.brushSize = sizeValue;
        this.brushShape = AppUtils.Companion.getPaintbrushShape(this.preferences);
        CustomSlider slider = (CustomSlider)view.findViewById(R.id.slider);
        if (slider != null) {
            slider.setThumbCenter(Color.parseColor("#F0242424"));
            slider.setTrackColor(Color.parseColor("#383838"));
            slider.setShowTextLable(false);
            slider.setMinValue(2);
            slider.setMaxValue(80);
            // The slider takes ints, so a saved size of 17.6 shows as 17. Its range is 2 to 80.
            slider.setValue((int)(this.brushSize));
            slider.setProgressChangeCallback(new PaintbrushCallback(this, 0));
            slider.setPointerUpCallback(new IndexedSystemBarAction(11));
        }
        ColorTableView colorTable = (ColorTableView)view.findViewById(R.id.color_table);
        if (colorTable != null) {
            colorTable.setSelectColor(this.paintColor);
            colorTable.setColorCallback(new PaintbrushCallback(this, 1));
            // Posting defers this work until the current view setup has finished.
            view.post(new ColorTableScroller(view, colorTable, 1));
        }
        MaterialButton btnUndo = (MaterialButton)view.findViewById(R.id.btn_undo);
        if (btnUndo != null) {
            ViewUtils.setDebouncedClickListener(btnUndo, 200L, new PaintbrushCallback(this, 2));
        }
        // Pairs each shape button with the ShapeType it selects, and gives the whole list to every
        // button's listener.
        List<Pair> shapeButtons = CollectionsKt.listOf(new Pair[]{
            new Pair(view.findViewById(R.id.btn_paint), ShapeType.HAND_WRITE),
            new Pair(view.findViewById(R.id.btn_rectangle), ShapeType.HOLLOW_RECT),
            new Pair(view.findViewById(R.id.btn_round), ShapeType.HOLLOW_CIRCLE),
            new Pair(view.findViewById(R.id.btn_arrow), ShapeType.ARROW),
            new Pair(view.findViewById(R.id.btn_mosaic), ShapeType.CUSTOM1)
        });
        for (Pair entry : shapeButtons) {
            View btn = (View)entry.first;
            ViewUtils.setClickListener(btn, new DispatchingFunction(shapeButtons, 9, this));
            // performClick runs the same listener as a user tap, so the shape loaded from
            // preferences starts out selected.
            if (entry.second == this.brushShape) {
                View button = (View)entry.first;
                ((MaterialButton)button).performClick();
            }
        }
    }

    @Override
    public int getLayoutId() {
        this.getEditActivity();
        return R.layout.image_edit_panel_paintbrush;
    }

    @Override
    public void onCancelled() {
        CallbackHolder holder = this.callbackHolder;
        if (holder != null) {
            Provider3 callback = holder.callback;
            if (callback == null) {
                // If a holder exists but its callback was never set, this throws
                // UninitializedPropertyAccessException. onBackPressed behaves the same way.
                Intrinsics.throwUninitializedPropertyAccessException("close");
            } else {
                int zero = DoodleEditActivity.ZERO_VALUE;
            }
        }
    }

    @Override
    public void onConfirmed() {
        // Once the holder is cleared, a later onCancelled or onBackPressed sees null and skips the
        // callback check.
        this.callbackHolder = null;
        final SharedPreferences sp1 = this.preferences;
        final SharedPreferences.Editor editor = sp1.edit();
        editor.putInt("paintbrush_color", this.paintColor);
        editor.apply();
        final SharedPreferences sp2 = this.preferences;
        final SharedPreferences.Editor editor2 = sp2.edit();
        editor2.putFloat("paintbrush_size", this.brushSize);
        editor2.apply();
        final SharedPreferences sp3 = this.preferences;
        final SharedPreferences.Editor editor3 = sp3.edit();
        // The shape is stored by enum ordinal, so reordering ShapeType would change the meaning of
        // values already saved.
        editor3.putInt("paintbrush_shape", this.brushShape.ordinal());
        editor3.apply();
    }

    @Override
    public void onBackPressed() {
        // Dismissal starts before the holder is checked, so a throw below happens after dismissal
        // has begun.
        this.dismissWithAnimation();
        CallbackHolder holder = this.callbackHolder;
        if (holder != null) {
            Provider3 callback = holder.callback;
            if (callback == null) {
                Intrinsics.throwUninitializedPropertyAccessException("close");
            } else {
                int zero = DoodleEditActivity.ZERO_VALUE;
            }
        }
    }
}
