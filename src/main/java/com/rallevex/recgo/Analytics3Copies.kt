/*
 * Collects four kinds of helpers. There are fixed marker symbols and a box that never holds null.
 * There is a resolver for a collection type's element type. There are keyframe readers that each
 * call KeyframeListParser.parseDpAndPClass with their own scale and options and wrap the list in a
 * result tagged 0 to 3. Last, a byte sequence can be turned into escaped text. The members share
 * no state; the only data changed is the keyframe list that mergeFloatKeyframes rewrites in place.
 */
package com.rallevex.recgo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.SkuDetails
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.text.DecimalFormat
import java.util.LinkedHashSet

/**
 * Members of Analytics3 that are copies of library internals (kotlinx symbols and boxes, Moshi's
 * collection element lookup, Lottie's keyframe parsing, protobuf's byte escaping) and that
 * nothing calls except other copies. They stand here, out of the build, so Analytics3's own
 * members compile.
 */
object Analytics3Copies {
    /**
     * Each symbol is created once with the object, so every use refers to the same instance.
     */
    @JvmField
    val REMOVED_TASK = NamedSymbol("REMOVED_TASK", 1)

    @JvmField
    val CLOSED_EMPTY = NamedSymbol("CLOSED_EMPTY", 1)

    @JvmField
    val NONE = NamedSymbol("NONE", 1)

    @JvmField
    val PENDING = NamedSymbol("PENDING", 1)

    /**
     * null is replaced with NullValue.nullToken, so the box never holds null.
     */
    @JvmStatic
    fun wrapNullable(value: Any?): NonNullBox = NonNullBox(value ?: NullValue.nullToken)

    @JvmStatic
    fun getCollectionElementType(context: Type): Type {
        checkArgument(
            MutableCollection::class.java.isAssignableFrom(MutableCollection::class.java)
        )

        // Asks TypeResolver for the generic Collection supertype of context and resolves it,
        // starting with an empty set.
        val collectionType = TypeResolver.resolve(
            context,
            MutableCollection::class.java,
            TypeResolver.getGenericSupertype(
                context, MutableCollection::class.java,
                MutableCollection::class.java
            ),
            LinkedHashSet()
        )
        // A wildcard stands for its first upper bound. A non-parameterized result gives Object.
        val collectionElementType = if (collectionType is WildcardType) {
            collectionType.upperBounds[0]
        } else {
            collectionType
        }

        // Collection has a single type parameter, so the first argument is the element: a resolved
        // Collection<String> gives String, and a raw Collection class gives Object.
        return when (collectionElementType) {
            is ParameterizedType -> collectionElementType.actualTypeArguments[0]
            else -> Any::class.java
        }
    }

    @JvmStatic
    fun FlowSource.toFlowResultDefault(composition: AnimationComposition): FlowResult {
        // Unscaled parse with the DEFAULT options; tag 0 tells this result apart from the other
        // readers' 1, 2 and 3.
        return FlowResult(
            KeyframeListParser.parseDpAndPClass(
                this, composition, 1f,
                BaseUsageHolder.DEFAULT, false
            ),
            0
        )
    }

    @JvmStatic
    fun FlowSourceScoped.toFlowResultWithScale(composition: AnimationComposition, shouldScale: Boolean): FlowResultScaled {
        // FlowResultScaled takes the tag first; the scale handed to the parser is the display
        // density only when shouldScale is true, and 1 otherwise.
        return FlowResultScaled(
            1,
            KeyframeListParser.parseDpAndPClass(
                this,
                composition,
                if (shouldScale) DensityUtils.getDisplayDensity() else 1f,
                BaseUsageHolder.SCALED, false
            )
        )
    }

