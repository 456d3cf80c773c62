/*
 * Horizontal slider drawn on a canvas: a track, an active segment and a round thumb placed
 * thumbOffset pixels from the start padding, with a value bubble above the thumb while pressed and
 * the label is enabled. getValue maps thumbOffset linearly onto minValue..maxValue across the
 * padded width. Touches go to a GestureDetector. On release or cancel a runnable is posted after
 * 50 ms, and a release also reports getValue to pointerUpCallback. setValue posts its change to
 * the UI queue, and onMeasure caches the height it computes.
 */
package com.rallevex.utils.view;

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

import com.rallevex.recgo.DispatchRunnable;
import com.rallevex.recgo.FocusChangeTask;
import com.rallevex.recgo.ValueCallback3;
import com.rallevex.recgo.ViewGestureListener;

public final class CustomSlider extends View {
   public static final int FLAGS;
   /**
    * onDraw reads this to decide whether to show the bubble; nothing in this class sets it.
    */
   public boolean pressed;
   /**
    * Pixel distance of the thumb center from the start padding, which getValue turns into a value.
    */
   public float thumbOffset;
   public int minValue;
   public ValueCallback3 progressChangeCallback;
   public ValueCallback3 pointerUpCallback;
   public final float thumbRadius = dpToPx(this, 10);
   /**
    * Color of the small inner dot drawn at a quarter of the thumb radius.
    */
   public int thumbCenter = Color.parseColor("#242424");
   public final float trackHeight = dpToPx(this, 2);
   public int trackColor = Color.parseColor("#242424");
   public final int activeColor = Color.parseColor("#FF4140");
   public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   public final Path bubblePath = new Path();
   public final Path arrowPath = new Path();
   public final float bubblePaddingY = dpToPx(this, 4);
   public final float bubblePaddingX = dpToPx(this, 10);
   public final float bubbleRadius = dpToPx(this, 6);
   public final float arrowWidth = dpToPx(this, 4);
   public final float arrowHeight = dpToPx(this, 4);
   /**
    * Gap between the top of the thumb and the tip of the bubble's arrow.
    */
   public final float bubbleBottomOffset = dpToPx(this, 11);
   public final TextPaint textPaint;
   /**
    * Text drawn in the bubble. It starts empty and is not changed in this class.
    */
   public String labelText;
   /**
    * Holds -1 until onMeasure first computes a height.
    */
   public int cachedHeight;
   public boolean showTextLable;
   public int maxValue;
   public final GestureDetector gestureDetector;

   static {
      FLAGS = 0;
   }

   public CustomSlider(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
      labelPaint.setColor(Color.WHITE);
      // 10 sp converted with scaledDensity, so the label size follows the user's font scale.
      labelPaint.setTextSize(10 * this.getContext().getResources().getDisplayMetrics().scaledDensity + 0.5F);
      this.textPaint = labelPaint;
      this.labelText = "";
      this.cachedHeight = -1;
      this.showTextLable = true;
      this.maxValue = 100;
      this.gestureDetector = new GestureDetector(context, new ViewGestureListener(3, this));
   }

