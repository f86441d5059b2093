/*
 * Displays the privacy layout as this activity's whole content when it is created, with no other
 * behaviour.
 */
package com.ralbevik.pubgtimergametimer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}
