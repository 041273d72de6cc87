/*
 * Robolectric tests that drive MeetingActivity through the us.zoom.sdk classes and the static
 * AppGlobal fields. Meeting status changes are posted to the paused main looper, so each test
 * advances the looper field before it checks views, toasts or status. Timed behaviour is pinned by
 * moving the fake clock to exact millisecond edges. setUp resets the AppGlobal fields these tests
 * change, because statics outlive a single test.
 */
package com.android.livematch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.activity.DashboardActivity;
import com.android.livematch.activity.MeetingActivity;
import com.android.livematch.adapter.ButtonAdapter;
import com.android.livematch.response_model.EventPojo;
import com.android.livematch.useful.AppGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitParams;
import us.zoom.sdk.ZoomSDKInitializeListener;

@RunWith(RobolectricTestRunner.class)
public class MeetingActivityTest {

    /**
     * idle() runs only tasks that are already due; idleFor() moves the fake clock forward and runs
     * whatever becomes due on the way.
     */
    ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void setUp() {
        AppGlobal.zoomSDK = ZoomSDK.getInstance();
        ZoomSDKInitParams params = new ZoomSDKInitParams();
        params.appKey = "key";
        params.appSecret = "secret";
        AppGlobal.zoomSDK.initialize(RuntimeEnvironment.getApplication(), new ZoomSDKInitializeListener() {
            @Override
            public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
            }

            @Override
            public void onZoomAuthIdentityExpired() {
            }
        }, params);
        // MeetingList is static, so it is cleared before it is refilled. Entry 0 has the same ID
        // and password as MeetingID and MeetingPassword below, which makes it the running meeting;
        // entry 1 is the one the tab test switches to.
        AppGlobal.MeetingList.clear();
        AppGlobal.MeetingList.add(new EventPojo("11", "999999999", "s11", true, "pw11"));
        AppGlobal.MeetingList.add(new EventPojo("12", "110", "s12", true, "pw12"));
        AppGlobal.UserName = "alice";
        AppGlobal.MeetingID = "999999999";
        AppGlobal.MeetingPassword = "pw11";
        AppGlobal.MeetingFinished = false;
        AppGlobal.ReceivedPhoneCall = false;
    }

    /**
     * Robolectric removes the returned intent from its queue, so each launch is reported once;
     * null means nothing has started since the last call.
     */
    private static String nextActivity(MeetingActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static MeetingStatus status() {
        return ZoomSDK.getInstance().getMeetingService().getMeetingStatus();
    }

    @Test
    public void joinsShowsTheHostMovesTheNameTogglesAudioAndGoesBack() {
        // setup() runs create, start and resume, but the join reports are only posted, so the
        // idle() below is what puts the meeting in progress.
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        looper.idle();

        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status());
        assertEquals(View.GONE, activity.findViewById(R.id.tvWelcomeMessage).getVisibility());
        InMeetingService inMeeting = ZoomSDK.getInstance().getInMeetingService();
        // InMeetingService lists two users, one of them the host; the video view is expected to
        // hold one TextView whose text is the host's ID.
        long host = 0;
        for (long id : inMeeting.getInMeetingUserList()) {
            host = inMeeting.isHostUser(id) ? id : host;
        }
        ViewGroup video = activity.findViewById(R.id.mobileRTCVideoView);
        assertEquals(1, video.getChildCount());
        assertEquals(String.valueOf(host), ((TextView) video.getChildAt(0)).getText().toString());

        Button name = activity.findViewById(R.id.tvUserName);
        assertEquals("alice", name.getText().toString());
        // Margins are sampled at 0, 8 and 16 seconds, and the assertion fails only if all three
        // are equal, so one move in either gap is enough.
        String first = margins(name);
        looper.idleFor(Duration.ofSeconds(8));
        String second = margins(name);
        looper.idleFor(Duration.ofSeconds(8));
        assertFalse(first.equals(second) && second.equals(margins(name)));

        View audio = activity.findViewById(R.id.btnAudio);
        // Each click flips audio; getCreatedFromResId tells which drawable resource the background
        // was built from.
        audio.performClick();
        assertFalse(inMeeting.getInMeetingAudioController().isAudioConnected());
        assertEquals(R.drawable.button_mute, shadowOf(audio.getBackground()).getCreatedFromResId());
        audio.performClick();
        assertTrue(inMeeting.getInMeetingAudioController().isAudioConnected());
        assertEquals(R.drawable.button_unmute, shadowOf(audio.getBackground()).getCreatedFromResId());

        activity.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), nextActivity(activity));
    }

    private static String margins(Button name) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) name.getLayoutParams();
        return lp.leftMargin + "," + lp.topMargin;
    }

    @Test
    public void tabsShowHideAndSwitchToAnotherMeeting() {
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        looper.idle();
        View tabs = activity.findViewById(R.id.tabsLayout);
        activity.findViewById(R.id.tvUserName).performClick();
        looper.idle();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        RecyclerView recyclerTabs = activity.findViewById(R.id.recyclerTabs);
        assertEquals(2, recyclerTabs.getChildCount());

        // Tab 0 is the meeting already joined, so clicking it should only show a toast.
        recyclerTabs.getChildAt(0).performClick();
        assertEquals("Meeting is already running", ShadowToast.getTextOfLatestToast());

        // The switch is expected exactly 3000 ms after the click: at 2999 ms MeetingID is
        // unchanged, one more millisecond changes it, and the extra idle() delivers the posted
        // join reports.
        recyclerTabs.getChildAt(1).performClick();
        TextView message = activity.findViewById(R.id.tvWelcomeMessage);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, tabs.getVisibility());
        looper.idleFor(Duration.ofMillis(2999));
        assertEquals("999999999", AppGlobal.MeetingID);
        looper.idleFor(Duration.ofMillis(1));
        looper.idle();
        assertEquals("110", AppGlobal.MeetingID);
        assertEquals("pw12", AppGlobal.MeetingPassword);
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status());
        assertEquals(View.GONE, message.getVisibility());

        // The reopened tabs are expected to hide by themselves within 9 seconds.
        activity.findViewById(R.id.tvUserName).performClick();
        looper.idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void badMeetingNumberSaysSoAndReturnsToTheDashboard() {
        // MeetingService fails any number that is not all digits with error code 1, and idle()
        // delivers that report.
        AppGlobal.MeetingID = "not-a-number";
        MeetingActivity activity = Robolectric.buildActivity(MeetingActivity.class).setup().get();
        looper.idle();
        assertEquals("INVALID EVENT ID", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardActivity.class.getName(), nextActivity(activity));
    }

    @Test
    public void emptyMeetingIdSaysSoAndAudioBackAndStopStillWork() {
        // The toast is checked without idling, so it comes from setup itself; the audio click,
        // back press and pause/stop must then work with no meeting in progress.
        AppGlobal.MeetingID = "";
        ActivityController<MeetingActivity> controller = Robolectric.buildActivity(MeetingActivity.class).setup();
        assertEquals("MEETING_ID in Constants can not be NULL", ShadowToast.getTextOfLatestToast());
        controller.get().findViewById(R.id.btnAudio).performClick();
        controller.get().onBackPressed();
        assertEquals(DashboardActivity.class.getName(), nextActivity(controller.get()));
        controller.pause().stop();
    }

    @Test
    public void recycledTabOfANonLiveMeetingShowsAgainForALiveOne() {
        // Binding one holder to the third entry and then to entry 0 imitates RecyclerView reusing
        // a view; the tab button must be visible again after the second bind.
        AppGlobal.MeetingList.add(new EventPojo("13", "", "s13", false, "pw13"));
        ButtonAdapter adapter = new ButtonAdapter(RuntimeEnvironment.getApplication());
        ButtonAdapter.ItemHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.btnMeetingTab).getVisibility());
    }

    @Test
    public void stopKeepsTheMeetingOnlyDuringAPhoneCall() {
        ActivityController<MeetingActivity> controller = Robolectric.buildActivity(MeetingActivity.class).setup();
        looper.idle();
        // While the phone rings, stop must neither open a screen nor leave the meeting.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        controller.pause().stop();
        assertNull(nextActivity(controller.get()));
        assertEquals(MeetingStatus.MEETING_STATUS_INMEETING, status());

        // Once the phone is idle, a full restart and stop must leave the meeting and open the
        // dashboard.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        controller.restart().start().resume().pause().stop();
        assertEquals(DashboardActivity.class.getName(), nextActivity(controller.get()));
        assertEquals(MeetingStatus.MEETING_STATUS_IDLE, status());

        // After destroy no queued task may rewrite the name button, so the text set here must
        // survive 9 seconds.
        controller.destroy();
        Button name = controller.get().findViewById(R.id.tvUserName);
        name.setText("gone");
        looper.idleFor(Duration.ofSeconds(9));
        assertEquals("gone", name.getText().toString());
    }

    /**
     * The broadcast reaches registered receivers only when the main looper runs, hence the idle().
     */
    private void phoneState(String state) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        looper.idle();
    }
}
