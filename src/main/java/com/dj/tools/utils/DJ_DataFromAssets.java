/*
 * Reads channelCallbackUrl once, in the constructor. Later config changes are not seen, and the
 * value is null when the key or the file is missing.
 */
package com.dj.tools.utils;

import android.app.Activity;

import com.dj.tools.manager.DJ_Utils;

/**
 * The channel's values in the app's config.
 */
public class DJ_DataFromAssets {
    private final String channelCallbackUrl;

    public DJ_DataFromAssets(Activity activity) {
        channelCallbackUrl = DJ_Utils.getConfig(activity, "channelCallbackUrl");
    }

    public String getChannelCallbackUrl() {
        return channelCallbackUrl;
    }

    @Override
    public String toString() {
        return "DJ_DataFromAssets{channelCallbackUrl=" + channelCallbackUrl + "}";
    }
}
