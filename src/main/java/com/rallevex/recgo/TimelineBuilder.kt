package com.rallevex.recgo

import kotlinx.coroutines.Dispatchers
import com.rallevex.player.model.Clip
import com.rallevex.player.model.MediaSource
import com.rallevex.player.model.SourceType
import com.rallevex.player.model.Timeline

/**
 * Builds a single-clip [Timeline] for [item], serializes it to JSON and hands the
 * JSON to [callback] through [DeliverStringLambda]. Does nothing if no record exists for the item.
 */
class TimelineBuilder(
    val viewModel: CompressViewModel,
    val item: MenuItem2,
    val callback: ValueCallback3
) : suspend (kotlinx.coroutines.CoroutineScope) -> kotlin.Unit {

    /** Launched by CompressViewModel.deleteRecord on the IO dispatcher. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = build()

    suspend fun build() {
        // With no stored record, the callback is never invoked.
        val record = viewModel.repository.findById(item.id) ?: return
        val timeline = Timeline()
        // Paths starting with "content" are content-provider URIs; anything else is a file.
        val source = if (item.filePath.startsWith("content")) {
            MediaSource(SourceType.CONTENT_PROVIDER, item.filePath)
        } else {
            MediaSource(SourceType.FILE, item.filePath)
        }
        // Duration, width and height come from the stored record, not from the item.
        timeline.appendVideoClip(
            Clip(
                source,
                0L,
                0L,
                0L,
                record.durationUs,
                width = record.width,
                height = record.height,
            )
        )
        // Serialize only after the clip is appended, so the JSON contains it.
        val json = viewModel.moshi.adapter(Timeline::class.java).toJson(timeline)
        // The callback receives the JSON on the immediate dispatcher.
        CoroutineLauncher.withContextSafe(Dispatchers.Main.immediate, DeliverStringLambda(callback, json, null))
    }
}
