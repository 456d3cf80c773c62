/*
 * Checks that an edited project survives a save and a reopen. The first test builds an editor with
 * two clips, swaps them, and saves through the leave dialog. started() then waits for the
 * MainActivity intent the save produces, and savedRows() reads the project table directly to
 * confirm the stored order. Next the project is opened from the studio tab's list, edited again
 * and saved, and it must update the same row. The second test sends an unreadable timeline to the
 * editor and expects a report, carrying the JSON, to be posted to a local server set as the error
 * tracking address.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.player.model.Clip;
import com.rallevex.player.model.Timeline;
import com.rallevex.player.model.Track;
import com.rallevex.recgo.ComponentHolder;
import com.rallevex.recgo.MultiInterfaceHolder;
import com.rallevex.recgo.R;
import com.rallevex.recgo.RewardAdDialog;
import com.rallevex.recgo.VideoStudioFragment;
import com.rallevex.recgo.data.AppDatabase;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.squareup.moshi.Moshi;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The editor's project: kept by the leave dialog's save, listed on the studio tab, reopened and saved again in place. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")   // the studio's pager gets a height
public class EditorProjectTest {
    /**
     * Prepared before each test by EditorStudioTest.mainScreenReady().
     */
    private Application app;

    @Before
    public void setUp() {
        app = EditorStudioTest.mainScreenReady();
    }

    /** The next started activity of the class (the save's thread starts it), others skipped. */
    private Intent started(Class<?> type, VideoEditActivity editor) throws InterruptedException {
        // Runs up to 60 rounds of idling plus a 20 ms sleep because the save finishes on another
        // thread. Each round drains every started intent, and intents of other classes are
        // discarded for good.
        for (int i = 0; i < 60; i++) {
            EditorActionsTest.idle(editor);
            Thread.sleep(20);
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent().getClassName().equals(type.getName())) return next;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The close button, then the leave dialog's save button. */
    private void leaveAndSave(VideoEditActivity editor) throws InterruptedException {
        // The close button opens the leave dialog as a RewardAdDialog fragment, which is found
        // among the activity's fragments after idling.
        editor.getBinding().closeButton.performClick();
        EditorActionsTest.idle(editor);
        RewardAdDialog dialog = null;
        for (Fragment f : editor.getSupportFragmentManager().getFragments()) {
            if (f instanceof RewardAdDialog) dialog = (RewardAdDialog) f;
        }
        assertNotNull("the leave dialog did not show", dialog);
        // The click returns before the save is done, so callers wait with started().
        dialog.requireView().findViewById(R.id.btn_done2).performClick();
    }

    private String savedRows() {
        // Reaches the app's AppDatabase through its generated component, so the rows read are the
        // ones the app wrote.
        AppDatabase db = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        StringBuilder rows = new StringBuilder();
        // Reads every project row in query order; try-with-resources closes the cursor even when
        // decoding fails.
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("select name, timeline from project")) {
            while (c.moveToNext()) {
                // Column 1 holds the timeline JSON, decoded with a plain Moshi instance.
                Timeline t = new Moshi.Builder().build().adapter(Timeline.class).fromJson(c.getString(1));
                rows.append(c.getString(0)).append(':');
                // Each row becomes "name: uri uri;" from the first track's clips, for example "My
                // project 1: /sdcard/b.mp4 /sdcard/a.mp4;".
                for (Clip clip : t.getTracks().get(0).getClips()) rows.append(' ').append(clip.getMediaSource().getUri());
                rows.append(';');
            }
        } catch (java.io.IOException e) {
            // An IOException from decoding fails the test as an assertion.
            throw new AssertionError(e);
        }
        return rows.toString();
    }

    @Test
    public void editedProjectIsSavedListedReopenedAndSavedInPlace() throws Exception {
        VideoEditActivity editor = EditorActionsTest.editor();   // a.mp4 then b.mp4, as the media picker opens it
        Track video = editor.getPlayer().getTimeline().getTracks().get(0);
        editor.actionManager.onVideoClipDragged(video, video.getClips().get(0), 1);
        leaveAndSave(editor);
        Intent main = started(MainActivity.class, editor);
        // The intent must carry tab index 1 and the project_saved string id as its toast.
        assertEquals(1, main.getIntExtra("index", 0));
        assertEquals(R.string.project_saved, main.getIntExtra("toast", 0));
        assertEquals("My project 1: /sdcard/b.mp4 /sdcard/a.mp4;", savedRows());

        // The studio tab's projects page lists it; a tap reopens it on the same timeline.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(1, home.binding.pager.getCurrentItem());   // the intent's tab and toast
        assertEquals(home.getString(R.string.project_saved), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        EditorActionsTest.idle(editor);
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the fragment at position 1; the
        // same rule finds the projects page inside the studio.
        VideoStudioFragment studio = (VideoStudioFragment) home.getSupportFragmentManager().findFragmentByTag("f1");
        ((androidx.viewpager2.widget.ViewPager2) studio.requireView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        EditorActionsTest.idle(editor);
        RecyclerView list = studio.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.recycler);
        View cell = EditorStudioTest.firstProject(list);
        assertNotNull("the saved project is not listed", cell);
        assertEquals("My project 1", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        cell.performClick();
        VideoEditActivity reopened = Robolectric.buildActivity(VideoEditActivity.class, started(VideoEditActivity.class, editor))
                .setup().get();
        List<Clip> clips = EditorActionsTest.videoClips(reopened);
        assertEquals("/sdcard/b.mp4", clips.get(0).getMediaSource().getUri());
        // 10_000_000 µs is 10 s, the whole timeline's length after the reopen.
        assertEquals(10_000_000L, reopened.getPlayer().getTimeline().durationUs());

        // Edited again and saved: the same row (its id and name) holds the new order.
        reopened.actionManager.onVideoClipDragged(reopened.getPlayer().getTimeline().getTracks().get(0), clips.get(0), 1);
        leaveAndSave(reopened);
        started(MainActivity.class, reopened);
        // The order is back to a then b, and the single entry shows that no second row was added.
        assertEquals("My project 1: /sdcard/a.mp4 /sdcard/b.mp4;", savedRows());
    }

    /** A project whose timeline can't be read: the editor reports it, with the json, to the error tracking address (UrlReachabilityCheck posts it). */
    @Test
    public void unreadableTimelineIsReported() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // With capacity 1 only the first post is kept; offer() drops any later post without
        // blocking the server thread.
        java.util.concurrent.BlockingQueue<String> posted = new java.util.concurrent.ArrayBlockingQueue<>(1);
        server.createContext("/", ex -> {
            posted.offer(new String(ex.getRequestBody().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            // A length of -1 sends the 200 response with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            com.rallevex.recgo.AdParameters parameters = ((com.rallevex.recgo.App) app).adParameters;
            parameters.setErrorTrackingToggle(true);
            parameters.setErrorTrackingUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // The timeline extra is cut off after its first key, so it cannot be parsed.
            Intent open = new Intent(app, VideoEditActivity.class).putExtra("timeline", "{\"tracks\":");
            // Any Exception thrown from setup passes the check; the report is expected to be sent
            // anyway.
            org.junit.Assert.assertThrows(Exception.class, () -> Robolectric.buildActivity(VideoEditActivity.class, open).setup());
            // Waits up to 10 s because the report is posted asynchronously.
            String body = posted.poll(10, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no error report", body);
            // The JSON appears in the body as an escaped string, so its quotes arrive as
            // backslash-quote.
            org.junit.Assert.assertTrue(body, body.contains("{\\\"tracks\\\":"));
        } finally {
            server.stop(0);
        }
    }
}
