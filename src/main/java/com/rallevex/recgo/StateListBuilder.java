/*
 * Collects pairs of state specs and ShapeAppearanceModels in two parallel arrays that grow
 * together, and also tracks a default shape. The shape constructor sets up storage and registers
 * its shape under the wildcard spec. The no-argument constructor allocates nothing, so initialize
 * must run before addState.
 */
package com.rallevex.recgo;

import android.util.StateSet;

import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.StateListCornerSize;

public final class StateListBuilder {
    public int size;
    public ShapeAppearanceModel defaultState;
    public int[][] stateSpecs;
    public ShapeAppearanceModel[] states;
    public StateListCornerSize firstOverride;
    public StateListCornerSize secondOverride;
    public StateListCornerSize thirdOverride;
    public StateListCornerSize fourthOverride;

    public StateListBuilder(ShapeAppearanceModel shape) {
        this.initialize();
        addState(StateSet.WILD_CARD, shape);
    }

    public final void addState(int[] stateSpec, ShapeAppearanceModel shape) {
        int length = this.size;
        // The first entry, or any entry with an empty spec, becomes the default. The wildcard spec
        // is empty, so the constructor's shape becomes the default.
        if (length == 0 || stateSpec.length == 0) {
            this.defaultState = shape;
        }
        int[][] specs = this.stateSpecs;
        // grow both arrays by 10 when full
        if (length >= specs.length) {
            // Example: with size 10 and capacity 10, both arrays become length 20 and the first 10
            // entries are copied over.
            int newLength = length + 10;
            int[][] grownSpecs = new int[newLength][];
            System.arraycopy(specs, 0, grownSpecs, 0, length);
            this.stateSpecs = grownSpecs;
            ShapeAppearanceModel[] grownStates = new ShapeAppearanceModel[newLength];
            System.arraycopy(this.states, 0, grownStates, 0, length);
            this.states = grownStates;
        }
        int index = this.size;
        this.stateSpecs[index] = stateSpec;
        this.states[index] = shape;
        // Both arrays always share size as the count of filled slots.
        this.size = index + 1;
    }

    public final void initialize() {
        this.defaultState = new ShapeAppearanceModel();
        this.stateSpecs = new int[10][];
        this.states = new ShapeAppearanceModel[10];
    }

    public StateListBuilder() {
    }
}
