/*
 * Lists fonts in a RecyclerView for the current language and marks the font that the enclosing
 * text panel currently uses. The selected id comes from the grandparent fragment. The bottom
 * window inset goes to the item decoration.
 */
package com.rallevex.recgo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.recyclerview.widget.RecyclerView

class FontListFragment : BaseFragment() {

    val viewModel = LazyValue<FontStore>(DispatchLambda2(12, this))

    val itemDecoration = FontItemDecoration()

    /**
     * Chooses the "zh-Hans" list over "en"; it has to be set before onViewCreated, the only place
     * the list is fetched.
     */
    var isChineseLocale = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.page_font,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.recycler).apply {
            addItemDecoration(itemDecoration)
        }
        val adapter = FontAdapter(ActionHandler2(this, 1, recycler))
        // The parent must be a FontPanelFragment and its parent an ITextPanel, or these casts
        // throw ClassCastException.
        val selectedId =
            ((parentFragment as FontPanelFragment)
                    .parentFragment as ITextPanel)
                .source.fontID
        val fonts = (viewModel.value as FontStore).getFonts(if (isChineseLocale) "zh-Hans" else "en")
        // Writes selected on every font, so stale marks from an earlier visit are cleared and only
        // fonts whose id equals selectedId stay marked.
        fonts.forEach { font ->
            font.selected = font.id == selectedId
        }
        adapter.submitList(fonts)
        recycler.adapter = adapter
    }

    override fun onApplyInsets(v: View, insets: Insets) {
        // Stores the bottom inset in the decoration, which the recycler was given in
        // onViewCreated.
        itemDecoration.bottomInset = insets.bottom
    }
}
