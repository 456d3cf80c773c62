package com.rallevex.recgo

import androidx.paging.PagingData
import androidx.paging.map
import com.rallevex.recgo.data.ProjectPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The project page of the media picker (PagedMediaViewModel): each saved project mapped through
 * [PagingTransformB] (its id, cover path and duration, media type 3). [kind] is the first commit's
 * switch value; 1, the project page, is the only one built.
 */
class MappedFlow(upstream: Flow<PagingData<ProjectPreview>>, val kind: Int) :
    Flow<PagingData<MediaItem2>> by upstream.map({ data ->
        @Suppress("UNCHECKED_CAST")
        data.map(PagingTransformB(2, null) as suspend (ProjectPreview) -> MediaItem2)
    })
