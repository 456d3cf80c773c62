/*
 * Handles pinch gestures for one of three views, chosen by mode: 0 zooms a BrushCanvas, 1 scales a
 * CameraParentView, and 2 (any other value in onScale) rescales a TimeLineView and steps its zoom
 * level. onScaleBegin and onScaleEnd bracket the gesture, setting and clearing the timeline's
 * isFlinging flag in mode 2, while onScale applies each incremental factor.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.ScaleGestureDetector;
import android.view.View;

import com.rallevex.player.ui.record.CameraParentView;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.utils.view.paintbrush.BrushCanvas;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   public final View target;
   public final int mode;

   public ZoomScaleListener(View target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public boolean onScaleBegin(ScaleGestureDetector detector) {
      switch (this.mode) {
         case 1:
            Intrinsics.checkNotNullParameter(detector, "detector");
            CameraParentView cameraView = (CameraParentView)this.target;
            int touchMode = CameraParentView.NONE;
            return super.onScaleBegin(detector);
         case 2:
            Intrinsics.checkNotNullParameter(detector, "detector");
            ((TimeLineView)this.target).isFlinging = true;
            // Returning true accepts the gesture so onScale events follow.
            return true;
         default:
            return super.onScaleBegin(detector);
      }
   }

   public void onScaleEnd(ScaleGestureDetector detector) {
      switch (this.mode) {
         case 1:
            Intrinsics.checkNotNullParameter(detector, "detector");
            CameraParentView cameraView = (CameraParentView)this.target;
            int touchMode = CameraParentView.NONE;
            super.onScaleEnd(detector);
            break;
         case 2:
            Intrinsics.checkNotNullParameter(detector, "detector");
            ((TimeLineView)this.target).isFlinging = false;
            break;
         default:
            super.onScaleEnd(detector);
      }

   }

   public boolean onScale(ScaleGestureDetector detector) {
      Intrinsics.checkNotNullParameter(detector, "detector");
      switch (this.mode) {
         case 0:
            BrushCanvas canvas = (BrushCanvas)this.target;
            // Until a scale step has been applied with two fingers down, the in-progress stroke
            // path is reset.
            if (!canvas.twoFingerDown) {
               canvas.currentPath.reset();
            }

            float scaled = (float)canvas.scale * detector.getScaleFactor();
            // A step is applied only if the resulting scale stays within 0.1 to 10; otherwise the
            // factor is dropped, not clamped. Offsets scale by the same factor, and the brush size
            // is set again against the new scale.
            if ((double)0.1F <= (double)scaled && scaled <= (float)10) {
               canvas.pointerUpPending = true;
               canvas.twoFingerDown = true;
               canvas.scale *= detector.getScaleFactor();
               canvas.offsetX *= detector.getScaleFactor();
               canvas.offsetY *= detector.getScaleFactor();
               canvas.setBrushSize(canvas.brushSize);
               canvas.invalidate();
            }

            return true;
         case 1:
            CameraParentView cameraView = (CameraParentView)this.target;
            if (cameraView.getEnableTouch()) {
               cameraView.scale *= detector.getScaleFactor();
               // Camera scale is clamped to 0.5 to 3: 2.8 times 1.2 gives 3.36, stored as 3.0.
               cameraView.scale = Math.min(3.0F, Math.max(0.5F, cameraView.scale));
               CameraParentView.applyScale(cameraView);
            }

            return true;
         default:
            TimeLineView timeLine = (TimeLineView)this.target;
            // Captured before the factor is applied; it is the reference for both the zoom level
            // switch and the scroll correction.
            float previousScale = timeLine.getScaleFactor();
            int zoomLevel = timeLine.getZoomLever();
            float currentScale = timeLine.getScaleFactor();
            timeLine.setScaleFactor(detector.getScaleFactor() * currentScale);
            currentScale = timeLine.getScaleFactor();
            boolean canZoomIn = true;
            boolean adjustOffset;
            // Scale is kept in a 0.8 to 1.2 band. Leaving it steps the zoom level and resets the
            // scale to 1.0, or at the last level pins the scale at the band edge. Example:
            // previous 1.0 times 0.75 gives 0.75 at level 3, so the level becomes 4 and the scale
            // 1.0.
            if (currentScale < 0.8F) {
               zoomLevel = timeLine.getZoomLever();
               // 9 is the highest zoom level
               if (zoomLevel >= 9) {
                  canZoomIn = false;
               }

               if (canZoomIn) {
                  TimeLineView.applyZoomLevel(timeLine, timeLine.getZoomLever() + 1, previousScale);
                  timeLine.setScaleFactor(1.0F);
                  adjustOffset = false;
               } else {
                  adjustOffset = true;
                  timeLine.setScaleFactor(0.8F);
               }
            } else if (timeLine.getScaleFactor() > 1.2F) {
               // Level 0 is the lowest; there the scale is pinned at 1.2.
               if (timeLine.getZoomLever() > 0) {
                  TimeLineView.applyZoomLevel(timeLine, timeLine.getZoomLever() - 1, previousScale);
                  timeLine.setScaleFactor(1.0F);
                  adjustOffset = false;
               } else {
                  adjustOffset = true;
                  timeLine.setScaleFactor(1.2F);
               }
            } else {
               adjustOffset = true;
            }

            // When no level change happens, scrollX is rescaled by new over previous scale: scale
            // 0.9 from 1.0 moves scrollX 500 to 450.
            if (adjustOffset) {
               timeLine.scrollX = timeLine.getScaleFactor() * timeLine.scrollX / previousScale;
            }

            timeLine.invalidate();
            String tag = timeLine.TAG;
            previousScale = timeLine.getScaleFactor();
            return true;
      }
   }

}
