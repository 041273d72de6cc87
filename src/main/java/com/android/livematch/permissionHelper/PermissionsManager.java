/*
 * Checks, requests and follows up runtime permissions for one activity. The constructor stores the
 * context, activity and permission list in static fields that every method reads. The first method
 * reports whether every permission is held. A request made with code 100 comes back through
 * OnRequestPermissionsResult, which the activity must forward. All granted calls the activity's
 * SendInterface success callback. If any is refused and no permission needs a rationale, a dialog
 * offers the app's system settings page instead.
 */
package com.android.livematch.permissionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsManager {

    /**
     * These static fields are shared by all instances, so building a second manager replaces the
     * state the first one reads.
     */
    public static Context context;
    public static Activity activity;
    public static String[] ReqPermissions;
    public static int[] PermissionResult;
    private static final int PermissionCode = 100;


    public PermissionsManager(Context cont, Activity act, String[] Permissions) {
        context = cont;
        activity = act;
        ReqPermissions = Permissions;
        // One slot per requested permission, filled in the same order by
        // CheckingPermissionIsEnabledOrNot.
        PermissionResult = new int[Permissions.length];
    }

    //checking permission is grated or not
    public boolean CheckingPermissionIsEnabledOrNot(Context ctx) {
        boolean result = true;
        for (int i = 0; i < ReqPermissions.length; i++) {
            PermissionResult[i] = ContextCompat.checkSelfPermission(ctx, ReqPermissions[i]);

            if (PermissionResult[i] == PackageManager.PERMISSION_DENIED) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Only request code 100 is handled; other codes fall through and do nothing.
     */
    public void OnRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PermissionCode: {
                    boolean result = true;
                // An empty grantResults array leaves result true and counts as success.
                for (int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                        result = false;
                        break;
                    }

                }

                if (result) {
                    ((SendInterface)activity).redirectOnPermissionSuccess();
                    Log.d("status", "granted");

                } else {
                    Log.d("status", "denied");
                    boolean showRationale = false;
                    // Stops at the first permission that still needs a rationale. With two
                    // permissions both refused under "never ask again", both checks return false
                    // and the settings dialog opens.
                    for (int i = 0; i < ReqPermissions.length; i++) {
                         showRationale =  ActivityCompat.shouldShowRequestPermissionRationale(activity, ReqPermissions[i]);
                        if (showRationale) {
                            break;
                        }
                    }

                    // "never ask again" was chosen, so only the settings screen can grant it
                    if (!showRationale) {
                        //go to setting
                        promptSettings();
                    }
                }
                return;
            }
        }
    }

    /**
     * The negative button repeats the request with code 100, so its answer returns through
     * OnRequestPermissionsResult.
     */
    public void promptRationalDialog(String msg, String posText, String negText,int requestCode) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setTitle("Permission Denied");
        alertBuilder.setMessage(msg);
        alertBuilder.setPositiveButton(posText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertBuilder.setNegativeButton(negText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

               dialog.dismiss();
                ActivityCompat.requestPermissions(activity, ReqPermissions, PermissionCode);
            }
        });
        alertBuilder.show();
    }

    private void promptSettings() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("Never Ask Title");
        alertBuilder.setMessage("We Need Permission");
        alertBuilder.setPositiveButton("go to Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goToSettings();
            }
        });
        alertBuilder.setNegativeButton("Cancel", null);
        alertBuilder.show();
    }

    private void goToSettings() {
        // The "package:" URI with this app's package name opens this app's own details page in
        // system settings.
        Intent setting = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        setting.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK is needed because the stored context may not be an activity, and starting an
        // activity from a non-activity context requires it.
        setting.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(setting);
    }

}
