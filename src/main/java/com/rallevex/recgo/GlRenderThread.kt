/*
 * Runs a display-priority handler thread that owns one EGL context and does the GL work for
 * preview playback. Callers post messages: MSG_INIT_EGL creates the context once and binds a
 * window surface per player, MSG_INIT_TEXTURE and MSG_DESTROY_TEXTURE create and delete textures,
 * MSG_RENDER_FRAME composes one frame, and the destroy messages tear things down. createTexture
 * and awaitMaxTextureSize block the calling thread until the render thread has produced a result,
 * so they must not be called from this thread. renderFrame turns each clip that has a texture into
 * a layer, runs each layer through pooled filter passes, blends the layers in pipeline order and
 * swaps the window surface.
 */
package com.rallevex.recgo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import android.view.Surface
import com.rallevex.player.model.BackgroundCanvasParams
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import com.rallevex.player.ui.panel.filter.Filter
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The thread starts itself in init, so handler is usable as soon as the constructor returns, and
 * every message is handled on this thread's looper.
 */
class GlRenderThread(val mediaLoader: MediaLoader) :
    HandlerThread(
        GlRenderThread::class.java.simpleName,
        Process.THREAD_PRIORITY_DISPLAY
    ), Handler.Callback {
    /**
     * Bound to this thread's looper in start(); the public entry points post through it so that GL
     * work runs on this thread.
     */
    lateinit var handler: Handler
    /**
     * Set once by the first MSG_INIT_EGL; later messages test ::eglCore.isInitialized before using
     * it.
     */
    lateinit var eglCore: EglCore
    /**
     * EGL window surface of currentPlayer; replaced each time MSG_INIT_EGL binds a surface, and
     * released when that player's surface is destroyed.
     */
    lateinit var windowSurface: WindowSurface
    /**
     * Non-null means windowSurface holds a live surface that must be released before another one
     * is bound.
     */
    var currentPlayer: MediaPlayer2? = null
    /**
     * Set before the context is created, so a failed creation is not retried; later surface binds
     * are then skipped by the isInitialized check.
     */
    var eglInitialized = false

    /**
     * Render-graph container reused across frames: renderFrame reads its delegate as the
     * PreviewState, and both destroy paths release its GL resources.
     */
    val textureCache = ComponentContainer(6)
    /**
     * One PlayerInitInfo per registered player; when MSG_DESTROY_SURFACE empties it, the EGL
     * context is released and the thread quits.
     */
    val surfaces = ArrayList<PlayerInitInfo>()

    // Filled in on the render thread; callers wait for it in awaitMaxTextureSize().
    var maxTextureSize: Int = -1
    /**
     * Guards the wait in awaitMaxTextureSize; the render thread takes it only to signal.
     */
    val glLock = ReentrantLock()
    val maxTextureSizeReady: Condition = glLock.newCondition()

    init {
        start()
    }

    /**
     * Overridden so handler is created right after the thread starts; reading looper blocks until
     * the new thread has prepared it.
     */
    override fun start() {
        super.start()
        handler = Handler(looper, this)
    }

    /**
     * Posts MSG_DESTROY rather than releasing anything directly, so the cleanup runs on the render
     * thread where the GL resources live.
     */
    fun finalize() {
        handler.obtainMessage(MSG_DESTROY).sendToTarget()
    }

    /**
     * Dispatches on msg.what and returns true in every branch, so every message counts as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_INIT_EGL -> {
                // The context is created once per thread; later MSG_INIT_EGL messages go straight
                // to binding a surface.
                if (!eglInitialized) {
                    eglInitialized = true
                    // A context from EglHelper, if one exists, is shared so textures made in it
                    // are usable here; null means no sharing.
                    var sharedContext: EGLContext? = EglHelper.eglContext
                    val core = EglCore()
                    core.eglDisplay = EGL14.EGL_NO_DISPLAY
                    core.eglContext = EGL14.EGL_NO_CONTEXT
                    if (core.eglDisplay != EGL14.EGL_NO_DISPLAY) {
                        throw RuntimeException("EGL already set up")
                    }
                    if (sharedContext == null) {
                        sharedContext = EGL14.EGL_NO_CONTEXT
                    }
                    val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
                    core.eglDisplay = display
                    if (display == EGL14.EGL_NO_DISPLAY) {
                        throw RuntimeException("unable to get EGL14 display")
                    }
                    val version = IntArray(2)
                    // eglInitialize writes the major version into version[0] and the minor into
                    // version[1].
                    if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
                        core.eglDisplay = null
                        throw RuntimeException("unable to initialize EGL14")
                    }
                    // Try a GLES 3 context first, fall back to GLES 2.
                    val config3 = core.getConfig(3)
                    if (config3 != null) {
                        val attribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE)
                        val context3 =
                            EGL14.eglCreateContext(core.eglDisplay, config3, sharedContext, attribs, 0)
                        // The GLES 3 context is kept only if eglGetError reports success;
                        // otherwise eglContext stays EGL_NO_CONTEXT and the GLES 2 branch below
                        // runs.
                        if (EGL14.eglGetError() == EGL14.EGL_SUCCESS) {
                            core.eglConfig = config3
                            core.eglContext = context3
                        }
                    }
                    if (core.eglContext == EGL14.EGL_NO_CONTEXT) {
                        // Having no GLES 2 config either is fatal, since the thread could not
                        // render anything.
                        val config2 = core.getConfig(2)
                            ?: throw RuntimeException("Unable to find a suitable EGLConfig")
                        val attribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
                        val context2 =
                            EGL14.eglCreateContext(core.eglDisplay, config2, sharedContext, attribs, 0)
                        EglCore.checkEglError("eglCreateContext")
                        core.eglConfig = config2
                        core.eglContext = context2
                    }
                    val values = IntArray(1)
                    EGL14.eglQueryContext(
                        core.eglDisplay,
                        core.eglContext,
                        EGL14.EGL_CONTEXT_CLIENT_VERSION,
                        values,
                        0
                    )
                    // Published only after a context exists, so the isInitialized check below is
                    // false if any step above threw.
                    eglCore = core
                }
                if (::eglCore.isInitialized) {
                    // Either a new PlayerInitInfo from initSurface or an entry already in
                    // surfaces, re-sent by updateSurface with its surface replaced.
                    val u = msg.obj as PlayerInitInfo
                    // Only one window surface is kept at a time: the previous player's surface is
                    // released before the new one is bound.
                    if (null != currentPlayer) {
                        windowSurface.release()
                    }
                    currentPlayer = u.player
                    val core = eglCore
                    val surface = u.surface
                    val newSurface = WindowSurface()
                    newSurface.eglCore = core
                    newSurface.eglSurface = EGL14.EGL_NO_SURFACE
                    val surfaceAttribs = intArrayOf(EGL14.EGL_NONE)
                    // Uses the context's own config so the window surface is compatible with
                    // eglContext.
                    val eglSurface = EGL14.eglCreateWindowSurface(
                        core.eglDisplay,
                        core.eglConfig,
                        surface,
                        surfaceAttribs,
                        0
                    )
                    EglCore.checkEglError("eglCreateWindowSurface")
                    if (eglSurface == null) {
                        throw RuntimeException("surface was null")
                    }
                    newSurface.eglSurface = eglSurface
                    newSurface.surface = surface
                    newSurface.releaseSurface = true
                    windowSurface = newSurface
                    // The surface must be current before initScreenConfig, because its
                    // glGetIntegerv needs a current context.
                    if (!EGL14.eglMakeCurrent(core.eglDisplay, eglSurface, eglSurface, core.eglContext)) {
                        throw RuntimeException("eglMakeCurrent failed")
                    }
                    // This also writes maxTextureSize, which has to happen before the signal below
                    // so that woken waiters read the queried value.
                    initScreenConfig(u.width, u.height)

                    // Wake up callers blocked in awaitMaxTextureSize().
                    glLock.withLock {
                        maxTextureSizeReady.signalAll()
                    }

                    // updateSurface also sends an already registered PlayerInitInfo, which is not
                    // appended again.
                    if (surfaces.none { it === u }) {
                        surfaces += u
                    }
                }
            }
            MSG_INIT_TEXTURE -> {
                val t: TextureInfo2
                // arg1 == -1 marks a bitmap upload as sent by createTexture; any other value asks
                // for an empty GL_TEXTURE_EXTERNAL_OES texture.
                if (msg.arg1 == -1) {
                    @Suppress("UNCHECKED_CAST")
                    val pair = msg.obj as Pair<TextureInfo2, Pair<Bitmap, Float>>
                    val (info, bitmapAndScale) = pair
                    t = info
                    val (bitmap, textureScale) = bitmapAndScale
                    // The texture takes the bitmap's size and the scale passed with it; the bitmap
                    // is recycled right after upload, so the sender must not use it again.
                    val texId = DateUtils2.loadBitmapTexture(bitmap)
                    val texture = GlTexture(texId, true).apply {
                        width = bitmap.width
                        height = bitmap.height
                        scale = textureScale
                    }
                    bitmap.recycle()
                    t.texture = texture
                } else {
                    t = msg.obj as TextureInfo2
                    // Generates one texture name and sets linear filtering and edge clamping,
                    // which are the parameters an external OES texture accepts; the binding is
                    // cleared afterwards.
                    val empty = IntArray(1)
                    GLES20.glGenTextures(1, empty, 0)
                    DateUtils2.checkGlError("glGenTextures")
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, empty[0])
                    DateUtils2.checkGlError("glBindTexture")
                    GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_MIN_FILTER,
                        GLES20.GL_LINEAR
                    )
                    GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_MAG_FILTER,
                        GLES20.GL_LINEAR
                    )
                    GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_WRAP_S,
                        GLES20.GL_CLAMP_TO_EDGE
                    )
                    GLES20.glTexParameteri(
                        GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
                        GLES20.GL_TEXTURE_WRAP_T,
                        GLES20.GL_CLAMP_TO_EDGE
                    )
                    DateUtils2.checkGlError("glTexParameter")
                    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
                    t.texture = GlTexture(empty[0])
                }
                t.texture?.owner = this
                // Wakes every thread waiting on t; createTexture polls with a 1 ms wait, so it
                // still sees the texture if this notify comes before it starts waiting.
                synchronized(t) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (t as Object).notifyAll()
                }

                return true
            }
            MSG_DESTROY_TEXTURE -> {
                // msg.obj carries the texture name as a boxed Int; the array only adapts it to
                // glDeleteTextures.
                val textures = IntArray(1) { msg.obj as Int }
                GLES20.glDeleteTextures(1, textures, 0)
                return true
            }
            MSG_RENDER_FRAME -> {
                val v = msg.obj as RenderInfo
                // Errors in renderFrame are printed, not rethrown, so finish is still set, the
                // waiting thread is still woken and the looper keeps running.
                runCatching {
                    renderFrame(
                        v.tracks as List<Track>,
                        v.backgroundCanvasParams,
                        v.currentPosition,
                        v.textures as HashMap<Clip, GlTexture>,
                        v.useOldImage
                    )
                }.exceptionOrNull()?.printStackTrace()
                v.finish = true
                // notify, not notifyAll, so only one thread waiting on v is woken.
                synchronized(v) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                    (v as Object).notify()
                }
            }
            MSG_DESTROY_SURFACE -> {
                val player = msg.obj as MediaPlayer2
                // Removes only the first entry for this player, matched with ==, whereas
                // registration in MSG_INIT_EGL checks identity.
                val iterator = surfaces.iterator()
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (info.player == player) {
                        iterator.remove()
                        break
                    }
                }
                // The window surface is released only if it belongs to this player; a surface
                // bound for another player stays current.
                if (currentPlayer == player) {
                    windowSurface.release()
                    currentPlayer = null
                }
                // With no surfaces left the thread shuts down in order: cached GL resources first
                // while the context still exists, then the context, then the looper.
                if (surfaces.isEmpty()) {
                    textureCache.releaseGlResources()
                    if (::eglCore.isInitialized) {
                        eglCore.release()
                    }
                    interrupt()
                    // After quit, messages posted to handler are no longer delivered.
                    quit()
                }
            }
            MSG_DESTROY -> {
                // Unlike MSG_DESTROY_SURFACE, this frees cached GL resources but releases neither
                // eglCore nor the window surface.
                textureCache.releaseGlResources()
                interrupt()
                quit()
            }
        }
        return true
    }

    /**
     * Builds a clip's layer parameters at position: a transition while the clip is transiting, a
     * colour filter texture when filterID is set, and a transform in every case. It may create and
     * delete GL textures, so it must run with the context current.
     */
    fun createLayerParams(c: Clip, position: Long, trackType: TrackType): LayerParams {
        val s = LayerParams()
        s.filter = FilterParams.NONE
        s.transform = TransformParams.IDENTITY
        s.transition = TransitionParams.DEFAULT

        if (c.isTransiting(position)) {
            // Transition codes 1 to 10 map to ids 10 to 19, each code plus 9, so code 3 becomes
            // 12; any other code throws.
            val type = when (c.transition) {
                1 -> 10
                2 -> 11
                3 -> 12
                4 -> 13
                5 -> 14
                6 -> 15
                7 -> 16
                8 -> 17
                9 -> 18
                10 -> 19
                else -> throw IllegalArgumentException("不支持该转场")
            }
            s.transition = TransitionParams(
                type,
                c.calculateTransitionProgress(position)
            )
        }
        // -1 means no filter, and the layer keeps FilterParams.NONE.
        if (c.filterID != -1) {
            @Suppress("UNCHECKED_CAST")
            val bitmaps = mediaLoader.rendererMap as HashMap<Int, Int>
            @Suppress("UNCHECKED_CAST")
            val unused = mediaLoader.cacheMap as HashMap<Int, Int>
            // Release filter textures that are no longer referenced.
            unused.filterValues { it == 0 }.forEach { (id) ->
                bitmaps[id]?.let {
                    GLES20.glDeleteTextures(1, intArrayOf(it), 0)
                }
                bitmaps.remove(id)
                unused.remove(id)
            }
            // On a cache miss the filter image is decoded from assets, uploaded, recycled and
            // cached under filterID; the !! calls throw if no filter has that id or the image
            // cannot be decoded.
            val textureId = bitmaps[c.filterID] ?: run {
                val filter = (mediaLoader.filters.value as List<Filter>).firstOrNull { f ->
                    f.id == c.filterID
                }!!
                val bitmap = BitmapFactory.decodeStream(
                    mediaLoader.mContext.assets.open(filter.srcPath)
                )!!
                DateUtils2.loadBitmapTexture(bitmap).also {
                    bitmap.recycle()
                    bitmaps[c.filterID] = it
                }
            }
            s.filter = FilterParams(textureId)
        }
        // The second flag is true only for clips on a VIDEO track.
        s.transform = TransformParams(
            c.fliped,
            trackType == TrackType.VIDEO,
            c.degree,
            c.scale,
            c.translateX,
            c.translateY
        )
        return s
    }

    fun createTexture(bitmapAndScale: Pair<Bitmap, Float>): GlTexture {
        val info = TextureInfo2()
        // This blocks the caller until the render thread fills info.texture; calling it on the render
        // thread itself would never return.
        handler.obtainMessage(MSG_INIT_TEXTURE, -1, -1, Pair(info, bitmapAndScale)).sendToTarget()
        // Polls with a 1 ms wait instead of an unbounded one, so a notifyAll sent before this
        // thread reaches wait() is not missed; the loop ends only once texture is non-null.
        var texture: GlTexture?
        do {
            synchronized(info) {
                // Object#wait 会令当前线程挂起并放弃 CPU、同步资源并等待，
                // 使别的线程可访问并修改共享资源，而当前线程排队等候再次对资源的访问
                @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
                (info as Object).wait(1)
                texture = info.texture
            }
        } while (texture == null)
        return texture!!
    }

    /**
     * Only posts the request; the first call also creates the EGL context, and the surface is
     * bound and registered later on the render thread.
     */
    fun initSurface(player: MediaPlayer2, surface: Surface, width: Int, height: Int) {
        handler.obtainMessage(MSG_INIT_EGL, PlayerInitInfo(player, surface, width, height)).sendToTarget()
    }

    /**
     * Only players already in surfaces are rebound, and for an unknown player nothing is posted.
     * The entry's surface is changed in place before it is re-sent.
     */
    fun updateSurface(player: MediaPlayer2, surface: Surface) {
        surfaces.find { u -> u.player == player }?.let {
            it.surface = surface
            handler.obtainMessage(MSG_INIT_EGL, it).sendToTarget()
        }
    }

    /**
     * Composes one frame: collects layers for each clip at position that has a texture, lays out
     * the content area in ScreenLayoutConfig, runs each layer through its passes, blends them and
     * swaps buffers. disableAutoDraw skips latching a new SurfaceTexture image, so the image
     * latched last is drawn again.
     */
    fun renderFrame(
        tracks: List<Track>,
        canvasParams: BackgroundCanvasParams,
        position: Long,
        textures: HashMap<Clip, GlTexture>,
        disableAutoDraw: Boolean
    ) {
        var selectingClip: Clip? = null

        val previewState = textureCache.delegate as PreviewState
        previewState.reset()
        val overlays = previewState.overlays
        val items = previewState.items
        val holder = previewState.holder

        for (track in tracks) {
            for (clip in track.getCurrentClips(position)) {
                val texture = textures[clip]
                if (texture != null) {
                    val matrix = texture.matrixLazy
                    val surfaceTexture = texture.surfaceTextureLazy
                    val id = texture.id
                    // Textures flagged external skip the SurfaceTexture; the others latch the
                    // newest image and its transform matrix unless disableAutoDraw is set.
                    if (!disableAutoDraw && !texture.external) {
                        surfaceTexture.value.updateTexImage()
                        surfaceTexture.value.getTransformMatrix(matrix.value)
                    }
                    val input = if (texture.external) {
                        // VideoSize2 takes height before width, the reverse of OesBuffer's order.
                        VideoSize2(id, texture.height, texture.width)
                    } else {
                        OesBuffer(id, matrix.value, texture.width, texture.height)
                    }
                    // Overlay clips get a temporary scale for this layer, and it is restored after
                    // the layer is built, so the clip keeps its own scale after the frame.
                    val originScale = clip.scale
                    val isOverlay = track.type.isOverlay
                    if (isOverlay) {
                        // Text clips use texture.scale; other overlay clips use their own scale.
                        val scale = if (clip.type == ClipType.TEXT) {
                            texture.scale
                        } else {
                            clip.scale
                        }
                        val ratio = canvasParams.aspectRatio
                        // x becomes the content width on screen: if the screen is wider than ratio
                        // it is cut to height times ratio, so 1080x720 with ratio 1.0 gives x =
                        // 720.
                        var x = ScreenLayoutConfig.width
                        val y = ScreenLayoutConfig.height

                        val screenRatio = x / y.toFloat()
                        if (screenRatio > ratio) {
                            x = (y * ratio).toInt()
                        }

                        // w and h fall back to the screen size when ContextUtils stores 0;
                        // targetWidth is the width that ratio allows inside w by h.
                        val w =
                            ContextUtils.width.takeIf { it != 0 }
                                ?: ContextUtils.screenWidth
                        val h =
                            ContextUtils.height.takeIf { it != 0 }
                                ?: ContextUtils.screenHeight
                        val baseRatio = w.toFloat() / h.toFloat()
                        val targetWidth =
                            if (baseRatio > ratio) (ratio * h).toInt() else w

                        // Scales by content width over targetWidth; w * x / targetWidth is integer
                        // division, truncated before the Float multiply. With x = 720, w = 1080,
                        // targetWidth = 1080 and scale 1.5: 1080 * 720 / 1080 = 720, then 720 *
                        // 1.5 / 1080 = 1.0.
                        clip.scale = w * x / targetWidth * scale / w.toFloat()
                    }

                    // VIDEO clips become base items; every other track type, overlay or not, goes
                    // to overlays.
                    if (track.type == TrackType.VIDEO) {
                        items.add(Cache(input, createLayerParams(clip, position, track.type)))
                    } else {
                        overlays.add(Cache(input, createLayerParams(clip, position, track.type)))
                    }

                    if (isOverlay) {
                        clip.scale = originScale
                    }
                }
                // The last selecting clip in track order wins and gets the stroke drawn around it.
                if (clip.selecting) {
                    selectingClip = clip
                }
            }
        }

        previewState.scale = canvasParams.aspectRatio
        // Gravity 0 and 1 select CENTER and CENTERCROP; any other value falls back to FITCENTER.
        previewState.fitMode = when (canvasParams.gravity) {
            0 -> FitMode.CENTER
            1 -> FitMode.CENTERCROP
            else -> FitMode.FITCENTER
        }

        // Blur takes priority; a solid colour is set only when there is neither blur nor a
        // background image (-1).
        if (canvasParams.backgroundBlured) {
            (holder.param as BackgroundParams).backgroundBlurable = true
        } else {
            if (canvasParams.backgroundImageResourceID == -1) {
                (holder.param as BackgroundParams).backgroundColor =
                    canvasParams.backgroundColor
            }
        }
        if (selectingClip != null) {
            previewState.orientation = StrokeParams(
                selectingClip.width, selectingClip.height,
                selectingClip.translateX, selectingClip.translateY,
                selectingClip.scale, selectingClip.degree
            )
        }
        // Fails fast because the layout below divides the screen width by this scale.
        check(previewState.scale != 0f) { "必须设置aspectRatio" }
        // Layer order is overlays, then the background holder, then the video items or a colour
        // layer; index 0 seeds the output and each later layer is blended into it.
        val pipeline = ArrayList<Cache>()
        pipeline += overlays.map { it as Cache }
        pipeline += holder
        if (items.isNotEmpty()) {
            pipeline += items.map { it as Cache }
        } else {
            // Without a video layer the background color serves as the base layer.
            val color = (holder.param as BackgroundParams).backgroundColor
            pipeline += Cache(ColorBuffer(color), TransformParams.IDENTITY)
        }

        // 将视频适配到长宽比相同的屏幕区域。
        // 乘除 1000 以保留小数点后三位
        val val1 = (previewState.scale * 1_000).toInt() / 1_000f
        // For example 1080x1920 gives 1080000 / 1920 = 562 after truncation, so 0.562; equal
        // truncated ratios mean no margins.
        val val2 = (ScreenLayoutConfig.width * 1_000f / ScreenLayoutConfig.height).toInt() / 1_000f
        when {
            val1 == val2 -> {
                ScreenLayoutConfig.marginLeft = 0
                ScreenLayoutConfig.marginTop = 0
                ScreenLayoutConfig.realWidth = ScreenLayoutConfig.width
                ScreenLayoutConfig.realHeight = ScreenLayoutConfig.height
            }
            // Content wider than the screen: full width, with bars above and below.
            val1 > val2 -> {
                ScreenLayoutConfig.marginLeft = 0
                ScreenLayoutConfig.realWidth = ScreenLayoutConfig.width
                val y = (ScreenLayoutConfig.width / previewState.scale).toInt()
                ScreenLayoutConfig.marginTop = (ScreenLayoutConfig.height - y) / 2
                // Despite its name, realHeight holds the bottom edge of the content area, not
                // its height: screen 1080x1920 with scale 1.0 gives y = 1080, marginTop = 420 and
                // realHeight = 1500.
                ScreenLayoutConfig.realHeight = (ScreenLayoutConfig.height + y) / 2
            }
            else -> {
                // Content narrower than the screen: full height, with bars left and right.
                ScreenLayoutConfig.marginTop = 0
                ScreenLayoutConfig.realHeight = ScreenLayoutConfig.height
                val x = (ScreenLayoutConfig.height * previewState.scale).toInt()
                ScreenLayoutConfig.marginLeft = (ScreenLayoutConfig.width - x) / 2
                // Likewise realWidth is the right edge: screen 1920x1080 with scale 0.5625
                // gives x = 607, marginLeft = 656 and realWidth = 1263.
                ScreenLayoutConfig.realWidth = (ScreenLayoutConfig.width + x) / 2
            }
        }
        ScreenLayoutConfig.scaleType = previewState.fitMode

        val surfaceTextureSlot = previewState.surface
        val strokeParams = previewState.orientation

        // The pools hang off the texture cache: filterPool holds the per-type passes, and the
        // stroke and blend filters are made lazily.
        val context = surfaceTextureSlot.holder as ComponentContainer
        val filterPool = context.providerDeps as MessengerHolder
        @Suppress("UNCHECKED_CAST")
        val strokeFilter = context.holder as Lazy<StrokeOverlayFilter>
        @Suppress("UNCHECKED_CAST")
        val blendFilter = context.delegate as Lazy<TextureMixer>

        // Replaced by the first layer's result at index 0, and otherwise serves as the target a
        // non-blurred background starts from.
        var output: FilterInput = FramebufferTexture.DEFAULT
        val layers = pipeline.toList()
        layers.forEachIndexed { index, layer ->
            val param = layer.param
            val isBackground = param is BackgroundParams
            var result: FilterInput
            if (param is BackgroundParams) {
                val step = filterOf(filterPool, 5) as BackgroundRenderStep
                step.config = param
                // A blurred background is drawn from what has been composed so far.
                result = if (!step.config.backgroundBlurable) {
                    FramebufferTexture.DEFAULT
                } else {
                    output
                }
                for (filter in listOf<GlFilter>(step)) {
                    result = filter.process(result)
                }
            } else {
                // filterOf returns one shared instance per type, so each layer overwrites the same
                // pass's params before using it.
                val source = filterOf(filterPool, 1) as GlCanvasStage
                val transform = filterOf(filterPool, 2) as TransformFilter
                transform.enabled = false
                val steps = LinkedList<GlFilter>()
                steps += source
                transform.params = when (param) {
                    is LayerParams -> param.transform
                    is TransformParams -> param
                    else -> TransformParams.IDENTITY
                }
                // A colour filter pass is added only when a filter texture other than NONE is
                // present, given directly or inside the layer's params.
                if (param is FilterParams && param != FilterParams.NONE ||
                    param is LayerParams && param.filter != FilterParams.NONE
                ) {
                    val sampler = filterOf(filterPool, 3)
                    (sampler as TextureSamplerFilter).textureId = if (param is FilterParams) {
                        param.textureId
                    } else {
                        (param as LayerParams).filter.textureId
                    }
                    steps.add(0, sampler)
                }
                // Each add(0, …) puts the pass at the front, so the input goes through transform,
                // then the sampler if any, then source.
                steps.add(0, transform)
                result = layer.input
                for (filter in steps.toList()) {
                    result = filter.process(result)
                }
            }

            // The first layer seeds output; each later layer is blended with the running output
            // through the shared mixer.
            if (index == 0) {
                output = result
            } else {
                blendFilter.value.useFramebuffer = true
                val prev: Cache? = layers[index - 1]
                val current = layers[index]

                // A transition on the previous layer drives the mix; otherwise a VideoSize2 input
                // keeps NONE's mode and amount with the third argument set to 1.
                var args = MixParams.NONE
                if (prev != null) {
                    val prevParam = prev.param
                    if (prevParam is TransitionParams && prevParam != TransitionParams.DEFAULT ||
                        prevParam is LayerParams && prevParam.transition != TransitionParams.DEFAULT
                    ) {
                        val transition = if (prevParam is TransitionParams) {
                            prevParam
                        } else {
                            (prevParam as LayerParams).transition
                        }
                        args = MixParams(transition.transitionId, transition.progress)
                    } else if (current.input is VideoSize2) {
                        args = MixParams(args.mode, args.amount, 1)
                    }
                }
                // A background is passed first with the composed output second; any other layer is
                // passed after the output.
                output = if (!isBackground) {
                    blendFilter.value.mix(
                        output as FramebufferTexture,
                        result as FramebufferTexture,
                        args
                    )
                } else {
                    blendFilter.value.mix(
                        result as FramebufferTexture,
                        output as FramebufferTexture,
                        args
                    )
                }
            }
        }

        // With a selected clip the stroke pass processes output; otherwise output is mixed onto
        // FramebufferTexture.DEFAULT with MixParams.NONE and useFramebuffer off.
        if (strokeParams != StrokeParams.ZERO) {
            strokeFilter.value.apply {
                stroke = strokeParams
                process(output)
            }
        } else {
            blendFilter.value.useFramebuffer = false
            blendFilter.value.mix(
                output as FramebufferTexture,
                FramebufferTexture.DEFAULT, MixParams.NONE
            )
        }
        val nh = windowSurface.eglCore
        val eglSurface = windowSurface.eglSurface
        // Presents the composed frame on the window surface bound in MSG_INIT_EGL.
        EGL14.eglSwapBuffers(nh.eglDisplay, eglSurface)
    }

    /**
     * The filter pass of [type] in the render graph's pool, made on first use: 1 draws a layer's
     * input, 2 its transform, 3 its colour filter, 5 the background.
     */
    private fun filterOf(pool: MessengerHolder, type: Int): GlFilter {
        @Suppress("UNCHECKED_CAST")
        val filters = pool.bufferMap as HashMap<Int, GlFilter>
        // Every pass shares the pool's program manager, framebuffer pool and quad buffer; any type
        // other than 1, 2, 3 and 5 throws.
        return filters.getOrPut(type) {
            val programs = pool.glResources as GlResourceManager
            val targets = pool.resourceHolder as FramebufferPool
            val quad = (pool.bufferFactory as Lazy<*>).value as BufferHandle
            when (type) {
                1 -> GlCanvasStage(programs, targets, quad)
                2 -> TransformFilter(programs, targets, quad)
                3 -> TextureSamplerFilter(programs, targets, quad)
                5 -> BackgroundRenderStep(programs, targets, quad)
                else -> throw IllegalArgumentException("no filter of type " + type)
            }
        }
    }

    /**
     * 阻塞等待，直到 EGL 线程查询到 GL_MAX_TEXTURE_SIZE。
     */
    fun awaitMaxTextureSize(): Int {
        glLock.withLock {
            // -1 means the limit has not been queried yet; once initScreenConfig has stored it,
            // callers return without waiting.
            if (maxTextureSize == -1) {
                maxTextureSizeReady.await()
            }
            return maxTextureSize
        }
    }

    /**
     * Runs on the render thread with the new surface current: stores the surface size for layout
     * and queries the GL texture limit.
     */
    private fun initScreenConfig(width: Int, height: Int) {
        ScreenLayoutConfig.width = width
        ScreenLayoutConfig.height = height

        val maxTextureSizes = IntArray(1)
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSizes, 0)
        maxTextureSize = maxTextureSizes[0] // 查询到实际值
    }

    /**
     * The MSG_ constants are the msg.what codes dispatched in handleMessage.
     */
    companion object {
        const val MSG_INIT_TEXTURE = 0X01
        const val MSG_RENDER_FRAME = 0X02
        const val MSG_DESTROY_SURFACE = 0X03
        const val MSG_DESTROY = 0X04
        const val MSG_DESTROY_TEXTURE = 0X05
        const val MSG_INIT_EGL = 0X00

        /**
         * Clip scale is adjusted per frame only for clips on these track types; VIDEO clips form
         * the base layer.
         */
        val overlayTrackTypes = listOf(TrackType.PIP, TrackType.TEXT, TrackType.STICKER)

        private val TrackType.isOverlay get() = this in overlayTrackTypes
    }
}
