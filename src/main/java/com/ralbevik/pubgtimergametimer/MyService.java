/*
 * Runs as a foreground service that shows a persistent notification and schedules a one-shot alarm
 * for the length chosen on the Dashboard screen. onStartCommand posts the notification and then
 * calls startAlert, which reads Dashboard's static hour and minute fields and arms an alarm
 * delivered to MyBroadcastReceiver.
 */
package com.ralbevik.pubgtimergametimer;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

public class MyService extends Service {

    public MyService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started use is supported; any attempt to bind throws.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //create Notification
        Intent notificationIntent = new Intent(this,Dashboard.class);
        // Tapping the notification reopens the Dashboard screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,0,notificationIntent,0);

        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("myservicechannel", "Game Timer", NotificationManager.IMPORTANCE_LOW));
        Notification notification = new NotificationCompat.Builder(this,"myservicechannel")
                .setContentTitle("Game Timer")
                .setContentText("Timer Running")
                .setSmallIcon(R.drawable.ic_notif)
                .setContentIntent(pendingIntent)
                .build();
        // Notification id 1 is reused, so repeated starts update the same notification instead of
        // adding new ones.
        startForeground(1,notification);

        startAlert();

        // If the process is killed, the system does not recreate the service; the alarm stays
        // registered with AlarmManager on its own.
        return START_NOT_STICKY;
    }
    public void startAlert() {

        // Example: 1 hr 15 min gives 3600 + 900 = 4500 s, so the alarm is set for now + 4,500,000
        // ms; with both at 0 it is due immediately.
        int totalSeconds = Dashboard.public_hrs*60*60+Dashboard.public_min*60;
        Intent intent = new Intent(this, MyBroadcastReceiver.class);
        // Request code 101 with this receiver intent matches the PendingIntent in onstopclick, and
        // setting again with the same PendingIntent replaces the earlier alarm.
        PendingIntent pending_intent = PendingIntent.getBroadcast(this.getApplicationContext(), 101, intent, 0);
        AlarmManager alarm_manager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm is due.
        alarm_manager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (totalSeconds * 1000), pending_intent);
        Toast.makeText(this, Dashboard.public_hrs + " hrs" + Dashboard.public_min + " min", Toast.LENGTH_LONG).show();
    }

}
