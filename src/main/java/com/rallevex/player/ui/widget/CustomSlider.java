/*
 * Draws a slider by hand: a track across the padded width, a filled progress part and a thumb at
 * thumbX, and, while pressed and showTextLable are both true, a bubble above the thumb showing
 * labelText. The value is not stored; getValue maps thumbX linearly onto minValue..maxValue over
 * the content width. setValue and touch handling go through a posted task and a GestureDetector
 * built with this view. onMeasure caches its height in fixedHeight. When a finger lifts,
 * pointerUpCallback receives the current value and a task is posted to run 50 ms later.
 */
package com.rallevex.player.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallevex.recgo.DensityUtils;
import com.rallevex.recgo.DispatchRunnable;
import com.rallevex.recgo.FocusChangeTask;
import com.rallevex.recgo.ValueCallback3;
import com.rallevex.recgo.ViewGestureListener;

public final class CustomSlider extends View {

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Thumb center in view pixels; getValue derives the value from it on every call.
     */
    public float thumbX;
    public final float thumbRadius = DensityUtils.viewDpToPx(10, this);
    public final float trackHeight = DensityUtils.viewDpToPx(2, this);
    public final int trackColor = Color.parseColor("#242424");
    public final int progressColor = Color.parseColor("#FF4140");
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int minValue;
    /**
     * Together with showTextLable, decides whether onDraw paints the label bubble.
     */
    public boolean pressed;
    public final Path trackPath = new Path();
    public final Path arrowPath = new Path();
    public final float textPadding = DensityUtils.viewDpToPx(4, this);
    public final float arrowHalfWidth = DensityUtils.viewDpToPx(10, this);
    public final float labelCornerRadius = DensityUtils.viewDpToPx(6, this);
    public final float arrowInset = DensityUtils.viewDpToPx(4, this);
    public final float arrowHeight = DensityUtils.viewDpToPx(4, this);
    public final float textOffset = DensityUtils.viewDpToPx(11, this);
    public final TextPaint textPaint;
    /**
     * Text shown in the bubble; it is measured on each draw to size the bubble.
     */
    public String labelText;
    /**
     * -1 until the first measure; after that it holds the measured height, reused while it is at
     * least the spec height.
     */
    public int fixedHeight;
    public boolean showTextLable;
    public int maxValue;
    public ValueCallback3 progressChangeCallback;
    public ValueCallback3 pointerUpCallback;
    public final GestureDetector gestureDetector;

    public CustomSlider(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        Intrinsics.checkNotNullParameter(context, "context");

        TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(DensityUtils.viewSpToPx(10, this));
        this.textPaint = labelPaint;
        this.labelText = "";
        this.fixedHeight = -1;
        this.showTextLable = true;
        this.maxValue = 100;
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(4, this));
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final int getMinValue() {
        return this.minValue;
    }

    public final ValueCallback3 getPointerUpCallback() {
        return this.pointerUpCallback;
    }

    public final ValueCallback3 getProgressChangeCallback() {
        return this.progressChangeCallback;
    }

    public final boolean getShowTextLable() {
        return this.showTextLable;
    }

    /**
     * Maps thumbX onto minValue..maxValue and truncates toward zero. Example: min 0, max 100,
     * padding 20 px each side, width 420 px: content 380 px; thumbX 210 gives 100 * 190 / 380 =
     * 50.
     */
    public final int getValue() {
        return this.minValue + ((int) ((((float) (this.maxValue - this.minValue)) * (this.thumbX - ((float) getPaddingStart()))) / (((float) getWidth()) - ((float) getPaddingStart()) - ((float) getPaddingEnd()))));
    }

