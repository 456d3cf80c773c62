/*
 * Robolectric tests that drive the settings screen and the pages it leads to, each reached from
 * the main activity's record tab. A helper clicks the settings button and builds SettingsActivity
 * from the intent the main activity recorded. The tests then check the float window switches, the
 * language dialog, the dialog rows, the help web page and feedback posted to a local HTTP server.
 * The last test checks the review prompt's count and interval. Where work finishes asynchronously,
 * the tests run bounded loops that idle the looper or sleep, so a missing result fails an
 * assertion instead of hanging.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.rallevex.recgo.comment.FeqActivity;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.setting.WebActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.record.service.FloatMenuService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings, the web pages, feedback and the review prompt, reached from the record tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPagesTest {

    private static SettingsActivity openSettings() {
        return openSettings(VipTest.startMain());
    }

    private static SettingsActivity openSettings(MainActivity main) {
        // The settings button only records a started intent, so the activity is built from that
        // intent by hand and gets the same extras; idling afterwards lets work the page posted
        // run.
        VipTest.recordTab(main).getBinding().settingsButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        VipTest.idle();
        return settings;
    }

    /** The float window switch hides and shows the float window; "hide it while recording" is kept, and the next recording hides the window without turning it off. */
    @Test
    public void floatWindowSwitchesHideAndShowIt() throws Exception {
        // The recorder service must be ready first, because its duration window's view is the ball
        // whose visibility the switches change.
        org.robolectric.android.controller.ServiceController<FloatMenuService> service = RecordingTest.recorderReady();
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        VipTest.idle();
        SettingsActivity settings = openSettings(main);
        RecorderState state = settings.context.statusHolder;
        View ball = service.get().getDurationWindow().view;
        assertEquals(View.VISIBLE, ball.getVisibility());
        // switchMic starts checked and drives the float window: each touch flips showFloatWindow
        // and the ball between GONE and VISIBLE.
        assertTrue(settings.binding.switchMic.isChecked());
        RecordTabTest.touch(settings.binding.switchMic);
        assertEquals(View.GONE, ball.getVisibility());
        assertEquals(Boolean.FALSE, state.showFloatWindow.getValue());
        RecordTabTest.touch(settings.binding.switchMic);
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertEquals(Boolean.TRUE, state.showFloatWindow.getValue());

        assertFalse(settings.binding.switchSegment.isChecked());
        RecordTabTest.touch(settings.binding.switchSegment);
        // Waits up to 100 x 20 ms = 2 s for "hide_window" to reach the "record_para" preferences
        // before the value is read back.
        for (int i = 0; i < 100 && !app.getSharedPreferences("record_para", 0).getBoolean("hide_window", false); i++) Thread.sleep(20);
        // A new RecordController reads the stored value, which shows the choice was kept rather
        // than held only in this page.
        assertEquals(Boolean.TRUE, new RecordController(app).statusHolder.hideWhenRecording.getValue());
        RecordingTest.recordWithConsent(main);
        // Idles up to 100 times until the recording started through the consent flow reaches
        // RECORDING.
        for (int i = 0; i < 100 && settings.context.state != RecordState.RECORDING; i++) VipTest.idle();
        assertEquals(RecordState.RECORDING, settings.context.state);
        assertEquals(View.GONE, ball.getVisibility());
        // The ball is GONE while showFloatWindow is still TRUE, so hiding during recording does
        // not turn the float window setting off.
        assertEquals(Boolean.TRUE, state.showFloatWindow.getValue());
    }

    /**
     * The language row's dialog keeps the choice; the settings page shows it when it opens again. Auto follows the
     * system's language (China here: the QQ group row shows), from the start and when chosen again.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "zh-rCN")
    public void languageChoiceIsKeptAndShown() {
        MainActivity main = VipTest.startMain();
        // A QQ group and key are set so the QQ group row has data; whether it shows then depends
        // only on the language choice.
        AppContainer.from(main).adParameters.setQqGroup("123456789");
        AppContainer.from(main).adParameters.setQqGroupKey("key");
        SettingsActivity settings = openSettings(main);
        assertEquals(settings.getString(R.string.auto), settings.binding.tvLanguage.getText().toString());
        assertTrue(settings.binding.qqGroupItem.isShown());
        // The arrays are indexed by pick: pick 0 chooses Traditional Chinese and stores "zh-TW",
        // and pick 1 chooses auto and stores an empty tag.
        String[] tags = {"zh-TW", ""}, labels = {"繁體中文", settings.getString(R.string.auto)};
        for (int pick = 0; pick < 2; pick++) {
            settings.binding.layoutLanguage.performClick();
            VipTest.idle();
            LanguageDialog dialog = null;
            for (androidx.fragment.app.Fragment f : settings.getSupportFragmentManager().getFragments()) if (f instanceof LanguageDialog) dialog = (LanguageDialog) f;
            android.view.ViewGroup root = (android.view.ViewGroup) dialog.requireView();
            // The language list is taken as the last child of the dialog's root view.
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) root.getChildAt(root.getChildCount() - 1);
            // Measuring and laying out the RecyclerView is what creates its row views; without it
            // getChildAt returns null.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Row 3 is clicked on the first pass and row 0, the auto entry, on the second.
            list.getChildAt(pick == 0 ? 3 : 0).findViewById(R.id.btn_language).performClick();
            VipTest.idle();
            assertEquals(tags[pick], AppContainer.from(settings).getAppContext().getLanguageLocale());
            // A fresh SettingsActivity has to show the label from the stored choice, not from
            // state left in the old page.
            settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(settings, SettingsActivity.class)).setup().get();
            assertEquals(labels[pick], settings.binding.tvLanguage.getText().toString());
            // The QQ group row shows only under auto, where the zh-rCN system language applies;
            // after choosing zh-TW it is hidden.
            assertEquals(pick == 1, settings.binding.qqGroupItem.isShown());
        }
    }

    /** The direction, countdown and timed-recording rows each say what they open. */
    @Test
    public void directionCountdownAndTimerRowsSayWhatTheyOpen() {
        SettingsActivity settings = openSettings();
        // The three arrays run in parallel: row i carries label i and opens dialog i.
        View[] rows = {settings.binding.layoutScreen, settings.binding.layoutOther, settings.binding.layoutMore};
        int[] labels = {R.string.record_direction, R.string.count_down, R.string.record_timer};
        Class<?>[] dialogs = {DirectionDialog.class, CountDownDialog.class, RecordTimerDialog.class};
        for (int i = 0; i < rows.length; i++) {
            assertTrue(rows[i].isShown());
            // Each row's first child is the TextView that holds its label.
            assertEquals(settings.getString(labels[i]), ((android.widget.TextView) ((android.view.ViewGroup) rows[i]).getChildAt(0)).getText().toString());
            rows[i].performClick();
            VipTest.idle();
            // Looks up the dialog of the row's class among the settings page's fragments after the
            // click.
            RecordingTest.find(settings, dialogs[i].asSubclass(androidx.fragment.app.Fragment.class));
        }
    }

    /** The record tab's help button opens the FAQ page in the web view, with the progress bar until it has loaded. */
    @Test
    public void helpButtonOpensFaqPage() {
        MainActivity main = VipTest.startMain();
        VipTest.recordTab(main).getBinding().helpButton.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("https://help.example/Android/help/FAQ", shadowOf(view).getLastLoadedUrl());
        // The chrome client keeps the progress bar visible at 40 and hides it at 100.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 40);
        assertEquals(View.VISIBLE, web.progressBar.getVisibility());
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        assertEquals(View.GONE, web.progressBar.getVisibility());
        web.findViewById(R.id.btn_close).performClick();
        assertTrue(web.isFinishing());
    }

    /** Feedback from the settings row: empty text can't be sent; a text is posted to the feedback URL of the ad parameters. */
    @Test
    public void feedbackIsPostedToTheFeedbackUrl() throws Exception {
        List<String> bodies = new ArrayList<>();
        // Port 0 makes the system pick a free loopback port, which is read back when the feedback
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedback", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // The handler runs on the server's thread while the test thread polls the list, so
                // both sides lock on it; each entry is the method, a space and the body.
                synchronized (bodies) { bodies.add(exchange.getRequestMethod() + " " + out.toString("UTF-8")); }
            }
            // A length of -1 sends the 201 status with no response body.
            exchange.sendResponseHeaders(201, -1);
            exchange.close();
        });
        server.start();
        try {
            SettingsActivity settings = openSettings();
            ((App) settings.getApplication()).adParameters.setFeedbackUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/feedback");
            settings.binding.layoutFeedback.performClick();
            Intent next = shadowOf(settings).getNextStartedActivity();
            FeqActivity feq = Robolectric.buildActivity(FeqActivity.class, next).setup().get();
            VipTest.idle();
            FeqFragment page = (FeqFragment) feq.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // titleTextView acts as the send button and stays disabled until the text field is
            // non-empty.
            assertFalse("empty feedback can't be sent", page.getBinding().titleTextView.isEnabled());
            page.getBinding().editTextSecondary.setText("the export stops at 50%");
            assertTrue(page.getBinding().titleTextView.isEnabled());
            page.getBinding().titleTextView.performClick();
            // Idles up to 100 times until the server has received the post.
            for (int i = 0; i < 100 && bodies.isEmpty(); i++) VipTest.idle();
            assertTrue(bodies.get(0), bodies.get(0).startsWith("POST ") && bodies.get(0).contains("the export stops at 50%"));
            for (int i = 0; i < 10 && !feq.isFinishing(); i++) VipTest.idle();
            assertEquals(feq.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
            assertTrue(feq.isFinishing());

            // Sent again, then the page's back at once: the page closes, and its own close 2.5 s later ends nothing.
            settings.binding.layoutFeedback.performClick();
            org.robolectric.android.controller.ActivityController<FeqActivity> again = Robolectric.buildActivity(FeqActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
            VipTest.idle();
            page = (FeqFragment) again.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            page.getBinding().editTextSecondary.setText("again");
            ShadowToast.reset();
            page.getBinding().titleTextView.performClick();
            // Runs the main looper up to 500 times, sleeping 10 ms between runs, so about 5 s in
            // all, until the submit toast appears.
            for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(10); }
            assertTrue(page.getBinding().imageView.isShown());
            page.getBinding().imageView.performClick();
            again.pause().stop().destroy();
            // Moving the looper 3 s ahead runs the delayed close, which is due 2.5 s after
            // sending, on the destroyed activity; the test passes if that run throws nothing.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            // Stopping with no delay in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    /** The custom review prompt shows on the use that reaches its count, and not again within its hours interval. */
    @Test
    public void reviewPromptFollowsItsCountAndInterval() {
        MainActivity main = VipTest.startMain();
        // Resetting the last prompt time to zero keeps an earlier prompt from holding this test
        // inside an interval.
        CommentPrefs.lastCommentPromptTime = 0L;
        List<Object> shown = new ArrayList<>();
        // The callback keeps only the first argument of each call, which is whether the prompt was
        // shown.
        kotlin.jvm.functions.Function2<Object, Object, Object> callback = (ok, type) -> { shown.add(ok); return kotlin.Unit.INSTANCE; };
        for (int i = 0; i < 3; i++) {
            // The same request is made three times and only the third one, the use that reaches
            // the count, shows the prompt.
            CommentPrefs.requestCommentScore(main, "StopRecord", "录屏完成", 0L, 0, 0, 3, 1.0, 1, null, callback);
        }
        VipTest.idle();
        assertEquals(List.of(false, false, true), shown);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CustomReviewDialog));

        // commit writes at once, so the next request already sees a prompt shown just now, falls
        // within the interval and reports false.
        CommentPrefs.getPreferences(main).edit().putLong("lastShowCustomReviewDialogTime", System.currentTimeMillis()).commit();
        CommentPrefs.requestCommentScore(main, "StopRecord", "录屏完成", 0L, 0, 0, 3, 1.0, 1, null, callback);
        assertEquals(false, shown.get(3));
    }
}
