/*
 * Top-level helpers used across the app: coroutine start-up and scope wrappers,
 * channel-to-collector forwarding, argument checks, system-property parsing, theme attribute and
 * easing resolution, HTML script injection and small formatting utilities. Most functions stand
 * alone. The one piece of state they share is the cached application, which getApplication fills
 * on first use and reuses afterwards. getIntProperty builds on getLongProperty, which relies on
 * the private parseLongOrNull. resolveInterpolator relies on isFunctionCall and parseControlPoint.
 */
@file:JvmName("AppHelpers")

package com.rallevex.recgo

import kotlin.Unit
import android.animation.TimeInterpolator
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import androidx.core.graphics.PathParser
import com.google.android.material.resources.MaterialAttributes
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filled lazily by getApplication when null, and may also be assigned directly from outside since
 * it is a public field.
 */
@JvmField
var application: Application? = null

@JvmField
var debugFlag: Boolean? = null

val resumeToken: TokenMarker = TokenMarker("RESUME_TOKEN", 1)

val nullToken: TokenMarker = TokenMarker("NULL", 1)

val sequentialValues: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7)

fun wrapContext(context: CoroutineContext): CoroutineScope {
    // A Job is added only when the context has no Job element, so an existing one is never
    // replaced.
    val base = if (context[Job] != null) context else context + Job(null)
    return CoroutineScope(base)
}

/**
 * Calls prepare before setting sent, and returns the shared SentMarker.EMPTY instead of the marker
 * when its count is zero or below.
 */
fun markSent(marker: SentMarker): SentMarker {
    marker.prepare()
    marker.sent = true
    return if (marker.count > 0) marker else SentMarker.EMPTY
}

inline fun checkArgument(message: String, condition: Boolean) {
    if (!condition) throw IllegalArgumentException(message)
}

/**
 * Throws NullPointerException, not the IllegalArgumentException of checkArgument, with a fixed
 * message.
 */
inline fun requireNonNull(other: Any?) {
    requireNonNullWithMessage(other, "Argument must not be null")
}

inline fun requireNonNullWithMessage(other: Any?, message: String) {
    if (other == null) throw NullPointerException(message)
}

/**
 * TimeUnit.convert truncates toward zero when converting to a coarser unit, e.g. 90 seconds to
 * minutes gives 1.
 */
fun convertTimeUnit(l: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(l, sourceUnit.toTimeUnit())

/**
 * Running block inside coroutineScope means the call completes only after children launched in
 * that scope finish, and a failing child fails the whole call. It returns the result directly when
 * nothing suspends, otherwise COROUTINE_SUSPENDED, with the result delivered to continuation
 * later.
 */
fun runCoroutine(block: suspend CoroutineScope.() -> Any?, continuation: Continuation2<Any?>): Any? {
    val coroutine: suspend () -> Any? = { coroutineScope(block) }
    return coroutine.startCoroutineUninterceptedOrReturn(continuation)
}

fun createCoroutine(receiver: Any?, completion: Continuation2<Any?>, block: suspend Any?.() -> Any?): Continuation2<kotlin.Unit> {
    // A compiled suspend lambda creates the coroutine itself; any other block is wrapped, with the
    // lighter wrapper for an empty context and the context kept otherwise.
    return block.createCoroutineUnintercepted(receiver, completion)
}

fun createBuffer(): SentMarker = SentMarker(10)

/**
 * Forwards every channel element to collector in order. With consume true, the channel is
 * cancelled when forwarding ends, whether normally or by failure; with consume false it is left
 * open.
 */
suspend fun consumeChannel(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
    // A ClosedChannel collector rethrows its stored error before any element is read.
    if (collector is ClosedChannel) throw collector.error

    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            collector.emit(iterator.next())
        }
    } catch (e1: Throwable) {
        // A failure that is not already a CancellationException is wrapped in one with the
        // original as cause, since cancel accepts only that type; the original error is still
        // rethrown to the caller.
        if (consume) {
            var cancel = e1 as? CancellationException
            if (cancel == null) {
                cancel = CancellationException("Channel was consumed, consumer had failed")
                cancel.initCause(e1)
            }
            channel.cancel(cancel)
        }
        throw e1
    }
    if (consume) {
        channel.cancel(null)
    }
}

/**
 * Splits a count of seconds into whole minutes and remaining seconds, each padded to two digits.
 * For example, 125 gives 02 and 05, while 6000 gives 100 and 00 because minutes are not capped at
 * 59.
 */
fun formatDuration(l: Long): String {
    val minutes = l / 60
    val formatted = ConfigUtils.concatThree(String.format("%02d", minutes), ":", String.format("%02d", l % 60.toLong()))
    return formatted
}

/**
 * Tries two framework entry points by reflection; a failed lookup counts as null, and it throws
 * only when neither yields an Application. A found instance is cached in application for later
 * calls.
 */
