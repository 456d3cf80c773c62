package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallevex.recgo.data.AppDatabase;
import com.rallevex.recgo.edit.ui.AudioEditActivity;
import com.rallevex.recgo.edit.ui.VideoCompressActivity;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.vip.VipActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved recordings list, reached from the record tab's history button: the row's edit and "more" menu; and the record
 *  button's no-space dialog. */
@RunWith(RobolectricTestRunner.class)
public class RecordListTest {

    static AppDatabase db() {
        return (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) RuntimeEnvironment.getApplication()).generatedComponent()).databaseProvider.get();
    }

    /** One saved recording "Trip" (file trip.mp4), the list opened, and the first row's "more" menu. */
    private static MainActivity openMenu(File file) throws Exception {
        return openMenu(file, 0);
    }

    private static MainActivity openMenu(File file, int mediaType) throws Exception {
        if (mediaType == 0) file.createNewFile();
        return openMenu(file.getPath(), mediaType);
    }

    private static MainActivity openMenu(String path, int mediaType) throws Exception {
        MainActivity main = openList(path, mediaType);
        rowCount(main, 1).findViewById(R.id.btn_more).performClick();
        RecordingTest.idle();
        return main;
    }

    private static MainActivity openList(File file, int mediaType) throws Exception {
        if (mediaType == 0) file.createNewFile();
        return openList(file.getPath(), mediaType);
    }

    private static MainActivity openList(String path, int mediaType) throws Exception {
        Thread insert = new Thread(() -> ((ProjectRecordInsertAdapter) db().recordDao().webView).insertAndReturnId(
                new RecordEntity(0, path, "Trip", 1280, 720, 2048L, 1000L, 5_000_000L, mediaType, true, false, 0L)));
        insert.start();
        insert.join();
        MainActivity main = VipTest.startMain();
        RecordingTest.idle();
        RecordingTest.find(main, RecordFragment.class).getBinding().historyButton.performClick();
        return main;
    }

    /** The import sheet counts for about a second, then the list starts the declared screen on the recording's timeline. */
    private static void importedInto(MainActivity main, Class<?> screen, File file) {
        Intent next = null;
        for (int i = 0; i < 30 && next == null; i++) {
            RecordingTest.idle();
            next = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertNotNull(main.getPackageManager().resolveActivity(next, 0));
        assertTrue(next.getStringExtra("timeline").contains(file.getPath()));
    }

    /** Waits for the list to show n rows; returns the first row's view (null if none). */
    private static View rowCount(MainActivity main, int n) {
        RecyclerView list = null;
        for (int i = 0; i < 50; i++) {
            RecordingTest.idle();
            list = RecordingTest.find(main, MyRecordFragment.class).getBinding().recyclerView;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count == n && (n == 0 || row != null && "Trip".equals(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString()))) return n == 0 ? null : row.itemView;
        }
        throw new AssertionError("list shows " + (list.getAdapter() == null ? 0 : list.getAdapter().getItemCount()) + " rows, not " + n);
    }

    private static int liveRows() throws Exception {
        int[] n = new int[1];
        Thread q = new Thread(() -> {
            try (Cursor c = db().getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM record WHERE isDeleted = 0")) {
                c.moveToFirst();
                n[0] = c.getInt(0);
            }
        });
        q.start();
        q.join();
        return n[0];
    }

    /** Delete from the row's menu, confirmed: the row leaves the list, the record leaves Room, and the recording's file
     *  and folder (with its format notes) leave the disk. */
    @Test
    public void deleteFromTheRowMenu() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("Movies"), "Recgo/1000");
        folder.mkdirs();
        new File(folder, "mediaFormat.config").createNewFile();
        MainActivity main = openMenu(new File(folder, "1.mp4"));
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_delete).performClick();
        RecordingTest.idle();
        RecordingTest.find(main, CustomAlertDialog.class).requireView().findViewById(R.id.btn_done).performClick();
        rowCount(main, 0);
        // The page covers the record tab: a tap where the tab's Help lies under the empty list opens nothing.
        int[] at = new int[2];
        RecordingTest.find(main, RecordFragment.class).getBinding().helpButton.getLocationInWindow(at);
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
        RecordingTest.idle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertEquals(0, liveRows());
        for (int i = 0; i < 50 && folder.exists(); i++) RecordingTest.idle();
        assertFalse(folder.exists());
        assertTrue(folder.getParentFile().exists());
    }

    /** Share from the row's menu: the share chooser carries the recording's file uri. */
    @Test
    public void shareFromTheRowMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new PlayersTest().forgetFileProviderRoots(); // roots cached statically by an earlier test's share name its data dir
        File file = new File(app.getExternalFilesDir("Movies"), "trip.mp4");
        MainActivity main = openMenu(file);
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_share).performClick();
        RecordingTest.idle();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        if (chooser == null) chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.rallevex.recgo.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/trip.mp4"));
        assertEquals(1, liveRows());
    }

    /** The folder a cut-off capture leaves: its formats, 40 sample sizes and durations, and 1.mp4 up to its samples. */
    private static File unfinishedFolder() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unfinished");
        folder.mkdirs();
        java.nio.file.Files.write(new File(folder, "mediaFormat.config").toPath(), "{\"mime\":\"video/avc\",\"width\":1280,\"height\":720}\n".getBytes());
        StringBuilder samples = new StringBuilder();
        java.io.ByteArrayOutputStream mp4 = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(mp4);
        out.writeInt(8);
        out.writeBytes("ftyp");
        out.writeInt(0);
        out.writeBytes("mdat");
        // 40 samples of 3000 bytes: each moves the progress past 2%, so the repair sleeps 40 ms after each (about 1.6 s),
        // time enough for its Cancel to be tapped before it ends
        for (int i = 0; i < 40; i++) {
            samples.append("3000,33333,").append(i == 0 ? 1 : 0).append(';');
            out.writeInt(2996);
            out.write(new byte[2996]);
        }
        java.nio.file.Files.write(new File(folder, "video.config").toPath(), (samples + "\n").getBytes());
        java.nio.file.Files.write(new File(folder, "1.mp4").toPath(), mp4.toByteArray());
        return folder;
    }

    /** Rotated while repairing: the screen comes back without the repair dialog, and the recording is kept. */
    @Test
    public void recreatedWhileRepairingKeepsTheRecording() throws Exception {
        File folder = unfinishedFolder();
        MainActivity main = openMenu(folder, 100);
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_repair).performClick();
        RecordingTest.idle();
        RecordingTest.find(main, RewardAdDialog.class).requireView().findViewById(R.id.btn_done).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        RecordingTest.find(main, RepairingDialog.class);
        // the activity's own controller rebuilds it from its saved state, as a rotation does
        org.robolectric.android.controller.ActivityController<MainActivity> controller = org.robolectric.util.ReflectionHelpers.getField(shadowOf(main), "controller");
        controller.recreate();
        for (int i = 0; i < 10; i++) RecordingTest.idle();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof RepairingDialog));
        assertTrue(new File(folder, "1.mp4").exists());
    }

    /** An unfinished recording (media type 100: the folder a cut-off capture leaves, its formats, sample sizes and
     *  durations, and 1.mp4 up to its samples): the menu's repair asks first with the repair tip, then muxes the samples
     *  again (a cancel stops that and keeps the recording), copies the video into the album and the row becomes that video. */
    @Test
    public void repairFromTheRowMenuAsksFirstThenSavesTheVideo() throws Exception {
        File folder = unfinishedFolder();
        java.io.ByteArrayOutputStream album = ImageEditTest.nextMediaRow(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        MainActivity main = openMenu(folder, 100);
        View menu = RecordingTest.find(main, RecordMoreDialog.class).requireView();
        assertEquals(View.GONE, menu.findViewById(R.id.btn_share).getVisibility());
        menu.findViewById(R.id.btn_repair).performClick();
        RecordingTest.idle();
        RewardAdDialog tip = RecordingTest.find(main, RewardAdDialog.class);
        assertEquals(R.layout.dialog_record_repair_tip, tip.layoutId);
        // with the disk's free space enough, done starts the repair of that folder; its cancel stops it and closes it
        tip.requireView().findViewById(R.id.btn_done).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        RepairingDialog repairing = RecordingTest.find(main, RepairingDialog.class);
        assertEquals(folder.getPath(), repairing.mp4Dir);
        assertTrue(repairing.cancelButton.isShown());
        repairing.cancelButton.performClick();
        for (int i = 0; i < 50 && repairing.isAdded(); i++) RecordingTest.idle();
        assertFalse(repairing.isAdded());
        assertTrue(new File(folder, "1.mp4").exists());
        // the row's play asks again, and this time the repair runs to its end
        rowCount(main, 1).findViewById(R.id.btn_play).performClick();
        RecordingTest.idle();
        RecordingTest.find(main, RewardAdDialog.class).requireView().findViewById(R.id.btn_done).performClick();
        String[] row = {""};
        for (int i = 0; i < 50 && !row[0].startsWith("content://media/"); i++) {
            RecordingTest.idle();
            Thread q = new Thread(() -> {
                try (Cursor c = db().getOpenHelper().getReadableDatabase().query("SELECT path || ' ' || mediaType || ' ' || fileSize || ' ' || durationUs FROM record")) {
                    c.moveToFirst();
                    row[0] = c.getString(0);
                }
            });
            q.start();
            q.join();
        }
        assertTrue(album.size() > 0);
        // the album's video, its size, and the samples' summed durations (40 x 33333 us)
        assertEquals(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/100 0 " + album.size() + " 1333320", row[0]);
        assertFalse(folder.exists());
    }

    /** The row's edit button opens the video editor on the recording. */
    @Test
    public void editFromTheRow() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        MainActivity main = openList(file, 0);
        rowCount(main, 1).findViewById(R.id.btn_clip).performClick();
        importedInto(main, VideoEditActivity.class, file);
    }

    /** Compression from the row's menu opens the compress screen on the recording. */
    @Test
    public void compressFromTheRowMenu() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        MainActivity main = openMenu(file);
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_compression).performClick();
        importedInto(main, VideoCompressActivity.class, file);
    }

    /** Video to audio from the row's menu opens the audio editor on the recording. */
    @Test
    public void toAudioFromTheRowMenu() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4");
        MainActivity main = openMenu(file);
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_transfer_audio).performClick();
        importedInto(main, AudioEditActivity.class, file);
    }

    /** Save from the row's menu: the preset 1080P of an unpaid user opens the plans page instead of exporting; once it
     *  closes, the HD-export reward tip shows (as the ad parameters ask) and closes by its own Close. */
    @Test
    public void saveAt1080pOpensThePlansPageWhenUnpaid() throws Exception {
        ((App) RuntimeEnvironment.getApplication()).adParameters.setRewardAd4kExportAfterVipClose(true);
        MainActivity main = openMenu(new File(RuntimeEnvironment.getApplication().getFilesDir(), "trip.mp4"));
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_save).performClick();
        RecordingTest.idle();
        RecordingTest.find(main, ResolutionDialogFragment.class).requireView().findViewById(R.id.btn_done).performClick();
        RecordingTest.idle();
        Intent vip = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("\u89c6\u9891\u9ad8\u6e05\u5bfc\u51fa", vip.getStringExtra("fromType"));
        shadowOf(main).receiveResult(vip, android.app.Activity.RESULT_CANCELED, null);
        RecordingTest.idle();
        RewardAdDialog tip = RecordingTest.find(main, RewardAdDialog.class);
        assertEquals(R.layout.dialog_reward_tip2, tip.layoutId);
        View close = tip.requireView().findViewById(R.id.btn_close);
        assertTrue(close.isShown());
        close.performClick();
        RecordingTest.idle();
        assertFalse(tip.isAdded());
    }

    /** Save from an audio recording's menu (media type 2): the save-a-copy dialog's save copies the recording into Music
     *  (MediaCopyAction), then says so and closes (SaveToastContinuation). */
    @Test
    public void saveAudioCopyFromTheRowMenu() throws Exception {
        java.io.ByteArrayOutputStream music = ImageEditTest.nextMediaRow(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        ButtonHolder dialog = saveAudioCopy();
        for (int i = 0; i < 300 && !dialog.finished; i++) {
            RecordingTest.idle();
            Thread.sleep(10);
        }
        assertEquals("m4a bytes", music.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isAdded());
    }

    /** A copy that Music refuses: the dialog says the save failed and stays, its button offering another try (SaveFailureCoroutine). */
    @Test
    public void failedAudioCopySaysSoAndOffersAnotherTry() throws Exception {
        ImageEditTest.nextMediaRow(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStream(Uri.parse(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/100"), new java.io.OutputStream() {
            @Override public void write(int b) throws java.io.IOException { throw new java.io.IOException("no space"); }
        });
        ButtonHolder dialog = saveAudioCopy();
        String failed = RuntimeEnvironment.getApplication().getString(R.string.save_failed);
        for (int i = 0; i < 300 && !failed.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            RecordingTest.idle();
            Thread.sleep(10);
        }
        assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
        assertEquals(dialog.getString(R.string.save_fail), dialog.saveButton.getText().toString());
        assertTrue(dialog.saveButton.isClickable());
    }

    /** An audio recording (media type 2, MediaStore row 7) in the list; a tap on its menu's "Save audio" opens the save-a-copy dialog, whose save is pressed. */
    private static ButtonHolder saveAudioCopy() throws Exception {
        java.nio.file.Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "7").toPath(), "m4a bytes".getBytes()); // row 7's file
        MainActivity main = openMenu(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/7", 2);
        TextView label = RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_save_audio);
        assertTrue(label.isShown());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.more_save_audio), label.getText().toString());
        // the tap lands where the label shows, as a finger's does
        int[] at = new int[2];
        label.getLocationInWindow(at);
        float x = at[0] + label.getWidth() / 2f, y = at[1] + label.getHeight() / 2f;
        assertTrue("the menu is not laid out", label.getHeight() > 0);
        label.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        label.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        RecordingTest.idle();
        ButtonHolder dialog = RecordingTest.find(main, ButtonHolder.class);
        dialog.requireView().findViewById(R.id.btn_save).performClick();
        return dialog;
    }

    /** 50 saved recordings, more than the list's first page: the list scrolled to its end shows the last ones too. */
    @Test
    public void scrollingToTheEndShowsTheLastRecordings() throws Exception {
        Thread insert = new Thread(() -> {
            for (int i = 0; i < 50; i++) {
                File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), i + ".mp4");
                try { file.createNewFile(); } catch (java.io.IOException e) { throw new RuntimeException(e); }
                ((ProjectRecordInsertAdapter) db().recordDao().webView).insertAndReturnId(
                        new RecordEntity(0, file.getPath(), "Trip", 1280, 720, 2048L, 1000L + i, 5_000_000L, 0, false, false, 0L));
            }
        });
        insert.start();
        insert.join();
        MainActivity main = VipTest.startMain();
        RecordingTest.idle();
        RecordingTest.find(main, RecordFragment.class).getBinding().historyButton.performClick();
        rowCount(main, 50);
        RecyclerView list = RecordingTest.find(main, MyRecordFragment.class).getBinding().recyclerView;
        list.scrollToPosition(49);
        String name = "";
        for (int i = 0; i < 10 && !"Trip".equals(name); i++) {
            RecordingTest.idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(49);
            name = row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString();
        }
        assertEquals("Trip", name);
    }

    /** The record button with less free space than the parameters ask: the no-space dialog, whose done closes the permission screen. */
    @Test
    public void recordWithoutSpaceShowsTheNoSpaceDialog() {
        Application app = RuntimeEnvironment.getApplication();
        ((App) app).adParameters.setMinRecordSpace(Integer.MAX_VALUE);
        MainActivity main = VipTest.startMain();
        RecordingTest.idle();
        RecordingTest.find(main, RecordFragment.class).getBinding().recordButton.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(3, next.getIntExtra("permission", -1));
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        RecordingTest.idle();
        RecordingTest.find(permission, RecordNoSpaceDialog.class).requireView().findViewById(R.id.btn_done).performClick();
        RecordingTest.idle();
        assertTrue(permission.isFinishing());
        assertEquals(RecordState.IDLE, permission.recordContext.state);
    }

    /** Repair of a recording bigger than the free space: the disk-space tip names the shortfall; its done opens the storage settings. */
    @Test
    public void repairWithoutSpaceOpensTheStorageSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = new File(app.getFilesDir(), "unfinished");
        folder.mkdirs();
        new File(folder, "mediaFormat.config").createNewFile();
        new File(folder, "video.config").createNewFile();
        try (java.io.RandomAccessFile mp4 = new java.io.RandomAccessFile(new File(folder, "1.mp4"), "rw")) {
            mp4.setLength(android.os.Environment.getExternalStorageDirectory().getFreeSpace() + (1L << 30)); // sparse
        }
        Intent storage = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "StorageSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(storage, settings);
        MainActivity main = openMenu(folder, 100);
        RecordingTest.find(main, RecordMoreDialog.class).requireView().findViewById(R.id.btn_repair).performClick();
        RecordingTest.idle();
        RecordingTest.find(main, RewardAdDialog.class).requireView().findViewById(R.id.btn_done).performClick();
        RecordingTest.idle();
        RewardAdDialog tip = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof RewardAdDialog && ((RewardAdDialog) f).layoutId == R.layout.dialog_record_repair_disk_space) tip = (RewardAdDialog) f;
        String shortfall = ((TextView) tip.requireView().findViewById(R.id.tv_title)).getText().toString();
        assertTrue(shortfall, shortfall.matches("(?s).*\\b1[0-9]{3}M.*"));
        tip.requireView().findViewById(R.id.btn_done).performClick();
        assertEquals(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }
}
