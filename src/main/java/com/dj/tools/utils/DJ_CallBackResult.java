/*
 * doPost creates one per request, fills it in as the request goes, and passes the same object to
 * every callback of that request.
 */
package com.dj.tools.utils;

/**
 * A request to the app server: its url and parameters, the reply's text (or the error), and the
 * parsed reply in obj.
 */
public class DJ_CallBackResult {
    public String url;
    public String param;
    public String backString;
    public Object obj;
}
