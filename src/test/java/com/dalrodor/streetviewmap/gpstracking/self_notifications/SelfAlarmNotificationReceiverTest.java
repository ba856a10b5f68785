/*
 * Robolectric test for the reminder receiver. Firing the splash's alarm posts notification 3, "New
 * Features", on the high-importance channel "id_channel". Tapping it opens SplashActivity, and a
 * later alarm replaces the reminder instead of adding another.
 */
package com.dalrodor.streetviewmap.gpstracking.self_notifications;

import static org.junit.Assert.assertEquals;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class SelfAlarmNotificationReceiverTest {

    @Test
    public void splashAlarmPostsNewFeaturesReminderWhoseTapOpensSplashAndLaterAlarmsReplace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Sends the alarm's PendingIntent by hand, as if the alarm had fired; idling then delivers
        // the broadcast.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notificationManager).getNotification(3);
        assertEquals("New Features", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open the Application to see the New features.", reminder.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("id_channel", reminder.getChannelId());
        // The channel the receiver uses was created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel("id_channel").getImportance());
        // Sending the content intent stands in for a tap on the reminder.
        reminder.contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // A later alarm replaces the reminder instead of adding another.
        app.sendBroadcast(new Intent(app, SelfAlarmNotificationReceiver.class));
        // Idling delivers the second broadcast before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notificationManager).size());
    }
}
