/*
 * Runs the app's main screen: a data-bound layout whose pager holds the tabs and whose bottom
 * navigation switches them, with a component manager made lazily for injection. onCreate marks the
 * launch as no longer the first and records a day of use. It then either starts the delayed main
 * setup at once or shows the privacy dialog and leaves the setup to its consent callback. Intents
 * from a first create and from onNewIntent go through the same two handlers: one chooses the tab,
 * the other acts on preview-window buttons. The float menu path runs from startFloatMenuService
 * through a lifecycle-scoped coroutine to checkNotificationAndOverlayPermission.
 */
package com.rallevex.recgo.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.rallevex.recgo.ActionFunction;
import com.rallevex.recgo.ActivityInjector;
import com.rallevex.recgo.AppContextHolder;
import com.rallevex.recgo.ComponentContainer;
import com.rallevex.recgo.ComponentHolder;
import com.rallevex.recgo.CommentPrefs;
import com.rallevex.recgo.ComponentManager;
import com.rallevex.recgo.CoroutineLauncher;
import com.rallevex.recgo.DelayedMainSetupKt;
import com.rallevex.recgo.DialogClickHandler;
import com.rallevex.recgo.DialogClickListener;
import com.rallevex.recgo.DispatchingFunction;
import com.rallevex.recgo.ExitDialogCancelListener;
import com.rallevex.recgo.FloatMenuPermissionCheck;
import com.rallevex.recgo.ImportExportDialog;
import com.rallevex.recgo.LocaleAwareActivity;
import com.rallevex.recgo.MainActivityResultCallback;
import com.rallevex.recgo.MainController;
import com.rallevex.recgo.MainNavigationListener;
import com.rallevex.recgo.MediaBinding2;
import com.rallevex.recgo.MessengerHolder;
import com.rallevex.recgo.MultiActionFunction;
import com.rallevex.recgo.OpenVideoEditContinuation;
import com.rallevex.recgo.OverlayPermissionFragment;
import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.PrivacyDialogFragment;
import com.rallevex.recgo.R;
import com.rallevex.recgo.RecgoStore;
import com.rallevex.recgo.RecordController;
import com.rallevex.recgo.RetainedStateHolder;
import com.rallevex.recgo.TabPagerAdapter2;
import com.rallevex.recgo.ToastHelper;
import com.rallevex.recgo.UserSettings;
import com.rallevex.recgo.ViewModelFactories;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The main screen: two tabs, record and studio, with the floating menu service bound to it.
 */
public final class MainActivity extends LocaleAwareActivity implements ComponentHolder {
    /** Read by callers only to make sure the class is initialised. */
    public static final int DEFAULT_INT = 0;

    /**
     * Made on first use by getComponentManager; volatile, so a thread that sees it non-null also
     * sees a fully built manager.
     */
    public volatile ComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    public final Object componentLock = new Object();
    /**
     * Set in onCreate only when the application is a ComponentHolder, and null otherwise;
     * onDestroy clears its extras.
     */
    public RetainedStateHolder savedStateHolder;
    public boolean injected = false;

    public AppContextHolder appContext;
    public RecordController recordController;
    public MainController mainController;