fun getApplication(): Application {
    var current = application
    if (current == null) {
        val fromActivityThread = runCatching { Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) }.getOrNull()
        current = fromActivityThread as? Application
        if (current == null) {
            val fromAppGlobals = runCatching { Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null) }.getOrNull()
            current = fromAppGlobals as? Application
            if (current == null) throw IllegalStateException("AppHelpers" + " is not initialed, it is recommend to init with application context.")
        }
        application = current
    }
    return current
}

/**
 * Both bounds 0 and 1 are inclusive; a non-numeric entry throws NumberFormatException from toFloat
 * before the range check.
 */
fun parseControlPoint(i: Int, ss: Array<String>): Float {
    val parseFloat = ss[i].toFloat()
    if (parseFloat < 0.0f || parseFloat > 1.0f) {
        throw IllegalArgumentException(
            "Motion easing control point value must be between 0 and 1; instead got: $parseFloat"
        )
    }
    return parseFloat
}

/**
 * Returns 0 when the platform has no status_bar_height dimension or reading it throws.
 */
fun getStatusBarHeight(context: Context): Int = runCatching {
    val identifier = context.applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (identifier > 0) context.applicationContext.resources.getDimensionPixelSize(identifier) else 0
}.getOrDefault(0)

/**
 * Tries the insertion patterns in a fixed order and returns the first one that succeeds; if none
 * match, the script tag is simply placed in front of the HTML.
 */
