/*
 * Robolectric tests for rearming after boot. BOOT_COMPLETED starts AlarmResetterService, which
 * shows foreground notification 2. The service arms an RTC_WAKEUP alarm that repeats every half
 * day, aimed at SelfAlarmNotificationReceiver and first due half a day from now. After 1500 ms it
 * stops itself and removes the notification. Other boot actions start nothing, and the service's
 * alarm replaces the one the splash set instead of adding a second.
 */
package com.dalrodor.streetviewmap.gpstracking.self_notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.dalrodor.streetviewmap.gpstracking.activity.SplashActivity;
import com.dalrodor.streetviewmap.gpstracking.pro.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class AlarmResetterServiceTest {

    @Test
    public void bootRunsForegroundServiceThatReArmsTwelveHourReminderAndStops() {
        Application app = RuntimeEnvironment.getApplication();
        // An implicit broadcast; idling delivers it to the manifest receiver, which starts the
        // service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(AlarmResetterService.class.getName(), started.getComponent().getClassName());

        // The two time readings bracket service start, so the trigger time can be checked within a
        // window.
        long before = System.currentTimeMillis();
        AlarmResetterService service = Robolectric.buildService(AlarmResetterService.class, started)
                .create().startCommand(0, 1).get();
        long after = System.currentTimeMillis();

        assertEquals(2, shadowOf(service).getLastForegroundNotificationId());
        Notification running = shadowOf(service).getLastForegroundNotification();
        assertEquals("Channel id", running.getChannelId());
        assertEquals(app.getString(R.string.app_name), running.extras.getString(Notification.EXTRA_TITLE));
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_HALF_DAY, alarm.getIntervalMs());
        // The first trigger is half a day after the moment the service ran: no earlier than before
        // + 12 h and no later than after + 12 h.
        assertTrue(alarm.getTriggerAtMs() >= before + AlarmManager.INTERVAL_HALF_DAY
                && alarm.getTriggerAtMs() <= after + AlarmManager.INTERVAL_HALF_DAY);
        assertEquals(SelfAlarmNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // Still running at 1499 ms, and stopped at exactly 1500 ms.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertFalse(shadowOf(service).isStoppedBySelf());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Leaving the foreground also removed notification 2.
        assertNull(shadowOf(notificationManager).getNotification(2));
    }

    @Test
    public void bootReceiverIgnoresOtherActionsAndRearmingReplacesTheSplashAlarm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Sent explicitly to the boot receiver, yet no service starts, so the receiver checks the
        // action rather than reacting to any broadcast.
        app.sendBroadcast(new Intent("android.intent.action.LOCKED_BOOT_COMPLETED")
                .setClass(app, AlarmResetterBootReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        // The splash schedules its own reminder alarm during setup.
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The 5 ms sleep makes beforeService later than the splash setup, so the trigger check
        // tells the service's alarm apart from one set earlier.
        Thread.sleep(5);
        long beforeService = System.currentTimeMillis();
        // Only create() runs, so the rearming happens in creation, not in a start command.
        Robolectric.buildService(AlarmResetterService.class).create();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // A single alarm remains, which shows the service replaced the splash's alarm.
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        assertTrue(shadowOf(alarmManager).getNextScheduledAlarm().getTriggerAtMs() >= beforeService + AlarmManager.INTERVAL_HALF_DAY);
    }
}
