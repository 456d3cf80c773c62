/*
 * Pairs a layer's input with its parameters, both fixed at construction.
 */
package com.rallevex.recgo;

/**
 * One layer of a rendered frame: what is drawn (input) and how (param: LayerParams, TransformParams,
 * BackgroundParams, ...).
 */
public final class Cache {
    public final FilterInput input;
    public final SupportMarker param;

    public Cache(FilterInput input, SupportMarker param) {
        this.input = input;
        this.param = param;
    }
}
