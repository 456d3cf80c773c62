package com.rallevex.recgo

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The project page of the media picker (PagedMediaViewModel): each saved project as a [MediaItem2]
 * of media type 3 (project), its video and its duration in µs. [kind] is the first commit's switch
 * value; 1, the project page, is the only one built.
 */
class MappedFlow(upstream: Flow<PagingData<ProjectEntity>>, val kind: Int) :
    Flow<PagingData<MediaItem2>> by upstream.map({ data ->
        data.map { MediaItem2(it.id, it.videoUri ?: "", it.durationUs, 3, 0, 0, 48) }
    })
