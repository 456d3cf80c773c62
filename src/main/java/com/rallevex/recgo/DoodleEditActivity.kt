/*
 * Hosts an image editor: the image named by the intent is loaded into a DoodleView that fills the
 * bottom panel, with undo, redo, tool buttons and text items on top of it. Tool panels are
 * fragments placed in panelContainer. openPanel, closePanel, showPanel and hidePanel animate the
 * bottom panel's bottom margin and the content's translationY to make room for them. openPanel and
 * closePanel share transitionCounter, so a newer transition makes an older running one cancel
 * itself. openTextEditor copies a tapped text item into textSource, and applyTextItem writes
 * textSource back to that item or to a new one.
 */
package com.rallevex.recgo

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.view.doOnLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.safedk.android.analytics.brandsafety.DetectTouchUtils
import com.rallevex.player.model.TextSource

abstract class DoodleEditActivity : BaseActivity(), PanelControl {
    lateinit var mDoodleView: DoodleView
    val bottomBarLazy = lazy { findViewById<View>(R.id.bottomBar) }
    lateinit var mTouchGestureListener: TouchGestureListener
    val belowStatusBarView =
        lazy { findViewById<View>(R.id.viewBottomStatusBar) }
    /**
     * Set in onCreate to the same DoodleView as mDoodleView. Both stay unset when the bitmap is
     * null and the activity finishes.
     */
    lateinit var mDoodle: DoodleView
    private val sheetContainerView = lazy { findViewById<View>(R.id.panelContainer) }
    private val panelHeaderView = lazy { findViewById<View>(R.id.panelHeader) }
    private val doneButtonLazy = lazy { findViewById<MaterialButton>(R.id.btnDone) }
    private val confirmButtonLazy =
        lazy { findViewById<MaterialButton>(R.id.btnSubmit) }
    val panelBackgroundView = lazy { findViewById<View>(R.id.viewBackGround) }
    val undoViewLazy = lazy {
        findViewById<View>(R.id.btnUndo)
    }
     val redoViewLazy = lazy {
        findViewById<View>(R.id.btnRedo)
    }
    @JvmField
    var currentTextItem: TextDoodleItem? = null

    private val toolbarView =
        lazy { findViewById<View>(R.id.toolbar) }
    val contentView =
        lazy { findViewById<View>(R.id.content) }
    val bottomPanelLazy =
        lazy { findViewById<FrameLayout>(R.id.bottomPanel) }
    val closeViewLazy =
        lazy { findViewById<View>(R.id.btnClose) }

    private val strokeLazy =
        lazy { findViewById<SeekBar>(R.id.sbStroke) }
    /**
     * First read in onCreate, on the main thread. A null result makes onCreate show a toast and
     * finish.
     */
    val bitmapLazy =
        lazy { MediaStoreIO.loadBitmapFromMediaStoreUri(this, getMediaUri()) }
    /**
     * Created only once, by rotateDoodle, on its first call.
     */
    lateinit var mRotateAnimator: ValueAnimator
    @JvmField var pendingRotation = ZERO_VALUE
    var isSheetOpen = false
    /**
     * Window height in dp: a 1600 px decor view at density 2.0 gives 800. It stays 0 until the
     * status-bar view's first layout, and every panel height below is computed from it.
     */
    var windowHeightDp = 0
    /**
     * Text size in dp for a new text item, used by applyTextItem.
     */
    private val textSizeOffset = 25
    var textSource = TextSource("")
    /**
     * Bumped by openPanel and closePanel. Each of their animators keeps the value it started with
     * and cancels itself once the counter has moved on.
     */
    var transitionCounter = 0
    var isAnimating = false
        private set

    fun getConfirmButton(): MaterialButton = confirmButtonLazy.value

    /**
     * The image to edit, from the "path" extra the album and the image preview put in: a content
     * uri as it is, anything else as a file path.
     */
    fun getMediaUri(): android.net.Uri {
        // A missing extra gives an empty path, which becomes a file uri.
        val path = intent.getStringExtra("path") ?: ""
        return if (path.startsWith("content")) android.net.Uri.parse(path) else android.net.Uri.fromFile(java.io.File(path))
    }

    abstract fun onFontPathChanged(fontPath: String)

    /** The font list the text panel shows. */
    abstract fun getViewModel(): FontStore

    /** Told when the font list could not be loaded. */
    abstract fun showNetworkError(code: Int)
    fun getBottomPanel(): FrameLayout = bottomPanelLazy.value

