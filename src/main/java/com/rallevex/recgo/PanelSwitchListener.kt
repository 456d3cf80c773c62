/*
 * Reacts to tab selection, with kind choosing how target is used. Kinds 0 and 1 move a ViewPager
 * or ViewPager2 to the tab's position, the latter with smooth scrolling. Any other kind treats
 * target as an ITextPanel and swaps the fragment in its editPanel container according to the tab's
 * tag.
 */
package com.rallevex.recgo

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

class PanelSwitchListener(val kind: Int, val target: Any?) :
    TabLayout.OnTabSelectedListener {

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        when (kind) {
            0 -> (target as ViewPager).currentItem = tab.position
            1 -> (target as ViewPager2).setCurrentItem(tab.position, true)
            else -> {
                val fragment = target as ITextPanel
                // The keyboard tab focuses the input and requests the soft keyboard only while
                // keyboardVisible is false; any other tag hides it and stores hideSoftInput's
                // result in textChanged.
                if (tab.tag == "keyboard") {
                    fragment.input.requestFocus()
                    val input = fragment.input
                    if (!fragment.keyboardVisible) {
                        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(input, 1)
                    }
                    fragment.childFragmentManager.let {
                        it.beginTransaction().replace(R.id.editPanel, EditPanelFragment()).commit()
                    }
                } else {
                    val st = if (tab.tag == "fonts") FontPanelFragment() else TextStylePanel()
                    fragment.childFragmentManager.let {
                        it.beginTransaction().replace(R.id.editPanel, st).commit()
                    }
                    fragment.textChanged = fragment.hideSoftInput(fragment.input)
                }
            }
        }
    }
}
