/*
 * Binds each Music to a row and keeps selectedPosition in step with the item whose selecting flag
 * is set. setItems finds the selected item before handing the list to ListAdapter, which diffs it
 * with MusicDiffCallback. Because holders are recycled between items, every bind sets the row's
 * text, colour, progress and both click listeners again.
 */
package com.rallevex.recgo

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.rallevex.player.ui.panel.music.Music

/**
 * The music rows of one category. Tapping a row selects it (ClickListenerDispatcher kind 1), the
 * row's "use" button puts it on the timeline (ClickActionListener kind 28, then LambdaDispatcher
 * kind 24); both end in [adListener] with the music, its position and whether to use it.
 */
@Suppress("UNCHECKED_CAST")
class MusicListAdapter(@JvmField val adListener: AdShowListener) :
    ListAdapter<Music, MusicViewHolder>(MusicDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<Music>) {

    /** The selected row, -1 when none. */
    @JvmField
    var selectedPosition = -1

    fun setItems(items: List<Music>) {
        // indexOfFirst gives -1 when no item is selecting.
        selectedPosition = items.indexOfFirst { it.selecting }
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_music, parent, false)
        // Each holder gets, as its onItemClick, a LambdaDispatcher of kind 24 over this adapter.
        return MusicViewHolder(view, LambdaDispatcher(24, this))
    }

    override fun onBindViewHolder(holder: MusicViewHolder, position: Int) {
        val music = getItem(position)
        // As in the other pickers, binding a selected row records its position.
        if (music.selecting) selectedPosition = position
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.tv_name).text = music.name
        itemView.findViewById<TextView>(R.id.tv_duration).text = music.formattedDuration
        itemView.setBackgroundColor(Color.parseColor(if (music.selecting) "#33FF4140" else "#00000000"))
        // A download in progress shows its share; a music that still needs downloading shows an
        // empty bar until it is tapped.
        val progress = itemView.findViewById<ProgressBar>(R.id.progress_download)
        // The bar shows while a download still has to start, or while progress lies within
        // 0.0001..0.9999. For example, 0.5 shows the bar, while 0 and 1 hide it unless
        // shouldDownload is set.
        progress.visibility = if (music.shouldDownload || music.downloagProgress in 0.0001f..0.9999f) View.VISIBLE else View.GONE
        // Truncates to a whole percent: 0.456 gives 45.
        progress.progress = (music.downloagProgress * 100).toInt()
        val use = itemView.findViewById<View>(R.id.btn_use)
        // The use button appears only on the selected row, and only when its file needs no
        // download.
        use.visibility = if (music.selecting && !music.shouldDownload) View.VISIBLE else View.GONE
        use.setOnClickListener(ClickActionListener(28, holder))
        itemView.setOnClickListener(ClickListenerDispatcher(this, 1, holder))
    }
}
