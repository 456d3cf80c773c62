/*
 * Exposes the user's saved recordings to the UI and turns one of them into an editing project.
 * recordsPager streams pages of repository rows, each wrapped as a RecordItem, and the view-model
 * scope keeps those pages alive across collectors. recordExists checks a record's path before it
 * is used. editRecord builds a single-clip Timeline from the stored row and hands its JSON back on
 * the main thread. updateAd replaces the "ad_path" row in the DAO.
 */
package com.rallevex.recgo.edit.ui.video.record

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import com.rallevex.player.model.Clip
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline
import com.rallevex.recgo.App
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.RecordEntity
import com.rallevex.recgo.RecordItem
import com.rallevex.recgo.RecordPagingSource
import com.rallevex.recgo.RecordRepository
import com.rallevex.recgo.og1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class MyRecordViewModel(
    application: Application,
    private val repository: RecordRepository,
    private var moshi: og1,
) : AppViewModel(application) {

    /**
     * The pager is built on first access. Because of cachedIn, collecting it again, for example
     * after a configuration change, reuses the pages already loaded instead of querying again.
     * Each page holds 20 rows, and the first load also asks for 20.
     */
    val recordsPager by lazy {
        Pager(
            PagingConfig(
                pageSize = 20,
                initialLoadSize = 20
            )
        ) {
            // The pager runs this factory each time it needs a fresh source, such as after
            // invalidation, so a new instance is returned on every call.
            RecordPagingSource(repository)
        }.flow
            .map { pagingData -> pagingData.map { entity -> RecordItem(entity, application) } }
            .cachedIn(viewModelScope)
    }

    val records = mutableListOf<RecordItem>()

    fun recordExists(record: RecordItem): Boolean {
        // A path beginning with "content" is treated as a content-provider URI and probed by
        // opening it read-only. Any failure, including a null descriptor that makes the !! throw
        // inside runCatching, yields false. Any other path is checked as a plain file.
        return if (record.path.startsWith("content")) {
            runCatching {
                val contentResolver = getApplication<App>().contentResolver
                val fileDescriptor =
                    contentResolver.openFileDescriptor(Uri.parse(record.path), "r")
                // use closes the descriptor straight after the probe succeeds.
                fileDescriptor!!.use { true }
            }.getOrNull() ?: false
        } else {
            File(record.path).exists()
        }
    }

    fun editRecord(record: RecordItem, callback: (String) -> Unit) {
        // The DAO read and the serialization run off the main thread.
        viewModelScope.launch(Dispatchers.Default) {
            val playerRecord = repository.dao.getById(record.id)
            val timeline = Timeline()
            // The same "content" prefix rule as recordExists chooses between a content-provider
            // source and a file source.
            val source = if (record.path.startsWith("content")) {
                MediaSource(SourceType.CONTENT_PROVIDER, record.path)
            } else {
                MediaSource(SourceType.FILE, record.path)
            }
            val clip = Clip(
                source = source,
                startTime = 0L,
                endTime = 0L,
                timelineStart = 0L,
                duration = playerRecord.duration,
                width = playerRecord.width,
                height = playerRecord.height,
            )
            timeline.appendVideoClip(clip)
            val json = moshi.À(Timeline::class.java).toJson(timeline)
            // The callback runs on Main.immediate, so it may touch views directly.
            withContext(Dispatchers.Main.immediate) {
                callback(json)
            }
        }
    }

    fun getRecordCount(): Int {
        return records.size
    }

    fun updateAd() {
        viewModelScope.launch(Dispatchers.Default) {
            repository.dao.deleteByName("ad_path")
            // Ad placeholder row with a creation time far in the future
            repository.dao.insert(
                RecordEntity(0, "ad_path", "", 0, 0, 0L, 4097873982000L, 0L)
            )
        }
    }
}
