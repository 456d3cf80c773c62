/*
 * Holds one list whose element type depends on the method that reads it: trim-path contents for
 * transformPath, type bindings for findProvider, and keyframes for getCurrent, getItems and
 * isLoading. Each method casts elements to the type it expects, so an instance must hold only the
 * kind of element its callers read. The int constructor starts with a new empty list for every
 * value of n. The list constructor keeps the caller's list, so later changes on either side are
 * shared, and getItems returns that same list.
 */
package com.rallevex.recgo;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public final class JsonConfig implements PagedContentState {
    public final ArrayList items;

    public JsonConfig(int n) {
        switch (n) {
            case 2:
                this.items = new ArrayList();
                break;
            case 3:
                this.items = new ArrayList();
                break;
            default:
                this.items = new ArrayList();
                break;
        }
    }

    public void transformPath(final Path path) {
        // Walks from the last element to the first, so trims are applied in reverse insertion
        // order; null entries are skipped.
        for (int i = this.items.size() - 1; i >= 0; --i) {
            final CompositeObserver trimPathContent = (CompositeObserver) this.items.get(i);
            Matrix matrix = PathUtils.tempMatrix;
            if (trimPathContent != null) {
                // Only contents whose enabled flag is false trim the path. The start and end
                // percentages become fractions and the offset in degrees becomes a fraction of a
                // turn: 25, 75 and 90 give 0.25, 0.75 and 0.25.
                if (!trimPathContent.enabled) {
                    final float floatValue = trimPathContent.firstSource.getValue() / 100.0f;
                    final float floatValue2 = trimPathContent.secondSource.getValue() / 100.0f;
                    final float floatValue3 = trimPathContent.thirdSource.getValue() / 360.0f;
                    PathUtils.trimPath(path, floatValue, floatValue2, floatValue3);
                }
            }
        }
    }

    /**
     * Returns the factory of the first binding whose type is c or a supertype of c, so the earlier
     * binding wins when several match; the result is null when none matches.
     */
    public synchronized ResultMapper findProvider(final Class c){
        int size = this.items.size();
        int index = 0;
        while (index < size) {
            final TypeBinding typeBinding = (TypeBinding)this.items.get(index);
            if (typeBinding.type.isAssignableFrom(c)) {
                return typeBinding.factory;
            }
            ++index;
        }
        return null;
    }

    @Override
    public KeyframeAnimation getCurrent() {
        // Needs a non-empty keyframe list; the first keyframe alone decides between the static
        // animation and the path evaluator.
        if (((Keyframe) this.items.get(0)).isStatic()) {
            return new StaticKeyframeAnimation(this.items, 1);
        }
        return new PathKeyframeEvaluator(this.items);
    }

    @Override
    public List getItems() {
        return this.items;
    }

    @Override
    public boolean isLoading() {
        // True only for exactly one static keyframe; an empty list gives false because the size
        // check runs before element 0 is read.
        return this.items.size() == 1 && ((Keyframe) this.items.get(0)).isStatic();
    }
    public JsonConfig(ArrayList items) {
       this.items = items;
    }
}
