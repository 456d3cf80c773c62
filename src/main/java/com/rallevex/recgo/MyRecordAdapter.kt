/*
 * Pages MenuItem2 rows into native ad rows (viewType 1) or record rows (any other type), and
 * onCreateViewHolder picks the holder from the view type. isEditing is a plain field read only in
 * onBindViewHolder, so already bound rows change only after a rebind such as notifyDataSetChanged.
 * In edit mode each non-ad row gets its own click listener.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter

class MyRecordAdapter(callback: ValueCallback3) : PagingDataAdapter<MenuItem2,
        ItemViewHolder>(ItemDiffCallback4()) {

    // The callback (AdapterCallback type 6) fills the row callbacks in.
    val config = TrackSet().also { callback.invoke(it) }

    var isEditing = false // 是否处于编辑模式
    /**
     * peek avoids triggering a page load, and a null placeholder maps to type 0, the record
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = peek(position)
        return item?.viewType ?: 0
    }

    /**
     * A null item binds nothing, so the holder keeps whatever it showed before.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            if (holder is RecordItemHolder) {
                holder.selectionMode = isEditing // 设置选择模式
            }
            holder.bind(position, itemCount, item)

            if (item.viewType != 1) {
                if (isEditing) {
                    holder.let { itemView ->
                        itemView.itemView.setOnClickListener(
                            RecordClickListener(item, this, position, 4)
                        )
                    }
                } else {
                    // Holders are recycled, so a listener left over from edit mode must be
                    // removed.
                    holder.let { itemView -> itemView.itemView.setOnClickListener(null) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        if (viewType == 1) {
            // The cast throws if the application object is not App.
            val app = parent.context.applicationContext as App
            if (app.adParameters.nativeAdInMyRecordA) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record_native_ad_a, parent, false)
                return PageHolder(view, 2)
            } else {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record_native_ad_b, parent, false)
                return PageHolder(view, 3)
            }
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_record, parent, false)
            return RecordItemHolder(config, view)
        }
    }
}
