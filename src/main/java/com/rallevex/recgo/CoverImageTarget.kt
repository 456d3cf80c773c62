/*
 * Image-loading target for the cover view. Before it shows a drawable, it resizes the cover to the
 * aspect ratio taken from the holder's arguments, and it starts animated drawables.
 */
package com.rallevex.recgo

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

class CoverImageTarget(val owner: CoverHolder, imageView: ImageView) : FukkaWindowRollItem(imageView, 1) {
    override fun setResource(res: Drawable?) {
        val res1 = res
        val lp = owner.ivCover.layoutParams as ConstraintLayout.LayoutParams
        // A ratio such as "3/4" becomes "3:4". With no imageRatio argument, 198:290 is used. The
        // "W," prefix makes the layout compute the width from the height.
        val ratio = owner.argsHolder.getString("imageRatio")
            ?.replace("/", ":")
            ?: "198:290"
        lp.dimensionRatio = "W,$ratio"
        owner.ivCover.layoutParams = lp
        setDrawable(res1)
        if (res1 is Animatable) {
            animatable = res1
            res1.start()
        } else {
            animatable = null
        }
    }
}
