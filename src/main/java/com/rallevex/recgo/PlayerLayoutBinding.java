/*
 * Data binding for the player editing layout. The constructor receives sixteen views from the
 * generated binding. It looks up four more (stopButton, recordIcon, divider, tvTitle) by id in the
 * root view. Activities reach the toolbar buttons, the edit view and the timeline through these
 * fields, for example to show buttons or reselect a clip.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.rallevex.player.ui.edittool.EditToolView;
import com.rallevex.player.ui.timeline.AddVideoButton;
import com.rallevex.player.ui.timeline.TimeLineToolView;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.player.ui.widget.EditView;

public abstract class PlayerLayoutBinding extends BaseDataBinding {

  @NonNull
  public final AddVideoButton addVideoButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton firstToolButton;

  @NonNull
  public final MaterialButton undoButton;

  @NonNull
  public final FrameLayout flToolBar;

  @NonNull
  public final Layer layer;

  @NonNull
  public final EditToolView editToolView;

  @NonNull
  public final EditView editView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final TimeLineView timeLineView;

  @NonNull
  public final TimeLineToolView timeLineToolView;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final MaterialButton playPauseButton;

  @NonNull
  public final MaterialButton redoButton;

  /** The play button and the time beside it, which FilterCallback kind 0 shows again (with the divider and the
   *  duration) when a picture-in-picture recording ends. */
  @NonNull
  public final MaterialButton stopButton;

  /**
   * Typed as a plain View, so callers only get View methods on it unless they cast.
   */
  @NonNull
  public final View recordIcon;

  @NonNull
  public final AppCompatTextView divider;

  /** The tool bar's title (tv_title in fl_tool_bar; VideoEditActivity sizes it per language). */
  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The parameter order differs from the field order: playPauseButton and redoButton come before
   * undoButton, and editToolView comes before flToolBar. Callers must pass the views in parameter
   * order.
   */
  public PlayerLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      AddVideoButton addVideoButton, MaterialButton closeButton, MaterialButton firstToolButton,
      MaterialButton playPauseButton, MaterialButton redoButton,
      MaterialButton undoButton, EditToolView editToolView, FrameLayout flToolBar,
      Layer layer, FragmentContainerView fragmentContainer, EditView editView,
      TimeLineToolView timeLineToolView, TimeLineView timeLineView, AppCompatTextView timeText,
      AppCompatTextView durationText, AppCompatTextView labelText) {
    super(_bindingComponent, _root, 0);
    this.addVideoButton = addVideoButton;
    this.closeButton = closeButton;
    this.firstToolButton = firstToolButton;
    this.undoButton = undoButton;
    this.flToolBar = flToolBar;
    this.layer = layer;
    this.editToolView = editToolView;
    this.editView = editView;
    this.fragmentContainer = fragmentContainer;
    this.timeLineView = timeLineView;
    this.timeLineToolView = timeLineToolView;
    this.timeText = timeText;
    this.durationText = durationText;
    this.labelText = labelText;
    this.playPauseButton = playPauseButton;
    this.redoButton = redoButton;
    // These four views are found with findViewById on the root rather than passed in. findViewById
    // returns null when the inflated layout has no view with that id.
    this.stopButton = _root.findViewById(R.id.btn_play);
    this.recordIcon = _root.findViewById(R.id.tv_currentPosition);
    this.divider = _root.findViewById(R.id.tv_divider);
    this.tvTitle = _root.findViewById(R.id.tv_title);
  }
}
