/*
 * Exposes stored project previews as a paged flow of media items, cached in the view model's scope
 * so later collectors reuse the loaded pages.
 */
package com.rallevex.recgo.edit.ui.media.project

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.rallevex.recgo.AppRepository
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.gn
import kotlinx.coroutines.flow.map

class ProjectMediaViewModel(application: Application,
                            private val repository: AppRepository
): AppViewModel(application){

    /**
     * Pages of 20 previews come from the project DAO, and each becomes a MediaItem of type 3 with
     * its id, path and duration.
     */
    val medias = gn.É(Pager(PagingConfig(pageSize = 20, prefetchDistance = 20)) {
        repository.projectDao.projectPreviews()
    }.flow.map { pagingData->
        pagingData.map { project ->
            MediaItem(project.id, project.path, project.duration,
                type = 3)
        }
    }).cachedIn(viewModelScope)
}
