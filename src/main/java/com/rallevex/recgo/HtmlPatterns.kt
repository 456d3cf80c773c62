/*
 * Case-insensitive regexes for HTML landmarks, plus a splice routine. In declaration order the
 * patterns match the head close tag, the head open tag, the body close, the body open, the html
 * close, the html open and the doctype. The caller picks which pattern to try and whether to
 * insert before or after the match. The whole page is copied into builder with the value placed at
 * the first match that does not start inside a comment range.
 */
package com.rallevex.recgo

import java.util.regex.Pattern

/**
 * Places where injectScript (AppHelpers) may put a script tag. injectAt puts it before the first
 * match, injectAfter right after it; matches inside an HTML comment are skipped.
 */
object HtmlPatterns {
    @JvmField
    val headPattern: Pattern = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val commentPattern: Pattern = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val tailPattern: Pattern = Pattern.compile("</body\\s*>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val bodyPattern: Pattern = Pattern.compile("<body(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val startPattern: Pattern = Pattern.compile("</html\\s*>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val scriptPattern: Pattern = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE)

    @JvmField
    val endPattern: Pattern = Pattern.compile("<!DOCTYPE[^>]*>", Pattern.CASE_INSENSITIVE)

    @JvmStatic
    fun injectAt(html: String, builder: StringBuilder, pattern: Pattern, value: String, commentRanges: Array<IntArray>): Boolean =
        inject(html, builder, pattern, value, commentRanges, false)

    @JvmStatic
    fun injectAfter(html: String, builder: StringBuilder, pattern: Pattern, value: String, commentRanges: Array<IntArray>): Boolean =
        inject(html, builder, pattern, value, commentRanges, true)

    private fun inject(html: String, builder: StringBuilder, pattern: Pattern, value: String, commentRanges: Array<IntArray>, after: Boolean): Boolean {
        val matcher = pattern.matcher(html)
        while (matcher.find()) {
            val start = matcher.start()
            // Each range is {start, end} in html indices, inclusive at both ends. A match starting
            // exactly at either bound counts as inside and is skipped.
            if (commentRanges.any { start >= it[0] && start <= it[1] }) continue
            // Example: with "<head>" at index 10, injectAt splices at 10 and injectAfter at 16.
            val at = if (after) matcher.end() else start
            // builder is only appended to, so anything already in it ends up before the page.
            builder.append(html, 0, at).append(value).append(html, at, html.length)
            return true
        }
        // No usable match leaves builder untouched, and the caller may then try another pattern.
        return false
    }
}
