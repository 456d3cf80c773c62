package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter over the system media list. The caller fills a fresh MediaAdapterConfig before the
 * adapter keeps it, and each holder is built from its two providers.
 */
public final class SysMediaAdapter extends SimpleRecyclerAdapter {
  public final MediaAdapterConfig config;
  /**
   * -1 means no item is selected.
   */
  public int selectedPosition = -1;

  public SysMediaAdapter(ClickHandler2 configure) {
    super();
    MediaAdapterConfig mediaAdapterConfig = new MediaAdapterConfig();
    configure.invoke(mediaAdapterConfig);
    this.config = mediaAdapterConfig;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.item_sys_media;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder itemHolder = (ItemViewHolder) holder;
    Intrinsics.checkNotNullParameter(itemHolder, "holder");
    super.bindItem(itemHolder, position);
    // A new listener is set on every bind, so it replaces any listener left over from a recycled
    // view.
    itemHolder.itemView.setOnClickListener(new PositionClickListener(this, position, itemHolder, 2));
  }

  /**
   * Toggles the pick of the item at selectedPosition (the clicked row): a picked item is let go,
   * another one is picked when canSelect allows one more.
   */
  public final void handleClick() {
    int position = selectedPosition;
    if (position < 0 || position >= getItemCount()) {
      return;
    }
    Object item = ((ItemWrapper) getItem(position)).item;
    if (((Number) config.countProvider.invoke(item)).intValue() > 0) {
      config.onItemUnselected.invoke(item, position);
    } else if ((Boolean) config.canSelect.invoke()) {
      config.onItemSelected.invoke(item, position);
    }
    notifyItemChanged(position);
  }

  @Override
  public final ItemViewHolder createViewHolder(View view) {
    MediaAdapterConfig mediaAdapterConfig = config;
    return new MediaItemViewHolder(
      mediaAdapterConfig.countProvider,
      mediaAdapterConfig.selectedCountProvider,
      view
    );
  }
}
