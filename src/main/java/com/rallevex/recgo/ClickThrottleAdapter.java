/*
 * Binds each sticker row from the list's current item: the holder's cover provider turns the item
 * and its position into a path, and the binder draws the row as selected only at currentPosition.
 * A new ClickListenerDispatcher of kind 6 is attached on every bind. ItemStateDiffCallback lets
 * ListAdapter diff each submitted list instead of redrawing it whole, and a selection change
 * redraws just the rows involved.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * The sticker grid of a sticker page (StickerFragment). A row click goes through
 * ClickListenerDispatcher kind 6, which drops clicks within 200 ms of the last one (lastClickTime),
 * moves the selection (updateSelection) and hands the sticker to adShowListener (AdShowListener
 * kind 6: select or download). coverCallback (ActionHandler2 kind 5) gives a sticker's local file
 * path, or "" while it is still downloading.
 */
public final class ClickThrottleAdapter extends ListAdapter<ItemState, StickerViewHolder> {

    @NotNull
    public final AdShowListener adShowListener;

    @NotNull
    public final ActionHandler2 coverCallback;

    /** Position of the selected sticker, -1 for none. */
    public int currentPosition;

    /** Time of the last accepted click, in ms. */
    public long lastClickTime;

    public ClickThrottleAdapter(int selectedPosition, @NotNull AdShowListener adShowListener, @NotNull ActionHandler2 coverCallback) {
        super(new ItemStateDiffCallback());
        this.currentPosition = selectedPosition;
        this.adShowListener = adShowListener;
        this.coverCallback = coverCallback;
    }

    /** The sticker at a position, for the click dispatcher outside this adapter. */
    @Override
    public final ItemState getItem(int position) {
        return super.getItem(position);
    }

    /** Selects a new position and redraws both the old and the new row. */
    public final void updateSelection(int position) {
        // The old position must be read before it is overwritten, or the previously selected row
        // would never be redrawn as unselected.
        int previous = this.currentPosition;
        this.currentPosition = position;
        // From -1 to 4 only row 4 is redrawn; from 2 to 4 rows 2 and 4 both are; selecting the
        // same row again notifies it twice.
        if (previous >= 0) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    @NotNull
    @Override
    public final StickerViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // gives the layout its parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view, this.adShowListener, this.coverCallback);
    }

    @Override
    public final void onBindViewHolder(@NotNull StickerViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ItemState item = getItem(position);
        // Asked on every bind, so a row's path reflects the item's state at the time it is
        // redrawn.
        String path = (String) holder.stickerCoverProvider.invoke(item, Integer.valueOf(position));
        holder.itemBinder.bind(holder, item, path, position == this.currentPosition);
        // The dispatcher gets the adapter and the holder rather than this position, and is
        // replaced each time a recycled holder is bound again.
        holder.itemView.setOnClickListener(new ClickListenerDispatcher(this, 6, holder));
    }
}
