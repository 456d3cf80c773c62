package com.rallevex.recgo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Holder of one music row (item_music); [onItemClick] gets the row position when "use" is tapped. */
class MusicViewHolder(itemView: View, @JvmField val onItemClick: ValueCallback3) : RecyclerView.ViewHolder(itemView)
