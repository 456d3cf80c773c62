/*
 * Drives the editor's font, music and sticker panels through the same tool strip taps a user
 * makes. The tests run against a local HttpServer that stands in for the storage bucket. bucket()
 * starts that server on a free port and records every requested path in a shared StringBuilder. It
 * answers /sts with a fixed token JSON, answers every other path with the PNG bytes, and points
 * OssUploader's token URL and endpoint at itself; each test stops the server in its finally block.
 * tool() clicks a strip entry by its label, panel() finds a panel fragment by type, and row() lays
 * out a list so that its rows exist before it searches their text. Downloads finish
 * asynchronously, so each test polls with EditorActionsTest.idle a bounded number of times before
 * it asserts.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.player.model.Clip;
import com.rallevex.recgo.R;
import com.rallevex.recgo.edit.ui.VideoEditActivity;

import com.rallevex.player.model.Track;
import com.rallevex.player.model.TrackType;
import com.rallevex.recgo.MusicListFragment;
import com.rallevex.recgo.MusicPanel;
import com.rallevex.recgo.OssUploader;
import com.rallevex.recgo.PermissionConstants;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The editor's panels, each opened the way the user opens it, and its choice landing on the timeline. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {

    /**
     * Returns the first fragment of the given type among the activity's own fragments, or null.
     * Child fragments are not searched, so the tests reach nested pages through
     * getChildFragmentManager.
     */
    private static <T extends Fragment> T panel(VideoEditActivity activity, Class<T> kind) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return kind.cast(f);
        }
        return null;
    }

    /** The view of the list row that shows the text (the panel's list laid out first). */
    private static void clickRow(View panel, String text) {
        // Clicks the row that row() finds; if no row shows the text, the AssertionError comes from
        // row().
        row(panel, text).performClick();
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out, so the list is
     * first given a fixed size of 1080x400 px. Only rows that fit inside that height become
     * children and can be matched.
     */
    private static View row(View panel, String text) {
        RecyclerView list = panel.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        // Only attached children are searched; a child matches if it, or any view inside it, shows
        // the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Depth-first search. It returns true for a TextView whose text equals the string exactly, or
     * for a group with any such descendant. contentEquals compares the CharSequence, so styled
     * text also matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void tool(VideoEditActivity activity, int label) throws InterruptedException {
        // The label is a string resource id, resolved to the text the strip shows.
        View v = EditorActionsTest.find(activity.getBinding().editToolView, activity.getString(label));
        assertNotNull("no tool " + activity.getString(label), v);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        // Idling lets the click's fragment transaction finish, so the panel exists when tool()
        // returns.
        EditorActionsTest.idle(activity);
    }

    /** The app's storage bucket on 127.0.0.1: the token server answers /sts, every other path gets a file's bytes. The
     *  settings the app builds its storage client from (endpoint, token server) are pointed at it. */
    /** A 1x1 PNG: every file the bucket serves (a sticker must decode; fonts and music are only stored). */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /**
     * Each requested path is appended to asked with a trailing space. The failure messages print
     * it, and the sticker test checks it for the downloaded file's path.
     */
    private static HttpServer bucket(StringBuilder asked) throws java.io.IOException {
        // The fixed answer to the token request: StatusCode 200 with key id, secret, token and
        // expiration fields.
        byte[] token = ("{\"StatusCode\":200,\"AccessKeyId\":\"id\",\"AccessKeySecret\":\"secret\","
                + "\"SecurityToken\":\"token\",\"Expiration\":\"2099-01-01T00:00:00Z\"}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the host URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            asked.append(exchange.getRequestURI().getPath()).append(' ');
            // Only the exact path /sts gets the token; every other path, fonts and music included,
            // gets the PNG bytes.
            byte[] body = exchange.getRequestURI().getPath().equals("/sts") ? token : PNG;
            // The content length is set to the body's size before the body is written; close()
            // ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // These settings are static and therefore process-wide, so each test points them at its
        // own server again.
        OssUploader.credentialsProvider.setAuthServerUrl(host + "/sts");
        OssUploader.endpoint = host;   // read by the app's own client init (App.onCreate -> ossInitCoroutine) at the first idle
        return server;
    }

    /** Text -> Add text -> the Font tab: a tapped font is downloaded from the bucket and becomes the new text's font. */
    @Test
    public void fontPanelDownloadsAndSetsTheFont() throws Exception {
        StringBuilder asked = new StringBuilder();
        HttpServer server = bucket(asked);
        try {
            VideoEditActivity activity = EditorActionsTest.editor();
            // Two taps: the first opens the text tools, and the second opens the text panel for a
            // new text.
            tool(activity, R.string.player_subtitles);
            tool(activity, R.string.player_add_subtitles);
            com.rallevex.recgo.ITextPanel text = panel(activity, com.rallevex.recgo.ITextPanel.class);
            assertNotNull("the text panel did not open", text);
            ((android.widget.EditText) text.requireView().findViewById(R.id.et_input)).setText("Hello");
            text.tabs.getTabAt(1).select();   // the Font tab
            EditorActionsTest.idle(activity);
            com.rallevex.recgo.FontListFragment fonts = null;
            // The font pages are created asynchronously. Each of up to 20 idle rounds looks inside
            // the text panel's FontPanelFragment for a FontListFragment whose isChineseLocale() is
            // false.
            for (int i = 0; i < 20 && fonts == null; i++) {
                EditorActionsTest.idle(activity);
                for (Fragment f : text.getChildFragmentManager().getFragments()) {
                    if (!(f instanceof com.rallevex.recgo.FontPanelFragment)) continue;
                    for (Fragment page : f.getChildFragmentManager().getFragments()) {
                        if (page instanceof com.rallevex.recgo.FontListFragment
                                && !((com.rallevex.recgo.FontListFragment) page).isChineseLocale()) {
                            fonts = (com.rallevex.recgo.FontListFragment) page;   // the English page, first here
                        }
                    }
                }
            }
            assertNotNull("the font page did not open", fonts);
            // The font list is given the same fixed layout as in row(), so that view holders exist
            // for both positions.
            RecyclerView list = fonts.requireView().findViewById(R.id.recycler);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            // The list must hold exactly two entries, the system font and one font from the
            // bucket.
            assertEquals(2, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(1).itemView.performClick();   // the first listed font (0 is the system font)
            // The font is applied only after its download, so the test polls for up to 20 rounds
            // until the text's font id becomes the expected 26.
            for (int i = 0; i < 20 && text.source.getFontID() != 26; i++) EditorActionsTest.idle(activity);
            assertEquals("asked " + asked, 26, text.source.getFontID());
            // Done commits the text, which is then looked for as a clip on a TEXT track.
            text.requireView().findViewById(R.id.btn_done).performClick();
            EditorActionsTest.idle(activity);
            Track texts = null;
            // If several TEXT tracks exist, the last one in timeline order is checked.
            for (Track t : activity.getPlayer().getTimeline().getTracks()) {
                if (t.getType() == TrackType.TEXT) texts = t;
            }
            assertNotNull("no text track", texts);
            assertEquals(26, texts.getClips().get(0).getMediaSource().getTextSource().getFontID());
        } finally {
            // stop(0) closes the server without a grace delay and runs even when an assertion
            // fails, so the port is released either way.
            server.stop(0);
        }
    }

    /** Audio -> Music: the Pop category lists its music; a tap downloads it from the app's storage bucket (a server on
     *  127.0.0.1 here, the client's endpoint and its token server pointed at it), "use" puts it on a new audio track. */
    @Test
    public void musicPanelDownloadsAndAddsTheMusic() throws Exception {
        StringBuilder asked = new StringBuilder();
        HttpServer server = bucket(asked);
        try {
            // The audio permission is granted before the editor is built.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.AUDIO_PERMISSION);
            VideoEditActivity activity = EditorActionsTest.editor();
            tool(activity, R.string.player_audio);
            tool(activity, R.string.player_music);
            MusicPanel music = panel(activity, MusicPanel.class);
            assertNotNull("the music panel did not open", music);
            androidx.viewpager2.widget.ViewPager2 pager = music.requireView().findViewById(R.id.viewpager);
            // The pager's adapter is set only after the categories load, so the test polls until
            // it is non-null.
            for (int i = 0; i < 20 && pager.getAdapter() == null; i++) EditorActionsTest.idle(activity);
            assertEquals(2, pager.getAdapter().getItemCount());   // local, Pop (the Chinese-only categories left out)
            // false turns off the smooth scroll, so the Pop page is selected at once.
            pager.setCurrentItem(1, false);
            MusicListFragment pop = null;
            // Looks among the music panel's child fragments for the list whose music type id is
            // "pop", idling between tries because the page is created on demand.
            for (int i = 0; i < 20 && pop == null; i++) {
                EditorActionsTest.idle(activity);
                for (Fragment f : music.getChildFragmentManager().getFragments()) {
                    if (f instanceof MusicListFragment && ((MusicListFragment) f).getMusicType().getId().equals("pop")) {
                        pop = (MusicListFragment) f;
                    }
                }
            }
            assertNotNull("the Pop page did not open", pop);
            EditorActionsTest.idle(activity);
            clickRow(pop.requireView(), "Pop 1");
            View use = null;
            // The use button shows once the download finishes. The row is found again each round
            // because the list may rebind it to a different view.
            for (int i = 0; i < 30 && (use == null || use.getVisibility() != View.VISIBLE); i++) {
                EditorActionsTest.idle(activity);
                use = row(pop.requireView(), "Pop 1").findViewById(R.id.btn_use);
            }
            assertEquals("not downloaded; asked " + asked, View.VISIBLE, use.getVisibility());
            use.performClick();
            EditorActionsTest.idle(activity);
            Track audio = null;
            for (Track t : activity.getPlayer().getTimeline().getTracks()) {
                if (t.getType() == TrackType.AUDIO) audio = t;
            }
            assertNotNull("no audio track", audio);
            // 30_000_000 µs is 30 s, the duration the clip must have on the new audio track.
            assertEquals(30_000_000L, audio.getClips().get(0).getDurationUs());
            assertEquals("Pop 1", audio.getClips().get(0).getMediaSource().getTitle());
        } finally {
            server.stop(0);
        }
    }

    /** Sticker -> Sticker: the panel lists the type's stickers; a tap downloads one from the bucket and shows it, done keeps it
     *  on a sticker track. */
    @Test
    public void stickerPanelDownloadsAndAddsTheSticker() throws Exception {
        StringBuilder asked = new StringBuilder();
        HttpServer server = bucket(asked);
        try {
            VideoEditActivity activity = EditorActionsTest.editor();
            tool(activity, R.string.player_sticker);   // the main strip's sticker tool
            tool(activity, R.string.player_sticker);   // its "add sticker"
            com.rallevex.recgo.StickerPanelFragment stickers = panel(activity, com.rallevex.recgo.StickerPanelFragment.class);
            assertNotNull("the sticker panel did not open", stickers);
            com.rallevex.recgo.StickerFragment page = null;
            RecyclerView list = null;
            // Polls until a sticker page with a created view exists and its list has items;
            // fragments whose view is still null are skipped.
            for (int i = 0; i < 20 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
                EditorActionsTest.idle(activity);
                for (Fragment f : stickers.getChildFragmentManager().getFragments()) {
                    if (f instanceof com.rallevex.recgo.StickerFragment && f.getView() != null) {
                        page = (com.rallevex.recgo.StickerFragment) f;
                        list = f.requireView().findViewById(R.id.recycler);
                    }
                }
            }
            assertNotNull("the sticker page did not open", page);
            // The type must list exactly one sticker, which is clicked at position 0.
            assertEquals(1, list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            // pendingStickerTrack is set once the downloaded sticker is shown, so it is polled for
            // up to 20 rounds.
            for (int i = 0; i < 20 && activity.pendingStickerTrack == null; i++) EditorActionsTest.idle(activity);
            assertNotNull("the sticker was not shown; asked " + asked, activity.pendingStickerTrack);
            stickers.requireView().findViewById(R.id.btn_done).performClick();
            EditorActionsTest.idle(activity);
            Track sticker = null;
            for (Track t : activity.getPlayer().getTimeline().getTracks()) {
                // Only a non-empty STICKER track counts, and the last such track is checked.
                if (t.getType() == TrackType.STICKER && !t.getClips().isEmpty()) sticker = t;
            }
            assertNotNull("no sticker on the timeline", sticker);
            // Adding the sticker must leave exactly one undo entry.
            assertEquals(1, activity.actionManager.undoStack.size());
            // The clip shows the downloaded file: Download/sticker/<type>/<the file the bucket served>.
            java.io.File file = new java.io.File(sticker.getClips().get(0).getMediaSource().getUri());
            assertTrue(file.getPath(), file.isFile() && file.getParentFile().getParentFile().getName().equals("sticker"));
            assertTrue(asked.toString(), asked.toString().contains("sticker/" + file.getParentFile().getName() + "/" + file.getName()));
        } finally {
            server.stop(0);
        }
    }
}
