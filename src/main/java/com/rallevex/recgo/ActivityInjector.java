/*
 * Runs once per activity when its context becomes available and fills that activity's injected
 * fields from a generated component. The constructor fixes a target and an id, and
 * onContextAvailable uses the id to pick one of sixteen activity types and cast the target to it.
 * Each branch checks and sets the activity's injected flag, then reads the values it needs from
 * the component's shared provider holder. The holder has four slots: lazyFirst gives an
 * AppContextHolder, lazySecond a RecordController, lazyThird a Moshi and lazyFourth a
 * MainController.
 */
package com.rallevex.recgo;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

import com.squareup.moshi.Moshi;

import com.rallevex.recgo.comment.FeqActivity;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.ImageEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.onboarding.OnboardingActivity;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

// Injects the dependencies of the target activity once, when its context becomes available.
public final class ActivityInjector implements OnContextAvailableListener {
  /**
   * The activity whose fields are filled; its runtime class must match the type that injectorId
   * selects, or the cast in onContextAvailable throws ClassCastException.
   */
  public final BaseActivity3 target;

  /**
   * Selects the switch branch: 0 to 14 each name one activity type, and any other value falls to
   * the default branch, which treats the target as a VideoPlayerActivity.
   */
  public final int injectorId;

  public ActivityInjector(BaseActivity3 target, int injectorId) {
    this.injectorId = injectorId;
    this.target = target;
  }

