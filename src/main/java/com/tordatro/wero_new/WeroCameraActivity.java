/*
 * Runs a portrait camera screen that shows a preview on a SurfaceView and is handed an output URI,
 * with every view built in code in onCreate. Opening is driven by surfaceCreated, surfaceChanged,
 * onResume and the permission answer, all through openCamera, which waits for a surface, asks for
 * CAMERA one request at a time and gives up quietly when a capture is running. The camera,
 * surfaceReady, permissionPending and capturing fields are the shared state nearly every method
 * checks. releaseCamera clears the camera on pause, surface loss and destroy. Button listeners
 * receive this activity and an index.
 */
package com.tordatro.wero_new;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import unnamed.ArrayUtils;
import unnamed.CameraButtonListener;
import unnamed.CameraSettingAction;
import unnamed.StreamUtils;
import unnamed.SwitchClickListener;
import unnamed.ValueSupplier;
import unnamed.ZoomSeekBarListener;

/**
 * Portrait, title-less camera screen built entirely in code. It needs an output URI extra and
 * reports RESULT_CANCELED when that is missing, the camera is denied or the user backs out.
 */
public final class WeroCameraActivity extends Activity implements SurfaceHolder.Callback {
    public FrameLayout rootLayout;
    public SurfaceView previewSurface;
    public SeekBar zoomSeekBar;
    public ImageButton captureButton;
    public ImageButton flashButton;
    public ImageButton switchCameraButton;
    public Button effectButton;
    public Button focusButton;
    public Button pictureSizeButton;
    /**
     * Null whenever no device is held; openCamera opens only while it is null, and releaseCamera
     * nulls it before touching the device.
     */
    public Camera camera;
    /**
     * True only between surfaceCreated and surfaceDestroyed; openCamera and startPreview do
     * nothing while it is false.
     */
    public boolean surfaceReady;
    /**
     * True while a CAMERA permission request is outstanding, so repeated openCamera calls from
     * onResume and the surface callbacks don't stack requests.
     */
    public boolean permissionPending;
    /**
     * While true, openCamera refuses to open; handleCaptureFailure and onPause clear it and
     * re-enable the controls.
     */
    public boolean capturing;
    public Uri outputUri;
    /**
     * Preferred facing; openCamera overwrites it when it has to fall back to the other facing.
     */
    public boolean frontFacing;
    /**
     * Holds the flash mode read back from the camera parameters, and is off until a camera has
     * been opened.
     */
    public String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Only an absent extra cancels; the activity then closes before any view or camera is
        // created.
        final String output = getIntent().getStringExtra("com.tordatro.wero_new.extra.CAMERA_OUTPUT_URI");
        outputUri = output == null ? null : Uri.parse(output);
        if (outputUri == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.rgb(240, 248, 255));
        rootLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        rootLayout.setClipChildren(true);
        rootLayout.setClipToPadding(true);

        // The preview is added first, so every later child of the frame draws on top of it.
        previewSurface = new SurfaceView(this);
        rootLayout.addView(
                previewSurface,
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        zoomSeekBar = new SeekBar(this);
        // Progress runs 0 to 100 and starts at the midpoint; ZoomSeekBarListener is given this
        // activity to act on changes.
        zoomSeekBar.setMax(100);
        zoomSeekBar.setProgress(50);
        zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
        FrameLayout.LayoutParams zoomParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPx(30),
                        Gravity.TOP);
        zoomParams.leftMargin = dpToPx(10);
        zoomParams.rightMargin = dpToPx(10);
        zoomParams.topMargin = dpToPx(10);
        rootLayout.addView(zoomSeekBar, zoomParams);

        captureButton = createImageButton("takep.png", "Take picture");
        // The capture, flash and switch buttons share CameraButtonListener and differ only by the
        // index passed: 0, 1 and 2.
        captureButton.setOnClickListener(new CameraButtonListener(this, 0));
        FrameLayout.LayoutParams captureParams =
                new FrameLayout.LayoutParams(dpToPx(80), dpToPx(80));
        captureParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        captureParams.bottomMargin = dpToPx(12);
        rootLayout.addView(captureButton, captureParams);