    /**
     * Paints in order: the track, the progress part from paddingStart to thumbX, the thumb circle,
     * a track-colored dot of a quarter of the thumb radius at its center, then the optional
     * bubble.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            this.paint.setColor(this.trackColor);
            float height = ((float) getHeight()) - ((float) getPaddingBottom());
            float radius = this.thumbRadius;
            // The track's top sits half of trackHeight above the thumb's center line, which is
            // thumbRadius above the content bottom; the rects below are trackHeight / 2 tall with
            // fully rounded ends.
            float trackTop = (height - radius) - (this.trackHeight / 2.0f);
            float paddingStart = (float) getPaddingStart();
            float width = ((float) getWidth()) - ((float) getPaddingEnd());
            float halfTrack = this.trackHeight / 2.0f;
            canvas.drawRoundRect(paddingStart, trackTop, width, trackTop + halfTrack, halfTrack, halfTrack, this.paint);
            this.paint.setColor(this.progressColor);
            canvas.drawRoundRect((float) getPaddingStart(), trackTop, this.thumbX, trackTop + (this.trackHeight / 2.0f), this.trackHeight / 2.0f, this.trackHeight / 2.0f, this.paint);
            canvas.drawCircle(this.thumbX, (((float) getHeight()) - ((float) getPaddingBottom())) - this.thumbRadius, this.thumbRadius, this.paint);
            this.paint.setColor(this.trackColor);
            canvas.drawCircle(this.thumbX, (((float) getHeight()) - ((float) getPaddingBottom())) - this.thumbRadius, this.thumbRadius / ((float) 4), this.paint);
            if (this.showTextLable && this.pressed) {
                // trackPath is reused as the bubble outline; resetting it on each draw keeps
                // shapes from piling up.
                this.trackPath.reset();
                float measureText = this.textPaint.measureText(this.labelText);
                float textHeight = (this.textPaint.getFontMetrics().descent - this.textPaint.getFontMetrics().ascent) + 0.0f;
                // labelBase is textOffset above the thumb's top; the bubble bottom is a further
                // arrowHeight up, leaving room for the arrow.
                float labelBase = ((((float) getHeight()) - ((float) getPaddingBottom())) - this.thumbRadius * 2.0f) - this.textOffset;
                float arrowHeight = this.arrowHeight;
                float bubbleBottom = labelBase - arrowHeight;
                float padding = this.textPadding;
                Path path = this.trackPath;
                // The bubble is the text width plus arrowHalfWidth on each side, centered on
                // thumbX, and one text line plus twice textPadding tall. Example: text 40 px,
                // arrowHalfWidth 30 px: left = thumbX − 50, right = thumbX + 50.
                float bubbleLeft = (this.thumbX - this.arrowHalfWidth) - (measureText / 2.0f);
                path.addRoundRect(bubbleLeft, ((bubbleBottom - textHeight) - (padding * 2.0f)) - 0.0f, bubbleLeft + measureText + (this.arrowHalfWidth * 2.0f), bubbleBottom, this.labelCornerRadius, this.labelCornerRadius, Path.Direction.CW);
                this.arrowPath.reset();
                // The arrow is a triangle with its tip at labelBase under thumbX and its base
                // running from arrowInset left to arrowInset right of thumbX along the bubble
                // bottom.
                this.arrowPath.moveTo(this.thumbX + 0.0f + 0.0f, bubbleBottom + arrowHeight + 0.0f);
                this.arrowPath.rLineTo((-1 * this.arrowInset) - 0.0f, -arrowHeight);
                this.arrowPath.rLineTo((this.arrowInset * 2.0f) - 0.0f, 0.0f);
                this.arrowPath.close();
                // The union turns bubble and arrow into one outline, so the CornerPathEffect
                // rounds their joins as a single shape.
                this.trackPath.op(this.arrowPath, Path.Op.UNION);
                this.paint.setPathEffect(new CornerPathEffect(4.0f));
                this.paint.setColor(this.progressColor);
                canvas.drawPath(this.trackPath, this.paint);
                this.textPaint.setTextAlign(Paint.Align.CENTER);
                // The baseline sits so the text's descent ends textPadding above the bubble
                // bottom; CENTER alignment centers the text on thumbX.
                canvas.drawText(this.labelText, this.thumbX, (((bubbleBottom - 0.0f) - this.textPaint.getFontMetrics().descent) - 0.0f) - padding, this.textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int currentHeight = this.fixedHeight;
        // The width always comes straight from the spec; only the height is computed or cached.
        if (currentHeight >= heightSize) {
            setMeasuredDimension(widthSize, currentHeight);
            return;
        }
        // With the label, the height is the thumb diameter plus the bubble (one line of text with
        // its padding, offset and arrow); without it, only the thumb. The 0.5 rounds to the
        // nearest pixel.
        int measuredHeight = this.showTextLable ? ((int) ((this.thumbRadius * 2.0f) + (this.textPaint.getFontMetrics().descent - this.textPaint.getFontMetrics().ascent) + this.textOffset + this.arrowHeight + (this.textPadding * 2.0f) + 0.5f)) + getPaddingBottom() : getPaddingTop() + ((int) ((this.thumbRadius * 2.0f) + 0.5f));
        // Adds the padding that the line above left out, top with the label and bottom without, so
        // both count. Example without label: thumbRadius 30 px, paddings 5 px each: 5 + 60 + 5 =
        // 70.
        this.fixedHeight = this.showTextLable ? measuredHeight + getPaddingTop() : measuredHeight + getPaddingBottom();
        setMeasuredDimension(widthSize, this.fixedHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // ACTION_UP and ACTION_CANCEL both post a task 50 ms later,
        // and only UP reports the value.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(new DispatchRunnable(16, this), 50);
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
                ValueCallback3 callback = this.pointerUpCallback;
                if (callback != null) {
                    callback.invoke(getValue());
                }
            }
        }
        // Every event, including up and cancel, still goes to the gesture detector after the code
        // above.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public final void setMaxValue(int maxValue) {
        // thumbX is left as is, so the reported value rescales to the new range.
        this.maxValue = maxValue;
        requestLayout();
    }

    public final void setMinValue(int minValue) {
        // Like setMaxValue, this changes the value getValue reports without moving the thumb.
        this.minValue = minValue;
    }

    public final void setPointerUpCallback(ValueCallback3 callback) {
        this.pointerUpCallback = callback;
    }

    public final void setProgressChangeCallback(ValueCallback3 callback) {
        this.progressChangeCallback = callback;
    }

    public final void setShowTextLable(boolean show) {
        // The computed height includes the bubble only when this is true, so a new layout is
        // requested.
        this.showTextLable = show;
        requestLayout();
    }

    public final void setValue(int value) {
        // Applied through a posted FocusChangeTask, so the thumb has not moved yet when this call
        // returns.
        post(new FocusChangeTask(value, 4, this));
    }
}
