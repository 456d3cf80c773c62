/*
 * Shows transitions in a RecyclerView list diffed by ItemDiffCallback5. Each row gets an animated
 * preview, a name and a rounded background whose colour marks the selected entry. Binding records
 * the selected row's position and gives each row a click handler built from this adapter and that
 * position; the handler is what reaches listener.
 */
package com.rallevex.recgo;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.player.ui.widget.transition.TransitionImageView;

/**
 * The transition panel's list: a moving preview and the name of each transition. A click selects
 * the transition (ItemClickAction, default mode) and hands it to listener; selectedPosition stays
 * -1 until a selected item has been bound or clicked.
 */
public final class TransitionAdapter extends ListAdapter<Transition2, RecyclerView.ViewHolder> {
    public final ValueCallback3 listener;
    public int selectedPosition = -1;

    public TransitionAdapter(ValueCallback3 listener) {
        super(new ItemDiffCallback5());
        this.listener = listener;
    }

    /** The transition at a position, for the click handler outside this adapter. */
    @Override
    public final Transition2 getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transition, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough; the row's
        // views are looked up by id on every bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Transition2 transition = getItem(position);
        TransitionImageView preview = holder.itemView.findViewById(R.id.iv_transition);
        preview.setupTransition(transition);
        TextView name = holder.itemView.findViewById(R.id.tv_transition_name);
        name.setText(transition.nameRes);
        // The selected transition gets a red background, all others dark grey.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor(transition.selected ? "#FF4140" : "#242424"));
        background.setCornerRadius(DensityUtils.viewDpToPx(6, holder.itemView));
        holder.itemView.setBackground(background);
        // Only a selected item writes selectedPosition, and binding an unselected one never clears
        // it, so the value stays on the last selected row that was bound.
        if (transition.selected) {
            selectedPosition = position;
        }
        // The handler is rebuilt on every bind, so it always carries the position from the latest
        // bind of this row.
        holder.itemView.setOnClickListener(new ItemClickAction(this, position, 7));
    }
}
