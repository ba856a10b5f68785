/*
 * Tests the compass screen opened with latitude and longitude extras. It checks the coordinates
 * shown in degrees, minutes and seconds, the heading from the orientation sensor, and a back
 * camera preview behind the dial. The camera needs the camera permission. Without it the screen
 * asks for it, and on a denial shows a restart toast and an empty-state text; on a grant it opens
 * the camera before resuming. The camera opens on create, is released on pause and opens again on
 * resume, and the sensor listener is removed on pause. Each test builds its screens through
 * earthMapCompass so they are all closed afterwards.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.dalrodor.streetviewmap.gpstracking.utils.AppConstants;
import com.dalrodor.streetviewmap.gpstracking.utils.CameraPreview;

import org.junit.Before;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CompassSubActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensorManager;
    /**
     * Holds every controller built by earthMapCompass so that closeScreens can close each one.
     */
    private final List<ActivityController<CompassSubActivity>> controllers = new ArrayList<>();

    /** A device with a back camera and an orientation sensor. */
    @Before
    public void setUpDevice() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera 0 faces back with an orientation of 90, and the added orientation sensor is what
        // getDefaultSensor returns later.
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    /** The intent the earth map's compass button sends for its default origin. */
    private ActivityController<CompassSubActivity> earthMapCompass() {
        ActivityController<CompassSubActivity> controller = Robolectric.buildActivity(CompassSubActivity.class,
                new Intent(app, CompassSubActivity.class)
                        .putExtra(AppConstants.LATITUDE_FROM_LOCATION_TO_COMPASS, 40.6887541)
                        .putExtra(AppConstants.LONGITUDE_FROM_LOCATION_TO_COMPASS, -74.0437946));
        // The controller is registered before it is returned, so a failing test still has its
        // screen closed.
        controllers.add(controller);
        return controller;
    }

    /** Screens left open would be recreated by a later test's day/night switch. */
    @After
    public void closeScreens() {
        for (ActivityController<CompassSubActivity> controller : controllers) {
            controller.close();
        }
    }

    private static String text(CompassSubActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void earthMapCompassShowsCoordinatesHeadingAndCameraPreview() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        CompassSubActivity activity = earthMapCompass().setup().get();

        // Worked value: 40.6887541 gives 40 degrees, then 0.6887541 × 60 ≈ 41.33 gives 41 minutes,
        // then 0.33 × 60 ≈ 19.5 seconds is shown as 19.0, so only the whole seconds are kept. For
        // the longitude, the minus sign becomes W, 0.0437946 × 60 ≈ 2.63 gives 2 minutes, and 0.63
        // × 60 ≈ 37.7 seconds shows as 37.0.
        assertEquals("40°41'19.0\"  N", text(activity, R.id.tvLatValue));
        assertEquals("74°2'37.0\" W", text(activity, R.id.tvLngValue));
        assertEquals(View.GONE, activity.findViewById(R.id.tvEmpty).getVisibility());

        FrameLayout cameraPreview = activity.findViewById(R.id.cameraPreview);
        assertEquals(1, cameraPreview.getChildCount());
        CameraPreview preview = (CameraPreview) cameraPreview.getChildAt(0);
        // The test fires surfaceCreated on each callback registered with the fake holder, and the
        // preview then starts on that holder.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        assertTrue(shadowOf(activity.getMCamera()).isPreviewing());
        assertSame(preview.getHolder(), shadowOf(activity.getMCamera()).getPreviewDisplay());

        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION))
                .setValues(new float[]{123.6f, 0f, 0f}).build());
        // The label rounds the 123.6 heading to the whole degree, 124, and shows it with one
        // decimal.
        assertEquals("124.0°", text(activity, R.id.tvValues));
        // The image ends turned by minus the heading, so its north points north.
        Animation turn = activity.findViewById(R.id.compassImage).getAnimation();
        Transformation end = new Transformation();
        turn.initialize(0, 0, 0, 0);
        // Running the animation to its full duration leaves the final matrix in end. atan2 of its
        // sine and cosine entries gives the turn angle, −123.6, which is not rounded.
        turn.getTransformation(0, end);
        turn.getTransformation(turn.getDuration(), end);
        float[] m = new float[9];
        end.getMatrix().getValues(m);
        assertEquals(-123.6, Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X])), 0.01);
    }

    @Test
    public void cameraIsAskedForADenialShowsTheRestartMessageAGrantStartsThePreview() {
        ActivityController<CompassSubActivity> denied = earthMapCompass().setup();
        // No permission was granted, so setup asked for the camera, and this request's code and
        // permission names are reused for both answers below.
        ShadowActivity.PermissionsRequest request = shadowOf(denied.get()).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);
        denied.pause();
        // Pausing removes the screen as a sensor listener.
        assertFalse(shadowOf(sensorManager).hasListener(denied.get()));
        denied.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denial takes effect on resume: the restart toast appears, the empty text shows and
        // no preview view is added.
        denied.resume();
        assertEquals(app.getString(R.string.please_restart_application_and_grant_camera_permission_in_order_to_use_compass),
                ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, denied.get().findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(0, ((FrameLayout) denied.get().findViewById(R.id.cameraPreview)).getChildCount());

        // The permission dialog pauses the screen; the answer comes before it resumes.
        ActivityController<CompassSubActivity> granted = earthMapCompass().setup();
        granted.pause();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The result arrives while the screen is paused and reuses the first screen's request code
        // and permission.
        granted.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant has already opened the camera, and resume keeps that same camera instead of
        // opening a second one.
        Camera opened = granted.get().getMCamera();
        granted.resume();
        assertSame(opened, granted.get().getMCamera());
        assertFalse(shadowOf(opened).isReleased());
        assertEquals(View.GONE, granted.get().findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(1, ((FrameLayout) granted.get().findViewById(R.id.cameraPreview)).getChildCount());
    }

    @Test
    public void cameraOpenedOnceIsReleasedOnPauseAndOpenedAgainOnResume() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the permission already granted, create alone opens the camera.
        ActivityController<CompassSubActivity> controller = earthMapCompass().create();
        Camera first = controller.get().getMCamera();
        controller.start().resume();
        assertSame(first, controller.get().getMCamera());

        controller.pause();
        // Pause releases the camera; resume then opens a new one and adds one preview view.
        assertTrue(shadowOf(first).isReleased());
        controller.resume();
        Camera again = controller.get().getMCamera();
        assertNotSame(first, again);
        assertFalse(shadowOf(again).isReleased());
        FrameLayout cameraPreview = controller.get().findViewById(R.id.cameraPreview);
        assertEquals(1, cameraPreview.getChildCount());
    }

    @Test
    public void olderDeviceOpensTheCameraAgainOnResume() {
        int sdk = Build.VERSION.SDK_INT;
        // API level 22 comes before runtime permissions, so the same steps run on the older path.
        // SDK_INT is a static field, and the finally block puts the old value back so later tests
        // see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            cameraOpenedOnceIsReleasedOnPauseAndOpenedAgainOnResume();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void secondsAreShownUnderADecimalCommaLocale() {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, yet the labels keep a point, so their
        // formatting does not follow the default locale. The default is process-wide, so the
        // finally block restores it.
        Locale.setDefault(Locale.GERMANY);
        try {
            CompassSubActivity activity = earthMapCompass().setup().get();
            assertEquals("40°41'19.0\"  N", text(activity, R.id.tvLatValue));
            assertEquals("74°2'37.0\" W", text(activity, R.id.tvLngValue));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