        flashButton = createImageButton("flashoff.png", "Flash");
        flashButton.setOnClickListener(new CameraButtonListener(this, 1));
        FrameLayout.LayoutParams flashParams =
                new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48));
        flashParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        flashParams.leftMargin = dpToPx(25);
        flashParams.bottomMargin = dpToPx(25);
        rootLayout.addView(flashButton, flashParams);

        switchCameraButton = createImageButton("switch.png", "Change camera");
        switchCameraButton.setOnClickListener(new CameraButtonListener(this, 2));
        FrameLayout.LayoutParams switchParams =
                new FrameLayout.LayoutParams(dpToPx(48), dpToPx(48));
        switchParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        switchParams.rightMargin = dpToPx(25);
        switchParams.bottomMargin = dpToPx(25);
        rootLayout.addView(switchCameraButton, switchParams);

        // createButton wraps each CameraSettingAction, with index 0, 1 or 2, in a
        // SwitchClickListener.
        effectButton = createButton("Change Effect", new CameraSettingAction(this, 0));
        focusButton = createButton("Focus + TP", new CameraSettingAction(this, 1));
        pictureSizeButton = createButton("Picture Size", new CameraSettingAction(this, 2));
        LinearLayout buttonRow = new LinearLayout(this);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        // A width of 0 with weight 1 on each of the three buttons splits the row into equal
        // thirds.
        buttonRow.addView(
                effectButton,
                new LinearLayout.LayoutParams(
                        0,
                        dpToPx(40),
                        1));
        buttonRow.addView(
                focusButton,
                new LinearLayout.LayoutParams(0, dpToPx(40), 1));
        buttonRow.addView(
                pictureSizeButton,
                new LinearLayout.LayoutParams(0, dpToPx(40), 1));
        FrameLayout.LayoutParams buttonRowParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
        buttonRowParams.leftMargin = dpToPx(10);
        buttonRowParams.rightMargin = dpToPx(10);
        // 104 dp clears the 80 dp capture button plus its 12 dp bottom margin (92 dp), leaving a
        // 12 dp gap.
        buttonRowParams.bottomMargin = dpToPx(104);
        rootLayout.addView(buttonRow, buttonRowParams);

        setContentView(rootLayout);
        // The callback is registered after the layout is complete; surfaceCreated is what first
        // sets surfaceReady and opens the camera.
        previewSurface.getHolder().addCallback(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On a first start the surface does not exist yet, so opening waits for surfaceCreated; if
        // the surface survived a pause, this reopens the camera that onPause released.
        if (surfaceReady) openCamera();
    }

    @Override
    public final void onPause() {
        // The camera is released before the superclass pause so the device is free for other apps
        // while this screen is in the background. A picture still being taken is lost with it, so
        // the controls are usable again on return.
        if (capturing) {
            capturing = false;
            setControlsEnabled(true);
        }
        releaseCamera();
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // releaseCamera does nothing when onPause has already released the device.
        releaseCamera();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the code openCamera uses is handled; other request codes pass through untouched.
        if (requestCode != 6894) return;
        // The request is answered, so the flag drops.
        permissionPending = false;
        // An empty result array gives null and counts as a denial.
        final Integer firstGrant = ArrayUtils.firstOrNull(grantResults);
        if (firstGrant != null && firstGrant == PackageManager.PERMISSION_GRANTED) {
            // openCamera checks the permission again and proceeds only if the surface is still
            // ready.
            openCamera();
        } else {
            Toast.makeText(this, "No permission!!!", Toast.LENGTH_LONG).show();
            // Without the camera the screen closes, so the following onResume does not ask again.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A size or format change with no camera held, for example after a failed open, retries
        // opening.
        final Camera currentCamera = camera;
        if (currentCamera == null) {
            openCamera();
            return;
        }
        if (!surfaceReady || !previewSurface.getHolder().getSurface().isValid()) return;
        try {
            // The preview is stopped before it restarts on the changed surface; a failure here,
            // such as when no preview was running, is ignored.
            currentCamera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            startPreview(currentCamera);
        } catch (Exception exception) {
            // If the restart fails, the camera is fully released and opened again from scratch.
            releaseCamera();
            openCamera();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so that any openCamera call made afterwards returns early until a new
        // surface exists.
        surfaceReady = false;
        releaseCamera();
    }

    public final void openCamera() {
        // Returns unless the surface exists, the activity is not finishing, no capture is running
        // and no camera is held.
        if (!surfaceReady || isFinishing() || capturing || camera != null) return;
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // At most one request is in flight; the answer arrives in onRequestPermissionsResult,
            // which calls back here on grant.
            if (permissionPending) return;
            permissionPending = true;
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    6894);
            return;
        }
        permissionPending = false;
        if (!surfaceReady || camera != null || isFinishing() || capturing) return;

        try {
            final int requestedFacing =
                    frontFacing
                            ? Camera.CameraInfo.CAMERA_FACING_FRONT
                            : Camera.CameraInfo.CAMERA_FACING_BACK;
            // findCamera returns the first matching id or -1; if the preferred facing is absent,
            // the other facing is tried and frontFacing is updated to match, so a device with only
            // a front camera still opens it.
            int cameraId = findCamera(requestedFacing);
            if (cameraId < 0) {
                final int otherFacing =
                        requestedFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                                ? Camera.CameraInfo.CAMERA_FACING_FRONT
                                : Camera.CameraInfo.CAMERA_FACING_BACK;
                cameraId = findCamera(otherFacing);
                if (cameraId >= 0) {
                    frontFacing = otherFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
                }
            }
            // With no camera of either facing, the screen stays open without a preview.
            if (cameraId < 0) {
                Toast.makeText(this, "No camera found.", Toast.LENGTH_LONG).show();
                return;
            }

            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            final Camera opened = Camera.open(cameraId);
            // Stored before any further setup, so the releaseCamera in the catch below frees the
            // device if a later step throws.
            camera = opened;
            final int displayDegrees =
                    displayDegrees(getWindowManager().getDefaultDisplay().getRotation());
            // For a back camera mounted at 90 degrees on an upright display (0), displayRotation
            // gives (90 - 0 + 360) % 360 = 90.
            opened.setDisplayOrientation(displayRotation(info, displayDegrees));
            final Camera.Parameters params = opened.getParameters();
            final List<String> focusModes = params.getSupportedFocusModes();
            // Continuous picture focus is preferred and continuous video is the fallback;
            // otherwise the camera keeps its default mode.
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
            // For a front camera at 270 with the display at 90, (270 + 90) % 360 = 0; for a back
            // camera at 90 with the display at 90, (90 - 90 + 360) % 360 = 0.
            final int currentDisplayDegrees =
                    displayDegrees(getWindowManager().getDefaultDisplay().getRotation());
            // JPEG rotation: front cameras add the display rotation, back cameras subtract it
            params.setRotation(
                    info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                            ? (info.orientation + currentDisplayDegrees) % 360
                            : (info.orientation - currentDisplayDegrees + 360) % 360);
            params.setJpegQuality(90);
            opened.setParameters(params);
            // The mode is read from the parameters just applied, so the icon follows the camera's
            // own value; a null mode, as on a camera without flash, falls back to off.
            final String supportedFlash = params.getFlashMode();
            flashMode =
                    supportedFlash == null
                            ? Camera.Parameters.FLASH_MODE_OFF
                            : supportedFlash;
            updateFlashIcon(flashMode);
            // startPreview can throw the IOException from setPreviewDisplay through sneakyThrow,
            // and the Exception catch below covers it.
            startPreview(opened);
        } catch (Exception exception) {
            // Any failure leaves no camera held; the toast is skipped when the activity is already
            // finishing.
            releaseCamera();
            if (!isFinishing()) {
                Toast.makeText(this, "Cannot open camera.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Scans ids in order and returns the first with the given facing, or -1 when none matches or
     * the device reports zero cameras.
     */
    private int findCamera(int facing) {
        final int count = Camera.getNumberOfCameras();
        for (int index = 0; index < count; index++) {
            final Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(index, info);
            if (info.facing == facing) return index;
        }
        return -1;
    }

    /**
     * Maps a Surface.ROTATION_* constant to degrees; ROTATION_0 and any unknown value give 0.
     */
    private int displayDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    // Preview orientation; front cameras are mirrored
    private int displayRotation(Camera.CameraInfo info, int displayDegrees) {
        // For a front camera at 270 on an upright display: (270 + 0) % 360 = 270, then (360 - 270)
        // % 360 = 90; the outer modulo turns a result of 360 into 0.
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - ((info.orientation + displayDegrees) % 360)) % 360
                : (info.orientation - displayDegrees + 360) % 360;
    }

    public final void startPreview(Camera cameraToStart) {
        try {
            // Without a valid surface this returns with the camera open but not previewing; a
            // later surfaceChanged starts it once a camera is held.
            if (!surfaceReady || !previewSurface.getHolder().getSurface().isValid()) return;
            cameraToStart.setPreviewDisplay(previewSurface.getHolder());
            cameraToStart.startPreview();
        } catch (IOException exception) {
            // The checked IOException leaves undeclared, so callers catch it as a plain Exception.
            throw sneakyThrow(exception);
        }
    }

    public final void releaseCamera() {
        final Camera currentCamera = camera;
        // The field is cleared before any device call, so a second call, or an exception part way
        // through, still leaves camera null and openCamera free to retry.
        camera = null;
        if (currentCamera == null) return;
        // Each step has its own try, so a failure in one does not stop the release that follows.
        try {
            currentCamera.setPreviewCallback(null);
        } catch (Exception ignored) {
        }
        try {
            currentCamera.stopPreview();
        } catch (Exception ignored) {
        }
        try {
            currentCamera.release();
        } catch (Exception ignored) {
        }
    }

    public final void handleCaptureFailure() {
        // Re-enables the controls and restarts the preview, ignoring any failure there, before
        // telling the user.
        capturing = false;
        setControlsEnabled(true);
        try {
            if (camera != null) camera.startPreview();
        } catch (Exception ignored) {
        }
        Toast.makeText(this, "Could not capture the image.", Toast.LENGTH_SHORT).show();
    }

    public final void setControlsEnabled(boolean enabled) {
        // Touches every control created in onCreate, so it must not run before those views exist.
        captureButton.setEnabled(enabled);
        switchCameraButton.setEnabled(enabled);
        flashButton.setEnabled(enabled);
        zoomSeekBar.setEnabled(enabled);
        effectButton.setEnabled(enabled);
        focusButton.setEnabled(enabled);
        pictureSizeButton.setEnabled(enabled);
    }

    public final void updateFlashIcon(String mode) {
        String asset;
        // Compared in lower case with Locale.ROOT; modes other than on, auto and off, such as
        // torch or red-eye, keep the current icon.
        switch (mode.toLowerCase(Locale.ROOT)) {
            case Camera.Parameters.FLASH_MODE_ON:
                asset = "flashon.png";
                break;
            case Camera.Parameters.FLASH_MODE_AUTO:
                asset = "flashauto.png";
                break;
            case Camera.Parameters.FLASH_MODE_OFF:
                asset = "flashoff.png";
                break;
            default:
                return;
        }
        flashButton.setBackground(createStateDrawable(asset));
    }

    public final ImageButton createImageButton(String asset, String description) {
        final ImageButton button = new ImageButton(this);
        // The picture is the background state drawable rather than the image, so the pressed and
        // disabled states replace it with a flat colour.
        button.setBackground(createStateDrawable(asset));
        button.setImageDrawable(null);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageView.ScaleType.FIT_XY);
        button.setContentDescription(description);
        button.setEnabled(true);
        return button;
    }

    public final Button createButton(String label, ValueSupplier action) {
        final Button button = new Button(this);
        button.setText(label);
        button.setAllCaps(false);
        button.setTextSize(12);
        button.setTextColor(Color.rgb(18, 18, 18));
        button.setBackgroundColor(Color.rgb(240, 248, 255));
        button.setOnClickListener(new SwitchClickListener(2, action));
        return button;
    }

    public final StateListDrawable createStateDrawable(String asset) {
        try {
            final StateListDrawable drawable = new StateListDrawable();
            // States are matched in the order they are added: pressed, then disabled, then the
            // empty default set, which applies only when neither of the others matches.
            drawable.addState(
                    new int[]{android.R.attr.state_pressed},
                    new ColorDrawable(Color.rgb(240, 248, 255)));
            drawable.addState(
                    new int[]{-android.R.attr.state_enabled},
                    new ColorDrawable(Color.rgb(240, 248, 255)));
            final int[] defaultState = new int[0];
            // Icons are read by file name from the bundled flutter_assets folder.
            final InputStream stream = getAssets()
                    .open("flutter_assets/assets/wero/assets/".concat(asset));
            final Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream);
                // A failed decode becomes an IOException, which leaves this method through
                // sneakyThrow.
                if (bitmap == null) throw new IOException("Could not decode camera asset: ".concat(asset));
            } catch (Throwable throwable) {
                // The stream is closed on both paths; on failure closeFinally receives the
                // original throwable, which is then rethrown.
                StreamUtils.closeFinally(stream, throwable);
                throw throwable;
            }
            StreamUtils.closeFinally(stream, null);
            final BitmapDrawable image = new BitmapDrawable(getResources(), bitmap);
            image.setGravity(Gravity.FILL);
            drawable.addState(defaultState, image);
            return drawable;
        } catch (IOException exception) {
            throw sneakyThrow(exception);
        }
    }

    public final int dpToPx(int value) {
        // Truncates toward zero: with a density of 2.75, 30 dp gives 82.5 and becomes 82 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(...) so the
        // compiler sees the path end; the method itself never returns.
        throw (T) thrown;
    }

    /**
     * Equal to Activity.RESULT_CANCELED, the code set on each cancelling path above.
     */
    public static final int CANCELED_RESULT_CODE = Activity.RESULT_CANCELED;
}
