/*
 * A data binding for a playback-speed panel. It holds the close button, the faster and slower
 * buttons, a speed SeekBar, a current-speed TextView, preset labels for 0.25x through 2.0x, left
 * and right progress indicators, and several container views. Nothing here reacts to input; it
 * only stores references for other code to wire up.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The views of video_player_playbackspeed_view (the player's speed panel), fixed at construction.
 */
public abstract class RecordPlaybackBinding extends BaseDataBinding {
   /**
    * frameSeek, layoutOptions, layoutProgress, layoutSeek and viewDivider are typed as plain View,
    * so only generic View methods are available without a cast.
    */
   public final View frameSeek;

   public final View layoutOptions;

   public final View layoutProgress;

   public final MaterialButton btnClose;

   public final MaterialButton btnFaster;

   public final MaterialButton btnSlower;

   public final ConstraintLayout speedContent;

   public final View layoutSeek;

   public final LinearProgressIndicator progressRight;

   public final LinearProgressIndicator progressLeft;

   public final SeekBar seekSpeed;

   /**
    * speed025 through speed200 are the preset labels; tvSpeed is kept separate from them.
    */
   public final TextView speed025;

   public final TextView tvSpeed;

   public final TextView speed100;

   public final TextView speed125;

   public final TextView speed150;

   public final TextView speed200;

   public final View viewDivider;

   /**
    * Arguments are stored one-to-one in parameter order. Many share the types View or TextView, so
    * a caller that swaps two of them binds the wrong view without any compile error. The root and
    * the 0 go to BaseDataBinding.
    */
   public RecordPlaybackBinding(DataBindingComponent bindingComponent, View root, View frameSeek, View layoutOptions, View layoutProgress, MaterialButton btnClose, MaterialButton btnFaster, MaterialButton btnSlower, ConstraintLayout speedContent, View layoutSeek, LinearProgressIndicator progressRight, LinearProgressIndicator progressLeft, SeekBar seekSpeed, TextView speed025, TextView tvSpeed, TextView speed100, TextView speed125, TextView speed150, TextView speed200, View viewDivider) {
      super(bindingComponent, root, 0);
      this.frameSeek = frameSeek;
      this.layoutOptions = layoutOptions;
      this.layoutProgress = layoutProgress;
      this.btnClose = btnClose;
      this.btnFaster = btnFaster;
      this.btnSlower = btnSlower;
      this.speedContent = speedContent;
      this.layoutSeek = layoutSeek;
      this.progressRight = progressRight;
      this.progressLeft = progressLeft;
      this.seekSpeed = seekSpeed;
      this.speed025 = speed025;
      this.tvSpeed = tvSpeed;
      this.speed100 = speed100;
      this.speed125 = speed125;
      this.speed150 = speed150;
      this.speed200 = speed200;
      this.viewDivider = viewDivider;
   }
}
