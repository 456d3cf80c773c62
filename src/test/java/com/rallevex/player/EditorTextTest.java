/*
 * Opens the editor from EditorActionsTest, taps the subtitles tool and then add subtitles by their
 * labels, and finds the text panel among the activity's fragments. It types text into the panel,
 * drags on the preview, and confirms with the done button. It then scans the timeline's tracks for
 * a TEXT track. The test passes if that track's first clip holds the typed text and has a positive
 * horizontal translation from the drag.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.recgo.ITextPanel;
import com.rallevex.recgo.R;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The video editor's text: the subtitles tool opens the text panel, and its text lands on a text track. */
@RunWith(RobolectricTestRunner.class)
public class EditorTextTest {

    @Test
    public void addedSubtitleGoesOnATextTrack() throws Exception {
        VideoEditActivity activity = EditorActionsTest.editor();   // its clips' files hold a video track

        View root = activity.getWindow().getDecorView();
        click(root, activity.getString(R.string.player_subtitles));
        click(root, activity.getString(R.string.player_add_subtitles));
        ITextPanel panel = null;
        // If more than one fragment is an ITextPanel, the last one is kept.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ITextPanel) panel = (ITextPanel) f;
        }
        assertNotNull("the text panel did not open", panel);
        ((EditText) panel.requireView().findViewById(R.id.et_input)).setText("Hello");
        // The text, shown on the preview, dragged to the right there.
        View preview = activity.getBinding().editView;
        // The gesture starts at the centre of the preview's crop rectangle, where the new text is
        // shown.
        android.graphics.RectF crop = activity.getBinding().editView.getCropRectF();
        long at = android.os.SystemClock.uptimeMillis();
        // All events share the down time `at` and are 20 ms apart. Four moves of 30 px take the
        // finger 120 px to the right, and the up event ends at the same spot.
        preview.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, crop.centerX(), crop.centerY(), 0));
        for (int i = 1; i <= 4; i++) {
            preview.dispatchTouchEvent(MotionEvent.obtain(at, at + 20 * i, MotionEvent.ACTION_MOVE, crop.centerX() + 30 * i, crop.centerY(), 0));
        }
        preview.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_UP, crop.centerX() + 120, crop.centerY(), 0));
        idle();
        panel.requireView().findViewById(R.id.btn_done).performClick();
        idle();

        Track text = null;
        // If there are several TEXT tracks, the last one is checked.
        for (Track t : activity.getPlayer().getTimeline().getTracks()) {
            if (t.getType() == TrackType.TEXT) text = t;
        }
        assertNotNull("no text track", text);
        assertEquals("Hello", text.getClips().get(0).getMediaSource().getTextSource().getTextContent());
        assertTrue("the drag did not move the text", text.getClips().get(0).getTranslateX() > 0f);
    }

    /**
     * Each call advances the main looper by 20 × 50 ms = 1 s and sleeps 20 × 5 ms = 100 ms of real
     * time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** Clicks the clickable view that holds the text (a tool of the editor's tool strip). */
    private static void click(View root, String text) throws InterruptedException {
        View label = EditorActionsTest.find(root, text);
        assertNotNull("no view shows " + text, label);
        View v = label;
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }
}
