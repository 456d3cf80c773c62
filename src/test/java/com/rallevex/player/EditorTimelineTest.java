/*
 * Plain JUnit tests, with no Robolectric, of the editor's Timeline model and its Moshi JSON form.
 * The first test appends two clips, checks that they sit end to end, and round-trips the timeline
 * through its adapter. The other two read a Track and a MusicList from hand-written JSON, checking
 * the defaults for missing fields and the fields read under different names.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.player.ui.panel.music.Music;
import com.rallevex.player.ui.panel.music.MusicList;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.junit.Test;

/** The editor's timeline model and its saved JSON form (the generated Moshi adapters). */
public class EditorTimelineTest {

    /**
     * Builds a video clip with a start of 0 and the given duration as the fifth argument, using
     * the first SourceType constant. The uri is also passed again as a later string argument.
     */
    private static Clip clip(String uri, long durationUs) {
        return new Clip(new MediaSource(SourceType.values()[0], uri, null, null), -1L, -1L, 0L, durationUs,
                -1L, -1, -1, 0L, 1920, 1080, 1.0, ClipType.VIDEO, 1.0f, false, 0f, 1f, 0f, 0f, -1,
                uri, false, false);
    }

    @Test
    public void clipsAppendEndToEndAndSurviveTheSavedJson() throws Exception {
        Timeline timeline = new Timeline(new java.util.ArrayList<>(), new com.rallevex.player.model.BackgroundCanvasParams());
        timeline.appendVideoClip(clip("a.mp4", 2_000_000L));
        timeline.appendVideoClip(clip("b.mp4", 3_000_000L));
        Track video = timeline.getTracks().get(0);
        // The second clip starts where the first ends, at 0 + 2 s = 2 s, so the timeline is 2 s +
        // 3 s = 5 s long.
        assertEquals(2_000_000L, video.getClips().get(1).getMediaStart());
        assertEquals(5_000_000L, timeline.durationUs());

        JsonAdapter<Timeline> adapter = new Moshi.Builder().build().adapter(Timeline.class);
        Timeline back = adapter.fromJson(adapter.toJson(timeline));
        assertEquals(TrackType.VIDEO, back.getTracks().get(0).getType());
        assertEquals("b.mp4", back.getTracks().get(0).getClips().get(1).getMediaSource().getUri());
        assertEquals(3_000_000L, back.getTracks().get(0).getClips().get(1).getDurationUs());
        assertEquals(5_000_000L, back.durationUs());
        // The background canvas reads back with a 16:9 aspect ratio, to within 0.001, although the
        // test never sets one.
        assertEquals(16f / 9f, back.getCurrentBackgroundCanvas().getAspectRatio(), 0.001f);
    }

    @Test
    public void trackWithoutClipsReadsBackEmpty() throws Exception {
        Track track = new Moshi.Builder().build().adapter(Track.class)
                .fromJson("{\"type\":\"AUDIO\",\"renderLevel\":1}");
        assertEquals(1, track.getRenderLevel());
        assertTrue(track.getClips().isEmpty());
        assertEquals(0L, track.getDurationUs());
    }

    @Test
    public void musicListFromTheServerReadsRenamedFields() throws Exception {
        MusicList list = new Moshi.Builder().build().adapter(MusicList.class).fromJson(
                "{\"list\":[{\"id\":\"7\",\"name\":\"Rain\",\"fileName\":\"rain.mp3\",\"subtitle\":\"00:30\","
                        + "\"durationUs\":30000000}]}");
        // The list's elements are not typed as Music, so the cast is needed. The JSON fileName is
        // read back through getRemoteFileNameOrLocalUri and subtitle through getFormattedDuration.
        Music music = (Music) list.musics.get(0);
        assertEquals("rain.mp3", music.getRemoteFileNameOrLocalUri());
        assertEquals("00:30", music.getFormattedDuration());
        assertEquals(30_000_000L, music.getDurationUs());
        // shouldDownload is not in the JSON, yet it comes back true.
        assertTrue(music.getShouldDownload());
    }
}
