/*
 * Reads the type's JSON asset and parses it with Moshi into a StickerList. Each sticker's
 * shouldDownload is set from whether the sticker manager already caches it, and the whole list is
 * emitted once.
 */
package com.rallevex.recgo

import com.rallevex.player.ui.panel.sticker.StickerList
import com.rallevex.player.ui.panel.sticker.StickerType
import kotlinx.coroutines.flow.FlowCollector

/**
 * StickerFragment's flow block: the stickers of one [type], read from the bundled asset
 * "sticker/sticker_<type name>.json" (a StickerList, as each music type has its music list), each
 * marked for download unless its file is already here.
 */
class StickerLoader(
    private val type: StickerType,
    private val loader: MediaLoader,
) : suspend (FlowCollector<Any?>) -> kotlin.Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // The reader is closed by use even if reading fails. A missing asset makes
        // AssetManager.open throw an IOException out of the flow.
        val json = loader.mContext.assets.open("sticker/sticker_${type.name}.json").bufferedReader().use { it.readText() }
        // Moshi returns null for a JSON null, and !! turns that into a NullPointerException rather
        // than an empty list.
        val items = loader.moshi.adapter(StickerList::class.java).fromJson(json)!!.stickers
        for (item in items) {
            item.shouldDownload = !loader.stickerManager.isCached(type, item.id)
        }
        collector.emit(items)
    }
}
