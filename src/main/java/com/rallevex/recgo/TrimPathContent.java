/*
 * Describes a trim-path setting as start, end and offset keyframe builders plus a type and a
 * multiple flag, and creates a TrimPathElement for it on request.
 */
package com.rallevex.recgo;

public final class TrimPathContent implements SessionFactory {

    public final int index;
    public final PathKeyframeBuilder start;
    public final PathKeyframeBuilder end;
    public final PathKeyframeBuilder offset;
    public final boolean multiple;

    public TrimPathContent(String str, int type, PathKeyframeBuilder start, PathKeyframeBuilder end, PathKeyframeBuilder offset, boolean multiple) {
        // index holds the type argument; the name string is not stored.
        this.index = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.multiple = multiple;
    }

    @Override
    public final String toString() {
        return "Trim Path: {start: " + this.start + ", end: " + this.end + ", offset: " + this.offset + "}";
    }


    @Override
    public final ContentElement createContent(SessionRequest session, LogSink frameSet, SessionCallback field) {
        // Each call builds a new element that receives the callback and this object; session and
        // frameSet are not passed on.
        return new TrimPathElement(field, this);
    }
}
