/*
 * Robolectric tests for the floating camera bubble and for the FloatMenuService commands sent as
 * start intents. Each test either opens MainActivity through VipTest and taps the record tab, or
 * builds the service directly with startService and feeds it actions through command. The main
 * looper is drained after every step, so work the service posts is done before anything is
 * asserted. Checks read the service's recordContext.statusHolder values and the views registered
 * with the shadow window manager. Overlay drawing is always allowed first, and the camera tests
 * register a fake front camera so CameraX has one to open.
 */
package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.rallevex.recgo.record.service.FloatMenuService;
import com.rallevex.recgo.ui.activity.PermissionActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The camera bubble from the record tab, and the float-menu service's commands that FloatMenuTest does not send. */
@RunWith(RobolectricTestRunner.class)
public class FloatCameraTest {
    /**
     * Application context used for permissions, system services and reading the intents the app
     * starts.
     */
    private final Application app = ApplicationProvider.getApplicationContext();

    /**
     * Builds FloatMenuService with overlay drawing allowed, then runs onCreate and a first start
     * command with start id 1. It drains the main looper so the windows the service posts are
     * attached before any test looks at them. The returned controller is the handle later commands
     * go through.
     */
    private ServiceController<FloatMenuService> startService() {
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<FloatMenuService> c = Robolectric.buildService(FloatMenuService.class,
                new Intent(app, FloatMenuService.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Sends one action to the already created service as a new start command (start id 2) on the
     * same controller. It then drains the main looper so the command's posted UI changes can be
     * seen.
     */
    private static void command(ServiceController<FloatMenuService> c, String action) {
        c.withIntent(new Intent(c.get(), FloatMenuService.class).setAction(action)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Record tab's camera button: the bubble with its preview goes on the overlay (a front camera for CameraX); its close button hides it and turns the setting off; the tab's Camera switch shows it again. */
    @Test
    public void recordTabCameraButtonShowsBubbleAndCloseHidesIt() throws Exception {
        // Overlay and camera permission are granted first. Without the camera grant the button
        // goes to the permission page instead, as grantedCameraPermissionShowsBubble shows.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // Registered before the tap, so CameraX has a front camera to bind when the bubble opens.
        addFrontCamera();
        MainActivity main = VipTest.startMain();
        // The running service as MainActivity holds it; the cast is needed because the field isn't
        // declared as FloatMenuService.
        FloatMenuService service = (FloatMenuService) main.floatMenuService;
        VipTest.recordTab(main).getBinding().cameraButton.performClick();
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.cameraEnabled.getValue());
        BaseCameraWindow camera = service.getCameraWindow();
        // The shadow window manager lists every view added to the overlay; the bubble's root must
        // be among them.
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(android.content.Context.WINDOW_SERVICE));
        assertTrue(wm.getViews().contains(camera.cameraWindow));
        assertNotNull(camera.cameraWindow.findViewById(R.id.previewView));
        // The window turns VISIBLE only after CameraX's asynchronous setup, so the test polls
        // rather than asserting at once.
        awaitShown(camera);

        // Closing hides the window (GONE, still attached) and saves the camera setting as false.
        camera.getPrimaryButton().performClick();
        assertEquals(View.GONE, camera.cameraWindow.getVisibility());
        assertEquals(Boolean.FALSE, service.recordContext.statusHolder.cameraEnabled.getValue());

        // The tab's Camera switch shows it again, as the camera button does.
        RecordTabTest.touch(VipTest.recordTab(main).getBinding().cameraSwitch);
        awaitShown(camera);
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.cameraEnabled.getValue());
    }

    /** The camera button without the camera permission, then Allow on the permission page and in the system's request: the bubble shows, as a tap with the permission does. */
    @Test
    public void grantedCameraPermissionShowsBubble() throws Exception {
        // No CAMERA grant here, so the camera button has to detour through PermissionActivity.
        ShadowSettings.setCanDrawOverlays(true);
        addFrontCamera();
        MainActivity main = VipTest.startMain();
        FloatMenuService service = (FloatMenuService) main.floatMenuService;
        VipTest.recordTab(main).getBinding().cameraButton.performClick();
        // Lets the click's posted work start the permission page before the test looks for it.
        VipTest.idle();
        Intent page = shadowOf(main).getNextStartedActivity();
        // The page is asked for the camera permission by this extra value.
        assertEquals(8, page.getIntExtra("permission", -1));
        // Robolectric only records started activities, so the page is built from the captured
        // intent.
        PermissionActivity permission = Robolectric.buildActivity(PermissionActivity.class, page).setup().get();
        VipTest.idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        VipTest.idle();
        // The system's answer: allowed.
        Intent asked = shadowOf(permission).getNextStartedActivityForResult().intent;
        // Granted in the shadow package manager before the result arrives, so the page's own check
        // finds the permission held.
        shadowOf(app).grantPermissions("android.permission.CAMERA");
        // The result carries the permission names and grant codes under the extras the platform's
        // permission request uses.
        shadowOf(permission).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {"android.permission.CAMERA"})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_GRANTED}));
        VipTest.idle();
        // On a grant the page finishes itself.
        assertTrue(permission.isFinishing());
        // The service's receiver hands the broadcast on to the service as its command.
        Intent command;
        // Skips earlier started-service intents until the one with the grant action. The loop ends
        // on null if no such intent was sent, which the next assert reports.
        while ((command = shadowOf(app).getNextStartedService()) != null && !"camera_permission_granted".equals(command.getAction())) { }
        assertNotNull("the grant reached no service", command);
        // Started-service intents are only recorded, so the command is handed to the service
        // directly.
        service.onStartCommand(command, 0, 2);
        assertEquals(Boolean.TRUE, service.recordContext.statusHolder.cameraEnabled.getValue());
        awaitShown(service.getCameraWindow());
    }

    /** CameraX starts on its own threads; the provider shows the window (the fake camera's preview may not bind: a toast then says so). */
    private static void awaitShown(BaseCameraWindow camera) throws InterruptedException {
        // Up to 100 rounds, each sleeping 20 ms of real time for CameraX's threads and advancing
        // the looper 200 ms for what they post back. That gives about 2 s real time and 20 s
        // looper time before the final assert fails.
        for (int i = 0; i < 100 && camera.cameraWindow.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(View.VISIBLE, camera.cameraWindow.getVisibility());
    }

    /** A front camera for CameraX. */
    private void addFrontCamera() {
        // Builds an empty characteristics object and sets, through its shadow, the facing,
        // hardware level, orientation, capabilities, active array and stream configuration the
        // camera needs.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics c = Shadow.extract(front);
        c.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        c.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        c.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        c.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0});
        // The active array matches the single 1280x720 output size offered for every format below.
        c.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 1280, 720));
        android.util.Size size = new android.util.Size(1280, 720);
        c.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
                .addOutputSize(android.graphics.ImageFormat.PRIVATE, size).addOutputSize(android.graphics.ImageFormat.YUV_420_888, size)
                .addOutputSize(33, size).build());
        // Registered under id "1" with the shadow CameraManager, so the camera service lists it.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", front);
    }

    /** "hide_float_window" hides the ball and saves it hidden; "show_float_window" brings it back and saves it shown. */
    @Test
    public void hideAndShowFloatWindowCommandsKeepTheSetting() {
        // The ball's view is read once; the assertions check that this same view object is hidden
        // and shown, not replaced.
        ServiceController<FloatMenuService> c = startService();
        View ball = c.get().getDurationWindow().view;
        command(c, "hide_float_window");
        assertEquals(View.GONE, ball.getVisibility());
        // The saved flag changes too, unlike the menu's close button in FloatMenuTest, which hides
        // the ball only for now.
        assertEquals(Boolean.FALSE, c.get().recordContext.statusHolder.showFloatWindow.getValue());
        command(c, "show_float_window");
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertEquals(Boolean.TRUE, c.get().recordContext.statusHolder.showFloatWindow.getValue());
    }

    /** "permission_denied" and "cancel_record" give up a pending start (back to IDLE); the denial says so. */
    @Test
    public void deniedOrCancelledStartGoesBackToIdle() {
        ServiceController<FloatMenuService> c = startService();
        // Puts the controller straight into COUNTDOWNING, as a waiting start would be, so each
        // command has a pending start to abandon.
        RecordController rc = c.get().recordContext;
        rc.setState(RecordState.COUNTDOWNING, true);
        command(c, "permission_denied");
        assertEquals(RecordState.IDLE, rc.state);
        // Only the denial is checked for a toast; the cancel path asserts the state alone.
        assertEquals(app.getString(R.string.record_permission_denied), ShadowToast.getTextOfLatestToast());
        // Set again because the denial left the state IDLE.
        rc.setState(RecordState.COUNTDOWNING, true);
        command(c, "cancel_record");
        assertEquals(RecordState.IDLE, rc.state);
    }

    /** "refresh_screenshot_float_ball_window": while a recording runs the screenshot ball and the brush's screenshot button hide; idle again, both come back. */
    @Test
    public void screenshotBallFollowsRecordState() {
        ServiceController<FloatMenuService> c = startService();
        FloatMenuService service = c.get();
        // The screenshot ball is switched on first, so its window exists to be hidden.
        command(c, "show_or_hide_screenshot_float_ball_window");
        View ball = service.getScreenshotWindow().floatView.view;
        // Both views are read once; the refresh commands change their visibility in place.
        View shot = (View) service.getPaintbrushWindow().screenshotButton.getValue();
        // Each refresh command acts on the state set just before it.
        service.recordContext.setState(RecordState.RECORDING, true);
        command(c, "refresh_screenshot_float_ball_window");
        assertEquals(View.GONE, ball.getVisibility());
        assertEquals(View.GONE, shot.getVisibility());
        service.recordContext.setState(RecordState.IDLE, true);
        command(c, "refresh_screenshot_float_ball_window");
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertEquals(View.VISIBLE, shot.getVisibility());
    }

    /** "toast_disable_change_parameters": the service says the parameters can't change now. */
    @Test
    public void lockedParametersCommandShowsToast() {
        // The service is started and sent the single command in one line; only the latest toast's
        // text is checked.
        command(startService(), "toast_disable_change_parameters");
        assertEquals(app.getString(R.string.record_disable_change_parameters), ShadowToast.getTextOfLatestToast());
    }

    /** A turn of the device ("updateMenu" does the same): the recording ball goes back to the edge of the new screen width. */
    @Test
    public void rotationMovesBallToTheNewEdge() {
        ServiceController<FloatMenuService> c = startService();
        // The ball's x is read in portrait. The qualifiers are then switched to landscape and
        // onConfigurationChanged is called by hand, because changing the qualifiers alone notifies
        // no running service.
        FloatMenuController2 ball = c.get().getDurationWindow();
        int portraitX = ball.getLayoutParams().x;
        RuntimeEnvironment.setQualifiers("+land");
        c.get().onConfigurationChanged(app.getResources().getConfiguration());
        assertTrue(ball.getLayoutParams().x != portraitX);
        // Expected x is half the new screen width minus the edge margin; for example, a width of
        // 800 and a margin of 24 put the ball at x 376.
        assertEquals(ball.getScreenWidth() / 2 - ball.getEdgeMarginPx(), ball.getLayoutParams().x);
    }

    /** The notification's buttons follow the record state: idle offers record (not pause or stop); recording offers pause and stop. */
    @Test
    public void notificationButtonsFollowRecordState() {
        ServiceController<FloatMenuService> c = startService();
        // Read before any state change, so it shows the idle layout.
        View idle = shownNotification();
        assertEquals(View.VISIBLE, idle.findViewById(R.id.rl_record).getVisibility());
        assertEquals(View.VISIBLE, idle.findViewById(R.id.rl_exit).getVisibility());
        assertEquals(View.GONE, idle.findViewById(R.id.rl_stop).getVisibility());
        c.get().recordContext.setState(RecordState.RECORDING, true);
        // Drained so the posted notification update is made before the notification is read again.
        shadowOf(Looper.getMainLooper()).idle();
        View recording = shownNotification();
        assertEquals(View.VISIBLE, recording.findViewById(R.id.rl_pause).getVisibility());
        assertEquals(View.VISIBLE, recording.findViewById(R.id.rl_stop).getVisibility());
        assertEquals(View.GONE, recording.findViewById(R.id.rl_record).getVisibility());
    }

    /**
     * Fetches the notification posted under id 996 and inflates its RemoteViews into a throwaway
     * parent, so its buttons can be inspected as ordinary views.
     */
    private View shownNotification() {
        android.app.Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getNotification(996);
        return shown.contentView.apply(app, new android.widget.FrameLayout(app));
    }
}
