/*
 * Gives every editor bottom panel the same life cycle. The subclass supplies a layout and
 * overrides only the empty hooks it needs; this class fills the title, wires the buttons and
 * insets, and runs the close. Cancel goes through dismiss, which runs the panel's own step while
 * its views still exist and then starts the slide-out. Done goes through applyChanges.
 */
package com.rallevex.recgo

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * The base of the video editor's bottom panels (sticker, text, text style): inflates [getLayoutId],
 * wires the panel's cancel and done buttons (ClickHandler5 kinds 0 and 1) and slides the panel down
 * when it closes; at the end of the slide AnimatorCallbackListener (kind 2) calls [onPanelDismiss],
 * runs [pendingAction] and removes the panel. Insets reach [onApplyInsets] through BaseFragment.
 */
abstract class BaseFilterPanel : BaseFragment() {
    /** Runs once when the close animation ends. */
    @JvmField
    var pendingAction: Provider3? = null

    abstract fun getLayoutId(): Int

    /** The title shown in the panel's tv_title; 0 keeps the layout's own. */
    open fun getTitleResId(): Int = 0

    /** False for panels that show while the soft keyboard stays closed. */
    open val isKeyboardAllowed: Boolean
        get() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Zero leaves the layout's own text, and the safe call skips a layout without tv_title.
        if (getTitleResId() != 0) view.findViewById<TextView>(R.id.tv_title)?.setText(getTitleResId())
        view.findViewById<View>(R.id.btn_cancel)?.setOnClickListener(ClickHandler5(this, 0))
        view.findViewById<View>(R.id.btn_done)?.setOnClickListener(ClickHandler5(this, 1))
        // Taps on the panel's background must not reach the preview behind it.
        view.setOnClickListener { }
        // A view keeps one insets listener, so this replaces the one BaseFragment set in
        // super.onViewCreated; unlike that one, this one may consume the insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            onApplyInsets(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            // CONSUMED stops the dispatch at the panel, so its child views get no system-bar
            // insets; returning insets passes them on unchanged.
            if (consumesInsets()) WindowInsetsCompat.CONSUMED else insets
        }
    }

    /** Whether the panel keeps the system-bar insets from the views below it. */
    open fun consumesInsets(): Boolean = true

    /** The cancel button's step; the panel closes after it. */
    open fun onCancel() {}

    /** The done button's step. */
    open fun onDone() {}

    /** The text panels' done step. */
    open fun commitText() {}

    open fun onSkip() {}

    open fun hideKeyboard() {}

    /** Runs when the panel has slid out, before it is removed. */
    open fun onPanelDismiss() {}

    /** Cancel: the panel's own cancel step, then it closes. */
    fun dismiss() {
        // The panel's cancel step runs before the slide, while its views are still attached.
        onCancel()
        closePanel()
    }

    /** Done: the panel applies its changes. */
    fun applyChanges() {
        onDone()
        // applyChanges never calls closePanel, so a panel that should close on done must do so in
        // onDone or commitText.
        commitText()
    }

    /** Tells the editor that the panel changed the timeline, so it redraws. */
    fun notifyChanged() {
        (activity as? com.rallevex.player.ui.PreviewActivity)?.refreshEditor()
    }

    /** Slides the panel down by its own height over 200 ms; AnimatorCallbackListener removes it at the end. */
    open fun closePanel() {
        hideKeyboard()
        // Without a view there is no slide, so neither the removal at the slide's end nor
        // pendingAction happens through this call.
        val view = view ?: return
        // The slide always starts at zero offset and ends one height down: a 600 px panel moves
        // from 0 to 600 in 200 ms and ends fully off its own area.
        val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, view.height.toFloat()).setDuration(200)
        animator.addListener(AnimatorCallbackListener(2, this))
        animator.start()
    }
}
