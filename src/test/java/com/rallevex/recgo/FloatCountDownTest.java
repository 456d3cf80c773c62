/*
 * Checks that the overlay countdown runs before every recording start in three cases. These are
 * the first start after screen-capture consent, a restart with the consent kept, and a start after
 * the low-memory warning is accepted on the permission page. Setup reuses RecordingTest's helpers
 * for a ready recorder and for the consent flow. Between starts the service is stopped with a
 * stopRecord start command, and the test waits for IDLE. countedUntilRecording samples the
 * overlay's number every 100 ms of looper time and collects each distinct digit it shows.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatCountDownTest {

    /** The record button with the default 3 s: after the consent the overlay counts 3, 2, 1 before the recording starts;
     *  stopped and started again with the consent kept (no consent screen), it counts down again first; so does a start
     *  low on memory once the permission page's warning is accepted, and the page closes. */
    @Test
    public void countdownRunsBeforeEveryRecording() throws Exception {
        // the number's fade runs on the display's frames, which do not move the clock as they do in Robolectric by default
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The controller of the prepared service; the later stop commands go through it.
        ServiceController<FloatMenuService> service = RecordingTest.recorderReady();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The record tab lives in MainActivity; its record button drives the second and third
        // starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecordingTest.idle();
        // The first start goes through the consent, and the count is sampled from there.
        RecordController rc = RecordingTest.recordWithConsent(main).recordContext;
        assertEquals("321", countedUntilRecording(rc));

        // Start ids 3 and 4 follow the earlier commands; each stop is a fresh start command on the
        // same controller.
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("stopRecord")).startCommand(0, 3);
        // Waits at most 100 idle rounds for the recording to wind down to IDLE before the next
        // start.
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) RecordingTest.idle();
        // Cleared so the assertion below sees only what the second click starts: nothing, because
        // the consent is kept.
        shadowOf(app).clearNextStartedActivities();
        RecordingTest.find(main, RecordFragment.class).getBinding().recordButton.performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("321", countedUntilRecording(rc));

        // Low on memory, the start warns first on the permission page; its Done counts down and the page closes.
        service.withIntent(new Intent(app, FloatMenuService.class).setAction("stopRecord")).startCommand(0, 4);
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) RecordingTest.idle();
        // From here the shadow ActivityManager reports low memory, which makes the start warn on
        // the permission page first.
        android.app.ActivityManager.MemoryInfo low = new android.app.ActivityManager.MemoryInfo();
        low.lowMemory = true;
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setMemoryInfo(low);
        // Lets 400 ms of real time pass before the record button is tapped again.
        Thread.sleep(400);
        RecordingTest.find(main, RecordFragment.class).getBinding().recordButton.performClick();
        com.rallevex.recgo.ui.activity.PermissionActivity page = Robolectric.buildActivity(
                com.rallevex.recgo.ui.activity.PermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        RecordingTest.idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button accepts the warning; draining the looper lets the page finish and
        // the countdown begin.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        assertEquals("321", countedUntilRecording(rc));
    }

    /** The numbers the countdown overlay shows, looked at every 100 ms, until the recording runs, which is not before 3 s. */
    private static String countedUntilRecording(RecordController rc) {
        // A digit is appended only when it differs from the last one appended, so a 3 seen over
        // several samples counts once; a 3 s countdown yields "321".
        StringBuilder shown = new StringBuilder();
        int steps = 0;
        // At most 100 samples of 100 ms, that is 10 s of looper time.
        for (; steps < 100 && rc.state != RecordState.RECORDING; steps++) {
            // Every overlay view is searched for the number each round, since the countdown window
            // is added and removed while sampling runs.
            for (View v : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                    RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                TextView number = v.findViewById(R.id.tv_num);
                if (number != null && !shown.toString().endsWith(number.getText().toString())) shown.append(number.getText());
            }
            // Advances the fake clock only; with the choreographer paused, frame callbacks add no
            // further time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RecordState.RECORDING, rc.state);
        // At least 30 samples of 100 ms must pass, so the recording began no sooner than 3 s after
        // sampling started; for example, 31 steps is reported as 3100 ms.
        assertTrue("recording after " + steps * 100 + " ms", steps >= 30);
        return shown.toString();
    }
}
