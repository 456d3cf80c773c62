/*
 * A flow block that loads the sticker catalogue from bundled assets and emits it once as an
 * ArrayList of StickerType. The language tag is built from the first locale of the loader's
 * context. Only the tag zh-Hans reads the main sticker asset; every other language, including
 * traditional Chinese, reads the foreign asset. The JSON is parsed with the loader's Moshi
 * instance.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.os.Build
import android.text.TextUtils
import com.rallevex.player.ui.panel.sticker.StickerType
import java.io.BufferedReader
import java.io.InputStreamReader

class StickerSourceLoader(@JvmField val other: MediaLoader) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val mediaLoader = other
        val context = mediaLoader.mContext
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.locales.get(0)
        } else {
            context.resources.configuration.locale
        }
        val language = if (locale.language.lowercase() == "zh") {
            // A locale with a script keeps it, so zh with script Hans gives zh-Hans. Without a
            // script, the countries mo, hk and tw map to zh-Hant, and any other Chinese country
            // maps to zh-Hans. For example, zh_TW gives zh-Hant and zh_CN gives zh-Hans.
            if (!TextUtils.isEmpty(locale.script)) {
                "${locale.language.lowercase()}-${locale.script}"
            } else if (arrayOf("mo", "hk", "tw").contains(locale.country.lowercase())) {
                "zh-Hant"
            } else {
                "zh-Hans"
            }
        } else {
            locale.language.lowercase()
        }
        val inputStreamOpen = context.assets.open(
            if (language == "zh-Hans") "sticker/sticker_source_v2.json" else "sticker/sticker_source_foreign_v2.json"
        )
        val inputStreamReader = InputStreamReader(inputStreamOpen, Charsets.UTF_8)
        val json = BufferedReader(inputStreamReader, 8192).readText()
        val listType = Analytics3.newParameterizedType(List::class.java, StickerType::class.java)
        val arrayList = ArrayList<StickerType>()
        val moshi = mediaLoader.moshi
        // The !! throws if the JSON is the literal null. The parsed list is copied into a mutable
        // ArrayList before it is emitted.
        arrayList.addAll(moshi.adapter<List<StickerType>>(listType, emptySet(), null).fromJson(json)!!)
        collector.emit(arrayList)
    }
}
