/*
 * The contract every channel implements. This base keeps only the game's user listener, and the
 * subclass implements the rest. MainActivity sets the listener first, then calls onCreate and
 * appInit, and only after that do its buttons call login, role, pay, logout and exit. The game
 * activity must forward each of its lifecycle calls after its own super call.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What the game calls on a channel: init, login, role data, pay, logout and exit, and the game
 * activity's lifecycle calls. Each channel's manager extends it.
 */
public abstract class DJ_UserManagerBase {
    /**
     * Null until setUserListener is called. A subclass reaches it through getUserListener when it
     * reports a logout or a switch.
     */
    private DJ_UserListener userListener;

    /**
     * The game hands in its listener for logouts and user switches here.
     */
    public void setUserListener(DJ_UserListener userListener) {
        this.userListener = userListener;
    }

    public DJ_UserListener getUserListener() {
        return userListener;
    }

    /**
     * isLandscape gives the game's orientation. MainActivity passes false, and the init test then
     * sees orientation=PORTRAIT in the SDK's init parameters.
     */
    public abstract void appInit(Activity activity, boolean isLandscape, DJ_InitCallback initCallback);

    public abstract void doLogin(Activity activity, DJ_LoginCallBack loginCallBack);

    public abstract void setRoleData(Activity activity, DJ_GameRoleInfo gameRoleInfo);

    /**
     * The tests show that without a login nothing reaches the SDK's pay, and that after a server
     * error the user sees a toast instead.
     */
    public abstract void doStartPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack);

    /**
     * extraInfo may be null; MainActivity always passes null.
     */
    public abstract void doLogout(Activity activity, Object extraInfo);

    /**
     * The callback fires only when the exit goes ahead; the exit test shows that a cancelled exit
     * leaves the game running.
     */
    public abstract void doExitQuit(Activity activity, DJ_ExitCallback exitCallback);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onRestoreInstanceState(Bundle savedInstanceState);

    public abstract void onRequestPermissionsResult(Activity act, int requestCode, String[] permissions, int[] grantResults);
}
