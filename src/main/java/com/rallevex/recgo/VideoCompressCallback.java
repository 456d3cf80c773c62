/*
 * No-argument callback bound to a compression activity, with a mode that chooses the action. Mode
 * 0 adds one to the activity's lastProgress, and any other mode logs an ad-click analytics event.
 * Both branches return Unit.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.VideoCompressActivity;

public final class VideoCompressCallback implements Provider3 {

    final public VideoCompressActivity activity;
    final public int switchingField;

    public VideoCompressCallback(VideoCompressActivity activity, int mode) {
        this.switchingField = mode;
        this.activity = activity;
    }

   @Override
   public final Object invoke() {


      int  mode = this.switchingField;
      Unit i = Unit.INSTANCE;
      VideoCompressActivity compressActivity = this.activity;
      switch(mode) {
       case 0:
         compressActivity.lastProgress +=  1;
         return i;
       default:
          // Every nonzero mode reaches this branch.
          Analytics2.INSTANCE.logEventWithLocale(compressActivity, "RewardAdBehavior", "视频压缩-点击广告");
         return i;
      }

   }
}
