// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import android.content.Context;
import android.content.Intent;

public interface InMeetingNotificationHandle {
    boolean handleReturnToConfNotify(Context context, Intent intent);
}
