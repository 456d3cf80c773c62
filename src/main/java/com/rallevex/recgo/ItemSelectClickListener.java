/*
 * Click handler bound to one adapter position. A click moves the adapter's single selection to
 * that item, redraws the old and new rows, and hands the newly selected item to the adapter's
 * listener.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ItemSelectClickListener implements ValueCallback3 {

    public final RatioAdapter adapter;
    public final int position;

    public ItemSelectClickListener(RatioAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final Object invoke(Object clicked) {
        View view = (View) clicked;
        Intrinsics.checkNotNullParameter(view, "it");

        RatioAdapter adapter1 = this.adapter;
        // Clicking the row that is already selected does nothing, so the listener fires only when
        // the selection changes.
        if (adapter1.selectedPosition != this.position) {
            // -1 means nothing is selected yet, so there is no old row to clear. Otherwise the old
            // item is unflagged and redrawn before the new one is marked.
            if (adapter1.selectedPosition != -1) {
                ((SelectableItem) adapter1.getItem(adapter1.selectedPosition)).selected = false;
                adapter1.notifyItemChanged(adapter1.selectedPosition);
            }

            adapter1.selectedPosition = this.position;
            ((SelectableItem) adapter1.getItem(adapter1.selectedPosition)).selected = true;
            adapter1.notifyItemChanged(adapter1.selectedPosition);
            Object item = adapter1.getItem(adapter1.selectedPosition);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
            adapter1.listener.invoke(item);
        }

        return Unit.À;
    }
}
