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
 * Fields are the views bound from the playback layout and are fixed at construction.
 */
public abstract class RecordPlaybackBinding extends ViewDataBinding {
   public final View headerView;

   public final View controlsView;

   public final View emptyView;

   public final MaterialButton pauseButton;

   public final MaterialButton playButton;

   public final MaterialButton stopButton;

   public final ConstraintLayout controlsLayout;

   public final View divider;

   public final LinearProgressIndicator loadingBar;

   public final LinearProgressIndicator progressBar;

   public final SeekBar seekBar;

   public final TextView fileNameText;

   public final TextView hintText;

   public final TextView timeText;

   public final TextView statusText;

   public final TextView durationText;

   public final TextView titleText;

   public final View rootView;

   public RecordPlaybackBinding(DataBindingComponent bindingComponent, View root, View headerView, View controlsView, View emptyView, MaterialButton pauseButton, MaterialButton playButton, MaterialButton stopButton, ConstraintLayout controlsLayout, View divider, LinearProgressIndicator loadingBar, LinearProgressIndicator progressBar, SeekBar seekBar, TextView fileNameText, TextView hintText, TextView timeText, TextView statusText, TextView durationText, TextView titleText, View rootView) {
      // 0 is the number of observable local fields, so no binding variables trigger rebinds.
      super(bindingComponent, root, 0);
      this.headerView = headerView;
      this.controlsView = controlsView;
      this.emptyView = emptyView;
      this.pauseButton = pauseButton;
      this.playButton = playButton;
      this.stopButton = stopButton;
      this.controlsLayout = controlsLayout;
      this.divider = divider;
      this.loadingBar = loadingBar;
      this.progressBar = progressBar;
      this.seekBar = seekBar;
      this.fileNameText = fileNameText;
      this.hintText = hintText;
      this.timeText = timeText;
      this.statusText = statusText;
      this.durationText = durationText;
      this.titleText = titleText;
      this.rootView = rootView;
   }
}
