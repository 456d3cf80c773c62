package com.rallevex.recgo

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The project list's paging sources: a new [ProjectPagingSource] each time the list reloads. */
class ProjectPagingSourceFactory(private val viewModel: MyProjectViewModel) : () -> PagingSource<Int, ProjectEntity> {
    override fun invoke(): PagingSource<Int, ProjectEntity> = ProjectPagingSource(viewModel.repository)
}

/** Pages of [ProjectRepository.page] by offset; a change of the `project` table invalidates it. */
class ProjectPagingSource(private val repository: ProjectRepository) : PagingSource<Int, ProjectEntity>() {
    private val observer = object : InvalidationTracker.Observer("project") {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    init {
        repository.database.invalidationTracker.addWeakObserver(observer)
        registerInvalidatedCallback { repository.database.invalidationTracker.removeObserver(observer) }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProjectEntity> {
        val offset = params.key ?: 0
        val items = withContext(Dispatchers.IO) { repository.page(params.loadSize, offset) }
        return LoadResult.Page(
            data = items,
            prevKey = if (offset == 0) null else maxOf(0, offset - params.loadSize),
            nextKey = if (items.size < params.loadSize) null else offset + items.size,
        )
    }

    override fun getRefreshKey(state: PagingState<Int, ProjectEntity>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
