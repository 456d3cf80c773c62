/*
 * Drives the video and audio player activities under Robolectric, each built from an Intent with
 * the extras the record list sends, and checks playback, pausing, seeking, speed, swipe gestures,
 * sharing and moving to another recording through the activities' own views and player fields. A
 * @Before step empties FileProvider's static root cache so that share uris resolve against the
 * current test's data directory. Time moves forward by idling the main looper in 50 ms steps
 * (idle) rather than by waiting. The video tests read the activity's playerHelper for the player,
 * the control-lock flag and the screen size. Placeholder media come from file(), which writes 64
 * zero bytes into the app's files dir.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.player.AudioPlayerActivity;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The three player screens, each started with the Intent the app builds for it. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    /**
     * The application Robolectric creates for each test; files, preferences, system services and
     * started intents all hang off it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Public so that RecordListTest can call it on a fresh instance; it runs before every test
     * here.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider caches its roots statically; each Robolectric test has a new data dir.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is not public, so reflection must make it accessible before it can be read;
        // clearing the map makes FileProvider rebuild its roots from the current data dir on its
        // next use.
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * From a saved record: player creation, the first-use guide, play/pause, auto-hide and reveal
     * of the controls, seeking, speed 1.5x, share and the edit dialog, in that order, because each
     * step depends on the state the one before left.
     */
    @Test
    public void videoPlayerFromRecordListPlaysPausesSetsSpeedShowsGuideAndShares() throws Exception {
        // RecordActionHandler kind 0: id, file, timeline of a saved recording.
        Intent intent = new Intent(app, VideoPlayerActivity.class)
                .putExtra("id", 1).putExtra("file", file("rec.mp4").getPath()).putExtra("timeline", (String) null);
        // setup() runs create, start, resume and makes the activity visible, so the player and the
        // guide exist once it returns.
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        // One second of looper time lets posted work such as the guide's display run.
        idle();
        GestureState helper = activity.playerHelper;
        assertNotNull("no player was built", helper.player);
        // first visit: the guide is on screen and marked as shown
        boolean guide = false;
        // The guide is looked for only among the decor view's direct children, so it must be added
        // there and not deeper in the layout.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) guide |= decor.getChildAt(i) instanceof PlayerGuideView;
        assertTrue("no first-use guide", guide);
        // The preference is written when the guide shows, so a later visit with the same app data
        // would skip it.
        assertTrue(app.getSharedPreferences("video_player_guide", 0).getBoolean("has_shown_guide1", false));

        // the control bar's play/pause button shows what it does: the play icon, then the pause icon (no "Zoom" label)
        com.google.android.material.button.MaterialButton playPause = activity.binding.videoControlBar.btnZoom;
        // An empty label proves the button is icon-only; the icon's source resource is then
        // compared.
        assertEquals("", playPause.getText().toString());
        assertEquals(R.drawable.ic_play, shadowOf(playPause.getIcon()).getCreatedFromResId());
        // The first click starts playback and swaps the icon from ic_play to ic_pause.
        playPause.performClick();
        assertTrue(helper.player.getPlayWhenReady());
        assertEquals(R.drawable.ic_pause, shadowOf(playPause.getIcon()).getCreatedFromResId());
        // after 2 s the controls hide; a tap on the video brings them back: pause, and the slider seeks
        idle();
        idle();
        assertTrue(helper.isControlsLocked);
        // The tap on the video frame brings the controls back before the same button is pressed
        // again to pause.
        activity.binding.videoSurfaceFrame.performClick();
        Thread.sleep(450); // the button ignores a second click within 400 ms of wall time
        activity.binding.videoControlBar.btnZoom.performClick();
        assertFalse(helper.player.getPlayWhenReady());
        android.widget.SeekBar bar = activity.binding.videoControlBar.sliderProgress;
        // DPAD_RIGHT moves the SeekBar by its key increment and the helper seeks the player; the
        // bar counts whole seconds, so progress 1 must match position 1000 ms.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(bar.getProgress() * 1000L, helper.player.getCurrentPosition());

        // The speed button opens the playback-speed bar, whose 1.5x choice goes straight to the
        // player's playback parameters.
        activity.binding.videoControlBar.playerSpeedVer.performClick();
        assertEquals(View.VISIBLE, activity.binding.playbackspeedControlBar.getRoot().getVisibility());
        activity.binding.playbackspeedControlBar.speed150.performClick();
        assertEquals(1.5f, helper.player.getPlaybackParameters().speed, 0.001f);

        activity.binding.videoControlBar.playerShareVer.performClick();
        // getNextStartedActivity pops the chooser intent that the share started.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        activity.binding.videoControlBar.playerEditVer.performClick();
        // The dialog is added by a fragment transaction, which commits only after the looper runs.
        idle();
        assertTrue("edit dialog not shown", activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImportExportDialog));
    }

    /** A swipe up on the left of the video brightens the screen, on the right it turns the volume up; the seek bar listens from the start. */
    @Test
    public void videoPlayerSwipesSetBrightnessOnTheLeftAndVolumeOnTheRight() throws Exception {
        // Same extras as the test above, without a timeline.
        Intent intent = new Intent(app, VideoPlayerActivity.class).putExtra("id", 1).putExtra("file", file("rec.mp4").getPath());
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        GestureState helper = activity.playerHelper;
        // assertSame shows that the helper itself is the bar's change listener, set up during
        // setup() before any touch.
        assertSame(helper, shadowOf(activity.binding.videoControlBar.sliderProgress).getOnSeekBarChangeListener());
        android.media.AudioManager audio = (android.media.AudioManager) app.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Music volume starts at 0 so that the right-hand swipe's rise to the maximum can be seen.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 0, 0);

        // x at 5% of the width is the left side; the swipe rises from 90% to 27% of the height (y
        // * 0.3), i.e. 63% of the screen, enough to bring brightness to 100 and the window
        // brightness to 1.0.
        swipeUp(activity.binding.videoSurfaceFrame, helper.screenWidth * 0.05f, helper.screenHeight * 0.9f);
        assertEquals(View.VISIBLE, activity.binding.layoutBrightness.getVisibility());
        assertEquals(100, activity.binding.progressBrightness.getProgress());
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // x at 95% of the width is the right side, where the same rise brings the music stream to
        // its maximum volume.
        swipeUp(activity.binding.videoSurfaceFrame, helper.screenWidth * 0.95f, helper.screenHeight * 0.9f);
        assertEquals(View.VISIBLE, activity.binding.layoutVolume.getVisibility());
        assertEquals(audio.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC), audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC));
    }

    /** The frame's touch listener gets the swipe (its zoom controller, a library part, needs a display Robolectric's activity lacks). */
    private static void swipeUp(View view, float x, float y) {
        // The listener is taken from the view's shadow and called directly, so the events skip
        // dispatchTouchEvent.
        View.OnTouchListener touch = shadowOf(view).getOnTouchListener();
        // DOWN at t=0, MOVE at 50 ms and UP at 100 ms; the finger ends at 30% of its start height,
        // e.g. from y=1728 to 518.4.
        touch.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        touch.onTouch(view, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, y * 0.3f, 0));
        touch.onTouch(view, MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y * 0.3f, 0));
    }

    /** From the saved list, a playing recording's Next button (labelled Next, by Previous) plays the older one: the seek bar gets its length and starts at 0. */
    @Test
    public void videoPlayerNextGivesTheSeekBarTheOtherRecordingsLength() throws Exception {
        // two album rows (the player opens content uris), Trip (3.8 s) saved after Beach (6.2 s)
        Robolectric.setupContentProvider(ImageEditTest.Companion.MediaRows.class, android.provider.MediaStore.AUTHORITY);
        // Files named by row id (101, 102) in the cache dir, matching the last segment of the two
        // uris, hold mp4 bodies of 3 800 and 6 200 ms.
        java.nio.file.Files.write(new File(app.getCacheDir(), "101").toPath(), RecordingTest.mp4(3_800));
        java.nio.file.Files.write(new File(app.getCacheDir(), "102").toPath(), RecordingTest.mp4(6_200));
        String trip = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/101", beach = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/102";
        // The rows are inserted on their own thread and join() waits, so both exist before the
        // main activity reads the list.
        Thread insert = new Thread(() -> {
            ProjectRecordInsertAdapter records = (ProjectRecordInsertAdapter) RecordListTest.db().recordDao().webView;
            // Beach goes first with 500 and Trip with 1000; the last field is the duration in
            // microseconds, matching the file lengths.
            records.insertAndReturnId(new RecordEntity(0, beach, "Beach", 1280, 720, 2048L, 500L, 6_200_000L));
            records.insertAndReturnId(new RecordEntity(0, trip, "Trip", 1280, 720, 2048L, 1000L, 3_800_000L));
        });
        insert.start();
        insert.join();
        MainActivity main = VipTest.startMain();
        RecordingTest.find(main, RecordFragment.class).getBinding().historyButton.performClick();
        RecyclerView list = null;
        // Up to 50 passes: run the looper, fetch the list again, and measure and lay it out at
        // 1080x1920 so that its first row gets a view holder.
        for (int i = 0; i < 50 && (list == null || list.findViewHolderForAdapterPosition(0) == null); i++) {
            RecordingTest.idle();
            list = RecordingTest.find(main, MyRecordFragment.class).getBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        // Position 0 holds the newest row.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_play).performClick(); // Trip, the newest
        RecordingTest.idle();
        // The list opens the player with startActivityForResult; its intent then builds the real
        // player activity.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        android.widget.SeekBar bar = activity.binding.videoControlBar.sliderProgress;
        // The bar's maximum is the duration in whole seconds, so 3.8 s gives 3 once the player has
        // prepared.
        for (int i = 0; i < 100 && bar.getMax() != 3; i++) RecordingTest.idle();
        assertEquals(3, bar.getMax());
        RecordingTest.idle();
        RecordingTest.idle(); // plays on for 2 s

        // The ids are used as they stand; the labels show btn_next_seek reads Next and
        // btn_play_pause reads Previous.
        View next = activity.findViewById(R.id.btn_next_seek);
        assertTrue(next.isShown());
        assertEquals("Next", ((android.widget.TextView) next).getText().toString());
        assertEquals("Previous", ((android.widget.TextView) activity.findViewById(R.id.btn_play_pause)).getText().toString());
        next.performClick();
        androidx.media3.common.Player player = activity.playerHelper.player;
        // Up to 2000 passes of 10 ms looper time plus 5 ms real sleep, since the player prepares
        // off the main thread; the loop ends once the intent's file extra is Beach and the player
        // is READY.
        for (int i = 0; i < 2000 && !(beach.equals(activity.getIntent().getStringExtra("file"))
                && player.getPlaybackState() == androidx.media3.common.Player.STATE_READY); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertEquals(beach, activity.getIntent().getStringExtra("file"));
        // The new length is 6 200 ms, so the bar's maximum becomes 6 and its progress restarts at
        // 0.
        assertEquals(6_200L, player.getDuration());
        assertEquals(6, bar.getMax());
        assertEquals(0, bar.getProgress());
    }

    /**
     * From a saved audio record: autoplay, the formatted duration, pause, a key seek on the slider
     * and share.
     */
    @Test
    public void audioPlayerFromRecordListPlaysPausesSeeksAndShares() throws Exception {
        String path = file("voice.m4a").getPath();
        // ShadowMediaPlayer plays only sources with registered media info: here 125000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(125000, 0));
        // AdapterCallback kind 0 for an audio record: id, path, name.
        Intent intent = new Intent(app, AudioPlayerActivity.class).putExtra("id", 2).putExtra("path", path).putExtra("name", "voice");
        AudioPlayerActivity activity = Robolectric.buildActivity(AudioPlayerActivity.class, intent).setup().get();
        idle();
        // The activity starts playback by itself after setup.
        assertTrue("not playing after start", activity.mediaPlayer.isPlaying());
        // 125000 ms is 2 min 5 s, hence "02:05".
        assertEquals("02:05", activity.durationText);
        // While playing, btn_play pauses.
        activity.findViewById(R.id.btn_play).performClick();
        assertFalse(activity.mediaPlayer.isPlaying());
        Slider slider = activity.findViewById(R.id.seekbar);
        // The slider takes focus first, so that it handles the key event.
        slider.requestFocus();
        slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        idle();
        // The slider's value is a fraction of the length; the position is value x 125000, e.g.
        // 0.01 gives 1250 ms.
        assertEquals((int) (slider.getValue() * 125000), activity.mediaPlayer.getCurrentPosition());
        activity.findViewById(R.id.btn_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /**
     * Writes a 64-byte zero-filled file under the files dir, replacing any earlier file of that
     * name.
     */
    private File file(String name) throws Exception {
        File f = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[64]);
        }
        return f;
    }

    /**
     * 20 steps of 50 ms give one second of main-looper time; each step runs the tasks due within
     * it.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }
}
