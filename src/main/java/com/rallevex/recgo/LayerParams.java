/*
 * Groups a layer's filter, transform and transition; a new instance starts with no filter, the
 * identity transform and the default transition.
 */
package com.rallevex.recgo;

/** How one clip's layer is drawn: its filter, its transform and the transition it is in. */
public final class LayerParams implements SupportMarker {
    public FilterParams filter = FilterParams.NONE;
    public TransformParams transform = TransformParams.IDENTITY;
    public TransitionParams transition = TransitionParams.DEFAULT;
}
