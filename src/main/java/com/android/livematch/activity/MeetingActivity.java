/*
 * Joins a Zoom meeting whose ID and password come from shared AppGlobal fields, and shows it
 * full-screen in landscape through the SDK's custom meeting UI, with the user's name moving around
 * the screen. onCreate finds the views, then startMeeting registers the meeting listeners, applies
 * SDK settings and joins. The status listener then either returns to the dashboard or, once in the
 * meeting, picks which attendee's video fills the view. Tapping the name slides in a tab list; a
 * tab click (onClickCallback) leaves the current meeting, rewrites the AppGlobal meeting fields
 * and rejoins after a delay. Back press, failure statuses and onStop all leave through
 * FinishActivity, which reopens DashboardActivity.
 */
package com.android.livematch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.livematch.R;
import com.android.livematch.adapter.ButtonAdapter;
import com.android.livematch.interfaces.MeetingInterface;
import com.android.livematch.useful.AppGlobal;

import java.util.List;
import java.util.Random;

import us.zoom.sdk.CustomizedNotificationData;
import us.zoom.sdk.InMeetingAudioController;
import us.zoom.sdk.InMeetingChatMessage;
import us.zoom.sdk.InMeetingEventHandler;
import us.zoom.sdk.InMeetingNotificationHandle;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingServiceListener;
import us.zoom.sdk.InMeetingVideoController;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCVideoUnitRenderInfo;
import us.zoom.sdk.MobileRTCVideoView;
import us.zoom.sdk.MobileRTCVideoViewManager;

public class MeetingActivity extends AppCompatActivity implements MeetingInterface {
    /**
     * Both fields hold this activity, assigned in onCreate before findControls, and are read
     * inside the anonymous listeners and runnables below.
     */
    Context mContext;
    Activity mActivity;

    LinearLayoutManager layoutManager;
    ButtonAdapter buttonAdapter;

    InMeetingVideoController mInMeetingVideoController;
    InMeetingAudioController mInMeetingAudioController;
    InMeetingService mInMeetingService;
    MeetingService mMeetingService;

    /**
     * Slide-in panel that holds recyclerTabs; a name tap shows it and hideMeetingTabs hides it.
     */
    RelativeLayout tabsLayout;
    RecyclerView recyclerTabs;

    /**
     * Built in findControls from the username_prefix string plus AppGlobal.UserName; findControls
     * runs before startMeeting, which sends this as the join display name.
     */
    String DISPLAY_NAME = "";
    TextView tvWelcomeMessage;
    Button tvUserName;
    FrameLayout frameVideoView;
    ImageButton btnAudio;
    RelativeLayout outerNameLayout;

    MobileRTCVideoView mobileRTCVideoView;

    MobileRTCVideoViewManager mobileRTCVideoViewManager;

