/*
 * Parses a JSON object with keys k, x and y into an animatable path value. Key k yields a list of
 * shape keyframes through parseShapes and wins over x and y when present. Otherwise x and y are
 * parsed separately into a split-dimension value, and either one may stay null. Values given as
 * expressions are skipped, and a single warning goes to the composition after the object ends.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public abstract class ShapeDataParser {

    public static final ActionManager KEY_NAMES = ActionManager.of("k", "x", "y");

    public static PagedContentState parseShapeData(JsonReader3 reader, LogSink composition) {
        JsonConfig propertyRanges = null;
        PathKeyframeBuilder xProperty = null;
        PathKeyframeBuilder yProperty = null;
        boolean hasExpressions = false;
        reader.beginObject();
        while (reader.peek() != 4) { // end of object
            // selectName returns the key's index in KEY_NAMES (0 for k, 1 for x, 2 for y); any
            // other result is an unknown key, skipped with its value. A repeated key overwrites
            // the earlier result.
            int i = reader.selectName(KEY_NAMES);
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        reader.skipName();
                        reader.skipValue();
                    } else if (reader.peek() == 6) { // expression instead of a value
                        reader.skipValue();
                        hasExpressions = true;
                    } else {
                        yProperty = Analytics3.parseAnimatable(reader, composition, true);
                    }
                } else if (reader.peek() == 6) { // expression instead of a value
                    reader.skipValue();
                    hasExpressions = true;
                } else {
                    xProperty = Analytics3.parseAnimatable(reader, composition, true);
                }
            } else {
                propertyRanges = parseShapes(reader, composition);
            }
        }
        reader.endObject();
        if (hasExpressions) {
            composition.warn("Lottie doesn't support expressions.");
        }
        if (propertyRanges != null) {
            return propertyRanges;
        }
        return new AnimatableSplitDimensionPathValue(xProperty, yProperty);
    }

    public static JsonConfig parseShapes(JsonReader3 reader, LogSink composition) {
        ArrayList shapes = new ArrayList<>();
        // A non-array value is one static path, scaled by display density and wrapped as a single
        // keyframe. An array holds keyframes that are each parsed and wrapped in a ShapeWrapper,
        // then passed together to linkSegments once all are read.
        if (reader.peek() != 1) {
            shapes.add(new Keyframe(PathParser2.parse(reader, PathUtils.getDisplayDensity())));
        } else {
            reader.beginArray();
            while (reader.hasNext()) {
                // Token code 3 at this element is passed on as the animated flag.
                boolean animated = reader.peek() == 3;
                Keyframe keyframe = KeyframeParser.parse(
                        reader,
                        composition,
                        PathUtils.getDisplayDensity(),
                        SwitchHolder.INSTANCE,
                        animated,
                        false
                );
                shapes.add(new ShapeWrapper(composition, keyframe));
            }
            reader.endArray();
            LottieValueParser.linkSegments(shapes);
        }
        return new JsonConfig(shapes);
    }


}
