/*
 * DiffUtil rules for project rows. A row's identity is projectId plus viewType, so rows of
 * different types that share an id stay distinct. Content equality uses ProjectItem's equals.
 */
package com.rallevex.recgo

import kotlin.Unit
import androidx.recyclerview.widget.DiffUtil

/** Tells ProjectListAdapter's pages apart: the same project (and row type) is the same row. */
class ProjectDiffCallback : DiffUtil.ItemCallback<ProjectItem>() {
    override fun areItemsTheSame(oldItem: ProjectItem, newItem: ProjectItem): Boolean =
        oldItem.projectId == newItem.projectId && oldItem.viewType == newItem.viewType

    override fun areContentsTheSame(oldItem: ProjectItem, newItem: ProjectItem): Boolean = oldItem == newItem
}
