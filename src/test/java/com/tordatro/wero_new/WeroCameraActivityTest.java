/*
 * Exercises WeroCameraActivity against Robolectric's camera shadows. start() registers two
 * cameras, optionally grants CAMERA, launches the activity with the output Uri extra, then swaps
 * in a preview SurfaceView whose holder has a real Surface and calls surfaceCreated itself. The
 * capture tests register a stream for the output Uri with the shadow ContentResolver and use await
 * to pump the main looper until the worker thread's result has been posted. The remaining tests
 * drive the buttons and check the camera parameters, toasts and the activity's result.
 */
package com.tordatro.wero_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WeroCameraActivityTest {
    /**
     * The extra under which the activity reads the Uri to write the JPEG to; launching without it
     * is one of the cancel paths tested below.
     */
    private static final String EXTRA = "com.tordatro.wero_new.extra.CAMERA_OUTPUT_URI";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow ContentResolver maps this Uri to each test's stream, and a successful capture
     * must return it as the result data.
     */
    private final Uri output = Uri.parse("content://com.tordatro.wero_new.media/camera/jstk_1.jpg");

    @After
    public void removeCameras() {
        // ShadowCamera keeps camera info across tests, so clearing it means each start() begins
        // from exactly its own two cameras.
        ShadowCamera.clearCameraInfo();
    }

    private WeroCameraActivity start(boolean granted) {
        // Camera 0 faces back with orientation 90 and camera 1 faces front with orientation 270;
        // the switch test expects id 1 to be opened for the front camera.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id == 0 ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, WeroCameraActivity.class).putExtra(EXTRA, output.toString());
        WeroCameraActivity activity = Robolectric.buildActivity(WeroCameraActivity.class, intent).setup().get();
        // Robolectric's preview holder has no Surface and never reports one created, so the test
        // gives the screen a holder with a Surface and creates it.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            private final Surface surface = new Surface(new SurfaceTexture(0));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        activity.previewSurface = new SurfaceView(activity) {
            @Override
            public SurfaceHolder getHolder() {
                return holder;
            }
        };
        // When the permission is granted, the camera is already open once this returns, and the
        // flash and settings tests use activity.camera straight away.
        activity.surfaceCreated(holder);
        return activity;
    }

    // The JPEG is written on a worker thread, which posts its outcome back to the main looper.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; each round idles the main looper so the
        // posted outcome can run, and the final assert fails the test on timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void captureWritesTheJpegAndReturnsTheUri() throws Exception {
        WeroCameraActivity activity = start(true);
        boolean[] closed = {false};
        // write discards the bytes while close records that the stream was closed, which proves
        // the activity closes the stream after a successful capture.
        shadowOf(app.getContentResolver()).registerOutputStream(output, new OutputStream() {
            @Override public void write(int b) {}
            @Override public void close() { closed[0] = true; }
        });

        activity.captureButton.performClick();
        await(activity::isFinishing);

        assertTrue(closed[0]);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(output, shadowOf(activity).getResultIntent().getData());
    }

    @Test
    public void aWriteFailureToastsAndKeepsTheScreenUsable() throws Exception {
        WeroCameraActivity activity = start(true);
        // Both write overloads throw, so the write fails whichever one the JPEG writer uses.
        shadowOf(app.getContentResolver()).registerOutputStream(output, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("disk full"); }
            @Override public void write(byte[] b, int off, int len) throws IOException { throw new IOException("disk full"); }
        });

        activity.captureButton.performClick();
        await(() -> "Could not save the captured image.".equals(ShadowToast.getTextOfLatestToast()));

        // After the failure the screen must be reusable: not finishing, capturing reset to false
        // and the capture button enabled again.
        assertFalse(activity.isFinishing());
        assertFalse(activity.capturing);
        assertTrue(activity.captureButton.isEnabled());
    }

    @Test
    public void aMissingExtraBackOrDenialGivesCanceled() {
        // Without the output extra the activity finishes during setup with RESULT_CANCELED.
        WeroCameraActivity noExtra = Robolectric.buildActivity(WeroCameraActivity.class).setup().get();
        assertTrue(noExtra.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noExtra).getResultCode());

        WeroCameraActivity backedOut = start(true);
        backedOut.onBackPressed();
        assertTrue(backedOut.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(backedOut).getResultCode());

        WeroCameraActivity denied = start(false);
        // 6894 is the request code the activity asks with, as the next test checks; a denial must
        // cancel.
        denied.onRequestPermissionsResult(
                6894, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());
    }

    @Test
    public void asksForTheCameraAndOpensItOnceGranted() {
        WeroCameraActivity activity = start(false);
        assertEquals(6894, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Without the permission, no camera is opened before the result arrives.
        assertEquals(null, activity.camera);

        // Granting in the shadow application first keeps any permission check made while handling
        // the result consistent with the granted result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(
                6894, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.camera != null);
    }

    @Test
    public void flashCyclesThroughTheSupportedModes() {
        WeroCameraActivity activity = start(true);
        // Robolectric's camera offers auto, on and off and starts on auto.
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, activity.flashMode);

        // Each click moves to the next supported mode and writes it to the camera: auto, then on,
        // then off; flashMode follows the parameter.
        activity.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_ON, activity.camera.getParameters().getFlashMode());
        activity.flashButton.performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.camera.getParameters().getFlashMode());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, activity.flashMode);
    }

    @Test
    public void aCameraWithoutFlashSaysSo() {
        WeroCameraActivity activity = start(true);
        Camera.Parameters params = activity.camera.getParameters();
        // With no arguments the supported list is empty, so the click toasts instead of cycling
        // and flashMode stays auto.
        shadowOf(params).setSupportedFlashModes();
        activity.camera.setParameters(params);

        activity.flashButton.performClick();

        assertEquals("This camera has no flash.", ShadowToast.getTextOfLatestToast());
        assertEquals(Camera.Parameters.FLASH_MODE_AUTO, activity.flashMode);
    }

    @Test
    public void switchZoomAndTheSettingButtonsChangeTheCamera() {
        WeroCameraActivity activity = start(true);
        Camera.Parameters params = activity.camera.getParameters();
        // Raw parameter strings make the shadow camera report zoom with a maximum of 30 and the
        // two effects none and mono.
        params.set("zoom-supported", "true");
        params.set("max-zoom", "30");
        params.set("effect-values", "none,mono");
        params.set("effect", "none");
        activity.camera.setParameters(params);

        // Progress 100 on the bar must give the camera's maximum zoom, 30.
        activity.zoomSeekBar.setProgress(100);
        assertEquals(30, activity.camera.getParameters().getZoom());

        // One click moves from none to the next effect, mono.
        activity.effectButton.performClick();
        assertEquals("mono", activity.camera.getParameters().getColorEffect());

        activity.focusButton.performClick();
        assertTrue(shadowOf(activity.camera).hasRequestedAutoFocus());

        // One click picks a 320 x 240 picture size and toasts it as "320 x 240".
        activity.pictureSizeButton.performClick();
        assertEquals(320, activity.camera.getParameters().getPictureSize().width);
        assertEquals("320 x 240", ShadowToast.getTextOfLatestToast());

        // Switching opens camera id 1, the front-facing camera added in start().
        activity.switchCameraButton.performClick();
        assertTrue(activity.frontFacing);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
