package com.android.livematch.useful;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class UtilityMethod {

    /**
     * Formats the server's EventDateTime (yyyy-MM-dd'T'HH:mm:ss) with the given pattern. A value
     * that does not parse is returned as it came.
     */
    public static String getRealDate(String dateTime, String pattern) {
        try {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            return new SimpleDateFormat(pattern, Locale.US).format(serverFormat.parse(dateTime));
        } catch (ParseException e) {
            return dateTime;
        }
    }

    public static void showAlert(String message, Context context) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
