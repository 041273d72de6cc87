/*
 * Holds static state shared by the screens, which lasts as long as the process: backend addresses,
 * the user's name and position, the match list, the meeting being joined, and flags about calls
 * and the app's background state. isNetworkAvailable reports whether an active network is
 * connected.
 */
package com.android.livematch.useful;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.livematch.response_model.EventPojo;

import java.util.ArrayList;

import us.zoom.sdk.ZoomSDK;

/**
 * State shared by the screens. BaseUrl is the backend's address, the stand-in in stubs/server on
 * this machine by default.
 */
public class AppGlobal {

    //region Variables
    //network
    public static String BaseUrl = "http://localhost:8080/";
    /**
     * Derived once, when the class loads, so a later change of BaseUrl leaves ImageUrl on the old
     * address unless it is set too, as the tests do.
     */
    public static String ImageUrl = BaseUrl + "Images/";

    //version check
    public static String versionName = "";
    public static String versionCode = "";
    public static String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    //user
    public static String UserName = "";
    public static String Latitude = "";
    public static String Longtitude = "";

    //matches
    public static int matchType = 1;
    public static boolean MatchTabClicked = false;
    public static ArrayList<EventPojo> MeetingList = new ArrayList<>();

    //meeting
    public static ZoomSDK zoomSDK;
    public static String EventID = "";
    public static String ScrappingID = "";
    public static String MeetingID = "";
    public static String MeetingPassword = "";
    public static boolean MeetingFinished = false;
    public static boolean ReceivedPhoneCall = false;
    public static boolean AppInBackground = false;
    //endregion

    public enum LeftMenuType {
        ParentMenu, ChildMenu
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // No active network at all counts as unavailable.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
