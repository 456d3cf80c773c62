/*
 * Drop callback for a timeline that acts only when the dropped clip equals the clip this handler
 * was built for. When it does, it clears the time-changing mode and records the clip as selected.
 * It then shifts the vertical scroll to bring the clip's rectangle back into the track area,
 * scrolls to the clip, notifies the listener and redraws. It returns true when it handled the drop
 * and false otherwise.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.RectF;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.player.ui.timeline.TimeLineView;

public final class ClipDragHandler implements ClipDropListener {
   public final Clip clip;
   public final TimeLineView timeLineView;

   public ClipDragHandler(Clip clip, TimeLineView timeLineView) {
      this.clip = clip;
      this.timeLineView = timeLineView;
   }

   @Override
   public final Object invoke(Object trackObj, Object clipObj, Object clip1Obj, Object rectFObj) {
      Track track = (Track)trackObj;
      Clip clip = (Clip)clipObj;
      Clip clip1 = (Clip)clip1Obj;
      RectF rectF = (RectF)rectFObj;
      Intrinsics.checkNotNullParameter(track, "track");
      Intrinsics.checkNotNullParameter(clip, "clip");
      Intrinsics.checkNotNullParameter(rectF, "rectF");
      boolean handled;
      if (Intrinsics.areEqual(this.clip, clip)) {
         TimeLineView view = this.timeLineView;
         view.timeChangingMode = null;
         // Distance by which the clip lies outside the visible track area.
         float offset;
         // Clips on video tracks get no vertical correction.
         if (track.getType() != TrackType.VIDEO) {
            float top = rectF.top;
            float minTop = view.trackTop + view.clipHeight;
            // For example, trackTop 40 and clipHeight 60 give a minTop of 100, so a top of 80
            // gives an offset of 20; a bottom of 530 in a view 500 high gives an offset of -30.
            if (top < minTop) {
               offset = minTop - top;
            } else if (rectF.bottom > view.getHeight()) {
               offset = view.getHeight() - rectF.bottom;
            } else {
               offset = 0.0F;
            }
         } else {
            offset = 0.0F;
         }
         float scrollY = view.scrollY;
         // Top and bottom add the scroll value read before the adjustment below, so the selection
         // holds content coordinates.
         view.selectedTrackClip = new SelectedClip(track, clip, rectF.top + scrollY, rectF.bottom + scrollY, true);
         view.scrollY -= offset;
         view.scrollToClip(clip);
         ActionManagerListener listener = view.getListener();
         // The listener is optional, but when one is set it is cast to ActionManager.
         if (listener != null) {
            ((ActionManager)listener).notifySelection(track, clip);
         }
         view.invalidate();
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }
}
