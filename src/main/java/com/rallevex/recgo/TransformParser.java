/*
 * Reads one layer transform from JSON into a SessionProvider. Each key is matched by its index in
 * NAMES and parsed into a path, position, scale or float animatable through the shown parsers;
 * unknown keys are skipped with their values. After reading, anchor, position, rotation, scale and
 * skew values that are static and equal to the identity transform are replaced with null. Opacity,
 * start opacity and end opacity are passed on unfiltered.
 */
package com.rallevex.recgo;

import android.graphics.PointF;

import java.util.List;

public abstract class TransformParser {
    /**
     * selectName returns the index into this list, and the switch cases rely on this exact order.
     */
    public static final ActionManager NAMES = ActionManager.of("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    /**
     * Inside the anchor object, only the "k" entry is read.
     */
    public static final ActionManager KEYFRAME_NAMES = ActionManager.of("k");

    public static SessionProvider parseLayer(JsonReader3 jsonReader, LogSink logSink) {
        Float zero = 0.0F;
        int wrapped;
        // When peek() returns 3, the transform is read between beginObject and endObject;
        // otherwise the reader is read from where it stands.
        if (jsonReader.peek() == 3) {
            wrapped = 1;
        } else {
            wrapped = 0;
        }
        if (wrapped != 0) {
            jsonReader.beginObject();
        }
        FloatFlowResult rotation = null;
        FloatFlowResult skewAngle = null;
        PathValue anchorPoint = null;
        PositionValue position = null;
        FlowResult scale = null;
        FloatFlowResult skew = null;
        FlowResult opacity = null;
        FloatFlowResult startOpacity = null;
        FloatFlowResult endOpacity = null;
        while (jsonReader.hasNext()) {
            // break and continue act the same here, because nothing follows the switch inside the
            // loop.
            switch (jsonReader.selectName(NAMES)) {
                case 0:
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        if (jsonReader.selectName(KEYFRAME_NAMES) != 0) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                            continue;
                        }
                        // If "k" appears more than once, the last one read wins.
                        anchorPoint = PathValueParser.parsePath(jsonReader, logSink);
                    }
                    jsonReader.endObject();
                    break;
                case 1:
                    position = PathValueParser.parsePosition(jsonReader, logSink);
                    continue;
                case 2:
                    scale = new FlowResult(LottieValueParser.parseValues(jsonReader, logSink, 1.0F, FlowResultScaled.DEFAULT_VALUE, false), 4);
                    break;
                case 3:
                    // Only a warning is recorded; parsing continues into the rotation case.
                    logSink.addWarning("Lottie doesn't support 3D layers.");
                    // falls through: "rz" is read as a plain rotation
                case 4:
                    {
                        rotation = Analytics3.toFlowResultWithScale(jsonReader, logSink, false);
                        List list = (List) rotation.value;
                        // An empty rotation, or one whose first keyframe has no value, gets a
                        // keyframe with value 0 from frame 0 to logSink.endFrame, so the identity
                        // check below always finds a value.
                        if (list.isEmpty()) {
                            list.add(new AnimationFrame(logSink, zero, zero, null, 0.0F, Float.valueOf(logSink.endFrame)));
                        } else if (((AnimationFrame) list.get(0)).value == null) {
                            list.set(0, new AnimationFrame(logSink, zero, zero, null, 0.0F, Float.valueOf(logSink.endFrame)));
                        }
                        break;
                    }
                case 5:
                    opacity = Analytics3.toFlowResultOrdered(jsonReader, logSink);
                    continue;
                case 6:
                    startOpacity = Analytics3.toFlowResultWithScale(jsonReader, logSink, false);
                    continue;
                case 7:
                    endOpacity = Analytics3.toFlowResultWithScale(jsonReader, logSink, false);
                    continue;
                case 8:
                    skew = Analytics3.toFlowResultWithScale(jsonReader, logSink, false);
                    continue;
                case 9:
                    skewAngle = Analytics3.toFlowResultWithScale(jsonReader, logSink, false);
                    continue;
                default:
                    // Unknown names are skipped together with their value, keeping the reader
                    // aligned for the next key.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    continue;
            }
        }
        if (wrapped != 0) {
            jsonReader.endObject();
        }
        // Static values that equal the identity transform are dropped
        PathValue anchor = anchorPoint != null && (!anchorPoint.isStatic() || !((PointF) ((AnimationFrame) anchorPoint.keyframes.get(0)).value).equals(0.0F, 0.0F)) ? anchorPoint : null;
        // Position is dropped when absent, or when it is a non-split static value at (0, 0); a
        // SplitPositionValue is always kept.
        if (position == null || !(position instanceof SplitPositionValue) && position.isStatic() && ((PointF) ((AnimationFrame) position.getKeyframes().get(0)).value).equals(0.0F, 0.0F)) {
            position = null;
        }
        // Rotation is dropped only when it is static and equal to 0.
        FloatFlowResult rotationValue = rotation != null && (!rotation.isStatic() || ((Float) ((AnimationFrame) ((List) rotation.value).get(0)).value).floatValue() != 0.0F) ? rotation : null;
        if (scale != null) {
            // A static scale of exactly (1, 1) is dropped; an animated scale is always kept.
            if (scale.isStatic()) {
                ScaleValue scaleValue = (ScaleValue) ((AnimationFrame) ((List) scale.value).get(0)).value;
                if (scaleValue.scaleX == 1.0F && scaleValue.scaleY == 1.0F) {
                    scale = null;
                }
            }
        } else {
            scale = null;
        }
        // Skew and skew angle follow the rotation rule: dropped only when static and equal to 0.
        FloatFlowResult skewValue = skew != null && (!skew.isStatic() || ((Float) ((AnimationFrame) ((List) skew.value).get(0)).value).floatValue() != 0.0F) ? skew : null;
        FloatFlowResult skewAngleValue = skewAngle != null && (!skewAngle.isStatic() || ((Float) ((AnimationFrame) ((List) skewAngle.value).get(0)).value).floatValue() != 0.0F) ? skewAngle : null;
        return new SessionProvider(anchor, position, scale, rotationValue, opacity, startOpacity, endOpacity, skewValue, skewAngleValue);
    }
}
