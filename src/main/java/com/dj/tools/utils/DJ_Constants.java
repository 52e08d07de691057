/*
 * doPost appends these to the config's serverUrl for the login and order requests.
 */
package com.dj.tools.utils;

/**
 * The app server's paths, after the config's serverUrl.
 */
public class DJ_Constants {
    public static final String URL_LOGIN = "/dj/login";
    public static final String URL_PAY = "/dj/pay";
}
