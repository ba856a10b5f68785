/*
 * Robolectric tests for the launcher activity. Setting it up schedules a repeating 12-hour alarm
 * aimed at SelfAlarmNotificationReceiver. After 4 s of main-looper time it starts
 * SecondPrivacyActivity and finishes. Pausing drops the pending start, and resuming begins a fresh
 * 4 s wait.
 */
package com.dalrodor.streetviewmap.gpstracking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dalrodor.streetviewmap.gpstracking.self_notifications.SelfAlarmNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherSetsTwelveHourReminderThenOpensConsentAfterFourSeconds() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving the package's launch intent proves SplashActivity is the manifest's launcher
        // entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm set during setup; the shadow records it without it ever firing.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_HOUR * 12, alarm.getIntervalMs());
        assertEquals(SelfAlarmNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // At 3900 ms nothing has started, and 100 ms more reaches exactly 4000 ms. The delay is
        // therefore 4000 ms, not anything shorter.
        ShadowLooper.idleMainLooper(3900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondPrivacyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashDropsItsTimerAndComingBackStartsItAgain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Paused 2000 ms into the wait. A further 4000 ms (6000 ms in total) still starts nothing,
        // so the timer was removed, not merely delayed.
        splash.pause();
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        splash.resume();
        // A full 4000 ms after resuming, one start occurs.
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(SecondPrivacyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty after one poll, so the timer from the first resume did not also fire.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
