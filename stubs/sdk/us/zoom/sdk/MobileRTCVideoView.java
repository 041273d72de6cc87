// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows each video unit as a plain child view, placed by its render info.
 */
public class MobileRTCVideoView extends FrameLayout {

    private final MobileRTCVideoViewManager videoViewManager = new MobileRTCVideoViewManager(this);

    public MobileRTCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MobileRTCVideoViewManager getVideoViewManager() {
        return videoViewManager;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        for (int i = 0; i < getChildCount(); i++) {
            View unit = getChildAt(i);
            MobileRTCVideoUnitRenderInfo info = (MobileRTCVideoUnitRenderInfo) unit.getTag();
            unit.layout(width * info.xPercent / 100, height * info.yPercent / 100,
                    width * (info.xPercent + info.widthPercent) / 100, height * (info.yPercent + info.heightPercent) / 100);
        }
    }
}
