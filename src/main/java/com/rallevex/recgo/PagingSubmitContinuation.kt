/*
 * Hands a paging snapshot to the project list's adapter and suspends inside submitData.
 */
package com.rallevex.recgo

import androidx.paging.PagingData

suspend fun ProjectListFragment.submitPagingData(data: PagingData<ProjectItem>) {
    (binding.recyclerView.adapter as ProjectListAdapter).submitData(data)
}