    /**
     * With no current item, a new one is created at the view's centre, selected and put in edit
     * mode. Otherwise the current item takes every textSource field and the view redraws.
     */
    override fun applyTextItem() {
        val item = currentTextItem
        if (item == null) {
            // Size is 25 dp plus 0.5, e.g. 75.5 at density 3.0. x is half of
            // centerWidth/centerScale offset by the crop rect: width 1000, scale 2 and left 50
            // give 1000 / 2 / 2 + 50 = 300, and y is derived the same way. Only text, size and
            // colour come from textSource here; stroke and font fields are copied on a later apply
            // to this item.
            val textItem = TextDoodleItem(
                controller = mDoodle,
                text = textSource.textContent,
                size = 0.5f + textSizeOffset * resources.displayMetrics.density,
                color = DoodleColor(textSource.textColor),
                x = mDoodleView.centerWidth / mDoodleView.centerScale / 2 + mDoodleView.cropRect.left,
                y = mDoodleView.centerHeight / mDoodleView.centerScale / 2 + mDoodleView.cropRect.top
            )
            currentTextItem = textItem
            mDoodle.addItem(textItem)
            // Selecting the new item lets the following gestures move and edit it.
            mTouchGestureListener.setSelectedItem(currentTextItem)
            mDoodleView.setEditMode(true)
        } else {
            item.text = textSource.textContent
            item.color = DoodleColor(textSource.textColor)
            item.strokeColor = textSource.strokeColor
            item.strokeWidth = textSource.strokeWidth
            item.fontId = textSource.fontID
            // The item's fontPath setter also reloads its typeface
            item.fontPath = textSource.fontPath
            mDoodle.refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBarAppearance(
            this,
            false,
            false
        )
        setContentView(R.layout.activity_image_edit)

        makeViewBelowStatusBar(belowStatusBarView.value)
        makeViewBelowStatusBar(getConfirmButton())

        // Header, Done and Confirm all use findFragmentById with !!, so each needs a panel
        // fragment in panelContainer and throws without one.
        ViewUtils.setClickListener(panelHeaderView.value) {
            closePanel(supportFragmentManager.findFragmentById(R.id.panelContainer)!!)
        }

        ViewUtils.setClickListener(doneButtonLazy.value) {
            closePanel(supportFragmentManager.findFragmentById(R.id.panelContainer)!!)
            // The panel is closed before the item is applied, so the closing animation starts even
            // if applying fails. With no text item (another panel) none is added.
            if (currentTextItem != null) applyTextItem()
        }

        // Unlike Done, always applies, which creates a new text item when none is pending.
        ViewUtils.setClickListener(getConfirmButton()) {
            closePanel(supportFragmentManager.findFragmentById(R.id.panelContainer)!!)
            applyTextItem()
        }
        // Only animates the panel back. The fragment stays in place.
        ViewUtils.setClickListener(panelBackgroundView.value) {
            hidePanel()
        }
        ViewUtils.setClickListener(undoViewLazy.value) {
            mDoodle.undo()
        }
        ViewUtils.setClickListener(redoViewLazy.value) {
            mDoodle.redo()
        }
        // The tool buttons (ImageEditAction's lookups) run RatioCallback's actions: save, close, crop ratio, brush, text, rotate;
        // a tap on the strip between them opens the text panel as the Text button does (openTextEditor sets the TEXT pen).
        ViewUtils.setClickListener(toolbarView.value, RatioCallback(this, 10))
        ViewUtils.setClickListener(findViewById(R.id.btn_export), RatioCallback(this, 0))
        ViewUtils.setClickListener(closeViewLazy.value, RatioCallback(this, 1))
        ViewUtils.setClickListener(findViewById(R.id.btn_crop), RatioCallback(this, 8))
        ViewUtils.setClickListener(findViewById(R.id.btn_paintbrush), RatioCallback(this, 9))
        ViewUtils.setClickListener(findViewById(R.id.btn_text), RatioCallback(this, 10))
        ViewUtils.setClickListener(findViewById(R.id.btn_rotate), RatioCallback(this, 11))
        // A null bitmap ends the activity. The doodle fields stay unset, so nothing after this may
        // touch them.
        if (bitmapLazy.value == null) {
            ToastHelper.show(R.string.toast_file_deleted)
            finish()
        } else {
            val bmp = bitmapLazy.value!!
            // The crop callback reads mDoodle only when it runs, after mDoodle is assigned below.
            mDoodleView = DoodleView(
                this,
                bmp
            ) { newRect -> mDoodle.cropRect = newRect }
            mDoodle = mDoodleView
            mTouchGestureListener = TouchGestureListener(mDoodleView) { newRect ->
                mDoodle.clipCircle(newRect)
            }
            // A tapped text opens the text editor, a text left empty is taken off.
            mTouchGestureListener.selectionListener = ComponentWrapper(7, this)

            mDoodleView.setDefaultTouchDetector(
                DoodleTouchDetector(applicationContext, mTouchGestureListener)
            )
            mDoodle.setIsDrawableOutside(true)
            // -1 is MATCH_PARENT for width and height, so the doodle view fills the bottom panel.
            getBottomPanel().addView(mDoodleView, -1, -1)
            // Zoom stays between a quarter and ten times the base scale.
            mDoodle.setDoodleMinScale(0.25f)
            mDoodle.setDoodleMaxScale(10f)
        }
        // Measured after layout, because the decor view has no height yet during onCreate.
        belowStatusBarView.value.doOnLayout {
            windowHeightDp = (window.decorView.height / resources.displayMetrics.density).toInt()
        }

    }

    companion object {
        const val ZERO_VALUE = 0

        /**
         * Animates doodleRotation from its current value to the target in 250 ms through integer
         * steps, e.g. 0 to 90. A call made while a rotation is running is dropped, not queued.
         */
        @JvmStatic
        fun rotateDoodle(u: DoodleEditActivity, i: Int) {
            // Tạo animator một lần
            if (!u::mRotateAnimator.isInitialized) {
                u.mRotateAnimator = ValueAnimator().apply {
                    addUpdateListener {
                        val angle = it.animatedValue as Int
                        u.mDoodle.doodleRotation = angle
                    }
                    duration = 250
                }
            }
            val anim = u.mRotateAnimator
            if (anim.isRunning) return
            anim.setIntValues(u.mDoodle.doodleRotation, i)
            anim.start()
        }
    }

    // === PanelControl IMPLEMENTATION ===
    override fun showPanel(offset: Int) {
        // Only a cancel clears this flag inside showPanel; hidePanel and closePanel also clear it.
        isAnimating = true
        // Over 200 ms the bottom margin grows from its current value to the visible content
        // height, and the content moves up by offset px. With windowHeightDp 800, density 2.0 and
        // 98 px above, that height is (744 × 2 + 0.5).toInt() − 98 = 1390.
        ValueAnimator.ofFloat(0f, 1f).apply {
            val bottomOfStatusBar = belowStatusBarView.value.height + statusBarHeight
            val visibleContentHeight =
                ((windowHeightDp - 56) * resources.displayMetrics.density + 0.5f).toInt() - bottomOfStatusBar
            val startMargin =
                (getBottomPanel().layoutParams as ConstraintLayout.LayoutParams).bottomMargin

            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                ((getBottomPanel().layoutParams as ConstraintLayout.LayoutParams)).bottomMargin =
                    (startMargin + (visibleContentHeight - startMargin) * progress).toInt()
                contentView.value.translationY = -offset * progress
            }
            addListener(
                onCancel = {
                    isAnimating = false
                })
            duration = 200
            start()
        }
    }

