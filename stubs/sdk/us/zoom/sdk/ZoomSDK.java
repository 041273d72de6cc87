// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import android.content.Context;
import android.text.TextUtils;

/**
 * One instance. initialize() succeeds when the params carry an app key and secret, and then makes
 * the services fresh.
 */
public class ZoomSDK {

    private static ZoomSDK instance;
    private boolean initialized;
    private MeetingService meetingService;
    private InMeetingService inMeetingService;
    private MeetingSettingsHelper meetingSettingsHelper;

    public static synchronized ZoomSDK getInstance() {
        if (instance == null) {
            instance = new ZoomSDK();
        }
        return instance;
    }

    public void initialize(Context context, ZoomSDKInitializeListener listener, ZoomSDKInitParams params) {
        initialized = !TextUtils.isEmpty(params.appKey) && !TextUtils.isEmpty(params.appSecret);
        if (initialized) {
            meetingService = new MeetingService();
            inMeetingService = new InMeetingService(meetingService);
            meetingSettingsHelper = new MeetingSettingsHelper();
        }
        listener.onZoomSDKInitializeResult(initialized ? ZoomError.ZOOM_ERROR_SUCCESS : ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS, 0);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return meetingSettingsHelper;
    }
}
