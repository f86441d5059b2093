package com.ralbevik.pubgtimergametimer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** Receives the alarm that MyService.startAlert sets: the chosen time is up. */
public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "Time's up", Toast.LENGTH_LONG).show();
        context.stopService(new Intent(context, MyService.class));
    }
}
