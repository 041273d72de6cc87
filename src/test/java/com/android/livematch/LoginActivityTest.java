/*
 * Robolectric tests of the login screen against a MockWebServer that answers each login with one
 * queued body. login() grants the permissions, fills both fields, taps the button and checks the
 * request that arrived. The tests then check that a success saves the session and opens the
 * dashboard, a refusal shows the server's message and stays, granted permissions store the last
 * GPS position, and denied ones lead to the app settings.
 */
package com.android.livematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.livematch.activity.DashboardActivity;
import com.android.livematch.activity.LoginActivity;
import com.android.livematch.sessions.SessionManager;
import com.android.livematch.useful.AppGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    MockWebServer server = new MockWebServer();
    Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server.start();
        AppGlobal.BaseUrl = server.url("/").toString();
        // These statics outlive a test, so they are cleared for the assertions that expect them to
        // be filled.
        AppGlobal.UserName = AppGlobal.Latitude = AppGlobal.Longtitude = "";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void grantPermissions() {
        // With both granted before the activity starts, checkPermissions reads the location at
        // once and no request is made.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    private LoginActivity login(String body) throws Exception {
        grantPermissions();
        // Queued before the click, since the server answers in queue order.
        server.enqueue(new MockResponse().setBody(body));
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUserName)).setText("alice");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("pa ss");
        activity.findViewById(R.id.btnLogin).performClick();
        // takeRequest blocks until the login request has arrived, so the checks below see what the
        // click sent; the space in the password shows it survives query encoding.
        RecordedRequest request = server.takeRequest();
        assertEquals("/User/Login", request.getRequestUrl().encodedPath());
        assertEquals("alice", request.getRequestUrl().queryParameter("UserName"));
        assertEquals("pa ss", request.getRequestUrl().queryParameter("Password"));
        return activity;
    }

    @Test
    public void goodLoginSavesTheSessionAndOpensTheDashboard() throws Exception {
        LoginActivity activity = login("{\"Status\":\"Success\",\"Data\":{\"UserID\":\"7\",\"UserName\":\"alice\","
                + "\"Password\":\"pa ss\",\"AdminID\":\"3\"},\"WebDomain\":\"zoom.example\",\"SdkKey\":\"key\","
                + "\"SdkSecret\":\"secret\",\"UserEmail\":\"alice@example.com\",\"Token\":\"tok-1\"}");
        // The success callback runs on the main looper, which waitFor idles until
        // DashboardActivity has been started.
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(DashboardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SessionManager session = new SessionManager(application);
        // These are the keys LoginActivity writes; zoomtoken is read back through
        // SessionManager.token instead.
        String[][] saved = {{"Username", "alice"}, {"Password", "pa ss"}, {"adminid", "3"}, {"USERID", "7"},
                {"webDomain", "zoom.example"}, {"sdk_key", "key"}, {"sdk_secrate", "secret"}, {"email", "alice@example.com"}};
        for (String[] pair : saved) {
            assertEquals(pair[0], pair[1], session.getValuesSession(pair[0]));
        }
        assertEquals("tok-1", session.token());
        assertEquals("alice", AppGlobal.UserName);
    }

    @Test
    public void refusedLoginShowsTheServersMessageAndStays() throws Exception {
        LoginActivity activity = login("{\"Status\":\"Failed\",\"Message\":\"Invalid user name or password\"}");
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid user name or password", message.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Neither a new activity nor finishing: the user stays to try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsKeepTheLastKnownLocation() {
        grantPermissions();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(18.5);
        location.setLongitude(73.25);
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider gets a fix, and it is the one LoginActivity reads first.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        // setup runs onCreate, which, with the permissions held, stores the position as text, so
        // 18.5 becomes "18.5".
        Robolectric.buildActivity(LoginActivity.class).setup();

        assertEquals("18.5", AppGlobal.Latitude);
        assertEquals("73.25", AppGlobal.Longtitude);
    }

    @Test
    public void permissionsDeniedForGoodPromptToOpenTheAppSettings() {
        // Nothing is granted here, so onCreate asks for the permissions.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(activity).getNextStartedActivity(); // the request itself

        // Both are denied, passing back the permissions the activity asked for.
        activity.onRequestPermissionsResult(100, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The newest dialog is the prompt shown after the denial; its positive button opens the
        // app's details page in system settings.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.android.livematch", settings.getDataString());
    }
}
