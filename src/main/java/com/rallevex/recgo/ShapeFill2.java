/*
 * An immutable description of a shape fill, made of color and opacity sources, a fill type, and
 * enabled and hidden flags, that becomes a FillContent for a given session and callback.
 */
package com.rallevex.recgo;

import android.graphics.Path;

public final class ShapeFill2 implements SessionFactory {
    public final ListAdapterFactory color;
    public final boolean fillEnabled;
    public final Path.FillType fillType;

    public final boolean hidden;

    public final String name;
    public final ListAdapterFactory opacity;

    public ShapeFill2(String name, boolean fillEnabled, Path.FillType fillType, ListAdapterFactory color, ListAdapterFactory opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public final ChangeListener toContent(SessionRequest session, LogSink decodeHintSignaller, SessionCallback callback) {
        // The LogSink argument is not passed on; FillContent gets the session, the callback and
        // this description.
        return new FillContent(session, callback, this);
    }

    @Override
    public final String toString() {
        StringBuilder fillString = new StringBuilder();
        // Only fillEnabled is printed; color stays blank, and the closing brace comes from the
        // char passed to appendBoolChar.
        fillString.append("ShapeFill{color=, fillEnabled=");
        boolean fillState = fillEnabled;
        return InteropUtils.appendBoolChar(fillString, fillState, '}');
    }
}
