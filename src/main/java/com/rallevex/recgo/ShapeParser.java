/*
 * Parses a JSON shape object into PathData. "c" gives the closed flag, and "v", "i" and "o" give
 * lists of vertices, in-tangents and out-tangents, each read through PathParser2.parsePoints with
 * the given scale. Each pair of consecutive vertices becomes one CubicSegment whose control points
 * combine the earlier vertex with its out-tangent and the later vertex with its in-tangent, and a
 * closed shape adds a segment back to the first vertex. The object may arrive wrapped in an array,
 * which is consumed on both sides.
 */
package com.rallevex.recgo;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeParser implements ValueParser {
    public static final ShapeParser INSTANCE = new ShapeParser();
    /**
     * selectName returns the index into this list, so its order fixes the switch cases: 0 is "c",
     * 1 is "v", 2 is "i" and 3 is "o". Unknown keys are skipped along with their values.
     */
    public static final ActionManager NAMES = ActionManager.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReaderBase reader, float scale) {
        // Peek value 1 is handled as an array start and value 2 below as an array end, so a
        // one-element array around the object is accepted as well as a bare object.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        reader.beginObject();

        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean isClosed = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    isClosed = reader.nextBoolean();
                    break;
                case 1:
                    vertices = PathParser2.parsePoints(reader, scale);
                    break;
                case 2:
                    inTangents = PathParser2.parsePoints(reader, scale);
                    break;
                case 3:
                    outTangents = PathParser2.parsePoints(reader, scale);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (reader.peek() == 2) {
            reader.endArray();
        }
        // All three point lists are required, in any key order; "c" may be absent and then
        // defaults to open.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // No vertices gives a path starting at (0, 0) with no segments, marked open even when "c"
        // was true.
        if (vertices.isEmpty()) {
            return new PathData(new PointF(), false, Collections.emptyList());
        }

        int vertexCount = vertices.size();
        PointF startPoint = vertices.get(0);
        // A capacity of vertexCount fits the vertexCount - 1 open segments plus a possible closing
        // one.
        List<CubicSegment> segments = new ArrayList<>(vertexCount);

        // Create segments for consecutive vertices
        for (int i = 1; i < vertexCount; i++) {
            PointF currentVertex = vertices.get(i);
            PointF previousVertex = vertices.get(i - 1);
            PointF previousOutTangent = outTangents.get(i - 1);
            PointF currentInTangent = inTangents.get(i);

            // Calculate control points
            PointF controlPoint1 = PathUtils2.addPoints(previousVertex, previousOutTangent);
            PointF controlPoint2 = PathUtils2.addPoints(currentVertex, currentInTangent);

            // Create and add segment
            segments.add(new CubicSegment(controlPoint1, controlPoint2, currentVertex));
        }

        // Handle closing segment if needed
        if (isClosed) {
            PointF firstVertex = vertices.get(0);
            PointF lastVertex = vertices.get(vertexCount - 1);
            PointF lastOutTangent = outTangents.get(vertexCount - 1);
            PointF firstInTangent = inTangents.get(0);

            // Calculate control points for closing segment
            PointF controlPoint1 = PathUtils2.addPoints(lastVertex, lastOutTangent);
            PointF controlPoint2 = PathUtils2.addPoints(firstVertex, firstInTangent);

            // Create and add closing segment
            segments.add(new CubicSegment(controlPoint1, controlPoint2, firstVertex));
        }

        // startPoint is the first vertex object as parsed.
        return new PathData(startPoint, isClosed, segments);
    }
}
