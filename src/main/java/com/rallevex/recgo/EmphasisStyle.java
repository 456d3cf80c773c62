package com.rallevex.recgo;

/**
 * The text emphasis of a subtitle style (SubtitleStyle.emphasis); a style with none inherits its
 * ancestor's.
 */
public final class EmphasisStyle {
}
