/*
 * Checks two things about the recording settings. First, choices made through the settings page's
 * sheets and dialogs are written to the "record_para" preferences and read back by a fresh
 * RecordController. Second, a capture started with chosen values configures the video encoder from
 * them and ends itself when its timer runs out. Both tests share the controller returned by
 * RecordingTest.controller(), so values set on it carry into the capture that MainActivity starts.
 * The second test registers a fake AVC encoder and binds FloatMenuService by hand before the
 * activity starts, because recording needs both to be in place.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.View;
import android.widget.RadioGroup;

import androidx.lifecycle.MutableLiveData;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/** Record settings: bitrate, orientation and timer are kept, and the next capture uses them. */
@RunWith(RobolectricTestRunner.class)
public class RecordSettingsTest {

    /**
     * Polls the "record_para" preferences up to 100 times, 20 ms apart (about 2 s), until the key
     * holds the expected value, then asserts it; -1 stands for a missing key, because the write
     * may land after the click that caused it has returned.
     */
    private static void awaitPref(Context c, String key, int expected) throws InterruptedException {
        for (int i = 0; i < 100 && c.getSharedPreferences("record_para", 0).getInt(key, -1) != expected; i++) Thread.sleep(20);
        assertEquals(expected, c.getSharedPreferences("record_para", 0).getInt(key, -1));
    }

    /** Settings page: the parameter sheet's bitrate slider, the direction dialog and (for a paid user) the timer dialog keep the choice. */
    @Test
    public void bitrateOrientationAndTimerAreKept() throws Exception {
        // The settings button starts SettingsActivity with an intent, and the test builds that
        // activity from the same intent so it sees the same extras.
        MainActivity main = VipTest.startMain();
        RecordingTest.find(main, RecordFragment.class).getBinding().settingsButton.performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.binding.layoutRecord.performClick();
        RecordingTest.idle();
        View sheet = RecordingTest.find(settings, RecordParameterDialog.class).requireView();
        // The sheet is measured and laid out at 1080 px wide so the slider gets a real track
        // width; without layout the track width is 0 and every touch lands on the first step.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        com.google.android.material.slider.RangeSlider slider = sheet.findViewById(R.id.slider_bitrate);
        // 7f / 7f is 1, so x falls at the track's right end: padding + trackWidth, which the test
        // expects to select bitrate step 7.
        float x = slider.getTrackSidePadding() + 7f / 7f * slider.getTrackWidth(), y = slider.getHeight() / 2f;
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Step 7 is the value later shown as 12M in the summary and passed to the encoder as 12
        // 000 000 in the second test.
        awaitPref(settings, "bitrate", 7);

        // The direction dialog stores 1 when its landscape radio button is checked.
        settings.binding.layoutScreen.performClick();
        RecordingTest.idle();
        ((RadioGroup) RecordingTest.find(settings, DirectionDialog.class).requireView().findViewById(R.id.group)).check(R.id.rb_landscape);
        awaitPref(settings, "direction", 1);

        // A purchase of the yearly plan is reported to BillingHelper so the user counts as paid
        // and the More row opens the timer dialog.
        BillingHelper.INSTANCE.onPurchasesUpdated(VipTest.FakeStore.ok(), new java.util.ArrayList<>(Collections.singletonList(VipTest.FakeStore.paid("com.recgo.year.sale"))));
        try {
            settings.binding.layoutMore.performClick();
            RecordingTest.idle();
            View timer = RecordingTest.find(settings, RecordTimerDialog.class).requireView();
            ((NumberPicker) timer.findViewById(R.id.np_min)).setValue(2);
            timer.findViewById(R.id.btn_record).performClick();
        } finally {
            // The purchase is always withdrawn, even if the dialog is missing, so later tests
            // start as an unpaid user.
            VipTest.FakeStore.undo(BillingHelper.INSTANCE.getBillingClient(), "com.recgo.year.sale");
        }
        // The picker's minute value of 2 reaches the shared controller's scheduled duration when
        // btn_record is clicked.
        assertEquals(Long.valueOf(2L), RecordingTest.controller().scheduledDuration.getValue());
        RecordingTest.idle();
        assertEquals("720P\u00b712M\u00b725F", RecordingTest.controller().params.getSummary());
        // A new controller on the settings context reads only the stored preferences, which proves
        // that bitrate 7 and direction 1 were saved and not just held in memory.
        RecordController next = new RecordController(settings);
        assertEquals(Integer.valueOf(7), ((MutableLiveData<?>) next.params.bitrate).getValue());
        assertEquals(Integer.valueOf(1), next.contextHolder.direction.getValue());
    }

