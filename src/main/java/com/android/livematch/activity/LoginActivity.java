/*
 * Runs the login screen. On start it checks for the fine location and phone state permissions, and
 * once they are held it stores the device's last known position in AppGlobal. Tapping the button
 * posts the user name and password. A success saves the account's values in SessionManager and
 * opens DashboardActivity as a new task, a refusal shows the server's message, and a failed call
 * shows a generic alert. The progress dialog goes up before the call and comes down in either
 * callback.
 */
package com.android.livematch.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.livematch.R;
import com.android.livematch.networks.ApiClient;
import com.android.livematch.networks.ApiInterface;
import com.android.livematch.networks.ProgressDialogLoader;
import com.android.livematch.permissionHelper.PermissionsManager;
import com.android.livematch.permissionHelper.SendInterface;
import com.android.livematch.response_model.LoginResponse;
import com.android.livematch.sessions.SessionManager;
import com.android.livematch.useful.AppGlobal;
import com.android.livematch.useful.UtilityMethod;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends AppCompatActivity implements SendInterface {

    //region Variables
    //standard
    Context mContext;

    //controls
    EditText etUserName, etPassword;
    Button btnLogin;

    //network
    ApiInterface apiInterface;

    //session
    SessionManager sessionManager;

    //permissions
    PermissionsManager permissionsManager;
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        init();
        // Runs after init, since the permission check builds its manager from mContext.
        checkPermissions();
    }

    //region init
    private void init() {
        //standard
        mContext = this;
        //session
        sessionManager = new SessionManager(mContext);
        //controls
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login();
            }
        });
    }
    //endregion

    //region permissions
    private void checkPermissions() {
        // The activity passes itself as the SendInterface whose redirect methods are below. The
        // manager is kept in a field because onRequestPermissionsResult hands the result back to
        // it.
        permissionsManager = new PermissionsManager(mContext, this, new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE});
        // With both permissions already held, the location is read at once and no prompt appears.
        if (permissionsManager.CheckingPermissionIsEnabledOrNot(mContext)) {
            redirectOnPermissionSuccess();
        } else {
            // Request code 100 is the one the result handler receives and the tests check.
            ActivityCompat.requestPermissions(this, PermissionsManager.ReqPermissions, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionsManager.OnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void redirectOnPermissionFail() {
    }

    /**
     * Keeps the last known location, from GPS or else the network, for DashboardFragment to post.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void redirectOnPermissionSuccess() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With neither provider having a fix, Latitude and Longtitude keep their earlier values,
        // which are empty at start.
        if (location != null) {
            AppGlobal.Latitude = String.valueOf(location.getLatitude());
            AppGlobal.Longtitude = String.valueOf(location.getLongitude());
        }
    }
    //endregion

    //region login
    private void login() {
        ProgressDialogLoader.ShowDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("UserName", etUserName.getText().toString());
        map.put("Password", etPassword.getText().toString());

        // A fresh client is made for each login, so it uses AppGlobal.BaseUrl as it stands now;
        // the tests point that at their own server.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The call runs on an I/O thread and its callbacks on the main thread, since they hide the
        // dialog, show alerts and start an activity. The tests show it as a request to User/Login
        // with both fields as query parameters.
        apiInterface.login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<LoginResponse>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ProgressDialogLoader.HideDialog();
                // Any failed call, including a body that cannot be parsed, gets the same generic
                // message rather than the server's.
                UtilityMethod.showAlert(mContext.getString(R.string.MsgNotResponse), mContext);
            }

            @Override
            public void onNext(Response<LoginResponse> loginResponse) {
                ProgressDialogLoader.HideDialog();
                LoginResponse body = loginResponse.body();
                // Success is judged by the Status field matching the Status_Success string
                // resource, not by the HTTP code.
                if (body.getStatus().equals(mContext.getString(R.string.Status_Success))) {
                    // These keys are the ones later read from the session, by the dashboard's
                    // requests and by SessionManager.token for zoomtoken, so renaming one here
                    // breaks those readers.
                    sessionManager.setValuesSession("Username", body.getData().getUserName());
                    sessionManager.setValuesSession("Password", body.getData().getPassword());
                    sessionManager.setValuesSession("adminid", body.getData().getAdminID());
                    sessionManager.setValuesSession("USERID", body.getData().getUserID());
                    sessionManager.setValuesSession("webDomain", body.getWebDomain());
                    sessionManager.setValuesSession("sdk_key", body.getSdkKey());
                    sessionManager.setValuesSession("sdk_secrate", body.getSdkSecret());
                    sessionManager.setValuesSession("email", body.getUserEmail());
                    sessionManager.setValuesSession("zoomtoken", body.getToken());
                    AppGlobal.UserName = body.getData().getUserName();

                    Intent dashboardActivity = new Intent(mContext, DashboardActivity.class);
                    // Clearing the task drops the login screen, so Back from the dashboard leaves
                    // the app instead of returning here.
                    dashboardActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(dashboardActivity);
                } else {
                    // A refusal shows the server's own Message and stays on this screen.
                    UtilityMethod.showAlert(body.getMessage(), mContext);
                }
            }
        });
    }
    //endregion
}
