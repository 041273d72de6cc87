// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins any meeting whose number is all digits: CONNECTING, then INMEETING, posted on the main
 * looper. Another number fails with error code 1.
 */
public class MeetingService {

    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MeetingStatus meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return meetingStatus;
    }

    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        if (params.meetingNo == null || !params.meetingNo.matches("\\d+")) {
            report(MeetingStatus.MEETING_STATUS_FAILED, 1);
        } else {
            report(MeetingStatus.MEETING_STATUS_CONNECTING, 0);
            report(MeetingStatus.MEETING_STATUS_INMEETING, 0);
        }
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    public void leaveCurrentMeeting(boolean endMeeting) {
        meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;
    }

    private void report(final MeetingStatus status, final int errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                meetingStatus = status;
                for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                    listener.onMeetingStatusChanged(status, errorCode, 0);
                }
            }
        });
    }
}
