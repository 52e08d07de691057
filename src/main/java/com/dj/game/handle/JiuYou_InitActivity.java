/*
 * Runs when another app opens this one with data. It stores the intent's data string in a static
 * field so the string outlives this short-lived activity, then starts the app's normal launch
 * path. The tests show the next launch's channel init logging that value.
 */
package com.dj.game.handle;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Opened by another app (a pull-up): keeps the intent's data for the channel's init, then opens
 * the app's launcher.
 */
public class JiuYou_InitActivity extends Activity {
    /**
     * Static, so the value stays after finish(). It is null when the opening intent carries no
     * data.
     */
    public static String pullupInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pullupInfo = getIntent().getDataString();
        Log.w("JiuYou_InitActivity", "onCreate---pullupInfo:" + pullupInfo);
        // The launcher intent leads to the splash screen, as the pull-up test shows. finish() then
        // removes this screen from the back stack.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        finish();
    }
}
