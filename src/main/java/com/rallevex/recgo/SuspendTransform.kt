package com.rallevex.recgo

class SuspendTransform(
    private val next: FlowCollector2,
    private val state: Any?,
    private val kind: Int,
) : FlowCollector2 {

    /**
     * kind selects the behavior: 1 runs a side effect then forwards the value, 0 maps media lists
     * to grid items, any other value wraps values with a running index.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val operation = state as suspend (Any?) -> Any?
                operation.invoke(value)
                next.emit(value)
            }

            0 -> {
                val viewModel = state as MediaViewModel
                val mediaItems = value as List<MediaInfo>
                // An empty list clears the album name to an empty string.
                viewModel.albumName.value = mediaItems.firstOrNull()?.albumName ?: ""
                val mutableMedia: MutableList<MediaInfo> =
                    mediaItems.toMutableList()
                if (viewModel.showCameraItem) {
                    // The camera placeholder is inserted first so it shows ahead of all media.
                    mutableMedia.add(0, MediaInfo(0L, "", "", MediaType2.CAMERA, 0L, 0L, 0L))
                }
                val results = mutableMedia.map { item ->
                    MediaGridItem(
                        mediaId = item.id,
                        uri = item.uri,
                        mediaType = item.mediaType,
                        albumId = 1920,
                        createTime = item.createTime,
                        duration = item.duration,
                        size = item.size
                    )
                }
                next.emit(results)
            }

            else -> {
                val counter = state as CounterRef
                val index = counter.value
                // The counter is read before incrementing, so indices start at the current count;
                // once it wraps past Int.MAX_VALUE it turns negative and emitting stops with an
                // exception.
                counter.value++
                if (index < 0) {
                    // overflow check
                    throw ArithmeticException("Index overflow has happened")
                }
                val item = IndexedValue(index, value)
                next.emit(item)
            }
        }
    }
}
