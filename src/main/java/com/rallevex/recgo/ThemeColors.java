/*
 * Groups four mutable color slots, background, text, accent and icon, each held as a
 * ProjectMenuAction.
 */
package com.rallevex.recgo;

public final class ThemeColors {
    public ProjectMenuAction bgColor;
    public ProjectMenuAction textColor;
    public ProjectMenuAction accentColor;
    public ProjectMenuAction iconColor;
}
