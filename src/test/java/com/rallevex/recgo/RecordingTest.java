package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.projection.MediaProjectionManager;
import android.media.MediaFormat;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.rallevex.recgo.data.AppDatabase;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** The main screen as the splash starts it, with the float menu service bound the way Android binds it. */
    private static MainActivity startMain() {
        MainActivity main = VipTest.startMain();
        idle();
        return main;
    }

    static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static RecordController controller() {
        return (RecordController) ((MultiInterfaceHolder) ((ComponentHolder) RuntimeEnvironment.getApplication()).generatedComponent()).lazySecond.get();
    }

    static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Tab 0 of the main screen is the record tab: its record button and the saved camera switch show. */
    @Test
    public void recordTabShowsRecordButtonAndSettings() {
        // the camera bubble needs its permission and the overlay; with both the saved choice stands
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        ShadowSettings.setCanDrawOverlays(true);
        controller().setCameraEnabled(true);
        RecordFragment tab = find(startMain(), RecordFragment.class);
        assertEquals(View.VISIBLE, tab.getBinding().recordButton.getVisibility());
        assertEquals("Record", tab.getBinding().recordButton.getText().toString());
        assertEquals(true, tab.getBinding().cameraSwitch.isChecked());
    }

    /** The record button without the permissions leads to the permission screen, which asks for the screen capture consent. */
    @Test
    public void recordButtonAsksForPermissionThenScreenCapture() {
        MainActivity main = startMain();
        find(main, RecordFragment.class).getBinding().recordButton.performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("permission", -1));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        org.robolectric.android.controller.ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, next).setup();
        PermissionActivity permission = screen.get();
        idle();
        Intent consent = shadowOf(permission).getNextStartedActivityForResult().intent;
        MediaProjectionManager projection = (MediaProjectionManager) permission.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assertTrue(projection.createScreenCaptureIntent().filterEquals(consent));

        // The user agrees: the consent is kept and the recorder goes on to its countdown (shown over other apps).
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause(); // under the system's consent dialog
        shadowOf(permission).receiveResult(consent, Activity.RESULT_OK, new Intent());
        assertTrue(permission.isFinishing());
        assertTrue(permission.recordContext.projectionIntent != null);
        assertEquals(RecordState.COUNTDOWNING, permission.recordContext.state);
    }

    /** From the record tab to the settings screen: the audio source and countdown dialogs keep the choice and the screen shows it. */
    @Test
    public void settingsDialogsKeepTheChoice() throws Exception {
        MainActivity main = startMain();
        find(main, RecordFragment.class).getBinding().settingsButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        settings.binding.layoutAudioSource.performClick();
        idle();
        DialogFragment audio = find(settings, AudioSourceDialog.class);
        ((RadioGroup) audio.requireView().findViewById(R.id.group)).check(R.id.rb_mix);
        settings.binding.layoutOther.performClick();
        idle();
        ((RadioGroup) find(settings, CountDownDialog.class).requireView().findViewById(R.id.group)).check(R.id.rb_2);
        awaitPref(settings, "audio_source", AudioSourceType.MIX.ordinal());
        awaitPref(settings, "countdown", 5);
        idle();
        assertEquals(settings.getString(R.string.audio_source_mix), settings.binding.tvMicHint.getText().toString());
        assertEquals("5s", settings.settings.countDown.get());
    }

    /** The list the record tab's history button opens, with one saved recording "Trip" in the app's database. */
    private static MainActivity openSavedList(String path) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new File(path).createNewFile();
        AppDatabase db = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        Thread insert = new Thread(() -> ((ProjectRecordInsertAdapter) db.recordDao().webView).insertAndReturnId(
                new RecordEntity(0, path, "Trip", 1280, 720, 2048L, 1000L, 5_000_000L)));
        insert.start();
        insert.join();
        MainActivity main = startMain();
        find(main, RecordFragment.class).getBinding().historyButton.performClick();
        return main;
    }

    private static View firstRow(MainActivity main, String name) {
        for (int i = 0; i < 50; i++) {
            idle();
            RecyclerView list = find(main, MyRecordFragment.class).getBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            if (row != null && name.equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString())) return row.itemView;
        }
        throw new AssertionError("no row " + name);
    }

    /** A saved recording shows in the list the record tab's history button opens; its play button opens the player. */
    @Test
    public void savedRecordingIsListedAndOpensInThePlayer() throws Exception {
        String path = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4").getPath();
        MainActivity main = openSavedList(path);
        firstRow(main, "Trip").findViewById(R.id.btn_play).performClick();
        idle();
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(path, play.getStringExtra("file"));
    }

    /** The row's menu renames the recording: a blank name and one another recording has are refused with the dialog's
     *  tip; a new name is stored and the list shows it. */
    @Test
    public void renameFromTheRowMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Thread older = new Thread(() -> ((ProjectRecordInsertAdapter) RecordListTest.db().recordDao().webView).insertAndReturnId(
                new RecordEntity(0, new File(app.getFilesDir(), "beach.mp4").getPath(), "Beach", 1280, 720, 2048L, 500L, 5_000_000L)));
        older.start();
        older.join();
        MainActivity main = openSavedList(new File(app.getFilesDir(), "trip.mp4").getPath());
        firstRow(main, "Trip").findViewById(R.id.btn_more).performClick();
        idle();
        find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_remane).performClick();
        idle();
        View rename = find(main, RenameDialogFragment.class).requireView();
        for (String refused : new String[]{" ", "Beach"}) {
            ((EditText) rename.findViewById(R.id.et_input)).setText(refused);
            rename.findViewById(R.id.btn_done).performClick();
            idle();
            assertEquals(app.getString(R.string.rename_error), ((TextView) rename.findViewById(R.id.tv_error_tip)).getText().toString());
            assertTrue(find(main, RenameDialogFragment.class).isAdded());
        }
        assertEquals(View.VISIBLE, firstRow(main, "Trip").getVisibility());
        ((EditText) rename.findViewById(R.id.et_input)).setText("Holiday");
        rename.findViewById(R.id.btn_done).performClick();
        assertEquals(View.VISIBLE, firstRow(main, "Holiday").getVisibility());
    }

    private static void awaitPref(Context c, String key, int expected) throws InterruptedException {
        SharedPreferences sp = c.getSharedPreferences("record_para", 0);
        for (int i = 0; i < 100 && sp.getInt(key, -1) != expected; i++) Thread.sleep(20);
    }

    /** A record setting chosen once is what the next recording's controller starts with. */
    @Test
    public void settingsAreKeptForTheNextRecording() throws Exception {
        Context c = ApplicationProvider.getApplicationContext();
        RecordController first = new RecordController(c);
        first.setAudioSource(AudioSourceType.MIX);
        first.setDirection(2);
        first.incrementBargeCount();
        awaitPref(c, "audio_source", AudioSourceType.MIX.ordinal());
        awaitPref(c, "direction", 2);
        awaitPref(c, "barge_count", 1);
        c.getSharedPreferences("record_para", 0).edit().putInt("resolution", 2).putInt("bitrate", 7).putInt("fps", 6).commit();

        RecordController next = new RecordController(c);
        assertEquals(Integer.valueOf(AudioSourceType.MIX.ordinal()), next.statusHolder.audioSource.getValue());
        assertEquals(Integer.valueOf(2), next.contextHolder.direction.getValue());
        assertEquals(Integer.valueOf(1), next.bargeCounter.counter.getValue());
        assertEquals("1080P\u00b712M\u00b7120F", next.params.getSummary());
    }

    /** Only an audio capture failure (code 1) counts against the audio fix; other errors don't. */
    @Test
    public void onlyAudioFailuresAreCounted() {
        RecordController rc = new RecordController(ApplicationProvider.getApplicationContext());
        rc.handleAudioError(new RecordingException(null, 3));
        rc.handleAudioError(new IllegalStateException());
        assertEquals(0, rc.statusHolder.audioFailCount);
        rc.handleAudioError(new RecordingException(new IllegalStateException(), 1));
        assertEquals(1, rc.statusHolder.audioFailCount);
    }

    /** Going back to IDLE stops the timer and clears the shown time. */
    @Test
    public void idleResetsTheTimer() {
        RecordController rc = new RecordController(ApplicationProvider.getApplicationContext());
        rc.setState(RecordState.RECORDING, true);
        rc.timer.update(1_000_000L);
        rc.timer.update(3_500_000L);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(2L), rc.elapsedTime.getValue());
        assertEquals(RecordState.RECORDING, rc.stateLiveData.getValue());
        rc.setState(RecordState.IDLE, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(0L), rc.elapsedTime.getValue());
        assertEquals(0L, rc.timer.getElapsed());
    }

    /** The device's encoders, the permissions and the overlay granted, the privacy consent given, and the float menu
     *  service bound the way Android binds it for the main screen. */
    static org.robolectric.android.controller.ServiceController<FloatMenuService> recorderReady() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 3840, 2160))
                        .setColorFormats(new int[]{2130708361}).build()).build());
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder("audio/mp4a-latm", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        Intent bind = new Intent(app, FloatMenuService.class);
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = Robolectric.buildService(FloatMenuService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FloatMenuService.class), service.get().onBind(bind));
        ((App) app).getAppContext().setHasShowPrivacy(true);
        return service;
    }

    /** The main screen over the service that recorderReady bound. */
    private static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        idle();
        return main;
    }

    /** The record tab's Start with the capture consent given: the recording is on. */
    private static RecordController recording(MainActivity main) throws Exception {
        RecordController rc = recordWithConsent(main).recordContext;
        for (int i = 0; i < 100 && rc.state != RecordState.RECORDING; i++) idle();
        assertEquals(RecordState.RECORDING, rc.state);
        return rc;
    }

    /** The main screen's record button, then the consent screen it opens, answered with the capture consent; that screen. */
    static PermissionActivity recordWithConsent(MainActivity main) throws Exception {
        return recordWithConsent(main, Activity.RESULT_OK, ScreenCaptureHost.consent());
    }

    /** The same, with the consent screen's answer given. */
    static PermissionActivity recordWithConsent(MainActivity main, int answer, Intent data) {
        find(main, RecordFragment.class).getBinding().recordButton.performClick();
        idle();
        org.robolectric.android.controller.ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        PermissionActivity permission = screen.get();
        idle();
        screen.pause(); // under the system's consent dialog
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivityForResult().intent, answer, data);
        return permission;
    }

    /** A new user (the microphone not granted) taps record, then the permission screen's Allow: that screen, under the
     *  system request. */
    private static org.robolectric.android.controller.ActivityController<PermissionActivity> recordAskingForTheMicrophone() {
        recorderReady();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions("android.permission.RECORD_AUDIO");
        find(startMain(), RecordFragment.class).getBinding().recordButton.performClick();
        idle();
        org.robolectric.android.controller.ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return screen;
    }

    /** A new user's first recording with the default source (the microphone): the system request asks for it, and with
     *  what it asks granted and the capture consent given the recording starts. */
    @Test
    public void firstRecordingAsksForTheMicrophone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<PermissionActivity> screen = recordAskingForTheMicrophone();
        PermissionActivity permission = screen.get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(permission).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains("android.permission.RECORD_AUDIO"));
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
        screen.pause(); // under the system's consent dialog
        shadowOf(permission).receiveResult(shadowOf(permission).getNextStartedActivityForResult().intent, Activity.RESULT_OK, ScreenCaptureHost.consent());
        RecordController rc = permission.recordContext;
        for (int i = 0; i < 100 && rc.state != RecordState.RECORDING; i++) idle();
        assertEquals(RecordState.RECORDING, rc.state);
    }

    /** The permission screen recreated (e.g. rotated) under the system request: the request is not made a second time,
     *  and once the answer is in, the screen's own Allow goes on to the capture consent. */
    @Test
    public void recreatedUnderTheSystemRequestDoesNotAskAgain() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ActivityController<PermissionActivity> screen = recordAskingForTheMicrophone();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
        screen.recreate();
        idle();
        PermissionActivity again = screen.get();
        org.junit.Assert.assertNull(shadowOf(again).getLastRequestedPermission());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        again.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        MediaProjectionManager projection = (MediaProjectionManager) again.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        assertTrue(projection.createScreenCaptureIntent().filterEquals(shadowOf(again).getNextStartedActivityForResult().intent));
    }

    /** The capture consent refused (PermissionResultCallback): the recorder is back to IDLE, the float menu says why, the screen closes. */
    @Test
    public void refusedConsentGoesBackToIdle() {
        recorderReady();
        PermissionActivity permission = recordWithConsent(startMain(), Activity.RESULT_CANCELED, null);
        assertEquals(RecordState.IDLE, permission.recordContext.state);
        assertEquals(permission.getString(R.string.record_permission_denied), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(permission.isFinishing());
    }

    /** The float ball tapped through a recording: its menu offers Record and Screenshot while idle, Stop and Pause while
     *  recording, Stop and Resume while paused (Hide and Home always), and each button does its action. */
    @Test
    public void floatMenuFollowsTheRecording() throws Exception {
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = recorderReady();
        MainActivity main = mainScreen();
        FloatMenuController menu = service.get().getOperationMenu();
        FloatMenuTest.tap(service.get().getDurationWindow().view);
        idle();
        assertEquals("Screenshot Hide Home Record", menuButtons(menu));
        RecordController rc = recording(main);
        // the record tab's Start starts nothing while a recording runs (it left it in COUNTDOWNING, where Stop did nothing)
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FloatMenuTest.tap(find(main, RecordFragment.class).getBinding().startButton);
        idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(RecordState.RECORDING, rc.state);
        FloatMenuTest.tap(service.get().getDurationWindow().view);
        idle();
        assertEquals(View.VISIBLE, menu.rootView.getVisibility());
        assertEquals("Pause Stop Hide Home", menuButtons(menu));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS); // left alone, the open menu hides as it is, the ball comes back
        assertEquals(View.GONE, menu.rootView.getVisibility());
        FloatMenuTest.tap(service.get().getDurationWindow().view);
        idle();
        assertEquals("Pause Stop Hide Home", menuButtons(menu));
        menu.menuView.findViewById(R.id.btn_pause_record).performClick();
        idle();
        assertEquals(RecordState.PAUSING, rc.state);
        assertEquals("Resume Stop Hide Home", menuButtons(menu));
        menu.menuView.findViewById(R.id.btn_resume_record).performClick();
        idle();
        assertEquals(RecordState.RECORDING, rc.state);
        assertEquals("Pause Stop Hide Home", menuButtons(menu));
        menu.menuView.findViewById(R.id.btn_stop_record).performClick();
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) idle();
        assertEquals(RecordState.IDLE, rc.state);
        idle(); // the state reaches the menu's observer through the main thread
        assertEquals("Screenshot Hide Home Record", menuButtons(menu));
        // the menu's own Record: the menu folds, the ball comes back, and an opened menu hides by itself again
        ((View) menu.exitButton.getValue()).performClick();
        for (int i = 0; i < 100 && rc.state != RecordState.RECORDING; i++) idle();
        assertEquals(RecordState.RECORDING, rc.state);
        FloatMenuTest.tap(service.get().getDurationWindow().view);
        idle();
        assertEquals("Pause Stop Hide Home", menuButtons(menu));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.GONE, menu.rootView.getVisibility());
    }

    /** The labels of the float menu's buttons that show, top to bottom. */
    private static String menuButtons(FloatMenuController menu) {
        StringBuilder shown = new StringBuilder();
        android.view.ViewGroup buttons = (android.view.ViewGroup) menu.menuView;
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            if (button instanceof TextView && button.getVisibility() == View.VISIBLE) {
                shown.append(shown.length() == 0 ? "" : " ").append(((TextView) button).getText());
            }
        }
        return shown.toString();
    }

    /** Record button, consent, countdown, capture, pause, resume, stop: the mp4 is copied into the album (the recordings
     *  folder goes), listed in the saved list, and plays from the preview window and the list. */
    @Test
    public void recordingIsCapturedSavedAndListed() throws Exception {
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = recorderReady();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ImageEditTest.Companion.MediaRows.class, android.provider.MediaStore.AUTHORITY);
        org.robolectric.android.controller.ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = mainScreen.get();
        idle();
        find(main, RecordFragment.class).getBinding().recordButton.performClick();
        idle();
        org.robolectric.android.controller.ActivityController<PermissionActivity> permissionScreen = Robolectric.buildActivity(PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PermissionActivity permission = permissionScreen.get();
        idle();
        Intent consent = shadowOf(permission).getNextStartedActivityForResult().intent;
        permissionScreen.pause(); // under the system's consent dialog
        shadowOf(permission).receiveResult(consent, Activity.RESULT_OK, ScreenCaptureHost.consent());
        RecordController rc = permission.recordContext;
        for (int i = 0; i < 100 && rc.state != RecordState.RECORDING; i++) idle();
        assertEquals(RecordState.RECORDING, rc.state);
        MuxerRecorder recorder = service.get().getProjectionSession().getRecorder();
        deviceFrames(recorder);
        for (String action : new String[]{"pauseRecord", "resumeRecord"}) {
            service.withIntent(new Intent(app, FloatMenuService.class).setAction(action)).startCommand(0, 2);
            idle();
            assertEquals(action.startsWith("pause") ? RecordState.PAUSING : RecordState.RECORDING, rc.state);
        }
        deviceFrames(recorder);
        // the file the muxer finishes is an mp4 of 2 min 5 s, as the device's muxer writes it and its media reader tells
        // (Robolectric's muxer writes the bare samples)
        String recorded = recorder.muxer.outputPath;
        File written = new File(recorded + ".device");
        java.nio.file.Files.write(written.toPath(), mp4(125_000));
        java.nio.file.Files.move(written.toPath(), new File(recorded).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        MediaFormat track = MediaFormat.createVideoFormat("video/avc", 1280, 720);
        track.setLong(MediaFormat.KEY_DURATION, 125_000_000L);
        org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(recorded), track, new byte[8]);
        // The user goes home and stops from the notification: over other apps the finished recording shows its preview window.
        permissionScreen.stop();
        mainScreen.pause().stop();
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("stopRecord")).startCommand(0, 3);
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) idle();
        assertEquals(RecordState.IDLE, rc.state);
        FloatPreviewWindow preview = service.get().getOverlayWindow();
        // the saved recording's count and the window come from the save, which may end after the state is idle
        for (int i = 0; i < 100 && !preview.visible; i++) idle();
        assertTrue(preview.visible);
        assertEquals(125_000_000L, preview.durationMs);
        assertTrue(!new File(recorded).getParentFile().exists());
        // Play goes back through the main screen to the player, which gets ready on the album's copy.
        preview.getView().findViewById(R.id.iv_dialog_preview_play).performClick();
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals("view_preview_window_play", back.getAction());
        assertTrue(!preview.visible);
        Intent play = shadowOf(Robolectric.buildActivity(MainActivity.class, back).setup().get()).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/100", play.getStringExtra("file"));
        playsTo125s(play);
        // Closing it shows the hint and counts the close (the hint stops after two).
        preview.getView().findViewById(R.id.iv_dialog_preview_close).performClick();
        assertEquals(app.getString(R.string.record_finish_preview_close_count_content), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(1), rc.statusHolder.previewCloseCount.getValue());
        awaitPref(app, "preview_close_count", 1);
        // Edit comes back to the main screen too, which opens the import dialog before the editor.
        preview.getView().findViewById(R.id.tv_dialog_preview_edit).performClick();
        MainActivity editing = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        assertTrue(editing.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImportExportDialog));
        mainScreen.restart().resume();
        find(main, RecordFragment.class).getBinding().historyButton.performClick();
        View row = null;
        for (int i = 0; i < 50 && row == null; i++) {
            idle();
            RecyclerView list = find(main, MyRecordFragment.class).getBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            row = holder == null ? null : holder.itemView;
        }
        assertTrue(row != null);
        String size = ((TextView) row.findViewById(R.id.tv_size)).getText().toString();
        assertEquals("02:05", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        row.findViewById(R.id.btn_play).performClick();
        idle();
        Intent player = shadowOf(main).getNextStartedActivityForResult().intent;
        if (!player.hasExtra("file")) player = shadowOf(main).getNextStartedActivityForResult().intent; // after the editor the preview's edit opened
        assertEquals(play.getStringExtra("file"), player.getStringExtra("file"));
        File saved = new File(app.getCacheDir(), "100"); // the album row's file
        assertEquals(mp4(125_000).length, saved.length());
        assertEquals(android.text.format.Formatter.formatFileSize(app, saved.length()), size);
        playsTo125s(player);
    }

    /** The player screen the intent opens gets ready with the recording's 2 min 5 s on its seek bar. */
    private static void playsTo125s(Intent intent) {
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        androidx.media3.common.Player player = screen.playerHelper.player;
        for (int i = 0; i < 100 && player.getPlaybackState() != androidx.media3.common.Player.STATE_READY; i++) idle();
        assertEquals(androidx.media3.common.Player.STATE_READY, player.getPlaybackState());
        assertEquals(125_000L, player.getDuration());
        assertEquals(125, screen.playerHelper.binding.videoSeekbar.getMax());
    }

    /** An mp4 (ftyp, mdat, moov) with one H.263 video track of one sample lasting [ms]. */
    static byte[] mp4(int ms) throws java.io.IOException {
        byte[] sample = new byte[8];
        byte[] ftyp = box("ftyp", "isom".getBytes(), ints(0x200), "isommp41".getBytes());
        byte[] mdat = box("mdat", sample);
        byte[] matrix = ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);
        byte[] entry = box("s263", new byte[6], new byte[]{0, 1}, new byte[16], new byte[]{5, 0, 2, (byte) 0xd0},
                ints(0x480000, 0x480000, 0), new byte[]{0, 1}, new byte[32], new byte[]{0, 0x18, -1, -1}, box("d263", new byte[7]));
        byte[] stbl = box("stbl", box("stsd", ints(0, 1), entry), box("stts", ints(0, 1, 1, ms)), box("stsc", ints(0, 1, 1, 1, 1)),
                box("stsz", ints(0, sample.length, 1)), box("stco", ints(0, 1, ftyp.length + 8)));
        byte[] mdia = box("mdia", box("mdhd", ints(0, 0, 0, 1000, ms), new byte[]{0x55, (byte) 0xc4, 0, 0}),
                box("hdlr", ints(0, 0), "vide".getBytes(), new byte[13]), box("minf", stbl));
        byte[] trak = box("trak", box("tkhd", ints(3, 0, 0, 1, 0, ms, 0, 0, 0, 0), matrix, ints(1280 << 16, 720 << 16)), mdia);
        byte[] moov = box("moov", box("mvhd", ints(0, 0, 0, 1000, ms, 0x10000), new byte[]{1, 0}, new byte[10], matrix, new byte[24], ints(2)), trak);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(ftyp);
        out.write(mdat);
        out.write(moov);
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) throws java.io.IOException {
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        for (byte[] part : parts) body.write(part);
        return java.nio.ByteBuffer.allocate(8 + body.size()).putInt(8 + body.size()).put(type.getBytes()).put(body.toByteArray()).array();
    }

    private static byte[] ints(int... values) {
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.allocate(4 * values.length);
        for (int v : values) buffer.putInt(v);
        return buffer.array();
    }

    /** What the device does while recording and Robolectric doesn't: the screen's frames reach the encoder's input surface, the microphone's driver reports recorded audio. */
    private static void deviceFrames(MuxerRecorder recorder) {
        MediaEncoder video = recorder.getRecordHandler().getEncoder();
        android.media.AudioRecord mic = ((SingleAudioSource) recorder.audioCapture.audioSource).record;
        SegmentMuxer muxer = recorder.muxer;
        int videoSamples = muxer.videoSampleCount, audioSamples = muxer.audioSampleCount;
        for (int i = 0; i < 50 && (muxer.videoSampleCount == videoSamples || muxer.audioSampleCount == audioSamples); i++) {
            Integer index = video.getCallback().inputQueue.poll();
            if (index != null) {
                video.codec.getInputBuffer(index).put(new byte[]{0, 0, 0, 1, 0x65, (byte) i});
                video.codec.queueInputBuffer(index, 0, 6, System.nanoTime() / 1000, i == 0 ? android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            }
            micReports(mic);
            idle();
        }
        assertTrue("no new video and audio samples", muxer.videoSampleCount > videoSamples && muxer.audioSampleCount > audioSamples);
    }

    /** The microphone's driver: a periodic notification (3, NATIVE_EVENT_NEW_POS) that a buffer is recorded. */
    private static void micReports(android.media.AudioRecord mic) {
        org.robolectric.util.ReflectionHelpers.callStaticMethod(android.media.AudioRecord.class, "postEventFromNative",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Object.class, new java.lang.ref.WeakReference<>(mic)),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 3),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(Object.class, null));
    }

    /** Record, pause half a second, resume, stop (the notification's actions): the file's sound and picture are the same length
     *  within two frames, and the sound goes on after Resume. */
    @Test
    public void pauseIsLeftOutOfSoundAsOfPicture() throws Exception {
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = recorderReady();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = mainScreen();
        RecordController rc = recording(main);
        MuxerRecorder recorder = service.get().getProjectionSession().getRecorder();
        screenAndMic(recorder, 1000, true);
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("pauseRecord")).startCommand(0, 2);
        screenAndMic(recorder, 500, false); // the microphone is stopped, the screen goes on
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("resumeRecord")).startCommand(0, 3);
        int soundBeforeResume = recorder.muxer.audioSampleCount;
        screenAndMic(recorder, 1000, true);
        for (int written = -1; written != recorder.muxer.audioSampleCount + recorder.muxer.videoSampleCount; ) {
            written = recorder.muxer.audioSampleCount + recorder.muxer.videoSampleCount;
            idle();
        }
        assertTrue("no sound after Resume", recorder.muxer.audioSampleCount > soundBeforeResume);
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("stopRecord")).startCommand(0, 4);
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) idle();
        assertEquals(RecordState.IDLE, rc.state);
        // the last sound sample starts one buffer (1024 samples) before the sound ends; the last frame where the picture ends
        long sound = (Long) recorder.pendingTimestamps.get(recorder.audioTrackId) + 1024 * 1_000_000L / 44_100;
        long picture = (Long) recorder.pendingTimestamps.get(recorder.videoTrackId);
        assertTrue("sound " + sound + " us, picture " + picture + " us", Math.abs(sound - picture) <= 2 * 1_000_000L / 30);
    }

    /** The screen's first frame comes before the microphone's first buffer, so the muxer waits for the sound's track: once it
     *  starts, that frame (the key frame the picture begins with) is written too. */
    @Test
    public void firstFrameBeforeTheSoundIsWritten() throws Exception {
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = recorderReady();
        recording(mainScreen());
        MuxerRecorder recorder = service.get().getProjectionSession().getRecorder();
        MediaEncoder video = recorder.getRecordHandler().getEncoder();
        // as a device's encoder gives them: its configuration (which adds the track), then the key frame
        int[] flags = {android.media.MediaCodec.BUFFER_FLAG_CODEC_CONFIG, android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME};
        for (int frame = 0; frame < 2; frame++) {
            Integer index = null;
            for (int i = 0; i < 50 && (index = video.getCallback().inputQueue.poll()) == null; i++) idle();
            video.codec.getInputBuffer(index).put(new byte[]{0, 0, 0, 1, (byte) (frame == 0 ? 0x67 : 0x65), 0});
            video.codec.queueInputBuffer(index, 0, 6, System.nanoTime() / 1000, flags[frame]);
            idle();
        }
        assertTrue(!recorder.muxerStarted.get());
        android.media.AudioRecord mic = ((SingleAudioSource) recorder.audioCapture.audioSource).record;
        for (int i = 0; i < 50 && (recorder.muxer.audioSampleCount == 0 || recorder.muxer.videoSampleCount == 0); i++) {
            micReports(mic);
            idle();
        }
        assertEquals(1, recorder.muxer.videoSampleCount);
    }

    /** The record tab's time while a recording started from its button runs: hours, minutes and seconds. */
    @Test
    public void recordTabShowsTheRecordingTime() throws Exception {
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = recorderReady();
        MainActivity main = mainScreen();
        RecordController rc = recording(main);
        screenAndMic(service.get().getProjectionSession().getRecorder(), 1500, true);
        idle();
        long seconds = rc.elapsedTime.getValue();
        assertTrue("recorded " + seconds + " s", seconds >= 1);
        assertEquals(String.format("00:00:%02d", seconds), find(main, RecordFragment.class).getBinding().durationText.getText().toString());
    }

    /** The device for about ms milliseconds (up to the end of a whole buffer of sound): the screen's frames reach the encoder's
     *  input surface at about 30 a second, stamped with the time, and while it records the microphone's driver reports each
     *  buffer of 1024 samples (44.1 kHz mono 16 bit) once recorded; the last frame and buffer come at the end. */
    private static void screenAndMic(MuxerRecorder recorder, long ms, boolean mic) throws InterruptedException {
        MediaEncoder video = recorder.getRecordHandler().getEncoder();
        android.media.AudioRecord record = ((SingleAudioSource) recorder.audioCapture.audioSource).record;
        Looper audio = recorder.audioCapture.recordHandler.getLooper();
        long buffers = (ms * 88_200 / 1000 + 2047) / 2048, endUs = buffers * 2048 * 1_000_000 / 88_200;
        long start = System.nanoTime();
        for (long recorded = 0, elapsedUs = 0; ; elapsedUs = (System.nanoTime() - start) / 1000) {
            Integer index = video.getCallback().inputQueue.poll();
            if (index != null) {
                video.codec.getInputBuffer(index).put(new byte[]{0, 0, 0, 1, 0x65, 0});
                video.codec.queueInputBuffer(index, 0, 6, System.nanoTime() / 1000, recorder.muxer.videoSampleCount == 0 ? android.media.MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            }
            for (; mic && recorded < buffers * 2048 && (recorded + 2048) * 1_000_000 / 88_200 <= elapsedUs; recorded += 2048) {
                micReports(record);
                shadowOf(audio).idle(); // Robolectric's codec has one input buffer: the encoder takes each buffer before the next comes
            }
            if (elapsedUs >= endUs) {
                return;
            }
            ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
            Thread.sleep(Math.max(0, Math.min(30, (endUs - (System.nanoTime() - start) / 1000) / 1000)));
        }
    }

    /** Settings page, record parameters row: the frame rate chosen is kept; 1080P for an unpaid user opens the plans page instead. */
    @Test
    public void parameterSheetKeepsFrameRateAndUpsellsResolution() throws Exception {
        MainActivity main = startMain();
        find(main, RecordFragment.class).getBinding().settingsButton.performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.binding.layoutRecord.performClick();
        idle();
        View sheet = find(settings, RecordParameterDialog.class).requireView();
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        tapSlider(sheet.findViewById(R.id.slider_framerate), 2);
        awaitPref(settings, "fps", 2);
        assertEquals(2, settings.getSharedPreferences("record_para", 0).getInt("fps", -1));
        assertEquals(Integer.valueOf(2), ((androidx.lifecycle.LiveData<?>) controller().params.fps).getValue());
        tapSlider(sheet.findViewById(R.id.slider_resolution), 2);
        Intent vip = shadowOf(settings).getNextStartedActivity();
        assertEquals(com.rallevex.recgo.vip.VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("\u5f55\u5c4f\u6e05\u6670\u5ea6", vip.getStringExtra("fromType"));
        assertEquals(Integer.valueOf(1), ((androidx.lifecycle.LiveData<?>) controller().params.resolution).getValue());
    }

    private static void tapSlider(com.google.android.material.slider.RangeSlider slider, float value) {
        float x = slider.getTrackSidePadding() + (value - slider.getValueFrom()) / (slider.getValueTo() - slider.getValueFrom()) * slider.getTrackWidth();
        float y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }
}
