/*
 * Drives a text-editing panel that fills an EditText from a TextSource, shows three tabs and
 * follows the soft keyboard to lift, hide or close the panel. The source must be set before the
 * view is created, because onViewCreated reads it at once. onResume registers the global-layout
 * listener and onPause removes it, so keyboard tracking runs only while the panel is resumed.
 * keyboardVisible and textChanged are shared by onGlobalLayout, commitText and the keyboard
 * helpers.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayout
import com.rallevex.player.model.TextSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 文字编辑面板
 */
open class ITextPanel : BaseFilterPanel(),
    ViewTreeObserver.OnGlobalLayoutListener, TextPanel{

    /**
     * Set only by onGlobalLayout when it sees the keyboard open or close; while it is false,
     * hideSoftInput does nothing.
     */
    var keyboardVisible: Boolean = false

    /**
     * Set by commitText; on the next keyboard close, onGlobalLayout skips closing the panel and
     * resets this to false.
     */
    var textChanged: Boolean = false

    lateinit var input: EditText

    lateinit var tabs: TabLayout

    lateinit var source: TextSource

    var onDismiss: ((Boolean) -> Unit)? = null

    var dismissResult: Boolean = false

    final override fun getLayoutId(): Int {
        return R.layout.panel_text
    }

    /**
     * Throws ClassCastException if the hosting activity does not implement PanelControl.
     */
    val parentPage: PanelControl get() = requireActivity() as PanelControl

    /** The font store of the hosting editor: the image editor's view model, or the video editor's media context's. */
    val fontStore: FontStore
        get() = (requireActivity() as? DoodleEditActivity)?.getViewModel()
            ?: (requireActivity() as com.rallevex.player.ui.PreviewActivity).editorViewModel.videoLoader

    final override fun onApplyInsets(v: View, insets: Insets) {
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs are added in the order keyboard, fonts, style, so index 0 is the keyboard tab that
        // onGlobalLayout selects.
        val tabs = view.findViewById<TabLayout>(R.id.tabs)

        val tabITextKeyboard = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_tabitem, null)
        tabITextKeyboard.setupTab(
            R.string.player_text_keyboard,
            R.drawable.ic_player_keyboard
        )
        val tabITextStyle = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_tabitem, null)
        tabITextStyle.setupTab(
            R.string.player_text_style,
            R.drawable.ic_player_text_style
        )
        val tabITextFont = LayoutInflater.from(requireContext())
            .inflate(R.layout.layout_tabitem, null)
        tabITextFont.setupTab(
            R.string.player_text_font,
            R.drawable.ic_player_font
        )
        val tabKeyBoard = tabs.newTab()

        tabKeyBoard.customView = tabITextKeyboard

        tabKeyBoard.tag = "keyboard"
        tabs.addTab(tabKeyBoard)

        val tabFonts = tabs.newTab()


        tabFonts.customView = tabITextFont

        tabFonts.tag = "fonts"
        tabs.addTab(tabFonts)
        var tabStyle = tabs.newTab()


        tabStyle.customView = tabITextStyle

        tabStyle.tag = "style"
        tabs.addTab(tabStyle)
        tabs.addOnTabSelectedListener(PanelSwitchListener(2, this))
        this.tabs = tabs
        val editText = view.findViewById<EditText>(R.id.et_input)
        input = editText
        editText.setText(source.textContent)
        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(Color.parseColor("#363636"))
        gradientDrawable.setCornerRadius(DensityUtils.viewDpToPx(18, editText))
        editText.background = gradientDrawable
        editText.requestFocus()
        // The keyboard is requested only if the layout listener has not already seen it open.
        if (!keyboardVisible) {
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
        editText.addTextChangedListener(TextChangeWatcher(this, 1))
        view.findViewById<View>(R.id.btn_clear).setOnClickListener(ClearClickListener(view, 1))
        // An empty starting text (a new text) is applied at once, so its item is on the canvas
        // before the first keystroke.
        if (source.textContent.isEmpty()) {
            parentPage.applyTextItem()
        }
    }

    final override fun commitText() {
        // textChanged is set and the text copied into source before the keyboard hides, so the
        // keyboard-close branch of onGlobalLayout finds textChanged true and does not close the
        // panel a second time.
        closePanel()

        textChanged = true

        source.textContent = requireView().findViewById<EditText>(R.id.et_input).text.toString()
        hideSoftInput(input)
    }

    /**
     * The icon gets a 5 dp top margin, and the icon tint and label colour use the same colour
     * state list, so both follow the tab's selected state.
     */
    fun View.setupTab(title: Int, icon: Int) {
        findViewById<AppCompatImageView>(R.id.tab_icon).apply {
            setImageResource(icon)
            (layoutParams as LinearLayout.LayoutParams).setMargins(0, DensityUtils.viewDpToPx(5, this).toInt(), 0, 0)
            imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.color_text_tab)
        }
        findViewById<AppCompatTextView>(R.id.tab_lable).apply {
            setText(title)
            setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.color_text_tab))
        }
    }

    /**
     * Returns false without calling the input method while keyboardVisible is false; otherwise
     * returns the result of hideSoftInputFromWindow for the view's window token.
     */
    fun hideSoftInput(et_input: View): Boolean {
        return if (!keyboardVisible) {
            false
        } else {
            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(et_input.windowToken, 0)
        }
    }

    final override fun hideKeyboard() {
        hideSoftInput(input)
    }

    final override fun onPanelDismiss() {
        onDismiss?.invoke(dismissResult)
        // fontStore calls requireActivity, which throws once the panel is detached. Release runs
        // on Dispatchers.Default, off the main thread.
        if (activity != null) {
            val controller = fontStore
            controller.scope.launch(Dispatchers.Default) {
                cleanCacheFiles(controller)
            }
        }
    }

    final override fun onGlobalLayout() {
        // A gap between the decor view height and the visible frame bottom larger than the bottom
        // navigation-bar inset plus 100 px counts as an open keyboard: a 2400 px decor with a
        // frame bottom of 1500 gives 900, which is above 126 + 100 = 226.
        val r = Rect()

        val decorView = requireView()

        decorView.getWindowVisibleDisplayFrame(r)
        val navigationBarSize = ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        val heightDiff =
            requireActivity().window.decorView.height -
                    r.bottom
        val rootInvisibleHeight = (navigationBarSize?.bottom
            ?: 0) + 100
        // When the gap is small and the keyboard was not known to be open, nothing has changed and
        // the method returns early.
        val isKeyboardShow = if (heightDiff > rootInvisibleHeight) {
            true
        } else if (keyboardVisible) {
            false
        } else {
            return
        }
        if (isKeyboardShow) {
            if (!keyboardVisible) {
                keyboardVisible = true
                // On opening, the keyboard tab is selected, and if the tab row ends below the
                // visible frame the panel is shifted up by the overlap: a tab bottom of 1700
                // against a frame bottom of 1500 calls showPanel(-200).
                val tab = tabs.getTabAt(0)
                if (tab != null && !tab.isSelected) {
                    tab.select()
                }
                val rect = Rect()
                requireView().getWindowVisibleDisplayFrame(rect)
                val bottomWindowOn = rect.bottom
                tabs.getGlobalVisibleRect(rect)
                val bottomTabLayout = rect.bottom
                if (bottomTabLayout > bottomWindowOn) {
                    parentPage.showPanel(- (bottomTabLayout - bottomWindowOn))
                }
            }
        } else if (keyboardVisible) {
            // On closing, the panel is moved back, and if the text was not committed, closing the
            // keyboard also closes the panel.
            keyboardVisible = false
            parentPage.hidePanel()
            if (!textChanged) {
                hideKeyboard()
                closePanel()
            }
            textChanged = false
        }
    }

    final override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume; if the keyboard is open at pause, the panel is
        // hidden and closed.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

        if (keyboardVisible) {
            parentPage.hidePanel()
            closePanel()
        }
    }

    final override fun onResume() {
        super.onResume()
        view?.viewTreeObserver?.addOnGlobalLayoutListener(this)
    }
}
