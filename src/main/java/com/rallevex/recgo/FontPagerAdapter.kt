/*
 * Builds a fresh FontListFragment for each of the two pages and sets its language flag from the
 * page position.
 */
package com.rallevex.recgo

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two font pages of FontPanelFragment: the Chinese fonts and the English fonts, the Chinese
 * page first when [chineseFirst] (the tab titles follow the same order).
 */
class FontPagerAdapter(fragment: Fragment, private val chineseFirst: Boolean) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        FontListFragment().apply { isChineseLocale = (position == 0) == chineseFirst }
}
