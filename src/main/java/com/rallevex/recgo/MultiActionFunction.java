/*
 * A Function0 whose invoke runs one of nine actions picked by actionId. It casts receiver and
 * argument to whatever that action needs. The actions are: ad-click analytics for a splash (0) or
 * interstitial (1) ad, building the add-video ImageView (2), an app start-up step (3), accepting
 * the privacy prompt (4), updating a player's tracks (5), building cached paging flows for two
 * view models (6, 7), and restoring the preview toolbar when a panel is shown (8). Pairing an id
 * with objects of other types fails with ClassCastException.
 */
package com.rallevex.recgo;

import com.rallevex.recgo.edit.ui.video.project.MyProjectViewModel;
import kotlin.jvm.functions.Function0;

import kotlin.ResultKt;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.camera2.internal.SupportedSurfaceCombination;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.rallevex.player.model.Clip;
import com.rallevex.player.ui.PreviewActivity;
import com.rallevex.player.ui.timeline.AddVideoButton;
import com.rallevex.player.ui.widget.EditView;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class MultiActionFunction
implements Function0 {
    /**
     * Selects the branch in invoke and fixes the meaning of receiver and argument. For example, in
     * case 2 the receiver is unused and the argument is a Context.
     */
    public final int actionId;
    public final Object receiver;
    public final Object argument;

    public MultiActionFunction(
Object receiver, int actionId, Object argument) {
        this.actionId = actionId;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        boolean supported = true;
        switch (this.actionId) {
            case 0: {
                SplashActivity activity = (SplashActivity)this.receiver;
                String page = (String)this.argument;
                // The same click is logged twice: once through Analytics2, with the page name plus
                // a fixed suffix as the value, and once as an ad_click bundle with type splash and
                // from set to the page.
                Analytics2.INSTANCE.logEventWithLocale(activity,
                        "AdUserBehavior", page.concat("-点击广告"));
                Bundle bundle = new Bundle();
                bundle.putString("type", "splash");
                bundle.putString("from", page);
                Analytics.logEvent(bundle, "ad_click");
                return Unit.INSTANCE;
            }
            case 1: {
                // Same as case 0, except that any FragmentActivity is accepted and the bundle's
                // type is interstitial.
                FragmentActivity activity = (FragmentActivity)this.receiver;
                String page = (String)this.argument;
                Analytics2.INSTANCE.logEventWithLocale(activity,
                        "AdUserBehavior", page.concat("-点击广告"));
                Bundle bundle = new Bundle();
                bundle.putString("type", "interstitial");
                bundle.putString("from", page);
                Analytics.logEvent(bundle, "ad_click");
                return Unit.INSTANCE;
            }
            case 2: {
                Context context = (Context)this.argument;
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.ic_player_add_video);
                // Unlike the other cases, this one returns a new view rather than Unit.
                return imageView;
            }
            case 3: {
                Function0 callback = (Function0)this.receiver;
                App app = (App)this.argument;
                Thread.currentThread().getName();
                // The callback may be null. When present, it runs before the first-start time is
                // read and before the paused check.
                if (callback != null) {
                    callback.invoke();
                }
                // Stores the first launch's time (System.currentTimeMillis()) if none is stored yet.
                app.getAppContext().getFirstStartAppTime();
                // Because paused is set to true, the block below runs only while paused is still
                // false on that App instance.
                if (!app.paused) {
                    app.paused = true;
                    // read so that BillingHelper gets initialized
                    BillingHelper billingHelper = BillingHelper.INSTANCE;
                    app.adParameters.getTestNewUser();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                MainActivity activity = (MainActivity)this.receiver;
                SharedPreferences sharedPreferences = (SharedPreferences)this.argument;
                // Order matters here: the showing flag is cleared, the prompt is recorded as shown
                // in both the app context and the preferences, and only then does page collection
                // switch to AUTO and the delayed main setup start.
                activity.getAppContext().privacyDialogShowing = false;
                activity.getAppContext().setHasShowPrivacy(true);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("has_show_privacy", true);
                // apply writes the preference asynchronously, but the in-memory flag set above is
                // already updated.
                edit.apply();
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                DelayedMainSetupKt.launchDelayedMainSetup(activity);
                return Unit.INSTANCE;
            }
            case 5: {
                MediaPlayer2 player = (MediaPlayer2)this.receiver;
                ValueHolder valHolder = (ValueHolder)this.argument;
                Object result;
                try {
                    // valHolder.value must be a List. A thrown error is turned into a Result
                    // failure and printed, and the caller still receives Unit.
                    player.updateTracks((List)valHolder.value, true);
                    result = Unit.INSTANCE;
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (error != null) {
                    error.printStackTrace();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                MyProjectViewModel viewModel = (MyProjectViewModel)this.receiver;
                Application application = (Application)this.argument;
                // Pages of 20 items and an initial load of 20; the other settings keep Paging's
                // defaults.
                Pager pager = new Pager(new PagingConfig(20, 20, true, 20), new DispatchLambda2(22, viewModel));
                // The pager's flow is wrapped with the application, moved to the IO dispatcher by
                // flowOn, and cached in viewModelScope. Collectors therefore share one stream that
                // lasts as long as the view model, and that stream is the return value.
                return CachedPagingDataKt.cachedIn(
                        kotlinx.coroutines.flow.FlowKt.flowOn(new ApplicationFlowCollectorHolder(pager.getFlow(), application, 0), kotlinx.coroutines.Dispatchers.getIO()),
                        ViewModelKt.getViewModelScope(viewModel));
            }
            case 7: {
                CompressViewModel viewModel = (CompressViewModel)this.receiver;
                Application app3 = (Application)this.argument;
                // Same paging setup as case 6, but the source is built with kind 24 and the
                // collector also receives the view model.
                Pager pager = new Pager(new PagingConfig(20, 20, true, 20), new DispatchLambda2(24, viewModel));
                return CachedPagingDataKt.cachedIn(
                        kotlinx.coroutines.flow.FlowKt.flowOn(new ApplicationFlowCollector(pager.getFlow(), app3, viewModel), kotlinx.coroutines.Dispatchers.getIO()),
                        ViewModelKt.getViewModelScope(viewModel));
            }
            case 8: {
                PreviewActivity activity = (PreviewActivity)this.receiver;
                Fragment fragment = (Fragment)this.argument;
                // This one check decides both the close icon and whether the edit view reselects
                // the clip below.
                boolean isTextPanel = fragment instanceof ITextPanel;
                if (isTextPanel) {
                    activity.getBinding()
                            .closeButton.setIconResource(R.drawable.ic_player_close);
                }
                // These four buttons are shown for every panel type, text or not.
                activity.getBinding()
                        .closeButton.setVisibility(View.VISIBLE);
                activity.getBinding()
                        .firstToolButton.setVisibility(View.VISIBLE);
                activity.getBinding()
                        .undoButton.setVisibility(View.VISIBLE);
                activity.getBinding()
                        .redoButton.setVisibility(View.VISIBLE);
                // Reselects only when a clip is current and the panel is a text panel. Any other
                // fragment leaves the edit view's selection alone.
                if (activity.currentClip != null
                        &&
                        isTextPanel) {
                    EditView editView = activity.getBinding()
                            .editView;
                    Clip clip = activity.currentClip;
                    editView.updateSelectedClip(clip);
                }
                return Unit.INSTANCE;
            }
        }
        // Kinds above 8 have no branch here.
        return Unit.INSTANCE;
    }
}