   public static float dpToPx(CustomSlider slider, int dp) {
      return dp * slider.getContext().getResources().getDisplayMetrics().density + 0.5F;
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

   public final int getThumbCenter() {
      return this.thumbCenter;
   }

   public final int getTrackColor() {
      return this.trackColor;
   }

   /**
    * Example: min 0, max 100, width 600 and 20 px padding on each side give a 560 px track.
    * thumbOffset 280 then gives 0 + 100 × 280 / 560 = 50, and any fraction is truncated toward
    * zero.
    */
   public final int getValue() {
      int minValue = this.minValue;
      return minValue + (int) ((this.maxValue - minValue) * this.thumbOffset / ((float) this.getWidth() - this.getPaddingStart() - this.getPaddingEnd()));
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      int track = this.trackColor;
      Paint paint = this.paint;
      paint.setColor(track);
      float bottom = this.getHeight() - this.getPaddingBottom();
      float radius = this.thumbRadius;
      float two = 2;
      float halfTrack = this.trackHeight / two;
      // The track band ends at the thumb's vertical center, one radius above the bottom padding.
      float trackTop = bottom - radius - halfTrack;
      float trackLeft = (float) this.getPaddingStart();
      float trackRight = (float) this.getWidth() - this.getPaddingEnd();
      float trackBottom = halfTrack + trackTop;
      canvas.drawRoundRect(trackLeft, trackTop, trackRight, trackBottom, halfTrack, halfTrack, paint);
      int active = this.activeColor;
      paint.setColor(active);
      float progressLeft = (float) this.getPaddingStart();
      float offset = this.thumbOffset;
      // The active segment runs from the start padding to the thumb center, and the thumb is then
      // drawn over it in the same color.
      canvas.drawRoundRect(progressLeft, trackTop, this.getPaddingStart() + offset, trackBottom, halfTrack, halfTrack, paint);
      canvas.drawCircle(this.thumbOffset + this.getPaddingStart(), this.getHeight() - this.getPaddingBottom() - radius, radius, paint);
      paint.setColor(this.thumbCenter);
      canvas.drawCircle(this.thumbOffset + this.getPaddingStart(), this.getHeight() - this.getPaddingBottom() - radius, radius / 4, paint);
      if (this.showTextLable && this.pressed) {
         // Value bubble with a downward arrow above the thumb
         Path bubble = this.bubblePath;
         bubble.reset();
         String text = this.labelText;
         Paint labelPaint = this.textPaint;
         float textWidth = labelPaint.measureText(text);
         float textHeight = labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().ascent;
         // The arrow tip sits bubbleBottomOffset above the thumb's top edge, which is the bottom
         // padding line minus the diameter.
         float arrowTipY = this.getHeight() - this.getPaddingBottom() - radius * two - this.bubbleBottomOffset;
         float arrowH = this.arrowHeight;
         float bubbleBottom = arrowTipY - arrowH;
         float paddingY = this.bubblePaddingY;
         float thumbX = this.thumbOffset;
         float paddingX = this.bubblePaddingX;
         // The bubble is the text width plus paddingX on each side, centered on thumbOffset, and
         // one text line tall plus paddingY above and below.
         float bubbleLeft = thumbX - paddingX - textWidth / two;
         float cornerRadius = this.bubbleRadius;
         bubble.addRoundRect(bubbleLeft, bubbleBottom - textHeight - paddingY * two, paddingX * two + (textWidth + bubbleLeft), bubbleBottom, cornerRadius, cornerRadius, Path.Direction.CW);
         Path arrow = this.arrowPath;
         arrow.reset();
         // A triangle from the tip up to arrowWidth on either side, merged into the bubble so both
         // fill as one shape.
         arrow.moveTo(this.thumbOffset, bubbleBottom + arrowH);
         float arrowW = this.arrowWidth;
         arrow.rLineTo(-arrowW, -arrowH);
         arrow.rLineTo(arrowW * two, 0.0F);
         arrow.close();
         bubble.op(arrow, Path.Op.UNION);
         paint.setPathEffect(new CornerPathEffect(4.0F));
         paint.setColor(active);
         canvas.drawPath(bubble, paint);
         labelPaint.setTextAlign(Paint.Align.CENTER);
         // The baseline is set so the descent plus paddingY fits above the bubble bottom.
         canvas.drawText(this.labelText, this.thumbOffset, bubbleBottom - labelPaint.getFontMetrics().descent - paddingY, labelPaint);
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      int cached = this.cachedHeight;
      // A stored height is reused whenever it is at least the spec's size; otherwise it is
      // recomputed and stored.
      if (cached >= height) {
         this.setMeasuredDimension(width, cached);
         return;
      }
      boolean showLabel = this.showTextLable;
      float radius = this.thumbRadius;
      int partialHeight;
      int remainingPadding;
      if (showLabel) {
         Paint labelPaint = this.textPaint;
         // With the label shown, the height is the thumb diameter plus the bubble (one line of
         // text with its padding, offset and arrow); the rounding adds 0.5 before truncating.
         int contentHeight = (int) (radius * 2 + (labelPaint.getFontMetrics().descent - labelPaint.getFontMetrics().ascent) + this.bubbleBottomOffset + this.arrowHeight + this.bubblePaddingY * 2 + 0.5F);
         partialHeight = this.getPaddingBottom() + contentHeight;
         remainingPadding = this.getPaddingTop();
      } else {
         // Without the label, the content is just the thumb diameter. 10 dp at density 2 is 20.5
         // px, so (int)(41 + 0.5) = 41, plus both paddings.
         partialHeight = this.getPaddingTop() + (int) (radius * 2 + 0.5F);
         remainingPadding = this.getPaddingBottom();
      }
      this.setMeasuredDimension(width, this.cachedHeight = remainingPadding + partialHeight);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
         // Posted on both release and cancel, 50 ms later; only ACTION_UP reports the value.
         this.postDelayed(new DispatchRunnable(15, this), 50L);
         if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            ValueCallback3 callback = this.pointerUpCallback;
            if (callback != null) {
               callback.invoke(this.getValue());
            }
         }
      }

      // Every event, including up and cancel, still reaches the gesture detector.
      return this.gestureDetector.onTouchEvent(event);
   }

   public final void setMaxValue(int maxValue) {
      this.maxValue = maxValue;
      this.requestLayout();
   }

   public final void setMinValue(int minValue) {
      this.minValue = minValue;
   }

   public final void setPointerUpCallback(ValueCallback3 callback) {
      this.pointerUpCallback = callback;
   }

   public final void setProgressChangeCallback(ValueCallback3 callback) {
      this.progressChangeCallback = callback;
   }

   public final void setShowTextLable(boolean show) {
      this.showTextLable = show;
      this.requestLayout();
   }

   public final void setThumbCenter(int color) {
      this.thumbCenter = color;
   }

   public final void setTrackColor(int color) {
      this.trackColor = color;
   }

   public final void setValue(int value) {
      // The new value is applied later from the view's message queue, not during this call.
      this.post(new FocusChangeTask(value, 3, this));
   }
}
