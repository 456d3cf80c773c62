/*
 * Describes one animated shape: a name, an index, a PagedContentState shape, keyframe builders for
 * position, width, height, rotation, corner radius and opacity, and hidden and reversed flags. As
 * a SessionFactory it creates a ShapeContentInstance from the request, the callback and this spec.
 */
package com.rallevex.recgo;

public final class ShapeContentSpec implements SessionFactory {
    public final String name;
    public final int index;
    public final PathKeyframeBuilder position;
    public final PagedContentState shape;
    public final PathKeyframeBuilder width;
    public final PathKeyframeBuilder height;
    public final PathKeyframeBuilder rotation;
    public final PathKeyframeBuilder cornerRadius;
    public final PathKeyframeBuilder opacity;
    public final boolean hidden;
    public final boolean reversed;

    /**
     * Arguments map in order to name, index, position, shape, width, height, rotation, corner
     * radius, opacity, hidden and reversed; the five keyframe builders after shape share one type,
     * so swapping two still compiles.
     */
    public ShapeContentSpec(String str, int i, PathKeyframeBuilder pathKeyframeBuilder, PagedContentState pagedContentState, PathKeyframeBuilder pathKeyframeBuilder2, PathKeyframeBuilder pathKeyframeBuilder3, PathKeyframeBuilder pathKeyframeBuilder4, PathKeyframeBuilder pathKeyframeBuilder5, PathKeyframeBuilder pathKeyframeBuilder6, boolean z, boolean z2) {
        this.name = str;
        this.index = i;
        this.position = pathKeyframeBuilder;
        this.shape = pagedContentState;
        this.width = pathKeyframeBuilder2;
        this.height = pathKeyframeBuilder3;
        this.rotation = pathKeyframeBuilder4;
        this.cornerRadius = pathKeyframeBuilder5;
        this.opacity = pathKeyframeBuilder6;
        this.hidden = z;
        this.reversed = z2;
    }

    @Override
    public final ChangeListener createContent(SessionRequest request, LogSink logSink, SessionCallback callback) {
        // A new instance is made on every call, so each session gets its own content object while
        // sharing this one spec.
        return new ShapeContentInstance(request, callback, this);
    }
}
