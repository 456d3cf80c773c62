/*
 * Sticker-picking panel that observes sticker data loaded through a MediaLoader and reports
 * cancel, done and each chosen sticker to an optional listener as StickerAction events. Closing
 * the panel restarts playback in the hosting PreviewActivity before the base class closes it.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.lifecycle.asLiveData
import com.google.android.material.button.MaterialButton
import com.rallevex.player.ui.PreviewActivity
import com.rallevex.player.ui.panel.sticker.StickerType
import kotlin.coroutines.EmptyCoroutineContext

class StickerPanelFragment : BaseFilterPanel() {
    val viewModel: LazyValue<MediaLoader> =
        LazyValue(FrameTicker(7,this));
    var listener: PreviewActionHandler? = null

    override
    fun getLayoutId(): Int = R.layout.panel_sticker

    override
    fun getTitleResId(): Int = R.string.player_sticker_add

    override
    fun onCancel() {
        listener?.invoke(StickerAction.CANCEL, null, null)
    }

    override
    /**
     * closePanel runs before DONE is sent, so the listener is called after playback has been
     * restarted.
     */
    fun onDone() {
        closePanel()
        listener?.invoke(StickerAction.DONE, null, null)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView()
            .findViewById<MaterialButton>(R.id.btn_more)
            ?.setOnClickListener(ClickListener(11,this))
        viewModel
            .value
            .let {
                // The loader is wrapped as a MediaSource2 of case 2, which runs
                // StickerSourceLoader as a flow block. asLiveData collects that flow while the
                // LiveData has an active observer, and values go to UiCallbacks through
                // LiveDataObserver.
                MediaSource2(2, StickerSourceLoader(it))
            }
            .asLiveData(EmptyCoroutineContext)
            .observe(viewLifecycleOwner, LiveDataObserver(UiCallbacks(3,this),12))
    }

    override
    fun onApplyInsets(
        rootView: View,
        insets: Insets
    ) {
        val cancelButton = rootView.findViewById<View>(R.id.btn_cancel)
        val params = cancelButton.layoutParams as ViewGroup.MarginLayoutParams
        // The cancel button's bottom margin is replaced with the bottom inset, not added to it.
        params.bottomMargin = insets.bottom
        cancelButton.layoutParams = params
    }

    override
    fun onSkip() {

    }

    override
    /**
     * requireActivity throws if the fragment is not attached, and the cast fails unless the host
     * is a PreviewActivity.
     */
    fun closePanel() {
        (requireActivity() as PreviewActivity).startPlayback()
        super.closePanel()
    }

    fun onStickerSelected(
        type: StickerType,
        sticker: ItemState
    ): Boolean {
        // Returns false without resolving anything when the fragment is detached; otherwise it
        // returns true even when no listener is set.
        activity ?: return false
        // The file's path (the first component of the resolved pair; the second is its file name)
        // is passed on as the origin, cast to String?, together with type.key.
        viewModel
            .value
            .stickerManager
            .resolveFile(
                type,
                sticker.id,
                false
            )
            .first
            .let { origin ->
                listener?.invoke(StickerAction.SELECT, origin as String?, type.name)
            }
        return true
    }

}