fun injectScript(script: String, html: String): String {
    val pattern = HtmlPatterns.commentPattern
    val value = "<script type=\"text/javascript\">$script</script>"
    require(html.isNotEmpty()) { "HTML is null or empty" }
    // Ranges of HTML comments, so the script is never inserted inside one.
    val list = ArrayList<IntArray>()
    val length = html.length
    var i = 0
    while (i < length) {
        // Each range holds the index of "<!--" and the index where "-->" starts, e.g. "a<!--b-->c"
        // gives [1, 6] and scanning resumes at 9. An unterminated comment runs to the end of the
        // HTML and ends the scan.
        val indexOf = html.indexOf("<!--", startIndex = i)
        if (indexOf < 0) {
            i = length
        } else {
            val indexOf2 = html.indexOf("-->", startIndex = indexOf)
            if (indexOf2 >= 0) {
                list.add(intArrayOf(indexOf, indexOf2))
                i = indexOf2 + 3
            } else {
                list.add(intArrayOf(indexOf, length))
                i = length
            }
        }
    }
    val commentRanges = list.toTypedArray()
    val builder = StringBuilder(html.length + value.length + 16)
    // Every attempt writes into the same builder, and its content is returned only for the attempt
    // that reports success.
    return when {
        HtmlPatterns.injectAt(html, builder, HtmlPatterns.headPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAfter(html, builder, HtmlPatterns.commentPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAt(html, builder, HtmlPatterns.tailPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAfter(html, builder, HtmlPatterns.bodyPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAt(html, builder, HtmlPatterns.startPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAfter(html, builder, HtmlPatterns.scriptPattern, value, commentRanges) -> builder.toString()
        HtmlPatterns.injectAfter(html, builder, HtmlPatterns.endPattern, value, commentRanges) -> builder.toString()
        else -> value + html
    }
}

fun getIntercepted(continuation: Continuation2<Any?>): Continuation2<Any?> {
    return continuation.intercepted()
}

/**
 * A context with no Job element counts as active.
 */
fun isActive(scope: CoroutineScope): Boolean = scope.coroutineContext[Job]?.isActive ?: true

fun isFunctionCall(text: String, name: String): Boolean = text.startsWith("$name(") && text.endsWith(")")

/**
 * Spreads the key's hash code over all bits (Guava's smear), so hash tables that keep only the low
 * bits still tell keys apart; a null key hashes as 0.
 */
fun smearedHash(key: Any?): Int = 461845907 * Integer.rotateLeft((key?.hashCode() ?: 0) * -862048943, 15)

fun singletonList2(element: Any?): List<Any?> {
    return java.util.Collections.singletonList(element)
}

/**
 * Type 16 is TypedValue.TYPE_INT_DEC; an attribute that resolves to any other type, or not at all,
 * yields defaultValue.
 */
fun resolveIntAttribute(context: Context, attr: Int, defaultValue: Int): Int {
    val resolved = MaterialAttributes.resolve(context, attr)
    return if (resolved != null && resolved.type == 16) resolved.data else defaultValue
}

/**
 * The fallback is returned only when the theme lacks attr; a resolved attribute must be a string
 * (type 3, TypedValue.TYPE_STRING), otherwise this throws.
 */
fun resolveInterpolator(context: Context, attr: Int, interpolator: TimeInterpolator): TimeInterpolator {
    val value = TypedValue()
    if (!context.getTheme().resolveAttribute(attr, value, true)) return interpolator
    if (value.type != 3) {
        throw IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.")
    }
    val easing = "${value.string}"
    // Text in neither function form is treated as a reference to an interpolator resource.
    if (!isFunctionCall(easing, "cubic-bezier") && !isFunctionCall(easing, "path")) {
        return AnimationUtils.loadInterpolator(context, value.resourceId)
    }
    if (isFunctionCall(easing, "cubic-bezier")) {
        // 13 is the length of "cubic-bezier(", so only the text inside the parentheses is split.
        // For example, "cubic-bezier(0.4,0,0.2,1)" yields four points for PathInterpolator's x1,
        // y1, x2 and y2.
        val points = easing.substring(13, easing.length - 1).split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        if (points.size != 4) {
            throw IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: ${points.size}")
        }
        return PathInterpolator(parseControlPoint(0, points), parseControlPoint(1, points), parseControlPoint(2, points), parseControlPoint(3, points))
    }
    if (!isFunctionCall(easing, "path")) throw IllegalArgumentException("Invalid motion easing type: " + easing)
    // 5 is the length of "path(", which leaves the SVG path data inside the parentheses.
    val pathData = easing.substring(5, easing.length - 1)
    return PathInterpolator(PathParser.createPathFromPathData(pathData))
}

// Accumulates the value negatively so that Long.MIN_VALUE can be parsed too.
@Suppress("DEPRECATION")
private fun parseLongOrNull(text: String): Long? {
    // limit is the most negative value result may reach: -Long.MAX_VALUE for unsigned or '+'
    // input, Long.MIN_VALUE for '-' input.
    var limit = -Long.MAX_VALUE
    val isNegative: Boolean
    val length = text.length
    if (length == 0) return null
    var index = 0
    val firstChar = text.get(0)
    // A first character below '0' can only be a sign; a lone sign, or any other symbol, gives
    // null.
    if (firstChar < '0') {
        if (length == 1) return null
        index = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Long.MIN_VALUE
            }
            '+' -> {
                isNegative = false
            }
            else -> return null
        }
    } else {
        isNegative = false
    }
    var result = 0L
    var limitBeforeMul = -256204778801521550L
    while (index < length) {
        val digit = Character.digit(text.get(index).toInt(), 10)
        if (digit < 0) return null
        // The starting limitBeforeMul is only a first threshold. Once result drops below it, the
        // bound is recomputed once as limit / 10, and a result still below that would overflow on
        // the next multiply, so null is returned.
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -256204778801521550L) return null
            limitBeforeMul = limit / 10
            if (result < limitBeforeMul) return null
        }
        val multiplied = result * 10
        val digitValue = digit.toLong()
        // Checks that subtracting the digit keeps result at or above limit. For example,
        // "9223372036854775808" fails here, while "-9223372036854775808" passes because its limit
        // is Long.MIN_VALUE.
        if (multiplied < limit + digitValue) return null
        result = multiplied - digitValue
        index++
    }
    // For example, "+42" accumulates -4 and then -42, and returns 42.
    return if (isNegative) result else -result
}

/**
 * A missing property, or a SecurityException while reading it, yields defaultValue. A value that
 * is not a base-10 long, or that lies outside minValue..maxValue inclusive, throws
 * IllegalStateException naming the property.
 */
fun getLongProperty(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
    val propertyValue: String? = try {
        System.getProperty(propertyName)
    } catch (unused: SecurityException) {
        return defaultValue
    }
    if (propertyValue == null) return defaultValue

    require(10 in Character.MIN_RADIX..Character.MAX_RADIX) { "radix 10 was not in valid range" }
    val parsed = parseLongOrNull(propertyValue) ?: run {
        val message = ("System property '" + propertyName + "' has unrecognized value '" + propertyValue + '\'').toString()
        throw IllegalStateException(message)
    }

    val longValue: Long = parsed
    if (minValue <= longValue && longValue <= maxValue) return longValue
    val builder = StringBuilder("System property '")
    builder.append(propertyName)
    builder.append("' should be in range ")
    builder.append(minValue)
    ConfigUtils.appendLong(builder, "..", maxValue, ", but is '")
    builder.append(longValue)
    builder.append('\'')
    val message = builder.toString()
    throw IllegalStateException(message)
}

/**
 * Bit 8 of mask selects Int.MAX_VALUE as the upper bound, otherwise a fixed smaller bound is used.
 * The lower bound is always 1, so a property of 0 throws, and because the maximum never exceeds
 * Int.MAX_VALUE, toInt cannot truncate.
 */
fun getIntProperty(value: Int, mask: Int, propertyName: String): Int {
    val defaultValue = value.toLong()
    val minValue = 1.toLong()
    val maxValue = if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150L
    return getLongProperty(propertyName, defaultValue, minValue, maxValue).toInt()
}

/**
 * Starts block on the calling thread without dispatching; the return is either its result or
 * COROUTINE_SUSPENDED.
 */
fun callSuspend(block: suspend Any?.() -> Any?, receiver: Any?, continuation: Continuation2<Any?>): Any? {
    // A block that is not a compiled suspend lambda gets its continuation wrapped, lighter for an
    // empty context and carrying the context otherwise.
    return block.startCoroutineUninterceptedOrReturn(receiver, continuation)
}

/**
 * Resolves the package that owns a known string resource, which can differ from the context's own
 * package; if that resource is not found, the context's package name is used.
 */
fun getPackageNameSafe(context: Context): String {
    return try {
        context.getResources().getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    } catch (unused: Resources.NotFoundException) {
        context.getPackageName()
    }
}
