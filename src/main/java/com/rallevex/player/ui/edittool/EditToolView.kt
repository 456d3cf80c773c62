/*
 * Toolbar of edit actions, made of a RecyclerView of tool items and a back button that are both
 * built lazily and added in init. editMode selects what refreshMenu shows. refreshMenu sets the
 * list's size, shows or hides the back button, submits the actions through showTools, then runs
 * the matching runnable on stateListener. showTools marks actions whose id is in newActions as new
 * and chooses item widths, adding a decoration and start margin when items would not fit.
 * setVideoMode switches between video and photo modes and records the previous mode on modeStack
 * only when the stack is empty.
 */
package com.rallevex.player.ui.edittool

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.rallevex.recgo.AppRuntimeException
import com.rallevex.recgo.ClickActionListener
import com.rallevex.recgo.DensityUtils
import com.rallevex.recgo.EditAction
import com.rallevex.recgo.EditActionCallbacks
import com.rallevex.recgo.EditActionGetter
import com.rallevex.recgo.EditActionListener
import com.rallevex.recgo.EditMode
import com.rallevex.recgo.EditToolItemFactory
import com.rallevex.recgo.LazyValue
import com.rallevex.recgo.R
import com.rallevex.recgo.ToolsDecoration
import com.rallevex.recgo.ValueCallback3
import java.util.LinkedList

