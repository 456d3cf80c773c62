/*
 * Shows a text-style panel with two tabs, for text and stroke, in a ViewPager2 whose swiping is
 * disabled, so pages change only through the tabs. A chosen text colour is written into the parent
 * ITextPanel's source, and its parent page is then asked to apply the text item.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.View
import androidx.core.graphics.Insets
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TextStylePanel : BaseFilterPanel() {
    override fun getLayoutId(): Int = R.layout.panel_text_style
    override val isKeyboardAllowed: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        val vp = view.findViewById<ViewPager2>(R.id.viewpager)
        vp.offscreenPageLimit = 1
        vp.adapter = TabPagerAdapter2(this, 1)
        // Swiping is off, so only tab taps switch pages.
        vp.isUserInputEnabled = false
        TabLayoutMediator(tabs, vp, TabConfigurator(
            intArrayOf(R.string.player_text_style_text, R.string.player_text_style_text_stroke),
            1
        )).attach()
    }

    fun onTextColorSelected(color: Int) {
        // Throws ClassCastException when the parent fragment is not an ITextPanel.
        val panel = parentFragment as ITextPanel
        panel.source.textColor = color
        panel.parentPage.applyTextItem()
    }

    /**
     * Empty override, so this panel applies no insets.
     */
    override fun onApplyInsets(view: View, insets: Insets) {}
}
