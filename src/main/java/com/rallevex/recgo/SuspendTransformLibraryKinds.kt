/*
 * Turns each list of media emitted upstream into grid items for the media screen. Kind 0 takes a
 * MediaViewModel as state and a list of MediaInfo as value. It updates the view model's album name
 * and puts a camera placeholder first when showCameraItem is set. It then maps every entry to a
 * MediaGridItem and emits the whole list through next. Any other kind matches no branch and emits
 * nothing.
 */
package com.rallevex.recgo

// SuspendTransform kind 0, moved out verbatim: it needs MediaViewModel/MediaGridItem of another
// version, and its only constructor (SuspendBridge kind 0) is built only by
// LambdaDispatcherLibraryKinds.kt. Stays out of the build (P11 list).
suspend fun SuspendTransformLibraryKinds(next: FlowCollector2, state: Any?, value: Any?, kind: Int) {
        when (kind) {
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
                // The mapping keeps order one to one. For example, a list of 3 media with the
                // camera item shown gives 4 grid items, with the camera item first.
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

        }
}
