/*
 * Collects static helpers that Java callers reach through @JvmStatic: thin wrappers over kotlinx
 * coroutine builders, sRGB and linear colour conversion and blending, a VIP banner setup that
 * picks one of several layouts from billing state, linking of phrases in terms text, drawing a
 * drawable into a pooled bitmap, JSON path building and range checks, and converters that turn
 * items or plain objects into CacheEntry trees. The helpers keep no shared fields of their own.
 * The one piece of state is the banner view's tag, which holds the flash animator so that a
 * repeated call cancels the previous one before starting another. The class itself is abstract and
 * declares margin, offset and edge queries that subclasses implement; the companion helpers never
 * call them.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.LockSupport
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.google.android.material.animation.AnimationUtils
import com.squareup.moshi.JsonReader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.pow
import kotlin.ranges.IntRange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CoroutineLauncher {
	companion object {
		/** kotlinx's launch with its defaults: a null context or start is left out (mask names the defaulted ones). */
		@JvmStatic
		fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: kotlin.Function2<*, *, *>, mask: Int): Job {
			// The cast checks only that block is a Function2. Its parameter types are not
			// verified, so a lambda of the wrong shape fails only when the coroutine invokes it.
			@Suppress("UNCHECKED_CAST")
			return scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> kotlin.Unit)
		}

		/**
		 * Decodes one sRGB channel in 0..1 to linear light. Small values use the straight segment,
		 * and the rest use the 2.4 power curve; for example 0.5 gives ((0.5 + 0.055) / 1.055)^2.4,
		 * about 0.214.
		 */
		@JvmStatic
		fun toLinear(colorComponent: Float): Float = if (colorComponent <= 0.04045f) colorComponent / 12.92f
		else ((colorComponent + 0.055f) / 1.055f).pow(2.4f)
		
		/**
		 * Inverse of toLinear. Values up to 0.0031308 are scaled by 12.92, which meets the other
		 * segment near 0.04045. For example 0.214 gives 0.214^(1/2.4) × 1.055 − 0.055, about 0.5.
		 */
		@JvmStatic
		fun toSrgb(colorComponent: Float): Float = if (colorComponent <= 0.0031308f)
			colorComponent * 12.92f
		else (colorComponent.toDouble().pow((1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
		/**
		 * Uses an empty extra context and DEFAULT start, so the Deferred is a child of sg,
		 * inherits its dispatcher and is scheduled at once.
		 */
		@JvmStatic
		fun createDeferred(
			sg: CoroutineScope,
			iu: suspend CoroutineScope.() -> Any?
		): Deferred<Any?> {
			val kh1 = CoroutineStart.DEFAULT
			val dl = sg.async(EmptyCoroutineContext, kh1, iu)
			return dl
		}
		@JvmStatic
		fun updateVipBanner(view: ConstraintLayout, fromType: String) {
			val context = view.context
			// Without billing the banner is hidden and the parent's line_top and btn_vip siblings
			// are adjusted; the return comes before the binding lookup, the listeners and the
			// animator. view.parent must be a ViewGroup, or the cast throws.
			if (!BillingHelper.isBillingAvailable()) {
				view.visibility = View.GONE
				(view.parent as ViewGroup).findViewById<View>(R.id.line_top)?.visibility =
					View.VISIBLE
				(view.parent as ViewGroup).findViewById<View>(R.id.btn_vip)?.visibility =
					View.GONE
				return
			}

			// If the view has no data binding attached, the method ends without changing anything.
			val binding: VipBannerBinding = DataBindingUtil.getBinding(view) ?: return

			// The local aliases do not match the binding field names, and all later code uses the
			// aliases: btnVipBg is tvChristmasTitle, vipChristmasBg is ivChristmas60Off,
			// tvPackageTipTop is tvTitle and tvPackageTermsTop is tvTip.
			val b = binding
			val ivVipBannerBg = b.vipCard
			val btnVip = b.btnVip
			val vipChristmasBg = b.ivChristmas60Off
			val btnVipBg = b.tvChristmasTitle
			val tvVipBannerTip = b.bannerPro
			val btnSub = b.bannerTag
			val tvVipBannerSubTip = b.vBtnText
			val tvPackageTermsTop = b.tvTip
			val tvPackageTipTop = b.tvTitle

			// These two flags choose the layout below. A YEAR_PACKAGES match takes the annual
			// branch, a MONTH_PACKAGES match the monthly branch, and otherwise the Christmas flag
			// or the default tip decides.
			val hasSubs = BillingHelper.containsAny(PromoPackages.YEAR_PACKAGES)
			val hasLifetimeIap = BillingHelper.containsAny(PromoPackages.MONTH_PACKAGES)

			// On the Studio screen an annual owner sees no banner, only the sibling line and
			// btn_vip. The return skips listener and animator setup. Without an annual package the
			// siblings are hidden and setup continues.
			if (fromType == "Studio") {
				if (hasSubs) {
					view.visibility = View.GONE
					btnVip.tag = true
					(view.parent as ViewGroup).findViewById<View>(R.id.line_top)?.visibility =
						View.VISIBLE
					(view.parent as ViewGroup).findViewById<View>(R.id.btn_vip)?.visibility =
						View.VISIBLE
					return
				} else {
					(view.parent as ViewGroup).findViewById<View>(R.id.line_top)?.visibility =
						View.GONE
					(view.parent as ViewGroup).findViewById<View>(R.id.btn_vip)?.visibility =
						View.GONE
				}
			}
			if (hasSubs) {
				// The ConstraintSet copies the current constraints, places btnSub and the title
				// side by side inside the card, and insets the title end and both sides of the
				// terms by 24dp. At density 2.75 that is 24 × 2.75 + 0.5 = 66.5, truncated to
				// 66px.
				val cs = ConstraintSet()
				cs.clone(view)
				cs.connect(btnSub.id, ConstraintSet.START, ivVipBannerBg.id, ConstraintSet.START)
				cs.connect(btnSub.id, ConstraintSet.END, tvPackageTipTop.id, ConstraintSet.START)
				cs.connect(tvPackageTipTop.id, ConstraintSet.START, btnSub.id, ConstraintSet.END)
				cs.connect(
					tvPackageTipTop.id, ConstraintSet.END,
					ivVipBannerBg.id, ConstraintSet.END,
					(24f * context.resources.displayMetrics.density + 0.5f).toInt()
				)
				cs.connect(
					tvPackageTermsTop.id, ConstraintSet.START,
					ivVipBannerBg.id, ConstraintSet.START,
					(24f * context.resources.displayMetrics.density + 0.5f).toInt()
				)
				cs.connect(
					tvPackageTermsTop.id, ConstraintSet.END,
					ivVipBannerBg.id, ConstraintSet.END,
					(24f * context.resources.displayMetrics.density + 0.5f).toInt()
				)
				// applyTo must run before the visibility changes below, because it also rewrites
				// the constrained views' visibility from the cloned set.
				cs.applyTo(view)
				tvVipBannerTip.visibility = View.GONE
				btnVip.visibility = View.GONE
				btnVip.setBackgroundResource(R.drawable.ic_vip_banner_btn)
				btnVip.tag = true
				tvVipBannerSubTip.visibility = View.GONE
				btnSub.visibility = View.VISIBLE
				tvPackageTipTop.visibility = View.VISIBLE
				tvPackageTipTop.text = context.getString(R.string.vip_banner_annual_title)
				tvPackageTermsTop.visibility = View.VISIBLE
				tvPackageTermsTop.text = context.getString(R.string.vip_banner_annual_tip)
				tvPackageTermsTop.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
				ivVipBannerBg.setBackgroundResource(R.drawable.ic_vip_banner)
				tvVipBannerSubTip.backgroundTintList = null
				btnVipBg.visibility = View.GONE
				vipChristmasBg.visibility = View.GONE
			} else {
				// App must be the application class, or this cast throws.
				val productId = (context.applicationContext as App).productId
				if (hasLifetimeIap) {
					tvVipBannerTip.visibility = View.GONE
					btnSub.visibility = View.VISIBLE
					tvPackageTipTop.visibility = View.VISIBLE
					tvPackageTipTop.text = context.getString(R.string.vip_banner_monthly_title)
					tvPackageTermsTop.visibility = View.VISIBLE
					// A literal "%s" is replaced rather than formatted. When SKU details are
					// missing, the price text becomes empty.
					val str =
						context.getString(R.string.vip_banner_monthly_tip).replace(
							"%s",
							BillingHelper.getSkuDetails(productId)?.price ?: ""
						)
					tvPackageTermsTop.text = str
					btnVip.visibility = View.VISIBLE
					btnVip.setBackgroundResource(R.drawable.ic_vip_banner_btn)
					tvVipBannerSubTip.visibility = View.VISIBLE
					ivVipBannerBg.setBackgroundResource(R.drawable.ic_vip_banner)
					tvVipBannerSubTip.backgroundTintList = null
					btnVipBg.visibility = View.GONE
					vipChristmasBg.visibility = View.GONE

				} else if ((context.applicationContext as App).adParameters.vipChristmasUi) {
					btnVipBg.visibility = View.VISIBLE
					vipChristmasBg.visibility = View.VISIBLE
					btnVip.visibility = View.VISIBLE
					btnVip.setBackgroundResource(R.drawable.ic_vip_banner_btn_christmas)
					ivVipBannerBg.setBackgroundResource(R.drawable.iv_christmas_vip_card_bg)
					tvVipBannerSubTip.backgroundTintList =
						ColorStateList.valueOf(Color.parseColor("#200202"))
					btnSub.visibility = View.GONE
					tvVipBannerTip.visibility = View.GONE
					tvPackageTipTop.visibility = View.GONE
					tvPackageTermsTop.visibility = View.GONE
					tvVipBannerSubTip.visibility = View.VISIBLE
				}  else {
					tvVipBannerTip.visibility = View.VISIBLE
					tvPackageTipTop.visibility = View.GONE
					tvPackageTermsTop.visibility = View.VISIBLE
					btnVip.setBackgroundResource(R.drawable.ic_vip_banner_btn)
					ivVipBannerBg.setBackgroundResource(R.drawable.ic_vip_banner)
					tvVipBannerSubTip.backgroundTintList = null
					btnVipBg.visibility = View.GONE
					vipChristmasBg.visibility = View.GONE
					// Without SKU details the currency code is "-", which is passed to the check
					// like any other code. A matching code gets the default tip.
					if ((context.applicationContext as App).adParameters.isFirstMonthDiscountCurrencyCode(
							BillingHelper.getSkuDetails(productId)?.priceCurrencyCode ?: "-"
						)
					) {
						tvPackageTermsTop.text =
							context.getString(R.string.vip_banner_subscribe_def_tip)
					} else {
						if ((context.applicationContext as App).adParameters.vipVipBannerTip == 1) {
							if (BillingHelper.isSubscriptionFlow) {
								BillingHelper.getSkuDetails(productId)?.let {
									var price = 0
									try {
										// The middle of freeTrialPeriod is parsed as an Int, for
										// example "P3D" gives "3" → 3, so the free-trial tip is
										// shown. A string shorter than two characters or a
										// non-numeric middle throws, price stays 0 and the default
										// tip is used.
										val thumbsUpString = it.freeTrialPeriod
										price = thumbsUpString.substring(1, thumbsUpString.length - 1).toInt()
									} catch (_: Throwable) { }
									if (price > 0) {
										tvPackageTermsTop.text = context.getString(R.string.vip_banner_subscribe_has_free_tip)
									} else {
										tvPackageTermsTop.text = context.getString(R.string.vip_banner_subscribe_def_tip)
									}
								} ?: let {
									tvPackageTermsTop.text = context.getString(R.string.vip_banner_subscribe_def_tip)
								}
							} else {
								tvPackageTermsTop.text = context.getString(R.string.vip_banner_subscribe_def_tip)
							}
						} else {
							tvPackageTermsTop.text = context.getString(R.string.vip_banner_subscribe_def_tip)
						}
					}
				}
			}
			// Both listeners are set on every path that reaches here; the early returns above
			// leave the banner without them.
			ViewUtils.setClickListener(btnVip, TaggedClickHandler(view, 16, fromType))
			ViewUtils.setClickListener(ivVipBannerBg, IndexedClickHandler(7, binding))
			try {
				// The gradient is set only for the visible title and spans 180dp horizontally. At
				// density 3 that is 540.5px, and CLAMP repeats the end colour past it.
				if (tvPackageTipTop.visibility == View.VISIBLE) {
					val gradientColors = intArrayOf(
						Color.parseColor("#FFFCF6"),
						Color.parseColor("#FFCE85")
					)
					val scale: Float = context.resources.displayMetrics.density
					val width = 180 * scale + 0.5f
					val shader =
						LinearGradient(0f, 0f, width, 0f, gradientColors, null, Shader.TileMode.CLAMP)
					tvPackageTipTop.paint.shader = shader
				}
				// Only when no annual package is owned. The previous animator stored in the view's
				// tag is cancelled first, so repeated calls never run two flashes at once; the new
				// one replaces it in the tag.
				if (!hasSubs) {
					val vFlash = view.findViewById<View>(R.id.v_flash)
					val s = System.currentTimeMillis()
					val flashAnimator = view.tag
					if (flashAnimator is ValueAnimator) {
						flashAnimator.cancel()
					}
					val newAnimator = ValueAnimator.ofFloat(0f, 1f)
					view.tag = newAnimator
					// Each cycle runs 0 to 1 over one second and restarts without end, so it runs
					// until a later call cancels it. The listener gets the start time s together
					// with the views.
					newAnimator.duration = 1_000L
					newAnimator.repeatMode = ValueAnimator.RESTART
					newAnimator.repeatCount = ValueAnimator.INFINITE
					newAnimator.interpolator = AccelerateDecelerateInterpolator()
					newAnimator.addUpdateListener(
						FlashUpdateListener(
							s,
							view,
							b,
							vFlash
						)
					)
					newAnimator.start()
				}
			} catch (e: Throwable) {
				// Any throwable from the shader or animator setup stops here. The Result built
				// from it is not returned, so the method simply ends.
				Result.failure<kotlin.Unit>(e)
			}
		}
		
		/**
		 * The price is put into the tips string with a literal "%s" replace. Then the first
		 * occurrence of each of the two phrases gets a LegalLinkSpan, index 0 for the agreement
		 * text and 1 for the policy text. A phrase absent from the text gets no span.
		 */
		@JvmStatic
		fun setTermsText(tv: AppCompatTextView, tips: Int, price: String) {
			val fullText = tv.context.getString(tips).replace("%s", price)
			val spannable = SpannableStringBuilder(fullText)
			val part1 = tv.context.getString(R.string.subscription_terms_agreement_text)
			val part2 = tv.context.getString(R.string.subscription_terms_policy_text)
			val startIndex1 = fullText.indexOf(part1)
			if (startIndex1 >= 0) {
				spannable.setSpan(
					LegalLinkSpan(
						tv, 0
					), startIndex1, startIndex1 + part1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			val startIndex2 = fullText.indexOf(part2)
			if (startIndex2 >= 0) {
				spannable.setSpan(
					LegalLinkSpan(
						tv, 1
					), startIndex2, startIndex2 + part2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
				)
			}
			tv.text = spannable
			// LinkMovementMethod lets the text view pass taps on its text to clickable spans.
			tv.movementMethod = LinkMovementMethod()
		}
		/**
		 * backgroundTint is a colour resource id, which Context.getColor resolves into a single
		 * colour state for the whole background.
		 */
		@JvmStatic
		fun setBackgroundTint(backgroundTint: Int, view: View) {
			view.backgroundTintList = ColorStateList.valueOf(
				view.context.getColor(backgroundTint)
			)
		}

		/**
		 * Clamps value to 0..maximumValue inclusive: (7, 5) → 5 and (−3, 5) → 0. A negative
		 * maximum throws before any comparison.
		 */
		@JvmStatic
		fun coerceIn(value: Int, maximumValue: Int): Int {
			if (maximumValue < 0) throw IllegalArgumentException(
				"Cannot coerce value to an empty range: maximum $maximumValue is less than minimum 0."
			)
			if (value < 0) return 0
			if (value > maximumValue) return maximumValue
			return value
		}
		/**
		 * Bounds are inclusive: 10 in 0..5 gives 5. An empty range such as 5..4 throws rather than
		 * returning either end.
		 */
		@JvmStatic
		fun coerceIn(value: Int, range: IntRange): Int {
			if (range.isEmpty()) throw IllegalArgumentException(
				"Cannot coerce value to an empty range: $range."
			)
			return if (value < range.first) {
				range.first
			} else if (value > range.last) {
				range.last
			} else value
		}
		/**
		 * drawable.current resolves state-list and similar wrappers to the drawable being shown. A
		 * BitmapDrawable's own bitmap is returned with NO_RECYCLE_POOL because the drawable still
		 * uses it. Animatable drawables leave bitmap null, and BitmapResource.obtain then returns
		 * null.
		 */
		@JvmStatic
		fun drawableToBitmap(
			kb1: BitmapPool,
			drawable: Drawable,
			i: Int,
			i1: Int
		): BitmapResource? {
			var drawable = drawable
			var i = i
			var i1 = i1
			drawable = drawable.current
			var bitmap: Bitmap? = null
			var isTransformed = false
			if (drawable is BitmapDrawable) {
				bitmap = drawable.bitmap
			} else if (drawable is Animatable) {
				// Animatable drawables are not drawn into a bitmap.
			} else {
				// A requested size of Int.MIN_VALUE needs a positive intrinsic size on that axis;
				// without one bitmap stays null and the result is null.
				if (i == Int.MIN_VALUE && drawable.intrinsicWidth <= 0) {
					if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
						drawable.toString()
					}
				} else if (i1 == Int.MIN_VALUE && drawable.intrinsicHeight <= 0) {
					if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
						drawable.toString()
					}
				} else {
					// Positive intrinsic sizes override the requested ones per axis. A request of
					// 100×100 on a drawable that reports 48 by −1 draws at 48×100.
					if (drawable.intrinsicWidth > 0) {
						i = drawable.intrinsicWidth
					}
					if (drawable.intrinsicHeight > 0) {
						i1 = drawable.intrinsicHeight
					}
					// The shared TransformationUtils lock is held while drawing into the pooled
					// bitmap, and the finally block releases it even if draw throws.
					// setBitmap(null) detaches the canvas before the bitmap leaves.
					val uL: Lock = TransformationUtils.getBitmapDrawableLock()
					uL.lock()
					bitmap = kb1.get(i, i1, Bitmap.Config.ARGB_8888)
					try {
						val canvas = Canvas(bitmap)
						drawable.setBounds(0, 0, i, i1)
						drawable.draw(canvas)
						canvas.setBitmap(null)
					} finally {
						uL.unlock()
					}
				}
				isTransformed = true
			}
			// A bitmap taken from kb1 goes back to kb1 when the resource is recycled. Bitmaps this
			// method did not allocate use the pool that keeps nothing.
			val toReturn: BitmapPool = if (isTransformed) kb1 else NO_RECYCLE_POOL
			return BitmapResource.obtain(bitmap, toReturn)
		}
		@JvmStatic
		fun equalsNullable(a: Any?, b: Any?): Boolean {
			// Two nulls match through ===. A null a against a non-null b is false, and otherwise
			// a.equals(b) decides.
			return (a === b) || (a?.equals(b) == true)
		}
		@JvmStatic
		fun mapEquals(any: Any?, obj: Map<*, *>): Boolean {
			// A non-Map argument is false. Otherwise the entry sets must be equal, so key order
			// does not matter.
			return obj === any || (any is Map<*, *> &&
					obj.entries == any.entries)
			
		}
		@JvmStatic
		fun blendColor(ratio: Float, startColor: Int, endColor: Int): Int {
			// Colours are mixed in linear light while alpha is mixed directly. Mixing opaque black
			// and white at 0.5 gives linear 0.5, which toSrgb turns into about 0.735, × 255 =
			// 187.5, rounded to 188 per channel rather than 128.
			if (startColor == endColor || ratio <= 0.0f) {
				return startColor
			}
			if (ratio >= 1.0f) {
				return endColor
			}
			val startA = (startColor shr 24 and 0xff) / 255.0f
			var startR = (startColor shr 16 and 0xff) / 255.0f
			var startG = (startColor shr 8 and 0xff) / 255.0f
			var startB = (startColor and 0xff) / 255.0f
			val endA = (endColor shr 24 and 0xff) / 255.0f
			var endR = (endColor shr 16 and 0xff) / 255.0f
			var endG = (endColor shr 8 and 0xff) / 255.0f
			var endB = (endColor and 0xff) / 255.0f
			// convert from sRGB to linear
			startR = toLinear(startR)
			startG = toLinear(startG)
			startB = toLinear(startB)
			
			
			endR = toLinear(endR)
			endG = toLinear(endG)
			endB = toLinear(endB)
			var a = AnimationUtils.lerp(startA, endA, ratio)
			var r = AnimationUtils.lerp(startR, endR, ratio)
			var g = AnimationUtils.lerp(startG, endG, ratio)
			var b = AnimationUtils.lerp(startB, endB, ratio)

			// convert back to sRGB in the [0..255] range
			a = a * 255.0f
			r = toSrgb(r) * 255.0f
			g = toSrgb(g) * 255.0f
			b = toSrgb(b) * 255.0f
			
			// Alpha 255 shifted left 24 sets the sign bit, so opaque results are negative Ints in
			// ARGB order, as Android colour ints are.
			return Math.round(a) shl 24 or
					(Math.round(r) shl 16) or
					(Math.round(g) shl 8) or
					Math.round(b)
		}
		@JvmStatic
		fun buildJsonPath(
			pathLength: Int,
			pathNames: IntArray,
			pathString: Array<String?>,
			pathIndices: IntArray
		): String {
			// Starts at "$" and adds one piece per level: codes 1 or 2 add "[index]", codes 3 to 5
			// add "." followed by the name when it is non-null, and any other code adds nothing.
			// Codes [3, 1], names ["items", null] and indices [0, 2] give "$.items[2]".
			val result = StringBuilder().append('$')
			for (i in 0 until pathLength) {
				when (pathNames[i]) {
					1, 2 -> result.append('[').append(
						pathIndices[i]
					).append(']')
					
					3, 4, 5 -> {
						result.append('.')
						if (pathString[i] != null) {
							result.append(pathString[i])
						}
					}
				}
			}
			return result.toString()
		}
		@JvmStatic
		fun startDeferred(
			hh1: CoroutineScope,
			ah1: CoroutineContext?,
			kh1: CoroutineStart?,
			iu: kotlin.Function2<*, *, *>,
			mask: Int
		): Deferred<Any?> {
			// kotlinx's async with its defaults: a null context or start is left out (mask names the
			// defaulted ones). LAZY gets a lazily started Deferred, every other start mode an eager one.
			@Suppress("UNCHECKED_CAST")
			val dl = hh1.async(ah1 ?: EmptyCoroutineContext, kh1 ?: CoroutineStart.DEFAULT, iu as suspend CoroutineScope.() -> Any?)
			return dl
		}
		/**
		 * Forwards all three arguments unchanged to Analytics2.logEventWithLocale.
		 */
		@JvmStatic
		fun logEvent(context: Context, event: String?, param: String) {
			Analytics2.logEventWithLocale(context, event, param)
		}
		@JvmStatic
		fun readIntInRange(c: JsonReader, name: String?, min: Int, max: Int): Int {
			val result = c.nextInt()
			if (result !in min..max) {
				throw AppRuntimeException(
					"Expected $name but was $result at path ${
						c.getPath()
					}"
				)
			}
			return result
		}
		@JvmStatic
		fun unwrapFailure(any: Any?): Result<Any?> {
			// Only a FailureHolder becomes a failure, carrying its cause. Any other value, null
			// included, becomes a success.
			return if (any is FailureHolder) Result.failure(any.cause) else Result.success(any)
		}
		@JvmStatic
		fun resolveAll(a: SubtitleStyle?, allStyles: Array<String>?, styles: Map<String, SubtitleStyle>): SubtitleStyle? {
			if (a == null) {
				if (allStyles == null) {
					return null
				}
				if (allStyles.size == 1) {
					return styles[allStyles[0]]
				}
				if (allStyles.isNotEmpty()) {
					val a=SubtitleStyle()
					allStyles.forEach { a.inherit(styles[it]) }
					return a
				}
			} else {
				if (allStyles != null) {
					if (allStyles.size==1) {
						a.inherit(styles[allStyles[0]])
						return a
					}
					if (allStyles.isNotEmpty()) {
						allStyles.forEach { a.inherit(styles[it]) }
					}
				}
			}
			return a
		}
		@JvmStatic
		fun runBlocking(iu: suspend CoroutineScope.() -> Any?): Any? {
			// kotlinx's runBlocking: the calling thread runs an event loop until the block completes;
			// an interrupt cancels the job, and a failure is rethrown.
			return kotlinx.coroutines.runBlocking(EmptyCoroutineContext, iu)
		}
		/**
		 * For example i = 2 on 10 downTo 1 gives first 10, last 1 and step −2, which
		 * fromClosedRange trims to 10, 8, 6, 4, 2.
		 */
		@JvmStatic
		fun step(i: Int, a: IntProgression): IntProgression {
			val isPositive = i > 0
			if (!isPositive) {
				throw IllegalArgumentException("Step must be positive, was: $i.")
			}
			// The sign of a.step keeps the range's direction. Only the step size comes from i, which
			// must be positive.
			return IntProgression.fromClosedRange(a.first, a.last, if (a.step > 0) i else -i)
		}
		@JvmStatic
		fun mapToString(map: Map<*, *>): String {
			val size = map.size
			requireNonNegative(size, "size")
			// About eight characters are reserved per entry, capped at 2^30. An empty map gives
			// "{}", and two entries give "{a=1, b=2}", with ", " written before every entry after
			// the first.
			val capacity = Math.min(size.toLong() * 8, 1073741824L).toInt()
			val result = StringBuilder(capacity)
			result.append('{')
			
			var i = 0
			for (entry in map) {
				if (i++ > 0) result.append(", ")
				result.append(entry.key).append('=').append(entry.value)
			}
			result.append('}')
			return result.toString()
		}
		@JvmStatic
		fun rangeUntil(size: Int, end: Int): IntRange {
			// Int.MIN_VALUE has no value below it, so end - 1 would overflow. The empty range
			// IntRange.EMPTY is returned instead.
			if (end <= Int.MIN_VALUE) return IntRange.EMPTY
			// For example rangeUntil(2, 5) gives 2..4, and rangeUntil(5, 5) gives 5..4, which is
			// empty.
			return IntRange(size, end - 1)
		}
		
		@JvmStatic
		suspend fun withContextSafe(
			ah1: CoroutineContext,
			iu: kotlin.Function2<*, *, *>
		): Any? {
			// kotlinx's withContext: the block starts directly when the merged context is the
			// caller's, runs undispatched when only the dispatcher is the same, and is dispatched
			// otherwise; a cancelled merged context throws before the block starts.
			@Suppress("UNCHECKED_CAST")
			return withContext(ah1, iu as suspend CoroutineScope.() -> Any?)
		}
		@JvmStatic
		fun jsonToEntity(jj: ProtoItem?): CacheEntry {
			// Conversion recurses once per nesting level of STATEMENT items and keeps their order.
			// A null item is UNDEFINED, and a missing string is EMPTY_STRING. A missing number or
			// boolean still yields an entity, one that wraps null.
			val k= when(jj)  {
				null -> CacheEntry.UNDEFINED
				else -> when (jj.getType()) {
					EntityType.STRING -> {
						if (jj.hasString()) {
							PackageNameWrapper(jj.getString())
						} else {
							CacheEntry.EMPTY_STRING
						}
					}
					
					EntityType.NUMBER -> {
						if (jj.hasNumber()) {
							NumberEntity(jj.getNumber())
						} else {
							NumberEntity(null)
						}
					}
					
					EntityType.BOOLEAN -> {
						if (jj.hasBoolean()) {
							BooleanEntity(jj.getBoolean())
						} else {
							BooleanEntity(null)
						}
						
					}
					
					EntityType.STATEMENT -> {
						val list = jj.getItems().map { jsonToEntity(it) }
						val input = jj.getName()
						ObjectEntity(input, list)
					}
					
					// UNSUPPORTED throws IllegalArgumentException; any type not listed above
					// throws IllegalStateException instead.
					EntityType.UNSUPPORTED -> throw  IllegalArgumentException("Unknown type found. Cannot convert entity")
					
					else -> throw IllegalStateException("Invalid entity: $jj")
				}
			}
			return k
		}
		@JvmStatic
		fun objectToEntity(value: Any?):CacheEntry{
			// Int and Long are widened to Double, so a Long above 2^53 loses precision: 2^53 + 1
			// becomes 2^53. A Float is not a Double and falls to the throwing branch, as does any
			// unlisted type.
			return when(value){
				null ->{CacheEntry.NULL_VALUE  }
				is String ->{PackageNameWrapper(value)}
				is Double ->{NumberEntity(value)}
				is Long ->{NumberEntity(value.toDouble())}
				is Int ->{NumberEntity(value.toDouble())}
				is Boolean ->{BooleanEntity(value)}
				is Map<*, *> ->{
					val jf = MapEntity()
					val keys=value.keys
					for(objectKey in keys){
						// The value is converted before its key is checked, so a value of an
						// unsupported type throws even under a null key, which is then skipped.
						// Non-String keys are stored by toString.
						val kf=objectToEntity(value[objectKey])
						objectKey?.let {
							val key = if (it is String) it else it.toString()
							jf.put(key, kf)
						}
						
					}
					jf
				}
				is List<*> ->{
					val list = ListEntry()
					// Items keep list order, and nested maps and lists convert recursively.
					for (item in value) {
						list.add(objectToEntity(item))
					}
					list
				}
				else -> {
					throw IllegalArgumentException("Invalid value type")
				}

			}
		}
		
		@JvmStatic
		fun requireNonNegative(value: Int, name: String) {
			// Fails through require, so the exception is IllegalArgumentException with the name
			// and value in its message.
			require(value >= 0) { "$name cannot be negative but was: $value" }
		}

		@JvmField
		val NO_FLAGS = 0

		// Pool handed out with bitmaps that were not drawn here and must not be recycled.
		@JvmField
		val NO_RECYCLE_POOL: BitmapPool = object : BitmapPoolAdapter() {
			// BitmapPoolAdapter would otherwise recycle the bitmap it is given. The empty put
			// leaves bitmaps that still belong to a drawable intact.
			override fun put(bitmap: Bitmap) {}
		}

		@JvmField
		val DEFAULT_PROVIDER = IndexedProvider(5)

		/**
		 * Each of these is created once when the companion object loads, with the index shown, and
		 * shared by every user.
		 */
		@JvmField
		val FUNCTION_ONE = IndexedFunction(1)

		@JvmField
		val FUNCTION_TWO = IndexedFunction(2)

		@JvmField
		val FUNCTION_THREE = IndexedFunction(3)

		@JvmField
		val FUNCTION_FOUR = IndexedFunction(4)

		@JvmField
		val FUNCTION_FIVE = IndexedFunction(5)

		@JvmField
		val FUNCTION_SIX = IndexedFunction(6)

		@JvmField
		val FUNCTION_SEVEN = IndexedFunction(7)

		@JvmField
		val FUNCTION_EIGHT = IndexedFunction(8)

		@JvmField
		val FUNCTION_ZERO = IndexedFunction(0)
	}

	/**
	 * These queries are left entirely to subclasses; nothing in the companion object calls them or
	 * assumes their units.
	 */
	abstract fun getStartMargin(params: ViewGroup.MarginLayoutParams): Int

	abstract fun calculateOffsetFraction(value: Int): Float

	abstract fun getOffset(target: View): Int

	abstract fun getEndMargin(params: ViewGroup.MarginLayoutParams): Int

	abstract fun getMinOffset(): Int

	abstract fun getMaxOffset(): Int

	abstract fun getExpandedOffset(): Int

	abstract fun getHiddenOffset(): Int

	abstract fun getViewEdge(view: View): Int

	abstract fun getParentEdge(parent: CoordinatorLayout): Int

	abstract fun getEdgeDirection(): Int

	abstract fun isVelocityTowardsHidden(velocity: Float): Boolean

	abstract fun isNearHiddenEdge(view: View): Boolean

	abstract fun isSwipeSignificant(dx: Float, dy: Float): Boolean

	abstract fun shouldHide(view: View, velocity: Float): Boolean

	abstract fun setMargin(params: ViewGroup.MarginLayoutParams, margin: Int)

	abstract fun setMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)
}
