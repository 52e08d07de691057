/*
 * Opens MainActivity once the inherited splash sequence stops, and tells the base splash class
 * that the layout is not landscape.
 */
package com.garlatia.ds;

import android.content.Intent;

import com.dj.tools.manager.DJ_SplashActivity;

public class Game_SplashActivity extends DJ_SplashActivity {

    @Override
    public void  onSplashStop(){
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the splash from the back stack, so pressing Back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public boolean getIsLandscape(){
        return false;
    }
}
