/*
 * Builds the music category list: a fixed local entry first, then, only if the app's ad parameters
 * enable music, the categories parsed from the bundled music/types.json asset. For any language
 * other than Simplified Chinese, the first two parsed categories are dropped and known Chinese
 * names are replaced with localized strings. The list is emitted once to the collector.
 */
package com.rallevex.recgo

import android.os.Build
import android.text.TextUtils
import com.rallevex.player.ui.panel.music.MusicType
import com.squareup.moshi.Types
import kotlinx.coroutines.flow.FlowCollector
import java.util.Locale

class MusicTypeLoader(private val source: MediaLoader) {

    suspend fun loadTypes(collector: FlowCollector<List<MusicType>>) {
        val appContext = source.context
        val json = appContext.assets.open("music/types.json")
            .bufferedReader()
            .readText()
        val type = Types.newParameterizedType(List::class.java, MusicType::class.java)

        val local = appContext.getString(R.string.music_local)
        val items = mutableListOf(MusicType("local", local))

        // The asset must parse to a non-null list, or the !! throws.
        var remote: List<MusicType> = source.moshi.adapter<List<MusicType>>(type).fromJson(json)!!
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0]
        } else {
            appContext.resources.configuration.locale
        }
        // 如果不是简体中文则翻译名称
        val lang =
            if (locale.language.lowercase(Locale.ROOT) == "zh") {
                val country = locale.country
                if (!TextUtils.isEmpty(locale.script)) {
                    "${locale.language.lowercase(Locale.ROOT)}-${locale.script}"
                } else if (listOf("mo", "hk", "tw").contains(country.lowercase(Locale.ROOT))) {
                    "zh-Hant"
                } else "zh-Hans"
            } else {
                locale.language.lowercase(Locale.ROOT)
            }

        if (lang != "zh-Hans") {
            // subList needs at least two parsed entries and is a view of the parsed list; names
            // are then changed in place on those MusicType objects.
            remote = remote.subList(2, remote.size)
            remote.forEach {
                it.name = when (it.name) {
                    "卡点" -> appContext.getString(R.string.music_rhythm)
                    "学习" -> appContext.getString(R.string.music_learning)
                    "悬疑" -> appContext.getString(R.string.music_suspend)
                    "日系" -> appContext.getString(R.string.music_warm)
                    "欧美" -> appContext.getString(R.string.music_pop)
                    "沙雕" -> appContext.getString(R.string.music_funny)
                    "营销号" -> appContext.getString(R.string.music_business)
                    else -> it.name
                }
            }
        }

        // With music disabled only the local entry is emitted.
        if ((appContext.applicationContext as App).adParameters.musicEnable) {
            items += remote
        }

        collector.emit(items)
    }

}
