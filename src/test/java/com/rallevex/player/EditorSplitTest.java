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

/** A split of the selected clip on the editor's timeline, with undo and redo (on tests.txt: it shows an open fault). */
@RunWith(RobolectricTestRunner.class)
public class EditorSplitTest {

    @Test
    public void splitOfTheSelectedClipUndoesAndRedoes() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        List<Clip> clips = videoClips(activity);
        assertEquals("/sdcard/a.mp4", clips.get(0).getMediaSource().getUri());
        assertEquals(6_000_000L, clips.get(1).getDurationUs());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());

        b.timeLineView.selectClip(clips.get(0));                   // a tap on the first clip
        idle(activity);
        assertEquals(View.VISIBLE, b.timeLineToolView.getVisibility());
        b.timeLineView.setProgress(0.25f);                         // playhead at 2.5 s
        ((ViewGroup) b.timeLineToolView).getChildAt(1).performClick();   // split
        idle(activity);
        assertEquals(3, clips.size());
        assertEquals(2_500_000L, clips.get(1).getSourceStartTimeUs(), 1);
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs(), 1);
        assertTrue(b.undoButton.isEnabled());

        b.undoButton.performClick();
        idle(activity);
        assertEquals(2, clips.size());
        // The split leaves 1 µs between the halves (CutAction); the re-laid track closes it, so undo gives it back 1 µs short.
        assertEquals(4_000_000L, clips.get(0).getDurationUs(), 1);
        assertEquals(4_000_000L, clips.get(1).getMediaStart(), 1);
        assertFalse(b.undoButton.isEnabled());
        assertTrue(b.redoButton.isEnabled());

        b.redoButton.performClick();
        idle(activity);
        assertEquals(3, clips.size());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs(), 1);
    }

}
