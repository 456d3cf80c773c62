/*
 * Drives the app's start under Robolectric, from the manifest's launcher activity through the
 * splash to MainActivity, and checks what the user meets on the way: the privacy consent, the
 * notification reminder, the rating prompts and the studio tab. Each start fetches the launcher
 * intent from the package manager, runs the splash with awaitNext until it starts the next screen,
 * and builds MainActivity from the intent it started. privacyDialog, reminder and the print
 * helpers read what is showing only after the main looper has run, so they follow a step that
 * posts work. The consent's outcome is read back from the "recgo" preferences under
 * "has_show_privacy".
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start, as Android starts it: the manifest's application, then its launcher activity, then
 * the app's own way on to the main screen. Also the README's start command: it prints each activity and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * Walks the whole cold start: application, splash, main screen with its two pages, then the
     * consent dialog and its Agree.
     */
    @Test
    public void launcherLeadsToMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's application must be App, or the casts to App here and in the other tests
        // fail.
        assertTrue("application is " + app.getClass(), app instanceof App);
        assertNotNull(((App) app).getAppContext());

        // The launch intent is the one the launcher icon sends, so the test follows the manifest
        // and not a class picked by hand.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass makes a launcher that is not an Activity fail here with a ClassCastException
        // instead of later inside buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        // Prints every visible text of the screen, so a run's output shows what the user saw.
        print(splash.get());

        // The splash goes on by itself (animation end, ad step, at least 500 ms on screen).
        Intent next = awaitNext(splash.get());
        assertNotNull("the splash screen started nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must close itself, or Back from the main screen would return to it.
        assertTrue(splash.get().isFinishing());

        // MainActivity binds the floating menu service. Robolectric neither creates a bound service nor
        // names it to the connection (it passes null, null); the system does both on a device.
        Intent service = new Intent(app, com.rallevex.recgo.record.service.FloatMenuService.class);
        // Hands MainActivity's connection the component name and the binder of a freshly created
        // FloatMenuService, so its onServiceConnected gets real values.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service,
                new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class),
                Robolectric.buildService(com.rallevex.recgo.record.service.FloatMenuService.class, service).create().get().onBind(service));
        // Built from the splash's own intent, so any extras the splash put on it reach
        // MainActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        print(main.get());
        assertEquals(2, main.get().binding.pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.get().binding.navigation.getVisibility());

        // The first start asks for the privacy consent; the main setup waits for it.
        PrivacyDialogFragment privacy = privacyDialog(main.get());
        print(privacy);
        String text = ((TextView) privacy.getDialog().findViewById(R.id.tv_content)).getText().toString();
        // Both links must appear in the body text; each string is looked up from resources, so a
        // translation does not break the check.
        assertTrue(text, text.contains(app.getString(R.string.privary_agreement_service_agreement))
                && text.contains(app.getString(R.string.privary_agreement_privacy_policy)));
        privacy.getDialog().findViewById(R.id.btn_done).performClick();
        // 600 ms of looper time lets the delayed work posted by Agree run before the results are
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Mode 0 is MODE_PRIVATE, the same file the app writes.
        assertTrue(app.getSharedPreferences("recgo", 0).getBoolean("has_show_privacy", false));
        // Agree must also remove the dialog's fragment, not just hide it, or a recreated activity
        // would show it again.
        assertNull(main.get().getSupportFragmentManager().findFragmentByTag("privacy"));
    }

    /**
     * The rating prompt on opening the app waits its days (commentDaysIntervalOpenApp) from the app's first start:
     * on the day of install the splash asks nothing and goes on to the main screen.
     */
    @Test
    public void openAppRatingPromptWaitsItsDaysFromTheFirstStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ((App) app).adParameters.setCommentDaysIntervalOpenApp(3);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertNotNull("the splash screen started nothing", awaitNext(splash));
        // An empty fragment list shows that the splash put up no dialog of its own before moving
        // on.
        assertTrue(((androidx.fragment.app.FragmentActivity) splash).getSupportFragmentManager().getFragments().isEmpty());
        assertFalse(((App) app).getAppContext().commentPrompted);
    }

    /**
     * The store's review was asked for before (requestSystemResult 1) on the second of reviewAgainOfActiveDays (3) days
     * of use: the app started on a new day counts the third, so the next stop asks again (no store here: the app's own
     * rating dialog shows, and its Rate now opens the store's page of the app).
     */
    @Test
    public void reviewIsAskedAgainOnceTheAppWasUsedItsDays() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the preferences synchronously, before the main screen reads them; the last
        // use is put 24 hours (86,400,000 ms) back.
        app.getSharedPreferences("appComment", 0).edit().putInt("requestSystemResult", 1)
                .putInt("SP_UseDaysForSystemOrCustom1", 2).putLong("SP_LastTimeOfUseApp", System.currentTimeMillis() - 86_400_000L).commit();
        ((App) app).adParameters.setCommentIntervalStopRecord(1);
        ((App) app).adParameters.setReviewAgainOfActiveDays(3);
        MainActivity main = VipTest.startMain();
        RecordFragment record = VipTest.recordTab(main);
        // The state goes to RECORDING before the click and back to IDLE after it, so the record
        // button's click is handled as a stop.
        record.recordContext.setState(RecordState.RECORDING, false);
        VipTest.idle();
        record.getBinding().recordButton.performClick();
        record.recordContext.setState(RecordState.IDLE, false);
        VipTest.idle();
        // Picks the rating dialog by its layout, since other RewardAdDialog fragments can be
        // showing at the same time.
        RewardAdDialog rating = (RewardAdDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewardAdDialog && ((RewardAdDialog) f).layoutId == R.layout.dialog_custom_comment1)
                .findFirst().orElseThrow(() -> new AssertionError("no rating dialog"));
        // Its Rate now opens the app's page in the store.
        View rate = rating.requireView().findViewById(R.id.btn_done);
        assertTrue(rate.isShown());
        // Clears earlier starts so the next started intent can only come from Rate now.
        shadowOf(main).clearNextStartedActivities();
        rate.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertNotNull("Rate now opened nothing", store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the end of the link is checked, so the test holds for both the market scheme and a
        // web link to the store.
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=" + app.getPackageName()));
    }

    /** Disagree: the app does not go on, and nothing is stored. */
    @Test
    public void disagreeFinishesTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // bindService to the float menu service now fails, so MainActivity runs without the
        // service and the test needs no binder.
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class));
        // Built with no intent: the consent check does not depend on what the splash passes.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        privacyDialog(main).getDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(main.isFinishing());
        // contains, not getBoolean: Disagree must leave the key unwritten rather than write false.
        assertFalse(app.getSharedPreferences("recgo", 0).contains("has_show_privacy"));
    }

    /** Disagree, then the launcher icon again while the process lives: the splash goes on to the main screen (a hot launch), which asks again. */
    @Test
    public void launcherAgainAfterDisagreeAsksAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Two rounds in one process: since the first Disagree stored nothing, the second splash
        // must reach the main screen and ask again.
        for (int i = 0; i < 2; i++) {
            Intent next = awaitNext(Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get());
            assertNotNull("the splash screen started nothing", next);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            privacyDialog(main).getDialog().findViewById(R.id.btn_cancel).performClick();
            assertTrue(main.isFinishing());
        }
    }

    /** Rotated while asking: one dialog, and its Agree still gives the consent. */
    @Test
    public void recreatedMainScreenAsksOnce() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app, com.rallevex.recgo.record.service.FloatMenuService.class));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        privacyDialog(main.get());
        // recreate restores the dialog fragment from saved state; the idle after it lets that
        // restored dialog show.
        main.recreate();
        ShadowLooper.idleMainLooper();
        // Exactly one: the new activity must not add a second dialog on top of the restored one.
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PrivacyDialogFragment).count());
        privacyDialog(main.get()).getDialog().findViewById(R.id.btn_done).performClick();
        assertTrue(app.getSharedPreferences("recgo", 0).getBoolean("has_show_privacy", false));
    }

    /**
     * Notifications off: once started, the main screen reminds of them; go to open opens this app's settings, and back
     * from there with notifications on, the float menu's notification is put up again.
     */
    @Test
    public void notificationReminderOpensSettings() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = startWithNotificationsOff(app);
        // The positive button is the reminder's go-to-open action.
        reminder().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The settings screen is started for a result, which is how the app learns the user came
        // back.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(true);
        // Removing the service's foreground notification first means the later non-null check
        // passes only if the result handler puts it up again.
        main.floatMenuService.stopForeground(android.app.Service.STOP_FOREGROUND_REMOVE);
        // The settings screen gives RESULT_CANCELED when the user backs out of it, so the handler
        // must act on any result.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(shadowOf(main.floatMenuService).getLastForegroundNotification());
    }

    /** The reminder's cancel goes on to the overlay check: the float window's tip if that permission is gone meanwhile. */
    @Test
    public void notificationReminderCancelChecksOverlay() {
        MainActivity main = startWithNotificationsOff(RuntimeEnvironment.getApplication());
        androidx.appcompat.app.AlertDialog reminder = reminder();
        // Overlays are revoked only now, after the start that passed the overlay check with them
        // allowed.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        reminder.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(reminder.isShowing());
        // Cancel must open no settings screen.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OverlayPermissionFragment));
    }

    /** The studio tab: the pager turns to it, and the VIP page source the record tab set is cleared. */
    @Test
    public void studioTabClearsVipSource() {
        MainActivity main = VipTest.startMain();
        // Marks slot 2 before the tab switch, so the clearing below is seen to come from the
        // switch itself.
        main.getAppContext().setSlot(2, true);
        main.findViewById(R.id.nav_video).performClick();
        // The studio tab is the pager's second page, index 1.
        assertEquals(1, main.binding.pager.getCurrentItem());
        // -1 is the cleared VIP source.
        assertEquals(-1, main.getAppContext().getVipSource());
    }

    /** A later start (consent given, float window allowed) with notifications off: the reminder shows. */
    private static MainActivity startWithNotificationsOff(Application app) {
        // Both switches are set before the start, because the main screen checks them while it
        // starts.
        shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = VipTest.startMain();
        // The reminder is the most recent dialog once startMain returns.
        assertTrue("no notification reminder", reminder().isShowing());
        assertEquals(app.getString(R.string.notification_permission_tip),
                ((TextView) reminder().findViewById(android.R.id.message)).getText().toString());
        return main;
    }

    /**
     * Returns the latest dialog of any kind; the cast fails if something else was shown after the
     * reminder.
     */
    private static androidx.appcompat.app.AlertDialog reminder() {
        return (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    private static PrivacyDialogFragment privacyDialog(MainActivity main) {
        // The idle lets the fragment transaction that shows the dialog run, so findFragmentByTag
        // can find it.
        ShadowLooper.idleMainLooper();
        PrivacyDialogFragment privacy = (PrivacyDialogFragment) main.getSupportFragmentManager().findFragmentByTag("privacy");
        assertNotNull("no privacy dialog", privacy);
        // Checks that the dialog is showing as well as present, so a fragment that is restored but
        // never shown fails.
        assertTrue(privacy.getDialog().isShowing());
        return privacy;
    }

    private static void print(androidx.fragment.app.DialogFragment dialog) {
        StringBuilder texts = new StringBuilder();
        // Reads from the dialog's own window, which is separate from the activity's view tree.
        collectTexts(dialog.getDialog().getWindow().getDecorView(), texts);
        System.out.println("shown " + dialog.getClass().getName() + texts);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("reached " + activity.getClass().getName() + texts);
    }

    /**
     * Walks depth-first and appends " | text" for each non-empty TextView; an invisible or gone
     * view skips its whole subtree, so hidden texts never print.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Runs the splash until it starts the next screen (null if it starts none within 200 turns). */
    static Intent awaitNext(Activity splash) throws InterruptedException {
        Intent next = null;
        // Up to 200 turns of 50 ms of looper time each, 10 s of clock in all; the splash's minimum
        // of 500 ms is reached after 10 turns.
        for (int i = 0; i < 200 && next == null; i++) {
            // Robolectric attaches the splash's window before it shows it and never tells the animation's
            // drawable (set once the animation has loaded) that it became visible, as a device does.
            android.graphics.drawable.Drawable animation = ((android.widget.ImageView) splash.findViewById(R.id.lottie)).getDrawable();
            if (animation != null && !animation.isVisible()) {
                animation.setVisible(true, false);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // The real sleep lets background threads, such as the animation's loading, move on
            // between turns.
            Thread.sleep(10);
            // Read from the application's shadow, which records starts made from any context, not
            // only the splash's own.
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }
}
