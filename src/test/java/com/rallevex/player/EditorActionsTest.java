package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.action.DragVideoAction;
import com.rallevex.recgo.PlayerLayoutBinding;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The editor's timeline as the media picker opens it, and the edits on it with undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {

    static Clip clip(String uri, long durationUs) {
        return new Clip(new MediaSource(SourceType.FILE, uri, null, null), -1L, -1L, 0L, durationUs,
                -1L, -1, -1, 0L, 1280, 720, 1.0, ClipType.VIDEO, 1.0f, false, 0f, 1f, 0f, 0f, -1,
                uri, false, false);
    }

    /** Lets the main looper run; the timeline's scroll animation is stopped first (Robolectric's clock stands still while
     *  the looper runs, so its self-posting step would never end). */
    static void idle(VideoEditActivity activity) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            activity.getBinding().timeLineView.stopScroll();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** The editor on a timeline of a 4 s and a 6 s clip, as the picker's next button starts it. */
    static VideoEditActivity editor() throws InterruptedException {
        for (String path : new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4"}) {   // the clips' files hold a video track
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(path),
                    android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[64]);
        }
        Timeline timeline = new Timeline(new java.util.ArrayList<>(), new com.rallevex.player.model.BackgroundCanvasParams());
        timeline.appendVideoClip(clip("/sdcard/a.mp4", 4_000_000L));
        timeline.appendVideoClip(clip("/sdcard/b.mp4", 6_000_000L));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("timeline", new Moshi.Builder().build().adapter(Timeline.class).toJson(timeline));
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        idle(activity);
        return activity;
    }

    static List<Clip> videoClips(VideoEditActivity activity) {
        return activity.getPlayer().getTimeline().getTracks().get(0).getClips();
    }

    /** A clip dragged to another place of the video track: the clips are laid end to end again; undo puts it back. */
    @Test
    public void dragOfAVideoClipUndoes() throws Exception {
        VideoEditActivity activity = editor();
        List<Clip> clips = videoClips(activity);
        Track video = activity.getPlayer().getTimeline().getTracks().get(0);
        Clip a = clips.get(0);
        activity.actionManager.onVideoClipDragged(video, a, 1);
        assertEquals(a, clips.get(1));
        assertEquals(0L, clips.get(0).getMediaStart());
        assertEquals(6_000_000L, a.getMediaStart());
        assertEquals(10_000_000L, a.getMediaEnd());

        activity.getBinding().undoButton.performClick();
        assertEquals(a, clips.get(0));
        assertEquals(4_000_000L, clips.get(1).getMediaStart());
    }

    /** An edge of a clip dragged on the timeline (the view trims it, then reports): the trim stays; undo and redo swap it. */
    @Test
    public void trimByDragKeepsAndUndoes() throws Exception {
        VideoEditActivity activity = editor();
        Track video = activity.getPlayer().getTimeline().getTracks().get(0);
        Clip b = video.getClips().get(1);
        Clip before = b.copyWithNewId();
        b.setSourceStartTimeUs(1_000_000L);
        b.setMediaEnd(9_000_000L);
        activity.actionManager.onTimeChanged(video, b, before);
        assertEquals(9_000_000L, b.getMediaEnd());
        assertEquals(1_000_000L, b.getSourceStartTimeUs());

        activity.getBinding().undoButton.performClick();
        assertEquals(10_000_000L, b.getMediaEnd());
        assertEquals(0L, b.getSourceStartTimeUs());
        activity.getBinding().redoButton.performClick();
        assertEquals(9_000_000L, b.getMediaEnd());
    }
}
