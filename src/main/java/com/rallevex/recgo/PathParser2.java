/*
 * Reads colours and points from Lottie-style JSON through JsonReaderBase. A point may be written
 * as an array [x, y], as an object with x and y keys, or as two bare numbers, and every result is
 * multiplied by the given scale. parsePointList reads an array of nested point arrays. Values
 * after the first two or three in an array are skipped, so longer tuples still parse.
 */
package com.rallevex.recgo;

import com.airbnb.lottie.parser.moshi.JsonReader.Options;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathParser2 {
    public static final Options POINT_NAMES = Options.of("x", "y");

    /**
     * Components run from 0 to 1 and are scaled by 255 and truncated, so [1, 0.5, 0] gives red
     * 255, green 127, blue 0 and alpha 255; any fourth value is skipped.
     */
    public static int parseColor(JsonReaderBase jsonReader) {
        jsonReader.beginArray();
        int r = (int) (jsonReader.nextDouble() * 255.0d);
        int g = (int) (jsonReader.nextDouble() * 255.0d);
        int b = (int) (jsonReader.nextDouble() * 255.0d);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF parsePoint(JsonReaderBase jsonReader, float f) {
        // TextJoiner.toZeroBased maps the token to the codes tested below: 0 opens an array, 2
        // opens an object and 6 is a number.
        int i = TextJoiner.toZeroBased(jsonReader.peek());
        if (i == 0) {
            jsonReader.beginArray();
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            // token 2 marks the end of the array
            while (jsonReader.peek() != 2) {
                jsonReader.skipValue();
            }
            jsonReader.endArray();
            return new PointF(x * f, y * f);
        } else if (i == 2) {
            jsonReader.beginObject();
            float x = 0.0f;
            float y = 0.0f;
            while (jsonReader.hasNext()) {
                // selectName gives 0 for "x" and 1 for "y"; any other key is skipped with its
                // value, and a key that never appears leaves its coordinate at 0.
                int iSelectName = jsonReader.selectName(POINT_NAMES);
                if (iSelectName != 0) {
                    if (iSelectName != 1) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        y = parseFloat(jsonReader);
                    }
                } else {
                    x = parseFloat(jsonReader);
                }
            }
            jsonReader.endObject();
            return new PointF(x * f, y * f);
        } else if (i != 6) {
            // Any other kind of token, such as a string, throws with the token's type name in the
            // message.
            throw new IllegalArgumentException("Unknown point starts with ".concat(ConfigHelpers.tokenTypeName(jsonReader.peek())));
        } else {
            // This is the form parsePointList reaches: it has already opened the inner array, so
            // the first two numbers are x and y, and the caller closes the array.
            float x = (float) jsonReader.nextDouble();
            float y = (float) jsonReader.nextDouble();
            while (jsonReader.hasNext()) {
                jsonReader.skipValue();
            }
            return new PointF(x * f, y * f);
        }
    }

    /**
     * [[1, 2], [3, 4]] with scale 2 gives the points (2, 4) and (6, 8).
     */
    public static ArrayList parsePointList(JsonReaderBase jsonReader, float f) {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        // token 1 marks the start of a nested array
        while (jsonReader.peek() == 1) {
            jsonReader.beginArray();
            arrayList.add(parsePoint(jsonReader, f));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    /**
     * Accepts a plain number, or an array whose first element is taken, so [3.5, 0] gives 3.5; any
     * other token throws.
     */
    public static float parseFloat(JsonReaderBase jsonReader) {
        int token = jsonReader.peek();
        int iToZeroBased = TextJoiner.toZeroBased(token);
        if (iToZeroBased != 0) {
            if (iToZeroBased == 6) {
                return (float) jsonReader.nextDouble();
            }
            throw new IllegalArgumentException("Unknown value for token of type ".concat(ConfigHelpers.tokenTypeName(token)));
        }
        jsonReader.beginArray();
        float value = (float) jsonReader.nextDouble();
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return value;
    }
}