    override fun hidePanel() {
        // Progress runs from 1 to 0, so in 250 ms the margin moves from its current value to the
        // visible content height and the content's translationY returns to 0.
        ValueAnimator.ofFloat(1f, 0f).apply {
            val bottomOfStatusBar = belowStatusBarView.value.height + statusBarHeight
            val visibleContentHeight =
                ((windowHeightDp - 56) * resources.displayMetrics.density + 0.5f).toInt() - bottomOfStatusBar

            val startMargin =
                (getBottomPanel().layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            val startRot = (contentView.value.translationY)

            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float

                ((getBottomPanel().layoutParams as ConstraintLayout.LayoutParams)).bottomMargin =
                    (visibleContentHeight + (startMargin - visibleContentHeight) * progress).toInt()

                contentView.value.translationY = startRot * progress
            }
            addListener(
                onCancel = {
                    isAnimating = false
                },
                onEnd = {
                    isAnimating = false
                }
            )
            duration = 250
            start()
        }
    }

    /**
     * Puts the pen back to BRUSH and shows the system bars. Over 250 ms it brings the bottom
     * panel's translation and margin, and the content's translation, back to 0.
     */
    fun closePanel(fragment: Fragment) {
        mDoodle.pen = CropMode.BRUSH
        isSheetOpen = false
        isAnimating = false
        val controller = WindowInsetsControllerCompat(window, window.decorView)

        controller.show(WindowInsetsCompat.Type.systemBars())
        sheetContainerView.value.visibility = View.VISIBLE
        doneButtonLazy.value.visibility = View.VISIBLE
        panelHeaderView.value.visibility = View.VISIBLE
        // Bumping the counter makes a still-running openPanel animator cancel itself on its next
        // frame, which removes that panel's fragment.
        val currentCount = ++transitionCounter
        ValueAnimator.ofFloat(1f, 0f).apply {
            val startRot = getBottomPanel().translationY
            val startMargin =
                (getBottomPanel().layoutParams as ConstraintLayout.LayoutParams).bottomMargin
            val endMargin = 0
            val startMarginContent = contentView.value.translationY

            addUpdateListener { animator ->
                if (transitionCounter != currentCount) {
                    cancel()
                    return@addUpdateListener
                }

                val progress = animator.animatedValue as Float

                getBottomPanel().translationY = startRot * progress
                (getBottomPanel().layoutParams as ConstraintLayout.LayoutParams).bottomMargin =
                    (endMargin + (startMargin - endMargin) * progress).toInt()
                contentView.value.translationY = startMarginContent * progress
            }
            // The fragment is removed on both cancel and end, so a superseded close still takes
            // its panel away.
            addListener(
                onCancel = {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                },
                onEnd = {
                    supportFragmentManager.beginTransaction().remove(fragment).commit()
                    // The header and its Done close the panel shown: they go with it, as at the start.
                    panelHeaderView.value.visibility = View.GONE
                }
            )
            duration = 250
            start()
        }
    }

