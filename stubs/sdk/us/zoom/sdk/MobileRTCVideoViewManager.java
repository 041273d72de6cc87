// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A unit is a view labelled with its user's id; a unit of no size shows nothing.
 */
public class MobileRTCVideoViewManager {

    private final MobileRTCVideoView videoView;

    MobileRTCVideoViewManager(MobileRTCVideoView videoView) {
        this.videoView = videoView;
    }

    public boolean addAttendeeVideoUnit(long userId, MobileRTCVideoUnitRenderInfo renderInfo) {
        if (renderInfo.widthPercent == 0 || renderInfo.heightPercent == 0) {
            return false;
        }
        TextView unit = new TextView(videoView.getContext());
        unit.setText(String.valueOf(userId));
        unit.setTextColor(Color.WHITE);
        unit.setBackgroundColor(Color.DKGRAY);
        unit.setGravity(Gravity.CENTER);
        unit.setTag(renderInfo);
        videoView.addView(unit);
        return true;
    }

    public void removeAllAttendeeVideoUnit() {
        videoView.removeAllViews();
    }
}
