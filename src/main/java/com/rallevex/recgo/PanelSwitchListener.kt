package com.rallevex.recgo

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

/**
 * kind picks how target is cast: 0 a ViewPager, 1 a ViewPager2 (smooth scroll), any other value an
 * ITextPanel; a mismatched target throws ClassCastException on the first selection.
 */
class PanelSwitchListener(val kind: Int, val target: Any?) :
    BaseCallbackContract<EventSource> {

    override fun onSelect(tab: EventSource) {
        when (kind) {
            0 -> (target as ViewPager).currentItem = tab.index
            1 -> (target as ViewPager2).setCurrentItem(tab.index, true)
            else -> {
                val fragment = target as ITextPanel
                if (tab.key == "keyboard") {
                    fragment.inputView.requestFocus()
                    val input = fragment.inputView
                    // Requests the keyboard only when it is not already shown; flag 1 is
                    // SHOW_IMPLICIT.
                    if (!fragment.keyboardVisible) {
                        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(input, 1)
                    }
                    fragment.childFragmentManager.let {
                        it.beginTransaction().replace(R.id.editPanel, EditPanelFragment()).commit()
                    }
                } else {
                    // Any key other than "keyboard" or "fonts" opens the text style panel.
                    val st = if (tab.key == "fonts") FontPanelFragment() else TextStylePanel()
                    fragment.childFragmentManager.let {
                        it.beginTransaction().replace(R.id.editPanel, st).commit()
                    }
                    fragment.textChanged = fragment.hideSoftInput(fragment.inputView)
                }
            }
        }
    }
}
