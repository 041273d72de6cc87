// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

/**
 * Holds the meeting settings that the app sets.
 */
public class MeetingSettingsHelper {
    /**
     * The setters only store their values and nothing reads them, so no setting affects meeting
     * behaviour in this stub, unlike the Zoom SDK, where they change the meeting UI and
     * notifications.
     */
    private boolean customizedMeetingUIEnabled;
    private boolean meetingNotificationDisabled;
    private boolean noUserJoinOrLeaveTipEnabled;
    private boolean hideNoVideoUsersEnabled;
    private int galleryViewCapacity;
    private boolean switchVideoLayoutAccordingToUserCountEnabled;
    private int switchVideoLayoutUserCountThreshold;
    private boolean alwaysShowMeetingToolbarEnabled;
    private boolean closedCaptionHidden;
    private boolean muteMyMicrophoneWhenJoinMeeting;
    private boolean turnOffMyVideoWhenJoinMeeting;
    private boolean enabled720p;
    private CustomizedNotificationData notificationData;
    private InMeetingNotificationHandle notificationHandle;

    public void setCustomizedMeetingUIEnabled(boolean enabled) {
        customizedMeetingUIEnabled = enabled;
    }

    public void disableShowMeetingNotification(boolean disabled) {
        meetingNotificationDisabled = disabled;
    }

    public void setNoUserJoinOrLeaveTipEnabled(boolean enabled) {
        noUserJoinOrLeaveTipEnabled = enabled;
    }

    public void setHideNoVideoUsersEnabled(boolean enabled) {
        hideNoVideoUsersEnabled = enabled;
    }

    public void setGalleryViewCapacity(int capacity) {
        galleryViewCapacity = capacity;
    }

    public void setSwitchVideoLayoutAccordingToUserCountEnabled(boolean enabled) {
        switchVideoLayoutAccordingToUserCountEnabled = enabled;
    }

    public void setSwitchVideoLayoutUserCountThreshold(int threshold) {
        switchVideoLayoutUserCountThreshold = threshold;
    }

    public void setAlwaysShowMeetingToolbarEnabled(boolean enabled) {
        alwaysShowMeetingToolbarEnabled = enabled;
    }

    public void setClosedCaptionHidden(boolean hidden) {
        closedCaptionHidden = hidden;
    }

    public void setMuteMyMicrophoneWhenJoinMeeting(boolean mute) {
        muteMyMicrophoneWhenJoinMeeting = mute;
    }

    public void setTurnOffMyVideoWhenJoinMeeting(boolean turnOff) {
        turnOffMyVideoWhenJoinMeeting = turnOff;
    }

    public void enable720p(boolean enable) {
        enabled720p = enable;
    }

    public void setCustomizedNotificationData(CustomizedNotificationData data, InMeetingNotificationHandle handle) {
        notificationData = data;
        notificationHandle = handle;
    }
}
