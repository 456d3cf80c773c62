/*
 * Gathers static helpers in one companion: a cached process-name lookup, overflow-checked and
 * rounding long arithmetic, index checks whose messages are built with Guava's lenientFormat,
 * collection-to-array copies, a compact hash-chain table and small view helpers. The hash helpers
 * work as a set: newPrimitiveArray sizes the bucket table, getUnsigned and setUnsigned read and
 * write it whatever its element type, and findEntry uses them with mergeBits to unlink entries.
 * The companion's mutable fields are global state shared by every caller, such as the viewport
 * sizes and the process name cached after its first successful lookup.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.StrictMode
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.math.BigDecimal
import java.math.RoundingMode

abstract class ContextUtils : ServiceMarker {
    companion object {
        @JvmField var tickCounter: Int = 0
        @JvmField var maxCount: Int = 0
        /** The editor viewport: the saved size (0 when none was saved) and the size ViewportLoader computed from the screen. */
        @JvmField var width: Int = 0
        @JvmField var height: Int = 0
        @JvmField var screenWidth: Int = 0
        @JvmField var screenHeight: Int = 0
        /** Set when the editor's surface got a new size; ViewPortPrefsSaver then saves [width]/[height]. */
        @JvmField var viewPortChanged: Boolean = false
        @JvmField var minCount: Int = 0
        @JvmField var bufferSize: Int = 0
        @JvmField var processFlag: Boolean = false
        @JvmField var cachedProcessName: String? = null
        @JvmField var cachedPid: Int = 0
        @JvmField val EMPTY_ARRAY: Array<Any?> = emptyArray()

        @JvmStatic
        fun getProcessName(): String? {
            // The name is cached only once a lookup succeeds, so a null result leaves the cache
            // empty and the next call tries again.
            if (cachedProcessName == null) {
                cachedProcessName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) Application.getProcessName()
                else {
                    var pid = cachedPid
                    // The pid is read once and kept in cachedPid, so later fallback lookups reuse
                    // it.
                    if (pid == 0) { pid = android.os.Process.myPid(); cachedPid = pid }
                    if (pid <= 0) null else {
                        var reader: BufferedReader? = null
                        try {
                            val path = "/proc/$pid/cmdline"
                            // Opening the file is a disk read, allowed only for this call.
                            val policy = StrictMode.allowThreadDiskReads()
                            val opened = try { BufferedReader(FileReader(path)) } finally { StrictMode.setThreadPolicy(policy) }
                            reader = opened
                            val line = opened.readLine()
                            checkNotNull(line)
                            line.trim()
                        } catch (e: IOException) { null }
                        finally { try { reader?.close() } catch (e: IOException) {} }
                    }
                }
            }
            return cachedProcessName
        }
        @JvmStatic
        fun checkFound(index: Int, name: String) { if (index < 0) throw RuntimeException("Unable to locate '" + name + "' in program") }
        @JvmStatic
        fun checkLength(value: String) { if (value.length > 10000) throw NumberFormatException("Number string too large: " + value.substring(0, 30) + "...") }
        @JvmStatic
        fun checkedAdd(a: Long, b: Long): Long {
            val result = a + b
            // Overflow only when both operands share a sign that the result does not.
            if (!(((a xor b) < 0L) or ((a xor result) >= 0L))) throw ArithmeticException("overflow: checkedAdd(" + a + ", " + b + ")")
            return result
        }
        @JvmStatic
        fun badPositionMessage(i: Int, i1: Int, s: String): String {
            return when {
                i < 0 -> com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", s, i)
                // A negative size is reported only when the index itself is not negative, since
                // that case is checked first.
                i1 < 0 -> throw IllegalArgumentException("negative size: " + i1)
                else -> com.google.common.base.Strings.lenientFormat("%s (%s) must not be greater than size (%s)", s, i, i1)
            }
        }
        // Picks the smallest primitive array type able to hold indices of a power-of-two sized table.
        @JvmStatic
        fun newPrimitiveArray(size: Int): Any {
            // Example: 256 gives a ByteArray, 512 a ShortArray and 131072 an IntArray; 3 or 2^31
            // are rejected.
            if (size < 2 || size > 1073741824 || Integer.highestOneBit(size) != size) throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: " + size)
            if (size <= 256) return ByteArray(size)
            if (size <= 65536) return ShortArray(size)
            return IntArray(size)
        }
        @JvmStatic
        fun toArrayCopy(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            // Every empty result is the one shared EMPTY_ARRAY instance, not a new array.
            if (size == 0) return EMPTY_ARRAY
            val it = collection.iterator()
            if (!it.hasNext()) return EMPTY_ARRAY
            var arr = arrayOfNulls<Any?>(size)
            var i = 0
            // The loop also copes with a size that does not match the iterator: extra elements
            // grow the array by about half (i = 4 gives (13 ushr 1) = 6), capped at 2147483645,
            // and fewer elements are trimmed with copyOf(i).
            while (true) { arr[i++] = it.next(); if (i >= arr.size) { if (!it.hasNext()) return arr; var newSize = (i * 3 + 1) ushr 1; if (newSize <= i) { newSize = 2147483645; if (i >= 2147483645) throw OutOfMemoryError() }; arr = arr.copyOf(newSize) } else if (!it.hasNext()) return arr.copyOf(i) }
        }
        @JvmStatic
        fun divideRounded(p: Long, q: Long, mode: RoundingMode): Long {
            // A q of zero makes this division throw ArithmeticException.
            val div = p / q
            val rem = p - q * div
            if (rem == 0L) return div
            // signum is -1 when exactly one operand is negative, else 1, so incrementing moves the
            // quotient away from zero.
            val signum = ((p xor q) shr 63).toInt() or 1
            val increment = when (mode) {
                // rem is known to be nonzero here, so UNNECESSARY always throws.
                RoundingMode.UNNECESSARY -> { if (rem != 0L) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary"); false }
                RoundingMode.DOWN -> false
                RoundingMode.FLOOR -> signum < 0
                RoundingMode.UP -> true
                RoundingMode.CEILING -> signum > 0
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRem = Math.abs(rem)
                    val cmp = absRem - (Math.abs(q) - absRem)
                    // cmp compares the remainder with the distance to the next multiple; zero
                    // means a tie. Example: 7 / 2 with HALF_EVEN gives div 3, rem 1, cmp 0, and
                    // odd div rounds to 4; -7 / 2 with FLOOR gives div -3, signum -1, so -4.
                    if (cmp == 0L) mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L) else cmp > 0L
                }
                else -> throw AssertionError()
            }
            return if (increment) div + signum else div
        }

        @JvmStatic
        fun isFragmentContextFixDisabled(context: Context): Boolean =
            // Hilt's own flag check: the @DisableFragmentGetContextFix binding, bound at most once,
            // and the fix counts as disabled when nothing binds it.
            dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(context)
        // Binary (Stein's) gcd of two non-negative values.
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            require(a >= 0) { "a ($a) must be >= 0" }
            require(b >= 0) { "b ($b) must be >= 0" }
            if (a == 0L) return b
            if (b == 0L) return a
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            // Common factors of two are stripped here and restored by the final shift by the
            // smaller count.
            var x = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var y = b shr bTwos
            while (x != y) {
                val delta = x - y
                // minDeltaOrZero is delta when delta is negative and 0 otherwise, so diff becomes
                // |x - y| and y becomes min(x, y) without a branch.
                val minDeltaOrZero = (delta shr 63) and delta
                val diff = delta - minDeltaOrZero - minDeltaOrZero
                y += minDeltaOrZero
                x = diff shr java.lang.Long.numberOfTrailingZeros(diff)
            }
            // Example: gcd(12, 18) gives x = 3 and y = 9, one step makes both 3, and 3 shl 1
            // returns 6.
            return x shl Math.min(aTwos, bTwos)
        }
        @JvmStatic
        fun createBuilder(block: suspend SequenceScope<Any?>.() -> kotlin.Unit): Iterator<Any?> = iterator(block)
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) { view.visibility = if (visible) View.VISIBLE else View.GONE }
        @JvmStatic
        fun showBanner(banner: View, layout: FrameLayout) {
            layout.removeAllViews()
            layout.addView(banner.apply { layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { setMargins(0, 0, 0, 0); gravity = Gravity.CENTER } })
        }
        @JvmStatic
        fun setDurationText(view: AppCompatTextView, durationMs: Long) { view.text = "%02d:%02d".format(durationMs / 60000, durationMs / 1000 % 60) }
        @JvmStatic
        fun parseBigDecimal(s: String): BigDecimal { checkLength(s); val d = BigDecimal(s); if (Math.abs(d.scale().toLong()) >= 10000) throw NumberFormatException("Number has unsupported scale: $s"); return d }
        @JvmStatic
        fun mergeBits(i: Int, i1: Int, i2: Int): Int { return (i and i2.inv()) or (i1 and i2) }
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(reader: Reader): String { val w = StringWriter(); val buf = CharArray(8192); var n = reader.read(buf); while (n >= 0) { w.write(buf, 0, n); n = reader.read(buf) }; return w.toString() }
        // Unlinks the matching entry from its hash bucket chain and returns its index, or -1 if absent.
        @JvmStatic
        fun findEntry(key: Any?, value: Any?, mask: Int, values: Any?, keys: IntArray, values2: Array<Any?>, values3: Array<Any?>?): Int {
            val smeared = smearedHash(key)
            // Bucket slots hold a one-based entry index with 0 for an empty bucket, hence the
            // decrement before each lookup.
            val hash = smeared and mask; var idx = getUnsigned(hash, values)
            // Each keys entry packs the hash bits outside mask with the one-based next index
            // inside mask, and the match compares those hash bits before the keys.
            if (idx != 0) { val neg = mask.inv(); val cur = smeared and neg; var last = -1; while (true) { idx--; val e = keys[idx]
                // Unlinking the head rewrites the bucket slot; unlinking a later entry rewrites
                // only the next bits of the previous entry.
                if (e and neg == cur && (key == values2[idx]) && (values3 == null || (value == values3[idx]))) { val n = e and mask; if (last == -1) setUnsigned(hash, n, values) else keys[last] = mergeBits(keys[last], n, mask); return idx }
                val n = e and mask; if (n == 0) return -1; last = idx; idx = n } }; return -1
        }
        @JvmStatic
        fun toArrayInto(collection: Collection<*>, os: Array<Any?>): Array<Any?> {
            val size = collection.size
            if (size == 0) { if (os.size > 0) os[0] = null; return os }
            val it = collection.iterator(); if (!it.hasNext()) { if (os.size > 0) os[0] = null; return os }
            // When the elements fit, os itself is filled; otherwise a new array of the same
            // component type is created.
            var arr = if (size <= os.size) os else java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
            var i = 0
            // When os is reused and has room left, a null is written just after the last element
            // to mark the end.
            while (true) { arr[i++] = it.next(); if (i >= arr.size) { if (!it.hasNext()) return arr; val newSize = (i * 3 + 1) ushr 1; arr = if (newSize <= i) { if (i >= 2147483645) throw OutOfMemoryError(); arr.copyOf(2147483645) } else arr.copyOf(newSize) } else if (!it.hasNext()) return if (arr === os) { os[i] = null; os } else arr.copyOf(i) }
        }
        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            // Each z counts the leading bits equal to the sign bit, so the sum estimates whether
            // the product fits in 64 bits.
            val z1 = java.lang.Long.numberOfLeadingZeros(a) + java.lang.Long.numberOfLeadingZeros(a.inv())
            val z2 = java.lang.Long.numberOfLeadingZeros(b) + java.lang.Long.numberOfLeadingZeros(b.inv())
            // More than 65 such bits means the product cannot overflow and is returned directly.
            if (z1 + z2 > Long.SIZE_BITS + 1) return a * b
            // limit is Long.MAX_VALUE for same signs and wraps to Long.MIN_VALUE when the signs
            // differ.
            val limit = Long.MAX_VALUE + ((a xor b) ushr (Long.SIZE_BITS - 1))
            if (!((z1 + z2 < Long.SIZE_BITS) or (b == Long.MIN_VALUE && a < 0L))) {
                val r = a * b
                // In the borderline range the product is checked by dividing back. Example: 2^32 *
                // 2^32 gives z1 + z2 = 62, so limit, Long.MAX_VALUE, is returned.
                if (a == 0L || r / a == b) return r
            }
            return limit
        }
        @JvmStatic
        fun checkElementIndex(i: Int, i1: Int) {
            if (i < 0 || i >= i1) {
                val s = if (i < 0) com.google.common.base.Strings.lenientFormat("%s (%s) must not be negative", "index", i)
                    else if (i1 < 0) throw IllegalArgumentException("negative size: " + i1)
                    else com.google.common.base.Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", i, i1)
                throw IndexOutOfBoundsException(s)
            }
        }
        // Removes matches above `to`, then removes every element in [from, to).
        @JvmStatic
        fun removeIfInRange(list: MutableList<Any?>, predicate: Predicate2, from: Int, to: Int) {
            // Both loops run from high to low indices, so each removeAt leaves the lower indices
            // still to visit unshifted.
            for (i in list.size - 1 downTo to + 1) { if (predicate.apply(list[i])) list.removeAt(i) }
            for (i in to - 1 downTo from) { list.removeAt(i) }
        }
        @JvmStatic
        fun getUnsigned(i: Int, values: Any?): Int { if (values is ByteArray) return values[i].toInt() and 0xFF; if (values is ShortArray) return values[i].toInt() and 0xFFFF; return (values as IntArray)[i] }
        @JvmStatic
        fun setUnsigned(i: Int, i1: Int, values: Any?) { if (values is ByteArray) values[i] = i1.toByte() else if (values is ShortArray) values[i] = i1.toShort() else (values as IntArray)[i] = i1 }
        @JvmStatic
        fun checkPositionIndex(i: Int, i1: Int) { if (i < 0 || i > i1) throw IndexOutOfBoundsException(badPositionMessage(i, i1, "index")) }
        @JvmStatic
        fun checkRangeBounds(i: Int, i1: Int, i2: Int) { if (i < 0 || i1 < i || i1 > i2) { val s = if (i < 0 || i > i2) badPositionMessage(i, i2, "start index") else if (i1 < 0 || i1 > i2) badPositionMessage(i1, i2, "end index") else com.google.common.base.Strings.lenientFormat("end index (%s) must not be less than start index (%s)", i1, i); throw IndexOutOfBoundsException(s) } }
        @JvmStatic
        fun stringHash(s: String?): Long { if (s == null) return 0L; var h = 0L; for (c in s) { val x = h xor c.code.toLong(); h = x + ((x shl 1) + (x shl 4) + (x shl 5) + (x shl 7) + (x shl 8) + (x shl 40)) }; return h }
        @JvmStatic
        fun firstOrDefault(sequence: Sequence<Any?>, fallback: String): Any? { val iterator = sequence.iterator(); if (iterator.hasNext()) return iterator.next(); return fallback }
        @JvmStatic
        fun <T> lastElement(iterable: Iterable<T>): T {
            // Lists are read by index; other iterables are walked to the end, and an empty one
            // throws from the iterator's first next call.
            return if (iterable is List<T>) { if (iterable.isEmpty()) throw NoSuchElementException(); iterable[iterable.size - 1] }
            else { val it = iterable.iterator(); var next: T; do { next = it.next() } while (it.hasNext()); next }
        }
    }
}
