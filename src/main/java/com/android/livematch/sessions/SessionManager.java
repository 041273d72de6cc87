package com.android.livematch.sessions;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's values, kept in SharedPreferences. A key never saved reads as "".
 */
public class SessionManager {

    private static final String PREF_NAME = "LiveMatchSession";
    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setValuesSession(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public String getValuesSession(String key) {
        return pref.getString(key, "");
    }

    /**
     * The token that the last login returned, which Event/GetAll sends back as Passptr.
     */
    public String token() {
        return getValuesSession("zoomtoken");
    }
}
