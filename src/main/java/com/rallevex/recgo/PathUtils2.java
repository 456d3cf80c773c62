/*
 * Static helpers for drawing and matching: point addition, clamping, a floor-style modulo,
 * interpolation, building an android Path from a start point and a list of cubic segments, and
 * adding a match node for a named task. buildPath keeps its pen position in the shared static
 * scratch point.
 */
package com.rallevex.recgo;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class PathUtils2 {
    // Scratch point shared between path builds to track the current pen position.
    public static final PointF tempPoint = new PointF();

    public static PointF addPoints(PointF startValues, PointF endValues) {
        return new PointF(startValues.x + endValues.x, startValues.y + endValues.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value) {
        // Keeps an int within 0..255; for example, 300 becomes 255 and -4 becomes 0.
        return Math.max(0, Math.min(255, value));
    }

    // Modulo whose result takes the sign of the divisor, computed on truncated values.
    public static int floorMod(float value, float modulus) {
        int dividend = (int) value;
        int divisor = (int) modulus;
        int quotient = dividend / divisor;
        int sameSign = (dividend ^ divisor) >= 0 ? 1 : 0;
        int remainder = dividend % divisor;
        // Example: with value -7 and modulus 3, the quotient is -2 and the remainder is -1; the
        // signs differ, so the quotient becomes -3 and the result is -7 - 3*(-3) = 2. A modulus
        // that truncates to 0 throws ArithmeticException.
        return dividend - divisor * (sameSign == 0 && remainder != 0 ? quotient - 1 : quotient);
    }

    public static void buildPath(ShapePathData data, Path path) {
        path.reset();
        PointF start = data.start;
        ArrayList segments = data.segments;
        path.moveTo(start.x, start.y);
        PointF current = tempPoint;
        current.set(start.x, start.y);
        for (int i = 0; i < segments.size(); i++) {
            CubicSegment segment = (CubicSegment) segments.get(i);
            PointF controlPoint1 = segment.controlPoint1;
            PointF controlPoint2 = segment.controlPoint2;
            PointF end = segment.end;
            // Control points lying on the segment's ends make it a straight line.
            if (controlPoint1.equals(current) && controlPoint2.equals(end)) {
                path.lineTo(end.x, end.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, end.x, end.y);
            }
            // The segment's end becomes the current point that the next segment's straight-line
            // test compares against.
            current.set(end.x, end.y);
        }
        if (data.closed) {
            path.close();
        }
    }

    public static float lerp2(float start, float stop, float fraction) {
        return FloatMath.subMulAdd(stop, start, fraction, start);
    }

    public static void appendMatch(MatchNode matchContext, int id, ArrayList matchResult, MatchNode parent, TaskHandle child) {
        if (matchContext.matches(id, child.getName())) {
            String name = child.getName();
            // Two nodes are built: the first from parent with the child's name added to its keys,
            // and the second from the first, holding the child as its target. Only the second goes
            // into the result.
            MatchNode path = new MatchNode(parent);
            path.keys.add(name);
            MatchNode node = new MatchNode(path);
            node.target = child;
            matchResult.add(node);
        }
    }
}
