// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

public class InMeetingUserInfo {

    private final VideoStatus videoStatus;

    InMeetingUserInfo(boolean sending) {
        videoStatus = new VideoStatus(sending);
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public static class VideoStatus {
        private final boolean sending;

        VideoStatus(boolean sending) {
            this.sending = sending;
        }

        public boolean isSending() {
            return sending;
        }
    }
}
