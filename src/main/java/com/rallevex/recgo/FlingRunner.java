/*
 * Plays back an OverScroller fling one animation frame at a time. Each step moves the controller's
 * transform matrix by the distance scrolled since the previous frame, reapplies it and reposts
 * itself on the target view until the scroller reports no more offset. lastX and lastY must equal
 * the fling's start position before the first run, or the first step jumps by the gap.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunner implements Runnable {
   public int lastX;
   public int lastY;
   public final ImageMatrixController controller;
   public final OverScroller scroller;

   @Override
   public final void run() {
      OverScroller overScroller = scroller;
      if (overScroller.isFinished()) {
         return;
      }
      if (overScroller.computeScrollOffset()) {
         int newX = overScroller.getCurrX();
         int newY = overScroller.getCurrY();
         ImageMatrixController owner = controller;
         // The delta is last minus new, so the image moves against the scroll direction. For
         // example, lastX 100 and newX 80 translate by +20.
         owner.transformMatrix.postTranslate(lastX - newX, lastY - newY);
         owner.applyTransform();
         lastX = newX;
         lastY = newY;
         owner.targetView.postOnAnimation(this);
      }

   }

   public FlingRunner(ImageMatrixController controller, Context context) {
      super();
      this.controller = controller;
      this.scroller = new OverScroller(context);
   }
}
