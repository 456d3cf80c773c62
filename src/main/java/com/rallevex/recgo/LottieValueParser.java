/*
 * Reads a Lottie animated property object into a list of keyframes, then links neighbouring
 * keyframes. parseValues walks the object's names, passes the value under "k" to
 * KeyframeEntryParser in one of three forms, and skips every other name. linkSegments then gives
 * each keyframe its successor's start frame and, if its own end value is missing, the successor's
 * start value. It may also drop the last keyframe.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public abstract class LottieValueParser {
    public static final NameSelector valueKey = NameSelector.forKey("k");

    public static ArrayList parseValues(
            JsonReaderBase reader,
            LogSink composition,
            float scale,
            KeyframeValueParser valueParser,
            boolean multiDimensions) {
        ArrayList keyframes = new ArrayList();

        // A peek result of 6 is treated as an expression: a warning is logged and an empty list is
        // returned without consuming the value.
        if (reader.peek() == 6) {
            composition.warn("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();

        while (reader.hasNext()) {
            if (reader.selectName(valueKey) != 0) {
                reader.skipValue();
            } else if (reader.peek() == 1) {
                reader.beginArray();

                // If the first element after opening the array peeks as 7, the whole array is
                // parsed as one keyframe with the fifth argument false. Otherwise each element
                // becomes its own keyframe with that argument true.
                if (reader.peek() == 7) {
                    keyframes.add(KeyframeEntryParser.parseKeyframe(
                            reader,
                            composition,
                            scale,
                            valueParser,
                            false,
                            multiDimensions));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(KeyframeEntryParser.parseKeyframe(
                                reader,
                                composition,
                                scale,
                                valueParser,
                                true,
                                multiDimensions));
                    }
                }
                reader.endArray();
            } else {
                // Any other value under "k" is parsed as a single keyframe with the fifth argument
                // false.
                keyframes.add(KeyframeEntryParser.parseKeyframe(
                        reader,
                        composition,
                        scale,
                        valueParser,
                        false,
                        multiDimensions));
            }
        }
        reader.endObject();

        linkSegments(keyframes);

        return keyframes;
    }

    public static void linkSegments(ArrayList keyframes) {
        // Each keyframe except the last ends where the next one starts. For example, start frames
        // 0, 10 and 20 give the first two keyframes end frames 10 and 20.
        for (int i = 0, size = keyframes.size(); i < size - 1; i++) {
            KeyframeEntry segmentedKeyframe = (KeyframeEntry) keyframes.get(i);
            KeyframeEntry endFrameJson = (KeyframeEntry) keyframes.get(i + 1);
            segmentedKeyframe.endFrame = endFrameJson.startFrame;
            // The end value is filled only when it is missing and the successor has a start value;
            // a ShapeWrapper then calls resolvePath with the new pair.
            if (segmentedKeyframe.endValue == null && endFrameJson.startValue != null) {
                segmentedKeyframe.endValue = endFrameJson.startValue;
                if (segmentedKeyframe instanceof ShapeWrapper) {
                    ((ShapeWrapper) segmentedKeyframe).resolvePath();
                }
            }
        }
        // linkSegments needs at least one keyframe, because it reads the last element without a
        // size check.
        KeyframeEntry endFrameKeyframe = (KeyframeEntry) keyframes.get(keyframes.size() - 1);
        // The size check keeps a lone keyframe, so a single-keyframe list is never emptied here.
        if ((endFrameKeyframe.startValue == null || endFrameKeyframe.endValue == null)
                && keyframes.size() > 1) {
            // A trailing keyframe without both a start and an end value is dropped.
            keyframes.remove(endFrameKeyframe);
        }
    }
}
