package com.rallevex.recgo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.extractor.jpeg.MotionPhotoDescription.ContainerItem
import com.google.android.exoplayer2.util.XmlPullParserUtil
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils
import com.safedk.android.utils.Logger
import com.rallevex.recgo.setting.WebActivity
import java.io.IOException
import java.io.StringReader
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Subclasses supply a height, a margin, a layout step and an animator; the shared helpers live in
 * the companion object.
 */
abstract class InstantAppsCheck {

    abstract val height: Int

    abstract fun applyLayout(path: com.google.android.material.shape.ShapePath, x: Float, y: Float)
    abstract fun computeMargin(view: View, marginParams: ViewGroup.MarginLayoutParams): Int

    abstract fun createAnimator(startValue: Int, view: View): ViewPropertyAnimator

    companion object {

        @JvmField
        val directExecutor: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD

        @JvmField
        val queueExecutor: java.util.concurrent.Executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()

        @JvmStatic
        fun asMutableCollection(obj: Any?): MutableCollection<*>? {
            // An object carrying MappedMarker is accepted only if it also implements AppListener;
            // otherwise ClassCastException is thrown before the cast is tried.
            if (obj is MappedMarker && obj !is AppListener) {
                throwClassCast(obj, "kotlin.collections.MutableCollection")
            }
            try {
                // The target type is nullable, so null passes through as null.
                return obj as MutableCollection<*>?
            } catch (e: ClassCastException) {
                RuntimeUtils.sanitizeStackTrace(e, InstantAppsCheck::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun asMutableList(obj: List<*>?): MutableList<*>? {
            if (obj is MappedMarker && obj !is AdapterContract) {
                throwClassCast(obj, "kotlin.collections.MutableList")
            }
            try {
                return obj as MutableList<*>?
            } catch (e: ClassCastException) {
                RuntimeUtils.sanitizeStackTrace(e, InstantAppsCheck::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun asMutableMap(obj: Any?): MutableMap<*, *>? {
            if (obj is MappedMarker && obj !is MutableMapMarker) {
                throwClassCast(obj, "kotlin.collections.MutableMap")
            }
            try {
                return obj as MutableMap<*, *>?
            } catch (e: ClassCastException) {
                RuntimeUtils.sanitizeStackTrace(e, InstantAppsCheck::class.java.name)
                throw e
            }
        }

        @JvmStatic
        fun checkFunctionArity(functionArity: Int, function: Any?) {
            // Null passes without a check; a non-null value must report exactly the requested
            // arity.
            if (function != null && !isFunctionOfArity(functionArity, function)) {
                throwClassCast(obj = function, className = "kotlin.jvm.functions.Function$functionArity")
            }
        }

        @JvmStatic
        fun createStrategy(strategyType: StrategyType, initializer: Provider3): ValueHolder2 {
            val uninitialized = UninitializedValue.NO_VALUE
            // Dispatches on ordinal, so reordering StrategyType constants changes which holder is
            // built; any ordinal above 2 throws AppRuntimeException.
            return when (strategyType.ordinal) {
                0 -> {
                    val g = LazyProperty(initializer)
                    g
                }
                1 -> {
                    // Both of these holders start with the NO_VALUE sentinel rather than a
                    // computed value.
                    val g = SafeLazy()
                    g.initializer = initializer
                    g.value = uninitialized
                    g
                }
                2 -> {
                    val g = LazyValue2()
                    g.initializer = initializer
                    g.value = uninitialized
                    g
                }
                else -> {
                    throw AppRuntimeException()
                }
            }
        }

        @JvmStatic
        fun createNamedExecutor(componentName: String): ExecutorService {
            // Thread numbering for this name starts at 1.
            val threadFactory: ThreadFactory = NamedThreadFactory(componentName, AtomicLong(1))
            val handler = ThreadPoolExecutor.DiscardPolicy()
            // One thread and an unbounded queue run tasks one at a time in submission order, so
            // DiscardPolicy only drops tasks after shutdown; the wrapper stops callers from
            // resizing the pool.
            val threadPoolExecutor = Executors.unconfigurableExecutorService(
                ThreadPoolExecutor(
                    1,
                    1,
                    0L,
                    TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue(),
                    threadFactory,
                    handler
                )
            )
            // Every call registers another hook, so repeated calls with the same name add one hook
            // each.
            val hook = Thread(PriorityTaskRunner(componentName, threadPoolExecutor), "Crashlytics Shutdown Hook for $componentName")
            Runtime.getRuntime().addShutdownHook(hook)
            return threadPoolExecutor
        }

        @JvmStatic
        fun isNearlyEqual(a: Float, b: Float): Boolean {
            // Inclusive tolerance of 0.001: 1.0005 vs 1.0 is equal, 1.002 vs 1.0 is not.
            return a >= b - 0.001f && a <= b + 0.001f
        }

        @JvmStatic
        fun requireEmptyIterator() {
            val iterator = Collections.EMPTY_LIST.iterator()
            if (iterator.hasNext()) {
                throw ExceptionFactory.createClassCastException(iterator)
            }
        }

        @JvmStatic
        fun isOreoOrLater(): Boolean {
            // API level 26 is Android 8.0.
            return Build.VERSION.SDK_INT >= 26
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseXmpMetadata(xmpString: String): TimedRequest? {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xmpString))
            parser.next()
            // The first event after the reader is set must be the x:xmpmeta start tag, or
            // ParserException is thrown.
            if (!XmlPullParserUtil.isStartTag(parser, "x:xmpmeta")) {
                throw ParserException("Couldn't find xmp metadata")
            }
            var presentationTimestampUs = C.TIME_UNSET
            var photoItems: ImmutableObjectList = ImmutableObjectList.EMPTY
            // Scans until x:xmpmeta closes; each later Description or Directory replaces
            // photoItems, so the last one seen wins.
            do {
                parser.next()
                if (XmlPullParserUtil.isStartTag(parser, "rdf:Description")) {
                    var isMotionPhoto = false
                    // Array order sets priority, and the first motion-photo attribute found
                    // decides; any value other than 1 means no motion photo, and non-numeric text
                    // throws NumberFormatException.
                    for (i in MOTION_PHOTO_TAGS.indices) {
                        val tag = MOTION_PHOTO_TAGS[i]
                        val motionPhotoValue = XmlPullParserUtil.getAttributeValue(parser, tag)
                        if (motionPhotoValue != null) {
                            if (motionPhotoValue.toInt() != 1) {
                                return null
                            }
                            isMotionPhoto = true
                            // Reset for each Description; a stored -1 is mapped to TIME_UNSET as
                            // well.
                            presentationTimestampUs = C.TIME_UNSET
                            for (t in PRESENTATION_TIMESTAMP_TAGS.indices) {
                                val timestampAttr = PRESENTATION_TIMESTAMP_TAGS[t]
                                val timestampValue = XmlPullParserUtil.getAttributeValue(parser, timestampAttr)
                                if (timestampValue != null) {
                                    presentationTimestampUs = timestampValue.toLong()
                                    if (presentationTimestampUs == -1L) {
                                        presentationTimestampUs = C.TIME_UNSET
                                    }
                                    break
                                }
                            }
                            break
                        }
                    }
                    // A Description without any motion-photo attribute ends parsing with null,
                    // even if a directory was read earlier.
                    if (!isMotionPhoto) {
                        return null
                    }
                    // Stays empty when no offset attribute exists, leaving a later directory to
                    // supply the items.
                    photoItems = ImmutableObjectList.EMPTY
                    for (i in MICRO_VIDEO_OFFSET_TAGS.indices) {
                        val tag = MICRO_VIDEO_OFFSET_TAGS[i]
                        val attr = XmlPullParserUtil.getAttributeValue(parser, tag)
                        if (attr != null) {
                            val microVideoOffset = attr.toLong()
                            // The offset is stored as the video item's length; the primary JPEG
                            // gets length 0 and both get padding 0.
                            photoItems = GlobalState.of(ContainerItem("image/jpeg", "Primary", 0L, 0L),
                                ContainerItem("video/mp4", "MotionPhoto", microVideoOffset, 0L))
                            break
                        }
                    }
                } else if (XmlPullParserUtil.isStartTag(parser, "Container:Directory")) {
                    photoItems = parseContainerDirectory(parser, "Container", "Item")
                } else if (XmlPullParserUtil.isStartTag(parser, "GContainer:Directory")) {
                    photoItems = parseContainerDirectory(parser, "GContainer", "GContainerItem")
                }
            } while (!XmlPullParserUtil.isEndTag(parser, "x:xmpmeta"))
            // Null when no items were found, even if a timestamp was read.
            return if (photoItems.isEmpty()) null else TimedRequest(presentationTimestampUs, photoItems)
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseContainerDirectory(parser: XmlPullParser, containerPrefix: String, itemPrefix: String): ImmutableObjectList {
            val builder = GlobalState.builder<Any>()
            // With prefixes "GContainer" and "GContainerItem", items are "GContainer:Item" tags
            // read via attributes like "GContainerItem:Mime".
            val itemTag = "$containerPrefix:Item"
            val directoryTag = "$containerPrefix:Directory"
            while (true) {
                parser.next()
                // Any other event is skipped until the directory's end tag.
                if (!XmlPullParserUtil.isStartTag(parser, itemTag)) {
                    if (XmlPullParserUtil.isEndTag(parser, directoryTag)) {
                        return builder.buildStatement()
                    }
                    continue
                }
                val mime = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Mime")
                val semantic = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Semantic")
                val lengthAttr = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Length")
                val paddingAttr = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Padding")
                // A missing Mime or Semantic discards the whole directory and returns an empty
                // list, not the items gathered so far.
                if (mime == null || semantic == null) break
                // Length and Padding default to 0 when absent.
                builder.add(ContainerItem(mime, semantic, if (lengthAttr != null) lengthAttr.toLong() else 0L, if (paddingAttr != null) paddingAttr.toLong() else 0L))
            }
            return ImmutableObjectList.EMPTY
        }

        @JvmStatic
        fun dispatchResume(continuation: ResumableTask, result: Continuation2, shouldDispatch: Boolean) {
            val current = continuation
            val res = ResumableTask.resultUpdater.get(current)
            val exception: Throwable? = current.exceptionOf(res)
            val nextOutcome = if (exception != null) {
                ResultUtils.createFailure(exception)
            } else {
                current.valueOfResult(res)
            }
            // The thread context is switched for the resume and restored in finally, unless an
            // undispatched completion holds it and is not stale.
            if (shouldDispatch) {
                val dispatched = result as DispatchedContinuation
                val th = dispatched.continuation
                val receiver = dispatched.countOrElement
                val context = th.context
                val prevCtx = RuntimeUtils.updateThreadContext(context, receiver)
                var undispatchedResult: ContextPreservingContinuation? = null
                if (prevCtx !== RuntimeUtils.NO_THREAD_ELEMENTS) {
                    undispatchedResult = ResultUtils.updateUndispatchedCompletion(th, context, prevCtx)
                }
                try {
                    th.resumeWith(nextOutcome)
                } finally {
                    if (undispatchedResult == null || undispatchedResult.isThreadLocalStale()) {
                        RuntimeUtils.restoreThreadContext(context, prevCtx)
                    }
                }
            } else {
                result.resumeWith(nextOutcome)
            }
        }

        @JvmStatic
        fun isFunctionOfArity(arity: Int, obj: Any): Boolean {
            // Only kotlin.Function types qualify; unknown kinds map to -1, which no non-negative arity
            // matches.
            return obj is Function<*> && when (obj) {
                is ArityFunction -> obj.arity
                is Provider3 -> 0
                is ValueCallback3 -> 1
                is CoroutineFunction -> 2
                is Function3 -> 3
                is ClipDropListener -> 4
                is VolumeCallback -> 5
                is SixArgConsumer -> 6
                is ServiceActionD -> 7
                else -> -1
            }==arity
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // Math.round would turn NaN into 0, so it is rejected; ties round up, so 2.5 gives 3
            // and -2.5 gives -2.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        @JvmStatic
        fun getApp(act: Activity): App {
            val application: Application = act.application
            // Throws ClassCastException if the Application is not App.
            return application as App
        }

        @JvmStatic
        fun getApp(frt: Fragment): App {
            // requireActivity throws IllegalStateException when the fragment is not attached.
            val application: Application = frt.requireActivity().application
            return (application as App)
        }


        @JvmStatic
        fun openWebPage(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            safeStartActivity(context, intent)
        }

        /**
         * Runs the block in the scope without dispatching and returns its result,
         * or the suspension marker while it is still running.
         */
        @JvmStatic
        fun invokeCoroutine(scope: ScopeJob, receiver: ScopeJob, coroutineBody: CoroutineFunction): Any? {
            // A CoroutineCancelled is unwrapped and its cause rethrown after the scope is told;
            // other throwables become a FailureHolder result instead of being thrown here.
            val raw: Any? = try {
                checkFunctionArity(2, coroutineBody)
                coroutineBody.invoke(receiver, scope)
            } catch (e: CoroutineCancelled) {
                val ex = e.cause
                scope.onSuspend(FailureHolder(ex, false))
                throw ex
            } catch (th: Throwable) {
                FailureHolder(th, false)
            }
            var outcome: Any? = SuspensionMarker.COROUTINE_SUSPENDED
            // A suspended body returns the marker as is; an UNDECIDED answer from the scope also
            // keeps the marker.
            if (raw !== outcome) {
                val result = scope.resumeOrSuspend(raw)
                if (result !== ResultUtils.UNDECIDED) {
                    scope.afterUndispatched()
                    if (result is FailureHolder) {
                        // The failure is thrown only after afterUndispatched has run.
                        throw result.exception
                    }
                    outcome = ResultUtils.makeSuccess(result)
                }
            }
            return outcome
        }

        @JvmStatic
        fun throwClassCast(obj: Any?, className: String): Nothing {
            // For example "java.lang.String cannot be cast to kotlin.collections.MutableList";
            // null prints as "null".
            val message = CommonUtils.concat(if (obj == null) "null" else obj.javaClass.name, " cannot be cast to ", className)
            val e = ClassCastException(message)
            RuntimeUtils.sanitizeStackTrace(e, InstantAppsCheck::class.java.name)
            throw e
        }

        @JvmStatic
        fun runWithContext(context: ExecutionContext, value: Any?, countOrElement: Any?, block: CoroutineFunction, frame: Continuation2): Any? {
            val oldValue = RuntimeUtils.updateThreadContext(context, countOrElement)
            val result: Any?
            try {
                val continuation = FrameContinuation(frame, context)
                // Bodies that are not compiled suspend lambdas go through startWrapped; compiled
                // ones are invoked directly with the continuation.
                result = if (!CommonUtils.isCompiledSuspendBody(block)) {
                    CoroutineStarter.startWrapped(block, value, continuation)
                } else {
                    checkFunctionArity(2, block)
                    block.invoke(value, continuation)
                }
            } finally {
                // Runs even when the block throws, so the previous thread context always comes
                // back.
                RuntimeUtils.restoreThreadContext(context, oldValue)
            }
            return result
        }

        @JvmStatic
        fun lookupValue(value: Int): Int {
            // 0, 1 and 2 map to 1, 2 and 3; every other input, negatives included, gives 1.
            when (value) {
                0 -> {
                    return 1
                }
                1 -> {
                    return 2
                }
                2 -> {
                    return 3
                }
            }
            return 1
        }

        /**
         * Null matches only null; otherwise a's equals decides.
         */
        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // The call is logged even when the intent is null and nothing is started.
            if (intent == null) {
                return
            }
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }

        /**
         * Camera tags come before GCamera tags, so Camera wins when both are present.
         */
        @JvmField
        val MOTION_PHOTO_TAGS = arrayOf("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")
        @JvmField
        val PRESENTATION_TIMESTAMP_TAGS = arrayOf("Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs")
        @JvmField
        val MICRO_VIDEO_OFFSET_TAGS = arrayOf("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")

    }
}
