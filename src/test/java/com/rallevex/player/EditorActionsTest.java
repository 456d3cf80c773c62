/*
 * Runs the video editor activity under Robolectric on a two-clip timeline and checks that each
 * edit changes the timeline as expected and that the undo and redo buttons swap it back and forth.
 * The static helpers start the editor from a timeline sent as JSON in its launch intent. They
 * drain the main looper between steps, find and click views by their label text, and look up the
 * panel fragment a click opened. Each test gets a fresh activity, takes the video track's clip
 * list once, and reads that same list after every edit and undo. Other tests check the strip's
 * "new" badge preference, the teardown of thumbnail workers and player on destroy, a panel's
 * slide-in, and the permission dialog before picture-in-picture recording.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.ClipType;
import com.rallevex.player.model.MediaSource;
import com.rallevex.player.model.SourceType;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.player.ui.panel.sticker.StickerType;
import com.rallevex.player.ui.timeline.TimeLineView;
import com.rallevex.player.ui.widget.CustomSlider;
import com.rallevex.recgo.AspectRatioFragment;
import com.rallevex.recgo.FilterPanelFragment;
import com.rallevex.recgo.ItemState;
import com.rallevex.recgo.MediaPlayer2;
import com.rallevex.recgo.PlayState;
import com.rallevex.recgo.R;
import com.rallevex.recgo.RotateFragment;
import com.rallevex.recgo.SliderState;
import com.rallevex.recgo.StickerPanelFragment;
import com.rallevex.recgo.ThumbnailLoader;
import com.rallevex.recgo.TransitionPanel;
import com.rallevex.recgo.VideoFrameLoader;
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
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The editor's timeline as the media picker opens it, and the edits on it with undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class EditorActionsTest {

    /**
     * The fifth argument is the clip's length in microseconds. The editor lays video clips end to
     * end, so a 4 s clip followed by a 6 s one spans 0 to 10 000 000 µs, with the second starting
     * at 4 000 000.
     */
    static Clip clip(String uri, long durationUs) {
        return new Clip(new MediaSource(SourceType.FILE, uri, null, null), -1L, -1L, 0L, durationUs,
                -1L, -1, -1, 0L, 1280, 720, 1.0, ClipType.VIDEO, 1.0f, false, 0f, 1f, 0f, 0f, -1,
                uri, false, false);
    }

    /** Lets the main looper run; the timeline's scroll animation is stopped first (Robolectric's clock stands still while
     *  the looper runs, so its self-posting step would never end). */
    static void idle(VideoEditActivity activity) throws InterruptedException {
        // Twenty rounds of 50 ms give the main looper up to a second of posted work per call. The
        // short real sleep lets work on other threads post its results before the next round
        // drains them.
        for (int i = 0; i < 20; i++) {
            // The scroll is stopped again in every round, because work drained in the previous
            // round may start it anew.
            activity.getBinding().timeLineView.stopScroll();
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
    }

    /** The editor on a timeline of a 4 s and a 6 s clip, as the picker's next button starts it. */
    static VideoEditActivity editor() throws InterruptedException {
        // The 4 s first clip is the one most tests select and edit; the 6 s clip after it starts
        // at 4 000 000 µs.
        return editor(clip("/sdcard/a.mp4", 4_000_000L));
    }

    /** The editor on a timeline of the given first clip and a 6 s clip. */
    static VideoEditActivity editor(Clip first) throws InterruptedException {
        // get() returns the activity after the controller has set it up and the looper has been
        // idled.
        return editorController(first).get();
    }

    /** The same editor's lifecycle (its close ends in the host's destroy). */
    static ActivityController<VideoEditActivity> editorController(Clip first) throws InterruptedException {
        // Each path gets a video/avc 1280 by 720 track with one 64-byte sample, so any
        // MediaExtractor the editor opens on these files reports a video track.
        for (String path : new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4"}) {   // the clips' files hold a video track
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(path),
                    android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[64]);
        }
        // The timeline starts with no tracks; the first appendVideoClip creates the video track,
        // which the helpers read as track 0.
        Timeline timeline = new Timeline(new java.util.ArrayList<>(), new com.rallevex.player.model.BackgroundCanvasParams());
        // The first clip is appended before the 6 s clip, so it sits at index 0 and starts at time
        // 0.
        timeline.appendVideoClip(first);
        timeline.appendVideoClip(clip("/sdcard/b.mp4", 6_000_000L));
        // The timeline travels as Moshi JSON under the "timeline" extra, and the editor parses it
        // back. The clips it edits are therefore new objects, not the ones built here, which is
        // why tests fetch them through videoClips.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("timeline", new Moshi.Builder().build().adapter(Timeline.class).toJson(timeline));
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views are attached before the looper is idled.
        ActivityController<VideoEditActivity> controller = Robolectric.buildActivity(VideoEditActivity.class, intent).setup();
        idle(controller.get());
        // The controller is returned, not just the activity, so a test can drive the rest of the
        // lifecycle itself.
        return controller;
    }

    static List<Clip> videoClips(VideoEditActivity activity) {
        // Returns the list the video track holds. Tests keep this one reference and see copies,
        // deletes and undos change its size and order.
        return activity.getPlayer().getTimeline().getTracks().get(0).getClips();
    }

    /** Clicks the shown view (a tool of the strip, an item of a panel) whose label is the string. */
    static void tap(VideoEditActivity activity, int label) throws InterruptedException {
        // The search covers the whole window, panels included, and only views currently shown; the
        // assertion message names the missing label.
        View v = find(activity.getWindow().getDecorView(), activity.getString(label));
        assertNotNull("no view shows " + activity.getString(label), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        // The label is often a TextView inside a clickable row. The loop above climbs to the
        // nearest clickable ancestor, and that view gets the click.
        v.performClick();
        idle(activity);
    }

    static View find(View view, String text) {
        // isShown needs every ancestor to be visible, so a hidden strip carrying the same label is
        // skipped. contentEquals also matches a styled CharSequence.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return view;
        // Depth first in child order: the first shown match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when no shown TextView carries the text; tap turns this into a failed assertion,
        // and other tests assert on the null directly.
        return null;
    }

    /** The open panel of the type, after the tool that opens it was clicked. */
    static <T extends Fragment> T panel(VideoEditActivity activity, Class<T> type) {
        // Only fragments added to the activity's own manager are searched, and the first one of
        // the type is returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Failing with the panel's simple name tells which tool did not open its panel.
        throw new AssertionError(type.getSimpleName() + " did not open");
    }

    /** The panel's done button. */
    static void done(VideoEditActivity activity, Fragment panel) throws InterruptedException {
        // The done button is looked up inside the panel's own view, so an identical id elsewhere
        // in the window is not clicked.
        panel.requireView().findViewById(R.id.btn_done).performClick();
        idle(activity);
    }

    /**
     * The first track of the type, or null when the timeline has none. The sticker test uses the
     * null to see a whole track removed by undo.
     */
    static Track trackOf(VideoEditActivity activity, TrackType type) {
        for (Track t : activity.getPlayer().getTimeline().getTracks()) {
            if (t.getType() == type) return t;
        }
        return null;
    }

    /** A clip dragged to another place of the video track: the clips are laid end to end again; undo puts it back. */
    @Test
    public void dragOfAVideoClipUndoes() throws Exception {
        VideoEditActivity activity = editor();
        List<Clip> clips = videoClips(activity);
        Track video = activity.getPlayer().getTimeline().getTracks().get(0);
        Clip a = clips.get(0);
        // Moves the 4 s clip to index 1. The 6 s clip then runs 0 to 6 s and the moved clip 6 to
        // 10 s, which the next three asserts check.
        activity.actionManager.onVideoClipDragged(video, a, 1);
        assertEquals(a, clips.get(1));
        assertEquals(0L, clips.get(0).getMediaStart());
        assertEquals(6_000_000L, a.getMediaStart());
        assertEquals(10_000_000L, a.getMediaEnd());

        // One undo restores the order: the moved clip is first again and the 6 s clip starts at 4
        // s.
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
        // A copy taken before the change serves as the "before" state onTimeChanged records for
        // undo. It mirrors the view, which trims the clip itself and only then reports.
        Clip before = b.copyWithNewId();
        // Starting 1 s into its source and ending at 9 s on the timeline, the clip runs 4 to 9 s
        // instead of 4 to 10 s.
        b.setSourceStartTimeUs(1_000_000L);
        b.setMediaEnd(9_000_000L);
        activity.actionManager.onTimeChanged(video, b, before);
        assertEquals(9_000_000L, b.getMediaEnd());
        assertEquals(1_000_000L, b.getSourceStartTimeUs());

        activity.getBinding().undoButton.performClick();
        // Undo returns the media end to 10 s and the source start to 0.
        assertEquals(10_000_000L, b.getMediaEnd());
        assertEquals(0L, b.getSourceStartTimeUs());
        activity.getBinding().redoButton.performClick();
        assertEquals(9_000_000L, b.getMediaEnd());
    }

    /** Copy on the timeline's strip: a copy of the selected clip goes to the end of the video track; undo takes it off. */
    @Test
    public void copyOfTheSelectedClipGoesToTheEndAndUndoes() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        List<Clip> clips = videoClips(activity);
        // Selecting a clip shows the clip tool strip; its child 0 is copy and its child 2 is
        // delete.
        b.timeLineView.selectClip(clips.get(0));
        idle(activity);
        ((ViewGroup) b.timeLineToolView).getChildAt(0).performClick();   // copy
        idle(activity);
        assertEquals(3, clips.size());
        assertEquals("/sdcard/a.mp4", clips.get(2).getMediaSource().getUri());
        // The 4 s copy lands after the 10 s of existing clips, so it starts at 10 s and the
        // timeline lasts 14 s.
        assertEquals(10_000_000L, clips.get(2).getMediaStart());
        assertEquals(14_000_000L, b.timeLineView.getTimeLine().durationUs());

        b.undoButton.performClick();
        // Undo removes only the copy; the two original clips and the 10 s duration are back.
        assertEquals(2, clips.size());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());
    }

    /** Delete on the timeline's strip: the next clip moves up; undo puts the clip back at its place and time. */
    @Test
    public void deleteOfTheSelectedClipUndoes() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        List<Clip> clips = videoClips(activity);
        Clip a = clips.get(0);
        // The first clip is deleted, so the 6 s clip has to move up from 4 s to 0.
        b.timeLineView.selectClip(a);
        idle(activity);
        ((ViewGroup) b.timeLineToolView).getChildAt(2).performClick();   // delete
        idle(activity);
        assertEquals(1, clips.size());
        assertEquals(0L, clips.get(0).getMediaStart());
        // Only the 6 s clip is left, so the timeline lasts 6 s.
        assertEquals(6_000_000L, b.timeLineView.getTimeLine().durationUs());
        // The last clip left, selected: its delete is off (an empty video track would stop the player).
        b.timeLineView.selectClip(clips.get(0));
        // The selection above is made again on the one clip left, so the strip shows its tools.
        idle(activity);
        // Child 2 of the clip strip is the delete tool.
        View delete = ((ViewGroup) b.timeLineToolView).getChildAt(2);
        assertTrue(delete.isShown());
        assertFalse(delete.isEnabled());

        // Undo restores the deleted clip at index 0 and pushes the 6 s clip back to 4 s.
        b.undoButton.performClick();
        assertEquals(a, clips.get(0));
        assertEquals(4_000_000L, clips.get(1).getMediaStart());
        assertEquals(10_000_000L, b.timeLineView.getTimeLine().durationUs());
        // With two clips again, the same delete view is enabled once more.
        assertTrue(delete.isEnabled());
    }

    /** The volume tool of a selected clip: done keeps the slider's volume; undo gives back the old one, redo the new. */
    @Test
    public void volumeFromItsPanelUndoesAndRedoes() throws Exception {
        VideoEditActivity activity = editor();
        Clip a = videoClips(activity).get(0);
        activity.getBinding().timeLineView.selectClip(a);
        idle(activity);
        // The volume tool is on the strip of the selected clip and opens the slider panel.
        tap(activity, R.string.player_volume);
        SliderState panel = panel(activity, SliderState.class);
        ((CustomSlider) panel.requireView().findViewById(R.id.slider_volume)).setValue(150);
        // The slider change is handed on through the looper before done is pressed.
        idle(activity);
        done(activity, panel);
        // 150 on the slider is expected as a volume of 1.5; the tolerance allows for float
        // rounding of the slider value.
        assertEquals(1.5f, a.getVolume(), 0.02f);

        activity.getBinding().undoButton.performClick();
        // Undo gives back exactly the volume the clip had before the panel opened.
        assertEquals(1.0f, a.getVolume(), 0f);
        activity.getBinding().redoButton.performClick();
        assertEquals(1.5f, a.getVolume(), 0.02f);
    }

    /** The rotate tool of a selected clip: a right turn is kept on done; undo and redo swap it. */
    @Test
    public void rotationFromItsPanelUndoesAndRedoes() throws Exception {
        VideoEditActivity activity = editor();
        Clip a = videoClips(activity).get(0);
        activity.getBinding().timeLineView.selectClip(a);
        idle(activity);
        tap(activity, R.string.player_rotation);
        RotateFragment panel = panel(activity, RotateFragment.class);
        // One right turn is expected as 90 degrees on the clip.
        panel.requireView().findViewById(R.id.btn_rotate_right).performClick();
        done(activity, panel);
        assertEquals(90f, a.getDegree(), 0f);

        activity.getBinding().undoButton.performClick();
        assertEquals(0f, a.getDegree(), 0f);
        activity.getBinding().redoButton.performClick();
        assertEquals(90f, a.getDegree(), 0f);
    }

    /** The filter tool on a clip that has a filter: the unfiltered entry is kept on done; undo gives the filter back. */
    @Test
    public void filterFromItsPanelUndoes() throws Exception {
        Clip filtered = clip("/sdcard/a.mp4", 4_000_000L);
        // The filter is set before launch, so it travels in the JSON and the editor's parsed clip
        // already has it.
        filtered.setFilterID(3);
        VideoEditActivity activity = editor(filtered);
        // This is the editor's own parsed clip, not the one built above.
        Clip a = videoClips(activity).get(0);
        activity.getBinding().timeLineView.selectClip(a);
        idle(activity);
        tap(activity, R.string.player_filter);
        FilterPanelFragment panel = panel(activity, FilterPanelFragment.class);
        // The unfiltered entry is found by its label like any other item; it leaves the clip with
        // filter id -1.
        tap(activity, R.string.player_filter_raw);
        done(activity, panel);
        assertEquals(-1, a.getFilterID());

        activity.getBinding().undoButton.performClick();
        // Undo restores the filter id exactly as it was at launch.
        assertEquals(3, a.getFilterID());
        activity.getBinding().redoButton.performClick();
        assertEquals(-1, a.getFilterID());
    }

    /** The ratio tool of the main menu: a 1:1 canvas is kept on done; undo gives back the clips' own ratio. */
    @Test
    public void aspectRatioFromItsPanelUndoes() throws Exception {
        VideoEditActivity activity = editor();
        Timeline timeline = activity.getPlayer().getTimeline();
        // The ratio before the edit, whatever the editor derived from the clips, is what undo must
        // restore.
        float before = timeline.getRawBackgroundCanvasParams().getAspectRatio();
        tap(activity, R.string.player_aspect_ratio);
        AspectRatioFragment panel = panel(activity, AspectRatioFragment.class);
        // The 1:1 entry of the ratio panel, found by its label.
        tap(activity, R.string.aspect_ratop_1_1);
        done(activity, panel);
        assertEquals(1f, timeline.getRawBackgroundCanvasParams().getAspectRatio(), 0f);
        // Both the raw canvas parameters and the canvas the timeline currently uses must show the
        // new ratio.
        assertEquals(1f, timeline.getCurrentBackgroundCanvas().getAspectRatio(), 0f);

        activity.getBinding().undoButton.performClick();
        assertEquals(before, timeline.getRawBackgroundCanvasParams().getAspectRatio(), 0f);
        activity.getBinding().redoButton.performClick();
        assertEquals(1f, timeline.getRawBackgroundCanvasParams().getAspectRatio(), 0f);
    }

    /** A sticker picked in the sticker panel (opened from the main menu), then the panel's done. */
    static void addSticker(VideoEditActivity activity) throws InterruptedException {
        // The first tap hits the main strip's sticker tool. The second finds the same label on the
        // sticker menu now shown, since find skips views that are no longer shown.
        tap(activity, R.string.player_sticker);   // the main menu's sticker tool
        tap(activity, R.string.player_sticker);   // the sticker menu's sticker sets
        // The sticker list's rows are not loaded here, so the pick is handed to the panel directly
        // through onStickerSelected, which must accept it.
        StickerPanelFragment panel = panel(activity, StickerPanelFragment.class);
        // A sticker of its list picked (its rows download from a server: the pick is handed on as a downloaded row hands it).
        assertTrue(panel.onStickerSelected(new StickerType("emoji", 1, "", false, false, false, false, 0f, -1, null),
                new ItemState(0, "7", false)));
        idle(activity);
        // The pick already adds a sticker track before done is pressed.
        assertNotNull(trackOf(activity, TrackType.STICKER));
        // Done confirms the pick.
        done(activity, panel);
    }

    /** A sticker picked in the sticker panel and confirmed is one add: one undo takes it off and empties the history. */
    @Test
    public void stickerFromThePanelIsOneUndoStep() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        addSticker(activity);
        assertEquals(1, trackOf(activity, TrackType.STICKER).getClips().size());
        // After done, the sticker is no longer a preview clip.
        assertFalse(trackOf(activity, TrackType.STICKER).getClips().get(0).isPreview());

        b.undoButton.performClick();
        // Undo removes the whole sticker track, not just its one clip.
        assertNull(trackOf(activity, TrackType.STICKER));
        // A disabled undo button after one undo shows the pick and the done made a single history
        // entry.
        assertFalse(b.undoButton.isEnabled());
        b.redoButton.performClick();
        assertEquals(1, trackOf(activity, TrackType.STICKER).getClips().size());
    }

    /** A tap on the transition mark between two clips opens the panel; a dissolve kept on done (which closes it) overlaps
     *  the next clip; undo takes it off and puts the next clip back. */
    @Test
    public void transitionBetweenClipsUndoes() throws Exception {
        VideoEditActivity activity = editor();
        List<Clip> clips = videoClips(activity);
        TimeLineView timeLine = activity.getBinding().timeLineView;
        // The bitmap is at least 1080 by 600 because the view may still have no size here. Drawing
        // a frame is what places the transition marks.
        timeLine.draw(new Canvas(Bitmap.createBitmap(Math.max(timeLine.getWidth(), 1080), Math.max(timeLine.getHeight(), 600),
                Bitmap.Config.ARGB_8888)));   // a frame of the timeline places its transition marks
        RectF[] mark = new RectF[1];
        // The lambda copies the reported rectangle into mark[0], a one-slot array, since it cannot
        // assign a local variable.
        timeLine.visitTransitions((clip, rect) -> {
            mark[0] = new RectF(rect);
            return true;
        });
        assertNotNull("no transition mark", mark[0]);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the mark's centre form a tap, which opens the transition
        // panel.
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, mark[0].centerX(), mark[0].centerY(), 0));
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, mark[0].centerX(), mark[0].centerY(), 0));
        idle(activity);
        TransitionPanel panel = panel(activity, TransitionPanel.class);
        tap(activity, R.string.player_transition_dissolve);
        done(activity, panel);
        // Done must close the panel as well as keep the dissolve.
        assertFalse("the panel stayed open", panel.isAdded());
        Clip a = clips.get(0);
        long duration = a.getTransitionDuration();
        assertEquals(1, a.getTransition());
        assertTrue(duration > 0);
        // The dissolve overlaps the next clip. For example, a 500 000 µs transition makes the 6 s
        // clip start at 3 500 000 instead of 4 000 000.
        assertEquals(4_000_000L - duration, clips.get(1).getMediaStart());

        activity.getBinding().undoButton.performClick();
        // Undo clears the transition (-1), and the next clip starts at 4 s again.
        assertEquals(-1, a.getTransition());
        assertEquals(4_000_000L, clips.get(1).getMediaStart());
    }

    /** A sticker picked up by a long press on the timeline and held below its row: the frames drawn meanwhile add no
     *  track to the timeline. */
    @Test
    public void stickerHeldBelowItsRowAddsNoTrack() throws Exception {
        VideoEditActivity activity = editor();
        addSticker(activity);
        TimeLineView timeLine = activity.getBinding().timeLineView;
        Clip sticker = trackOf(activity, TrackType.STICKER).getClips().get(0);
        // The sticker is selected on the timeline before it is looked up and pressed.
        timeLine.selectClip(sticker);
        idle(activity);
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(timeLine.getWidth(), 1080), Math.max(timeLine.getHeight(), 600),
                Bitmap.Config.ARGB_8888));
        timeLine.draw(canvas);
        RectF[] box = new RectF[1];
        // Every clip drawn on the timeline is visited; the sticker's box is kept when its clip
        // comes by.
        timeLine.visitClips(0, (track, clip, previous, rect) -> {
            if (clip == sticker) box[0] = new RectF(rect);
            return false;
        });
        assertNotNull("the sticker is not on the timeline", box[0]);
        // The track count before the drag is the count that must still hold afterwards.
        int tracks = activity.getPlayer().getTimeline().getTracks().size();

        long t = SystemClock.uptimeMillis();
        timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, box[0].centerX(), box[0].centerY(), 0));
        // 600 ms passes the platform's default long-press timeout, so the press picks the sticker
        // up for dragging.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);   // the long press picks it up
        assertTrue("the long press did not pick the sticker up", timeLine.isDragging);
        // Two box heights below the box's bottom puts the finger well below the sticker's row.
        float below = box[0].bottom + 2 * box[0].height();
        for (int i = 1; i <= 3; i++) {
            // Each move comes 20 ms after the last, and a frame is drawn after each one: drawing
            // while dragging is the case under test.
            timeLine.dispatchTouchEvent(MotionEvent.obtain(t, t + 600 + 20 * i, MotionEvent.ACTION_MOVE, box[0].centerX(), below, 0));
            timeLine.draw(canvas);
        }
        // Neither the moves nor the frames may add a track.
        assertEquals(tracks, activity.getPlayer().getTimeline().getTracks().size());
    }

    /** A sticker selected on the timeline gets its box on the preview; a drag there moves it as one transform that
     *  undo puts back and redo moves again. */
    @Test
    public void dragOfASelectedStickerOnThePreviewUndoes() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        addSticker(activity);
        Clip sticker = trackOf(activity, TrackType.STICKER).getClips().get(0);
        b.timeLineView.selectClip(sticker);
        idle(activity);
        // Selecting on the timeline also makes the preview's edit view select the sticker.
        assertEquals(sticker, b.editView.getSelectClip());

        // The centre of the sticker's box on the preview is where the drag starts.
        RectF crop = new RectF(b.editView.getCropRectF());
        float x = crop.centerX(), y = crop.centerY();
        long t = SystemClock.uptimeMillis();
        b.editView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Four moves of 30 px each carry the finger 120 px to the right, where the up ends the
            // drag.
            b.editView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + 30 * i, y, 0));
        }
        b.editView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 120, y, 0));
        idle(activity);
        float moved = sticker.getTranslateX();
        // Only the sign is checked, since the preview's scale between pixels and translation is
        // not fixed here.
        assertTrue("the drag did not move the sticker", moved > 0f);

        b.undoButton.performClick();
        // A single undo returns translateX to 0, which shows the four moves were recorded as one
        // transform.
        assertEquals(0f, sticker.getTranslateX(), 0.001f);
        b.redoButton.performClick();
        assertEquals(moved, sticker.getTranslateX(), 0.001f);
    }

    /** The add button's media picker hands back two clips: they go to the end of the video track as one add, which one
     *  undo takes off and redo puts back. */
    @Test
    public void clipsPickedByTheAddButtonAreOneUndoStep() throws Exception {
        VideoEditActivity activity = editor();
        PlayerLayoutBinding b = activity.getBinding();
        List<Clip> clips = videoClips(activity);
        ((ViewGroup) b.addVideoButton).getChildAt(0).performClick();
        // The add button starts the media picker for a result, and that intent is taken here to
        // answer it.
        Intent picker = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.rallevex.recgo.edit.ui.media.MediaActivity", picker.getComponent().getClassName());
        Timeline picked = new Timeline(new java.util.ArrayList<>(), new com.rallevex.player.model.BackgroundCanvasParams());
        // The picked clips get new ids, so they are not confused with the clips already on the
        // timeline that share their files.
        picked.appendVideoClip(clip("/sdcard/a.mp4", 2_000_000L).copyWithNewId());   // the picker's clips are new clips
        picked.appendVideoClip(clip("/sdcard/b.mp4", 3_000_000L).copyWithNewId());
        // The answer comes back the same way the editor was started: a JSON timeline under the
        // "timeline" extra.
        Shadows.shadowOf(activity).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putExtra("timeline", new Moshi.Builder().build().adapter(Timeline.class).toJson(picked)));
        idle(activity);
        assertEquals(4, clips.size());
        // The 2 s and 3 s picked clips follow the existing 10 s, so the first starts at 10 s and
        // the timeline lasts 15 s.
        assertEquals(10_000_000L, clips.get(2).getMediaStart());
        assertEquals(15_000_000L, b.timeLineView.getTimeLine().durationUs());

        b.undoButton.performClick();
        assertEquals(2, clips.size());
        // One undo removes both picked clips and leaves no history, so the whole pick was one
        // entry.
        assertFalse(b.undoButton.isEnabled());
        b.redoButton.performClick();
        assertEquals(15_000_000L, b.timeLineView.getTimeLine().durationUs());
    }
    /** The main strip's sticker tool's "new" badge (the iv_new beside its button). */
    static View stickerBadge(VideoEditActivity activity) {
        // The sticker tool is found by its label within the main edit strip; its badge, iv_new,
        // sits under the same parent as that label.
        View button = find(activity.getBinding().editToolView, activity.getString(R.string.player_sticker));
        return ((View) button.getParent()).findViewById(R.id.iv_new);
    }

    /** The editor's strip, refreshed once the "old_actions" list is read, marks no tool new (the list of new tools is
     *  empty); the sticker tool, once opened, goes into "old_actions". */
    @Test
    public void openedStickerToolGoesIntoOldActions() throws Exception {
        VideoEditActivity activity = editor();
        // No badge shows on a fresh editor.
        assertEquals(View.GONE, stickerBadge(activity).getVisibility());
        // Opening the sticker menu is what records the tool as seen.
        tap(activity, R.string.player_sticker);   // the sticker menu
        ((ViewGroup) activity.getBinding().editToolView).getChildAt(1).performClick();   // its back button: the main strip
        // Back on the main strip, which is then drawn again.
        idle(activity);
        assertEquals(View.GONE, stickerBadge(activity).getVisibility());
        android.content.SharedPreferences prefs = activity.getSharedPreferences("preview", 0);
        // The value may be written after the click returns, so the preference is polled for up to
        // 100 × 20 ms = 2 s.
        for (int i = 0; i < 100 && prefs.getString("old_actions", "").isEmpty(); i++) Thread.sleep(20);
        assertEquals("6", prefs.getString("old_actions", ""));
    }

    /** A closed editor stops the thumbnail workers (the audio editor starts them) and releases its player. */
    @Test
    public void closedEditorStopsTheThumbnailWorkersAndReleasesItsPlayer() throws Exception {
        // The loader is started the way the audio editor starts it, so destroying the editor has
        // workers to stop.
        ThumbnailLoader.INSTANCE.init(RuntimeEnvironment.getApplication(), new com.rallevex.recgo.CodecManager());
        // The workers are copied before destroy, since the loader's own list is expected to be
        // empty afterwards.
        List<VideoFrameLoader> workers = new java.util.ArrayList<>(ThumbnailLoader.workers);
        ActivityController<VideoEditActivity> controller = editorController(clip("/sdcard/a.mp4", 4_000_000L));
        MediaPlayer2 player = controller.get().getPlayer();
        // Pause, stop and destroy end the activity, as a close does.
        controller.pause().stop().destroy();
        assertEquals(PlayState.RELEASED, player.getState());
        assertTrue(ThumbnailLoader.workers.isEmpty());
        for (VideoFrameLoader worker : workers) {
            // Each worker gets up to 2 s to end before it is checked.
            worker.join(2000);
            assertFalse(worker.isAlive());
        }
    }

    /** A panel opened from the strip (aspect ratio) slides up from its own height into place. */
    @Test
    public void openedPanelSlidesUpIntoPlace() throws Exception {
        VideoEditActivity activity = editor();
        View container = activity.getBinding().fragmentContainer;
        View tool = find(activity.getBinding().editToolView, activity.getString(R.string.player_aspect_ratio));
        while (!tool.isClickable()) tool = (View) tool.getParent();
        // the slide runs on the display's frames, which do not move the clock as they do in Robolectric by default
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The choreographer is paused so that display frames do not move the clock; the slide then
        // advances only with the looper below.
        tool.performClick();
        float furthest = 0f;
        // Forty rounds of 10 ms give the slide 400 ms. Each round stops the timeline's scroll
        // first, as idle does.
        for (int i = 0; i < 40; i++) {
            activity.getBinding().timeLineView.stopScroll();
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            // The furthest offset seen shows the slide started below its place; it must be above 0
            // and at most the container's height.
            furthest = Math.max(furthest, container.getTranslationY());
        }
        panel(activity, AspectRatioFragment.class);
        assertTrue("the panel did not slide in (" + container.getHeight() + " px high)", furthest > 0f && furthest <= container.getHeight());
        // At the end of the slide the container sits at offset 0.
        assertEquals(0f, container.getTranslationY(), 0.001f);
    }
    /** The picture-in-picture record tool without the camera and microphone permissions: the editor explains them in a
     *  dialog that its Allow closes and that asks the system for both; with both, it records until Back. */
    @Test
    public void pipRecordAsksForCameraAndMicrophone() throws Exception {
        VideoEditActivity activity = editor();
        // The main menu's picture-in-picture tool opens its own strip, where the record tool is
        // shown.
        tap(activity, R.string.player_pip);   // the main menu's picture-in-picture tool
        tap(activity, R.string.player_record);   // its record tool
        // Without the permissions, the record tap shows a dialog explaining them instead of
        // recording.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no permission dialog", dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), activity.getString(R.string.permission_request_title)));
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Allow closes the dialog and requests the permissions from the system.
        idle(activity);
        assertFalse(dialog.isShowing());
        assertTrue(java.util.Arrays.asList(Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.CAMERA));
        // Both granted, record opens the recording panel; Back ends it: the play row is back, with no stop button left.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO);
        // Real time passes after the grant, so the next tap is seen as a new click.
        Thread.sleep(400);
        // With both permissions granted, the same tool opens the recording panel.
        tap(activity, R.string.player_record);
        assertNotNull(panel(activity, com.rallevex.recgo.PipRecordFragment.class).getView());
        // Back ends the recording and closes its panel.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(activity);
        // The play row is shown again, and no view in the window still carries the stop label.
        assertTrue(activity.getBinding().playPauseButton.isShown());
        assertNull(find(activity.getWindow().getDecorView(), activity.getString(R.string.float_notification_stop)));
    }
}
