/*
 * Lists six ratios in a horizontal list without item animations and marks the one equal to
 * current.aspectRatio as selected. Done closes the panel before notifying the listener. Dismissal
 * drops the listener, so later cancel or done calls do nothing.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallevex.player.model.BackgroundCanvasParams

/**
 * The video editor's aspect-ratio panel. A tapped ratio (LambdaDispatcher kind 6) goes into
 * [current] and is previewed through [listener] without being recorded; done records the change
 * from [original] as one undoable action, cancel shows [original] again. Ratio 0 keeps the first
 * clip's own ratio.
 */
class AspectRatioFragment : BaseFilterPanel() {
    var original = BackgroundCanvasParams()
    var current = BackgroundCanvasParams()
    var listener: PreviewActionHandler? = null

    override fun getLayoutId(): Int = R.layout.panel_aspect_ratio

    override fun getTitleResId(): Int = R.string.player_aspect_ratio

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val items = listOf(
            AspectRatioItem(0f, R.drawable.ic_ratio_source, R.string.aspect_ratop_source),
            AspectRatioItem(1f, R.drawable.ic_ratio_1_1, R.string.aspect_ratop_1_1),
            AspectRatioItem(3f / 4f, R.drawable.ic_ratio_3_4, R.string.aspect_ratop_3_4),
            AspectRatioItem(4f / 3f, R.drawable.ic_ratio_4_3, R.string.aspect_ratop_4_3),
            AspectRatioItem(9f / 16f, R.drawable.ic_ratio_9_16, R.string.aspect_ratop_9_16),
            AspectRatioItem(16f / 9f, R.drawable.ic_ratio_16_9, R.string.aspect_ratop_16_9),
        )
        // Float equality is exact: 3f / 4f matches a current ratio of 0.75f computed the same way,
        // while 0.7501f selects nothing, and with no match no item is marked.
        items.firstOrNull { it.aspectRatio == current.aspectRatio }?.selected = true
        val recycler = view.findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        recycler.itemAnimator = null
        val adapter = AspectRatioAdapter(LambdaDispatcher(6, this))
        adapter.submitList(items)
        recycler.adapter = adapter
    }

    override fun onCancel() {
        // The arguments are the shown params, a copy of original and false, so the preview returns
        // to original without being recorded.
        listener?.invoke(current, original.copy(), false)
    }

    override fun onDone() {
        closePanel()
        // The arguments are original, a copy of current and true, giving the listener the start
        // and end of the one recorded change.
        listener?.invoke(original, current.copy(), true)
    }

    override fun onPanelDismiss() {
        listener = null
    }
}
