/*
 * Draws one subtitle cue onto a canvas, either as prepared text layouts or as a bitmap scaled into
 * a rectangle. draw relies on its public fields being set beforehand and computes no layout
 * itself. For text it moves the canvas to the text origin and fills an optional background. It
 * then runs an outline or shadow pass with outlineLayout on the same paint, fills textLayout in
 * the text color, and finally undoes the translation and the shadow.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.google.android.exoplayer2.util.Assertions;

/** Draws subtitle text or a subtitle bitmap onto a canvas. */
public final class SubtitleRenderer {

  // Styled dimensions.
  public final float outlineWidth;
  public final float shadowRadius;
  public final float shadowOffset;
  public final float spacingMult;
  public final float spacingAdd;

  public final TextPaint textPaint;
  public final Paint bitmapPaint;
  public final Paint backgroundPaint;

  public CharSequence text;

  public Layout.Alignment textAlignment;
  public float textScale;

  public int backgroundColor;
  public int windowColor;
  public int textColor;

  /** Color of the outline or of the shadows. */
  public int shadowColor;

  /**
   * Edge effect selector used by draw; values other than 1 to 4, such as 0, draw no edge.
   */
  public int shadowType;

  public float lineSpacing;

  public float paddingLeft;
  public float paddingTop;
  public float paddingRight;
  public float paddingBottom;
  public float paddingFraction;

  public int width;
  public int height;
  public int textLeft;
  public int textTop;
  public int textPaddingX;
  public int backgroundPadding;
  public int bitmapWidth;
  public int bitmapHeight;
  public int parentRight;
  public int parentBottom;

  public StaticLayout textLayout;
  public StaticLayout outlineLayout;
  public Rect bitmapRect;
  public Bitmap bitmap;

  public SubtitleRenderer(Context context) {
    int[] viewAttr =
        new int[] {android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier};
    TypedArray styledAttributes = context.obtainStyledAttributes(null, viewAttr, 0, 0);
    // With no attribute set and no style, both values come from the context theme, defaulting to 0
    // extra pixels and a multiplier of 1.
    spacingAdd = styledAttributes.getDimensionPixelSize(0, 0);
    spacingMult = styledAttributes.getFloat(1, 1);
    styledAttributes.recycle();

    // Rounds 2 dp to pixels: densityDpi 160 gives 2, 240 gives 3 and 480 gives 6.
    outlineWidth = Math.round((2 * context.getResources().getDisplayMetrics().densityDpi / 160.f));
    shadowRadius = outlineWidth;
    shadowOffset = shadowRadius;

    // Initialize the Paints.
    textPaint = new TextPaint();
    textPaint.setAntiAlias(true);
    textPaint.setSubpixelText(true);

    backgroundPaint = new Paint();
    backgroundPaint.setAntiAlias(true);
    backgroundPaint.setStyle(Paint.Style.FILL);

    bitmapPaint = new Paint();
    bitmapPaint.setAntiAlias(true);
    bitmapPaint.setFilterBitmap(true);
  }

  /** Draws the current text layouts, or the bitmap when {@code isText} is false, onto {@code canvas}. */
  public final void draw(Canvas canvas, boolean isText) {
    if (isText) {
      Layout textLayout = this.textLayout;
      Layout outlineLayout = this.outlineLayout;

      // Both layouts must be set, since the edge passes draw outlineLayout and the fill draws
      // textLayout.
      if (textLayout == null || outlineLayout == null) {
        // Nothing to draw.
        return;
      }
      int saveCount = canvas.save();
      canvas.translate(this.textLeft, this.textTop);
      if (Color.alpha(backgroundColor) > 0) {
        drawBackground(canvas, backgroundColor);
      }
      // Type 1 draws an outline, types 2 to 4 draw shadows.
      if (shadowType == 1) {
        drawOutline(canvas, shadowColor);
      } else if (shadowType == 2 || shadowType == 3 || shadowType == 4) {
        drawDropShadow(canvas, shadowType);
      }

      // Color and style are reset here because the outline pass leaves the paint in
      // FILL_AND_STROKE with the outline color.
      textPaint.setColor(textColor);
      textPaint.setStyle(Paint.Style.FILL);
      textLayout.draw(canvas);

      // Restore the canvas to its original state.
      textPaint.setShadowLayer(0, 0, 0, 0);
      canvas.restoreToCount(saveCount);
    } else {
      Assertions.checkNotNull(bitmapRect);
      Assertions.checkNotNull(bitmap);
      // A null source rectangle draws the whole bitmap, scaled into bitmapRect with filtering.
      canvas.drawBitmap(bitmap, null, bitmapRect, bitmapPaint);
    }
  }

  private void drawBackground(Canvas canvas, int bgColor) {
    backgroundPaint.setColor(bgColor);
    // The rectangle spans the layout widened by backgroundPadding on each side; for example, width
    // 300 and padding 8 give -8 to 308.
    canvas.drawRect(
        -backgroundPadding,
        0,
        textLayout.getWidth() + backgroundPadding,
        textLayout.getHeight(),
        backgroundPaint);
  }

  private void drawOutline(Canvas canvas, int outlineColor) {
    TextPaint paint = textPaint;
    paint.setStrokeJoin(Paint.Join.ROUND);
    paint.setStrokeWidth(outlineWidth);
    paint.setColor(outlineColor);
    // Stroking the glyphs with round joins widens them, so the text filled on top later leaves a
    // ring in the outline color.
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    outlineLayout.draw(canvas);
  }

  private void drawDropShadow(Canvas canvas, int shadowType) {
    TextPaint paint = textPaint;
    float radius = shadowRadius;
    float offset = shadowOffset;
    if (shadowType == 2) {
      // Nothing is drawn here; the shadow stays on the paint and appears when draw fills
      // textLayout, and is then cleared.
      paint.setShadowLayer(radius, offset, offset, shadowColor);
    } else {
      // Types 3 and 4 draw a white and a colored shadow in opposite directions.
      boolean raised = shadowType == 3;
      int colorUp = raised ? Color.WHITE : shadowColor;
      int colorDown = raised ? shadowColor : Color.WHITE;
      // For example, a radius of 6 gives offsets of -3 and +3 on both axes.
      float halfShadowOffset = radius / 2f;
      paint.setColor(textColor);
      paint.setStyle(Paint.Style.FILL);
      paint.setShadowLayer(radius, -halfShadowOffset, -halfShadowOffset, colorUp);
      // The first shadow is drawn now under the outline layout; the second is left on the paint
      // for the main text fill.
      outlineLayout.draw(canvas);
      paint.setShadowLayer(radius, halfShadowOffset, halfShadowOffset, colorDown);
    }
  }
}
