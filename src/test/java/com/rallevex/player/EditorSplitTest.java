/*
 * Drives the editor built by EditorActionsTest.editor() through a split of its first clip, an undo
 * and a redo, checking clip count, clip start times and the timeline's length after each step. The
 * editor starts with two clips, a 4 s clip from /sdcard/a.mp4 and a 6 s one, 10 s in all. Every UI
 * action is followed by idle so that work posted to the main looper has run before the asserts
 * read the clips.
 */
package com.rallevex.player;

import static com.rallevex.player.EditorActionsTest.editor;
import static com.rallevex.player.EditorActionsTest.idle;
import static com.rallevex.player.EditorActionsTest.videoClips;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.rallevex.player.model.Clip;
import com.rallevex.recgo.PlayerLayoutBinding;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A split of the selected clip on the editor's timeline, with undo and redo giving back the exact times. */
@RunWith(RobolectricTestRunner.class)
public class EditorSplitTest {

    @Test
    public void splitOfTheSelectedClipUndoesAndRedoes() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        // The list is read once and then checked after every action; its size going 2, 3, 2, 3
        // shows it follows the timeline's current clips rather than a copy taken here.
        List<Clip> clips = videoClips(activity);
        assertEquals("/sdcard/a.mp4", clips.get(0).getMediaSource().getUri());
        assertEquals(6_000_000L, clips.get(1).getDurationUs());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());

        // The tool strip only shows once a clip is selected, so the selection and its idle have to
        // come before the visibility check and the split.
        b.timeLineView.selectClip(clips.get(0));                   // a tap on the first clip
        idle(activity);
        assertEquals(View.VISIBLE, b.timeLineToolView.getVisibility());
        // A fraction of 0.25 of the 10 s timeline is 2.5 s, which falls inside the 4 s first clip,
        // so the split yields 2.5 s and 1.5 s pieces.
        b.timeLineView.setProgress(0.25f);                         // playhead at 2.5 s
        ((ViewGroup) b.timeLineToolView).getChildAt(1).performClick();   // split
        idle(activity);
        assertEquals(3, clips.size());
        assertEquals(2_500_000L, clips.get(1).getMediaStart());
        assertEquals(2_499_999L, clips.get(1).getSourceStartTimeUs());   // the first half ends 1 us before the second
        // Splitting adds no time: the two pieces still cover the first clip's 4 s.
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());
        assertTrue(b.undoButton.isEnabled());

        b.undoButton.performClick();
        idle(activity);
        // Undo gives back a single 4 s first clip, so the second clip again starts at 4 s. With
        // the only action undone, undo turns off and redo turns on.
        assertEquals(2, clips.size());
        assertEquals(4_000_000L, clips.get(0).getDurationUs());
        assertEquals(4_000_000L, clips.get(1).getMediaStart());
        assertFalse(b.undoButton.isEnabled());
        assertTrue(b.redoButton.isEnabled());

        b.redoButton.performClick();
        idle(activity);
        assertEquals(3, clips.size());
        // Redo cuts at the same 2.5 s point rather than at wherever the playhead is now.
        assertEquals(2_500_000L, clips.get(1).getMediaStart());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());
    }

}
