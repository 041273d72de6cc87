/*
 * Robolectric tests of the dashboard against a MockWebServer that records each request by path,
 * serving a fixed event list for Event/GetAll and a bare success for other paths. setUp points
 * AppGlobal at the server and seeds the session as a login would, so start() can create
 * DashboardActivity and wait for both its event and location requests. The tests then check the
 * match lists and the Watch button, the refused-list alert, the Support screen's taps, and the
 * menu adapter's grouping.
 */
package com.android.livematch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.activity.DashboardActivity;
import com.android.livematch.activity.MeetingActivity;
import com.android.livematch.adapter.ExpandableMenuAdapter;
import com.android.livematch.fragments.SupportFragment;
import com.android.livematch.navigation.LeftMenuItem;
import com.android.livematch.networks.ProgressDialogLoader;
import com.android.livematch.sessions.SessionManager;
import com.android.livematch.useful.AppGlobal;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * There are three events: the first two are live with meeting IDs, and the third is not live
     * and has none. So the live list expects two rows and the upcoming list a single row.
     */
    static final String EVENTS = "{\"Status\":\"Success\",\"Data\":["
            + event("11", "Final", "2000000024", true) + ","
            + event("12", "Semi Final", "246", true) + ","
            + event("13", "League", "", false) + "]}";

    MockWebServer server = new MockWebServer();
    /**
     * Keyed by path, so a repeated call keeps only its latest URL. The map is concurrent because
     * the server's thread writes while the test thread reads.
     */
    Map<String, HttpUrl> requests = new ConcurrentHashMap<>();
    /**
     * A field, so a test can swap the event answer before start().
     */
    String getAllBody = EVENTS;

    static String event(String id, String name, String meetingId, boolean live) {
        return "{\"EventID\":\"" + id + "\",\"EventName\":\"" + name + "\",\"Team1\":\"Lions " + id
                + "\",\"Team2\":\"Tigers\",\"Team1Logo\":\"lions.png\",\"Team2Logo\":\"tigers.png\",\"MeetingID\":\""
                + meetingId + "\",\"Password\":\"pw" + id + "\",\"ScrapingID\":\"s" + id + "\",\"IsLive\":" + live
                + ",\"EventDateTime\":\"2026-12-17T19:30:00\"}";
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                requests.put(path, request.getRequestUrl());
                // Event/GetAll gets getAllBody; every other path, User/UpdateLocation included,
                // gets a bare Success.
                return new MockResponse().setBody(path.equals("/Event/GetAll") ? getAllBody : "{\"Status\":\"Success\"}");
            }
        });
        server.start();
        // Set before any activity is built, since ApiClient reads BaseUrl each time it makes a
        // client.
        AppGlobal.BaseUrl = server.url("/").toString();
        // ImageUrl was derived from the old BaseUrl when AppGlobal loaded, so it is set again
        // here.
        AppGlobal.ImageUrl = AppGlobal.BaseUrl + "Images/";
        // LoginActivity never runs in these tests, so the position it would store is set by hand;
        // User/UpdateLocation must carry it.
        AppGlobal.Latitude = "18.5";
        AppGlobal.Longtitude = "73.25";
        // Static fields outlive a single test, so the meeting values are cleared before the Watch
        // assertions check them.
        AppGlobal.EventID = AppGlobal.MeetingID = AppGlobal.MeetingPassword = "";
        // The session is filled with the keys a login saves, so the dashboard has an account to
        // send.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        String[][] saved = {{"Username", "alice"}, {"Password", "secret1"}, {"adminid", "3"}, {"USERID", "7"},
                {"webDomain", "zoom.example"}, {"sdk_key", "key"}, {"sdk_secrate", "secret"}, {"zoomtoken", "tok-1"}};
        for (String[] pair : saved) {
            session.setValuesSession(pair[0], pair[1]);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private DashboardActivity start() throws Exception {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Creating the activity is not enough; it is ready only once both the event list and the
        // location update have reached the server.
        Host.waitFor(() -> requests.containsKey("/Event/GetAll") && requests.containsKey("/User/UpdateLocation"));
        return activity;
    }

    private RecyclerView listShowing(DashboardActivity activity, int rows) throws Exception {
        RecyclerView list = activity.findViewById(R.id.matchListRecycleView);
        // The row count is awaited too, because rows appear only after the reply is bound, and
        // after a tab switch the expected count tells the new list from the old.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() == rows);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsLiveAndUpcomingMatchesAndWatchesALiveOne() throws Exception {
        DashboardActivity activity = start();
        // Event/GetAll must carry the saved name, password and admin ID, and the session's
        // zoomtoken as Passptr.
        HttpUrl getAll = requests.get("/Event/GetAll");
        assertEquals("alice", getAll.queryParameter("UserName"));
        assertEquals("secret1", getAll.queryParameter("Password"));
        assertEquals("tok-1", getAll.queryParameter("Passptr"));
        assertEquals("3", getAll.queryParameter("AdminID"));
        HttpUrl location = requests.get("/User/UpdateLocation");
        assertEquals("7", location.queryParameter("Userid"));
        assertEquals("18.5", location.queryParameter("Latitude"));
        assertEquals("73.25", location.queryParameter("Longitude"));

        RecyclerView live = listShowing(activity, 2);
        View first = live.getChildAt(0);
        assertEquals("Lions 11", text(first, R.id.team1_name));
        assertEquals("Tigers", text(first, R.id.team2_name));
        assertEquals("Final", text(first, R.id.tvMatchName));
        assertEquals("17/Dec/2026 07:30 PM GMT+5:30", text(first, R.id.tvMatchDate));
        assertEquals("Lions 12", text(live.getChildAt(1), R.id.team1_name));
        // MeetingList holds just the two live events.
        assertEquals(2, AppGlobal.MeetingList.size());
        assertEquals("999999999", AppGlobal.MeetingList.get(0).MeetingID);
        assertEquals("110", AppGlobal.MeetingList.get(1).MeetingID);
        assertTrue(AppGlobal.zoomSDK.isInitialized());

        // Watch on a live row starts MeetingActivity and leaves that event's meeting ID, password
        // and event ID in AppGlobal.
        first.findViewById(R.id.btnWatch).performClick();
        Intent meeting = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals("999999999", AppGlobal.MeetingID);
        assertEquals("pw11", AppGlobal.MeetingPassword);
        assertEquals("11", AppGlobal.EventID);

        // The upcoming tab shows the event that is not live; its Watch gives a toast and starts
        // nothing.
        activity.findViewById(R.id.btnUpcomingMatch).performClick();
        RecyclerView upcoming = listShowing(activity, 1);
        assertEquals("Lions 13", text(upcoming.getChildAt(0), R.id.team1_name));
        upcoming.getChildAt(0).findViewById(R.id.btnWatch).performClick();
        assertEquals("This Match Is Not Available Now", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity already removed the earlier meeting intent, so null here means no
        // new start.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedEventListShowsTheAlert() throws Exception {
        // A refusal from Event/GetAll shows the app's generic not-responding text rather than the
        // server's message, and the progress dialog must be gone.
        getAllBody = "{\"Status\":\"Failed\",\"Message\":\"Invalid token\"}";
        start();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MsgNotResponse), message.getText().toString());
        assertFalse(ProgressDialogLoader.IsShowing());
    }

    @Test
    public void supportMenuItemOpensSupportWhoseTapsMailAndDial() throws Exception {
        DashboardActivity activity = start();
        ExpandableListView menu = activity.findViewById(R.id.leftMenuList);
        // A click on group 1, the Support entry; the fragment swap commits only once the main
        // looper is idled.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof SupportFragment);

        // The email tap sends an ACTION_SEND with one recipient.
        activity.findViewById(R.id.tv_email).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"help@support.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        TextView phone = activity.findViewById(R.id.tv_mobile1);
        phone.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's number is the text shown in the view.
        assertEquals("tel:" + phone.getText(), dial.getDataString());
    }

    @Test
    public void menuAdapterFindsGroupsAndTheirChildren() {
        // Live and Upcoming are child items whose sixth argument is 1, the id of Matches; the
        // adapter is expected to list them under it.
        LeftMenuItem matches = new LeftMenuItem(1, "Matches", AppGlobal.LeftMenuType.ParentMenu, R.drawable.img_no_icon, true, 0, null, null);
        LeftMenuItem live = new LeftMenuItem(2, "Live", AppGlobal.LeftMenuType.ChildMenu, R.drawable.img_no_icon, false, 1, null, null);
        LeftMenuItem upcoming = new LeftMenuItem(3, "Upcoming", AppGlobal.LeftMenuType.ChildMenu, R.drawable.img_no_icon, false, 1, null, null);
        LeftMenuItem support = new LeftMenuItem(4, "Support", AppGlobal.LeftMenuType.ParentMenu, R.drawable.img_no_icon, false, 0, null, null);
        ArrayList<LeftMenuItem> items = new ArrayList<>();
        items.add(matches);
        items.add(live);
        items.add(upcoming);
        items.add(support);
        ExpandableMenuAdapter adapter = new ExpandableMenuAdapter(RuntimeEnvironment.getApplication(), items);

        // Only the two parent items become groups, in list order, and an index past the end gives
        // null rather than an exception.
        assertEquals(2, adapter.getGroupCount());
        assertSame(support, adapter.getGroup(1));
        assertNull(adapter.getGroup(2));
        // Matches has two children and Support has none; an out-of-range child, or any child of a
        // group without children, also gives null.
        assertEquals(2, adapter.getChildrenCount(0));
        assertEquals(0, adapter.getChildrenCount(1));
        assertSame(upcoming, adapter.getChild(0, 1));
        assertNull(adapter.getChild(0, 2));
        assertNull(adapter.getChild(1, 0));
    }
}
