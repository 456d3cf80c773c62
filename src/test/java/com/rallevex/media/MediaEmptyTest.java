/*
 * Opens the media picker against an empty in-memory media provider and checks that the recordings
 * page and the pictures page each end showing the empty view and its text. Before each test, the
 * view model factory's static instance is cleared. emptyText then polls the page fragment by tag
 * until its empty view is visible.
 */
package com.rallevex.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.R;
import com.rallevex.recgo.edit.ui.media.MediaActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The media picker on a device with no recordings and no pictures: both pages say they are empty. */
@RunWith(RobolectricTestRunner.class)
public class MediaEmptyTest {

    @Before
    public void forgetViewModelFactory() throws Exception {
        // AndroidViewModelFactory.getInstance keeps the first Application statically (the pages' MediaPagerViewModel
        // would read an earlier test's database); each Robolectric test has a new one.
        java.lang.reflect.Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The page's empty text once its load states end with nothing (data loads on background threads). */
    private static String emptyText(MediaActivity activity, String tag) throws InterruptedException {
        // Up to 300 rounds of 50 ms of main-looper time plus a 10 ms sleep, so the background
        // loads get real time to finish.
        for (int i = 0; i < 300; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            // The page may not exist yet or may have no view; in either case the loop goes on.
            androidx.fragment.app.Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            View root = page == null ? null : page.getView();
            if (root != null && root.findViewById(R.id.flow_empty).getVisibility() == View.VISIBLE) {
                // Once the empty view shows, the progress bar must be gone as well, so loading has
                // really ended.
                assertEquals(View.GONE, root.findViewById(R.id.progress_bar).getVisibility());
                return ((TextView) root.findViewById(R.id.tv_empty)).getText().toString();
            }
        }
        throw new AssertionError("page " + tag + " shows no empty view");
    }

    /** The studio's new project (pendingAction -1): the recordings tab, then the pictures tab, shows its empty text. */
    @Test
    public void pickerWithNoPicturesShowsTheEmptyPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity starts, and with no rows inserted, so every media query
        // comes back empty.
        Robolectric.buildContentProvider(MediaAlbumTest.FakeMediaStore.class).create("media");
        // The media permissions are granted up front, so the pages go on to query the provider.
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
        // setup() takes the activity through create, start and resume, so its first page is
        // attached.
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("pendingAction", -1)).setup().get();
        assertEquals(activity.getString(R.string.media_record_empty), emptyText(activity, "f0"));
        // Tab 2 is the pictures tab; selecting it brings page "f2" into play.
        activity.getBinding().tabLayout.getTabAt(2).select();
        assertEquals(activity.getString(R.string.media_image_empty), emptyText(activity, "f2"));
    }
}
