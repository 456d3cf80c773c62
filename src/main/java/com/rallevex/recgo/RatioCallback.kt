/*
 * Routes each callback call to an editor action chosen by the integer tag, casting the untyped
 * value to the type that action expects, so a value of the wrong type throws ClassCastException.
 * Tags 8, 9 and 10 open panels and wire their callbacks back to new instances of this class or
 * ImageEditAction on the same activity, which is how tags 3 to 7 and 12 are reached. Every path
 * returns Unit.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.graphics.Bitmap
import android.view.View
import com.google.android.material.button.MaterialButton
import com.rallevex.player.model.TextSource
import java.util.Objects

/**
 * Click and value callbacks of [DoodleEditActivity]; [tag] selects the action.
 */
class RatioCallback(private val ctrl: DoodleEditActivity, private val tag: Int) : ValueCallback3 {
    override fun invoke(value: Any?): Any {
        when (tag) {
            // Applies a picked crop aspect ratio, but only while the canvas is cropping; otherwise
            // the value is ignored.
            7 -> {
                val ratio = value as Float
                ctrl.mDoodleView.let { canvas ->
                    val b  = canvas.bitmap
                    val cr = canvas.cropRect
                    if (canvas.cropping) {
                        canvas.cropRatio = ratio
                        // cr is recomputed from the bitmap's width and height and the stored
                        // ratio, then the same rect and ratio are pushed into the overlay's touch
                        // helper so its handles match before the redraw.
                        DoodleView.computeCropRect(cr, b.width, b.height, canvas.cropRatio)
                        Objects.toString(cr)
                        canvas.cropOverlay.apply {
                            touchHelper.apply { rect.set(cr); aspectRatio = ratio; update() }
                        }
                        canvas.refresh()
                    }
                }
            }
            // Closes the editor; the button value is only cast.
            1 -> {
                (value as MaterialButton).run { ctrl.finish() }
            }
            6 -> { (value as ShapeType).run { ctrl.mDoodle.setShape(this) } }
            // Shows the close view, then starts CropBitmapTask only if no load is running; loading
            // is set first so repeated taps don't start a second task.
            0 -> { (value as View).run {
                ctrl.closeViewLazy.value.visibility = View.VISIBLE
                ctrl.mDoodle.apply { if (!loading) { loading = true; CropBitmapTask(this).execute() } }
            } }
            // Hides the soft keyboard of the first attached ITextPanel; if none is attached,
            // nothing happens.
            2 -> { (value as MaterialButton).run {
                val ui = ctrl
                ui.supportFragmentManager.fragments
                    .firstOrNull { it is ITextPanel }
                    ?.let { (it as ITextPanel).also { p ->
                        p.input.let { p.hideSoftInput(it) }
                    } }
            } }
            // Opens the ratio panel seeded with the current crop ratio; its third callback is tag
            // 7, so a picked ratio comes back here.
            8 -> {
                ctrl.run {
                    windowHeightDp = 173
                    val ratio = mDoodleView.cropRatio
                    openPanel(
                        panel = RatioPresenter(ratio).apply {
                            holder = RatioPresenter.Callbacks().also {
                                it.callbackA = ImageEditAction(this@run, 18)
                                it.callbackB = ImageEditAction(this@run, 19)
                                it.callbackC  = RatioCallback(this@run, 7)
                            }
                        },
                        onClose = ImageEditAction(this@run, 1)
                    )
                }
            }
            3 -> {
                val sizeF = value as Float
                ctrl.mDoodle.setSize(sizeF)
            }
            // Saves the current rotation in pendingRotation before opening the rotate panel, whose
            // callbacks go to ImageEditAction tags 20 to 23.
            11 -> {
                ctrl.run {
                    windowHeightDp = 173
                    pendingRotation = mDoodle.doodleRotation
                    mDoodle.mirrorX
                    val fragment = RotatePanelFragment().apply {
                        callbacks = ComponentContainer().also {
                            it.declaredDeps = ImageEditAction(this@run, 20)
                            it.setDeps = HandlerFactory(9)
                            it.providerDeps = ImageEditAction(this@run, 21)
                            it.holder = ImageEditAction(this@run, 22)
                            it.delegate = ImageEditAction(this@run, 23)
                        }
                    }
                    openPanel(fragment, null)
                }
            }
            // Plain colours arrive as Int and bitmap colours as Bitmap (tag 5); both are wrapped
            // in DoodleColor.
            4 -> {
                val color = value as Int
                ctrl.mDoodle.setColor(DoodleColor(color))
            }
            5 -> { (value as Bitmap).run { ctrl.mDoodle.setColor(DoodleColor(this)) } }
            // Opens the brush panel on the record_para preferences; its size, colour,
            // bitmap-colour and shape callbacks come back as tags 3, 4, 5 and 6, while undo calls
            // mDoodle.undo directly.
            9 -> {
                ctrl.run {
                    windowHeightDp = 264
                    openPanel(
                        // the brush keys (paintbrush_color/size) live in record_para, as the float brush's
                        panel = PaintbrushPanel(getSharedPreferences("record_para", 0)).apply {
                            callbackHolder = CallbackHolder().also {
                                // the close callback the panel's Done, Cancel and Back read
                                it.callback        = HandlerFactory(9)
                                it.onSelect        = ImageEditAction(this@run, 17)
                                it.sizeCallback    = RatioCallback(this@run, 3)
                                it.colorCallback   = RatioCallback(this@run, 4)
                                it.bitmapColorCallback = RatioCallback(this@run, 5)
                                it.shapeCallback   = RatioCallback(this@run, 6)
                                it.undo = Provider3 { this@run.mDoodle.undo() }
                            }
                        },
                        onClose = null
                    )
                }
            }
            // Starts a new empty TextSource, stores it on the activity and hands that same
            // instance to the text panel; dismissing the panel forwards its value to tag 12.
            10 -> {
                ctrl.run {
                    val src = TextSource("")
                    textSource = src
                    openTextEditor(null)
                    windowHeightDp = 350
                    val currentSource = textSource
                    openPanel(
                        panel = ITextPanel().apply {
                            source = currentSource
                            val dismissCallback = RatioCallback(this@run, 12)
                            onDismiss = { dismissCallback.invoke(it) }
                        },
                        onClose = ImageEditAction(this@run, 0)
                    )
                }
            }
            else -> {
                // Case 12: text panel closed; true when the text was confirmed
                val confirm = value as Boolean
                ctrl.run {
                    mTouchGestureListener.setSelectedItem(null)
                    // The current text item is made active when the text was confirmed or when the
                    // entered text is blank; the selection is cleared and edit mode is turned off
                    // either way.
                    if (confirm || ctrl.textSource.textContent.trim().length == 0) {
                        currentTextItem.let { mDoodle.setActiveText(it) }
                    }
                    mDoodleView.editMode = false
                }
            }
        }
        return Unit
    }
}
