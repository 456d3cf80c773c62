/*
 * Emits the track list for one MusicType to a FlowCollector in a single emit. For type "local" it
 * queries MediaStore audio and turns each row into a Music with a formatted duration. For any
 * other type it parses a bundled JSON asset and marks each track with whether it still needs
 * downloading, checked against musicDirLazy.
 */
package com.rallevex.recgo

import android.content.ContentUris
import android.provider.MediaStore
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicList
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.flow.FlowCollector

class MusicLoader(
    val type: MusicType,
    val repository: MediaLoader
) {

    suspend fun loadMusics(collect: FlowCollector<List<Music>>) {
        if (type.id == "local") {
            // If the query throws or returns null, the list stays empty, and an empty list is
            // still emitted below.
            val infos = buildList {
                val mediaQuery = repository.textureLazy.value
                val projection = mediaQuery.projection
                val c = with(mediaQuery) {
                    runCatching {
                        context.contentResolver.query(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            Columns.SELECTION,
                            null,
                            Columns.SORT_ORDER
                        )
                    }.getOrNull()
                } ?: return@buildList

                // use closes the cursor even on failure. Columns are read by projection index: 0
                // is the row ID, 2 is the title and 3 is the duration in milliseconds. Index 1 is
                // not read here.
                c.use { cursor ->
                    while (cursor.moveToNext()) {
                        val uri = ContentUris.withAppendedId(
                            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(cursor.getColumnIndex(projection[0]))
                        ).toString()
                        val title = cursor.getString(cursor.getColumnIndex(projection[2]))
                        val duration = cursor.getLong(cursor.getColumnIndex(projection[3]))
                        add(
                            MusicInfo(
                                uri,
                                title,
                                duration
                            )
                        )
                    }
                }
            }

            // Duration example: 185000 ms gives 185000/60000 = 3 and 185 % 60 = 5, so "03:05".
            // Minutes are not wrapped, so 7200000 ms shows "120:00".
            collect.emit(infos.map {
                Music(
                    "",
                    it.name,
                    it.uri,
                    String.format("%02d:%02d", it.durationMillis / 60000, it.durationMillis / 1000 % 60),
                    shouldDownload = false
                )
            })
        } else {
            // A type id of "pop" opens "music/music_pop.json". A missing asset or a null parse
            // result throws to the caller.
            val fileName = "music/music_${type.id}.json"
            val input = repository.context.assets.open(fileName)
            val json = input.bufferedReader().readText()
            val musicList = repository.moshi.adapter(MusicList::class.java).fromJson(json)!!
            @Suppress("UNCHECKED_CAST")
            val items = musicList.musics as List<Music>
            for (it in items) {
                // Items are changed in place before the emit. shouldDownload is true when the
                // track is not yet available for this type.
                it.shouldDownload = !(repository.musicDirLazy.value.isMusicAvailable(type, it))
            }
            collect.emit(items)
        }
    }

    private object Columns {
        /**
         * Keeps rows flagged as music that last more than one second. SORT_ORDER lists the newest
         * additions first.
         */
        const val SELECTION = "is_music != 0 and duration > 1000"
        const val SORT_ORDER = MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC"
    }
}
