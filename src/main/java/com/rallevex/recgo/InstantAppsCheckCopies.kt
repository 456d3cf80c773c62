/*
 * Standalone static helpers. createStrategy builds a lazy holder chosen by strategy ordinal.
 * parseXmpMetadata and parseContainerDirectory turn XMP motion-photo metadata into a presentation
 * timestamp and container items; parseXmpMetadata calls parseContainerDirectory with the parser on
 * a directory start tag, and it consumes events up to that directory's end. dispatchResume,
 * invokeCoroutine and runWithContext resume or start coroutine bodies while switching the thread
 * context. The only shared state is the three tag arrays, which are read in array order.
 */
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
 * Library internals that stood in InstantAppsCheck's companion and that nothing calls: ExoPlayer's
 * motion-photo XMP parser, kotlinx.coroutines' resume/undispatched-start internals and kotlin's
 * lazy(mode) factory. Their real counterparts are package-private or internal, so these stay out of
 * the build (build-excludes/P1-app-shell-start.txt).
 */
object InstantAppsCheckCopies {
        /**
         * For kinds 1 and 2 the initializer is only stored here, so building the holder never runs
         * it.
         */
        @JvmStatic
        fun createStrategy(strategyType: StrategyType, initializer: Provider3): ValueHolder2 {
            val uninitialized = UninitializedValue.NO_VALUE
            // Dispatches on ordinal, so reordering StrategyType constants changes which holder is
            // built; any ordinal above 2 throws AppRuntimeException.
            return when (strategyType.ordinal) {
                0 -> {
                    // Kind 0 hands the initializer to LazyProperty's constructor instead of
                    // setting fields afterwards.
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
        fun requireEmptyIterator() {
            // Collections.EMPTY_LIST has no elements, so hasNext is false and this returns without
            // throwing.
            val iterator = Collections.EMPTY_LIST.iterator()
            if (iterator.hasNext()) {
                throw ExceptionFactory.createClassCastException(iterator)
            }
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseXmpMetadata(xmpString: String): TimedRequest? {
            // A default factory is not namespace aware, so prefixed names such as x:xmpmeta are
            // matched as literal strings.
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            parser.setInput(StringReader(xmpString))
            parser.next()
            // The first event after the reader is set must be the x:xmpmeta start tag, or
            // ParserException is thrown.
            if (!XmlPullParserUtil.isStartTag(parser, "x:xmpmeta")) {
                throw ParserException("Couldn't find xmp metadata")
            }
            // Stays TIME_UNSET unless a motion-photo Description carries one of the timestamp
            // attributes.
            var presentationTimestampUs = C.TIME_UNSET
            // EMPTY is both the starting value and what makes the final result null.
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
                                    // Example: "1200000" gives 1,200,000 microseconds. Non-numeric
                                    // text throws NumberFormatException.
                                    presentationTimestampUs = timestampValue.toLong()
                                    if (presentationTimestampUs == -1L) {
                                        presentationTimestampUs = C.TIME_UNSET
                                    }
                                    // The first timestamp attribute present, in array order, wins.
                                    break
                                }
                            }
                            // Leaves the tag loop once a motion-photo attribute has decided, so
                            // the remaining tags are not read.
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
                            // Example: an offset of "123456" gives a MotionPhoto item of length
                            // 123456. Non-numeric text throws NumberFormatException.
                            val microVideoOffset = attr.toLong()
                            // The offset is stored as the video item's length; the primary JPEG
                            // gets length 0 and both get padding 0.
                            photoItems = GlobalState.of(ContainerItem("image/jpeg", "Primary", 0L, 0L),
                                ContainerItem("video/mp4", "MotionPhoto", microVideoOffset, 0L))
                            break
                        }
                    }
                } else if (XmlPullParserUtil.isStartTag(parser, "Container:Directory")) {
                    // On a complete directory the parser is left on its end tag, so the outer loop
                    // carries on after it.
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
            // Items are collected in document order.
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
                        // Returns every item added, in document order. A directory with no items
                        // gives an empty list.
                        return builder.buildStatement()
                    }
                    continue
                }
                val mime = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Mime")
                val semantic = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Semantic")
                // Length and Padding must be decimal text. Anything else throws
                // NumberFormatException from toLong below.
                val lengthAttr = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Length")
                val paddingAttr = XmlPullParserUtil.getAttributeValue(parser, "$itemPrefix:Padding")
                // A missing Mime or Semantic discards the whole directory and returns an empty
                // list, not the items gathered so far.
                if (mime == null || semantic == null) break
                // Length and Padding default to 0 when absent.
                builder.add(ContainerItem(mime, semantic, if (lengthAttr != null) lengthAttr.toLong() else 0L, if (paddingAttr != null) paddingAttr.toLong() else 0L))
            }
            // Reached only through the break above.
            return ImmutableObjectList.EMPTY
        }

        /**
         * Reads the task's stored result through resultUpdater, splits it into an exception or a
         * value, and resumes result with the matching outcome.
         */
        @JvmStatic
        fun dispatchResume(continuation: ResumableTask, result: Continuation2, shouldDispatch: Boolean) {
            val current = continuation
            val res = ResumableTask.resultUpdater.get(current)
            val exception: Throwable? = current.exceptionOf(res)
            // A stored exception becomes a failure outcome. Otherwise valueOfResult unwraps the
            // value.
            val nextOutcome = if (exception != null) {
                ResultUtils.createFailure(exception)
            } else {
                current.valueOfResult(res)
            }
            // The thread context is switched for the resume and restored in finally, unless an
            // undispatched completion holds it and is not stale.
            if (shouldDispatch) {
                // When shouldDispatch is true, result must be a DispatchedContinuation, or this
                // cast throws ClassCastException.
                val dispatched = result as DispatchedContinuation
                val th = dispatched.continuation
                val receiver = dispatched.countOrElement
                val context = th.context
                val prevCtx = RuntimeUtils.updateThreadContext(context, receiver)
                var undispatchedResult: ContextPreservingContinuation? = null
                // NO_THREAD_ELEMENTS means no context element was installed, so there is no
                // undispatched completion to look up.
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
                // Without dispatch, the outcome goes straight to result and the thread context is
                // left as it is.
                result.resumeWith(nextOutcome)
            }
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
                // The scope receives the cause, wrapped in FailureHolder, before that cause is
                // thrown on.
                scope.onSuspend(FailureHolder(ex, false))
                throw ex
            } catch (th: Throwable) {
                FailureHolder(th, false)
            }
            var outcome: Any? = SuspensionMarker.COROUTINE_SUSPENDED
            // A suspended body returns the marker as is; an UNDECIDED answer from the scope also
            // keeps the marker.
            if (raw !== outcome) {
                // The scope decides whether the body's direct result completes it now.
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
        fun runWithContext(context: ExecutionContext, value: Any?, countOrElement: Any?, block: CoroutineFunction, frame: Continuation2): Any? {
            // oldValue is what restoreThreadContext needs to undo exactly this switch.
            val oldValue = RuntimeUtils.updateThreadContext(context, countOrElement)
            val result: Any?
            try {
                // The frame is wrapped with the new context, so the body's continuation runs under
                // that context.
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
            // Either the body's value or the suspension marker, passed through unchanged.
            return result
        }

        /**
         * Camera tags come before GCamera tags, so Camera wins when both are present.
         */
        @JvmField
        val MOTION_PHOTO_TAGS = arrayOf("Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo")
        /**
         * Read only after a motion-photo attribute is found. The first one present, in this order,
         * supplies the timestamp.
         */
        @JvmField
        val PRESENTATION_TIMESTAMP_TAGS = arrayOf("Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs")
        /**
         * The first offset present, Camera before GCamera, becomes the video item's length.
         */
        @JvmField
        val MICRO_VIDEO_OFFSET_TAGS = arrayOf("Camera:MicroVideoOffset", "GCamera:MicroVideoOffset")
}
