/*
 * Shows a splash screen while the app fetches the server's published version, then either opens
 * the login screen or blocks with an update prompt. onCreate sets up the session helper and starts
 * the asynchronous version request. Its callback stores the remote name and code in AppGlobal and
 * hands off to checkVersionUpdate, which compares them with the installed package. A non-success
 * response, a network failure, or an exception while storing or comparing the versions falls back
 * to startApplication, which opens LoginActivity after a one-second delay.
 */
package com.android.livematch.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.livematch.R;
import com.android.livematch.networks.ApiInterface;
import com.android.livematch.networks.ToStringConverterFactory;
import com.android.livematch.sessions.SessionManager;
import com.android.livematch.useful.AppGlobal;

import java.net.SocketTimeoutException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SplashActivity extends AppCompatActivity {

    //region Variables
    //standard
    Context mContext;
    String TAG = "SplashActivity";

    //network
    ApiInterface apiInterface;

    //session
    SessionManager sessionManager;

    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // init must run before checkVersionTXT because the failure callback's toast uses mContext.
        init();
        checkVersionTXT();
    }


    //region init
    private void init() {
        //standard
        mContext = this;
        //session
        sessionManager = new SessionManager(mContext);
    }
    //endregion

    public static String random1() {
        // nextInt(length) gives an index from 0 to length-1, so each of the four characters is
        // drawn uniformly from AppGlobal.ALPHABET.
        Random generator = new Random();
        StringBuilder randomStringBuilder = new StringBuilder();
        int randomLength = 4;
        for (int i = 0; i < randomLength; i++) {
            randomStringBuilder.append(AppGlobal.ALPHABET.charAt(generator.nextInt(AppGlobal.ALPHABET.length())));
        }
        return randomStringBuilder.toString();
    }


    private void startApplication() {

        // The Handler binds to the looper of the calling thread, which here is the main thread,
        // and runs the Runnable once after 1000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent loginActivity = new Intent(SplashActivity.this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK starts LoginActivity as the root of a fresh
                // task, removing this splash from the back stack so Back cannot return to it.
                loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginActivity);
            }
        }, 1000);
    }

    public void checkVersionTXT() {
        // Connect and read waits are each capped at 60 seconds, and exceeding either ends in
        // onFailure.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        // ToStringConverterFactory supplies the body conversion that lets checkAppVersion be
        // declared as Call<String>.
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(AppGlobal.BaseUrl).addConverterFactory(new ToStringConverterFactory()).build();
        apiInterface = retrofit.create(ApiInterface.class);
        Call<String> call = apiInterface.checkAppVersion();
        // enqueue runs the request off the main thread and delivers onResponse or onFailure back
        // on it, so the callbacks may show toasts and start activities.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "checkVersion : " + response.body());
                    String data = response.body();
                    // response is "versionName,versionCode"
                    String[] separated = data.trim().split("\\s*,\\s*");
                    // A body without a comma leaves separated with one element, so separated[1]
                    // throws and the catch opens the login screen; "1.4 , 12" splits to "1.4" and
                    // "12" because the regex absorbs spaces around the comma.
                    try {
                        AppGlobal.versionName = separated[0];
                        AppGlobal.versionCode = separated[1];
                        checkVersionUpdate();
                    } catch (Exception e) {
                        startApplication();
                    }
                } else {
                    // A non-2xx status skips the version comparison and goes straight on to login.
                    startApplication();
                }

            }


            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                // Only a timeout shows a toast. Any failure then opens the login screen, as a
                // failed response does.
                if (t instanceof SocketTimeoutException) {
                    Toast.makeText(mContext, "Error,Please retry", Toast.LENGTH_LONG).show();
                }
                startApplication();
            }
        });
    }


    private void checkVersionUpdate() {
        PackageInfo pInfo = null;
        try {
            // Flag 0 asks for the basic PackageInfo, which already carries versionName and
            // versionCode.
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String appVersionName = pInfo.versionName;
        int appVersionCode = pInfo.versionCode;
        // An update is offered when either the remote code or the remote name is higher. The names
        // are compared part by part as numbers, so "1.10" is newer than "1.9". A part that is not a
        // number, such as "2.5b", throws NumberFormatException, and the caller's catch handles it.
        if (Integer.parseInt(AppGlobal.versionCode) > appVersionCode || compareVersionNames(AppGlobal.versionName, appVersionName) > 0) {
            // Example: remote code 12 against installed 11 shows the dialog even when the names
            // match; equal codes with remote "1.4" and installed "1.4" go to login.
            showUpdateDialog();
        } else {
            startApplication();
        }
    }


    private static int compareVersionNames(String first, String second) {
        // The dot is escaped because split takes a regex. The result follows Integer.compare on
        // the first differing part: negative, zero or positive.
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // Missing parts count as 0, so "2" and "2.0" compare equal, while "2.0.1" is greater than
        // "2".
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int difference = Integer.compare(i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0,
                    i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }


    private void showUpdateDialog() {
        // Built on the activity context, since a dialog needs an activity window to attach to.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        dialog.setContentView(R.layout.custom_dialog_app_update);
        // Not cancelable and with the exit button hidden, the dialog can only be left through the
        // update button, so this path never opens the login screen.
        dialog.setCancelable(false);
        final TextView tvHeading = dialog.findViewById(R.id.tvHeading);
        final Button btnUpdate = dialog.findViewById(R.id.btnUpdate);
        final Button btnExit = dialog.findViewById(R.id.btnExit);
        btnExit.setVisibility(View.GONE);

        tvHeading.setText("New Update Is Available, Please Update The App");

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing for this app's package in whatever app handles the view
                // intent. The dialog is not dismissed, so it is still showing when the user
                // returns.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "&rdid=" + getApplicationContext().getPackageName()));
                startActivity(intent);
            }
        });

        dialog.show();
    }

}
