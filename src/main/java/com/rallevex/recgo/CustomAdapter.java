/*
 * A ListAdapter whose diff treats rows as the same only when they are the same object, and as
 * unchanged when they are equal. Each row's button tint shows whether its position matches
 * selectedPosition. Clicks go through the handler attached when the holder is created.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.jvm.functions.Function3;

/**
 * The language list: one item_language row a Pair2 of (language tag, shown name), the selected row
 * marked. A click on a row's button goes through DispatchingFunction kind 4, which moves the
 * selection and hands (item, position, ActionItem.CLICK) to listener.
 */
public final class CustomAdapter extends ListAdapter<Object, BindingViewHolder> {
    public final Function3 listener;
    public int selectedPosition;

    public CustomAdapter(int selectedPosition, Function3 listener) {
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                // Uses identity, not equality: a new Pair2 with the same values counts as a
                // different row, so it is removed and inserted rather than rebound.
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                return oldItem.equals(newItem);
            }
        });
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public Object getItem(int position) {
        // ListAdapter.getItem is protected; this override makes it public so callers outside the
        // adapter can read rows.
        return super.getItem(position);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ButtonTextBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_language, parent, false);
        BindingViewHolder holder = new BindingViewHolder(binding, null);
        // Attached once per holder rather than at every bind. The holder itself is passed, since
        // one holder shows different positions over time.
        ViewUtils.setClickListener(binding.button, new DispatchingFunction(holder, 4, this));
        return holder;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        holder.binding.text.setText((CharSequence) ((Pair2) getItem(position)).second);
        boolean selected = position == selectedPosition;
        // Only bound rows are recolored, so after selectedPosition changes, the old and new rows
        // must be rebound to show it.
        holder.binding.button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(selected ? "#FF4140" : "#BDBDBD")));
    }
}
