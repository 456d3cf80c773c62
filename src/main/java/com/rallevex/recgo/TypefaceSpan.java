/*
 * Replaces a run of text with a badge. The badge is a gradient-filled outline sized from the text,
 * drawn slightly rotated and shifted down, with the text in white on top. getSize reserves the
 * text width plus three paddings. draw builds the badge rectangle to that same width, between the
 * current line's top and bottom. A larger tailOffset moves the outline's left side inward.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

public final class TypefaceSpan extends ReplacementSpan {
    public final float padding;
    public final TextView textView;
    public final float tailOffset;

    public TypefaceSpan(float padding, TextView textView, float tailOffset) {
        this.padding = padding;
        this.textView = textView;
        this.tailOffset = tailOffset;
    }

    @Override // android.text.style.ReplacementSpan
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // This is the x at which the text ends.
        float measureText = paint.measureText(charSequence, start, end) + x;
        float f2 = this.padding;
        // The badge spans the line from top to bottom and extends three paddings past the text,
        // matching the width getSize reported.
        RectF rectF = new RectF(x, top, (3 * f2) + measureText, bottom);
        float f3 = rectF.left;
        float f4 = rectF.right;
        float scaleAndOffset = ConfigUtils.scaleAndOffset(f4, f3, 0.14f, f3);
        float f5 = rectF.top;
        float scaleAndOffset2 = ConfigUtils.scaleAndOffset(f4, f3, 0.65f, f3);
        float f6 = rectF.bottom;
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // The gradient runs diagonally from the top edge to the bottom edge, between two x
        // positions derived from the rectangle. The two colors are clamped beyond its ends.
        paint.setShader(new LinearGradient(scaleAndOffset, f5, scaleAndOffset2, f6, new int[]{Color.parseColor("#fc2d96"), Color.parseColor("#fd9d71")}, new float[]{0.0f, 1.0f}, tileMode));
        Path path = new Path();
        // f9 is half the badge height and f10 is three quarters of that. With a 40 px height they
        // are 20 and 15, so the top-right corner arc fits in a 30 by 30 box.
        float f7 = rectF.bottom - rectF.top;
        float f8 = 2;
        float f9 = f7 / f8;
        float f10 = 0.75f * f9;
        TextView textView = this.textView;
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        float f11 = 3;
        // Three dp converted to pixels, plus 0.5, serves as the bottom-left corner radius; at
        // density 2 it is 6.5.
        float f12 = (context.getResources().getDisplayMetrics().density * f11) + 0.5f;
        // The outline starts on the top edge, past the left offset, and runs clockwise. It goes
        // through the top-right arc, the right side, a wider bottom-right arc and the bottom edge.
        // It then takes a 105 degree bottom-left arc and a line up to mid-height, and a top-left
        // arc brings it back to the top.
        path.moveTo(rectF.left + this.tailOffset + f9, rectF.top);
        path.lineTo(rectF.right - f10, rectF.top);
        float f13 = rectF.right;
        float f14 = f10 * f8;
        float f15 = rectF.top;
        path.arcTo(new RectF(f13 - f14, f15, f13, f14 + f15), -90.0f, 90.0f, false);
        path.lineTo(rectF.right, rectF.bottom - (f9 * 1.25f));
        float f19 = rectF.right;
        float f20 = rectF.bottom;
        path.arcTo(new RectF(f19 - (3.2f * f9), f20 - (2.5f * f9), f19, f20), 0.0f, 90.0f, false);
        path.lineTo(rectF.left + f12, rectF.bottom);
        float f24 = rectF.left;
        float f25 = rectF.bottom;
        float f26 = f12 * f8;
        path.arcTo(new RectF(f24, f25 - f26, f26 + f24, f25), 90.0f, 105.0f, false);
        path.lineTo((rectF.left + this.tailOffset) - 1, rectF.top + f9);
        float f28 = rectF.left;
        float f29 = rectF.top;
        float f30 = (f9 + f12 + this.tailOffset) * f8;
        float f31 = f12 / f8;
        path.arcTo(new RectF(f28 + this.tailOffset - f31, f29, f28 + f30, f30 + f29), 180.0f, 90.0f, false);
        path.close();
        canvas.save();
        float f32 = rectF.right - rectF.left;
        Context context2 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The canvas turns counter-clockwise by atan of 3 dp over the badge width. At density 2
        // and a 200 px wide badge, that is atan(6.5 / 200), about 1.9 degrees. The rotation is
        // about the canvas origin and is undone by restore.
        canvas.rotate(-((float) Math.toDegrees(Math.atan((double) ((context2.getResources().getDisplayMetrics().density * f11) + 0.5f) / f32))));
        float textSize = textView.getTextSize();
        Context context5 = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
        // y is the baseline. When it sits closer than 5 dp plus the text size to the canvas
        // origin, the badge moves down 5 dp; otherwise it moves 3 dp plus 2 px.
        if (y < ((context5.getResources().getDisplayMetrics().density * 5) + 0.5f) + textSize) {
            Context context3 = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            canvas.translate(0.0f, (context3.getResources().getDisplayMetrics().density * 5) + 0.5f);
        } else {
            Context context4 = textView.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            canvas.translate(0.0f, (context4.getResources().getDisplayMetrics().density * f11) + 0.5f + f8);
        }
        canvas.drawPath(path, paint);
        // The shader is cleared so the text is not gradient-filled, and drawn opaque white.
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        Intrinsics.checkNotNull(charSequence);
        // The text starts 1.25 paddings right of x, on the same baseline, inside the rotated and
        // shifted canvas.
        canvas.drawText(charSequence, start, end, this.padding * 1.25f + x, y, paint);
        canvas.restore();
    }

    @Override // android.text.style.ReplacementSpan
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Intrinsics.checkNotNullParameter(paint, "paint");
        // The two parts are truncated separately: a text width of 50.7 and padding of 4.5 give 50
        // + 13 = 63.
        return (int) paint.measureText(charSequence, start, end) + (int) (this.padding * 3);
    }
}
