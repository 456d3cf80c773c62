/*
 * Robolectric tests for a started FloatMenuService, driven by its action intents, its
 * notification's pending intents and touches on its overlay windows. Before each test,
 * startService allows overlay drawing and grants the camera, audio, media and notification
 * permissions. It then creates the service with a first start command and drains the main looper;
 * command sends further actions on the same controller. Tests tap or drag the duration ball,
 * operation menu, brush, screenshot ball and camera bubble. They check visibility, the settings in
 * recordContext.statusHolder, and the activities the service starts. Capture tests install the
 * ScreenCaptureHost shadows and post frames through them, mixing real sleeps with looper time
 * while worker threads run.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.setting.SettingsActivity;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;
import com.rallevex.utils.view.paintbrush.BrushCanvas;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The float menu service as MainActivity starts it (FloatMenuPermissionCheck), then driven by its intents and windows. */
@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Kept so later commands reach the same service instance the assertions read.
     */
    private ServiceController<FloatMenuService> controller;
    private FloatMenuService service;

    @Before
    public void startService() {
        // Allowed before create, because the service adds its overlay windows while starting.
        ShadowSettings.setCanDrawOverlays(true);
        // Granted up front so no start detours to a runtime permission page; the only page the
        // tests expect is the capture consent.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO",
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED",
                "android.permission.READ_MEDIA_AUDIO", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.POST_NOTIFICATIONS");
        controller = Robolectric.buildService(FloatMenuService.class, new Intent(app, FloatMenuService.class))
                .create().startCommand(0, 1);
        service = controller.get();
        // Drains what onCreate and the first command posted, so the windows are attached when the
        // test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each action arrives as a new start command with start id 2; draining the looper completes
     * its posted UI updates.
     */
    private void command(String action) {
        controller.withIntent(new Intent(app, FloatMenuService.class).setAction(action)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A real down/up pair at (5, 5), 10 ms apart, so the floating windows' touch listeners see a
     * tap that performClick would bypass. The first assertion refuses views that aren't on screen.
     */
    static void tap(View view) {
        assertTrue("only what shows can be tapped", view.isShown());
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Start: the foreground notification and the duration ball; the menu's hide and home buttons (hidden, the ball stays hidden). */
    @Test
    public void startShowsNotificationAndFloatMenu() {
        // 996 is the foreground notification's id; FloatCameraTest reads the same notification by
        // it.
        assertEquals(996, shadowOf(service).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        View ball = service.getDurationWindow().view;
        assertNotNull(ball.getParent());
        assertEquals(View.VISIBLE, ball.getVisibility());

        FloatMenuController menu = service.getOperationMenu();
        // The menu's home button opens SplashActivity.
        menu.rootView.findViewById(R.id.btn_home).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), home.getComponent().getClassName());

        // The tap opens the menu; 500 ms of looper time lets it finish opening before close is
        // pressed.
        tap(ball);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        menu.rootView.findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7)); // the menu's auto-hide brings no ball back
        assertEquals(View.GONE, ball.getVisibility());
        // hidden for now only: the saved setting still shows the float window
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.showFloatWindow.getValue());
    }

    /** A tap on the duration ball opens the operation menu in its place (screenshot offered while idle); untouched, it folds again. */
    @Test
    public void ballTapOpensMenu() {
        View ball = service.getDurationWindow().view;
        tap(ball);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FloatMenuController menu = service.getOperationMenu();
        assertEquals(View.VISIBLE, menu.rootView.getVisibility());
        assertEquals(View.GONE, ball.getVisibility());
        // While idle the menu offers its screenshot button.
        assertEquals(View.VISIBLE, ((View) menu.screenshotButton.getValue()).getVisibility());
        assertTrue(menu.expanded);
        // untouched for 6 s the menu folds back to its collapsed layout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertFalse(menu.expanded);
    }

    /** The idle menu's Record button folds the menu, then starts a recording: the capture consent is asked. */
    @Test
    public void menuRecordButtonFoldsAndRecords() {
        tap(service.getDurationWindow().view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        FloatMenuController menu = service.getOperationMenu();
        // While idle, the menu's exitButton holds the Record button, as its text confirms.
        android.widget.Button record = (android.widget.Button) menu.exitButton.getValue();
        assertEquals(View.VISIBLE, record.getVisibility());
        assertEquals(app.getString(R.string.float_notification_record), record.getText().toString());
        record.performClick();
        // 400 ms covers the menu folding before the recording start asks for consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, menu.rootView.getVisibility());
        assertTrue(service.getDurationWindow().view.isShown()); // the ball is back in the menu's place
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), consent.getComponent().getClassName());
        // The consent page is asked with permission extra 2; the notification's startRecord path
        // below expects the same value.
        assertEquals(2, consent.getIntExtra("permission", -1));
    }

    /** The notification's buttons reach the service by request codes 11-13 and 16 (record and home open screens); record asks for the capture consent; exit ends the app. */
    @Test
    public void notificationButtonsSendActions() throws Exception {
        // FLAG_NO_CREATE returns null instead of creating an intent, so a non-null result proves
        // the service already built one with that request code and action.
        String[] actions = {"stopRecord", "pauseRecord", "resumeRecord", "exit"};
        int[] codes = {11, 12, 13, 16};
        for (int i = 0; i < actions.length; i++) {
            PendingIntent pi = PendingIntent.getService(app, codes[i],
                    new Intent(app, FloatMenuService.class).setAction(actions[i]),
                    PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
            assertNotNull(actions[i], pi);
            assertEquals(codes[i], shadowOf(pi).getRequestCode());
        }
        // from API 31 record (0) opens the permission screen for a recording and home the launcher screen
        PendingIntent.getActivity(app, 0, new Intent(app, PermissionActivity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE).send();
        Intent record = shadowOf(app).getNextStartedActivity();
        assertEquals(0, record.getIntExtra("permission", -1));
        assertEquals(0, record.getIntExtra("action", -1));
        PendingIntent.getActivity(app, 0, new Intent(app, SplashActivity.class).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE).send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // startRecord as a command asks for consent with the same action 0 as the notification's
        // record button.
        command("startRecord");
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), consent.getComponent().getClassName());
        assertEquals(2, consent.getIntExtra("permission", -1));
        assertEquals(0, consent.getIntExtra("action", -1));

        // exit: the app's open screens finish and the process ends
        ActivityController<ScreenshotShareActivity> open = Robolectric.buildActivity(ScreenshotShareActivity.class,
                new Intent(app, ScreenshotShareActivity.class).putExtra("path", "shot.png")).setup();
        PendingIntent exit = PendingIntent.getService(app, 16, new Intent(app, FloatMenuService.class).setAction("exit"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // The exit pending intent's saved intent is delivered as a start command, just as the
        // notification button would send it.
        controller.withIntent(shadowOf(exit).getSavedIntent()).startCommand(0, 3);
        assertTrue(open.get().isFinishing());
        // The shadow records the kill instead of ending the test process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Brush: the ball shows, a tap opens canvas and menu, a stroke is drawn, clear wipes it. */
    @Test
    public void brushDrawsAndClears() {
        // The toggle turns the brush on; its ball appears and the setting is saved as true.
        command("show_or_hide_record_paintbrush_float_ball_window");
        FloatOverlayView brush = service.getPaintbrushWindow();
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.showPaintbrush.getValue());
        View ball = brush.ball.floatView.view;
        assertEquals(View.VISIBLE, ball.getVisibility());

        // A tap opens the canvas and its menu as separate overlay windows.
        tap(ball);
        assertEquals(View.VISIBLE, brush.canvasWindow.getVisibility());
        assertEquals(View.VISIBLE, brush.menuWindow.getVisibility());
        BrushCanvas canvas = brush.canvasView;
        // One stroke, from down at (10, 10) through (60, 80) to up at (120, 160); the paths map
        // gains an entry.
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 160, 0));
        assertFalse(canvas.getPathsMap().isEmpty());

        // Clear empties the paths; close then hides the canvas and brings the ball back.
        brush.menuWindow.findViewById(R.id.btn_clear).performClick();
        assertTrue(canvas.getPathsMap().isEmpty());
        brush.menuWindow.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, brush.canvasWindow.getVisibility());
        assertEquals(View.VISIBLE, ball.getVisibility());
    }

    /** Brush: two strokes undone, restore brings one back a tap and shows while any is left to bring back. */
    @Test
    public void brushRestoresEachUndoneStroke() throws Exception {
        command("show_or_hide_record_paintbrush_float_ball_window");
        FloatOverlayView brush = service.getPaintbrushWindow();
        tap(brush.ball.floatView.view);
        BrushCanvas canvas = brush.canvasView;
        // Two identical strokes offset by y 0 and 100, giving two paths.
        for (int y = 0; y < 200; y += 100) {
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10 + y, 0));
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 60, 80 + y, 0));
            canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 160 + y, 0));
        }
        assertEquals(2, canvas.getPathsMap().size());
        View undo = brush.menuWindow.findViewById(R.id.btn_undo);
        View restore = brush.menuWindow.findViewById(R.id.btn_restore);
        for (int i = 0; i < 2; i++) {
            Thread.sleep(400); // a second tap on the same button within 400 ms is ignored
            tap(undo);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(canvas.getPathsMap().isEmpty());
        // left counts the undone strokes still to restore. After the first tap one path is back
        // and restore stays visible; after the second both are back and restore hides.
        for (int left = 1; left >= 0; left--) {
            Thread.sleep(400);
            tap(restore);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2 - left, canvas.getPathsMap().size());
            assertEquals(left > 0 ? View.VISIBLE : View.GONE, restore.getVisibility());
        }
    }

    /** The image editor's brush panel (a screenshot opened for editing): its undo button takes the last stroke back. */
    @Test
    public void brushPanelUndoTakesStrokeBack() throws Exception {
        // Lets anything binding FloatMenuService, here the image editor, get this running
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, FloatMenuService.class), service.getBinder());
        // A 40x30 PNG written to the app's files for the editor to open by path.
        java.io.File png = new java.io.File(app.getFilesDir(), "shot.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String path = png.getPath();
        com.rallevex.recgo.edit.ui.ImageEditActivity edit = Robolectric.buildActivity(com.rallevex.recgo.edit.ui.ImageEditActivity.class,
                new Intent(app, com.rallevex.recgo.edit.ui.ImageEditActivity.class).putExtra("path", path)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.btn_paintbrush).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One stroke of four events, 20 ms and 30 px apart along the diagonal: (10,10), (40,40),
        // (70,70), (100,100).
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            edit.mDoodleView.dispatchTouchEvent(MotionEvent.obtain(0, i * 20, actions[i], 10 + i * 30, 10 + i * 30, 0));
        }
        assertEquals(1, edit.mDoodleView.items.size());
        // After the brush button click, the brush panel is the fragment in panelContainer.
        PaintbrushPanel panel = (PaintbrushPanel) edit.getSupportFragmentManager().findFragmentById(R.id.panelContainer);
        panel.requireView().findViewById(R.id.btn_undo).performClick();
        assertEquals(0, edit.mDoodleView.items.size());
    }

    /** A ball dropped where the delete zone shows turns it off (screenshot ball). */
    @Test
    public void ballDroppedOnDeleteZoneTurnsOff() {
        // The screenshot ball is switched on first so there is a ball to drop.
        command("show_or_hide_screenshot_float_ball_window");
        FloatHostView shot = service.getScreenshotWindow();
        View ball = shot.floatView.view;
        assertEquals(View.VISIBLE, ball.getVisibility());
        // The first 100 px move starts the drag, and that brings up the delete zone, whose
        // position is read next.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 100, 100, 0));
        FloatRecordView zone = (FloatRecordView) service.getFloatWindowLazy().getValue();
        // The zone's size is taken as its first child's width.
        int zoneSize = zone.overlayView.getChildAt(0).getLayoutParams().width;
        // Screen centres of the zone and of the ball's window. The final move shifts the pointer
        // by their difference, so the ball's centre lands on the zone's.
        int[] to = centre((WindowManager.LayoutParams) zone.paramsHolder.getValue(), zoneSize);
        int[] from = centre(shot.getLayoutParams(), shot.getLayoutParams().width);
        // For example, a zone centre of (540, 1800) and a ball centre of (60, 400) put the pointer
        // at (580, 1500).
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_MOVE, 100 + to[0] - from[0], 100 + to[1] - from[1], 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100 + to[0] - from[0], 100 + to[1] - from[1], 0));
        assertEquals(Boolean.FALSE, service.recordContext.statusHolder.showScreenshotBall.getValue());
        assertEquals(View.GONE, ball.getVisibility());
    }

    /** Where a window of the given size shows on the screen: its centre. */
    private int[] centre(WindowManager.LayoutParams p, int size) {
        android.graphics.Point screen = new android.graphics.Point();
        service.getWindowManager().getDefaultDisplay().getRealSize(screen);
        // With centred gravity, x and y are offsets from the screen centre, so half the real
        // screen size is added. Otherwise they are the top-left corner and half the size is added.
        // On a 1080 px wide screen, centred x 100 gives 640, while left-aligned x 100 with size
        // 200 gives 200.
        boolean centreX = (p.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL;
        boolean centreY = (p.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL;
        return new int[] {centreX ? screen.x / 2 + p.x : p.x + size / 2, centreY ? screen.y / 2 + p.y : p.y + size / 2};
    }

    /** Camera bubble: the toggle saves the setting and puts the preview window on the overlay. */
    @Test
    public void cameraBubbleShows() throws Exception {
        command("show_or_hide_record_camera_window");
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.cameraEnabled.getValue());
        BaseCameraWindow camera = service.getCameraWindow();
        assertNotNull(camera.cameraWindow.getParent());
        // Stops when the window shows or any toast appears, after at most 50 rounds of 100 ms
        // looper time plus 20 ms real time for CameraX's threads.
        for (int i = 0; i < 50 && camera.cameraWindow.getVisibility() != View.VISIBLE && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // with a camera provider the window shows; without one a toast says the camera is unavailable
        assertTrue(camera.cameraWindow.getVisibility() == View.VISIBLE
                || app.getString(R.string.camera_unavailable).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Camera bubble: a drag from the window moves it; the scale button resizes it, never below its minimum. */
    @Test
    public void cameraBubbleMovesAndResizes() throws Exception {
        command("show_or_hide_record_camera_window");
        BaseCameraWindow camera = service.getCameraWindow();
        WindowManager.LayoutParams params = camera.getLayoutParams();
        int x = params.x;
        int y = params.y;
        // A drag of (100, 50) on the content moves the window's x and y by exactly that, read from
        // the same params object.
        drag(camera.content, 100, 50);
        assertEquals(x + 100, params.x);
        assertEquals(y + 50, params.y);

        // A drag of (-1000, -1000) on the scale button shrinks the window past any size. Width and
        // height clamp to the minimum, read from getCloseIcon's value.
        drag((View) camera.getSecBtn().getValue(), -1000, -1000);
        int min = ((Number) camera.getCloseIcon().getValue()).intValue();
        assertEquals(min, params.width);
        assertEquals(min, params.height);
    }

    /**
     * dx and dy are the distance from the down point to the move and up points, each 5 ms apart.
     */
    private static void drag(View view, int dx, int dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
    }

    /** Screenshot: without capture consent the consent screen is asked; a saved capture opens the share screen. */
    @Test
    public void screenshotOpensShareScreen() throws Exception {
        // No consent is held yet, so the screenshot opens the consent page with action 1.
        command("screenshot");
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), consent.getComponent().getClassName());
        assertEquals(1, consent.getIntExtra("action", -1));

        // Saves a 20x40 bitmap through the app's storage, giving a real path to hand on.
        String path = ImageAvailableListener.save(service.recordContext.storage, Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888), new CounterRef());
        // the capture's worker thread hands the saved image on
        Thread worker = new Thread(() -> new ErrorCallback(1, service).invoke(path, 20, 40, 100L));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenshotShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("path"));
        assertEquals(app.getString(R.string.screenshot_finish), ShadowToast.getTextOfLatestToast());

        ActivityController<ScreenshotShareActivity> screen = Robolectric.buildActivity(ScreenshotShareActivity.class, share).setup();
        View close = screen.get().findViewById(R.id.btn_close);
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.iv_preview).getVisibility());
        close.performClick();
        assertTrue(screen.get().isFinishing());
    }

    /**
     * Screenshot from the notification's button: the consent, the mirrored screen saved as an image and
     * kept as a record, the share screen; the float ball stays. The menu's button then reuses the consent.
     */
    @Test
    @Config(shadows = {ScreenCaptureHost.Reader.class, ScreenCaptureHost.Frame.class})
    public void notificationScreenshotCapturesAndShares() throws Exception {
        // Lets anything binding FloatMenuService get this running instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, FloatMenuService.class), service.getBinder());
        // Both the real clock and the looper clock move past the 1 s throttle from the service's
        // start.
        pastCaptureThrottle();
        // Request code 1 selects the notification's screenshot intent; FLAG_NO_CREATE again proves
        // it exists.
        PendingIntent.getActivity(app, 1, new Intent(app, PermissionActivity.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE).send();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(1, ask.getIntExtra("action", -1));
        ActivityController<PermissionActivity> permission = Robolectric.buildActivity(PermissionActivity.class, ask).setup();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult consent = shadowOf(permission.get()).getNextStartedActivityForResult();
        permission.pause(); // under the system's consent dialog
        shadowOf(permission.get()).receiveResult(consent.intent, android.app.Activity.RESULT_OK, ScreenCaptureHost.consent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(permission.get().isFinishing());
        android.hardware.display.DisplayManager displays = app.getSystemService(android.hardware.display.DisplayManager.class);
        // After consent a virtual display mirrors the screen, so two displays are listed; after
        // the capture only one remains.
        assertEquals(2, displays.getDisplays().length);
        // Cleared so captureFrame returns only the screen the capture opens.
        shadowOf(app).clearNextStartedActivities();

        // Holds the bytes written to the next image row inserted into MediaStore.
        java.io.ByteArrayOutputStream album = ImageEditTest.nextMediaRow(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent share = captureFrame();
        assertEquals(ScreenshotShareActivity.class.getName(), share.getComponent().getClassName());
        // saved into the album as a JPEG, kept as a picture record (media type 1) with its frame size and byte count
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/100", share.getStringExtra("path"));
        // The JPEG start marker is FF D8, so its second byte is 0xD8.
        assertEquals(0xD8, album.toByteArray()[1] & 0xFF);
        android.util.Size size = service.recordContext.getScreenSize();
        RecordEntity[] shot = new RecordEntity[1];
        // The record is looked up on a separate thread, which is joined before the asserts.
        Thread query = new Thread(() -> shot[0] = new RecordRepository(RecordListTest.db().recordDao(), app).findById(share.getIntExtra("id", 0)));
        query.start();
        query.join();
        assertEquals(share.getStringExtra("path"), shot[0].path);
        // Media type, frame size and file size in one string; for example, a 1080x1920 frame of
        // 52431 bytes reads "1 1080x1920 52431".
        assertEquals("1 " + size.getWidth() + "x" + size.getHeight() + " " + album.size(),
                shot[0].mediaType + " " + shot[0].width + "x" + shot[0].height + " " + shot[0].fileSize);
        assertEquals(1, displays.getDisplays().length);
        assertEquals(View.VISIBLE, service.getDurationWindow().view.getVisibility());
        ActivityController<ScreenshotShareActivity> screen = Robolectric.buildActivity(ScreenshotShareActivity.class, share).setup();
        screen.get().findViewById(R.id.btn_share).performClick();
        assertTrue(screen.get().isFinishing());

        // The second capture also has to wait out the 1 s throttle.
        pastCaptureThrottle();
        ((View) service.getOperationMenu().screenshotButton.getValue()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = captureFrame();
        assertEquals(ScreenshotShareActivity.class.getName(), again.getComponent().getClassName());
    }

    /** Screenshot from the brush menu over the drawing (consent given before): the share card's close ends the drawing, the brush ball comes back. */
    @Test
    @Config(shadows = {ScreenCaptureHost.Reader.class, ScreenCaptureHost.Frame.class})
    public void brushScreenshotCardCloseBringsBallBack() throws Exception {
        // Setting the projection intent directly means the capture needs no consent page.
        service.recordContext.projectionIntent = ScreenCaptureHost.consent();
        command("show_or_hide_record_paintbrush_float_ball_window");
        FloatOverlayView brush = service.getPaintbrushWindow();
        tap(brush.ball.floatView.view);
        pastCaptureThrottle();
        brush.menuWindow.findViewById(R.id.btn_screenshot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = captureFrame();
        assertTrue(share.getBooleanExtra("fromPaintbrush", false));

        ActivityController<ScreenshotShareActivity> screen = Robolectric.buildActivity(ScreenshotShareActivity.class, share).setup();
        screen.get().getRootLayout().findViewById(R.id.btn_close).performClick();
        assertTrue(screen.get().isFinishing());
        // Closing the card sends a start intent to the service; it is only recorded, so the test
        // delivers it.
        Intent hide = shadowOf(app).getNextStartedService();
        assertEquals("hide_record_paintbrush_drawing_window", hide.getAction());
        controller.withIntent(hide).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, brush.canvasWindow.getVisibility());
        assertEquals(View.VISIBLE, brush.ball.floatView.view.getVisibility());
    }

    /** A capture within 1 s of the service's start or of the last capture is ignored. */
    private static void pastCaptureThrottle() throws InterruptedException {
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The compositor shows one frame; the capture saves it on its worker thread and opens the next screen. */
    private Intent captureFrame() throws InterruptedException {
        // postFrame must report a frame posted. Then up to 200 rounds of looper draining and 20 ms
        // sleeps (about 4 s) let the worker save the frame and start the next activity.
        assertTrue(ScreenCaptureHost.postFrame());
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen after the capture");
    }

    /** A screenshot of the open drawing: the share card shows on an overlay above it and goes away by itself. */
    @Test
    public void screenshotOfDrawingShowsCardOverIt() throws Exception {
        command("show_or_hide_record_paintbrush_float_ball_window");
        tap(service.getPaintbrushWindow().ball.floatView.view);
        String path = ImageAvailableListener.save(service.recordContext.storage, Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888), new CounterRef());
        Thread worker = new Thread(() -> new ErrorCallback(1, service).invoke(path, 20, 40, 100L));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertTrue(share.getBooleanExtra("fromPaintbrush", false));

        ActivityController<ScreenshotShareActivity> screen = Robolectric.buildActivity(ScreenshotShareActivity.class, share).setup();
        View card = screen.get().getRootLayout();
        org.robolectric.shadows.ShadowWindowManagerImpl wm = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.content.Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(card));
        // Left untouched, the card finishes itself within 4 s of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.get().isFinishing());
        // Driving the lifecycle through to destroy removes the card from the window manager.
        screen.pause().stop().destroy();
        assertFalse(wm.getViews().contains(card));
    }

    /** Countdown: the length chosen on the settings page (5 s); after the consent the service counts it down on the overlay. */
    @Test
    public void countdownShowsBeforeRecording() {
        // the settings page binds the running float menu service
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, FloatMenuService.class), service.getBinder());
        // Clicking layoutOther opens the countdown dialog as the first fragment.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
        settings.binding.layoutOther.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownDialog dialog = (CountDownDialog) settings.getSupportFragmentManager().getFragments().get(0);
        // rb_2 selects 5 s, which reaches the bound service's settings at once.
        dialog.requireView().findViewById(R.id.rb_2).performClick();
        assertEquals(5, service.recordContext.statusHolder.countdown.getValue().intValue());

        service.startCountdown(0);
        assertEquals(RecordState.COUNTDOWNING, service.recordContext.state);
        TextView number = findCountdown();
        assertNotNull(number);
        assertEquals("5", number.getText().toString());
        StringBuilder shown = new StringBuilder();
        // Records each text the number takes from here on; the 5 was already shown before the
        // watcher was added.
        number.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { shown.append(s); }
            public void afterTextChanged(android.text.Editable s) { }
        });
        // 6 s of looper time covers the 5 s count, after which the overlay is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(shown.toString(), shown.toString().endsWith("4321"));
        assertEquals(null, findCountdown());
    }

    private TextView findCountdown() {
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews()) {
            TextView t = v.findViewById(R.id.tv_num);
            if (t != null) {
                return t;
            }
        }
        return null;
    }
}
