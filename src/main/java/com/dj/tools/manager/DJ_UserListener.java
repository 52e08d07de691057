/*
 * MainActivity registers one through setUserListener and shows each call's result on screen.
 */
package com.dj.tools.manager;

/**
 * The game's listener for what the channel starts itself: a user switch and a logout.
 */
public interface DJ_UserListener {
    void onSwitchUser(DJ_User user, int code);

    void onLogout(int code, String msg);
}