    public MediaBinding2 binding;
    /** The permission whose settings screen was opened from here, until its result comes back. */
    public String pendingAction;
    /**
     * Registered as a field initializer, which runs during construction; the result API requires
     * registration before the activity is started. Results go to MainActivityResultCallback with
     * this activity.
     */
    public final ActivityResultLauncher activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultCallback(this));

    public MainActivity() {
        // ComponentActivity hands the context to these listeners at the start of its own onCreate,
        // so whatever the injector sets up is in place before the body of onCreate below reads
        // getAppContext().
        addOnContextAvailableListener(new ActivityInjector(this, 7));
    }

    @Override
    public Class<?> getServiceClass() {
        return FloatMenuService.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            savedStateHolder = getComponentManager().getSavedStateHolder();
            // An invalid holder gets this activity's default creation extras; a valid one keeps
            // what it already holds.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
        // From now on a return to the splash screen is a hot launch, no more the first one.
        getAppContext().isHotLaunch = true;
        getAppContext().isFirstLaunch = false;
        // A day the app is used counts towards asking for the review again (CommentPrefs' use days).
        CommentPrefs.recordAppUse(this);
        // The binding must exist before the pager and navigation below are wired, since both are
        // reached through it.
        binding = (MediaBinding2) DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.pager.setAdapter(new TabPagerAdapter2(this));
        binding.navigation.setOnItemSelectedListener(new MainNavigationListener(this));
        if (getAppContext().getHasShowPrivacy()) {
            // Consent is already recorded, so the delayed setup starts now and no dialog is shown.
            DelayedMainSetupKt.launchDelayedMainSetup(this);
        } else {
            // The main setup waits for consent (MultiActionFunction 4 launches it).
            getAppContext().privacyDialogShowing = true;
            // A recreated activity finds the dialog restored (without its callbacks) and hands them on again.
            PrivacyDialogFragment privacyDialog = (PrivacyDialogFragment) getSupportFragmentManager().findFragmentByTag("privacy");
            // Shown only when no fragment tagged "privacy" survives, so a recreation does not
            // stack a second dialog.
            if (privacyDialog == null) {
                privacyDialog = new PrivacyDialogFragment();
                privacyDialog.show(getSupportFragmentManager(), "privacy");
            }
            // A new holder is made on every pass, so the callbacks point at this instance and not
            // at the one that first showed the dialog.
            privacyDialog.binding = new MessengerHolder();
            privacyDialog.binding.primaryCallback = new ActionFunction(this);
            privacyDialog.binding.secondaryCallback = new MultiActionFunction(this, 4, getAppContext().getPreferences());
        }
        // A recreated activity keeps its intent: its tab and its preview action were applied already.
        if (savedInstanceState == null) {
            applyTabsCheck(getIntent());
            applyPreviewAction(getIntent());
        }
        // Runs on every creation, recreated ones included; it returns at once unless both of its
        // conditions hold.
        offerCrashRecovery();
    }

    /**
     * An edit that ended in a crash left its save (cacheDir/crash): the prompt reopens it in the
     * editor (OpenVideoEditContinuation); cancelling it drops the save (ExitDialogCancelListener).
     */
    private void offerCrashRecovery() {
        // Both are needed: a non-null cached helper and an existing "timeline" crash file. If
        // either is missing, no prompt shows.
        if (RecgoStore.cachedHelper == null || !ComponentContainer.getCrashFile(this, "timeline").exists()) {
            return;
        }
        // The negative button calls cancel, which fires the cancel listener, so the cancel button
        // and a back press both end in ExitDialogCancelListener. The positive button's coroutine
        // lives in the lifecycle scope and stops if the activity is destroyed.
        new androidx.appcompat.app.AlertDialog.Builder(this)
                .setMessage(R.string.crash_recover_tip)
                .setPositiveButton(R.string.crash_recover_continue, (dialog, which) -> CoroutineLauncher.launch(
                        LifecycleOwnerKt.getLifecycleScope(this), null, null, new OpenVideoEditContinuation(this, null), 0))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel())
                .setOnCancelListener(new ExitDialogCancelListener(this))
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same two handlers as a first create. getIntent() is not replaced here, so it
        // keeps returning the launching intent.
        applyTabsCheck(intent);
        applyPreviewAction(intent);
    }

    /**
     * The buttons of a finished recording's preview window (PreviewPopupClick) come here: play opens the player,
     * edit the editor once the import dialog is through (DispatchingFunction 6), share the share sheet.
     */
    private void applyPreviewAction(Intent intent) {
        // A null intent or an unknown action matches none of the branches below, and nothing
        // happens.
        String action = intent == null ? null : intent.getAction();
        if ("view_preview_window_play".equals(action)) {
            Intent play = new Intent(this, VideoPlayerActivity.class);
            // A missing id reaches the player as 0; the sender's "path" extra is passed on under
            // the key "file".
            play.putExtra("id", intent.getIntExtra("id", 0));
            play.putExtra("file", intent.getStringExtra("path"));
            play.putExtra("timeline", intent.getStringExtra("timeline"));
            play.putExtra("from", "view_preview_window");
            startActivity(play);
        } else if ("view_preview_window_edit".equals(action)) {
            ImportExportDialog dialog = new ImportExportDialog();
            // The dialog is shown untagged. The editor is reached only through its dismiss
            // callback, which carries this intent's timeline extra.
            dialog.dismissCallback = new DispatchingFunction(this, 6, intent.getStringExtra("timeline"));
            dialog.show(getSupportFragmentManager(), null);
        } else if ("shareFile".equals(action)) {
            CommentPrefs.Companion.shareVideo(this, intent.getStringExtra("uri"), getString(R.string.more_share));
        }
    }

    /** A "setTabsCheck" intent (from the editor's save, the players, the image preview): its tab and its toast. */
    private void applyTabsCheck(Intent intent) {
        if (intent == null || !"setTabsCheck".equals(intent.getAction())) {
            return;
        }
        // Only index 1 picks the video tab; 0, a missing extra or any other value picks the record
        // tab, so index 2 lands on record.
        binding.navigation.setSelectedItemId(intent.getIntExtra("index", 0) == 1 ? R.id.nav_video : R.id.nav_record);
        // -1, which is also the value when the extra is absent, means no toast; any other value
        // goes to the toast helper.
        int toast = intent.getIntExtra("toast", -1);
        if (toast != -1) {
            ToastHelper.INSTANCE.show(toast);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the holder is set only when the application is a
        // ComponentHolder.
        if (savedStateHolder != null) {
            savedStateHolder.extras = null;
        }
    }

    public final AppContextHolder getAppContext() {
        return appContext;
    }

    /** The activity-scoped view model the main screen's fragments share (VideoStudioFragment's). */
    public final com.rallevex.recgo.ProjectViewModel getViewModel() {
        // Each call makes a new provider, but it reads this activity's view model store, so every
        // call returns the same instance until the activity is finished.
        return new ViewModelProvider(this).get(com.rallevex.recgo.ProjectViewModel.class);
    }

    /** Starts the floating menu service and asks for what it needs (all of it while the float window may show). */
    public final void startFloatMenuService() {
        // The check runs as a coroutine in the lifecycle scope, so it is cancelled along with the
        // activity.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new FloatMenuPermissionCheck(this, false, true, null), 0);
    }

    /** The floating window setting: true while the float menu may show. */
    public final boolean hideFloatMenuIfAllowed() {
        // Only a stored FALSE gives false; TRUE and a value not yet set (null) both give true.
        return !Boolean.FALSE.equals(recordController.statusHolder.showFloatWindow.getValue());
    }

    /**
     * Asks for what the float menu needs: the notification permission (through its reminder: go to open,
     * DialogClickListener 0, opens its settings; cancel, DialogClickHandler 1, goes on to the overlay check)
     * and the overlay permission (through its tip).
     */
    public final void checkNotificationAndOverlayPermission(boolean notification, boolean overlay) {
        // The reminder needs all three: notifications asked for, a non-empty permission name, and
        // notifications turned off for the app.
        if (notification && !PermissionConstants.NOTIFICATION_PERMISSION.isEmpty()
                && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage(R.string.notification_permission_tip)
                    .setNegativeButton(R.string.cancel, new DialogClickHandler(1, this))
                    .setPositiveButton(R.string.float_menu_go_to_open, new DialogClickListener(this, 0, PermissionConstants.NOTIFICATION_PERMISSION))
                    .show();
            // While the reminder shows, the overlay check does not run in this call, whatever
            // overlay is.
            return;
        }
        // Skipped when overlay is false or when the app may already draw overlays.
        if (overlay && !android.provider.Settings.canDrawOverlays(this)) {
            OverlayPermissionFragment fragment = new OverlayPermissionFragment();
            // A fixed source tag, handed to the fragment as it stands.
            fragment.sourceTag = "启动弹窗";
            fragment.callback = new UserSettings(this, 5);
            // Shown without a tag, so it cannot be found again through findFragmentByTag.
            fragment.show(getSupportFragmentManager(), (String) null);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory, so view models this activity gets without naming
        // a factory go through the wrapper.
        return ViewModelFactories.activityViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call also creates the manager.
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked: the lock is taken only while the manager is still missing, and the
        // second check inside stops two threads from each making one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the touch hook first, tagged with a fixed package-name string; the
        // return value is still the superclass's.
        DetectTouchUtils.activityOnTouch("com.airbnb.lottie", ev);
        return super.dispatchTouchEvent(ev);
    }
}
