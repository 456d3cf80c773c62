/*
 * Abstract data-binding class holding references to a layout's views: a button, two icons, a
 * container, two separator views and three text views, plus selection and view-model variables.
 * Subclasses supply setViewModel.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ViewModelBinding extends BaseDataBinding {
  public static final int DEFAULT_ID;
  public final MaterialButton button;
  public final AppCompatImageView iconEnd;
  public final AppCompatImageView iconStart;
  public final ConstraintLayout container;
  public final View divider;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView bodyText;
  public final AppCompatTextView titleText;
  public final View separator;
  /**
   * mSelected and mViewModel start null, and this class never assigns them.
   */
  public Boolean mSelected;
  public ActivityController mViewModel;

  static {
    DEFAULT_ID = 0;
  }

  public ViewModelBinding(DataBindingComponent bindingComponent, View root, MaterialButton button, AppCompatImageView iconStart, AppCompatImageView iconEnd, ConstraintLayout container, View divider, View separator, AppCompatTextView subtitleText, AppCompatTextView bodyText, AppCompatTextView titleText) {
    // Passes 0 as the third argument to BaseDataBinding, then stores each view argument as given,
    // without null checks.
    super(bindingComponent, root, 0);
    this.button = button;
    this.iconStart = iconStart;
    this.iconEnd = iconEnd;
    this.container = container;
    this.divider = divider;
    this.separator = separator;
    this.subtitleText = subtitleText;
    this.bodyText = bodyText;
    this.titleText = titleText;
  }

  /**
   * Each subclass decides how to take in the controller; this class stores nothing here itself.
   */
  public abstract void setViewModel(ActivityController viewModel);
}
