/*
 * Creates one of two child views for an EditToolView on demand, chosen by kind: 0 builds a styled,
 * hidden MaterialButton, and any other value builds a horizontal RecyclerView list. Each invoke
 * call builds a new view, so a caller that wants one shared instance must keep the result.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.edittool.EditToolView;

public final class EditToolItemFactory implements Provider3 {
    public final int kind;
    public final Context context;
    public final EditToolView view;

    public EditToolItemFactory(Context context, EditToolView editToolView, int kind) {
        this.kind = kind;
        this.context = context;
        this.view = editToolView;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        EditToolView editToolView = this.view;
        Context context = this.context;
        switch (i) {
            case 0:
                int i2 = EditToolView.DEFAULT_STATE;
                MaterialButton materialButton = new MaterialButton(context, null);
                // 4 dp is converted through DensityUtils.viewDpToPx with the tool view, and the
                // result is truncated to int for the corner radius.
                materialButton.setCornerRadius((int) DensityUtils.viewDpToPx(4, editToolView));
                materialButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#242424")));
                // Zero top and bottom insets remove the vertical space MaterialButton reserves
                // around its background.
                materialButton.setInsetBottom(0);
                materialButton.setInsetTop(0);
                // The button starts hidden and takes no layout space until shown.
                materialButton.setVisibility(View.GONE);
                materialButton.setIconGravity(MaterialButton.ICON_GRAVITY_TEXT_START);
                materialButton.setIconPadding(0);
                return materialButton;
            default:
                int i3 = EditToolView.DEFAULT_STATE;
                RecyclerView recyclerView = new RecyclerView(context);
                // false keeps items in normal start-to-end order.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                // Item actions are routed through a LambdaDispatcher built with 15 and the tool
                // view.
                recyclerView.setAdapter(new EditActionListener(new LambdaDispatcher(15, editToolView)));
                // With no item animator, list changes appear without animation.
                recyclerView.setItemAnimator(null);
                return recyclerView;
        }
    }
}