    @JvmStatic
    fun FlowSource.mergeFloatKeyframes(composition: AnimationComposition, stopCount: Int): FlowResult {
        // Uses a fresh FloatKeyframeOptions that carries the caller's stopCount; each entry of the
        // result is then read as a pair of float parts.
        val keyframes = KeyframeListParser.parseDpAndPClass(
            this,
            composition,
            1F,
            FloatKeyframeOptions().apply {
                this.stopCount = stopCount
            },
            false
        )
        for (index in keyframes.indices) {
            var pair = keyframes[index] as KeyframePair
            val part0 = pair.first as FloatKeyframes?
            val part1 = pair.second as FloatKeyframes?
            if (part0 != null && part1 != null && part0.xs.size != part1.xs.size) {
                // Only pairs whose two parts both exist and differ in x count are merged; only the
                // counts are compared, so pairs with equal counts stay as they are.
                val combinedXs = FloatArray(part0.xs.size + part1.xs.size)
                part0.xs.copyInto(combinedXs)
                part1.xs.copyInto(combinedXs, part0.xs.size)
                combinedXs.sort()

                // Remove duplicates
                var prev = Float.NaN
                // The sort puts equal values next to each other, so one pass is enough. prev
                // starts as NaN, which equals nothing, so the first x is always kept. For example,
                // [0, 1] and [0, 0.5, 1] become [0, 0.5, 1].
                var newIndex: Int = 0
                for (i in combinedXs.indices) {
                    if (combinedXs[i] != prev) {
                        combinedXs[newIndex++] = combinedXs[i]
                        prev = combinedXs[i]
                    }
                }
                val xs = combinedXs.copyOfRange(0, newIndex)
                // Both parts are mapped onto the shared positions, so afterwards they have the
                // same xs: [0, 0.3] and [0.3, 0.6, 1] combine to [0, 0.3, 0.3, 0.6, 1] and become
                // [0, 0.3, 0.6, 1].
                pair = KeyframePair(
                    part0.mapValues(xs),
                    part1.mapValues(xs)
                )
            }
            // Every index is written back, merged or not, so the parser's list must be mutable.
            keyframes[index] = pair
        }
        return FlowResult(keyframes, 1)
    }

    /**
     * Unscaled, with DECIMAL options and tag 2.
     */
    @JvmStatic
    fun FlowSourceScoped.toFlowResultOrdered(composition: AnimationComposition): FlowResult =
        FlowResult(KeyframeListParser.parseDpAndPClass(this, composition, 1F, BaseUsageHolder.DECIMAL, false), 2)

    /**
     * Scaled by display density, with RequestState.RGB, the last flag set to true, and tag 3.
     */
    @JvmStatic
    fun FlowSource.toFlowResultInterpolated(composition: AnimationComposition): FlowResult =
        FlowResult(
            KeyframeListParser.parseDpAndPClass(
                this,
                composition,
                DensityUtils.getDisplayDensity(),
                RequestState.RGB,
                true
            ),
            3
        )

    // Escapes bytes for use inside a quoted string literal; other non-printable bytes become octal escapes
    @JvmStatic
    fun escapeBytes(bytes: ByteSequence): String {
        // The starting capacity is one char per byte, the shortest possible output; each escape
        // makes the builder grow.
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // byteAt gives a signed byte, so 0x80 to 0xFF arrive as -128 to -1 and fall through to
            // the octal branch.
            val b = bytes.byteAt(i).toInt()
            when (b) {
                // These are the ASCII codes of the double quote, the single quote and the
                // backslash; 7 to 13 then get C-style letter escapes.
                34 -> builder.append("\\\"")
                39 -> builder.append("\\'")
                92 -> builder.append("\\\\")
                7 -> builder.append("\\a")
                8 -> builder.append("\\b")
                9 -> builder.append("\\t")
                10 -> builder.append("\\n")
                11 -> builder.append("\\v")
                12 -> builder.append("\\f")
                13 -> builder.append("\\r")
                else -> {
                    // Printable ASCII, from space to tilde, is copied unchanged.
                    if (b in 32..126) {
                        builder.append(b.toChar())
                    } else {
                        builder.append('\\')
                        // For a byte outside 0..127 the value is negative, but the masks keep only
                        // its low 8 bits, so 0xFF becomes "\377" and 0 becomes "\000", always
                        // three octal digits.
                        builder.append(((b ushr 6 and 3) + 48).toChar())
                        // Adding 48, the code of '0', turns each bit group into a digit: byte 27
                        // gives 0, 3 and 3, which is "\033".
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        builder.append(((b and 7) + 48).toChar())
                    }
                }
            }
        }
        return builder.toString()
    }
}
