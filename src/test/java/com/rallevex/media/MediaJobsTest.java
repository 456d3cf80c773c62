/*
 * Drives the picker, the editor's album and the image preview through Robolectric against the
 * in-memory media provider from MediaAlbumTest. Before each test, setUp resets the view model
 * factory, registers the provider and grants the media permissions. image writes a real 4×4 PNG
 * and its row, with datetaken growing with the id. Because loads finish on background threads,
 * grid polls with idle until the list holds enough items, then measures and lays it out, which
 * click needs to find a view holder. Started activities and results are read back from the
 * shadows.
 */
package com.rallevex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.MediaItem;
import com.rallevex.recgo.MediaItem2;
import com.rallevex.recgo.PagedMediaAdapter;
import com.rallevex.recgo.SelectedMediaAdapter;
import com.rallevex.recgo.PermissionConstants;
import com.rallevex.recgo.R;
import com.rallevex.recgo.edit.ui.ImageEditActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.edit.ui.media.MediaActivity;
import com.rallevex.recgo.ui.activity.CustomAlbumActivity;
import com.rallevex.recgo.ui.activity.ImagePreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The media jobs as a user reaches them: the studio's media picker, the editor's album, a screenshot's preview. */
@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // RuntimeEnvironment gives this test's Application, which is new for each test.
        app = RuntimeEnvironment.getApplication();
        // AndroidViewModelFactory keeps the first test's Application statically: the pages would read its database.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        // Registered anew for each test, so each test starts with an empty table.
        Robolectric.buildContentProvider(MediaAlbumTest.FakeMediaStore.class).create("media");
        shadowOf(app).grantPermissions(PermissionConstants.MEDIA_PERMISSIONS);
    }

    private File image(long id) throws Exception {
        // The default album is bucket 10, named Camera.
        return image(id, 10, "Camera");
    }

    /** A real small PNG on disk, with its MediaStore row in album (bucket) `bucket`. */
    private File image(long id, long bucket, String album) throws Exception {
        // The file name carries the id, so each image has its own file under the app's files
        // directory.
        File file = new File(app.getFilesDir(), "img" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues row = new ContentValues();
        row.put("_id", id); row.put("bucket_id", bucket); row.put("bucket_display_name", album);
        // datetaken is id × 1000, so image 2 (2000) is newer than image 1 (1000); date_added is
        // the id itself.
        row.put("mime_type", "image/png"); row.put("media_type", 1); row.put("datetaken", id * 1000);
        row.put("date_added", id); row.put("_size", file.length()); row.put("width", 4); row.put("height", 4);
        // _data is the real path, so the provider's openFile can open the image.
        row.put("_data", file.getPath()); row.put("_display_name", file.getName());
        app.getContentResolver().insert(Uri.parse("content://media/external/file"), row);
        return file;
    }

    private static void idle() throws InterruptedException {
        // 20 rounds of 50 ms of main-looper time plus a 10 ms sleep, roughly 1.2 s per call.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** The grid once it shows at least `count` cells (data comes from background threads). */
    private static RecyclerView grid(View root, int count) throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            idle();
            RecyclerView grid = root.findViewById(R.id.recycler);
            // While data is still loading, the adapter may be missing or short; the loop goes on
            // until it holds count items or 30 rounds have passed.
            if (grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() >= count) {
                // The explicit measure and layout at 1080 × 1920 creates the view holders, since a
                // RecyclerView binds its rows only during layout.
                grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                grid.layout(0, 0, 1080, 1920);
                return grid;
            }
        }
        throw new AssertionError("the grid shows fewer than " + count + " items");
    }

    private static void click(RecyclerView grid, int position) {
        // The position must have been laid out by grid, or no view holder is found.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The media picker as `pendingAction` opens it: the pictures tab (MediaStore images), two picks. */
    private MediaActivity pickTwoImages(int pendingAction) throws Exception {
        MediaActivity activity = pickTwo(pendingAction);
        // Next is pressed only after both picks, so where it leads depends on pendingAction alone.
        activity.findViewById(R.id.btn_next).performClick();
        return activity;
    }

    private MediaActivity pickTwo(int pendingAction) throws Exception {
        image(1);
        image(2);
        // Images 1 and 2 are in the provider before the activity starts, so its first load finds
        // them.
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("pendingAction", pendingAction)).setup().get();
        com.google.android.material.tabs.TabLayout.Tab pictures = activity.getBinding().tabLayout.getTabAt(2);
        // The label check makes sure index 2 is the pictures tab before it is used.
        assertEquals(activity.getString(R.string.media_tab_image), pictures.getText().toString());
        pictures.select();
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("f2");
        RecyclerView grid = grid(page.requireView(), 2);
        // The grid is newest first, so cell 0 is image 2 and cell 1 is image 1; the picking order
        // is 2, then 1.
        click(grid, 0);
        click(grid, 1);
        return activity;
    }

    /** The picks show in the strip at the bottom in picking order; a strip cell's delete lets that clip go and unpicks its grid cell. */
    @Test
    public void pickedStripListsPicksAndDeleteLetsOneGo() throws Exception {
        MediaActivity activity = pickTwo(-1);
        RecyclerView strip = activity.getBinding().recyclerView;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 200);
        assertEquals(2, strip.getAdapter().getItemCount());
        // The strip's first entry is the first pick, image 2, in the file URI form the pictures
        // tab uses.
        assertEquals("content://media/external/file/2", ((SelectedMediaAdapter) strip.getAdapter()).items.get(0).source);
        // Deleting strip position 0 removes image 2 and leaves image 1.
        strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        idle();
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("content://media/external/file/1", ((SelectedMediaAdapter) strip.getAdapter()).items.get(0).source);
        RecyclerView grid = grid(activity.getSupportFragmentManager().findFragmentByTag("f2").requireView(), 2);
        // In the grid, image 2 (cell 0) is no longer selected, while image 1 (cell 1) still is.
        assertFalse(((MediaItem2) ((PagedMediaAdapter) grid.getAdapter()).peek(0)).selected);
        assertTrue(((MediaItem2) ((PagedMediaAdapter) grid.getAdapter()).peek(1)).selected);
    }

    /** The studio's new project (pendingAction -1): the picked images open the editor, newest first. */
    @Test
    public void pickerOpensEditorWithPickedImages() throws Exception {
        pickTwoImages(-1);
        Intent next = null;
        // Polls for up to 30 idle rounds, since the editor is started only after background work.
        for (int i = 0; i < 30 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("next started nothing", next);
        assertEquals(VideoEditActivity.class.getName(), next.getComponent().getClassName());
        String timeline = next.getStringExtra("timeline");
        // The picking order was 2 then 1, so file/2 must appear, and before file/1, in the
        // timeline string.
        assertTrue(timeline, timeline.indexOf("content://media/external/file/2") >= 0
                && timeline.indexOf("content://media/external/file/2") < timeline.indexOf("content://media/external/file/1"));
    }

    /** The studio's compression tool (pendingAction 7): the picks open the compression screen with their timeline. */
    @Test
    public void pickerHandsPicksToTheCompressionTool() throws Exception {
        pickTwoImages(7);
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("next started nothing", next);
        assertEquals(com.rallevex.recgo.edit.ui.VideoCompressActivity.class.getName(), next.getComponent().getClassName());
        // Only the presence of image 1 in the timeline is checked here, not the order.
        assertTrue(next.getStringExtra("timeline").contains("content://media/external/file/1"));
    }

    /** The editor's add video (pendingAction 5): the picks go back to the editor as a timeline result. */
    @Test
    public void pickerReturnsTimelineToEditor() throws Exception {
        MediaActivity activity = pickTwoImages(5);
        // Up to 30 idle rounds, until the picker finishes with its result.
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) {
            idle();
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("timeline").contains("content://media/external/file/1"));
    }

    /** The picker's recordings tab lists a record whose file is on disk, not one whose file is gone (FileExistsChecker). */
    @Test
    public void recordingsTabHidesRecordsWhoseFileIsGone() throws Exception {
        // Only created, not started: the records have to be saved before the recordings page
        // loads.
        org.robolectric.android.controller.ActivityController<MediaActivity> picker = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("pendingAction", -1)).create();
        // The application comes from the pages' view model, so the database below is the one those
        // pages query.
        Application pages = new androidx.lifecycle.ViewModelProvider(picker.get()).get(com.rallevex.recgo.MediaPagerViewModel.class).getApplication();
        com.rallevex.recgo.data.AppDatabase db = (com.rallevex.recgo.data.AppDatabase) ((com.rallevex.recgo.MultiInterfaceHolder)
                ((com.rallevex.recgo.ComponentHolder) pages).generatedComponent()).databaseProvider.get();
        File kept = new File(app.getFilesDir(), "kept.mp4");
        // kept.mp4 exists as an empty file; gone.mp4 is never written.
        new FileOutputStream(kept).close();
        // The inserts run on their own thread, which is joined before the activity goes on, so
        // both rows are saved when the page first loads.
        Thread save = new Thread(() -> {
            com.rallevex.recgo.RecordRepository records = new com.rallevex.recgo.RecordRepository(db.recordDao(), pages);
            records.insert(new com.rallevex.recgo.RecordEntity(0, kept.getPath(), "kept", 4, 4, 0L, 1L, 5_000_000L));
            records.insert(new com.rallevex.recgo.RecordEntity(0, new File(app.getFilesDir(), "gone.mp4").getPath(), "gone", 4, 4, 0L, 2L, 5_000_000L));
        });
        save.start();
        save.join();
        // Started only now, after the rows are in.
        MediaActivity activity = picker.start().postCreate(null).resume().visible().get();
        assertEquals(activity.getString(R.string.media_tab_record), activity.getBinding().tabLayout.getTabAt(0).getText().toString());
        RecyclerView list = grid(activity.getSupportFragmentManager().findFragmentByTag("f0").requireView(), 1);
        // Two records were saved and one is listed: the one whose file is gone is left out.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(kept.getPath(), ((MediaItem2) ((PagedMediaAdapter) list.getAdapter()).peek(0)).source);
    }

    /** The picker's projects tab (PagedMediaViewModel over the project table) shows a saved project by its cover; a tap picks it. */
    @Test
    public void projectsTabListsSavedProjects() throws Exception {
        // The database comes from the application's injected component, the one the picker's pages
        // read.
        com.rallevex.recgo.data.AppDatabase db = (com.rallevex.recgo.data.AppDatabase) ((com.rallevex.recgo.MultiInterfaceHolder)
                ((com.rallevex.recgo.ComponentHolder) app).generatedComponent()).databaseProvider.get();
        // Saved on a separate thread, which is joined, so the project is there before the picker
        // opens.
        Thread save = new Thread(() -> new com.rallevex.recgo.ProjectRepository(db.projectDao())
                .insert(new com.rallevex.recgo.ProjectEntity(0, "Trip", 1L, 7_000_000L, "/sdcard/trip.jpg", "", "{}", 1)));   // as the editor saves it
        save.start();
        save.join();
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class,
                new Intent(app, MediaActivity.class).putExtra("pendingAction", -1)).setup().get();
        // Tab 3 is the projects tab, checked by its label.
        com.google.android.material.tabs.TabLayout.Tab projects = activity.getBinding().tabLayout.getTabAt(3);
        assertEquals(activity.getString(R.string.media_tab_project), projects.getText().toString());
        projects.select();
        idle();
        RecyclerView grid = grid(activity.getSupportFragmentManager().findFragmentByTag("f3").requireView(), 1);
        MediaItem2 item = (MediaItem2) ((PagedMediaAdapter) grid.getAdapter()).peek(0);
        // The item's source is the project's cover path and its duration is the project's
        // 7_000_000.
        assertEquals("/sdcard/trip.jpg", item.source);
        assertEquals(7_000_000L, item.duration);
        assertEquals(3, item.mediaType);
        // A tap puts the project at the head of the strip.
        click(grid, 0);
        idle();
        assertEquals("/sdcard/trip.jpg", ((SelectedMediaAdapter) activity.getBinding().recyclerView.getAdapter()).items.get(0).source);
    }

    /** The editor's add button: the album lists the images, one pick and done return it to the editor. */
    @Test
    public void editorAlbumReturnsPickedImage() throws Exception {
        image(1);
        image(2);
        // An empty earlier selection, the image type, one pick at most, no GIFs and no selection
        // numbers.
        Intent intent = new Intent(app, CustomAlbumActivity.class).putExtra("selectList", new ArrayList<Object>())
                .putExtra("mediaType", "IMAGE").putExtra("showSelectedNum", false)
                .putExtra("maxSelectCount", 1).putExtra("isNeedGif", false);
        Activity activity = Robolectric.buildActivity(CustomAlbumActivity.class, intent).setup().get();
        // Cell 0 must be image 2, the newest one.
        click(grid(activity.getWindow().getDecorView(), 2), 0);
        activity.findViewById(R.id.btn_album_done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<MediaItem> medias = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("medias");
        // The album returns the pick in the images URI form, not the file form the picker uses.
        assertEquals("content://media/external/images/media/2", medias.get(0).uri);
    }

    /** The album's title button lists the albums (newest first); picking one brings the grid back with that album's images under its name. */
    @Test
    public void albumListSwitchesTheGrid() throws Exception {
        image(1);
        image(2);
        // Image 3 goes to its own bucket, 20, named Screenshots, and is the newest of the three.
        image(3, 20, "Screenshots");
        Activity activity = Robolectric.buildActivity(CustomAlbumActivity.class, new Intent(app, CustomAlbumActivity.class)
                .putExtra("selectList", new ArrayList<Object>()).putExtra("mediaType", "IMAGE")).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for all three images, so the grid is loaded before the album list opens.
        grid(root, 3);
        activity.findViewById(R.id.btn_album_title).performClick();
        // Polled again after the title tap; position 1 is expected to be Screenshots, whose image
        // 3 is the newest.
        RecyclerView albums = grid(root, 3);
        assertEquals("Screenshots", ((TextView) albums.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_album_title)).getText().toString());
        click(albums, 1);

        // grid only waits for at least one item, so this loop waits further, until the grid has
        // switched to the one-image album.
        for (int i = 0; i < 30 && grid(root, 1).getAdapter().getItemCount() != 1; i++) {
            idle();
        }
        RecyclerView media = grid(root, 1);
        assertEquals(1, media.getAdapter().getItemCount());
        assertEquals("Screenshots", ((TextView) activity.findViewById(R.id.btn_album_title)).getText().toString());
    }

    /** The camera tile (first cell when the caller asks for it): a new DCIM entry in MediaStore and the camera asked to fill it. */
    @Test
    public void cameraTileCapturesIntoMediaStore() throws Exception {
        image(1);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The camera tile is asked for, so cell 0 is the tile and image 1 follows; grid waits for
        // both.
        Activity activity = Robolectric.buildActivity(CustomAlbumActivity.class, new Intent(app, CustomAlbumActivity.class)
                .putExtra("selectList", new ArrayList<Object>()).putExtra("mediaType", "IMAGE").putExtra("isNeedCamera", true)).setup().get();
        click(grid(activity.getWindow().getDecorView(), 2), 0);
        idle();

        // The capture intent is started for a result; the last segment of its output URI is the id
        // of the row made for it.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The row is read back through the file URI, which sees the whole table.
        try (Cursor row = app.getContentResolver().query(Uri.parse("content://media/external/file"),
                new String[]{"mime_type", "relative_path"}, "_id=?", new String[]{output.getLastPathSegment()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("image/jpeg", row.getString(0));
            assertEquals("DCIM/Media/", row.getString(1));
        }
    }

    /** A screenshot in the saved list: its name shows; edit opens the image editor with the file, close ends the preview. */
    @Test
    public void screenshotPreviewEditsAndCloses() throws Exception {
        // image 3 is written as a real file, so the preview has something to load.
        File shot = image(3);
        Intent intent = new Intent(app, ImagePreviewActivity.class).putExtra("id", 3).putExtra("path", shot.getPath())
                .putExtra("name", "Screenshot 3");
        Activity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals("Screenshot 3", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.btn_edit).performClick();
        // Edit starts the image editor at once, with the file path under "path".
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(shot.getPath(), edit.getStringExtra("path"));
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A screenshot's share button offers the image file to other apps through the app's file provider. */
    @Test
    public void screenshotPreviewSharesTheImage() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear(); // roots are cached statically; each test has a new data dir
        File shot = image(4);
        Activity activity = Robolectric.buildActivity(ImagePreviewActivity.class, new Intent(app, ImagePreviewActivity.class)
                .putExtra("id", 4).putExtra("path", shot.getPath()).putExtra("name", "Screenshot 4")).setup().get();
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI's authority is the app's file provider, and its path ends with the PNG's
        // file name.
        assertEquals("com.rallevex.recgo.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith(shot.getName()));
    }
}
