package com.android.livematch.activity;

/**
 * The meeting SDK's values of the logged-in account, read from the session by DashboardFragment.
 */
public class Constants {
    public static String WEB_DOMAIN = "";
    public static String SDK_SECRET = "";
    public static String SDK_KEY = "";
    public static String USER_EMAIL = "";
    public static String ZOOM_TOKEN = "";
}
