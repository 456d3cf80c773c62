/*
 * Implements every activity component interface the app declares, so one object serves as the
 * component of any of its activities. It holds the application-level holder and builds each
 * dependency from it on request: view-model params for the view-model factory, and a fragment
 * component builder that is given this component. Nothing is cached, so each call creates a new
 * object.
 */
package com.rallevex.recgo;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The generated component of an activity, built on the application's (holder).
 */
public final class ActivityComponent implements HostActivityComponent, AudioEditComponent, AudioPlayerComponent, PermissionRequestComponent, FeqActivityComponent, ImageEditComponent, ImagePreviewComponent, MainActivityComponent, MediaActivityComponent, OnboardingActivityComponent, PlayerActivityComponent, SettingsActivityComponent, SplashActivityComponent, VideoCompressComponent, VideoEditComponent, VideoPlayerActivityComponent,
        GeneratedComponent, ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    public final MultiInterfaceHolder holder;

    public ActivityComponent(MultiInterfaceHolder holder) {
        this.holder = holder;
    }

    @Override
    public ViewModelParams getViewModelParams() {
        // A new params object on every call, all built from the same holder.
        return new ViewModelParams(holder);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment builder is given this component, which lets fragment components reach the
        // activity level.
        return new FragmentComponent.Builder(this);
    }
}
