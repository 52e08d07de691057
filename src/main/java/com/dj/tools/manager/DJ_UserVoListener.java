/*
 * Callback with two outcomes: one passes a DJ_User, the other an int error code.
 */
package com.dj.tools.manager;

public interface DJ_UserVoListener {
    void onGotAuthorizationCode(DJ_User user);

    void onGotError(int code);
}
