/*
 * Pairs one native ad view with a flag saying that no row has used it yet.
 */
package com.rallevex.recgo

import android.view.View

/** A loaded native ad view for a list row; available until a row takes it. */
class AdSourceHolder(var adView: View?) {
    var available: Boolean = true
}
