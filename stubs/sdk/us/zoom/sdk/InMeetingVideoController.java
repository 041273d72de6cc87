// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

/**
 * No user is spotlighted.
 */
public class InMeetingVideoController {
    public boolean isUserVideoSpotLighted(long userId) {
        return false;
    }
}
