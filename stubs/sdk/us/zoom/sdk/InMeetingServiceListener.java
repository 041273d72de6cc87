// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    void onMeetingNeedPasswordOrDisplayName(boolean needPassword, boolean needDisplayName, InMeetingEventHandler handler);

    void onWebinarNeedRegister();

    void onJoinWebinarNeedUserNameAndEmail(InMeetingEventHandler handler);

    void onMeetingNeedColseOtherMeeting(InMeetingEventHandler handler);

    void onFreeMeetingReminder(boolean isOriginalHost, boolean isFreeMeetingHost, boolean isFirstGift);

    void onMeetingFail(int errorCode, int internalErrorCode);

    void onMeetingLeaveComplete(long result);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);

    void onMeetingUserUpdated(long userId);

    void onMeetingHostChanged(long userId);

    void onMeetingCoHostChanged(long userId);

    void onActiveVideoUserChanged(long userId);

    void onActiveSpeakerVideoUserChanged(long userId);

    void onMeetingSecureKeyNotification(byte[] key);

    void onSpotlightVideoChanged(boolean on);

    void onChatMessageReceived(InMeetingChatMessage message);

    void onSilentModeChanged(boolean inSilentMode);

    void onSinkAttendeeChatPriviledgeChanged(int privilege);

    void onSinkAllowAttendeeChatNotification(int privilege);

    void onUserNameChanged(long userId, String name);

    void onUserAudioStatusChanged(long userId);

    void onUserVideoStatusChanged(long userId);

    void onUserAudioTypeChanged(long userId);

    void onMicrophoneStatusError(InMeetingAudioController.MobileRTCMicrophoneError error);

    void onUserNetworkQualityChanged(long userId);

    void onHostAskUnMute(long userId);

    void onHostAskStartVideo(long userId);

    void onMyAudioSourceTypeChanged(int type);

    void onLowOrRaiseHandStatusChanged(long userId, boolean isRaiseHand);

    void onMeetingActiveVideo(long userId);
}
