/*
 * The game's hook for an exit the channel lets through. MainActivity finishes itself in
 * onChannelExit.
 */
package com.dj.tools.manager;

public interface DJ_ExitCallback {
    void onChannelExit();
}
