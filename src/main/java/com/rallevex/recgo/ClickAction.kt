/*
 * A three-argument function whose integer type code picks one action. Most codes apply inset
 * values to a view, as a top margin, a bottom margin or top padding. Code 2 instead builds and
 * returns a dual-surface processor from a dynamic range and two composition settings. Every branch
 * first casts all three arguments to its expected types, so passing the wrong type throws
 * ClassCastException even when the branch ignores that argument.
 */
package com.rallevex.recgo

import kotlin.Unit
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CompositionSettings
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.core.graphics.Insets

/**
 * Any code not matched below, such as 10 or -1, falls to the else branch, which sets top padding.
 */
internal class ClickAction(private val type: Int) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) : Any? {
        when(type){
            0 -> {
                // Codes 0 and 6 do the same thing: the second inset's top becomes the view's top
                // margin, and the third inset is only type-checked.
                val view = p1 as View
                val statusInsets = p2 as Insets
                val navigationInsets = p3 as Insets
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = statusInsets.top
                }.also { view.layoutParams = it }
                return Unit
            }
            1 -> {
                // Codes 1, 3, 7 and 9 and the else branch replace only the top padding. For
                // example, padding (16, 0, 16, 8) with an inset top of 48 becomes (16, 48, 16, 8).
                val v = p1 as View
                val statusInsets = p2 as Insets
                p3 as Insets
                v.setPadding(v.paddingLeft, statusInsets.top, v.paddingRight, v.paddingBottom)
                return Unit
            }
            2 -> {
                val dynamicRange = p1 as DynamicRange
                val primarySettings = p2 as CompositionSettings
                val secondarySettings = p3 as CompositionSettings
                // This is the only branch that returns a value other than Unit.
                return DualSurfaceProcessor.Factory.newInstance(dynamicRange, primarySettings, secondarySettings)
            }
            3 -> {
                val v = p1 as View
                val statusInsets = p2 as Insets
                p3 as Insets
                v.setPadding(v.paddingLeft, statusInsets.top, v.paddingRight, v.paddingBottom)
                return Unit
            }
            4 -> {
                // Code 4 only checks the three argument types and changes nothing.
                p1 as ActionHost
                p2 as Int
                p3 as ActionItem
                return Unit
            }
            5 -> {
                // Codes 5 and 8 set the bottom margin from the third inset's bottom and ignore the
                // second inset's values.
                val view = p1 as View
                p2 as Insets
                val navigationInsets = p3 as Insets
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = navigationInsets.bottom
                }.also { view.layoutParams = it }
                return Unit
            }
            6-> {
                val v = p1 as View
                val statusInsets = p2 as Insets
                val navigationInsets = p3 as Insets
                (v.layoutParams as ViewGroup.MarginLayoutParams).apply{
                    topMargin = statusInsets.top
                }.also { v.layoutParams = it }
                return Unit
            }
            7->{
                val view = p1 as View
                val statusBar = p2 as Insets
                p3 as Insets

                view.setPadding(
                    view.paddingLeft, statusBar.top,
                    view.paddingRight, view.paddingBottom
                )

                return Unit
            }
            8->{
                val view = p1 as View
                val statusInsets = p2 as Insets
                val navigationInsets = p3 as Insets

                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    bottomMargin = navigationInsets.bottom
                }.also {view.layoutParams = it}

                return Unit
            }
            9->{
                val view = p1 as View
                val statusInsets = p2 as Insets
                p3 as Insets

                view.setPadding(
                    view.paddingLeft, statusInsets.top,
                    view.paddingRight, view.paddingBottom
                )

                return Unit
            }else ->{
                val view = p1 as View
                val statusInsets = p2 as Insets
                p3 as Insets

                view.setPadding(
                    view.paddingLeft, statusInsets.top,
                    view.paddingRight, view.paddingBottom
                )

                return Unit
            }
        }
    }
}
