/*
 * Hosts the game and hands its lifecycle to one WAdHelper. onCreate builds the helper, runs
 * init(false) and loads the banner. The start, stop, pause, resume and destroy callbacks are
 * forwarded to it, and back is offered to the helper first.
 */
package com.soldanor.mechanic.ambulance.builder.garage;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's activity: starts the ads and analytics helper and forwards its lifecycle to it.
 */
public class MainActivity extends Activity {

    WAdHelper adHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adHelper = new WAdHelper(this);
        adHelper.init(false);
        adHelper.loadAdMob();
    }

    @Override
    protected void onStart() {
        super.onStart();
        adHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        adHelper.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        adHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adHelper.onResume();
    }

    @Override
    protected void onDestroy() {
        adHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Activity.onBackPressed, which finishes the screen, runs only when the helper reports
        // that it did not use the press.
        if (!adHelper.onBackPressed())
            super.onBackPressed();
    }
}
