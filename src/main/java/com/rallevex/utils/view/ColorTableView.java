/*
 * Horizontal strip of color swatches that the user picks from by touch. The palette starts as 32
 * preset hex colors parsed to ints and can be replaced with setColors. An optional leading cell
 * shows a reset drawable and stands for no color. Touch events go to a GestureDetector, and
 * handleTouch maps an event's x to selectIndex, moves the outline through updateSelectRect,
 * redraws and reports the color to colorCallback. onMeasure, onDraw, handleTouch and
 * updateSelectRect share one geometry: start padding, then the optional reset cell plus its end
 * margin, then one itemWidth-wide cell per color.
 */
package com.rallevex.utils.view;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.rallevex.recgo.LazyValue;
import com.rallevex.recgo.ObjectFactory2;
import com.rallevex.recgo.ValueCallback3;
import com.rallevex.recgo.ValueProvider4;
import com.rallevex.recgo.ViewGestureListener;

import java.util.ArrayList;
import java.util.List;

public final class ColorTableView extends View {
   public static final int FLAGS;
   /**
    * When true, a reset cell is drawn before the swatches. The swatches, the outline and the
    * measured width then shift right by one cell plus getDrawableMarginEnd.
    */
   public boolean shouldDrawResetDrawable;
   /**
    * Receives the chosen color from handleTouch; 0 when the reset side is chosen with nothing
    * selected.
    */
   public ValueCallback3 colorCallback;
   public final List presetColors = CollectionsKt.listOf(new String[]{"#FFFFFF", "#4A4A4A", "#212121", "#000000", "#FF8B7F", "#E3504F", "#FD1738", "#B71B1C", "#FFFE8D", "#FFEB00", "#FFBB00", "#F16C01", "#FEB197", "#FC7B4A", "#FB5B23", "#CE2F04", "#68D4CA", "#40C5BA", "#03958A", "#005D55", "#A1E6B7", "#7ED99E", "#5DCD85", "#3CC06A", "#82B1FE", "#438AFE", "#1170FE", "#0045C8", "#EA80FD", "#E33EFF", "#C000F9", "#5F19B2"});
   public final int strokeColor = Color.parseColor("#FF4140");
   /**
    * dpToPx keeps the 0.5 as a fraction because it returns a float. At density 2 this is 4.5 px,
    * and itemWidth is 60.5 px.
    */
   public final float strokeWidth = dpToPx(2, this);
   public final float itemWidth = dpToPx(30, this);
   public final float cornerRadius = dpToPx(4, this);
   /**
    * Boxed color ints indexed by selectIndex; setColors replaces the whole list.
    */
   public List colors;
   /**
    * Read only through the private getters below, which cast the held values to a Paint, a Path,
    * float[] corner radii, a color int, a BitmapDrawable and a float margin.
    */
   public final LazyValue paintHolder;
   public final LazyValue pathHolder;
   public final LazyValue startCornerHolder;
   public final LazyValue endCornerHolder;
   public final LazyValue drawableBackgroundColorHolder;
   public final LazyValue resetDrawableHolder;
   public final LazyValue drawableMarginEndHolder;
   /**
    * -1 means no swatch is selected; any other value is an index into colors.
    */
   public int selectIndex;
   /**
    * Reused outline bounds, recomputed by updateSelectRect after layout and on every selection
    * change.
    */
   public final RectF selectRect;
   public final GestureDetector gestureDetector;

   static {
      FLAGS = 0;
   }