class EditToolView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * The view is created on first access of backButton or tools; init touches both, so they exist
     * once construction ends.
     */
    private val backButtonLazy = LazyValue<MaterialButton>(EditToolItemFactory(context, this, 0))
    private val backButton: MaterialButton get() = backButtonLazy.value as MaterialButton
    private val toolsLazy = LazyValue<RecyclerView>(EditToolItemFactory(context, this, 1))
    private val tools: RecyclerView get() = toolsLazy.value as RecyclerView
    @JvmField var editMode = EditMode.MAIN
    /**
     * setVideoMode pushes the mode it starts from here, but only while the stack is empty.
     */
    @JvmField val modeStack = LinkedList<EditMode>()
    var editActionGetter = EditActionGetter()
    @JvmField var stateListener: EditActionCallbacks? = null
    /**
     * Ids of actions to flag as new; changing it has no visible effect until showTools or
     * updateNewActionFlags runs.
     */
    var newActions: Set<Int> = mutableSetOf()

    companion object {
        const val DEFAULT_STATE = 0
    }

    init {
        // addView gives a child default FrameLayout layout params when it has none, which the
        // FrameLayout.LayoutParams casts below depend on.
        addView(tools)
        addView(backButton)
        // Index 19 selects the back-button handler of the shared listener class.
        backButton.setOnClickListener(ClickActionListener(19, this))
        val tp = tools.layoutParams
        tp.height = ViewGroup.LayoutParams.MATCH_PARENT
        tp.width = ViewGroup.LayoutParams.MATCH_PARENT
        (tp as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        tools.layoutParams = tp
        (tools.adapter as EditActionListener).itemWidth = resources.displayMetrics.widthPixels / 5
        val bp = backButton.layoutParams as FrameLayout.LayoutParams
        bp.marginStart = DensityUtils.viewDpToPx(8, this).toInt()
        bp.height = DensityUtils.viewDpToPx(44, this).toInt()
        bp.width = DensityUtils.viewDpToPx(26, this).toInt()
        bp.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        backButton.layoutParams = bp
        // Hidden at first; refreshMenu shows it for every ordinal except 0.
        backButton.visibility = View.GONE
    }

    /**
     * Property initializers and init blocks run in declaration order, so this is still null while
     * init runs; init must not call showTools or refreshMenu.
     */
    private val toolsDecoration = ToolsDecoration(this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The menu is built only on attach, so an editMode set before attaching takes effect here.
        refreshMenu()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A listener set before a later re-attach must be set again, since detaching drops it.
        stateListener = null
    }

    fun setStateChangeListener(callback: ValueCallback3) {
        // The caller fills the new callbacks holder through invoke before it is stored, replacing
        // any earlier listener.
        stateListener = EditActionCallbacks().also { callback.invoke(it) }
    }

    /**
     * true selects VIDEO_EDIT and false PHOTO_EDIT; asking for the current mode returns without a
     * refresh.
     */
    fun setVideoMode(mode: Boolean) {
        val newMode = if (mode) EditMode.VIDEO_EDIT else EditMode.PHOTO_EDIT
        if (editMode == newMode) {
            return
        }
        // Only the first switch pushes, e.g. MAIN to VIDEO_EDIT to PHOTO_EDIT leaves just MAIN on
        // the stack.
        if (modeStack.isEmpty()) {
            modeStack.push(editMode)
        }
        editMode = newMode
        refreshMenu()
    }

    /**
     * Reapplies newActions to the list already shown. The items are changed in place, so no new
     * list is diffed and a full notifyDataSetChanged redraws them.
     */
    fun updateNewActionFlags() {
        tools.adapter?.let {
            (it as EditActionListener).apply {
                currentList.forEach { action ->
                    action.isNew = newActions.indexOf(action.id) != -1
                }
            }
            it.notifyDataSetChanged()
        }
    }

    fun showTools(newState: List<EditAction>) {
        newState.forEach {
            // indexOf on the set returns -1 when the id is absent.
            it.isNew = newActions.indexOf(it.id) != -1
        }
        (tools.adapter as EditActionListener).submitList(newState)
        // This branch depends on back-button visibility, so refreshMenu must set visibility before
        // calling showTools.
        if (backButton.visibility == View.VISIBLE) {
            // A single action gets 64 dp and any other count gets 56 dp per item.
            val itemWidthPx = DensityUtils.viewDpToPx(if (newState.size == 1) 64 else 56, this)
            (tools.adapter as EditActionListener).itemWidth = itemWidthPx.toInt()
            // Checks whether the items overflow the screen minus 40 dp, e.g. at density 3 on 1080
            // px, 3 items need 504 px against 960 px and fit, while 6 items need 1008 px and do
            // not.
            if (newState.size * itemWidthPx > resources.displayMetrics.widthPixels - DensityUtils.viewDpToPx(40, this)) {
                val lp = tools.layoutParams as FrameLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.marginStart = DensityUtils.viewDpToPx(28, this).toInt()
                tools.layoutParams = lp
                // When the items overflow, the list spans the parent, starts 28 dp in and gains
                // toolsDecoration.
                tools.addItemDecoration(toolsDecoration)
            } else {
                val lp = tools.layoutParams as FrameLayout.LayoutParams
                lp.marginStart = 0
                tools.layoutParams = lp
                tools.removeItemDecoration(toolsDecoration)
            }
        } else {
            // With no back button the items share the screen width equally, e.g. 6 actions on 1080
            // px get 180 px each.
            tools.removeItemDecoration(toolsDecoration)
            val itemWidth = resources.displayMetrics.widthPixels / newState.size
            (tools.adapter as EditActionListener).itemWidth = itemWidth
            val lp = tools.layoutParams as FrameLayout.LayoutParams
            lp.marginStart = 0
            tools.layoutParams = lp
        }
    }

    fun refreshMenu() {
        // Branches follow the declaration order of EditMode.
        when (editMode.ordinal) {
            // Main menu: full screen width, centered, back button hidden and six top-level
            // actions.
            0 -> {
                val tp = tools.layoutParams
                tp.height = ViewGroup.LayoutParams.MATCH_PARENT
                tp.width = resources.displayMetrics.widthPixels
                (tp as FrameLayout.LayoutParams).gravity = Gravity.CENTER
                tools.layoutParams = tp
                backButton.visibility = View.GONE
                showTools(listOf(
                        EditAction(1, R.drawable.ic_player_edit, R.string.player_edit),
                        EditAction(2, R.drawable.ic_player_pip, R.string.player_pip),
                        EditAction(3, R.drawable.ic_player_aspect_ratio, R.string.player_aspect_ratio),
                        EditAction(4, R.drawable.ic_player_audio, R.string.player_audio),
                        EditAction(5, R.drawable.ic_player_subtitles, R.string.player_subtitles),
                        EditAction(6, R.drawable.ic_player_sticker, R.string.player_sticker)))
            }
            1 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                // The list width is item count times 56 dp, e.g. 3 actions at density 3 give 504
                // px.
                listOf(
                        EditAction(11, R.drawable.ic_player_volume, R.string.player_volume),
                        EditAction(12, R.drawable.ic_player_filter, R.string.player_filter),
                        EditAction(13, R.drawable.ic_player_rotation, R.string.player_rotation)
                ).let { state ->
                    tools.layoutParams = tools.layoutParams.apply {
                        width = (DensityUtils.viewDpToPx(56, this@EditToolView) * state.size).toInt()
                    }
                    showTools(state)
                }
            }
            // In this and the later branches the width multiplier is written out and equals the
            // number of actions passed to showTools.
            2 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 2).toInt()
                }
                showTools(listOf(
                        EditAction(12, R.drawable.ic_player_filter, R.string.player_filter),
                        EditAction(13, R.drawable.ic_player_rotation, R.string.player_rotation)))
            }
            3 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 1).toInt()
                }
                showTools(listOf(EditAction(41, R.drawable.ic_player_record, R.string.player_record)))
            }
            // Ordinals 4, 6, 8 and 10 use the second-layer back icon; the other sub-menus use the
            // first-layer one.
            4 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_second_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 2).toInt()
                }
                showTools(listOf(
                        EditAction(11, R.drawable.ic_player_volume, R.string.player_volume),
                        EditAction(81, R.drawable.ic_player_delete, R.string.player_delete)))
            }
            5 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 1).toInt()
                }
                showTools(listOf(EditAction(21, R.drawable.ic_player_music, R.string.player_music)))
            }
            6 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_second_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 2).toInt()
                }
                showTools(listOf(
                        EditAction(11, R.drawable.ic_player_volume, R.string.player_volume),
                        EditAction(81, R.drawable.ic_player_delete, R.string.player_delete)))
            }
            7 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    // The only sub-menu sized at 64 dp, matching the 64 dp item width showTools
                    // gives a single action.
                    width = (DensityUtils.viewDpToPx(64, this@EditToolView) * 1).toInt()
                }
                showTools(listOf(EditAction(31, R.drawable.ic_player_add_subtitles, R.string.player_add_subtitles)))
            }
            8 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_second_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 3).toInt()
                }
                showTools(listOf(
                        EditAction(32, R.drawable.ic_player_edit_subtitles, R.string.player_edit),
                        EditAction(82, R.drawable.ic_player_copy, R.string.player_copy),
                        EditAction(81, R.drawable.ic_player_delete, R.string.player_delete)))
            }
            9 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_first_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 2).toInt()
                }
                showTools(listOf(
                        EditAction(51, R.drawable.ic_sticker_add, R.string.player_sticker),
                        EditAction(52, R.drawable.ic_sticker_local_add, R.string.player_sticker_image)))
            }
            10 -> {
                backButton.visibility = View.VISIBLE
                backButton.setIconResource(R.drawable.ic_player_back_second_layer)
                tools.layoutParams = tools.layoutParams.apply {
                    width = (DensityUtils.viewDpToPx(56, this@EditToolView) * 2).toInt()
                }
                showTools(listOf(
                        EditAction(82, R.drawable.ic_player_copy, R.string.player_copy),
                        EditAction(81, R.drawable.ic_player_delete, R.string.player_delete)))
            }
            else -> throw AppRuntimeException()
        }
        // Runs after the list is shown; only ordinals 0, 3, 5, 7 and 9 have callbacks, and a null
        // listener or runnable is skipped.
        when (editMode.ordinal) {
            0 -> stateListener?.mainRunnable?.invoke()
            3 -> stateListener?.firstRunnable?.invoke()
            5 -> stateListener?.secondRunnable?.invoke()
            7 -> stateListener?.thirdRunnable?.invoke()
            9 -> stateListener?.fourthRunnable?.invoke()
        }
    }

}
