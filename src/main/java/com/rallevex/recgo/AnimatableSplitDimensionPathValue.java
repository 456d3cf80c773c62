/*
 * Pairs two per-axis path keyframe builders into one point animation. getCurrent builds a path
 * from each builder and joins them in a PointFSplitAnimation, getItems always throws because there
 * is no single keyframe list, and isLoading is true only when both axes report static.
 */
package com.rallevex.recgo;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements PagedContentState {
    public final PathKeyframeBuilder xAnimatable;
    public final PathKeyframeBuilder yAnimatable;

    public AnimatableSplitDimensionPathValue(PathKeyframeBuilder xAnimatable, PathKeyframeBuilder yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public final KeyframeAnimation getCurrent() {
        // A new animation object is built on every call; nothing is kept between calls.
        return new PointFSplitAnimation(this.xAnimatable.createPath(), this.yAnimatable.createPath());
    }

    @Override
    public final List getItems() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isLoading() {
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
