/*
 * Holds helpers shared across the app, behind an abstract base whose subclasses supply a height, a
 * shape-path layout step, a margin computation and an animator. The companion offers Kotlin-style
 * checked casts to mutable collections and function arities, which report failure through
 * throwClassCast or TypeIntrinsics. It also builds a single-thread named executor that registers a
 * JVM shutdown hook. The remaining helpers cover float comparison and rounding, App lookup from an
 * activity or fragment, and activity launching, where openWebPage routes through
 * safeStartActivity.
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

abstract class InstantAppsCheck {

    abstract val height: Int

    abstract fun applyLayout(path: com.google.android.material.shape.ShapePath, x: Float, y: Float)
    abstract fun computeMargin(view: View, marginParams: ViewGroup.MarginLayoutParams): Int

    abstract fun createAnimator(startValue: Int, view: View): ViewPropertyAnimator

    companion object {

        /**
         * Holds the Play services tasks executor that posts work to the main thread.
         */
        @JvmField
        val directExecutor: java.util.concurrent.Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD

        /**
         * Holds Guava's direct executor, which runs each task synchronously on the thread that
         * calls execute.
         */
        @JvmField
        val queueExecutor: java.util.concurrent.Executor = com.google.common.util.concurrent.MoreExecutors.directExecutor()

        @JvmStatic
        fun asMutableCollection(obj: Any?): MutableCollection<*>? {
            // A Kotlin read-only collection (KMappedMarker) is accepted only if it is a KMutableCollection;
            // otherwise ClassCastException is thrown before the cast is tried.
            if (obj is kotlin.jvm.internal.markers.KMappedMarker && obj !is kotlin.jvm.internal.markers.KMutableCollection) {
                throwClassCast(obj, "kotlin.collections.MutableCollection")
            }
            // A null obj casts to null, so null in gives null out; a non-collection fails here and
            // is rethrown through TypeIntrinsics.
            try {
                return obj as MutableCollection<*>?
            } catch (e: ClassCastException) {
                kotlin.jvm.internal.TypeIntrinsics.throwCce(e)
                throw e
            }
        }

        @JvmStatic
        fun asMutableList(obj: List<*>?): MutableList<*>? {
            // This is the same check as asMutableCollection, except that an object carrying
            // KMappedMarker must also be a KMutableList or it is rejected before any cast.
            if (obj is kotlin.jvm.internal.markers.KMappedMarker && obj !is kotlin.jvm.internal.markers.KMutableList) {
                throwClassCast(obj, "kotlin.collections.MutableList")
            }
            try {
                return obj as MutableList<*>?
            } catch (e: ClassCastException) {
                kotlin.jvm.internal.TypeIntrinsics.throwCce(e)
                throw e
            }
        }

        @JvmStatic
        fun asMutableMap(obj: Any?): MutableMap<*, *>? {
            // Here a marked object must be a KMutableMap to pass.
            if (obj is kotlin.jvm.internal.markers.KMappedMarker && obj !is kotlin.jvm.internal.markers.KMutableMap) {
                throwClassCast(obj, "kotlin.collections.MutableMap")
            }
            try {
                return obj as MutableMap<*, *>?
            } catch (e: ClassCastException) {
                kotlin.jvm.internal.TypeIntrinsics.throwCce(e)
                throw e
            }
        }

        @JvmStatic
        fun checkFunctionArity(functionArity: Int, function: Any?) {
            // A null function passes silently. Otherwise the arity must match exactly:
            // checkFunctionArity(1, f) with a two-argument function fails with a message ending in
            // kotlin.jvm.functions.Function1.
            if (function != null && !isFunctionOfArity(functionArity, function)) {
                throwClassCast(obj = function, className = "kotlin.jvm.functions.Function$functionArity")
            }
        }

        @JvmStatic
        fun createNamedExecutor(componentName: String): ExecutorService {
            // The counter starts at 1 and is handed, together with componentName, to
            // NamedThreadFactory.
            val threadFactory: ThreadFactory = NamedThreadFactory(componentName, AtomicLong(1))
            val handler = ThreadPoolExecutor.DiscardPolicy()
            // One core thread and one maximum thread over an unbounded queue, so tasks run one at
            // a time in submission order. Because the queue never fills, DiscardPolicy only
            // applies to tasks rejected after shutdown. The unconfigurable wrapper stops callers
            // from casting back to change pool settings.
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
            // A hook is registered on every call, so calling this twice for one component adds two
            // hooks.
            val hook = Thread(PriorityTaskRunner(componentName, threadPoolExecutor), "Crashlytics Shutdown Hook for $componentName")
            Runtime.getRuntime().addShutdownHook(hook)
            return threadPoolExecutor
        }

        @JvmStatic
        fun isNearlyEqual(a: Float, b: Float): Boolean {
            // Both bounds are inclusive with a tolerance of 0.001: (1.0005f, 1f) gives true, while
            // (1.002f, 1f) gives false.
            return a >= b - 0.001f && a <= b + 0.001f
        }

        @JvmStatic
        fun isOreoOrLater(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        }

        @JvmStatic
        fun isFunctionOfArity(arity: Int, obj: Any): Boolean {
            // Only kotlin.Function types qualify; unknown kinds map to -1, which no non-negative arity
            // matches.
            return obj is Function<*> && when (obj) {
                is ArityFunction -> obj.arity
                is Provider3 -> 0
                is ValueCallback3 -> 1
                is kotlin.jvm.functions.Function2<*, *, *> -> 2
                is Function3<*, *, *, *> -> 3
                is ClipDropListener -> 4
                is VolumeCallback -> 5
                is SixArgConsumer -> 6
                is ServiceActionD -> 7
                else -> -1
            }==arity
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            // NaN is rejected explicitly because Math.round would return 0 for it; infinities
            // still clamp to Int.MAX_VALUE or Int.MIN_VALUE.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Halves round up, so 2.5f gives 3 and -2.5f gives -2.
            return Math.round(value)
        }

        @JvmStatic
        fun getApp(act: Activity): App {
            val application: Application = act.application
            // Throws ClassCastException if the application class is not App.
            return application as App
        }

        @JvmStatic
        fun getApp(frt: Fragment): App {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val application: Application = frt.requireActivity().application
            return (application as App)
        }


        @JvmStatic
        fun openWebPage(context: Context, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            // WebActivity receives the address under the extra key url.
            intent.putExtra("url", url)
            safeStartActivity(context, intent)
        }

        @JvmStatic
        fun throwClassCast(obj: Any?, className: String): Nothing {
            // For example, a String gives java.lang.String cannot be cast to
            // kotlin.collections.MutableList, and a null obj is reported as the word null.
            val message = (if (obj == null) "null" else obj.javaClass.name) + " cannot be cast to " + className
            val e = ClassCastException(message)
            kotlin.jvm.internal.TypeIntrinsics.throwCce(e)
            throw e
        }

        @JvmStatic
        fun lookupValue(value: Int): Int {
            // Maps 0 to 1, 1 to 2 and 2 to 3; every other input, including negatives, yields 1.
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

        @JvmStatic
        fun equalsSafe(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        @JvmStatic
        fun safeStartActivity(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // The intent goes to BrandSafetyUtils.detectAdClick with a fixed string argument
            // before the activity is launched.
            BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie")
            context.startActivity(intent)
        }

    }
}
