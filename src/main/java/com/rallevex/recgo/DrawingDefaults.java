/*
 * Shared drawing constants: reusable PointF and ScaleXY instances, boxed Float values, an empty
 * color filter, integer array and path, the default typeface, a 1x1 bitmap and a text tag.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;
import com.airbnb.lottie.value.ScaleXY;

public interface DrawingDefaults {

  /**
   * Interface fields are implicitly public static final, but these PointF objects stay mutable and
   * are shared by every user.
   */
  PointF origin = new PointF();
  PointF center = new PointF();

  Float size15 = 15F;
  Float size16 = 16F;
  Float size17 = 17F;

  PointF pivot = new PointF();
  PointF offset = new PointF();

  Float zero = 0F;

  PointF anchor = new PointF();

  ScaleXY drawingConfig = new ScaleXY();

  Float one = 1F;
  /**
   * defaultZero and initialZero refer to the same boxed object as zero.
   */
  Float defaultZero = zero;
  Float initialZero = defaultZero;

  Float two = 2F;

  Float three = 3F;

  Float four = 4F;

  Float five = 5F;

  Float six = 6F;

  Float seven = 7F;

  Float eight = 8F;

  Float nine = 9F;

  Float ten = 10F;

  Float eleven = 11F;

  Float twelve = 12F;

  Float twelve_one = 12.1F;

  Float thirteen = 13F;

  Float fourteen = 14F;

  Float fifteen = size15;

  Float sixteen = size16;

  Float seventeen = size17;

  Float eighteen = 18F;

  ColorFilter emptyColorFilter = new ColorFilter();

  Integer[] emptyIntArray = new Integer[0];

  Typeface defaultTypeface = Typeface.DEFAULT;

  /**
   * Created once, when the interface is initialized, as a one-pixel ALPHA_8 bitmap.
   */
  Bitmap placeholderBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

  /**
   * Set through the static method below, which returns a constant tag.
   */
  String dynamicTextTag = dynamicTextTagValue();

  static String dynamicTextTagValue() {
    return "dynamic_text";
  }

  Path emptyPath = new Path();
}
