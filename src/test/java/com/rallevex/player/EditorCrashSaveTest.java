/*
 * Simulates a crash in the editor and checks that the edit comes back. The test builds an editor
 * holding two clips, swaps them with a drag, and calls the current default uncaught-exception
 * handler directly. It then starts MainActivity, accepts its prompt, and follows the started
 * VideoEditActivity intent flagged "recover" into a fresh editor. The fresh editor must show the
 * swapped clips and the drag in its undo history. The class hooks put a no-op handler in place
 * before any test runs and restore the earlier one afterwards.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Track;
import com.rallevex.player.ui.action.DragVideoAction;
import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** An edit's crash save: offered by the next MainActivity start, and reopened in the editor with its timeline and history. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class EditorCrashSaveTest {
    /**
     * Holds the handler that was the default before this class ran, so that later test classes get
     * it back unchanged.
     */
    private static Thread.UncaughtExceptionHandler before;

    /** The handler the app finds at its start: a stub that swallows the crash instead of ending the run. */
    @BeforeClass
    public static void swallowCrashes() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> { });
    }

    @AfterClass
    public static void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void crashSaveIsOfferedOnNextStartAndReopensTheEdit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        // Robolectric makes bindService fail for a component declared unbindable, so
        // MainActivity's start goes ahead without the float menu service being bound.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, FloatMenuService.class));
        VideoEditActivity editor = EditorActionsTest.editor();   // a.mp4 then b.mp4
        Track video = editor.getPlayer().getTimeline().getTracks().get(0);
        // Drags the first clip to index 1, so the saved edit has something to check: the order
        // becomes b then a, and one undo entry is recorded.
        editor.actionManager.onVideoClipDragged(video, video.getClips().get(0), 1);

        // A crash while editing: the app's handler saves the edit, then hands the crash on (to the stub here).
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash"));

        ((com.rallevex.recgo.App) app).getAppContext().setHasShowPrivacy(true);
        // setup() runs MainActivity through create, start and resume; the crash save's prompt
        // comes from that start.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The prompt is taken as the most recent dialog; the cast fails if that dialog is not an
        // AlertDialog.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, which includes starting the editor.
        ShadowLooper.idleMainLooper();
        Intent next, reopen = null;
        // Drains every started activity and keeps the last one aimed at VideoEditActivity; other
        // starts from MainActivity's own setup are skipped.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(VideoEditActivity.class.getName())) reopen = next;
        }
        assertTrue("the prompt did not reopen the editor", reopen != null && reopen.getBooleanExtra("recover", false));

        // Building the editor from the captured intent passes its "recover" extra into the new
        // activity.
        VideoEditActivity reopened = Robolectric.buildActivity(VideoEditActivity.class, reopen).setup().get();
        EditorActionsTest.idle(reopened);
        StringBuilder uris = new StringBuilder();
        for (Clip clip : EditorActionsTest.videoClips(reopened)) uris.append(clip.getMediaSource().getUri()).append(' ');
        // A space follows each URI, which is why the expected string ends with one; b before a
        // shows the drag was kept.
        assertEquals("/sdcard/b.mp4 /sdcard/a.mp4 ", uris.toString());
        // The history is restored as well: exactly one entry, the drag.
        assertEquals(1, reopened.actionManager.undoStack.size());
        assertTrue(reopened.actionManager.undoStack.peek() instanceof DragVideoAction);
        // The undo button is enabled only because the restored stack is not empty.
        assertTrue(reopened.getBinding().undoButton.isEnabled());
    }
}
