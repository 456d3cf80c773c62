package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.recgo.ITextPanel;
import com.rallevex.recgo.R;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.squareup.moshi.Moshi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The video editor's text: the subtitles tool opens the text panel, and its text lands on a text track. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {

    @Test
    public void addedSubtitleGoesOnATextTrack() throws Exception {
        Timeline timeline = new Timeline(new java.util.ArrayList<>(), new com.rallevex.player.model.BackgroundCanvasParams());
        timeline.appendVideoClip(new Clip(new MediaSource(SourceType.FILE, "/sdcard/a.mp4", null, null), -1L, -1L, 0L,
                5_000_000L, -1L, -1, -1, 0L, 1280, 720, 1.0, ClipType.VIDEO, 1.0f, false, 0f, 1f, 0f, 0f, -1,
                "a.mp4", false, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("timeline", new Moshi.Builder().build().adapter(Timeline.class).toJson(timeline));
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        VideoEditActivity activity = controller.get();
        idle();

        View root = activity.getWindow().getDecorView();
        click(root, activity.getString(R.string.player_subtitles));
        click(root, activity.getString(R.string.player_add_subtitles));
        ITextPanel panel = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ITextPanel) panel = (ITextPanel) f;
        }
        assertNotNull("the text panel did not open", panel);
        ((EditText) panel.requireView().findViewById(R.id.et_input)).setText("Hello");
        panel.requireView().findViewById(R.id.btn_done).performClick();
        idle();

        Track text = null;
        for (Track t : activity.getPlayer().getTimeline().getTracks()) {
            if (t.getType() == TrackType.TEXT) text = t;
        }
        assertNotNull("no text track", text);
        assertEquals("Hello", text.getClips().get(0).getMediaSource().getTextSource().getTextContent());
        controller.pause().stop().destroy();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Clicks the clickable view that holds the text (a tool of the editor's tool strip). */
    private static void click(View root, String text) throws InterruptedException {
        View label = find(root, text);
        assertNotNull("no view shows " + text, label);
        View v = label;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
