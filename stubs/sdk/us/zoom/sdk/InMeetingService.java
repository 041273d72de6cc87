// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A meeting holds its host, who sends video, and the one who joined, who does not.
 */
public class InMeetingService {

    private static final long HOST_USER_ID = 16778240L;
    private static final long MY_USER_ID = 16779264L;

    private final MeetingService meetingService;
    private final InMeetingVideoController videoController = new InMeetingVideoController();
    private final InMeetingAudioController audioController = new InMeetingAudioController();
    private final List<InMeetingServiceListener> listeners = new ArrayList<>();

    InMeetingService(MeetingService meetingService) {
        this.meetingService = meetingService;
    }

    public InMeetingVideoController getInMeetingVideoController() {
        return videoController;
    }

    public InMeetingAudioController getInMeetingAudioController() {
        return audioController;
    }

    public void addListener(InMeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /**
     * Gives two fixed IDs while the status is INMEETING and an empty list otherwise; the Zoom SDK
     * reports the meeting's real participants.
     */
    public List<Long> getInMeetingUserList() {
        if (meetingService.getMeetingStatus() != MeetingStatus.MEETING_STATUS_INMEETING) {
            return new ArrayList<>();
        }
        return Arrays.asList(HOST_USER_ID, MY_USER_ID);
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return new InMeetingUserInfo(isHostUser(userId));
    }

    public boolean isHostUser(long userId) {
        return userId == HOST_USER_ID;
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
        meetingService.leaveCurrentMeeting(endMeeting);
    }
}
