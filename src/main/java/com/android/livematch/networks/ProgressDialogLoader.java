/*
 * Shows and hides one full-screen, non-cancelable loading dialog with an animated indicator. The
 * dialog lives in a static field, so ShowDialog, HideDialog and IsShowing all act on whichever
 * dialog was created last, from any caller. Callers pair ShowDialog with HideDialog around slow
 * work.
 */
package com.android.livematch.networks;

import static android.view.View.SYSTEM_UI_FLAG_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
import static android.view.View.SYSTEM_UI_FLAG_LOW_PROFILE;
import static android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.android.livematch.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ProgressDialogLoader {

    /**
     * Null when no dialog has been created or after HideDialog, which is what IsShowing tests.
     */
    private static Dialog dialog;
    static AVLoadingIndicatorView avi;



    /***
     * shows a full screen, non-cancelable loading dialog
     ***/
    public static void ShowDialog(final Activity activity) {
        try {

            // On API 21 and above, the light full-screen theme makes the dialog cover the whole
            // screen; older devices get the default dialog style.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                dialog=new Dialog(activity,android.R.style.Theme_Light);
            } else {
                dialog=new Dialog(activity);
            }

            // The title feature must be requested before setContentView, or the framework rejects
            // the request.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dilog_progress);
             avi =  dialog.findViewById(R.id.avi);
             avi.smoothToShow();

            dialog.getWindow().setFlags(FLAG_NOT_FOCUSABLE, FLAG_NOT_FOCUSABLE); //not focusable while showing, so the system bars stay hidden

            dialog.show();

            final View decorView = dialog.getWindow().getDecorView();

            // Applied after show(), once the decor view belongs to a live window; sticky immersive
            // mode lets swiped-in bars hide again by themselves.
            decorView.setSystemUiVisibility(
                            SYSTEM_UI_FLAG_LOW_PROFILE
                            | SYSTEM_UI_FLAG_FULLSCREEN
                            | SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // hide nav bar

            dialog.getWindow().clearFlags(FLAG_NOT_FOCUSABLE);//make the dialog focusable again
        }catch (Exception ex)
        {}
    }



    /***
     * closes the loading dialog if it is showing
     ***/
    public static void HideDialog(){
        if(dialog!=null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later IsShowing returns false and
        // repeated calls do nothing.
        dialog=null;
    }

    public static boolean IsShowing()
    {
        return (dialog!=null && dialog.isShowing());
    }





}
