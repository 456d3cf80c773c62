/*
 * Converts dp and sp values to pixels with TypedValue.applyDimension, using the metrics of the
 * given view's or context's resources, so a result follows that density: 6 dp at density 3 gives
 * 18 px. The overloads differ only in argument order and in whether dp is an Int or a Float.
 */
@file:JvmName("DisplayUtils")

package com.rallevex.recgo

import android.content.Context
import android.util.TypedValue
import android.view.View

/** Dimension conversions with the view's own display metrics. */
fun dpToPx(dp: Int, view: View): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics)

fun dpToPx(context: Context, dp: Int): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)

fun dpToPxF(view: View, dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, view.resources.displayMetrics)

fun spToPx(sp: Int, view: View): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), view.resources.displayMetrics)
