/*
 * Runnable that passes a stored bitmap and image view to one of five static helpers, picked by
 * type when it runs.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.applovin.impl.sdk.utils.ImageViewUtils;

public final class BitmapImageTask implements Runnable {
   public final int type;
   public final Bitmap bitmap;
   public final ImageView imageView;

   /**
    * type picks the helper in run and stays fixed for the life of the task.
    */
   public BitmapImageTask(Bitmap bitmap, ImageView imageView, int type) {
      this.type = type;
      this.bitmap = bitmap;
      this.imageView = imageView;
   }

   /**
    * The two-argument form always selects the type 0 helper.
    */
   public BitmapImageTask(Bitmap bitmap, ImageView imageView) {
      this.type = 0;
      this.imageView = imageView;
      this.bitmap = bitmap;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ImageViewUtils.À(this.bitmap, this.imageView);
         break;
      case 1:
         com.mbridge.msdk.config.dynamic.utils.image.b.Æ(this.bitmap, this.imageView);
         break;
      case 2:
         com.mbridge.msdk.config.dynamic.utils.image.b.Ä(this.bitmap, this.imageView);
         break;
      case 3:
         com.mbridge.msdk.config.dynamic.utils.image.b.Á(this.bitmap, this.imageView);
         break;
      // Any type outside 0 to 3, negative values included, reaches this helper.
      default:
         com.mbridge.msdk.config.dynamic.utils.image.b.Â(this.bitmap, this.imageView);
      }

   }
}
