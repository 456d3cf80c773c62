/*
 * Groups unrelated static helpers in one object: reflection utilities that compare and resolve
 * java.lang.reflect types, a builder that turns billing SkuDetails into ActivityController rows,
 * text highlighting for a TextView, stream copying and a cached instant-app check. The fields hold
 * process-wide mutable state, and only isInstantApp2 guards its fields with a lock. The @JvmStatic
 * and @JvmField annotations let Java callers reach each member directly. FontCache.fontTypeface is
 * loaded lazily by the first highlight call and reused after that.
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
import com.google.android.gms.common.util.PlatformVersion
import com.squareup.moshi.internal.Util.ParameterizedTypeImpl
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
import kotlin.jvm.internal.ClassBasedDeclarationContainer as KClassHolder
import kotlin.jvm.internal.ClassReference
import kotlin.reflect.KClass as KClassRef

object Analytics3 {
    /** The video editor's state while VideoEditActivity is open (null otherwise). */
    @JvmField var defaultState: EditState? = null


    @JvmField
    var toast: Toast? = null

    @SuppressLint("PrivateApi")
    @JvmStatic
    fun WindowManager.LayoutParams.setNoAnimationPrivateFlag() {
        // Reflection failures, such as a missing field on a given platform build, are caught and
        // printed so the caller never sees an exception. On API levels below N the params are left
        // unchanged.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val field: Field = this::class.java.getDeclaredField("privateFlags")
                field.isAccessible = true
                val old: Int = field.get(this) as Int
                // ORs the bit into the existing private flags so that bits already set are kept.
                field.set(this, old or 0x20000000)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw java.lang.IllegalArgumentException()
        }
    }

    @JvmStatic
    fun copyStream(from: InputStream, to: OutputStream) {
        // Copies in 8 KB chunks until read returns -1. Neither stream is flushed or closed here,
        // so the caller owns both.
        val buffer = ByteArray(8192)
        var len = from.read(buffer)
        while (len >= 0) {
            to.write(buffer, 0, len)
            len = from.read(buffer)
        }
    }

    /**
     * Suspends coroutine for at least [this] milliseconds
     */
    @JvmStatic
    suspend fun Long.delay() {
        // Zero or negative values return at once without suspending.
        if (this > 0) kotlinx.coroutines.delay(this)
    }

    @JvmStatic
    fun typesEqual(a: Type?, b: Type?): Boolean {
        if (a === b) {
            return true
        }

        if (a is Class<*>) {
            // A Class matches a GenericArrayType when their component types match. If a is not an
            // array, its componentType is null, and the recursive call returns false unless the
            // other side is also null.
            return if (b is GenericArrayType) {
                typesEqual(a.componentType, b.genericComponentType)
            } else {
                a == b
            }
        }

        if (a is ParameterizedType) {
            if (b !is ParameterizedType) return false

            // Reads Moshi's own typeArguments field when the type is its implementation. Arguments
            // are compared with equals element by element, not with recursive typesEqual.
            val aTypeArguments = if (a is ParameterizedTypeImpl)
                a.typeArguments
            else
                a.actualTypeArguments
            val bTypeArguments = if (b is ParameterizedTypeImpl)
                b.typeArguments
            else
                b.actualTypeArguments

            return typesEqual(
                a.ownerType, b.ownerType
            ) && a.rawType == b.rawType && aTypeArguments.contentEquals(
                bTypeArguments
            )
        }

        if (a is GenericArrayType) {
            return when (b) {
                is Class<*> -> typesEqual(
                    b.componentType, a.genericComponentType
                )
                is GenericArrayType -> typesEqual(
                    a.genericComponentType,
                    b.genericComponentType
                )
                else -> false
            }
        }

        if (a is WildcardType) {
            if (b !is WildcardType) return false

            return a.upperBounds.contentEquals(b.upperBounds) && a.lowerBounds.contentEquals(
                b.lowerBounds
            )
        }

        if (a is TypeVariable<*>) {
            return if (b !is TypeVariable<*>) {
                false
            } else a.genericDeclaration === b.genericDeclaration && a.name == b.name
        }

        return false
    }

    @JvmStatic
    fun buildSkuInfo(skuDetails: SkuDetails, index: Int, context: Context): ActivityController {
        // An unknown SKU gets title id 0 and an empty title text, so callers must handle a missing
        // resource.
        val titleId = when (skuDetails.sku) {
            "com.recgo.month" -> R.string.vip_monthly
            "com.recgo.year" -> R.string.vip_annual
            "com.recgo.year2" -> R.string.vip_annual
            "com.recgo.year.sale" -> R.string.vip_annual
            "com.recgo.firstmonth" -> R.string.vip_first_monthly
            else -> 0
        }
        val titleText = when (skuDetails.sku) {
            "com.recgo.month" -> "月会度员"
            "com.recgo.year" -> "年度会员"
            "com.recgo.year2" -> "年度会员"
            "com.recgo.year.sale" -> "年度会员"
            "com.recgo.firstmonth" -> "月会度员"
            else -> ""
        }
        val hashSku = skuDetails.sku
        val price = skuDetails.price
        val perMonthPrice = when (skuDetails.sku) {
            "com.recgo.month", "com.recgo.firstmonth" -> if (BillingHelper.isInitialized) {
                val intro = skuDetails.introductoryPrice
                // Monthly SKUs show the introductory price only when BillingHelper is initialized.
                // Otherwise they show an empty string.
                if (intro.isNotEmpty()) skuDetails.introductoryPrice else ""
            } else {
                ""
            }
            "com.recgo.year", "com.recgo.year.sale", "com.recgo.year2" -> {
                val pureFormatter = DecimalFormat("#.00")
                // Example: 59_990_000 micros gives pure "59.99", and dividing by 12 gives about
                // 4.999, which formats as "5.00".
                val pure = pureFormatter.format(skuDetails.priceAmountMicros.toFloat() / 1_000_000)
                var divided = pureFormatter.format(skuDetails.priceAmountMicros.toFloat() / 12 / 1_000_000)
                val countryCode = skuDetails.price
                // Keep the currency formatting of the store price, swapping in the monthly amount
                if (countryCode.indexOf(pure) != -1) {
                    // With a store price of "$59.99", the result is "$5.00". If the formatted
                    // amount is not found in the price string, divided stays a bare number with no
                    // currency sign.
                    divided = countryCode.replace(pure, divided)
                }
                context.getString(R.string.vip_per_month, divided)
            }
            else -> ""
        }
        val freeTrialDays = parseFreeTrialDays(skuDetails.freeTrialPeriod)
        return ActivityController(titleId, titleText, hashSku, price, perMonthPrice, freeTrialDays, index, skuDetails.originalJson, skuDetails)
    }

    @JvmStatic
    fun parseFreeTrialDays(period: String): Int {
        return runCatching {
            // Drops the first and last characters and parses what is left, so "P7D" gives 7. Empty
            // or non-numeric input makes the code throw, and the failure becomes 0.
            period.subSequence(1, period.length - 1).toString().toInt()
        }.getOrNull() ?: 0
    }

    @JvmStatic
    val KClassHolder.javaClass: Class<*>
        get() = jClass

    @JvmStatic
    val KClassRef<*>.instance: Class<*>
        get() {
            // Any KClass that is not a ClassReference throws ClassCastException here.
            val jClass = (this as ClassReference).jClass
            return if (jClass.isPrimitive) {
                // Primitive classes map to their boxed types, for example int to java.lang.Integer
                // and void to java.lang.Void. Non-primitive classes are returned unchanged.
                when (jClass.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "void" -> Void::class.java
                    else -> jClass
                }
            } else jClass
        }

    @JvmStatic
    val Type?.rawClass: Class<*>
        get() = when (this) {
            is Class<*> -> this
            is ParameterizedType -> rawType as Class<*>
            is GenericArrayType -> {
                val componentRawType = genericComponentType.rawClass
                // Builds a zero-length array of the component's raw class to get the matching
                // array class, so List<String>[] resolves to the class of List[].
                java.lang.reflect.Array.newInstance(componentRawType, 0).javaClass
            }
            is TypeVariable<*> -> Any::class.java
            is WildcardType -> upperBounds[0].rawClass
            else -> {
                val className = if (this == null) "null" else javaClass.name
                throw IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <$this> is of type $className")
            }
        }

    @JvmField
    var cachedAppContext: Context? = null

    @JvmField
    var cachedIsInstantApp: Boolean? = null

    @JvmStatic
    fun Context.isInstantApp2(): Boolean {
        // The lock keeps the two cache fields consistent with each other. The cached result is
        // reused only while the same application context instance is passed in.
        synchronized(Analytics3::class.java) {
            val appContext = applicationContext
            val cacheIsPopulated = cachedAppContext !== null && cachedIsInstantApp != null
            val cachedDataIsValid = cacheIsPopulated && cachedAppContext === appContext
            if (cachedDataIsValid) return cachedIsInstantApp!!
            var isInstantApp = false
            // Clearing the flag first means that if the lookup below throws, the cache stays
            // unpopulated and the next call tries again.
            cachedIsInstantApp = null
            if (PlatformVersion.isAtLeastO()) {
                isInstantApp = appContext.packageManager.isInstantApp
            } else {
                try {
                    // Below Android O, the code treats the process as an instant app if the
                    // instant-apps runtime class can be loaded.
                    classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantApp = true
                } catch (ignored: ClassNotFoundException) {
                }
            }
            cachedAppContext = appContext
            cachedIsInstantApp = isInstantApp
            return isInstantApp
        }
    }

    @JvmStatic
    fun newParameterizedType(raw: Class<*>, vararg typeArguments: Type): ParameterizedTypeImpl {
        // Passing no type arguments fails with IllegalArgumentException. The created type always
        // has a null owner.
        require(typeArguments.isNotEmpty()) { "Missing type arguments for $raw" }

        return ParameterizedTypeImpl(null, raw, *typeArguments)
    }

    @JvmStatic
    fun TextView.setTextWithHighlight(text: String, highlightText: String) {
        val context = this.context
        // A failed font load is swallowed and leaves the cache null, so the load is retried on
        // each later call.
        if (FontCache.fontTypeface == null) {
            runCatching {
                FontCache.fontTypeface = Typeface.createFromAsset(
                    context.assets,
                    "NotoSansExtraBoldItalic.ttf"
                )
            }
        }
        FontCache.fontTypeface?.let { typeface ->
            val paint = TextPaint()  // this is just to check if the glyph we want to draw exists.
            paint.typeface = typeface
            // Only the first character of highlightText is checked, and an empty highlightText
            // throws here. If the glyph is missing, the view falls back to the default bold-italic
            // face.
            if (paint.hasGlyph(highlightText[0].toString())) {
                this.setTypeface(typeface, Typeface.NORMAL)
            } else {
                this.setTypeface(null, Typeface.BOLD_ITALIC)
            }
        }

        val span = SpannableString(text)
        val startIndex = text.indexOf(highlightText)
        val endIndex = startIndex + highlightText.length
        // Converts 6 dp of padding and 3 dp of border into pixels. At density 2 this gives 12.5
        // and 6.5.
        val padding = (context.resources.displayMetrics.density * 6 + 0.5f)
        val borderWidth = (context.resources.displayMetrics.density * 3 + 0.5f)
        val customSpan = HighlightSpan(padding, this, borderWidth)

        // Only the first occurrence is highlighted. If highlightText is absent, indexOf returns -1
        // and the text is set without a span.
        if (startIndex >= 0) {
            span.setSpan(customSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.text = span
    }

    // Scrambles the bits of a hash code
    @JvmStatic
    fun smear(value: Int): Int {
        // Multiplies, rotates left by 15 bits and multiplies again, narrowing to Int after each
        // multiplication, so high input bits affect the low bits of the result.
        return (Integer.rotateLeft((value * -862048943L).toInt(), 15) * 461845907L).toInt()
    }

    @JvmField
    var sharedHv: AppState? = null
}
