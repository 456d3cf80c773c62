/*
 * Backs a project list with a lazily built pager of project previews, wrapped by
 * ApplicationFlowCollectorHolder and cached in viewModelScope, plus in-memory item and selection
 * lists. Copying a project and resetting the "ad_path" row run as fire-and-forget coroutines on
 * the IO dispatcher.
 */
package com.rallevex.recgo.edit.ui.video.project

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.rallevex.recgo.ApplicationFlowCollectorHolder
import com.rallevex.recgo.ProjectRepository
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.ProjectEntity
import com.rallevex.recgo.ProjectItem
import com.rallevex.recgo.DispatchLambda2
import com.rallevex.recgo.data.ProjectPreview
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class MyProjectViewModel(
    application: Application,
    val repository: ProjectRepository,
    val moshi: Moshi
) :
    AppViewModel(application) {

    /**
     * Lazy, so the pager is built on first access; cachedIn then shares one paging stream among
     * collectors.
     */
    val pager by lazy {
        Pager(
            config = PagingConfig(pageSize = 20, initialLoadSize = 20),
            pagingSourceFactory = DispatchLambda2(22, this) as () -> PagingSource<Int, ProjectPreview>
        ).flow.let { ApplicationFlowCollectorHolder(it, application, 0) as Flow<PagingData<ProjectItem>> }.cachedIn(viewModelScope)
    }
    val items: MutableList<ProjectItem> = mutableListOf()
    /** The projects ticked in the list's manage mode (ProjectMenuAction 2/3, deleted by 9). */
    @JvmField val selectedProjects = ArrayList<ProjectItem>()

    /**
     * Counts the in-memory items list, not what the pager has loaded.
     */
    fun getItemCount(): Int {
        return items.size
    }

    /** Stores a copy of [project] as the newest project (ProjectActionCallback 1). */
    fun copy(project: ProjectItem) {
        // The launch is not awaited, so the caller gets no result or error from the copy.
        viewModelScope.launch(Dispatchers.IO) { repository.copy(project.projectId) }
    }

    fun updateAd() {
        viewModelScope.launch(Dispatchers.IO) {
            // Replace the "ad_path" entry with a fresh one
            repository.dao.deleteByPath("ad_path")
            repository.insert(
                ProjectEntity(0, "", 4097873982000L, 0L, "ad_path", "", "", 0, false, 0L)
            )
        }
    }
}
