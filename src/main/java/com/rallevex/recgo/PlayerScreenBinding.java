/*
 * Data-binding base for a player screen layout. It holds final references to the player view, the
 * play, previous, next and close buttons, the toolbar, the controls row, the ad container and the
 * root constraint layout. A generated subclass supplies the views once through the constructor,
 * and no binding logic lives here.
 */
package com.rallevex.recgo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

public abstract class PlayerScreenBinding extends BaseDataBinding {

  public final FrameLayout adContainer;
  public final RelativeLayout toolbar;
  public final MaterialButton closeButton;
  public final MaterialButton playButton;
  public final MaterialButton previousButton;
  public final MaterialButton nextButton;
  public final PlayerView playerView;
  public final ConstraintLayout container;
  public final LinearLayoutCompat controls;

  /**
   * Views are passed in the order play, next, previous, close, container, ad container, toolbar,
   * controls, player, not in field order, so callers must keep this sequence.
   */
  public PlayerScreenBinding(
      final DataBindingComponent _bindingComponent,
      final View _root,
      final MaterialButton playButton,
      final MaterialButton nextButton,
      final MaterialButton previousButton,
      final MaterialButton closeButton,
      final ConstraintLayout container,
      final FrameLayout adContainer,
      final RelativeLayout toolbar,
      final LinearLayoutCompat controls,
      final PlayerView playerView) {
    super(_bindingComponent, _root, 0);
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.closeButton = closeButton;
    this.container = container;
    this.adContainer = adContainer;
    this.toolbar = toolbar;
    this.controls = controls;
    this.playerView = playerView;
  }
}
