/*
 * Stores one project, then walks from the main screen to the studio, its projects tab, the
 * project's "more" sheet and its save button. Because Room reads must stay off the main thread, it
 * then polls the database on short-lived threads until a project with id 2 appears. The test
 * checks that the copy has the original's name and timeline JSON and that the sheet's dialog is
 * closed.
 */
package com.rallevex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.ComponentHolder;
import com.rallevex.recgo.MultiInterfaceHolder;
import com.rallevex.recgo.ProjectEntity;
import com.rallevex.recgo.ProjectMoreDialogFragment;
import com.rallevex.recgo.ProjectRepository;
import com.rallevex.recgo.R;
import com.rallevex.recgo.VideoStudioFragment;
import com.rallevex.recgo.data.AppDatabase;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First-commit screens joined in place of later stand-ins: a saved project's "more" sheet (ProjectMoreDialogFragment). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class LibJoinTest {

    @Test
    public void projectMoreSheetSavesACopyOfTheProject() throws Exception {
        // Uses the same app setup as EditorStudioTest: media permissions granted and the
        // floating-menu service unbindable.
        Application app = EditorStudioTest.mainScreenReady();
        AppDatabase db = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        ProjectRepository projects = new ProjectRepository(db.projectDao());
        // The row is written on a thread that is joined before the main screen is built, so the
        // project list sees it when it first loads.
        Thread save = new Thread(() -> projects.insert(new ProjectEntity(0, "Trip", 1L, 4_000_000L, "/sdcard/a.mp4",
                "/sdcard/a.mp4", "{\"tracks\":[]}", 1)));
        save.start();
        save.join();
        // Main screen -> studio -> projects tab -> the project's "more" button -> "save a copy".
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        main.findViewById(R.id.nav_video).performClick();
        EditorStudioTest.idle();
        VideoStudioFragment studio = (VideoStudioFragment) main.getSupportFragmentManager().findFragmentByTag("f1");
        ((androidx.viewpager2.widget.ViewPager2) studio.requireView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        EditorStudioTest.idle();
        Fragment list = studio.getChildFragmentManager().findFragmentByTag("f1");
        View cell = EditorStudioTest.firstProject((RecyclerView) list.requireView().findViewById(R.id.recycler));
        assertNotNull("the saved project is not listed", cell);
        cell.findViewById(R.id.btn_more).performClick();
        EditorStudioTest.idle();
        ProjectMoreDialogFragment sheet = null;
        // If there is more than one sheet, the last one is kept.
        for (Fragment f : list.getChildFragmentManager().getFragments()) {
            if (f instanceof ProjectMoreDialogFragment) {
                sheet = (ProjectMoreDialogFragment) f;
            }
        }
        assertNotNull("the more sheet did not open", sheet);
        assertTrue(sheet.getDialog().isShowing());
        sheet.requireView().findViewById(R.id.btn_save).performClick();
        // The one-element array lets the reading thread store a result that the test thread reads
        // after join.
        String[] copied = {null};
        // Polls for up to 50 rounds, each idling the main looper for 1 s before reading. Id 2 is
        // expected for the copy, the stored project being the only row before it.
        for (int i = 0; i < 50 && copied[0] == null; i++) {
            EditorStudioTest.idle();
            Thread read = new Thread(() -> {   // Room reads off the main thread
                ProjectEntity copy = projects.projectOf(2);
                // The result stays null until the copy exists, which keeps the loop going.
                copied[0] = copy == null ? null : copy.name + " " + projects.timelineOf(2);
            });
            read.start();
            read.join();
        }
        assertEquals("Trip {\"tracks\":[]}", copied[0]);
        // A sheet whose dialog is gone and one whose dialog is hidden both count as closed.
        assertTrue(sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }
}
