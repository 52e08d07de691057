/*
 * Runs the login layer's splash screen. A subclass supplies the orientation and the next step.
 * onCreate locks the orientation, shows the app's label in large white text on a blue background,
 * and posts onSplashStop to the main looper to run after SPLASH_TIME.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The login layer's splash: shows the app's name briefly in the game's orientation, then hands on
 * to onSplashStop.
 */
public abstract class DJ_SplashActivity extends Activity {
    /**
     * Milliseconds, as postDelayed takes them. The splash test advances the clock by exactly this
     * much to see the next screen start.
     */
    public static final long SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation is set before any content is shown, so the splash appears in the game's
        // orientation from the start.
        setRequestedOrientation(getIsLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        TextView splash = new TextView(this);
        splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
        splash.setGravity(Gravity.CENTER);
        splash.setTextSize(32);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.rgb(21, 101, 192));
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the user left during the delay, the activity is finishing, and skipping
                // onSplashStop keeps the game from opening after the user has gone.
                if (!isFinishing()) {
                    onSplashStop();
                }
            }
        }, SPLASH_TIME);
    }

    public abstract void onSplashStop();

    public abstract boolean getIsLandscape();
}
