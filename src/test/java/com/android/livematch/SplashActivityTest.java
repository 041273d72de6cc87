/*
 * Robolectric tests for SplashActivity's startup version check. Each test serves one body from a
 * MockWebServer whose address becomes AppGlobal.BaseUrl, launches the activity and waits for the
 * fetch. It then advances the main looper one second to see whether LoginActivity starts or an
 * update dialog shows. A last test checks the static random1 helper.
 */
package com.android.livematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.livematch.activity.LoginActivity;
import com.android.livematch.activity.SplashActivity;
import com.android.livematch.useful.AppGlobal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        AppGlobal.BaseUrl = server.url("/").toString();
        // Cleared because start() waits for versionName to become non-empty; a value left from
        // another test would end that wait at once.
        AppGlobal.versionName = "";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The body is queued before launch so the first request receives it; takeRequest then checks
     * that the request went to /version_real.txt under BaseUrl.
     */
    private SplashActivity start(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(() -> !AppGlobal.versionName.isEmpty());
        assertEquals("/version_real.txt", server.takeRequest().getPath());
        return activity;
    }

    @Test
    public void sameVersionOpensLoginAfterOneSecond() throws Exception {
        SplashActivity activity = start("1.0,1");
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Login must start exactly 1000 ms later: nothing at 999 ms, the launch one millisecond
        // after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bodyWithNoCommaOpensLogin() throws Exception {
        SplashActivity activity = start("maintenance");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void olderRemoteNameWithAOneDigitMinorPartOpensLogin() throws Exception {
        // Installed "1.10" against remote "1.9": read as decimals, 1.9 would be higher and show
        // the update dialog, so expecting login checks that the parts are compared as separate
        // numbers, 10 above 9.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.android.livematch").versionName = "1.10";
        SplashActivity activity = start("1.9,1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerStillOpensLogin() throws Exception {
        // With the server down no version is stored, so the wait is instead for a delayed task to
        // be pending on the main looper, which the one-second idle then runs.
        server.shutdown();
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void higherVersionShowsUpdateDialogThatOpensTheStore() throws Exception {
        SplashActivity activity = start("2.0,2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(activity).getNextStartedActivity());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnExit).getVisibility());
        // The update button is expected to open a VIEW intent for the app's store listing.
        dialog.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("details?id=com.android.livematch"));
    }

    @Test
    public void random1GivesFourCharactersOfTheAlphabet() {
        String random = SplashActivity.random1();
        assertEquals(4, random.length());
        for (char c : random.toCharArray()) {
            assertTrue(AppGlobal.ALPHABET.indexOf(c) >= 0);
        }
    }
}
