/*
 * Shows the picked clips in a recycler strip, with one data-bound cell per clip. submit() copies
 * the given list and redraws every cell. The delete button only asks the view model to remove the
 * clip, so the strip changes when the next list is submitted.
 */
package com.rallevex.recgo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The media picker's strip of picked clips (MediaActivity's recycler_view), in the order they were
 * picked: each cell (item_selected_media) shows a clip's cover and, for a video, its length; its
 * delete button lets the clip go through the activity's ClipListViewModel.
 */
public final class SelectedMediaAdapter extends RecyclerView.Adapter<SelectedMediaAdapter.Holder> {
    public final ClipListViewModel viewModel;
    public List<MediaItem2> items = new ArrayList<>();

    public SelectedMediaAdapter(ClipListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /** The picked clips changed (ClipListViewModel.clips). */
    public void submit(List<MediaItem2> picked) {
        // Copying means later changes to the caller's list do not alter what the strip shows until
        // the next submit. notifyDataSetChanged redraws all cells, with no per-item diff.
        items = new ArrayList<>(picked);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_selected_media, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MediaItem2 item = items.get(position);
        DeleteItemBinding binding = holder.binding;
        binding.item = item;
        // invalidateAll followed by executePendingBindings makes the binding apply the new item
        // now, before the reused cell is drawn, rather than on a later frame.
        binding.invalidateAll();
        binding.executePendingBindings();
        // Durations are microseconds, shown as MediaViewHolder shows them; images (type 4) have none.
        binding.tvDuration.setVisibility(item.mediaType == 4 ? View.GONE : View.VISIBLE);
        // For example, 125,000,000 µs gives 125000000 / 60000000 = 2 minutes and 125 % 60 = 5
        // seconds, so "02:05". Minutes are not capped, so 3,700 s shows "61:40". The text is set
        // even when the view is hidden for an image.
        binding.tvDuration.setText(String.format("%02d:%02d", item.duration / 60000000L, item.duration / 1000000L % 60L));
        // The lambda captures this position's item, and every bind replaces the listener, so a
        // reused cell's button removes the clip it currently shows.
        binding.btnDelete.setOnClickListener(v -> viewModel.removeMedia(item));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final DeleteItemBinding binding;

        public Holder(DeleteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
