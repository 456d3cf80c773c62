/*
 * Maps Android view-state sets to CornerSize values, the way a state list maps states to
 * drawables. Entries are added in order, either in code or by inflateStates reading the item
 * children of an XML element. getValueForState returns the value of the first entry whose spec
 * matches, then of the first entry matching the wildcard set, then the default. Specs and values
 * live in parallel arrays that grow in steps of 10, and size counts the used slots.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.StateSet;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class StateValueMap {
    /**
     * Number of filled slots in stateSpecs and values; slots from size upward are unused.
     */
    public int size;
    public int[][] stateSpecs = new int[10][];
    public CornerSize[] values = new CornerSize[10];
    /**
     * The first addState call sets this, and so does any call with an empty spec, so it holds the
     * value from the latest of those calls. It stays null until something is added.
     */
    public CornerSize defaultValue;

    /**
     * The single wildcard entry also becomes the default, so every lookup returns the given value.
     */
    public static StateValueMap withDefault(CornerSize value) {
        StateValueMap map = new StateValueMap();
        map.addState(StateSet.WILD_CARD, value);
        return map;
    }

    public final void addState(int[] stateSpec, CornerSize value) {
        int i = this.size;
        if (i == 0 || stateSpec.length == 0) {
            this.defaultValue = value;
        }
        int[][] specs = this.stateSpecs;
        // When full, both arrays grow together by 10 slots, keeping the first size entries; for
        // example, the 11th add raises capacity from 10 to 20.
        if (i >= specs.length) {
            int i2 = i + 10;
            int[][] newSpecs = new int[i2][];
            System.arraycopy(specs, 0, newSpecs, 0, i);
            this.stateSpecs = newSpecs;
            CornerSize[] newValues = new CornerSize[i2];
            System.arraycopy(this.values, 0, newValues, 0, i);
            this.values = newValues;
        }
        int[][] currentSpecs = this.stateSpecs;
        int i3 = this.size;
        currentSpecs[i3] = stateSpec;
        this.values[i3] = value;
        this.size = i3 + 1;
    }

    /**
     * Entries are scanned in insertion order, so earlier specs win. If none matches stateSet, a
     * second pass looks for an entry that matches the wildcard set. Only when that also fails does
     * it return defaultValue, which is null on an empty map.
     */
    public final CornerSize getValueForState(int[] stateSet) {
        int i = this.size;
        int i2 = -1;
        int i3 = 0;
        while (true) {
            if (i3 >= i) {
                i3 = -1;
                break;
            } else if (StateSet.stateSetMatches(this.stateSpecs[i3], stateSet)) {
                break;
            } else {
                i3++;
            }
        }
        // An entry with an empty spec matches the wildcard, so such an entry catches lookups that
        // no specific spec matched.
        if (i3 < 0) {
            int[] wildCard = StateSet.WILD_CARD;
            int i4 = this.size;
            int i5 = 0;
            while (true) {
                if (i5 >= i4) {
                    break;
                } else if (StateSet.stateSetMatches(this.stateSpecs[i5], wildCard)) {
                    i2 = i5;
                    break;
                } else {
                    i5++;
                }
            }
            i3 = i2;
        }
        return i3 < 0 ? this.defaultValue : this.values[i3];
    }

    public final void inflateStates(Context context, XmlResourceParser xmlResourceParser, AttributeSet attributeSet, Resources.Theme theme) throws IOException, XmlPullParserException {
        TypedArray typedArray;
        // Children of the current element sit one level deeper than it, so only item tags at
        // exactly this depth are read and deeper nested tags are skipped.
        int depth = xmlResourceParser.getDepth() + 1;
        while (true) {
            int next = xmlResourceParser.next();
            if (next != XmlPullParser.END_DOCUMENT) {
                int depth2 = xmlResourceParser.getDepth();
                // Stops at the parent's end tag or end of input.
                if (depth2 >= depth || next != XmlPullParser.END_TAG) {
                    if (next == XmlPullParser.START_TAG && depth2 <= depth && xmlResourceParser.getName().equals("item")) {
                        Resources resources = context.getResources();
                        int[] attrs = com.google.android.material.R.styleable.ShapeAppearance;
                        // Without a theme the attributes come from the resources alone, and theme
                        // attribute references are not resolved.
                        if (theme == null) {
                            typedArray = resources.obtainAttributes(attributeSet, attrs);
                        } else {
                            typedArray = theme.obtainStyledAttributes(attributeSet, attrs, 0, 0);
                        }
                        // Reads the corner size from the ShapeAppearance attributes, with an
                        // absolute size of 0 when the item sets none.
                        CornerSize cornerSize = ShapeAppearanceModel.getCornerSize(typedArray, 5, new AbsoluteCornerSize(0.0f));
                        typedArray.recycle();
                        // Every attribute other than cornerSize becomes a state. Its resource id
                        // stays positive when the attribute's boolean value is true and is negated
                        // otherwise, and the array is then trimmed to the number written; for
                        // example, state_pressed="false" yields the negated id.
                        int attributeCount = attributeSet.getAttributeCount();
                        int[] states = new int[attributeCount];
                        int i = 0;
                        for (int i2 = 0; i2 < attributeCount; i2++) {
                            int attributeNameResource = attributeSet.getAttributeNameResource(i2);
                            if (attributeNameResource != R.attr.cornerSize) {
                                int i3 = i + 1;
                                if (!attributeSet.getAttributeBooleanValue(i2, false)) {
                                    attributeNameResource = -attributeNameResource;
                                }
                                states[i] = attributeNameResource;
                                i = i3;
                            }
                        }
                        addState(StateSet.trimStateSet(states, i), cornerSize);
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
