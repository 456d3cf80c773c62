/*
 * Handles clicks in the resolution dialog. Type 0 only closes the dialog. Any other type reports
 * the selected option to the dialog's listener and then closes it.
 */
package com.rallevex.recgo

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ClickListener2(private val owner: ResolutionDialogFragment, private val type: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> owner.dismiss()
            else -> {
                val rv = owner.recyclerView.value!! as RecyclerView
                val adapter = rv.adapter as ResolutionAdapter
                val ls = adapter.currentList
                // The !! throws if no option is marked selected. An option at index 0, 1 or 2 of
                // the current list makes the listener's second argument true.
                val option = ls.firstOrNull { ((it as ItemWrapper).item as ResolutionOption).selected }!! as ItemWrapper
                // The first three options are reported as the preset ones
                owner.resolutionListener?.invoke(
                    option.item,
                    ((owner.recyclerView.value!! as RecyclerView).adapter as ResolutionAdapter).currentList.indexOf(option) <= 2
                )
                // The dialog still closes when no listener is set.
                owner.dismiss()
            }
        }
    }
}
