/*
 * Pages project rows into a RecyclerView. Rows with view type 1 are native ad slots, and all
 * others are project records. The ThemeColors filled by the constructor's action go to every
 * record holder. isEditMode is copied into record holders only when they bind.
 */
package com.rallevex.recgo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

class ProjectListAdapter(
    action: ProjectMenuAction
) : PagingDataAdapter<ProjectItem, RecyclerView.ViewHolder>(ProjectDiffCallback()) {

    val config: ThemeColors
    /**
     * Changing this affects only rows bound afterwards, so visible rows need a rebind to pick it
     * up.
     */
    var isEditMode = false

    /**
     * config is complete before any holder is created, because action fills it during
     * construction.
     */
    init {
        val colors = ThemeColors()
        action.invoke(colors)
        config = colors
    }

    override fun getItemViewType(position: Int): Int {
        // A null placeholder item from paging falls back to type 0, which uses the record layout.
        return getItem(position)?.viewType ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder types made in onCreateViewHolder must implement ItemViewHolder, or this cast
        // throws.
        holder as ItemViewHolder
        getItem(position)?.let {
            if (holder is RecordViewHolder) {
                holder.selectionMode = isEditMode
            }
            holder.bind(position, itemCount, it)
            // view type 1 is the native ad slot
            if (it.viewType != 1) {
                // The position is captured at bind time, and the 3 is passed through unchanged to
                // ItemClickListener.
                holder.itemView.setOnClickListener(ItemClickListener(it, this, position, 3))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val app = parent.context.applicationContext as App
            // The app's adParameters flag selects layout A with holder argument 0, or layout B
            // with holder argument 1.
            if (app.adParameters.nativeAdInMyProjectA) {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_project_native_ad_a, parent, false)
                PageHolder(view, 0)
            } else {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_project_native_ad_b, parent, false)
                PageHolder(view, 1)
            }
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_project, parent, false)
            RecordViewHolder(config, view)
        }
    }
}