  @Override
  public final void onContextAvailable(android.content.Context unusedParam) {
    // The context argument is ignored; everything comes from the target's own
    // generatedComponent().
    switch (injectorId) {
      case 0: {
        HostActivity hostActivity = (HostActivity) target;
        // The injected flag makes a repeated callback a no-op, so fields already set are not
        // replaced by new provider results.
        if (!hostActivity.injected) {
          // The flag is set before the providers are read, so a provider that throws still leaves
          // the activity marked as injected.
          hostActivity.injected = true;
          ((HostActivityComponent) hostActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 1: {
        AudioEditActivity audioEditActivity = (AudioEditActivity) target;
        if (!audioEditActivity.injected) {
          audioEditActivity.injected = true;
          // Reads lazyThird from the shared holder; every activity with a moshi field takes its
          // Moshi from this same slot.
          audioEditActivity.moshi = (Moshi) ((ActivityComponent) (AudioEditComponent) audioEditActivity.generatedComponent()).holder.lazyThird.get();
        }
        return;
      }
      case 2: {
        InjectableActivity3 audioPlayerActivity = (AudioPlayerActivity) target;
        if (!audioPlayerActivity.injected) {
          audioPlayerActivity.injected = true;
          ((AudioPlayerComponent) audioPlayerActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 3: {
        PermissionRequestActivity permissionRequestActivity = (PermissionRequestActivity) target;
        if (!permissionRequestActivity.injected) {
          permissionRequestActivity.injected = true;
          // This activity needs only the RecordController from the second slot.
          permissionRequestActivity.recordContext = (RecordController) ((ActivityComponent) (PermissionRequestComponent) permissionRequestActivity.generatedComponent()).holder.lazySecond.get();
        }
        return;
      }
      case 4: {
        InjectedActivity feqActivity = (FeqActivity) target;
        if (!feqActivity.injected) {
          feqActivity.injected = true;
          ((FeqActivityComponent) feqActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 5: {
        InjectingActivity imageEditActivity = (ImageEditActivity) target;
        if (!imageEditActivity.injected) {
          imageEditActivity.injected = true;
          // The image editor's font store (DispatchLambda2 13) is made with this Moshi.
          ((ImageEditActivity) imageEditActivity).moshi = (Moshi) ((ActivityComponent) (ImageEditComponent) imageEditActivity.generatedComponent()).holder.lazyThird.get();
        }
        return;
      }
      case 6: {
        BaseComponentActivity imagePreviewActivity = (ImagePreviewActivity) target;
        if (!imagePreviewActivity.injected) {
          imagePreviewActivity.injected = true;
          ((ImagePreviewComponent) imagePreviewActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 7: {
        MainActivity mainActivity = (MainActivity) target;
        if (!mainActivity.injected) {
          mainActivity.injected = true;
          // Main is the only branch that reads three slots, so it keeps the holder in a local
          // instead of fetching the component three times.
          MultiInterfaceHolder providers = ((ActivityComponent) (MainActivityComponent) mainActivity.generatedComponent()).holder;
          mainActivity.appContext = (AppContextHolder) providers.lazyFirst.get();
          mainActivity.recordController = (RecordController) providers.lazySecond.get();
          mainActivity.mainController = (MainController) providers.lazyFourth.get();
        }
        return;
      }
      case 8: {
        BaseActivity5 mediaActivity = (MediaActivity) target;
        if (!mediaActivity.injected) {
          mediaActivity.injected = true;
          ((MediaActivityComponent) mediaActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 9: {
        OnboardingActivity onboardingActivity = (OnboardingActivity) target;
        if (!onboardingActivity.injected) {
          onboardingActivity.injected = true;
          onboardingActivity.appContext = (AppContextHolder) ((ActivityComponent) (OnboardingActivityComponent) onboardingActivity.generatedComponent()).holder.lazyFirst.get();
        }
        return;
      }
      case 10: {
        PlayerActivity playerActivity = (PlayerActivity) target;
        if (!playerActivity.injected) {
          playerActivity.injected = true;
          ((PlayerActivityComponent) playerActivity.generatedComponent()).getClass();
        }
        return;
      }
      case 11: {
        SettingsActivity settingsActivity = (SettingsActivity) target;
        if (!settingsActivity.injected) {
          settingsActivity.injected = true;
          // The field named context is filled with the RecordController from lazySecond, not with
          // an Android Context.
          settingsActivity.context = (RecordController) ((ActivityComponent) (SettingsActivityComponent) settingsActivity.generatedComponent()).holder.lazySecond.get();
        }
        return;
      }
      case 12: {
        SplashActivity splashActivity = (SplashActivity) target;
        if (!splashActivity.injected) {
          splashActivity.injected = true;
          splashActivity.appContext = (AppContextHolder) ((ActivityComponent) (SplashActivityComponent) splashActivity.generatedComponent()).holder.lazyFirst.get();
        }
        return;
      }
      case 13: {
        VideoCompressActivity videoCompressActivity = (VideoCompressActivity) target;
        if (!videoCompressActivity.injected) {
          videoCompressActivity.injected = true;
          // Reads two slots from one holder: the Moshi from the third and the RecordController
          // from the second, which goes into viewModelFactory.
          MultiInterfaceHolder providers = ((ActivityComponent) (VideoCompressComponent) videoCompressActivity.generatedComponent()).holder;
          videoCompressActivity.moshi = (Moshi) providers.lazyThird.get();
          videoCompressActivity.viewModelFactory = (RecordController) providers.lazySecond.get();
        }
        return;
      }
      case 14: {
        VideoEditActivity videoEditActivity = (VideoEditActivity) target;
        if (!videoEditActivity.injected) {
          videoEditActivity.injected = true;
          videoEditActivity.moshi = (Moshi) ((ActivityComponent) (VideoEditComponent) videoEditActivity.generatedComponent()).holder.lazyThird.get();
        }
        return;
      }
      default: {
        // Catches every id above 14 as well as any unlisted one, so a wrong id surfaces as a
        // ClassCastException here.
        BaseHiltActivity videoPlayerActivity = (VideoPlayerActivity) target;
        if (!videoPlayerActivity.injected) {
          videoPlayerActivity.injected = true;
          ((VideoPlayerActivityComponent) videoPlayerActivity.generatedComponent()).getClass();
        }
        return;
      }
    }
  }
}
