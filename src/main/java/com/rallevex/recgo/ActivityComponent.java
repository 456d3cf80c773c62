package com.rallevex.recgo;

/**
 * The generated component of an activity, built on the application's (holder).
 */
public final class ActivityComponent implements HostActivityComponent, AudioEditComponent, AudioPlayerComponent, PermissionRequestComponent, FeqActivityComponent, ImageEditComponent, ImagePreviewComponent, MainActivityComponent, MediaActivityComponent, OnboardingActivityComponent, PlayerActivityComponent, SettingsActivityComponent, SplashActivityComponent, VideoCompressComponent, VideoEditComponent, VideoPlayerActivityComponent {
    public final MultiInterfaceHolder holder;

    public ActivityComponent(MultiInterfaceHolder holder) {
        this.holder = holder;
    }
}
