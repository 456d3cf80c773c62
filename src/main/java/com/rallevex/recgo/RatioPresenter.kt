/*
 * Builds one row per entry of a fixed ratio list and reports the tapped entry through
 * LambdaDispatcher. The constructor ratio marks the button that starts out selected, and each tap
 * leaves exactly one button selected. With holder or a callback unset, cancel and done only close
 * the panel.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton

/**
 * The image editor's crop-ratio panel (RatioCallback kind 8). A tapped ratio goes through
 * LambdaDispatcher kind 11 to [holder]'s callbackC; cancel runs callbackA, done callbackB, and either then
 * closes the panel (the editor's closePanel), as the other panels' own buttons do.
 */
class RatioPresenter(private val ratio: Float = 0f) : Fragment() {

    /** The editor's callbacks: A restores the crop, B applies it, C takes a new ratio. */
    class Callbacks {
        @JvmField var callbackA: Provider3? = null
        @JvmField var callbackB: Provider3? = null
        @JvmField var callbackC: ValueCallback3? = null
    }

    /**
     * This is read on every click rather than captured, so assigning it after the view is built
     * still takes effect.
     */
    @JvmField var holder: Callbacks? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.image_edit_panel_ratio, container, false)
        // requireActivity is cast to DoodleEditActivity, so this panel must be shown inside that
        // activity, or a click throws ClassCastException.
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { holder?.callbackA?.invoke(); (requireActivity() as DoodleEditActivity).closePanel(this) }
        view.findViewById<View>(R.id.btn_done).setOnClickListener { holder?.callbackB?.invoke(); (requireActivity() as DoodleEditActivity).closePanel(this) }
        val list = view.findViewById<LinearLayout>(R.id.ratio_list)
        val listener = LambdaDispatcher(11, this)
        val buttons = ArrayList<MaterialButton>()
        for (item in ITEMS) {
            val row = inflater.inflate(R.layout.item_aspect_ratio, list, false)
            val button = row.findViewById<MaterialButton>(R.id.btn_ratio)
            button.setIconResource(item.iconRes)
            row.findViewById<TextView>(R.id.tv_ratio).text = item.label
            // Uses exact float equality: the default 0f selects the first entry, and a ratio not
            // in ITEMS leaves no button selected at first.
            button.isSelected = item.ratio == ratio
            buttons.add(button)
            row.setOnClickListener {
                // Clears every button except the tapped one. buttons is complete before any click
                // can run, because all rows are added before the view is returned.
                buttons.forEach { b -> b.isSelected = b === button }
                listener.invoke(item)
            }
            list.addView(row)
        }
        return view
    }

    companion object {
        private val ITEMS = listOf(
            RatioItem(R.drawable.ic_image_edit_ratio_original, "原始", 0f),
            RatioItem(R.drawable.ic_image_edit_ratio_1_1, "1:1", 1f),
            RatioItem(R.drawable.ic_image_edit_ratio_1_2, "1:2", 1f / 2f),
            RatioItem(R.drawable.ic_image_edit_ratio_2_3, "2:3", 2f / 3f),
            RatioItem(R.drawable.ic_image_edit_ratio_3_2, "3:2", 3f / 2f),
            RatioItem(R.drawable.ic_image_edit_ratio_3_4, "3:4", 3f / 4f),
            RatioItem(R.drawable.ic_image_edit_ratio_4_3, "4:3", 4f / 3f),
            RatioItem(R.drawable.ic_image_edit_ratio_4_5, "4:5", 4f / 5f),
            RatioItem(R.drawable.ic_image_edit_ratio_5_4, "5:4", 5f / 4f),
            RatioItem(R.drawable.ic_image_edit_ratio_9_16, "9:16", 9f / 16f),
            RatioItem(R.drawable.ic_image_edit_ratio_16_9, "16:9", 16f / 9f)
        )
    }
}
