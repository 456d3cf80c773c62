/*
 * Holds a named, optionally closed list of shapes that also serves as a SessionFactory. createNode
 * returns a ShapeGroupNode that receives this group along with the request, log sink and callback.
 * toString prints the name and each shape's own string form.
 */
package com.rallevex.recgo;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements SessionFactory {
    public final List shapes;
    public final String name;
    public final boolean closed;

    public ShapeGroup(String str, List list, boolean z) {
        this.name = str;
        this.shapes = list;
        this.closed = z;
    }

    @Override
    public final String toString() {
        // toArray copies the list so Arrays.toString can print it; a null shapes list throws here.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }

    @Override // com.rallevex.recgo.SessionFactory
    public final ShapeNode createNode(SessionRequest sessionRequest, LogSink logSink, SessionCallback sessionCallback) {
        return new ShapeGroupNode(sessionRequest, sessionCallback, this, logSink);
    }
}
