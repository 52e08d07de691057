/*
 * Static helpers that read the app's config from assets and from manifest meta-data, and turn an
 * exception into text. getConfig keeps no cache: every call opens and parses the asset file again,
 * and so does every caller such as doPost.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dj.tools.utils.DJ_Log;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class DJ_Utils {
    /**
     * The app's config in assets: one name=value a line.
     */
    public static final String CONFIG_FILE = "dj_config.properties";

    /**
     * The config's value for key, or null when the config or the key is missing.
     */
    public static String getConfig(Context context, String key) {
        Properties config = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            // Reading through a UTF-8 reader keeps non-ASCII values intact; Properties.load on a
            // raw stream would read them as ISO-8859-1.
            config.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (Exception e) {
            DJ_Log.d("getConfig---" + CONFIG_FILE + " is not readable: " + e);
            // A missing or broken file makes every key come back as null, the same result as a
            // missing key.
            return null;
        }
        return config.getProperty(key);
    }

    public static String getAppId(Context context) {
        return getConfig(context, "appId");
    }

    /**
     * The value of the manifest's application meta-data name as text, or null when it is missing.
     */
    public static String getManifestMeta(Context context, String name) {
        try {
            // Without GET_META_DATA the returned metaData is null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            // A numeric meta-data value comes back as an Integer or similar, so String.valueOf
            // turns it into its decimal text.
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns the whole printed stack trace, including causes, as one string.
     */
    public static String getExceptionAllinformation(Exception e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
