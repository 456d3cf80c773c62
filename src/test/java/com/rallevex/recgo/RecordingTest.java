package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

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
}
