/*
 * A font picker panel inside the text panel: a two-page ViewPager2 with tabs whose order follows
 * the app locale, and a selectFont that stores the chosen font on the parent text panel and
 * applies the text item again.
 */
package com.rallevex.recgo

import com.google.android.material.tabs.TabLayoutMediator
import android.os.Bundle
import android.view.View

import androidx.core.graphics.Insets
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.rallevex.player.ui.panel.text.font.Font

import java.io.File

class FontPanelFragment : BaseFilterPanel() {
    override fun getLayoutId(): Int {
        return R.layout.panel_text_font
    }

    override val isKeyboardAllowed: Boolean
        get() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)

        val viewPager = view.findViewById<ViewPager2>(R.id.viewpager)

        val currentLanguageCode = DensityUtils.getLocaleTag(requireContext())

        // The adapter flag and the tab label order come from the same zh-Hans check: for that tag
        // the Chinese label comes first, for every other tag the English one does.
        viewPager.setOffscreenPageLimit(1)
        viewPager.setAdapter(
            FontPagerAdapter(
                this,
                currentLanguageCode == "zh-Hans"
            )
        )
        TabLayoutMediator(
            tabs, viewPager, TabConfigurator(
                if (currentLanguageCode == "zh-Hans")
                    intArrayOf(
                        R.string.player_font_chinese,
                        R.string.player_font_english
                    )
                else intArrayOf(
                    R.string.player_font_english,
                    R.string.player_font_chinese
                ),
                0
            )
        ).attach()
    }

    fun selectFont(font: Font) {
        // The cast throws if the parent fragment is not an ITextPanel; the stored path is the
        // font's file resolved under fontStore.fontDir as an absolute path.
        val textPanel = parentFragment as ITextPanel
        textPanel.source.fontID = font.id
        textPanel.source.fontPath = (File(textPanel.fontStore.fontDir, font.file).absolutePath)
        textPanel.parentPage.applyTextItem()
    }

    override fun onApplyInsets(
        view: View,
        insets: Insets
    ) {
    }
}