   public ColorTableView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      Iterable presetIterable = (Iterable) presetColors;
      // Presized to the preset count so the list does not grow while the colors are parsed.
      ArrayList parsedColors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presetIterable, 10));
      for (String hex : (Iterable<String>) presetIterable) {
         parsedColors.add(Integer.valueOf(Color.parseColor(hex)));
      }
      this.colors = parsedColors;
      ObjectFactory2 paintFactory = new ObjectFactory2(14);
      this.paintHolder = new LazyValue(paintFactory);
      ObjectFactory2 pathFactory = new ObjectFactory2(16);
      this.pathHolder = new LazyValue(pathFactory);
      ValueProvider4 startCornerProvider = new ValueProvider4(this, 0);
      this.startCornerHolder = new LazyValue(startCornerProvider);
      ValueProvider4 endCornerProvider = new ValueProvider4(this, 1);
      this.endCornerHolder = new LazyValue(endCornerProvider);
      ObjectFactory2 backgroundColorFactory = new ObjectFactory2(18);
      this.drawableBackgroundColorHolder = new LazyValue(backgroundColorFactory);
      ValueProvider4 resetDrawableProvider = new ValueProvider4(this, 2);
      this.resetDrawableHolder = new LazyValue(resetDrawableProvider);
      ValueProvider4 marginEndProvider = new ValueProvider4(this, 3);
      this.drawableMarginEndHolder = new LazyValue(marginEndProvider);
      this.selectIndex = -1;
      this.selectRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
      ((Number) this.colors.get(0)).intValue();
      // onTouchEvent feeds every event to this detector.
      this.gestureDetector = new GestureDetector(context, new ViewGestureListener(1, this));
   }

   private final int getDrawableBackgroundColor() {
      return ((Number) this.drawableBackgroundColorHolder.getValue()).intValue();
   }

   private final float getDrawableMarginEnd() {
      return ((Number) this.drawableMarginEndHolder.getValue()).floatValue();
   }

   private final float[] getEndCorner() {
      return (float[]) this.endCornerHolder.getValue();
   }

   private final Paint getPaint() {
      return (Paint) this.paintHolder.getValue();
   }

   private final Path getPath() {
      return (Path) this.pathHolder.getValue();
   }

   private final BitmapDrawable getResetDrawable() {
      return (BitmapDrawable) this.resetDrawableHolder.getValue();
   }

   private final float[] getStartCorner() {
      return (float[]) this.startCornerHolder.getValue();
   }

   /**
    * Maps the event's x, measured from the start padding, to a swatch index. With the reset cell,
    * 60.5 px cells and margin m, x = m + 60.5 + 130 gives 130 / 60.5 truncated to 2. Any x before
    * m + 60.5 clears the selection.
    */
   public static final void handleTouch(ColorTableView view, MotionEvent event) {
      float cellWidth = view.itemWidth;
      float x = event.getX() - view.getPaddingStart();
      if (view.shouldDrawResetDrawable) {
         // The first cell holds the reset drawable, so color indices start after it
         if (x >= view.getDrawableMarginEnd() + cellWidth) {
            // Math.min keeps a touch past the last swatch on the last index.
            view.selectIndex = Math.min((int) ((x - cellWidth - view.getDrawableMarginEnd()) / cellWidth), view.colors.size() - 1);
         } else {
            view.selectIndex = -1;
         }
         view.updateSelectRect();
         view.invalidate();
         ValueCallback3 callback = view.colorCallback;
         if (callback != null) {
            int index = view.selectIndex;
            // The callback gets 0 while no swatch is selected.
            callback.invoke(index != -1 ? ((Number) view.colors.get(index)).intValue() : 0);
            return;
         }
      } else {
         // A touch outside the swatches is held to the first or last swatch.
         view.selectIndex = Math.max(0, Math.min((int) (x / cellWidth), view.colors.size() - 1));
         // Example at 60.5 px cells: x = 200 gives 3, and x = -10 truncates toward zero to 0. So
         // with a non-empty list no touch leaves the selection at -1.
         view.updateSelectRect();
         view.invalidate();
         ValueCallback3 callback = view.colorCallback;
         if (callback != null) {
            // Here selectIndex is never -1, so the boxed color from the list is passed as is.
            callback.invoke(view.colors.get(view.selectIndex));
         }
      }
   }

   /**
    * Converts dp to pixels with the display density. The added 0.5 stays in the float result, so
    * 30 dp at density 3 gives 90.5.
    */
   public static float dpToPx(int dp, View view) {
      return dp * view.getContext().getResources().getDisplayMetrics().density + 0.5F;
   }

   public final ValueCallback3 getColorCallback() {
      return this.colorCallback;
   }

   public final List<Integer> getColors() {
      return this.colors;
   }

   /**
    * With nothing selected this returns 0 when the reset cell is shown and the first color
    * otherwise.
    */
   public final int getSelectColor() {
      int index = this.selectIndex;
      if (index != -1) {
         return ((Number) this.colors.get(index)).intValue();
      }
      if (this.shouldDrawResetDrawable) {
         return 0;
      }
      return ((Number) this.colors.get(0)).intValue();
   }

   /**
    * Counts cells from zero up to and including the selected one, treating no selection as index
    * 0. With 60.5 px cells on a 1080 px screen, index 4 gives 302.5 and returns 0, while index 20
    * gives 1270.5 and returns 1270.
    */
   public final int getSelectedColorOffsetX() {
      int index = this.selectIndex;
      if (index == -1) {
         index = 0;
      }
      index++;
      float cellCount = index;
      float cellWidth = this.itemWidth;
      // An offset is only reported once the selected cell reaches past the screen width
      if (cellCount * cellWidth < this.getContext().getResources().getDisplayMetrics().widthPixels) {
         return 0;
      }
      return (int) (cellCount * cellWidth);
   }

   public final boolean getShouldDrawResetDrawable() {
      return this.shouldDrawResetDrawable;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The reset cell is a rounded rectangle one cell wide over the padded height, filled with
      // the drawable background color.
      boolean drawReset = this.shouldDrawResetDrawable;
      float cellWidth = this.itemWidth;
      if (drawReset) {
         this.getPaint().setStyle(Paint.Style.FILL);
         float left = (float) this.getPaddingStart();
         float top = (float) this.getPaddingTop();
         float right = left + cellWidth;
         float bottom = (float) this.getHeight() - this.getPaddingBottom();
         this.getPaint().setColor(this.getDrawableBackgroundColor());
         float radius = this.cornerRadius;
         canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.getPaint());
         BitmapDrawable resetDrawable = this.getResetDrawable();
         int intrinsicWidth = resetDrawable.getIntrinsicWidth();
         int intrinsicHeight = resetDrawable.getIntrinsicHeight();
         float two = 2;
         // Centers the drawable at its intrinsic size. A 60.5 px cell with a 40 px drawable puts
         // it at left + 10.25, truncated to an int.
         int drawableLeft = (int) ((right - left - intrinsicWidth) / two + left);
         int drawableTop = (int) ((bottom - top - intrinsicHeight) / two + top);
         resetDrawable.setBounds(drawableLeft, drawableTop, intrinsicWidth + drawableLeft, intrinsicHeight + drawableTop);
         resetDrawable.draw(canvas);
      }

      if (this.shouldDrawResetDrawable) {
         // Swatches start after the start padding, one cell and the margin, as in updateSelectRect.
         this.drawColorSwatches(canvas, this.getPaddingStart() + cellWidth + this.getDrawableMarginEnd());
      } else {
         this.drawColorSwatches(canvas, (float) this.getPaddingStart());
      }

      // The outline is stroked last so it sits on top of the swatches. drawColorSwatches sets the
      // shared paint back to FILL on the next pass.
      this.getPaint().setColor(this.strokeColor);
      this.getPaint().setStyle(Paint.Style.STROKE);
      this.getPaint().setStrokeWidth(this.strokeWidth);
      float radius = this.cornerRadius;
      Paint paint = this.getPaint();
      canvas.drawRoundRect(this.selectRect, radius, radius, paint);
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Recomputed here because the outline uses getHeight, which is only settled after layout.
      this.updateSelectRect();
   }

   /**
    * Width is the exact content width: both paddings plus one cell per color, plus a cell and the
    * margin when the reset cell shows. 32 colors at 60.5 px give 1936 px of content. Height is
    * taken from the spec size whatever its mode.
    */
   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);
      boolean drawReset = this.shouldDrawResetDrawable;
      float cellWidth = this.itemWidth;
      int contentWidth = (int) (drawReset ? (this.colors.size() + 1) * cellWidth + this.getDrawableMarginEnd() : this.colors.size() * cellWidth);
      int widthWithStart = this.getPaddingStart() + contentWidth;
      this.setMeasuredDimension(this.getPaddingEnd() + widthWithStart, height);
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // All touch handling goes through the detector, and its result decides whether this view
      // keeps getting the gesture.
      return this.gestureDetector.onTouchEvent(event);
   }

   public final void setColorCallback(ValueCallback3 callback) {
      this.colorCallback = callback;
   }

   public final void setColors(List<Integer> colors) {
      this.colors = colors;
      // A selection past the end of the new list falls back to no selection.
      if (this.selectIndex >= colors.size()) {
         this.selectIndex = -1;
      }
      // The measured width depends on the color count, so a layout is requested as well as a
      // redraw.
      this.requestLayout();
      this.invalidate();
   }

   public final void setSelectColor(int color) {
      // A color not in the list makes indexOf return -1, which clears the selection.
      this.selectIndex = this.colors.indexOf(color);
      this.updateSelectRect();
      this.invalidate();
   }

   public final void setShouldDrawResetDrawable(boolean shouldDraw) {
      this.shouldDrawResetDrawable = shouldDraw;
      if (shouldDraw) {
         this.requestLayout();
      }
   }

   /**
    * Fills one cell per color, left to right from startX, reusing the single path. Cell i spans
    * startX + i × itemWidth to one cell further, over the padded height.
    */
   public final void drawColorSwatches(Canvas canvas, float startX) {
      this.getPaint().setStyle(Paint.Style.FILL);
      int index = 0;
      for (Object item : this.colors) {
         int nextIndex = index + 1;
         // This guard only fires if the counter wraps past Integer.MAX_VALUE.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         int color = ((Number) item).intValue();
         this.getPaint().setColor(color);
         this.getPath().reset();
         float cellWidth = this.itemWidth;
         float left = index * cellWidth + startX;
         float right = left + cellWidth;
         float top = (float) this.getPaddingTop();
         float bottom = (float) this.getHeight() - this.getPaddingBottom();
         // Only the first and last swatches get rounded outer corners
         if (index == 0) {
            // With a single color, index 0 is matched first, so only the start corners are
            // rounded.
            this.getPath().addRoundRect(left, top, right, bottom, this.getStartCorner(), Path.Direction.CW);
         } else if (index == CollectionsKt.getLastIndex(this.colors)) {
            this.getPath().addRoundRect(left, top, right, bottom, this.getEndCorner(), Path.Direction.CW);
         } else {
            this.getPath().addRect(left, top, right, bottom, Path.Direction.CW);
         }
         canvas.drawPath(this.getPath(), this.getPaint());
         index = nextIndex;
      }
   }

   public final void updateSelectRect() {
      int index = this.selectIndex;
      RectF rect = this.selectRect;
      float cellWidth = this.itemWidth;
      float stroke = this.strokeWidth;
      // With no selection, the outline frames the first cell at the start padding, which is where
      // the reset cell is drawn when shown.
      if (index == -1) {
         float left = (float) this.getPaddingStart();
         float two = 2;
         rect.set(left - stroke / two, this.getPaddingTop() - stroke / two, this.getPaddingStart() + cellWidth, stroke / two + (this.getHeight() - this.getPaddingBottom()));
         return;
      }
      // This is the same start offset that onDraw passes to drawColorSwatches, so the outline
      // lands on the selected swatch.
      float start = this.shouldDrawResetDrawable ? this.getDrawableMarginEnd() + cellWidth + this.getPaddingStart() : this.getPaddingStart();
      float left = this.selectIndex * cellWidth + start;
      float two = 2;
      // Half the stroke width is added outward because the stroke is centered on the rect edges.
      // Its inner edge then meets the cell border instead of covering the swatch.
      rect.set(left - stroke / two, this.getPaddingTop() - stroke / two, stroke / two + (left + cellWidth), stroke / two + (this.getHeight() - this.getPaddingBottom()));
   }
}
