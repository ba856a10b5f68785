/*
 * One Robolectric test drives the navigation screen through its lifecycle step by step. Back
 * pressed before the route arrives only shows a "Fetching route" toast. After the screen becomes
 * visible and the looper idles, the NavigationView holds a route whose decoded polyline starts and
 * ends at the given coordinates. The night-mode button stores the mode under NIGHT_MODE in the
 * default preferences and recreates the activity. setUp clears AppCompat's static delegate set by
 * reflection, and tearDown puts the static default night mode back to follow-system so later tests
 * start from it.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.dalrodor.streetviewmap.gpstracking.pro.R;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;
import com.mapbox.services.android.navigation.ui.v5.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import ads.core.model.RouteCoordinates;

@RunWith(RobolectricTestRunner.class)
public class MyAppNavigationActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A day/night switch recreates every screen AppCompat still knows; screens that earlier tests
     * left open are not this app run's, so they are forgotten first.
     */
    @Before
    public void forgetScreensOfEarlierTests() throws ReflectiveOperationException {
        // The field is private and static, hence setAccessible and get(null); if the library
        // renames it, the lookup throws and the test fails before it runs.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void navigationStartsOnTheRouteAndBackWaitsForItWhileTheButtonSwitchesToNightMode() {
        // The first pair is where the decoded route must start, the second where it must end.
        Intent intent = new Intent(app, MyAppNavigationActivity.class)
                .putExtra("NAVIGATIONNEW", new RouteCoordinates(48.8584, 2.2945, 48.8606, 2.3376));
        // visible() is left out on purpose, so Back can be tried while the route is still being
        // fetched.
        ActivityController<MyAppNavigationActivity> controller =
                Robolectric.buildActivity(MyAppNavigationActivity.class, intent).create().start().postCreate(null).resume();
        MyAppNavigationActivity navigation = controller.get();
        navigation.onBackPressed();
        assertEquals("Please wait.\nFetching route.", ShadowToast.getTextOfLatestToast());
        // While fetching, Back shows the toast and keeps the screen open.
        assertFalse(navigation.isFinishing());

        // Making the screen visible and idling the looper lets the route reach the NavigationView.
        controller.visible();
        shadowOf(Looper.getMainLooper()).idle();
        DirectionsRoute route = ((NavigationView) navigation.findViewById(R.id.navigationView))
                .getOptions().directionsRoute();
        // The geometry is decoded with precision 6, which is why the endpoints are compared within
        // 1e-6.
        List<Point> line = PolylineUtils.decode(route.geometry(), 6);
        assertEquals(48.8584, line.get(0).latitude(), 1e-6);
        assertEquals(2.2945, line.get(0).longitude(), 1e-6);
        assertEquals(48.8606, line.get(line.size() - 1).latitude(), 1e-6);
        assertEquals(2.3376, line.get(line.size() - 1).longitude(), 1e-6);

        navigation.findViewById(R.id.fabToggleNightMode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("NIGHT_MODE", 0));
        // Idling lets the recreation happen; controller.get() then returns the new instance, so it
        // must differ from the old one.
        shadowOf(Looper.getMainLooper()).idle();
        MyAppNavigationActivity night = controller.get();
        assertNotSame(navigation, night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The button on the recreated screen switches back, storing MODE_NIGHT_NO.
        night.findViewById(R.id.fabToggleNightMode).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO,
                PreferenceManager.getDefaultSharedPreferences(app).getInt("NIGHT_MODE", 0));
        shadowOf(Looper.getMainLooper()).idle();

        // controller.get() is read again to reach the instance after the second recreation; now
        // Back finishes it, unlike the Back made before the route was fetched.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
