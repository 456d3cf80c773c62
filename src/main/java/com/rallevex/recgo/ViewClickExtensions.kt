/*
 * Kotlin extension functions that attach ViewUtils click listeners to any view. The lambda forms
 * wrap the callback in a ValueCallback3 and cast its argument back to View, so plain and throttled
 * clicks follow the same time-gap rule.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View

/**
 * Kotlin forms of the ViewUtils click helpers that the player screens call on a view; the
 * callback gets the clicked view.
 */
fun View.setOnClick(callback: (View) -> kotlin.Unit) =
    ViewUtils.setClickListener(this, ValueCallback3 { callback(it as View) })

/**
 * Not a separate guard: the click still passes ViewUtils' gap. The gap is whatever delay tag the
 * view already carries, else 400 ms.
 */
fun View.setSafeClickListener(callback: (View) -> kotlin.Unit) =
    ViewUtils.setClickListener(this, ValueCallback3 { callback(it as View) })

/**
 * Stores delay on the view before installing the listener, so it also governs any later listener
 * set through ViewUtils on this view.
 */
fun View.setThrottleClickListener(delay: Long, callback: (View) -> kotlin.Unit) =
    ViewUtils.setDebouncedClickListener(this, delay, ValueCallback3 { callback(it as View) })

fun View.setSafeClickListener(callback: ValueCallback3) =
    ViewUtils.setClickListener(this, callback)

fun View.setThrottleClickListener(delay: Long, callback: ValueCallback3) =
    ViewUtils.setDebouncedClickListener(this, delay, callback)
