package com.rallevex.recgo;

import android.text.Html;

import java.util.regex.Pattern;

public abstract class HtmlTextUtils {

	/**
	 * Matches an encoded line feed, optionally preceded by an encoded carriage return, so CRLF
	 * becomes a single break.
	 */
	public static final Pattern LINE_BREAK_PATTERN = Pattern.compile("(&#13;)?&#10;");

	/**
	 * Escapes the text as HTML and replaces encoded line feeds with {@code <br>} elements.
	 */
	public static String escapeToHtml(CharSequence string) {
		String escaped = Html.escapeHtml(string);
		return LINE_BREAK_PATTERN.matcher(escaped).replaceAll("<br>");
	}

}
