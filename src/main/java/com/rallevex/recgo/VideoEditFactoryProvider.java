/*
 * Lambda that, each time it is invoked, asks the captured VideoEditActivity for its default
 * ViewModel factory and returns it.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.VideoEditActivity;

public final class VideoEditFactoryProvider extends kotlin.jvm.internal.Lambda<Object> implements Provider3 {
  public final VideoEditActivity activity;

  public VideoEditFactoryProvider(VideoEditActivity activity) {
    super(0);
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    return this.activity.getDefaultViewModelProviderFactory();
  }
}