    /**
     * Reports each touch event to DetectTouchUtils, then dispatches it as usual.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Hides the system bars (a swipe shows them for a while) and swaps the panel in with the
     * sheet_show animation. Over 300 ms it raises the bottom margin from 0 to the visible content
     * height.
     */
    fun openPanel(
        panel: Fragment,
        onClose: PanelAnimationCallback?
    ) {
        isSheetOpen = true

        val insetsController = WindowInsetsControllerCompat(window, window.decorView)

        insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        insetsController.hide(WindowInsetsCompat.Type.systemBars())
        // Kept invisible while the margin animates; onEnd shows it together with Done and the
        // header.
        sheetContainerView.value.visibility = View.INVISIBLE
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.sheet_show, 0, 0, 0)
            replace(R.id.panelContainer, panel)
            commit()
        }
        // A panel that dismisses itself is closed like the others.
        if (panel is BaseLayoutFragment) {
            panel.pendingAction = FragmentCallbackListener(0, panel, this)
        }
        if (panel is BaseFilterPanel) panel.pendingAction = FragmentCallbackListener(1, panel, this)


        val currentCount = ++transitionCounter

        ValueAnimator.ofFloat(
            0f, 1f
        ).apply {
            // With windowHeightDp 800, density 2.0 and startMargin 98, endMargin is 1488 − 98 =
            // 1390, and at progress 0.5 the margin is 695.
            val startMargin = belowStatusBarView.value.height + statusBarHeight
            val endMargin = ((windowHeightDp - 56) * resources.displayMetrics.density + 0.5f).toInt() -
                    startMargin

            addUpdateListener { animator ->
                if (transitionCounter != currentCount) {
                    cancel()
                    return@addUpdateListener
                }

                val progress = animator.animatedValue as Float

                ((getBottomPanel().layoutParams as ConstraintLayout.LayoutParams)).bottomMargin =
                    (endMargin * progress).toInt()
            }
            addListener(
                onCancel = {
                    supportFragmentManager.beginTransaction().remove(panel).commit()
                },
                onEnd = {
                    sheetContainerView.value.visibility = View.VISIBLE
                    doneButtonLazy.value.visibility = View.VISIBLE
                    panelHeaderView.value.visibility = View.VISIBLE
                }
            )
            // Registered after the visibility listener, so onPanelShown runs once the container,
            // Done and header are visible.
            addListener(
                onEnd = {
                    onClose?.onPanelShown()
                }
            )
            duration = 300
            start()
        }
    }

    /**
     * A null item means the next apply creates a new text item from whatever textSource still
     * holds.
     */
    fun openTextEditor(item: TextDoodleItem?) {
        mDoodle.pen = CropMode.TEXT
        //pending edit item
        this.currentTextItem = item

        if (item != null) {
            textSource.textContent = item.text ?: ""
            // Throws ClassCastException when the item's colour is not a DoodleColor.
            textSource.textColor = (item.color as DoodleColor).value
            textSource.strokeColor = item.strokeColor
            textSource.strokeWidth = item.strokeWidth
            textSource.fontID = item.fontId
            textSource.fontPath = item.fontPath
            // With no text panel present, only textSource is updated.
            val frag =
                supportFragmentManager.fragments.find { it is ITextPanel } ?: return
            val et = textSource.textContent
            frag.view?.findViewById<EditText>(R.id.et_input)?.apply {
                setText(et)
                // Places the cursor after the loaded text.
                setSelection(et.length)
            }
        }
    }


}
