/*
 * prompt carries no detail, so an implementation learns only that merging failed, not why.
 */
package com.rallevex.recgo

/**
 * The clip list's export handle (ClipListViewModel.exportClips, ExportTask): receives the merged
 * timeline's JSON, or prompt() when merging failed.
 */
interface ClipExportCallback {
    fun deliver(json: String)
    fun prompt()
}
