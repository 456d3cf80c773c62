/*
 * Formats the string resource with the arguments first and then parses the result as HTML in
 * legacy mode, so any markup inside an argument is parsed too.
 */
package com.rallevex.recgo

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.text.HtmlCompat

/** Shows the string [resId], formatted with [args], as HTML (bold prices, links in the terms). */
fun TextView.setHtml(@StringRes resId: Int, vararg args: Any) {
    text = HtmlCompat.fromHtml(context.getString(resId, *args), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