    /**
     * Render rectangles given as x, y, width, height: the full one spans 0 to 100 on both axes,
     * and the zero one has no size, so a unit added with it takes no visible area. The full one is
     * shared, and its aspect_mode is changed when the meeting is entered.
     */
    MobileRTCVideoUnitRenderInfo fullSizeRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 100, 100);
    MobileRTCVideoUnitRenderInfo zeroSizeRenderInfo = new MobileRTCVideoUnitRenderInfo(0, 0, 0, 0);

    /**
     * Snapshot taken when the status reaches in-meeting; the user join and leave callbacks do not
     * refresh it.
     */
    List<Long> inMeetingUserList;

    /**
     * True from onCreate until the first in-meeting display, so the name-moving loop starts once
     * even when a meeting is entered again after a switch.
     */
    boolean loadingFirstTime = false;

    /**
     * Runs the name-position loop, so that onDestroy can cancel it.
     */
    Handler randomHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting);
        loadingFirstTime = true;
        // Sets FLAG_FULLSCREEN and keeps the screen on.
        enableFullScreenMode();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        mContext = this;
        mActivity = this;

        // findControls must run first, because it sets DISPLAY_NAME and the views that
        // startMeeting and the listeners use.
        findControls();
        startMeeting();
    }

    /**
     * Looks up every view, wires recyclerTabs to a ButtonAdapter and a vertical
     * LinearLayoutManager, and sets the click handlers; tvUserName and outerNameLayout share one
     * handler.
     */
    private void findControls() {
        tvWelcomeMessage = findViewById(R.id.tvWelcomeMessage);
        tvUserName = findViewById(R.id.tvUserName);

        mobileRTCVideoView = findViewById(R.id.mobileRTCVideoView);
        frameVideoView = findViewById(R.id.frameVideoView);
        btnAudio = findViewById(R.id.btnAudio);
        outerNameLayout = findViewById(R.id.outerNameLayout);

        tabsLayout = findViewById(R.id.tabsLayout);
        recyclerTabs = findViewById(R.id.recyclerTabs);

        buttonAdapter = new ButtonAdapter(mContext);
        layoutManager = new LinearLayoutManager(mContext);

        recyclerTabs.setLayoutManager(layoutManager);
        recyclerTabs.setAdapter(buttonAdapter);

        DISPLAY_NAME = getString(R.string.username_prefix) + AppGlobal.UserName;

        tvUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNameSectionClicked();
            }
        });

        outerNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnNameSectionClicked();
            }
        });

        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mInMeetingAudioController is only assigned in registerMeetingServiceListener().
                // If startMeeting() returned early, it is still null and the tap does nothing.
                if (mInMeetingAudioController == null){
                    return;
                }
                // Toggles on the SDK's current connection state, not a local flag, and swaps the
                // image to match: button_mute after disconnecting, button_unmute after VoIP audio
                // is requested.
                if (mInMeetingAudioController.isAudioConnected()){
                    mInMeetingAudioController.disconnectAudio();
                    btnAudio.setBackgroundResource(R.drawable.button_mute);
                }else {
                    mInMeetingAudioController.connectAudioWithVoIP();
                    btnAudio.setBackgroundResource(R.drawable.button_unmute);
                }
            }
        });
    }

    /**
     * When the panel is visible, it is hidden after 1 ms; otherwise it slides in and schedules its
     * own hide after 8000 ms. The scheduled hide checks visibility when it runs, so it does
     * nothing if the panel is already gone.
     */
    private void OnNameSectionClicked() {
        // We are hiding the tabs
        if (tabsLayout.getVisibility() == View.VISIBLE)
            hideMeetingTabs(1);
        else { // we are showing the tabs
            tabsLayout.setVisibility(View.VISIBLE);
            Animation animSlide = AnimationUtils.loadAnimation(mActivity, R.anim.slide_right_enter);
            tabsLayout.startAnimation(animSlide);
            hideMeetingTabs(8000);
        }
    }

    /**
     * Stores both services and both controllers in fields that the audio button, the status
     * listener and FinishActivity use. It then adds the two listeners and asks the SDK to join
     * with audio muted.
     */
    private void registerMeetingServiceListener() {
        mMeetingService = AppGlobal.zoomSDK.getMeetingService();
        mMeetingService.addListener(meetingServiceListener);
        mInMeetingService = AppGlobal.zoomSDK.getInMeetingService();

        mInMeetingVideoController = mInMeetingService.getInMeetingVideoController();

        mInMeetingAudioController = mInMeetingService.getInMeetingAudioController();
        mInMeetingAudioController.setMuteOnEntry(true);

        mInMeetingService.addListener(inMeetingServiceListener);
    }
    /**
     * Both guards show a toast and return before any listener is registered, so every SDK field
     * stays null; the audio button, onBackPressed and onDestroy check for that.
     */
    private void startMeeting() {
        if (!AppGlobal.zoomSDK.isInitialized()) {
            Toast.makeText(this, "SDK has not been initialized successfully", Toast.LENGTH_LONG).show();
            return;
        }
        if(AppGlobal.MeetingID.equals("")){
            Toast.makeText(this, "MEETING_ID in Constants can not be NULL", Toast.LENGTH_LONG).show();
            return;
        }

        // Listeners and controllers must be in place before joining, or the first status callbacks
        // are missed. This runs again on every meeting switch, re-adding both listeners after
        // onClickCallback removed them.
        registerMeetingServiceListener();
        // Settings are applied again before each join. With custom meeting UI on, video reaches
        // the screen only through the units that the listener code adds to mobileRTCVideoView.
        MeetingSettingsHelper mMeetingSettingsHelper = AppGlobal.zoomSDK.getMeetingSettingsHelper();
        mMeetingSettingsHelper.setCustomizedMeetingUIEnabled(true);
        mMeetingSettingsHelper.disableShowMeetingNotification(true);

        mMeetingSettingsHelper.setNoUserJoinOrLeaveTipEnabled(false);
        mMeetingSettingsHelper.setHideNoVideoUsersEnabled(true);
        mMeetingSettingsHelper.setGalleryViewCapacity(4);

        mMeetingSettingsHelper.setSwitchVideoLayoutAccordingToUserCountEnabled(true);
        mMeetingSettingsHelper.setSwitchVideoLayoutUserCountThreshold(2);

        mMeetingSettingsHelper.setAlwaysShowMeetingToolbarEnabled(false);

        mMeetingSettingsHelper.setClosedCaptionHidden(true);
        mMeetingSettingsHelper.setMuteMyMicrophoneWhenJoinMeeting(true);
        mMeetingSettingsHelper.setSwitchVideoLayoutAccordingToUserCountEnabled(false);
        mMeetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(true);

        mMeetingSettingsHelper.enable720p(true);

        // Notification titles, text and icons all come from the app's own name and icon resources;
        // the handler returns false and does nothing else.
        CustomizedNotificationData mNotificationData = new CustomizedNotificationData();
        mNotificationData.setContentTitleId(R.string.app_name);
        mNotificationData.setContentTextId(R.string.app_name);
        mNotificationData.setLargeIconId(R.drawable.app_icon);
        mNotificationData.setSmallIconId(R.drawable.app_icon);
        mNotificationData.setSmallIconForLorLaterId(R.drawable.app_icon);
        mMeetingSettingsHelper.setCustomizedNotificationData(mNotificationData, new InMeetingNotificationHandle() {
            @Override
            public boolean handleReturnToConfNotify(Context context, Intent intent) {
                return false;
            }
        });

        // The options hide the SDK's bars, invite, phone dial, share, error and end messages, and
        // join without sending video.
        JoinMeetingOptions opts = new JoinMeetingOptions();
        opts.no_driving_mode = true;
        opts.no_titlebar = true;
        opts.no_bottom_toolbar = true;
        opts.no_invite = true;
        opts.no_meeting_error_message = true;
        opts.no_meeting_end_message = true;
        opts.no_dial_in_via_phone = true;
        opts.no_dial_out_to_phone = true;
        opts.no_share = true;
        opts.no_video = true;

        // meetingNo and password are read from AppGlobal, which onClickCallback rewrites before it
        // calls startMeeting again.
        JoinMeetingParams params = new JoinMeetingParams();
        params.meetingNo = AppGlobal.MeetingID;
        params.displayName = DISPLAY_NAME;
        params.password = AppGlobal.MeetingPassword;
        // The outcome arrives asynchronously through meetingServiceListener, not as a return
        // value.
        mMeetingService.joinMeetingWithParams(mContext, params, opts);
    }

    /**
     * With switching true, only the welcome message shows while the meeting changes; with false,
     * the video and name return and the message hides. The tab panel is hidden on a switch and
     * otherwise left as it is.
     */
    private void showHideViews(boolean switching) {
        if (switching){
            frameVideoView.setVisibility(View.GONE);
            outerNameLayout.setVisibility(View.GONE);
            tabsLayout.setVisibility(View.GONE);
            tvWelcomeMessage.setVisibility(View.VISIBLE);
        }
        else {
            frameVideoView.setVisibility(View.VISIBLE);
            outerNameLayout.setVisibility(View.VISIBLE);
            tvWelcomeMessage.setVisibility(View.GONE);

            tvUserName.requestFocus();
            // Only the first in-meeting display starts the loop; later displays leave the already
            // running loop alone.
            if (loadingFirstTime){
                loadingFirstTime = false;
                setRandom();
            }
        }
    }

    // MEETING LISTENERS ********************************************************************
    MeetingServiceListener meetingServiceListener = new MeetingServiceListener() {
        @Override
        public void onMeetingStatusChanged(MeetingStatus mobileRTCMeetingStatus, int errorCode,
                                           int internalErrorCode) {
            // Every status is logged. The checks run in order: version failure, then error codes 1
            // or 9 whatever the status, then waiting for host, then in-meeting.
            Log.d("meetingStatus", ""+mobileRTCMeetingStatus);
            // error code 4: the SDK version is too old
            if (mobileRTCMeetingStatus == MeetingStatus.MEETING_STATUS_FAILED
                    && errorCode == 4) {
                Toast.makeText(getApplicationContext(), "Version of ZoomSDK is too low!", Toast.LENGTH_LONG).show();
            }
            else if (errorCode == 1 || errorCode == 9){
                Toast.makeText(mContext, "INVALID EVENT ID", Toast.LENGTH_SHORT).show();
                // This branch and the waiting-for-host branch both leave through FinishActivity,
                // whose MeetingFinished flag stops repeated callbacks from starting the dashboard
                // twice.
                FinishActivity();
            }
            else if (mobileRTCMeetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST){
                Toast.makeText(mContext, "Meeting Going Live Soon", Toast.LENGTH_SHORT).show();
                FinishActivity();
            }
            else if (mobileRTCMeetingStatus == MeetingStatus.MEETING_STATUS_INMEETING){
                mobileRTCVideoViewManager = mobileRTCVideoView.getVideoViewManager();
                // If getVideoViewManager returns null, the in-meeting status changes nothing:
                // audio stays unconnected and the welcome message stays up.
                if (mobileRTCVideoViewManager != null) {
                    mInMeetingAudioController.connectAudioWithVoIP();
                    showHideViews(false);
                    fullSizeRenderInfo.aspect_mode = 1;
                    inMeetingUserList = mInMeetingService.getInMeetingUserList();
                    boolean isSpotLighted, isVidOn;
                    long hostUserId = 0;
                    boolean videoAdded = false;
                    // Scans users in list order for the first one that is sending video and is
                    // spotlighted, and shows that user full size. Each user before it clears all
                    // units and adds itself at zero size, so only the last non-matching user
                    // remains as a hidden unit. Example: with list [A, B], where A sends but is
                    // not spotlighted and B sends and is spotlighted, A leaves one zero-size unit,
                    // then B is added full size and the loop stops.
                    for (Long id : inMeetingUserList) {
                        isVidOn = mInMeetingService.getUserInfoById(id).getVideoStatus().isSending();
                        isSpotLighted = mInMeetingVideoController.isUserVideoSpotLighted(id);
                        // hostUserId keeps the last host seen before the loop ends; hosts listed
                        // after a match are never checked.
                        if (mInMeetingService.isHostUser(id))
                            hostUserId = id;
                        if (isVidOn && isSpotLighted) {
                            mobileRTCVideoViewManager.addAttendeeVideoUnit(id, fullSizeRenderInfo);
                            videoAdded = true;
                            break;
                        } else { // Hide Unwanted Videos
                            mobileRTCVideoViewManager.removeAllAttendeeVideoUnit();
                            mobileRTCVideoViewManager.addAttendeeVideoUnit(id, zeroSizeRenderInfo);
                        }
                    }
                    // With no spotlighted sender, the host's video is added full size beside the
                    // leftover zero-size unit; hostUserId is still 0 when no scanned user is host.
                    if (!videoAdded)
                        mobileRTCVideoViewManager.addAttendeeVideoUnit(hostUserId, fullSizeRenderInfo);
                }
            }
        }
    };

    /**
     * Only onActiveVideoUserChanged acts; every other callback is an empty body the interface
     * requires.
     */
    InMeetingServiceListener inMeetingServiceListener = new InMeetingServiceListener() {
        @Override
        public void onMeetingNeedPasswordOrDisplayName(boolean b, boolean b1, InMeetingEventHandler inMeetingEventHandler) {

        }

        @Override
        public void onWebinarNeedRegister() {

        }

        @Override
        public void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler inMeetingEventHandler) {

        }

        @Override
        public void onMeetingNeedColseOtherMeeting(InMeetingEventHandler inMeetingEventHandler) {

        }

        @Override
        public void onFreeMeetingReminder(boolean isOrignalHost, boolean isFreeMeetingHost, boolean isFirstGift) {

        }

        @Override
        public void onMeetingFail(int errorCode, int internalErrorCode) {

        }

        @Override
        public void onMeetingLeaveComplete(long l) {

        }

        @Override
        public void onMeetingUserJoin(List<Long> list) {

        }

        @Override
        public void onMeetingUserLeave(List<Long> list) {

        }

        @Override
        public void onMeetingUserUpdated(long userid) {

        }

        @Override
        public void onMeetingHostChanged(long l) {

        }

        @Override
        public void onMeetingCoHostChanged(long l) {

        }

        @Override
        public void onActiveVideoUserChanged(long userId) {
            // The manager is null until the first in-meeting status, so earlier changes are
            // ignored. After that, every unit, including the spotlight or host choice made on
            // entry, is replaced by the new active video user at full size.
            if (mobileRTCVideoViewManager != null) {
                mobileRTCVideoViewManager.removeAllAttendeeVideoUnit();
                mobileRTCVideoViewManager.addAttendeeVideoUnit(userId, fullSizeRenderInfo);
            }
        }

        @Override
        public void onActiveSpeakerVideoUserChanged(long l) {

        }

        @Override
        public void onMeetingSecureKeyNotification(byte[] bytes) {

        }

        @Override
        public void onSpotlightVideoChanged(boolean b) {

        }

        @Override
        public void onChatMessageReceived(InMeetingChatMessage inMeetingChatMessage) {

        }

        @Override
        public void onSilentModeChanged(boolean b) {

        }

        @Override
        public void onSinkAttendeeChatPriviledgeChanged(int i) {

        }

        @Override
        public void onSinkAllowAttendeeChatNotification(int i) {

        }

        @Override
        public void onUserNameChanged(long userId, String name) {

        }

        @Override
        public void onUserAudioStatusChanged(long userId) {

        }

        @Override
        public void onUserVideoStatusChanged(long userId) {

        }

        @Override
        public void onUserAudioTypeChanged(long userId) {

        }

        @Override
        public void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError mobileRTCMicrophoneError) {

        }

        @Override
        public void onUserNetworkQualityChanged(long userId) {

        }

        @Override
        public void onHostAskUnMute(long l) {

        }

        @Override
        public void onHostAskStartVideo(long l) {

        }

        @Override
        public void onMyAudioSourceTypeChanged(int i) {

        }

        @Override
        public void onLowOrRaiseHandStatusChanged(long l, boolean b) {

        }

        @Override
        public void onMeetingActiveVideo(long userId) {

        }
    };

    // TAB METHODS ***********************************************************************************
    public void random(){
        // Moves the name button again every 8000 ms. The loop keeps going across meeting switches
        // until onDestroy cancels it.
        randomHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // setRandom ends by calling random again, so one callback is pending at a time and
                // the name keeps moving.
                setRandom();
            }
        }, 8000);
    }


    /**
     * Places the name button at a random spot that keeps it fully on the display: each margin is
     * drawn from 0 up to the display size minus the button size. Example: a 1920 by 1080 display
     * and a 300 by 80 button give leftMargin in 0 to 1619 and topMargin in 0 to 999.
     */
    private void setRandom() {
        // The text is set again on each run, so a new AppGlobal.UserName shows on the next move.
        tvUserName.setText(AppGlobal.UserName);
        // The cast holds only while tvUserName sits directly inside a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) tvUserName.getLayoutParams();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        lp.leftMargin = new Random().nextInt(width - tvUserName.getWidth());
        lp.topMargin = new Random().nextInt(height - tvUserName.getHeight());

        tvUserName.setLayoutParams(lp);
        random();
    }

    /**
     * Posts a slide-out after delayMillis on a new Handler, and checks visibility when the post
     * runs, not when it is scheduled. The panel stays VISIBLE while the animation plays and
     * becomes GONE only in onAnimationEnd.
     */
    private void hideMeetingTabs(int delayMillis) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tabsLayout.getVisibility() == View.VISIBLE) {
                    Animation animSlide = AnimationUtils.loadAnimation(mActivity, R.anim.slide_left_out);
                    tabsLayout.startAnimation(animSlide);

                    animSlide.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tabsLayout.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }
        }, delayMillis);
    }

    @Override
    public void onClickCallback(final int position) {
        // position indexes AppGlobal.MeetingList; choosing the meeting already in
        // AppGlobal.MeetingID only shows a toast.
        if (AppGlobal.MeetingList.get(position).MeetingID.equals(AppGlobal.MeetingID)){
            Toast.makeText(mContext, "Meeting is already running", Toast.LENGTH_SHORT).show();
        }
        else {
            showHideViews(true);
            tvWelcomeMessage.setText("Switching Meeting, Please Wait...");

            mMeetingService.leaveCurrentMeeting(true);
            // Removed so that the leave status of the old meeting does not reach the status
            // handler and finish the screen, and so that startMeeting() adds each listener once.
            mMeetingService.removeListener(meetingServiceListener);
            mInMeetingService.removeListener(inMeetingServiceListener);
            // After 3000 ms, the chosen entry's EventID, ScrapingID, MeetingID and Password are
            // copied into AppGlobal, which startMeeting reads for the new join. The welcome
            // message stays up until the new meeting reports in-meeting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppGlobal.EventID = AppGlobal.MeetingList.get(position).EventID;
                    AppGlobal.ScrappingID = AppGlobal.MeetingList.get(position).ScrapingID ;
                    AppGlobal.MeetingID = AppGlobal.MeetingList.get(position).MeetingID ;
                    AppGlobal.MeetingPassword = AppGlobal.MeetingList.get(position).Password ;
                    startMeeting();
                }
            }, 3000);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the window flags after a configuration change that this activity handles
        // itself.
        enableFullScreenMode();
    }

    private void enableFullScreenMode() {
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Acts only when the phone-call flag is clear and the network is up; otherwise the screen
        // stays and the meeting goes on. While in a meeting, it marks the app as in the
        // background, clears the shared SDK reference and leaves, then calls FinishActivity.
        if (!AppGlobal.ReceivedPhoneCall) {
            if (AppGlobal.isNetworkAvailable(this)) {
                AppGlobal.ReceivedPhoneCall = false;
                if (mMeetingService != null && mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING) {
                    AppGlobal.AppInBackground = true;
                    AppGlobal.zoomSDK = null;
                    mInMeetingService.leaveCurrentMeeting(true);
                }
                FinishActivity();
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Passing null removes every pending callback on this handler, which stops the name-moving
        // loop.
        randomHandler.removeCallbacksAndMessages(null);
        // mMeetingService is set only in registerMeetingServiceListener, which also sets
        // mInMeetingService, so one check covers both.
        if (mMeetingService != null) {
            mMeetingService.removeListener(meetingServiceListener);
            mInMeetingService.removeListener(inMeetingServiceListener);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        // With no meeting started the screen also goes back. In any other status the back press is
        // swallowed, because super is not called.
        if (mMeetingService == null
                || mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_INMEETING
                || mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_CONNECTING
                || mMeetingService.getMeetingStatus() == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
            AppGlobal.EventID = "1";
            FinishActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested again on each resume, and the window transition animation is
        // turned off.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        overridePendingTransition(0, 0);
    }

    private void FinishActivity() {
        // MeetingFinished lets this run once: later calls from other callbacks, onStop or the back
        // press return at once. Nothing in this class resets it.
        if (AppGlobal.MeetingFinished)
            return;
        AppGlobal.MeetingFinished = true;
        AppGlobal.MatchTabClicked = true;

        // NEW_TASK together with CLEAR_TASK starts the dashboard in a fresh task, which removes
        // this activity from the back stack.
        Intent mIntent = new Intent(this, DashboardActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mIntent);

        // Both services are told to leave. If startMeeting returned before registering, they are
        // null, and the NullPointerException is caught and printed.
        try {
            mInMeetingService.leaveCurrentMeeting(true);
            mMeetingService.leaveCurrentMeeting(true);
        } catch (Exception e) { e.printStackTrace(); }

    }
}