    /** The next capture's video encoder is set up with the chosen frame rate and bitrate, and the timer (1 minute) stops the recording by itself. */
    @Test
    public void nextCaptureUsesTheChoiceAndStopsAtTheTimer() throws Exception {
        // a device encoder up to 2160p and 20 Mbps (the builder leaves the bitrate range at its default)
        android.media.MediaCodecInfo info = MediaCodecInfoBuilder.newBuilder().setName("c2.test.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setIsEncoder(true)
                        .setMediaFormat(MediaFormat.createVideoFormat("video/avc", 3840, 2160))
                        .setColorFormats(new int[]{2130708361}).build()).build();
        // The bitrate range is set through reflection; on platforms where VideoCapabilities keeps
        // its fields in an mImpl object, that object is used, otherwise the capabilities object
        // itself.
        Object caps = info.getCapabilitiesForType("video/avc").getVideoCapabilities();
        try { caps = ReflectionHelpers.getField(caps, "mImpl"); } catch (RuntimeException noImpl) { }
        // Without this range, a request for 12 Mbps could fall outside what the encoder reports as
        // supported.
        ReflectionHelpers.setField(caps, "mBitrateRange", android.util.Range.create(1, 20_000_000));
        ShadowMediaCodecList.addCodec(info);
        // The fake encoder copies each input buffer to its output unchanged, with 64 KiB buffers
        // on both sides.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in)));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO", "android.permission.POST_NOTIFICATIONS");
        ShadowSettings.setCanDrawOverlays(true);
        RecordController rc = RecordingTest.controller();
        // what the sheet and the direction, audio source and timer dialogs store: 24 fps, 12 Mbps, landscape, no sound, stop after 1 minute
        ((MutableLiveData<Object>) rc.params.fps).setValue(0);
        ((MutableLiveData<Object>) rc.params.bitrate).setValue(7);
        rc.setDirection(1);
        rc.setAudioSource(AudioSourceType.NONE);
        rc.scheduledDuration.setValue(1L);
        Intent bind = new Intent(app, FloatMenuService.class);
        ServiceController<FloatMenuService> service = Robolectric.buildService(FloatMenuService.class, bind).create();
        // bindService on this intent now returns this service instance's binder, so the activity
        // talks to the same FloatMenuService that the test inspects.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, FloatMenuService.class), service.get().onBind(bind));
        ((App) app).getAppContext().setHasShowPrivacy(true);
        // The privacy flag set just above keeps the privacy prompt from blocking the start of
        // recording.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecordingTest.idle();
        RecordingTest.recordWithConsent(main);
        // Recording starts asynchronously; the main looper is idled up to 100 times before the
        // state is checked.
        for (int i = 0; i < 100 && rc.state != RecordState.RECORDING; i++) RecordingTest.idle();
        assertEquals(RecordState.RECORDING, rc.state);

        MediaEncoder video = service.get().getProjectionSession().getRecorder().getRecordHandler().getEncoder();
        MediaFormat format = video.codec.getInputFormat();
        // fps step 0 yields 24 frames per second and bitrate step 7 yields 12 000 000 bits per
        // second; landscape makes the width larger than the height.
        assertEquals(24, format.getInteger(MediaFormat.KEY_FRAME_RATE));
        assertEquals(12_000_000, format.getInteger(MediaFormat.KEY_BIT_RATE));
        assertTrue(format.getInteger(MediaFormat.KEY_WIDTH) > format.getInteger(MediaFormat.KEY_HEIGHT));

        // the screen's frames: up to 30 s in the recording goes on; the frame 61 s in is past the timer
        long[] times = {1_000_000L, 2_000_000L, 31_000_000L, 62_000_000L};
        // Timestamps are in microseconds. After the first frame at 1 s, the frames at 2 s and 31 s
        // are within the 1-minute timer; the frame at 62 s is 61 s after the first and ends the
        // recording.
        for (int frame = 0; frame < times.length; frame++) {
            assertEquals(RecordState.RECORDING, rc.state);
            Integer index = null;
            // An input buffer index appears only after the encoder's callback has run, so the
            // queue is polled up to 50 times, idling between empty polls.
            for (int i = 0; i < 50 && index == null; i++) {
                index = video.getCallback().inputQueue.poll();
                if (index == null) RecordingTest.idle();
            }
            // Each frame gets six bytes whose last byte is the frame number, so every buffer
            // differs; only the first is flagged as a key frame.
            video.codec.getInputBuffer(index).put(new byte[]{0, 0, 0, 1, 0x65, (byte) frame});
            video.codec.queueInputBuffer(index, 0, 6, times[frame], frame == 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            RecordingTest.idle();
        }
        // Stopping on the timer finishes asynchronously, so the looper is idled up to 100 times
        // until the state is IDLE.
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) RecordingTest.idle();
        assertEquals(RecordState.IDLE, rc.state);
    }
}
