/*
 * Drives Dashboard and MyService under Robolectric to check the timer flow. choose2h15 resets
 * Dashboard's static hour and minute fields, launches the activity and picks spinner positions;
 * start clicks Start and then runs the requested service by hand, since Robolectric only records
 * the request. Tests read the notification, alarm, toasts and stopped services back from shadows,
 * and the last one follows the menu to Privacy.
 */
package com.ralbevik.pubgtimergametimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of this AlarmManager records alarms, so tests can inspect, fire or
     * count them.
     */
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    /** Launches Dashboard and chooses 2 hours and 15 minutes on its spinners. */
    private Dashboard choose2h15() {
        // The fields are static, so they are zeroed before launch to keep an earlier test's values
        // from leaking in.
        Dashboard.public_hrs = Dashboard.public_min = 0;
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        ((Spinner) dashboard.findViewById(R.id.hourspinner)).setSelection(2);
        ((Spinner) dashboard.findViewById(R.id.minutespinner)).setSelection(4);
        // Spinner selection callbacks are posted to the main looper; idling it runs them, so
        // position 2 yields 2 hours and position 4 yields 15 minutes.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Clicks Start and runs the service it asks for, as Android would. */
    private void start(Dashboard dashboard) {
        dashboard.findViewById(R.id.start).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void spinnersSetHoursAndMinutes() {
        choose2h15();
        assertEquals(2, Dashboard.public_hrs);
        assertEquals(15, Dashboard.public_min);
    }

    @Test
    public void startPostsNotificationAndSetsAlarm() {
        start(choose2h15());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("myservicechannel"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("myservicechannel", notification.getChannelId());
        assertEquals("Timer Running", shadowOf(notification).getContentText());
        ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // 2 h 15 min is 2*3600 + 15*60 = 8100 s, so the trigger should be about 8,100,000 ms from
        // now; the 1000 ms tolerance covers elapsed time.
        assertEquals(System.currentTimeMillis() + 8100 * 1000, alarm.getTriggerAtMs(), 1000);
        assertEquals("2 hrs15 min", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alarmShowsTimesUpAndStopsService() throws Exception {
        start(choose2h15());
        // Sending the alarm's PendingIntent delivers its broadcast, and idling the looper lets the
        // receiver show its toast and stop the service.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Time's up", ShadowToast.getTextOfLatestToast());
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void stopCancelsAlarm() {
        Dashboard dashboard = choose2h15();
        start(dashboard);
        dashboard.findViewById(R.id.stop).performClick();
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void menuOpensPrivacy() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        shadowOf(dashboard).clickMenuItem(R.id.privacy_id);
        Intent started = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Privacy.class.getName(), started.getComponent().getClassName());
        Privacy privacy = Robolectric.buildActivity(Privacy.class, started).setup().get();
        // The check expects the privacy text as the first child of the content frame, so it is
        // found without a view id.
        TextView text = (TextView) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(privacy.getString(R.string.privacy_text), text.getText().toString());
    }
}
