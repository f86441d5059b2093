/*
 * Lets the user pick a timer length in hours and minutes from two spinners, then start or stop a
 * background timer. Each selection is written to the static fields public_hrs and public_min,
 * which MyService reads when it starts, so the choices must be made before the start button is
 * pressed. Start launches MyService, which sets an alarm. Stop ends the service and cancels that
 * alarm by rebuilding the same broadcast PendingIntent. The screen also loads a banner ad and has
 * a toolbar menu that leads to the privacy screen.
 */
package com.ralbevik.pubgtimergametimer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The activity is the selection listener for both spinners, and onItemSelected tells them apart by
 * view id.
 */
public class Dashboard extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private AdView mAdView;
    Spinner hour_spinner;
    Spinner min_spinner;
    /**
     * Read by MyService through static access; both fields start at 0 and keep the last matched
     * value until a new matching item is selected.
     */
    public static int public_hrs;
    public static int public_min;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        hour_spinner = findViewById(R.id.hourspinner);
        // Hour choices come from a string array resource; the chosen item's text is what
        // onItemSelected parses.
        final ArrayAdapter<CharSequence> HoursAdapter = ArrayAdapter.createFromResource(this, R.array.hoursarray, android.R.layout.simple_spinner_item);
        HoursAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hour_spinner.setAdapter(HoursAdapter);
        hour_spinner.setOnItemSelectedListener(this);

        min_spinner = findViewById(R.id.minutespinner);
        final ArrayAdapter<CharSequence> MinuteAdapter = ArrayAdapter.createFromResource(this, R.array.minutesarray, android.R.layout.simple_spinner_item);
        MinuteAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        min_spinner.setAdapter(MinuteAdapter);
        min_spinner.setOnItemSelectedListener(this);


        // The initialization callback is empty and the ad request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Only the privacy item is handled here; every other item falls through to the superclass.
        if(id==R.id.privacy_id){
            startActivity(new Intent(this,Privacy.class));
            return  true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void onstartclick(View v) {

        // Each call delivers a new start command, so pressing start again while the service runs
        // reschedules the alarm from the current selections.
        startService(new Intent(this, MyService.class));
    }

    /** Stops the service and cancels the alarm that startAlert set. */
    public void onstopclick(View v) {

        stopService(new Intent(this, MyService.class));
        // Request code 101 and an intent for MyBroadcastReceiver match the PendingIntent built in
        // startAlert; without that match the cancel would not find the armed alarm.
        PendingIntent pending_intent = PendingIntent.getBroadcast(getApplicationContext(), 101, new Intent(this, MyBroadcastReceiver.class), 0);
        ((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(pending_intent);
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Both spinners share this callback, so the view id decides which field is updated.
        if (adapterView.getId() == R.id.hourspinner) {
            String hours = adapterView.getItemAtPosition(i).toString();
            // Item text is compared exactly, so "0" to "5" map to 0–5 hours; any other text leaves
            // public_hrs unchanged.
            if (hours.equals("0")) {
                public_hrs = 0;

            } else if (hours.equals("1")) {
                public_hrs = 1;

            } else if (hours.equals("2")) {
                public_hrs = 2;

            } else if (hours.equals("3")) {
                public_hrs = 3;

            } else if (hours.equals("4")) {
                public_hrs = 4;

            } else if (hours.equals("5")) {
                public_hrs = 5;

            }
        } else if (adapterView.getId() == R.id.minutespinner) {
            String minutes = adapterView.getItemAtPosition(i).toString();
            // Minutes accept 0, 1 and multiples of five up to 55; for example "25" sets 25, and
            // unmatched text keeps the previous value.
            if (minutes.equals("0")) {
                public_min = 0;

            } else if (minutes.equals("1")) {
                public_min = 1;

            } else if (minutes.equals("5")) {
                public_min = 5;

            } else if (minutes.equals("10")) {
                public_min = 10;

            } else if (minutes.equals("15")) {
                public_min = 15;

            } else if (minutes.equals("20")) {
                public_min = 20;

            } else if (minutes.equals("25")) {
                public_min = 25;

            } else if (minutes.equals("30")) {
                public_min = 30;

            } else if (minutes.equals("35")) {
                public_min = 35;

            } else if (minutes.equals("40")) {
                public_min = 40;

            } else if (minutes.equals("45")) {
                public_min = 45;

            } else if (minutes.equals("50")) {
                public_min = 50;

            } else if (minutes.equals("55")) {
                public_min = 55;

            }
        }
    }

    /**
     * Nothing changes here, so the last selected hour and minute values stay in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
