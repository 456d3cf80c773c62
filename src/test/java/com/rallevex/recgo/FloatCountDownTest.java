package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.rallevex.recgo.record.service.FloatCountDownService;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatCountDownTest {

    /** The overlay counts the chosen length down (5, 4, ... 1), then goes away and tells the app. */
    @Test
    public void countdownShowsSecondsThenFinishes() {
        Context context = ApplicationProvider.getApplicationContext();
        List<String> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent.getAction());
            }
        }, new IntentFilter("countdownFinish"));

        Intent intent = new Intent(context, FloatCountDownService.class)
                .putExtra(FloatCountDownService.KEY_COUNTDOWN_DURATION, 5000);
        ServiceController<FloatCountDownService> controller =
                Robolectric.buildService(FloatCountDownService.class, intent).create().startCommand(0, 1);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm);
        List<View> views = shadowWm.getViews();
        assertEquals(1, views.size());
        TextView number = views.get(0).findViewById(R.id.count_down);
        assertEquals("5", number.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("4", number.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowWm.getViews().isEmpty());
        assertEquals(1, received.size());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    /** Without a length the countdown is 3 s; a second start while it shows adds no second overlay. */
    @Test
    public void defaultLengthAndSingleOverlay() {
        Context context = ApplicationProvider.getApplicationContext();
        ServiceController<FloatCountDownService> controller = Robolectric.buildService(
                FloatCountDownService.class, new Intent(context, FloatCountDownService.class)).create().startCommand(0, 1);
        controller.withIntent(new Intent(context, FloatCountDownService.class)
                .putExtra(FloatCountDownService.KEY_COUNTDOWN_DURATION, 10000)).startCommand(0, 2);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews();
        assertEquals(1, views.size());
        TextView number = views.get(0).findViewById(R.id.count_down);
        assertEquals("3", number.getText().toString());
    }

    /** The record button with the default 3 s: after the consent the overlay counts 3, 2, 1 before the recording starts;
     *  stopped and started again with the consent kept (no consent screen), it counts down again first. */
    @Test
    public void countdownRunsBeforeEveryRecording() throws Exception {
        // the number's fade runs on the display's frames, which do not move the clock as they do in Robolectric by default
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ServiceController<FloatMenuService> service = RecordingTest.recorderReady();
        android.app.Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        RecordingTest.idle();
        RecordController rc = RecordingTest.recordWithConsent(main).recordContext;
        assertEquals("321", countedUntilRecording(rc));

        service.withIntent(new Intent(app, FloatMenuService.class).setAction("stopRecord")).startCommand(0, 3);
        for (int i = 0; i < 100 && rc.state != RecordState.IDLE; i++) RecordingTest.idle();
        shadowOf(app).clearNextStartedActivities();
        RecordingTest.find(main, RecordFragment.class).getBinding().recordButton.performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        assertEquals("321", countedUntilRecording(rc));
    }

    /** The numbers the countdown overlay shows, looked at every 100 ms, until the recording runs, which is not before 3 s. */
    private static String countedUntilRecording(RecordController rc) {
        StringBuilder shown = new StringBuilder();
        int steps = 0;
        for (; steps < 100 && rc.state != RecordState.RECORDING; steps++) {
            for (View v : ((ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                    RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                TextView number = v.findViewById(R.id.tv_num);
                if (number != null && !shown.toString().endsWith(number.getText().toString())) shown.append(number.getText());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(RecordState.RECORDING, rc.state);
        assertTrue("recording after " + steps * 100 + " ms", steps >= 30);
        return shown.toString();
    }
}
