// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

/**
 * Keeps whether this user's audio is connected.
 */
public class InMeetingAudioController {

    private boolean audioConnected;
    private boolean muteOnEntry;

    public enum MobileRTCMicrophoneError {
        MICROPHONE_ERROR_NONE
    }

    public void setMuteOnEntry(boolean muteOnEntry) {
        this.muteOnEntry = muteOnEntry;
    }

    public boolean isAudioConnected() {
        return audioConnected;
    }

    public void connectAudioWithVoIP() {
        audioConnected = true;
    }

    public void disconnectAudio() {
        audioConnected = false;
    }
}
