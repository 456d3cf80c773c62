/*
 * Draws an editable, horizontally scrolling timeline and turns touch input into scrolling,
 * trimming and clip moves. The view shows a time ruler, the video track, tracks of the chosen
 * type, thin colour bars for other track types, and a playhead fixed at the horizontal centre. The
 * scroll position scrollX maps to playback time through timeToPixel and pixelToTime, which depend
 * on zoomLever and scaleFactor, and scrolling reports progress to the ActionManagerListener.
 * onTouchEvent forwards each event to the gesture and scale detectors, then runs its own steps on
 * shared flags (isDragging, isDraggingAcrossTracks, timeChangingMode). onDraw reads those flags
 * every frame, and ACTION_UP or ACTION_CANCEL commits the edit through the listener and resets
 * them. Each frame runs updateLayout first, because visitClips lays out clip rectangles from
 * trackTop and contentHeight and passes them to drawing and selection callbacks.
 */
package com.rallevex.player.ui.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.Scroller
import androidx.core.view.GestureDetectorCompat
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.TextSource
import com.rallevex.player.model.Timeline
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import com.rallevex.recgo.ClipStateListener
import com.rallevex.recgo.ActionManagerListener
import com.rallevex.recgo.AudioClipDrawer
import com.rallevex.recgo.ClipRenderer
import com.rallevex.recgo.ClipSnapper
import com.rallevex.recgo.ClipStyle
import com.rallevex.recgo.RulerDrawer
import com.rallevex.recgo.SelectedClip
import com.rallevex.recgo.SnapEdge
import com.rallevex.recgo.TextClipDrawer
import com.rallevex.recgo.ClipStateManager
import com.rallevex.recgo.VideoClipDrawer
import com.rallevex.recgo.ViewGestureListener
import com.rallevex.recgo.WaveformLoader
import com.rallevex.recgo.dpToPx
import com.rallevex.recgo.dpToPxF
import com.rallevex.recgo.spToPx
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class TimeLineView constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : View(context, attributeSet) {
    @JvmField val TAG = "TimeLineView"
    /**
     * Continuous pinch zoom applied on top of the discrete zoomLever step; onScale multiplies it
     * by each detector factor, and every pixel/time conversion takes it as a factor.
     */
    var scaleFactor = 1f
    /**
     * Height of the video row, and also the pixel width of one ruler tick and one thumbnail at
     * scaleFactor 1, and the slot width used when reordering video clips.
     */
    @JvmField val clipHeight = dpToPx(48, this)
    /**
     * Width of the zone at the left and right view edges that starts auto-scroll while dragging or
     * trimming; half of it is used for the top and bottom zones.
     */
    val AUTO_SCROLL_EDGE_OFFSET = dpToPx(50, this)
    val TRANSITION_ICON_HALF_WIDTH = dpToPx(10, this)
    /**
     * Pixels moved on each 16 ms auto-scroll tick, either as scroll distance or, while trimming,
     * converted to time for dragClipEdge.
     */
    val AUTO_TIME_CHANGING_DISTANCE = dpToPx(2, this)
    private val trackHeight = dpToPx(36, this)
    private val barHeight = dpToPx(2, this)
    private val trackGap = dpToPx(2, this)
    private val clipGap = dpToPx(4, this)
    /**
     * Used for the playhead width, the thickness of the edge hint line, and the inset that
     * scrollToClip keeps inside a clip.
     */
    @JvmField val lineWidth = dpToPxF(this, 1.5f)
    private val trackPadding = dpToPx(6, this)
    private val rulerHeight = dpToPx(30, this)
    var showingToolView = true
    private val toolViewHeight = dpToPx(40, this)
    /**
     * Index into TIME_SCALES, not a scale value: indexOf(90) gives 8, so at start each ruler tick
     * stands for 90 units.
     */
    var zoomLever = TIME_SCALES.indexOf(90)
    /**
     * Pointer whose coordinates ACTION_MOVE reads; ACTION_POINTER_UP hands it to the remaining
     * pointer and release resets it.
     */
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared by flingRunnable and smoothScrollTo; flingRunnable polls it each frame and applies
     * its deltas through scrollContentBy.
     */
    @JvmField val scroller = Scroller(context)

    /**
     * One style object shared by every clip drawer; it is built in init because it needs the dp
     * and sp conversions of this view.
     */
    @JvmField val drawParams: ClipStyle

    // 临时矩形，遍历片段时复用
    @JvmField val tmpRect = RectF()
    // 选中片段的绘制区域
    @JvmField val dragRect = RectF()
    // 当前视频片段的绘制区域
    private val videoDragRect = RectF()

    private val waveformLoader: WaveformLoader
    /**
     * Holds per-clip thumbnail state that drawVideoClip requests by time range; its listener
     * redraws the view, and release calls setAllEnabled(false).
     */
    @JvmField val thumbnailLoader = ClipStateManager(context, clipHeight.toInt())
    /**
     * Supplies the paint, text baseline point and dot size that drawTimeRuler uses for labels and
     * the dots between ticks.
     */
    private val rulerDrawer = RulerDrawer(dpToPx(10, this), dpToPx(3, this))

    // 转场图标的中心位置及对应片段
    private val transitionXs = ArrayList<Float>()
    /**
     * Filled by drawVideoClip during drawTracks and read by visitTransitions in the same frame;
     * drawTracks clears it together with transitionXs before each pass.
     */
    private val transitionClipMap = HashMap<Float, Clip>()
    /**
     * Supplies snapThreshold and the snapping used while moving a clip (snapToEdge) and while
     * trimming its edges (snapToEdgeFiltered).
     */
    @JvmField val clipTrimmer = ClipSnapper(dpToPx(6, this))

    var showTrackType = TrackType.VIDEO
        set(value) {
            // The set of shown tracks depends on this type, so vertical scroll restarts at the top
            // instead of keeping an offset measured for other content.
            scrollY = 0f
            field = value
        }

    var addVideoButton: AddVideoButton? = null
    var timeLine: Timeline? = null
    var listener: ActionManagerListener? = null
    /**
     * Becomes true when flingRunnable finds the scroller finished and false when smoothScrollTo
     * starts a new scroll.
     */
    var needUpdateSelectVideo = false
    /**
     * Holds the last clip found on the video track by currentVideoClip; it is not updated when
     * that getter returns the selected clip early.
     */
    var oldCurrentClip: Clip? = null

    // 移动值
    private var lastAdjustTime: Long = 0
    @JvmField var isFlinging = false
    @JvmField var isDragging = false
    /**
     * When set, release forces a seek to scrollX through setProgressInternal with force, bypassing
     * the 0.001 progress threshold.
     */
    @JvmField var needSeekOnRelease = false
    /**
     * Reference x for the drag offset (x minus touchStartX); snapping and scrollTimeline shift it
     * so the next ACTION_MOVE yields the adjusted offset.
     */
    private var touchStartX = 0f
    @JvmField var isDraggingAcrossTracks = false // 是否在拖拽视频片段调整顺序

    /**
     * Pixel offset of the dragged clip from its own mediaStart position; ACTION_MOVE and
     * scrollTimeline clamp it so the clip start stays between 0 and the timeline width.
     */
    private var scrollOffsetX = 0f
    /**
     * Last y of the dragging pointer; moveClipToTrack and drawTracks pick the target row from it,
     * and updateEdgeDirection compares it with the row and view bounds.
     */
    private var touchY = 0f
    /**
     * Pixel position of the playhead within the timeline, kept between 0 and timelineWidth by
     * scrollContentBy; currentTime and progress are both this value divided by timelineWidth.
     */
    @JvmField var scrollX = 0f
    /**
     * Vertical scroll of the track rows; scrollContentBy changes it only when maxVerticalScroll is
     * positive and clamps it to 0..maxVerticalScroll.
     */
    @JvmField var scrollY = 0f
    /**
     * Top of the video row after updateLayout, including the offset that centres short content
     * vertically.
     */
    @JvmField var trackTop = 0f

    /**
     * Bottom of the track content measured from the view top; visitClips starts its bottom-up walk
     * here and maxVerticalScroll subtracts the view height from it.
     */
    private var contentHeight = 0f
    @JvmField var selectedTrackClip: SelectedClip? = null // 当前选中的片段及其所在轨道
    private var previousSelected: SelectedClip? = null // 之前所选
    @JvmField var timeChangeStartClip: Clip? = null // 开始调整时长前的片段
    @JvmField var timeChangingMode: SnapEdge? = null // 正在调整的片段边缘
    @JvmField var autoScrollDirection: SnapEdge? = null // 自动滚动方向
    /**
     * Read by onDraw, which draws a white line at the ruler bottom for TOP or at the view bottom
     * for BOTTOM.
     */
    private var edgeDirection: SnapEdge? = null // 拖拽时触及的上下边缘

    // 拖拽到视图边缘时自动滚动
    private val autoScrollRunnable: Runnable = Runnable {
        val distance = AUTO_TIME_CHANGING_DISTANCE
        var dx = 0f
        var dy = 0f
        when (autoScrollDirection) {
            SnapEdge.LEFT -> dx = -distance
            SnapEdge.RIGHT -> dx = distance
            SnapEdge.TOP -> dy = -distance
            SnapEdge.BOTTOM -> dy = distance
            else -> return@Runnable
        }
        // While trimming, the negated step goes to dragClipEdge: for LEFT, dx is negative, so the
        // clip start moves earlier, and the view scrolls by the returned edge movement so the
        // playhead stays at the moving edge.
        if (timeChangingMode != null) {
            val changed = dragClipEdge(this@TimeLineView, -dx)
            scrollContentBy(timeToPixel(changed, scaleFactor), dy)
        } else {
            // When not trimming, a clip is being moved, so the drag offset and the content scroll
            // move together.
            scrollTimeline(dx, dy, this@TimeLineView)
        }
        invalidate()
        postDelayed(this@TimeLineView.autoScrollRunnable, 16L)
    }

    var flingRunnable: Runnable = Runnable {
        if (scroller.computeScrollOffset()) {
            // The scroller position is applied as a difference, so the clamping in scrollContentBy
            // applies and the next delta starts from the clamped scrollX.
            scrollContentBy(scroller.currX - scrollX, scroller.currY - scrollY)
            invalidate()
            post(this@TimeLineView.flingRunnable)
        } else {
            // No further post: the loop stops once the scroller reports it has finished.
            needUpdateSelectVideo = true
        }
    }
    /**
     * Starts at -1 so the first progress in 0..1 differs by more than 0.001 and is always
     * reported.
     */
    private var lastProgress = -1f

    // Tap selection, edge trimming (down), long-press drag, fling and panning: ViewGestureListener
    // kind 7 is this view's gesture listener.
    private val gestureDetector = GestureDetectorCompat(context, ViewGestureListener(7, this))

    /**
     * Pinch zoom only changes scaleFactor; zoomLever is changed through applyZoomLevel.
     */
    private val scaleGestureDetector =
        ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // Keeps the playhead at the same fraction of the timeline: with an old width of 1000,
            // scrollX 250, and a new width of 2000, scrollX becomes 500. A zero old width skips
            // the rescale to avoid dividing by zero.
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                val oldWidth = timelineWidth
                scaleFactor *= detector.scaleFactor
                if (oldWidth > 0f) {
                    scrollX = scrollX * timelineWidth / oldWidth
                }
                invalidate()
                return true
            }
        })

    // 绘制器集合
    private val clipDrawers: ArrayList<ClipRenderer>

    /**
     * Builds the shared ClipStyle, attaches to the shared WaveformLoader, and creates the drawer
     * list whose index order getClipDrawer and videoClipRenderer rely on.
     */
    init {
        val transitionTextSize = spToPx(10, this)
        drawParams = ClipStyle(
            dpToPx(6, this),
            dpToPxF(this, 1.5f),
            dpToPx(20, this),
            dpToPx(2, this),
            dpToPx(12, this),
            dpToPxF(this, 1.5f),
            dpToPx(3, this),
            spToPx(8, this),
            spToPx(9, this),
            transitionTextSize,
            dpToPx(4, this),
            dpToPx(2, this),
            lineWidth,
            dpToPxF(this, 1.0f)
        )

        // The loader is created once for the process, with the application context rather than
        // this view's context, and reused by later views.
        if (WaveformLoader.instance == null) {
            WaveformLoader.instance = WaveformLoader(context.applicationContext)
        }
        waveformLoader = WaveformLoader.instance!!

        val textDrawer = TextClipDrawer(context, Color.parseColor("#FFFFFF"), drawParams, false)
        val textPaint = textDrawer.paint
        textPaint.textSize = transitionTextSize
        // Measures one character into textDrawer.textBounds at the transition text size, so those
        // bounds are filled before any clip is drawn.
        textPaint.getTextBounds("\u662f", 0, 1, textDrawer.textBounds)
        // Index order is fixed: 0 audio, 1 video or image on the video track, 2 video or image on
        // other tracks, 3 text, 4 sticker images.
        clipDrawers = arrayListOf<ClipRenderer>(
            AudioClipDrawer(context, Color.parseColor("#FFFFFF"), drawParams),
            VideoClipDrawer(context, Color.parseColor("#FFD02D"), drawParams, 16),
            VideoClipDrawer(context, Color.parseColor("#0092FD"), drawParams, 24),
            textDrawer,
            VideoClipDrawer(context, Color.parseColor("#0092FD"), drawParams, 8)
        )
        paint.color = Color.RED
        // Both loaders load asynchronously and only ask for a redraw; only the waveform listener
        // is cleared in onDetachedFromWindow.
        waveformLoader.listener = { invalidate() }
        thumbnailLoader.listener = ClipStateListener { invalidate() }
    }

    // 当前展示的轨道：所选类型的轨道与视频轨道，过滤掉空白的轨道
    private val currentShowingTracks: List<Track>?
        get() {
            // Returns null without a timeline; otherwise keeps video tracks plus tracks of
            // showTrackType, in timeline order, and drops tracks with no clips.
            val tracks = timeLine?.tracks ?: return null

            return tracks.filter { it.type == showTrackType || it.type == TrackType.VIDEO }
                .filter { it.clips.isNotEmpty() }
        }

    /**
     * For example, with the tool view shown the rows start below 30 dp of ruler, 6 dp of padding
     * and 40 dp of tool view, 76 dp in all.
     */
    private fun getTrackContentTop(): Float = rulerHeight + trackPadding + if (showingToolView) {
        toolViewHeight
    } else 0f

    private val videoClipRenderer: VideoClipDrawer
        get() = clipDrawers[1] as VideoClipDrawer

    val currentTime: Long
        get() {
            val offset = scrollX
            // Maps the scroll fraction onto the timeline duration: with a duration of 10,000,000,
            // scrollX 300 and a width of 1200, the result is 2,500,000. Without a timeline it is
            // 0.
            return (offset * (timeLine?.durationUs() ?: 0L) / timelineWidth).toLong()
        }

    /**
     * 获取当前时间点的视频片段
     * @return 如果找到视频片段返回该对象，否则返回null
     */
    val currentVideoClip: Clip?
        get() {
            // Prefers the selected video clip while it can render at the playhead, then falls back
            // to the first clip of the first video track at that time; the fallback also refreshes
            // oldCurrentClip.
            val time = currentTime
            val select = selectedTrackClip
            // 已选中的视频片段在当前时间可渲染时直接返回
            if (select != null && select.track.type == TrackType.VIDEO) {
                if (select.clip.isRenderable(time)) {
                    return select.clip
                }
            }
            val clip = timeLine?.tracks
                ?.firstOrNull { it.type == TrackType.VIDEO }
                ?.getCurrentClips(time)
                ?.firstOrNull()
            oldCurrentClip = clip
            return clip
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        waveformLoader.listener = null
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            // 绘制出错时忽略本帧
            runCatching {
                // Layout runs every frame because trackTop and contentHeight depend on the view
                // height and on how many tracks are shown.
                updateLayout()
                drawTimeRuler(canvas)
                // drawTracks refills the transition positions, so the icons drawn below use
                // positions from this same frame.
                drawTracks(canvas)
                drawTransitionMarks(canvas)
                paint.color = Color.WHITE
                val halfLine = lineWidth / 2
                val top = getTrackContentTop()
                val centerX = (width / 2).toFloat()
                // The playhead is fixed at the view centre; visitClips places content at
                // time-pixel plus width/2 minus scrollX, so the time at scrollX always lands on
                // this line.
                canvas.drawRoundRect(
                    centerX - halfLine, top, centerX + halfLine, height - trackPadding,
                    halfLine, halfLine, paint
                )
                // Transition icons are not drawn while a video clip is being reordered.
                if (!isDraggingAcrossTracks) {
                    val drawer = videoClipRenderer
                    val viewWidth = width
                    visitTransitions { clip, rect ->
                        drawer.drawTransitionIcon(canvas, clip, rect, viewWidth)
                        false
                    }
                }
                // 拖拽触及上下边缘时绘制提示线
                val edgeY = when (edgeDirection) {
                    SnapEdge.TOP -> rulerHeight
                    SnapEdge.BOTTOM -> height - lineWidth
                    else -> null
                }
                if (edgeY != null) {
                    paint.color = Color.WHITE
                    canvas.drawRoundRect(0f, edgeY, width.toFloat(), edgeY + lineWidth, halfLine, halfLine, paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Any pending auto-scroll is cancelled first; the edge check at the end posts it again only if
     * the pointer is still in an edge zone. Every path returns true, so the view consumes the
     * whole gesture.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        removeCallbacks(autoScrollRunnable)
        gestureDetector.onTouchEvent(ev)
        scaleGestureDetector.onTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                val actionIndex = ev.actionIndex
                // The down position becomes the drag reference and its pointer becomes the active
                // one for later moves.
                touchStartX = ev.getX(actionIndex)
                activePointerId = ev.getPointerId(actionIndex)
            }

            MotionEvent.ACTION_MOVE -> {
                // isDragging and selectedTrackClip are set outside this method; without both, a
                // move only notifies onMoving.
                if (isDragging && selectedTrackClip != null) {
                    val pointerIndex = ev.findPointerIndex(activePointerId)
                    val x = ev.getX(pointerIndex)
                    val y = ev.getY(pointerIndex)
                    val offsetX = x - touchStartX
                    // 刚吸附过的短时间内小幅移动不更新位置
                    if (System.currentTimeMillis() - lastAdjustTime >= 200L ||
                        !(abs(scrollOffsetX - offsetX) < clipTrimmer.snapThreshold * 3)
                    ) {
                        val clip = selectedTrackClip!!.clip
                        val duration = timeLine?.durationUs() ?: 0L
                        val maxScrollX = timeToPixel(duration, scaleFactor)
                        val clipX = timeToPixel(clip.mediaStart, scaleFactor)
                        val oldOffset = scrollOffsetX
                        // Keeps the clip start inside the timeline: with the clip at 100 px and a
                        // 1000 px timeline, the offset is held to -100..900.
                        scrollOffsetX = max(-clipX, min(maxScrollX - clipX, offsetX))
                        // Reordering uses only the horizontal offset; snapping, row tracking and
                        // edge hints apply only to moves between tracks.
                        if (!isDraggingAcrossTracks) {
                            touchY = y
                            val oldTime = pixelToTime(oldOffset)
                            val newTime = pixelToTime(scrollOffsetX)
                            val newStart = clip.mediaStart + newTime
                            // The start edge is snapped first, bounded by 0 and the duration; the
                            // end edge is tried only if the start did not snap.
                            val snappedStart = clipTrimmer.snapToEdge(
                                this, clip, SnapEdge.LEFT, clip.mediaStart + oldTime, newStart, 0L, duration
                            )
                            if (snappedStart != newStart) {
                                lastAdjustTime = System.currentTimeMillis()
                                scrollOffsetX = timeToPixel(snappedStart - clip.mediaStart, scaleFactor)
                                // After this, x minus touchStartX equals the snapped offset, so
                                // the next move continues from the snapped position without a
                                // jump.
                                touchStartX = offsetX - scrollOffsetX + touchStartX
                            } else {
                                val newEnd = clip.mediaEnd + newTime
                                // The end edge may snap between the clip's own duration and that
                                // plus the timeline duration, which keeps its start at or after 0.
                                val snappedEnd = clipTrimmer.snapToEdge(
                                    this, clip, SnapEdge.RIGHT, clip.mediaEnd + oldTime, newEnd,
                                    clip.durationUs, clip.durationUs + duration
                                )
                                if (snappedEnd != newEnd) {
                                    lastAdjustTime = System.currentTimeMillis()
                                    scrollOffsetX = timeToPixel(snappedEnd - clip.mediaEnd, scaleFactor)
                                    touchStartX = offsetX - scrollOffsetX + touchStartX
                                }
                            }
                            updateEdgeDirection()
                        }
                    }
                    invalidate()
                }
                // Called on every move, whether or not a clip is being dragged.
                listener?.onMoving()
            }

            // On release or cancel the pending edit is committed through the listener and all drag
            // state is reset.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isDragging && selectedTrackClip != null) {
                    if (isDraggingAcrossTracks) {
                        val track = timeLine?.tracks?.firstOrNull { it.type == TrackType.VIDEO }
                        if (track != null) {
                            val clip = selectedTrackClip!!.clip
                            val clipIndex = track.clips.indexOf(clip)
                            val deltaX = scrollOffsetX
                            // Rounds the offset to whole slots of clipHeight pixels, half away
                            // from zero: with 144 px slots, an offset of 300 gives 2.58, so 2
                            // slots right, and -80 gives -1.06, so 1 slot left. drawTracks uses
                            // the same formula for the preview.
                            val targetIndex = clipIndex + (deltaX / clipHeight + if (deltaX < 0f) -0.5f else 0.5f).toInt()
                            listener?.onVideoClipDragged(track, clip, targetIndex)
                        }
                    } else {
                        // Commits the move between tracks; moveClipToTrack notifies onClipMoved
                        // only when nothing overlaps, and then scrolls to the clip.
                        moveClipToTrack(true)
                    }
                    if (!selectedTrackClip!!.isAttached) {
                        selectedTrackClip = null
                        val previous = previousSelected
                        if (previous != null) {
                            listener?.notifySelection(previous.track, previous.clip)
                        }
                    }
                }
                // Trimming ends by passing the clip captured when trimming began to onTimeChanged,
                // then bringing the trimmed clip back under the playhead.
                if (timeChangingMode != null) {
                    val selected = selectedTrackClip
                    if (selected != null) {
                        listener?.onTimeChanged(selected.track, selected.clip, timeChangeStartClip!!)
                        scrollToClip(selectedTrackClip!!.clip)
                    }
                }
                if (needSeekOnRelease) {
                    needSeekOnRelease = false
                    setProgressInternal(scrollX, true)
                }
                // Clearing these flags here lets the next gesture start clean; the early return
                // also skips the auto-scroll check below.
                activePointerId = MotionEvent.INVALID_POINTER_ID
                isDragging = false
                isDraggingAcrossTracks = false
                timeChangingMode = null
                edgeDirection = null
                thumbnailLoader.setAllEnabled(false)
                invalidate()
                return true
            }

            // When the active pointer lifts, tracking moves to the other of the first two
            // pointers, and any clip drag ends.
            MotionEvent.ACTION_POINTER_UP -> {
                val actionIndex = ev.actionIndex
                if (ev.getPointerId(actionIndex) == activePointerId) {
                    activePointerId = ev.getPointerId(if (actionIndex == 0) 1 else 0)
                }
                isDragging = false
            }
        }
        // 靠近边缘时启动自动滚动
        if (timeChangingMode != null || isDragging && !isDraggingAcrossTracks) {
            val edge = AUTO_SCROLL_EDGE_OFFSET
            if (ev.x < edge) {
                autoScrollDirection = SnapEdge.LEFT
                postDelayed(autoScrollRunnable, 16L)
                return true
            }
            if (ev.x > width - edge) {
                autoScrollDirection = SnapEdge.RIGHT
                postDelayed(autoScrollRunnable, 16L)
                return true
            }
            if (maxVerticalScroll > 0f) {
                val halfEdge = edge / 2
                // The top zone reaches half an edge width below the bottom of the video row, so it
                // is entered as the finger nears the top rows.
                if (ev.y < trackTop + clipHeight + halfEdge) {
                    autoScrollDirection = SnapEdge.TOP
                    postDelayed(autoScrollRunnable, 16L)
                    return true
                }
                if (ev.y > height - halfEdge) {
                    autoScrollDirection = SnapEdge.BOTTOM
                    postDelayed(autoScrollRunnable, 16L)
                }
            }
        }
        return true
    }

    /**
     * Sets the position for an outside seek without calling setProgressInternal, so the listener
     * is not told about this change.
     */
    fun setProgress(progress: Float) {
        scrollX = timelineWidth * progress
        syncVideoSelection()
        invalidate()
    }

    /**
     * Finds the target row from touchY, checks the clip's shifted time range against that row's
     * clips, and writes the move only when writeToTimeline is true. Without a timeline it returns
     * true.
     */
    fun moveClipToTrack(writeToTimeline: Boolean): Boolean {
        var isValid = true
        val tracks = timeLine?.tracks ?: return isValid
        // 更新轨道列表
        val currentTracks = tracks
            .filter { it.type == showTrackType }
            .filter { it.clips.isNotEmpty() }
        // 计算目标轨道索引
        val relativeY = touchY - (trackTop - scrollY + clipHeight)
        val trackIndex = (relativeY / (trackHeight + clipGap))
            .let { if (it < 0f) -1 else it.toInt() }

        // 获取或创建目标轨道
        val trackFinal = when {
            // Preview mode never creates tracks; outside the existing rows it returns valid
            // without checking overlap.
            !writeToTimeline && (trackIndex < 0 || trackIndex >= currentTracks.size) -> return isValid
            // Above the first row, committing adds a new track of the clip's type, built with the
            // extra argument 1; below the last row, it adds one without it.
            trackIndex < 0 -> timeLine!!.addTrack(
                selectedTrackClip!!.track.type,
                ArrayList(),
                1
            )

            trackIndex >= currentTracks.size -> timeLine!!.addTrack(
                selectedTrackClip!!.track.type,
                ArrayList()
            )

            else -> currentTracks[trackIndex]
        }

        val clip = selectedTrackClip!!.clip
        // 计算时间范围
        val startTime = clip.mediaStart + pixelToTime(scrollOffsetX)
        val normalizedStart = startTime - clip.mediaStart
        val endTime = clip.mediaEnd + normalizedStart

        // 检查轨道冲突
        for (existingClip in trackFinal.clips) {
            if (existingClip == clip) continue
            // 检查时间重叠
            if (startTime >= existingClip.mediaStart && startTime < existingClip.mediaEnd ||
                endTime > existingClip.mediaStart && endTime <= existingClip.mediaEnd ||
                startTime <= existingClip.mediaStart && endTime >= existingClip.mediaEnd
            ) {
                isValid = false
            }
        }
        // With writeToTimeline false this only checks validity. Drawing calls it each frame, and
        // no track is added in that case.
        if (writeToTimeline) {
            if (isValid) {
                listener?.onClipMoved(
                    selectedTrackClip!!.track,
                    selectedTrackClip!!.clip,
                    trackFinal,
                    startTime,
                    endTime
                )
            }
            // The view scrolls to the clip even when the move was rejected.
            scrollToClip(selectedTrackClip!!.clip)
        }
        return isValid
    }

    /**
     * Content height is one clipHeight video row plus trackHeight plus clipGap for each further
     * row, and counts as one row when nothing is shown.
     */
    fun updateLayout() {
        trackTop = getTrackContentTop()
        val contentHeight = (trackHeight + clipGap) * (
                (currentShowingTracks?.takeIf { it.isNotEmpty() }?.size ?: 1) - 1
                ) + clipHeight

        this.contentHeight = this.trackTop + contentHeight

        // Short content is centred in the space below the ruler: with height 1000, trackTop 200
        // and content 400, trackTop becomes 400 and contentHeight 800.
        if (this.contentHeight < height) {
            this.trackTop += (height - this.trackTop - contentHeight) / 2
            this.contentHeight = this.trackTop + contentHeight
        }
    }

    /**
     * TOP while the finger is above the bottom of the video row, BOTTOM once it is past the view
     * height, and no hint otherwise.
     */
    fun updateEdgeDirection() {
        this.edgeDirection = when {
            touchY < trackTop + clipHeight -> SnapEdge.TOP
            touchY > height -> SnapEdge.BOTTOM
            else -> null
        }
    }

    /**
     * 清空所有选择
     */
    /** Stops a running fling, so the timeline stands still (before export). */
    fun stopScroll() {
        // The scroller is stopped and the queued runnable removed, so no further frame applies
        // scroller deltas.
        scroller.forceFinished(true)
        removeCallbacks(flingRunnable)
    }

    /**
     * The field is cleared before notifySelection, so the listener sees no current selection when
     * it is told which clip was deselected.
     */
    fun clearSelection() {
        selectedTrackClip?.run {
            val oldTrack = track; val oldClip = clip
            selectedTrackClip = null
            listener?.notifySelection(oldTrack, oldClip)
        }
        selectedTrackClip = null
        invalidate()
    }

    /**
     * Draws one clip by its type: audio and text inline, video and image through drawVideoClip. A
     * selected clip is drawn with alpha 200 while its move is valid and 150 when it is not; other
     * clips use 255.
     */
    fun drawClip(
        clip: Clip,
        rect: RectF,
        canvas: Canvas,
        timelineLeft: Int,
        timelineRight: Int,
        currentVideoClip: Clip?,
        previousClip: Clip?,
        track: Track,
        selected: Boolean,
        valid: Boolean
    ) {
        // Keeps a copy of the selected clip's rect; callers pass the shared tmpRect, which the
        // next clip overwrites.
        if (selectedTrackClip?.clip == clip) dragRect.set(rect)

        val renderer = getClipDrawer(track, clip)
        val totalHeight = trackTop + clipHeight

        when (clip.type) {
            ClipType.AUDIO -> {
                val waveform = waveformLoader.getWaveform(clip.mediaSource, true)
                val drawer = renderer as AudioClipDrawer
                val style = drawer.style
                val paint = drawer.paint
                // Skips clips entirely right of the view width (timelineLeft), left of 0, below
                // the view height (timelineRight), or ending above the video row.
                if (!(rect.left > timelineLeft) && !(rect.right < 0f) &&
                    !(rect.top > timelineRight) && !(rect.bottom < totalHeight)
                ) {
                    val alpha = if (selected) if (valid) 200 else 150 else 255
                    drawer.shrinkRightEdge(rect)
                    val gradientBottomColor = drawer.endColor
                    val path = drawer.path
                    paint.color = drawer.startColor
                    paint.alpha = alpha
                    paint.style = Paint.Style.FILL
                    canvas.drawRoundRect(rect, style.innerRoundSize, style.innerRoundSize, paint)
                    if (waveform != null) {
                        val samples = waveform.values
                        Color.argb(
                            (Color.alpha(drawer.color) * 0.1f).toInt(),
                            Color.red(gradientBottomColor),
                            Color.green(gradientBottomColor),
                            Color.blue(gradientBottomColor)
                        )
                        paint.strokeWidth = 10f
                        val rectHeight = rect.height().toInt()
                        val center = rect.centerY()
                        paint.color = gradientBottomColor
                        paint.alpha = alpha
                        // Maps the clip's source range onto waveform samples: with 1000 samples,
                        // maxDuration 10,000,000, source start 2,000,000 and length 3,000,000, the
                        // range is samples 200..500.
                        val startIndex = (clip.sourceStartTimeUs * samples.size / clip.maxDuration).toInt()
                        val endpoint =
                            ((clip.sourceStartTimeUs + (clip.mediaEnd - clip.mediaStart)) * samples.size / clip.maxDuration).toInt()
                        // When the clip starts off screen on the left, the hidden part's share of
                        // samples is skipped: rect.left -100 with width 300 over 300 samples skips
                        // 100.
                        val extraLeftDistance =
                            if (rect.left < 0f) (-rect.left * (endpoint - startIndex) / rect.width()).toInt() else 0

                        // 采样多于像素宽度时按比例跳过采样，否则拉伸采样间距
                        val sampleCount = (endpoint - startIndex).toFloat()
                        val widthMultiple: Float
                        val timeMultiple: Float
                        // With 600 samples over 200 px, each 3 px step advances 9 samples; with
                        // 100 samples over 300 px, each sample gets 3 px and the step is 1.
                        if (sampleCount > rect.width()) {
                            widthMultiple = 3f
                            timeMultiple = sampleCount / rect.width() * 3f
                        } else {
                            widthMultiple = rect.width() / sampleCount
                            timeMultiple = 1f
                        }

                        // count divides every sample to scale it to the peak height, so a zero
                        // count skips the waveform.
                        val max = waveform.count
                        if (max != 0) {
                            // Peaks reach 80 percent of half the rect height above and below its
                            // centre line.
                            val top = (rectHeight / 2 * 0.8f).toInt()
                            path.reset()
                            val firstIndex = startIndex + extraLeftDistance
                            // The first sample needs a following one, and the mapped end must lie
                            // within the sample array.
                            if (firstIndex >= 0 && firstIndex <= samples.size - 2 && endpoint <= samples.size) {
                                val firstSample = (samples[firstIndex] * top / max).toFloat()
                                val x = extraLeftDistance * widthMultiple / timeMultiple + rect.left
                                path.moveTo(x, center - firstSample)
                                // 上半部分波形
                                var xOffset = (firstIndex + 1).toFloat()
                                var currentOffset = x
                                var aborted = false
                                // Traces the upper outline left to right until the mapped end, or
                                // until x passes the view width; a negative index aborts and
                                // nothing is drawn.
                                while (xOffset < endpoint) {
                                    if (xOffset < 0f) {
                                        aborted = true
                                        break
                                    }
                                    val sample = samples[xOffset.toInt()] * top / max
                                    currentOffset += widthMultiple
                                    path.lineTo(currentOffset, center - sample)
                                    xOffset += timeMultiple
                                    if (currentOffset > timelineLeft) break
                                }
                                if (!aborted) {
                                    // 下半部分波形，反向回到起点
                                    var backX = currentOffset + widthMultiple
                                    var backIndex = xOffset - timeMultiple
                                    while (backIndex > firstIndex) {
                                        val sample = samples[backIndex.toInt()] * top / max
                                        backX -= widthMultiple
                                        path.lineTo(backX, sample + center)
                                        backIndex -= timeMultiple
                                    }
                                    path.lineTo(x, center + firstSample)
                                    path.close()
                                    canvas.drawPath(path, paint)
                                }
                            }
                        }
                    }

                    val bounds = drawer.textBounds
                    // The title label's background is the text bounds plus padding, starting one
                    // horizontal padding inside the clip and clipped at the clip's right edge.
                    val bgRect = drawer.labelRect
                    val str = clip.mediaSource.title
                    if (str != null) {
                        paint.textAlign = Paint.Align.CENTER
                        val padding = style.timeTextPaddingV
                        val paddingHorizontal = style.timeTextPaddingH
                        paint.textSize = style.audioTitleTextSize
                        val length = str.length
                        paint.getTextBounds(str, 0, length, bounds)
                        val halfHeight = bounds.height() / 2
                        // 向右距离
                        bgRect.left = rect.left + paddingHorizontal
                        bgRect.right = paddingHorizontal * 2 + (bgRect.left + bounds.width())
                        if (bgRect.right > rect.right) {
                            bgRect.right = rect.right
                        }
                        bgRect.top = rect.centerY() - halfHeight - padding
                        bgRect.bottom = padding * 2 + (bgRect.top + bounds.height())
                        paint.color = drawer.backgroundColor
                        paint.style = Paint.Style.FILL
                        canvas.drawRoundRect(bgRect, style.bgRoundSize, style.bgRoundSize, paint)
                        paint.color = Color.WHITE
                        drawer.drawWrappedText(canvas, drawer.textBounds, bgRect, str, length)
                    }
                }
            }

            ClipType.VIDEO, ClipType.IMAGE -> drawVideoClip(
                currentVideoClip,
                clip,
                rect,
                track,
                previousClip,
                renderer,
                canvas,
                timelineLeft,
                timelineRight
            )

            // Text clips are a filled round rect in the drawer's default colour, with the text
            // content wrapped inside when it is not empty.
            ClipType.TEXT -> {
                val drawer = renderer as TextClipDrawer
                val textSource: TextSource? = clip.mediaSource.textSource
                val style = drawer.style
                val paint = drawer.paint
                if (!(rect.left > timelineLeft) && !(rect.right < 0f) &&
                    !(rect.top > timelineRight) && !(rect.bottom < totalHeight)
                ) {
                    val alpha = if (selected) if (valid) 200 else 150 else 255
                    drawer.shrinkRightEdge(rect)
                    paint.color = TextClipDrawer.DEFAULT_COLOR
                    paint.alpha = alpha
                    paint.style = Paint.Style.FILL
                    canvas.drawRoundRect(rect, style.innerRoundSize, style.innerRoundSize, paint)

                    if (textSource != null) {
                        val text = textSource.textContent
                        if (text.isNotEmpty()) {
                            paint.color = Color.WHITE
                            paint.alpha = alpha
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = style.clipTextSize
                            val length = text.length
                            paint.getTextBounds(text, 0, length, drawer.textBounds)
                            drawer.drawWrappedText(canvas, drawer.textBounds, rect, text, length)
                        }
                    }
                }
            }

            else -> {}
        }
    }

    // 在视频轨道下方绘制其他类型轨道的色条
    fun drawTransitionMarks(canvas: Canvas) {
        // The bars are drawn only when the video view is shown; they start one clipGap below the
        // content, with rows ordered as in TRACK_COLORS.
        if (showTrackType != TrackType.VIDEO) return
        var y = contentHeight + clipGap
        var drawn = false
        for (typeColor in TRACK_COLORS) {
            val tracks = timeLine?.tracks
            if (tracks != null) {
                for (track in tracks.filter { it.type == typeColor.first }) {
                    for (clip in track.clips) {
                        // Uses the same time-to-screen mapping as visitClips, so each bar lines up
                        // with its clip's span in time.
                        val left = timeToPixel(clip.mediaStart, scaleFactor) + width / 2 - scrollX
                        tmpRect.left = left
                        tmpRect.top = y
                        tmpRect.right = timeToPixel(clip.durationUs, scaleFactor) + left
                        tmpRect.bottom = tmpRect.top + barHeight
                        paint.color = typeColor.second
                        canvas.drawRoundRect(tmpRect, barHeight, barHeight, paint)
                        drawn = true
                    }
                }
            }
            if (drawn) {
                y = barHeight + trackGap + y
            }
        }
    }

    /**
     * Ticks are clipHeight times scaleFactor pixels apart, and each stands for
     * TIME_SCALES[zoomLever] units. At level 8 (90) the labels read 00:00, 30f, 00:03: multiples
     * of 60 are shown as mm:ss, and other values show the remainder with an f.
     */
    fun drawTimeRuler(canvas: Canvas) {
        val timelineWidth = timelineWidth
        val scale = TIME_SCALES[zoomLever]
        val scaleWidth = width
        val rulerWidth = clipHeight * scaleFactor
        val paddingStart = width / 2 - scrollX
        val rule = rulerDrawer
        val duration = (timelineWidth / rulerWidth).toInt()
        val count = duration + 1
        val paint = rule.paint
        paint.textAlign = Paint.Align.CENTER

        // Starts at the first tick near the left edge when the timeline start is scrolled off
        // screen; the loop stops once a label would fall beyond the view width.
        var i = if (paddingStart < 0f) {
            abs((paddingStart / rulerWidth).toInt())
        } else {
            0
        }
        while (i < count) {
            val value = scale * i
            val remainder = value % 60
            val text = if (remainder == 0) {
                val seconds = (value / 60).toLong()
                String.format("%02d", seconds / 60) + ":" + String.format("%02d", seconds % 60)
            } else {
                "${remainder}f"
            }
            val locX = i * rulerWidth + paddingStart
            if (locX > scaleWidth) break
            canvas.drawText(text, locX, (rule.textPoint.y + rulerHeight) / 2f, paint)
            // A dot marks the midpoint after every tick except the last.
            if (i < duration) {
                canvas.drawCircle(
                    rulerWidth / 2f + locX,
                    rulerHeight / 2f,
                    rule.dotSize / 2f,
                    paint
                )
            }
            i++
        }
    }

    /**
     * Drawing order sets the stacking: non-video rows first (the selected clip only has its rect
     * recorded), then the selected non-video clip on top, then the video row, then the current or
     * selected video highlight.
     */
    fun drawTracks(canvas: Canvas) {
        val timelineLeft = width
        val timelineRight = height
        val bottomTrackClip = currentVideoClip
        transitionXs.clear()
        transitionClipMap.clear()
        // 绘制非视频轨道
        visitClips(1) { track, clip, previousClip, rect ->
            if (clip == selectedTrackClip?.clip) {
                dragRect.set(rect)
            } else {
                drawClip(
                    clip, rect, canvas, timelineLeft, timelineRight,
                    bottomTrackClip, previousClip, track, false, false
                )
            }
            false
        }

        // 绘制选中或拖拽中的普通轨道片段
        val selected = selectedTrackClip
        if (selected != null && selected.track.type != TrackType.VIDEO) {
            // At rest, the selected clip is drawn by its own drawer into dragRect, which the pass
            // above filled for this frame.
            if (!isDragging) {
                getClipDrawer(selected.track, selected.clip).drawClip(
                    canvas,
                    selected.clip,
                    trackTop + clipHeight,
                    timelineLeft,
                    timelineRight,
                    dragRect,
                    !isDragging
                )
            } else {
                // While dragging, the rect is snapped to the row under touchY with the same row
                // formula as moveClipToTrack, shifted by the drag offset, and drawn at the alpha
                // that matches whether the move is valid.
                val newTop = trackTop - scrollY + clipHeight
                val follyDist = touchY - newTop
                val step = trackHeight + clipGap
                val ratio = follyDist / step
                val follyStart = step * (if (ratio < 0f) -1 else ratio.toInt()) + newTop + clipGap
                dragRect.offset(scrollOffsetX, follyStart - dragRect.top)
                val valid = moveClipToTrack(false)
                drawClip(
                    selected.clip, dragRect, canvas, timelineLeft, timelineRight,
                    bottomTrackClip, null, selected.track, true, valid
                )
            }
        }

        // In reorder mode, video clips sit in fixed slots of clipHeight width. With clipIndex 2,
        // 100 px slots and touchStartX 500, clips 0 and 1 are drawn at 250 and 350, a gap is left
        // at targetIndex 2, clip 3 goes to 550, and the dragged clip is drawn at 450 plus the drag
        // offset.
        if (isDraggingAcrossTracks) {
            val track = timeLine?.tracks?.firstOrNull { it.type == TrackType.VIDEO }
            if (track != null) {
                val clip = selectedTrackClip!!.clip
                val clipIndex = track.clips.indexOf(clip)
                val deltaX = scrollOffsetX
                val halfX = if (deltaX < 0f) -0.5f else 0.5f
                val clipWidth = clipHeight
                // 其余视频片段依次排布，并为拖拽目标位置留出空位
                var slotX = touchStartX - (clipIndex + 0.5f) * clipWidth
                var slotIndex = 0
                val targetIndex = (deltaX / clipWidth + halfX).toInt() + clipIndex
                visitClips(2) { videoTrack, videoClip, _, rect ->
                    if (videoClip != clip) {
                        if (slotIndex == targetIndex) {
                            slotX += clipWidth
                            slotIndex++
                        }
                        rect.left = slotX
                        rect.right = slotX + clipWidth
                        drawClip(
                            videoClip, rect, canvas, timelineLeft, timelineRight,
                            null, null, videoTrack, false, true
                        )
                        slotX += clipWidth
                        slotIndex++
                    }
                    false
                }
                slotX = touchStartX - clipWidth * 0.5f + scrollOffsetX
                videoDragRect.left = slotX
                videoDragRect.right = slotX + clipWidth
                drawClip(
                    clip, videoDragRect, canvas, timelineLeft, timelineRight,
                    null, null, track, false, true
                )
            }
        } else {
            visitClips(2) { track, clip, previousClip, rect ->
                drawClip(
                    clip, rect, canvas, timelineLeft, timelineRight,
                    bottomTrackClip, previousClip, track, false, false
                )
                false
            }
        }
        // 高亮当前视频片段
        val renderer = videoClipRenderer
        // The current video clip is drawn at the video row, in selected style when it is also the
        // selected clip and not being dragged; either case returns early, so the branch below runs
        // only when there is no current clip or while trimming.
        if (bottomTrackClip != null && timeChangingMode == null) {
            if (bottomTrackClip == selectedTrackClip?.clip) {
                renderer.drawClip(canvas, bottomTrackClip, trackTop, timelineLeft, timelineRight, dragRect, !isDragging)
                return
            }
            renderer.drawClip(canvas, bottomTrackClip, trackTop, timelineLeft, timelineRight, videoDragRect, false)
            return
        }
        val sel = selectedTrackClip
        if (sel != null && sel.track.type == TrackType.VIDEO && !isDragging) {
            getClipDrawer(sel.track, sel.clip).drawClip(
                canvas,
                sel.clip,
                trackTop + clipHeight,
                timelineLeft,
                timelineRight,
                dragRect,
                !isDragging
            )
        }
    }

    /**
     * Thumbnails are squares clipHeight times scaleFactor wide, each covering
     * TIME_SCALES[zoomLever] times 16666 time units. Drawing starts at the first one near the
     * view's left edge, and a transition icon is recorded at this clip's left edge unless this
     * clip or the previous one is selected.
     */
    fun drawVideoClip(
        currentVideoClip: Clip?,
        clip: Clip,
        rect: RectF,
        track: Track,
        previousClip: Clip?,
        drawer: ClipRenderer,
        canvas: Canvas,
        timelineLeft: Int,
        timelineRight: Int
    ) {
        // Records the current clip's rect for the highlight drawn at the end of drawTracks.
        if (currentVideoClip == clip) videoDragRect.set(rect)

        val visualOffset = timeToPixel(clip.sourceStartTimeUs, scaleFactor)
        val dragOffset = rect.left - visualOffset
        var nextClipWidth = 0f
        val trackHeight = clipHeight

        // 计算起始缩略图序号
        val startThumbIndex = when {
            dragOffset < 0f -> abs((dragOffset / trackHeight / scaleFactor).toInt())
            visualOffset > 0f -> (visualOffset / trackHeight / scaleFactor).toInt()
            clip.type == ClipType.IMAGE -> (visualOffset / trackHeight / scaleFactor).toInt() - 1
            else -> 0
        }

        // 每张缩略图对应的时长
        val timeWindow = TIME_SCALES[zoomLever] * 16666L

        // Requests thumbnails starting at the first drawn window.
        thumbnailLoader.updateRange(clip, startThumbIndex * timeWindow, timeWindow)

        val transitionX = if (clip.hasTransition()) timeToPixel(clip.transitionDuration, scaleFactor) else 0f
        if (track.type == TrackType.VIDEO && previousClip != null) {
            val selectedClip = selectedTrackClip?.clip
            if (clip != selectedClip && previousClip != selectedClip) {
                // 记录转场图标位置
                nextClipWidth = timeToPixel(previousClip.transitionDuration, scaleFactor)
                // The icon is centred half the previous clip's transition width to the right of
                // this clip's left edge.
                val centerX = nextClipWidth / 2 + rect.left
                transitionXs.add(centerX)
                transitionClipMap[centerX] = previousClip
            }
        }

        val drawOffsetX = startThumbIndex * trackHeight * scaleFactor + dragOffset
        (drawer as VideoClipDrawer).drawThumbnails(
            canvas,
            clip,
            thumbnailLoader.getOrCreateState(clip),
            drawOffsetX,
            startThumbIndex,
            timeWindow,
            if (track.type == TrackType.VIDEO) trackTop else trackTop + trackHeight,
            trackHeight * scaleFactor,
            timelineLeft,
            timelineRight,
            rect,
            transitionX,
            nextClipWidth,
            isDraggingAcrossTracks
        )
    }

    /**
     * 对于视频和图片片段，根据轨道类型选择不同的绘制器
     * 对于贴纸，使用单独的绘制器
     * 对于文字类型的片段，统一使用同一个绘制器
     */
    fun getClipDrawer(track: Track, clip: Clip): ClipRenderer = clipDrawers.run {
        // Any other clip type throws; when reached from onDraw, runCatching drops that frame.
        when (clip.type) {
            ClipType.AUDIO -> this[0]
            ClipType.VIDEO -> if (track.type == TrackType.VIDEO) this[1] else this[2]
            ClipType.IMAGE -> when (track.type) {
                TrackType.STICKER -> this[4]
                TrackType.VIDEO -> this[1]
                else -> this[2]
            }

            ClipType.TEXT -> this[3]
            else -> throw RuntimeException("not support track or click type")
        }
    }

    // 自下而上遍历轨道中的片段，mode为1时只遍历非视频轨道，为2时只遍历视频轨道；回调返回true时停止遍历
    fun visitClips(mode: Int, ku: (Track, Clip, Clip?, RectF) -> Boolean) {
        // Walks from the bottom row up, so the first shown track, normally the video one, is
        // handled last and gets the clipHeight-tall row. Mode 0 visits every row. The rect passed
        // is the shared tmpRect, so callbacks must copy it to keep it.
        val tracks = currentShowingTracks?.reversed()
        var remainingTracks = tracks?.size ?: 1
        var y = contentHeight - scrollY
        val clipHeight = clipHeight

        if (tracks != null) {
            for (track in tracks) {
                val currentTrackHeight = if (remainingTracks == 1) clipHeight else trackHeight
                // The last row's bottom is held at or below trackTop plus clipHeight, so the video
                // row stays in place while the other rows scroll vertically.
                if (remainingTracks == 1) y = max(y, trackTop + currentTrackHeight)
                val visible = when (mode) {
                    0 -> true
                    1 -> track.type != TrackType.VIDEO
                    2 -> track.type == TrackType.VIDEO
                    else -> true
                }
                if (visible) {
                    var previousVisibleClip: Clip? = null
                    for (clip in track.clips) {
                        // The clip start maps to timeToPixel plus width/2 minus scrollX, which
                        // puts the time at scrollX under the centre playhead.
                        val startX = timeToPixel(clip.mediaStart, scaleFactor) + width / 2 - scrollX
                        tmpRect.left = startX
                        tmpRect.right = timeToPixel(clip.durationUs, scaleFactor) + startX
                        tmpRect.bottom = y
                        tmpRect.top = y - currentTrackHeight
                        if (ku(track, clip, previousVisibleClip, tmpRect)) return
                        previousVisibleClip = clip
                    }
                }
                y -= currentTrackHeight + clipGap
                remainingTracks -= 1
            }
        }

        // The add button is placed at the video row's centre only after a full walk; a callback
        // that returns true skips it.
        addVideoButton?.show((clipHeight / 2 + trackTop).toInt())
    }

    fun visitTransitions(iu: (Clip, RectF) -> Boolean) {
        // Icons are squares twice the half width across, centred vertically on the video row; they
        // reuse tmpRect, so this must not run inside visitClips.
        val y = clipHeight / 2 + trackTop
        val len = TRANSITION_ICON_HALF_WIDTH
        tmpRect.top = y - len
        tmpRect.bottom = y + len
        for (x in transitionXs) {
            tmpRect.left = x - len
            tmpRect.right = x + len
            val clip = transitionClipMap[x]!!
            if (iu(clip, tmpRect)) break
        }
    }

    /**
     * Clamps horizontal scroll to the timeline width, applies vertical scroll only when the
     * content is taller than the view, then reports progress and drops a video selection the
     * playhead has left.
     */
    fun scrollContentBy(offsetX: Float, offsetY: Float) {
        scrollX += offsetX

        val maxScrollX = timelineWidth
        scrollX = max(0f, min(scrollX, maxScrollX))

        val maxScrollY = maxVerticalScroll
        if (maxScrollY > 0f) {
            scrollY += offsetY
            scrollY = max(0f, min(scrollY, maxScrollY))
        }

        setProgressInternal(scrollX, false)
        syncVideoSelection()
    }

    // 进度变化超过阈值或强制时通知监听者
    fun setProgressInternal(value: Float, force: Boolean) {
        val progress = value / timelineWidth
        // 0.001 is one thousandth of the timeline, so small scroll steps do not cause a seek each.
        if (force || abs(lastProgress - progress) > 0.001f) {
            lastProgress = progress
            listener?.seekToProgress(progress)
        }
    }

    /**
     * Animates scrollX to the given pixel position, truncated to whole pixels, and reuses
     * flingRunnable to apply each frame.
     */
    fun smoothScrollTo(mediaEnd: Float) {
        val initialX = scrollX

        val startX = initialX.toInt()
        val startY = scrollY.toInt()
        val scrollDistance = (mediaEnd - initialX).toInt()
        scroller.startScroll(startX, startY, scrollDistance, 0)
        needUpdateSelectVideo = false
        post(flingRunnable)
    }

    // 当前位置不在片段范围内时滚动到片段边缘
    fun scrollToClip(clip: Clip) {
        val clipRenderStart = timeToPixel(clip.mediaStart, scaleFactor)
        val clipEnd = timeToPixel(clip.durationUs, scaleFactor) + clipRenderStart
        // The playhead stops one lineWidth inside the clip instead of exactly on its edge: a clip
        // spanning 200..500 px scrolls to 201.5 from the left when lineWidth is 1.5.
        val dugSafeMargin = lineWidth * 1
        val wisdomSafeOffset = lineWidth * 1
        when {
            scrollX < clipRenderStart -> smoothScrollTo(clipRenderStart + dugSafeMargin)
            scrollX > clipEnd -> smoothScrollTo(clipEnd - wisdomSafeOffset)
        }
    }

    /**
     * Selects [target] as a tap on it does, telling the listener, and scrolls it into view: the visitor is
     * the first commit's ClipDragHandler.
     */
    fun selectClip(target: Clip) {
        // Layout runs first so the rects visitClips builds are valid even before the first draw;
        // the handler's result is cast to Boolean to stop the walk.
        updateLayout()
        val select = com.rallevex.recgo.ClipDragHandler(target, this)
        visitClips(0) { track, clip, previousClip, rect -> select.invoke(track, clip, previousClip, rect) as Boolean }
    }

    /**
     * 滚动到目标片段，将其滑到中间
     */
    fun focusClip(target: Clip) {
        updateLayout()
        visitClips(0) { _, clip, _, rect ->
            if (clip == target) {
                // A clip's screen x equals its content x plus width/2 minus scrollX, so this
                // target puts the clip's centre under the playhead; the walk stops at the first
                // match.
                smoothScrollTo(rect.centerX() - width / 2 + scrollX)
                true
            } else {
                false
            }
        }
    }

    // 时间轴总宽度（像素）
    val timelineWidth: Float
        get() {
            // Without a timeline the width falls back to the view width, which keeps the divisions
            // in currentTime and setProgressInternal from using zero.
            val timeLine = timeLine ?: return width.toFloat()
            return timeToPixel(timeLine.durationUs(), scaleFactor)
        }

    /**
     * 将时间转换为像素
     */
    fun timeToPixel(time: Long, scale: Float): Float {
        // One tick's worth of time maps to clipHeight times scale pixels: at level 8 (90),
        // clipHeight 144 and scale 1, a time of 16666 times 90, which is 1,499,940, gives 144 px.
        return time * clipHeight * scale / 16666L / TIME_SCALES[zoomLever]
    }

    // 选中的视频片段不再是当前片段时取消选择
    fun syncVideoSelection() {
        val selected = selectedTrackClip
        if (selected != null && selected.track.type == TrackType.VIDEO) {
            // currentVideoClip returns the selected clip only while it can render at the playhead,
            // so this drops the selection once the playhead leaves it and tells the listener.
            if (selected.clip != currentVideoClip) {
                val current = selectedTrackClip
                if (current != null) {
                    selectedTrackClip = null
                    listener?.notifySelection(current.track, current.clip)
                }
            }
        }
    }

    /**
     * Zero when the content fits, which turns off vertical scrolling and the top and bottom
     * auto-scroll zones.
     */
    val maxVerticalScroll: Float
        get() = max(0f, contentHeight - height)

    /**
     * 将像素转换为时间
     */
    fun pixelToTime(value: Float): Long {
        // Inverse of timeToPixel, always using the current scaleFactor, with the result truncated
        // toward zero.
        return (value * 16666L * TIME_SCALES[zoomLever] / clipHeight / scaleFactor).toLong()
    }

    companion object {
        // 各缩放级别下每个刻度的帧数
        @JvmField
        val TIME_SCALES = arrayOf(1, 2, 3, 5, 10, 15, 30, 60, 90, 120)

        // 视频轨道下方各类轨道色条的颜色
        @JvmField
        val TRACK_COLORS = listOf(
            TrackType.AUDIO to Color.parseColor("#FF6546"),
            TrackType.PIP to Color.parseColor("#0092FD"),
            TrackType.TEXT to Color.parseColor("#24B145"),
            TrackType.STICKER to Color.parseColor("#FFB817"),
        )

        /**
         * 拖动选中片段的边缘修改片段时长，返回边缘移动的时间
         */
        @JvmStatic
        fun dragClipEdge(view: TimeLineView, deltaX: Float): Long {
            val time = view.pixelToTime(deltaX)
            val track = view.selectedTrackClip!!.track
            var clip = view.selectedTrackClip!!.clip
            var offset = 0L
            if (SnapEdge.LEFT == view.timeChangingMode) {
                // 计算左边缘可移动的下限
                if (track.type == TrackType.VIDEO) {
                    if (clip.type == ClipType.VIDEO) {
                        offset = clip.mediaStart - clip.sourceStartTimeUs
                    } else {
                        // 非视频片段不限制下限
                        offset = Long.MIN_VALUE
                    }
                } else {
                    val trackIndex = track.clips.indexOf(clip)
                    if (trackIndex > 0) {
                        val preClip = track.clips[trackIndex - 1]
                        offset = preClip.mediaEnd
                    }
                    if (clip.type != ClipType.TEXT && clip.type != ClipType.IMAGE) {
                        offset = max(
                            offset,
                            clip.mediaStart - clip.sourceStartTimeUs
                        )
                    }
                }
                val rightEdge = clip.mediaEnd - 100000L
                // With mediaStart 2,000,000, sourceStartTimeUs 500,000 and time 800,000, the start
                // would be 1,200,000 but is held at 1,500,000; offset is then -500,000 and the
                // source start becomes 0.
                val trimmed = max(offset, min(clip.mediaStart - time, rightEdge))
                val left = view.clipTrimmer.snapToEdgeFiltered(
                    view,
                    clip,
                    SnapEdge.LEFT,
                    clip.mediaStart,
                    trimmed,
                    offset,
                    rightEdge
                )
                offset = left - clip.mediaStart
                clip.mediaStart = left
                // The source start moves by the same amount as the start, so the frames under the
                // unchanged end stay where they were.
                clip.sourceStartTimeUs = clip.sourceStartTimeUs + offset
            } else if (SnapEdge.RIGHT == view.timeChangingMode) {
                val leftBoundary = clip.mediaStart + 100000L
                val trackIndex = track.clips.indexOf(clip)
                var rightBoundary = Long.MAX_VALUE
                val nextStart = if (trackIndex < track.clips.size - 1) {
                    track.clips[trackIndex + 1].mediaStart
                } else {
                    Long.MAX_VALUE
                }
                // The end may not pass the source media's end for video, and on other tracks also
                // not the next clip's start; a video-track image has no upper bound, and text and
                // image clips elsewhere stop only at the next clip.
                if (track.type == TrackType.VIDEO) {
                    if (clip.type == ClipType.VIDEO) {
                        rightBoundary =
                            clip.maxDuration + clip.mediaStart - clip.sourceStartTimeUs
                    }
                } else if (clip.type != ClipType.TEXT && clip.type != ClipType.IMAGE) {
                    rightBoundary = min(
                        nextStart,
                        clip.maxDuration + clip.mediaStart - clip.sourceStartTimeUs
                    )
                } else {
                    rightBoundary = nextStart
                }
                val rightTrimmer = min(
                    rightBoundary, max(clip.mediaEnd - time, leftBoundary)
                )
                val right = view.clipTrimmer.snapToEdgeFiltered(
                    view,
                    clip,
                    SnapEdge.RIGHT,
                    clip.mediaEnd,
                    rightTrimmer,
                    leftBoundary,
                    rightBoundary
                )
                offset = right - clip.mediaEnd
                clip.mediaEnd = right
                // The source end is recomputed so the source span matches the new timeline span.
                clip.sourceEndTimeUs = clip.mediaEnd - clip.mediaStart + clip.sourceStartTimeUs
            }
            // 视频轨道中的片段首尾相接，以当前片段为锚点重新排布前后片段
            if (track.type == TrackType.VIDEO) {
                val videoTrack = track.clips
                val curVideoClipIndex = videoTrack.indexOf(clip)
                var anchorClip = clip
                // Earlier clips are chained backwards. Each ends where its successor starts plus
                // its own transition, and keeps its own duration.
                for (i in curVideoClipIndex - 1 downTo 0) {
                    val insertClip = videoTrack[i]
                    var insertStart = anchorClip.mediaStart
                    if (insertClip.hasTransition()) {
                        insertStart += insertClip.transitionDuration
                    }
                    val duration = insertClip.durationUs
                    insertClip.mediaEnd = insertStart
                    insertClip.mediaStart = insertStart - duration
                    anchorClip = insertClip
                }
                // Later clips are laid out forward: each starts one unit after its predecessor's
                // end, minus the predecessor's transition, so an end at 5,000,000 with a 500,000
                // transition puts the next start at 4,500,001.
                for (i in curVideoClipIndex + 1 until videoTrack.size) {
                    val insertClip = videoTrack[i]
                    var insertStart = clip.mediaEnd + 1
                    if (clip.hasTransition()) {
                        insertStart -= clip.transitionDuration
                    }
                    insertClip.mediaEnd = insertClip.durationUs + insertStart
                    insertClip.mediaStart = insertStart
                    clip = insertClip
                }
            }
            return offset
        }

        /**
         * 切换缩放级别，并按新宽度换算滚动位置
         */
        @JvmStatic
        fun applyZoomLevel(view: TimeLineView, newLevel: Int, scale: Float) {
            val oldWidth = view.timeToPixel(view.timeLine!!.durationUs(), scale)
            view.zoomLever = newLevel
            val newWidth = view.timeToPixel(view.timeLine!!.durationUs(), 1.0f)
            view.scrollX = view.scrollX * newWidth / oldWidth
        }

        /**
         * 拖拽选中片段时滚动时间轴，拖拽偏移随之变化
         */
        @JvmStatic
        fun scrollTimeline(deltaX: Float, deltaY: Float, view: TimeLineView) {
            val oldScrollX = view.scrollOffsetX
            val selectedClip = view.selectedTrackClip!!.clip
            val maxScrollX = view.timeToPixel(view.timeLine?.durationUs() ?: 0L, view.scaleFactor)
            // 当前片段开始时间对应的像素位置
            val clipX = view.timeToPixel(selectedClip.mediaStart, view.scaleFactor)
            // 确保偏移在有效范围内
            view.scrollOffsetX = max(-clipX, min(maxScrollX - clipX, view.scrollOffsetX + deltaX))
            val moved = view.scrollOffsetX - oldScrollX
            // Since the offset is x minus touchStartX, moving touchStartX back by the same amount
            // means the next ACTION_MOVE computes the new offset even though the finger has not
            // moved.
            view.touchStartX -= moved
            view.scrollContentBy(moved, deltaY)
            // 检查是否触及上下边缘
            view.updateEdgeDirection()
        }
    }
}
