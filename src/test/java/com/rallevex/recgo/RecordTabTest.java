/*
 * Drives each button and switch of the record tab in a started MainActivity and checks the result:
 * intents started, dialogs and sheets added to the tab's child fragment manager, float windows
 * shown or hidden on FloatMenuService, and values written to the "record_para" preferences. Tests
 * that touch billing swap a VipTest.FakeStore into BillingHelper's shared singleton and restore
 * the client and the SKU list in finally, so later tests see the usual store. Buttons tapped twice
 * have their click_trigger_key tag cleared between taps so the second tap is handled like the
 * first. The private helpers at the end locate child fragments, read the next started intent, save
 * a recording row and simulate a stop from the tab.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.setting.UserSwitch;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.vip.VipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

/**
 * The record tab's buttons (RecordPanelAction, RecordFragmentAction, RecordMenuClickHandler); its help and VIP
 * buttons: SettingsPagesTest, VipTest; its camera button: FloatCameraTest.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

    @Test
    public void shareButtonOpensTheShareChooser() {
        // The share button launches a chooser whose wrapped intent is a plain ACTION_SEND.
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);

        record.getBinding().shareButton.performClick();
        Intent share = next(main);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Brush: the brush ball goes on the overlay and the button turns red, kept for the next start; a second tap takes it off. */
    @Test
    public void brushButtonTogglesTheBrushOverlay() throws Exception {
        // overlayTab grants the overlay permission first, so the brush ball can be added to the
        // overlay.
        RecordFragment record = overlayTab();
        FloatMenuService service = record.getFloatMenuService();

        record.getBinding().paintbrushButton.performClick();
        VipTest.idle();
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.showPaintbrush.getValue());
        assertEquals(View.VISIBLE, service.getPaintbrushWindow().ball.floatView.view.getVisibility());
        // The button's tint switches to default_red while the brush is on.
        assertEquals(record.requireContext().getColor(R.color.default_red), record.getBinding().paintbrushButton.getBackgroundTintList().getDefaultColor());
        android.content.SharedPreferences saved = record.requireContext().getSharedPreferences("record_para", 0);
        // The enabled flag is written to preferences asynchronously, so it is polled for about 2 s
        // before being asserted.
        for (int i = 0; i < 100 && !saved.getBoolean("record_paintbrush_float_ball_enable", false); i++) Thread.sleep(20);
        assertTrue(saved.getBoolean("record_paintbrush_float_ball_enable", false));

        // Clearing the click_trigger_key tag makes the second tap count as a fresh click, not a
        // repeat of the first.
        record.getBinding().paintbrushButton.setTag(R.id.click_trigger_key, null);
        record.getBinding().paintbrushButton.performClick();
        VipTest.idle();
        assertEquals(Boolean.FALSE, service.recordContext.statusHolder.showPaintbrush.getValue());
        assertEquals(View.GONE, service.getPaintbrushWindow().ball.floatView.view.getVisibility());
    }

    /** Screenshot: the screenshot ball goes on the overlay and the button turns red (RecordPanelAction 1 and 21); a second tap takes it off. */
    @Test
    public void screenshotButtonTogglesTheScreenshotBall() {
        RecordFragment record = overlayTab();
        FloatMenuService service = record.getFloatMenuService();

        // Same flow as the brush: the status holder's flag, the window's visibility and the button
        // tint must all change together.
        record.getBinding().screenshotButton.performClick();
        VipTest.idle();
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.showScreenshotBall.getValue());
        assertEquals(View.VISIBLE, service.getScreenshotWindow().floatView.view.getVisibility());
        assertEquals(record.requireContext().getColor(R.color.default_red), record.getBinding().screenshotButton.getBackgroundTintList().getDefaultColor());

        // The tag is cleared again so the second tap takes the ball off instead of being ignored.
        record.getBinding().screenshotButton.setTag(R.id.click_trigger_key, null);
        record.getBinding().screenshotButton.performClick();
        VipTest.idle();
        assertEquals(Boolean.FALSE, service.recordContext.statusHolder.showScreenshotBall.getValue());
        assertEquals(View.GONE, service.getScreenshotWindow().floatView.view.getVisibility());
    }

    /** Float window switch: the ball dropped on the delete zone turns the float window off; the switch shows it again (with the overlay permission). */
    @Test
    public void floatWindowSwitchShowsTheFloatMenuAgain() {
        RecordFragment record = overlayTab();
        FloatMenuService service = record.getFloatMenuService();
        // The duration window is the float ball; it must already be on screen before it can be
        // dragged.
        View ball = service.getDurationWindow().view;
        assertTrue(ball.isShown());
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A move of 100 px starts the drag before the ball is moved to its target.
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_MOVE, 100, 100, 0));
        android.view.WindowManager.LayoutParams zone = (android.view.WindowManager.LayoutParams) ((FloatRecordView) service.getFloatWindowLazy().getValue()).paramsHolder.getValue();
        // The float record view's layout params give the delete zone's position. Moving by the
        // zone position minus the ball's start position places the ball on the zone; releasing it
        // there hides the float window and unchecks the switch.
        int dx = zone.x - service.getDurationWindow().startX, dy = zone.y - service.getDurationWindow().startY;
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_MOVE, dx, dy, 0));
        ball.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, dx, dy, 0));
        VipTest.idle();
        assertEquals(View.GONE, ball.getVisibility());
        UserSwitch floatSwitch = record.getBinding().floatWindowSwitch;
        assertFalse(floatSwitch.isChecked());

        touch(floatSwitch);
        // Tapping the switch with the permission granted turns the float window back on and shows
        // the ball.
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.showFloatWindow.getValue());
        assertEquals(View.VISIBLE, service.getDurationWindow().view.getVisibility());

        touch(floatSwitch);
        assertEquals(Boolean.FALSE, service.recordContext.statusHolder.showFloatWindow.getValue());
        assertEquals(View.GONE, service.getDurationWindow().view.getVisibility());
    }

    /** Without the overlay permission the switch asks for it; closed without it, the switch and the setting go back off. */
    @Test
    public void floatWindowSwitchWithoutOverlayPermissionGoesBackOff() {
        // The overlay permission is withdrawn before the tab starts, so the switch has to ask for
        // it.
        ShadowSettings.setCanDrawOverlays(false);
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);
        ((FloatMenuService) main.floatMenuService).hideFloatWindow(true);
        VipTest.idle();

        touch(record.getBinding().floatWindowSwitch);
        OverlayPermissionFragment ask = (OverlayPermissionFragment) child(record, OverlayPermissionFragment.class);
        // Choosing "later" closes the request without the permission; the switch and the stored
        // setting must both go back to off.
        FloatMenuTest.tap(ask.requireView().findViewById(R.id.btn_later));
        VipTest.idle();
        assertFalse(record.getBinding().floatWindowSwitch.isChecked());
        assertEquals(Boolean.FALSE, record.recordContext.statusHolder.showFloatWindow.getValue());
    }

    /** Parameters: an unpaid user who slides to a premium resolution is offered HD recording with the plan's free trial; its button buys the plan from the store. */
    @Test
    public void premiumResolutionOffersTheHdRecordingTrial() throws Exception {
        MainActivity main = VipTest.startMain();
        // Parameter type 2 is the setting under which this test expects a premium resolution to
        // open the HD-recording trial dialog.
        AppContainer.from(main).adParameters.setVipRecordParameterType(2);
        com.android.billingclient.api.BillingClient before = BillingHelper.INSTANCE.getBillingClient();
        VipTest.FakeStore store = new VipTest.FakeStore();
        // The fake store counts launched purchase flows in store.flows; the previous client is
        // kept so finally can restore it.
        BillingHelper.INSTANCE.setBillingClient(store);
        // A yearly plan with a free-trial period is published, which the trial dialog needs before
        // it can offer the plan.
        BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.singletonList(VipTest.sku("com.recgo.year", "P3D")));
        try {
            RecordFragment record = VipTest.recordTab(main);
            record.getBinding().paramButton.performClick();
            VipTest.idle();
            View sheet = ((RecordParameterDialog) child(record, RecordParameterDialog.class)).requireView();
            // The sheet is measured and laid out so the resolution slider has a real track width
            // to touch.
            sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
            com.google.android.material.slider.RangeSlider slider = sheet.findViewById(R.id.slider_resolution);
            // the sheet offers it at most every 200 ms from its start
            Thread.sleep(250);
            // x is the right end of the track, the highest resolution, which an unpaid user is not
            // allowed to choose.
            float x = slider.getTrackSidePadding() + slider.getTrackWidth(), y = slider.getHeight() / 2f;
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
            VipTest.idle();
            VipTrialDialogFragment trial = (VipTrialDialogFragment) child(record, VipTrialDialogFragment.class);
            assertEquals(R.layout.dialog_vip_record_parameter_tip, trial.layoutId);
            assertEquals(main.getString(R.string.vip_record_parameter_tip),
                    ((android.widget.TextView) trial.requireView().findViewById(R.id.tv_title)).getText().toString());
            // btn_done starts one purchase flow; the fake store completes no purchase, so the user
            // stays unpaid.
            trial.requireView().findViewById(R.id.btn_done).performClick();
            VipTest.idle();
            assertEquals(1, store.flows);
            // The VIP page records where its popup came from; this source string is the one the
            // trial dialog must set.
            assertEquals("\u89e3\u9501\u9ad8\u6e05\u5f55\u5236\u5f39\u7a97", VipActivity.retainPopupSource);
            assertFalse(BillingHelper.isVip());
        } finally {
            // The shared billing client and SKU list are restored even on failure, so later tests
            // are unaffected.
            BillingHelper.INSTANCE.setBillingClient(before);
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.emptyList());
        }
    }

    /** Camera without its permission: the permission page asks for the camera (type 8) instead of showing the bubble. */
    @Test
    public void cameraButtonWithoutCameraPermissionAsksForIt() {
        // Camera permission is not granted here, so the button goes to PermissionActivity instead
        // of showing the camera bubble.
        RecordFragment record = overlayTab();
        record.getBinding().cameraButton.performClick();
        Intent page = next((MainActivity) record.requireActivity());
        assertEquals(PermissionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(8, page.getIntExtra("permission", -1));
        // The camera must stay disabled until the permission is given.
        assertEquals(Boolean.FALSE, record.recordContext.statusHolder.cameraEnabled.getValue());
    }

    /** The storage line shows used/total; storage, direction and timer buttons open their sheets. */
    @Test
    public void storageDirectionAndTimerButtonsOpenTheirSheets() {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);
        // The storage line reads as used/total, so it must contain a slash.
        assertTrue(record.getBinding().tvStorage.getText().toString().contains("/"));
        record.getBinding().btnStorage.performClick();
        record.getBinding().directionButton.performClick();
        record.getBinding().timerButton.performClick();
        VipTest.idle();
        // The storage sheet is added to the parent fragment manager, not to the tab's children, so
        // it is searched there; the other two sheets use child().
        assertTrue(record.getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StorageDialog));
        child(record, DirectionDialog.class);
        child(record, RecordTimerDialog.class);
    }

    /** Segment opens the segment settings sheet (InjectableFragment with record_dialog_segment). */
    @Test
    public void segmentButtonOpensTheSegmentSettings() {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);

        // The segment sheet is an InjectableFragment; switch_segment is present only in its
        // segment layout.
        record.getBinding().segmentButton.performClick();
        VipTest.idle();
        InjectableFragment sheet = (InjectableFragment) child(record, InjectableFragment.class);
        assertTrue(sheet.getDialog().isShowing());
        assertNotNull(sheet.requireView().findViewById(R.id.switch_segment));
    }

    /** A time limit longer than an int closes the segment sheet as the largest limit, saved for the next start. */
    @Test
    public void segmentSheetSavesALimitLongerThanAnInt() throws Exception {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);

        record.getBinding().segmentButton.performClick();
        VipTest.idle();
        InjectableFragment sheet = (InjectableFragment) child(record, InjectableFragment.class);
        ((android.widget.EditText) sheet.requireView().findViewById(R.id.et_value)).setText("99999999999");
        sheet.requireView().findViewById(R.id.btn_close).performClick();
        VipTest.idle();
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), record.recordContext.segmentSettings.byTime.getValue());
        android.content.SharedPreferences saved = record.requireContext().getSharedPreferences("record_para", 0);
        // The preference is written off the main thread; 0 stands for not yet written, so it is
        // polled for about 2 s.
        for (int i = 0; i < 100 && saved.getInt("segment_by_time", 0) == 0; i++) Thread.sleep(20);
        assertEquals(Integer.MAX_VALUE, saved.getInt("segment_by_time", 0));
    }

    /** The toolbar's More button (the ic_setting icon) opens the settings page, as the settings button does. */
    @Test
    public void moreButtonOpensTheSettingsPage() {
        MainActivity main = VipTest.startMain();
        View more = VipTest.recordTab(main).getBinding().moreButton;
        assertTrue(more.isShown());
        // The More button starts SettingsActivity; building it from that intent proves the intent
        // resolves to a working settings page.
        more.performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next(main)).setup().get();
        assertFalse(settings.isFinishing());
        assertTrue(settings.binding.layoutRecord.isShown());
    }

    /** Start opens the recording's permission page (type 0: storage and microphone, then the capture consent). */
    @Test
    public void startButtonOpensThePermissionPage() {
        MainActivity main = VipTest.startMain();
        // Type 0 is the permission page for recording, which is opened before anything is
        // captured.
        VipTest.recordTab(main).getBinding().startButton.performClick();
        Intent page = next(main);
        assertEquals(PermissionActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(0, page.getIntExtra("permission", -1));
    }

    /** A stop pressed on the tab and ended within 3 s asks for the review (ShareStopRecordCoroutine): the custom review dialog shows. */
    @Test
    public void stopFromTheTabAsksForTheReview() {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);
        AdParameters parameters = AppContainer.from(main).adParameters;
        // An interval of 1 with review type CustomReviewDialog1 makes a single stop enough to show
        // the custom review dialog.
        parameters.setCommentIntervalStopRecord(1);
        parameters.setCommentReviewType(CommentDialogType.CustomReviewDialog1.ordinal());
        // The recording state is set directly, with no real capture, so the button switches to its
        // stop label.
        record.recordContext.setState(RecordState.RECORDING, false);
        VipTest.idle();
        assertEquals(main.getString(R.string.stop_record), record.getBinding().recordButton.getText().toString());

        record.getBinding().recordButton.performClick();
        // the recorder ends (the service's stop of a recording it does not hold here)
        record.recordContext.setState(RecordState.IDLE, false);
        VipTest.idle();
        assertEquals(main.getString(R.string.start_record), record.getBinding().recordButton.getText().toString());
        // The review dialog is added to the activity's fragment manager, not to the tab's.
        Fragment review = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomReviewDialog).findFirst().orElse(null);
        assertNotNull("no review dialog", review);
    }

    /** A stop from the tab with the review off: the VIP page opens (not the stop-record ad) once the saved recordings reach the parameters' count; with content type 2 the free-trial dialog instead, whose Close buys nothing. */
    @Test
    public void stopFromTheTabOffersVipOnceEnoughRecordingsAreSaved() throws Exception {
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);
        AdParameters parameters = AppContainer.from(main).adParameters;
        // Content type 1 opens the VIP page, and a count of 2 means the offer waits until two
        // recordings are saved.
        parameters.setVipIntervalRecordFileNumContentType(1);
        parameters.setVipIntervalRecordFileNum(2);
        BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.singletonList(VipTest.sku("com.recgo.year", "")));
        com.android.billingclient.api.BillingClient before = BillingHelper.INSTANCE.getBillingClient();
        // The fake store is installed only in the third part of the test, so that part can count
        // purchase flows from the trial dialog.
        VipTest.FakeStore store = new VipTest.FakeStore();
        try {
            // With one saved recording, the count of 2 is not reached, so no started activity may
            // be the VIP page; the loop drains every start.
            saveRecording();
            stopFromTab(record);
            for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
                assertFalse(VipActivity.class.getName().equals(started.getComponent().getClassName()));
            }
            // A second row reaches the count of 2, so this stop opens the VIP page with its
            // fromType extra.
            saveRecording();
            stopFromTab(record);
            Intent vip = next(main);
            assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
            assertEquals("\u6d3b\u8dc3\u4f7f\u7528", vip.getStringExtra("fromType"));

            // Content type 2 and a free-trial plan: the next stop offers the trial dialog, whose Close buys nothing.
            parameters.setVipIntervalRecordFileNumContentType(2);
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.singletonList(VipTest.sku("com.recgo.year", "P3D")));
            BillingHelper.INSTANCE.setBillingClient(store);
            stopFromTab(record);
            VipTrialDialogFragment trial = (VipTrialDialogFragment) child(record, VipTrialDialogFragment.class);
            View close = trial.requireView().findViewById(R.id.btn_close);
            assertTrue(close.isShown());
            close.performClick();
            VipTest.idle();
            // Close starts no purchase flow and removes the dialog.
            assertEquals(0, store.flows);
            assertFalse(trial.isAdded());
        } finally {
            // The shared billing client and SKU list are always restored, so later tests see the
            // usual store.
            BillingHelper.INSTANCE.setBillingClient(before);
            BillingHelper.INSTANCE.getSkuDetailsLiveData().setValue(java.util.Collections.emptyList());
        }
    }

    /**
     * Inserts one saved recording row through the record DAO's insert adapter on its own thread.
     * The thread is joined, so the row exists before the next stop counts recordings.
     */
    private static void saveRecording() throws InterruptedException {
        Thread insert = new Thread(() -> ((ProjectRecordInsertAdapter) RecordListTest.db().recordDao().webView).insertAndReturnId(
                new RecordEntity(0, "/sdcard/Movies/a.mp4", "Trip", 1280, 720, 2048L, 1000L, 5_000_000L, 0, true, false, 0L)));
        insert.start();
        insert.join();
    }

    /** A recording stopped from the tab within 3 s; the saved recordings are counted off the main thread. */
    private static void stopFromTab(RecordFragment record) {
        // The state goes to RECORDING, the button is clicked as a fresh click, and the state goes
        // back to IDLE right away, all within the 3-s window.
        record.recordContext.setState(RecordState.RECORDING, false);
        VipTest.idle();
        record.getBinding().recordButton.setTag(R.id.click_trigger_key, null);
        record.getBinding().recordButton.performClick();
        record.recordContext.setState(RecordState.IDLE, false);
        // The looper is idled three times so work posted from the counting step is also run before
        // the test checks for the VIP page or dialog.
        for (int i = 0; i < 3; i++) VipTest.idle();
    }

    /** The record tab of a started app that may draw over other apps. */
    private static RecordFragment overlayTab() {
        // The overlay permission is set before MainActivity starts, so float windows can be added
        // during startup.
        ShadowSettings.setCanDrawOverlays(true);
        return VipTest.recordTab(VipTest.startMain());
    }

    /**
     * Taps the switch as a user would, through FloatMenuTest.tap, then idles the main looper so
     * listeners and LiveData observers have run.
     */
    static void touch(UserSwitch s) {
        FloatMenuTest.tap(s);
        VipTest.idle();
    }

    /**
     * Returns the first child fragment of host that is an instance of type and fails with an
     * AssertionError naming the type if there is none; only direct children are searched.
     */
    private static Fragment child(Fragment host, Class<?> type) {
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Idles first so pending activity starts are recorded, then returns the next started intent
     * and fails if nothing was started.
     */
    private static Intent next(MainActivity main) {
        VipTest.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }
}
