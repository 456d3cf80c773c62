/*
 * Drives the main screen's studio tab under Robolectric: the tool buttons and the permission flow
 * in front of them, the project list's add button, a saved project reopening in the editor, and
 * renaming a project. setUp grants the media permissions and prepares the app through
 * mainScreenReady, which LibJoinTest also uses. The static helpers idle and firstProject, also
 * used there, make up for asynchronous work by idling the main looper with short real sleeps
 * between rounds. Database rows are written on a separate thread that is joined before any screen
 * is built, so the lists show them on their first load. Started activities are taken from the
 * shadow's queue by nextStarted, which removes each one as it reads it.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.ComponentHolder;
import com.rallevex.recgo.MultiInterfaceHolder;
import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.ProjectEntity;
import com.rallevex.recgo.ProjectRepository;
import com.rallevex.recgo.R;
import com.rallevex.recgo.VideoStudioFragment;
import com.rallevex.recgo.data.AppDatabase;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The studio tab of the main screen: its project list, a new project (media picker) and a saved one (editor). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")   // a phone's screen: the pager under the studio's buttons gets a height
public class EditorStudioTest {
    /**
     * Set again by setUp before every test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = mainScreenReady();
    }

    /** The app with the media permissions; the main screen's floating-menu service is not these tests' part: it stays unbound. */
    static Application mainScreenReady() {
        Application app = RuntimeEnvironment.getApplication();
        // With these permissions granted, a tool button goes straight to the media picker;
        // toolAsksForTheMediaPermissions takes them away again for its own flow.
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        // Binding to FloatMenuService then fails under Robolectric, so the main screen builds
        // without that service running.
        shadowOf(app).declareComponentUnbindable(new android.content.ComponentName(app,
                com.rallevex.recgo.record.service.FloatMenuService.class));
        ((com.rallevex.recgo.App) app).getAppContext().setHasShowPrivacy(true);
        return app;
    }

    /** The first row of the projects list, once it is laid out (null if none shows). */
    static View firstProject(RecyclerView list) throws InterruptedException {
        View cell = null;
        // Each round idles, then forces an exact 1080×1920 measure and layout so the RecyclerView
        // binds its rows and findViewHolderForAdapterPosition can find row 0. After 20 rounds
        // without a holder the method gives up and returns null.
        for (int i = 0; i < 20 && cell == null; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            cell = holder == null ? null : holder.itemView;
        }
        return cell;
    }

    /**
     * Each call advances the main looper by 20 × 50 ms = 1 s of clock time. It also sleeps 20 × 10
     * ms = 200 ms of real time, so background threads such as database queries can post their
     * results between steps.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** Main screen -> studio item of the bottom bar -> the studio's projects tab; its page. */
    private Fragment openProjects() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.nav_video).performClick();
        idle();
        // The studio is looked up by the tag "f1", the tag that ViewPager2's FragmentStateAdapter
        // gives the page with item id 1. The projects page below is found the same way in the
        // studio's child fragment manager.
        VideoStudioFragment studio = (VideoStudioFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        assertNotNull("the studio tab did not open", studio);
        // The projects tab (a tap on it moves the pager there; without the smooth scroll, which needs a real layout).
        androidx.viewpager2.widget.ViewPager2 pager = studio.requireView().findViewById(R.id.viewpager);
        // Passing false jumps to the page with no animation.
        pager.setCurrentItem(1, false);
        idle();
        Fragment projects = studio.getChildFragmentManager().findFragmentByTag("f1");
        // The failure message carries the pager's size and the child fragments, which shows
        // whether the pager had any height in which to create the page.
        assertNotNull("the projects page did not open " + pager.getWidth() + "x" + pager.getHeight() + " "
                + studio.getChildFragmentManager().getFragments(), projects);
        return projects;
    }

    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        // Polls for up to 30 rounds, about 30 s of looper time. Because getNextStartedActivity
        // removes the intent it returns, each call sees only activities started since the last
        // one, and null means nothing was started.
        for (int i = 0; i < 30 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    /** The picker's request code the next started screen carries (it must be the media picker). */
    private int pickerFor(View button) throws InterruptedException {
        button.performClick();
        Intent next = nextStarted();
        assertNotNull("the button started nothing", next);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        // A picker intent without the extra reads as -1.
        return next.getIntExtra("pendingAction", -1);
    }

    /** The studio's tool buttons open the media picker for their tool; the record tab's tools page does the same. */
    @Test
    public void toolButtonsOpenThePickerForTheirTool() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.nav_video).performClick();
        idle();
        View studio = main.getSupportFragmentManager().findFragmentByTag("f1").requireView();
        // Each studio tool gives the picker its own request code: 6, 7, 8 and 0. The checks run in
        // turn, and each pickerFor call takes its own started intent from the queue.
        assertEquals(6, pickerFor(studio.findViewById(R.id.btn_sticker)));
        assertEquals(7, pickerFor(studio.findViewById(R.id.btn_video_compression)));
        assertEquals(8, pickerFor(studio.findViewById(R.id.btn_transfer_audio)));
        assertEquals(0, pickerFor(studio.findViewById(R.id.btn_clip)));

        main.findViewById(R.id.nav_record).performClick();
        idle();
        // The record tab's fragment has the tag "f0". Its tools button adds a ToolsHomeFragment to
        // the activity's fragment manager.
        main.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.tools_button).performClick();
        idle();
        Fragment tools = null;
        // If there is more than one ToolsHomeFragment, the last one in the list is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.rallevex.recgo.ToolsHomeFragment) tools = f;
        }
        assertNotNull("the tools page did not open", tools);
        // The tools page must send the same codes, 7 and 8, as the studio's buttons for the same
        // tools.
        assertEquals(7, pickerFor(tools.requireView().findViewById(R.id.btn_video_compression)));
        assertEquals(8, pickerFor(tools.requireView().findViewById(R.id.btn_transfer_audio)));
        tools.requireView().findViewById(R.id.btn_close).performClick();
        idle();
        // Closing removes the page's view, so getView returns null.
        assertEquals(null, tools.getView());
        // Opened again, the system's Back closes it too, and then leaves the main screen (the studio, visited above, keeps no hold on Back).
        Thread.sleep(500);
        View toolsButton = main.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.tools_button);
        // The record tab's button has to be visible again after the close so that the click below
        // reaches it.
        assertTrue(toolsButton.isShown());
        toolsButton.performClick();
        idle();
        // Reopening makes a new fragment, so it is searched for again, replacing the closed one
        // held in tools.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.rallevex.recgo.ToolsHomeFragment) tools = f;
        }
        assertNotNull(tools.getView());
        // The first Back only closes the tools page.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(null, tools.getView());
        // The second Back finishes the activity. This shows that nothing else on the screen, the
        // studio included, handles Back first.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The studio tab shows the buttons its code acts on (VIP, menu, the tools); none whose click does nothing
     *  (the first commit's create, import, record, drafts, edit, settings, share, more, help and tip clicks only name an
     *  ActionClickEvent; manage has no click). Each shown tool opens the picker: toolButtonsOpenThePickerForTheirTool. */
    @Test
    public void studioShowsNoButtonThatDoesNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.nav_video).performClick();
        idle();
        java.util.List<String> shown = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        // A breadth-first walk from the studio's content_layout. It collects the resource entry
        // name of every Button that is shown.
        views.add(main.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.content_layout));
        while (!views.isEmpty()) {
            View v = views.poll();
            // A shown Button without an id would make getResourceEntryName throw, so every shown
            // button must have an id.
            if (v instanceof android.widget.Button && v.isShown()) shown.add(app.getResources().getResourceEntryName(v.getId()));
            // ViewPager2 subtrees are skipped, so buttons inside the pager's pages, such as the
            // project list, do not count.
            if (v instanceof android.view.ViewGroup && !(v instanceof androidx.viewpager2.widget.ViewPager2)) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        // Sorting makes the comparison independent of the order in which the views are laid out.
        java.util.Collections.sort(shown);
        assertEquals(java.util.List.of("btn_aspect", "btn_audio", "btn_clip", "btn_pip", "btn_sticker", "btn_subtitle",
                "btn_transfer_audio", "btn_video_compression", "btn_vip", "menu_button"), shown);
    }

    /** A tool without the media permissions: the explanation, then the system request; refused (asking again allowed),
     *  the denial toast; refused for good, the dialog that leads to the app's settings; granted, the picker for the tool. */
    @Test
    public void toolAsksForTheMediaPermissions() throws Exception {
        // Takes away the permissions that setUp granted, before the main screen is built.
        shadowOf(app).denyPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.nav_video).performClick();
        idle();
        View clip = main.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.btn_clip);
        // There are three rounds. Round 0 is refused while a rationale may still be shown, round 1
        // is refused for good, and round 2 is granted.
        int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        for (int i = 0; i < 3; i++) {
            for (String permission : PermissionConstants.MEDIA_PERMISSIONS) {
                // The rationale flag is true only in round 0. That is what makes the first refusal
                // end with a toast and the second with the dialog that leads to settings.
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, i == 0);
            }
            clip.performClick();
            idle();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The system's answer to the request.
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            String[] permissions = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            int[] results = new int[permissions.length];
            java.util.Arrays.fill(results, answers[i]);
            shadowOf(main).receiveResult(asked, android.app.Activity.RESULT_OK, new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
            idle();
            // Only round 0 checks for the denial toast.
            if (i == 0) assertEquals(app.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        }
        // Once the permissions are granted, the click goes on to the picker with btn_clip's code,
        // 0.
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("pendingAction", -1));
        // The second refusal's dialog leads to the settings.
        java.util.List<String> messages = new java.util.ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(android.R.id.message);
            // Dialogs whose standard message view is missing or empty are skipped.
            if (message != null && message.getText().length() > 0) messages.add(message.getText().toString());
        }
        // Exactly one shown dialog has a standard message, and it is the settings tip. The
        // explanation dialogs put no text in android.R.id.message.
        assertEquals(java.util.List.of(app.getString(R.string.storage_permission_tip)), messages);
    }

    @Test
    public void newProjectOpensTheMediaPicker() throws Exception {
        Fragment projects = openProjects();
        projects.requireView().findViewById(R.id.btn_add).performClick();
        Intent next = nextStarted();
        assertNotNull("add started nothing", next);
        assertEquals(MediaActivity.class.getName(), next.getComponent().getClassName());
        // The default here is 0, unlike pickerFor's -1, so reading -1 proves the add button put -1
        // into the intent.
        assertEquals(-1, next.getIntExtra("pendingAction", 0));
    }

    @Test
    public void savedProjectShowsAndReopensInTheEditor() throws Exception {
        // The database comes from the app's generated component, so rows written here are the ones
        // the project list reads.
        AppDatabase db = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        for (String path : new String[]{"/sdcard/a.mp4", "/sdcard/b.mp4"}) {   // the clips' files hold a video track
            org.robolectric.shadows.ShadowMediaExtractor.addTrack(org.robolectric.shadows.util.DataSource.toDataSource(path),
                    android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720), new byte[64]);
        }
        com.rallevex.player.model.Timeline saved = new com.rallevex.player.model.Timeline(new java.util.ArrayList<>(),
                new com.rallevex.player.model.BackgroundCanvasParams());
        saved.appendVideoClip(EditorActionsTest.clip("/sdcard/a.mp4", 4_000_000L));
        saved.appendVideoClip(EditorActionsTest.clip("/sdcard/b.mp4", 6_000_000L));
        String json = new com.squareup.moshi.Moshi.Builder().build().adapter(com.rallevex.player.model.Timeline.class).toJson(saved);
        // Room does not allow database access on the main thread, so the insert runs on a thread
        // that is joined before the screens are built.
        Thread save = new Thread(() -> new ProjectRepository(db.projectDao())
                .insert(new ProjectEntity(0, "Trip", 1L, 10_000_000L, "/sdcard/a.mp4", "/sdcard/a.mp4", json, 1)));
        save.start();
        save.join();
        Fragment projects = openProjects();
        RecyclerView list = projects.requireView().findViewById(R.id.recycler);
        View cell = firstProject(list);
        assertNotNull("the saved project is not listed " + list.getAdapter().getItemCount() + " " + list.getChildCount(), cell);
        assertEquals("Trip", ((TextView) cell.findViewById(R.id.tv_name)).getText().toString());
        // The expected date formats the row's stored time, 1L, with the default locale and time
        // zone, so the check holds in any time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy.MM.dd \u00b7 HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(1L)),
                ((TextView) cell.findViewById(R.id.tv_time)).getText().toString());   // the row's date as PreviewItemMapper gives it
        cell.performClick();
        Intent next = nextStarted();
        assertNotNull("the project did not open", next);
        assertEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(json, next.getStringExtra("timeline"));
        // The editor opens on the same timeline: the two clips end to end.
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, next).setup().get();
        java.util.List<com.rallevex.player.model.Clip> clips = EditorActionsTest.videoClips(editor);
        assertEquals(2, clips.size());
        assertEquals("/sdcard/b.mp4", clips.get(1).getMediaSource().getUri());
        // The total is 4 s + 6 s = 10 s, with the two clips end to end.
        assertEquals(10_000_000L, editor.getPlayer().getTimeline().durationUs());
    }

    /**
     * A project's "more" menu, rename: a blank name and one another project has are refused with the dialog's tip; a new
     * name is stored with the current time, so the renamed (older) project goes to the top of the list with its new date.
     */
    @Test
    public void projectRenameRefusesBlankAndTakenNames() throws Exception {
        AppDatabase db = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        Thread save = new Thread(() -> {
            // Beach has the time 1L and Trip has 2L, so the list shows Trip first and Beach at
            // position 1.
            new ProjectRepository(db.projectDao()).insert(new ProjectEntity(0, "Beach", 1L, 1_000_000L, "/sdcard/b.mp4", "/sdcard/b.mp4", "{}", 1));
            new ProjectRepository(db.projectDao()).insert(new ProjectEntity(0, "Trip", 2L, 1_000_000L, "/sdcard/a.mp4", "/sdcard/a.mp4", "{}", 1));
        });
        save.start();
        save.join();
        Fragment projects = openProjects();
        RecyclerView list = projects.requireView().findViewById(R.id.recycler);
        // Called only to wait for the rows to be laid out, so that the holder at position 1
        // exists.
        firstProject(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_more).performClick();   // Beach, the older
        idle();
        // The more sheet is taken to be the first child fragment of the projects page.
        Fragment more = projects.getChildFragmentManager().getFragments().get(0);
        more.requireView().findViewById(R.id.btn_remane).performClick();
        idle();
        Fragment dialog = null;
        for (Fragment f : projects.getChildFragmentManager().getFragments()) {
            if (f instanceof com.rallevex.recgo.RenameDialogFragment) dialog = f;
        }
        View rename = dialog.requireView();
        // The names are tried in order on the same dialog. A blank name and "Trip", which the
        // other project already has, are refused. "Holiday" is accepted and closes the dialog.
        for (String name : new String[]{"", "Trip", "Holiday"}) {
            ((android.widget.EditText) rename.findViewById(R.id.et_input)).setText(name);
            rename.findViewById(R.id.btn_done).performClick();
            idle();
            // After each refused name the error tip shows and the dialog stays added.
            if (!name.equals("Holiday")) {
                assertEquals(app.getString(R.string.rename_error), ((TextView) rename.findViewById(R.id.tv_error_tip)).getText().toString());
                assertEquals(true, dialog.isAdded());
            }
        }
        assertEquals(false, dialog.isAdded());
        View first = firstProject(list);
        // After the rename, Beach is first because it is stored with the current time, which is
        // later than Trip's 2L.
        assertEquals("Holiday", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        String oldTime = new java.text.SimpleDateFormat("yyyy.MM.dd \u00b7 HH:mm", java.util.Locale.getDefault()).format(new java.util.Date(1L));
        // The row's date no longer matches its old stored time of 1L.
        assertNotEquals(oldTime, ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
    }
}
