/*
 * Holds the fixed settings of one animated layer and, as a SessionFactory, turns them into a
 * LayerContent element on request. Every field is final and is set only by the constructor, so
 * each element it creates reads the same model.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class AnimatedLayerModel implements SessionFactory {
    public final String name;
    public final int kind;
    public final AnimatedProperty firstProperty;
    public final AnimatedProperty secondProperty;
    public final AnimatedProperty thirdProperty;
    public final AnimatedProperty fourthProperty;
    public final AnimatedValue firstValue;
    public final int firstStyle;
    public final int secondStyle;
    public final float limit;
    public final ArrayList entries;
    public final AnimatedValue secondValue;
    public final boolean flag;

    /**
     * Stores each argument as given, in order; the list is kept by reference, so later changes to
     * it show through entries.
     */
    public AnimatedLayerModel(String str, int i, AnimatedProperty property1, AnimatedProperty property2, AnimatedProperty property3, AnimatedProperty property4, AnimatedValue value1, int i2, int i3, float f, ArrayList arrayList, AnimatedValue value2, boolean z) {
        this.name = str;
        this.kind = i;
        this.firstProperty = property1;
        this.secondProperty = property2;
        this.thirdProperty = property3;
        this.fourthProperty = property4;
        this.firstValue = value1;
        this.firstStyle = i2;
        this.secondStyle = i3;
        this.limit = f;
        this.entries = arrayList;
        this.secondValue = value2;
        this.flag = z;
    }

    /**
     * Returns a new LayerContent on every call, built from the request, the callback and this
     * model itself.
     */
    @Override
    public final ContentElement createContent(SessionRequest sessionRequest, LogSink lottieComposition, SessionCallback mCallback) {
        return new LayerContent(sessionRequest, mCallback, this);
    }
}
