/*
 * Loads the category list off the main thread once the view exists, then builds the tabs on the
 * main thread; the work is tied to the view's lifecycle. The same MediaLoader serves applyMusic,
 * which resolves the local path of the chosen music.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The editor's music panel: a tab per music category (LambdaDispatcher kind 25 builds them once
 * MusicTypeLoader has the list), each a MusicListFragment. A used music goes to [callback]
 * (PreviewCallback kind 12 adds it as an audio clip at the playhead) and the panel closes.
 */
class MusicPanel : BaseFilterPanel() {
    var callback: ValueCallback3? = null

    /** The editor's media context (DispatchLambda2 kind 21). */
    val mediaLoaderLazy = LazyValue<MediaLoader>(DispatchLambda2(21, this))

    override fun getLayoutId(): Int = R.layout.panel_music

    override fun getTitleResId(): Int = R.string.player_music

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The media loader is resolved on the calling thread before the coroutine is launched.
        val loader = MusicTypeLoader(mediaLoaderLazy.value)
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loader.loadTypes(FlowCollector { types ->
                withContext(Dispatchers.Main) { LambdaDispatcher(25, this@MusicPanel).invoke(types) }
            })
        }
    }

    /**
     * A tapped row only selects the music; with [use] the music, whose file is now on the device,
     * is handed on and the panel closes. Returns whether the music was taken.
     */
    fun applyMusic(type: MusicType, music: Music, use: Boolean): Boolean {
        if (!use) {
            return true
        }
        val loader = mediaLoaderLazy.value
        // The path is set before the callback runs, so the receiver gets a music that already has
        // its file.
        music.filePath = loader.getMusicPath(type, music)
        closePanel()
        // callback may be null. In that case the panel still closes and true is returned.
        callback?.invoke(music)
        return true
    }
}
