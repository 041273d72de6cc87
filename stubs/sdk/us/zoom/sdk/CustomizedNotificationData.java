// Stand-in for the Zoom meeting SDK (us.zoom.sdk), which no registry here serves: only what the app calls.
package us.zoom.sdk;

public class CustomizedNotificationData {
    private int contentTitleId;
    private int contentTextId;
    private int largeIconId;
    private int smallIconId;
    private int smallIconForLorLaterId;

    public void setContentTitleId(int contentTitleId) {
        this.contentTitleId = contentTitleId;
    }

    public void setContentTextId(int contentTextId) {
        this.contentTextId = contentTextId;
    }

    public void setLargeIconId(int largeIconId) {
        this.largeIconId = largeIconId;
    }

    public void setSmallIconId(int smallIconId) {
        this.smallIconId = smallIconId;
    }

    public void setSmallIconForLorLaterId(int smallIconForLorLaterId) {
        this.smallIconForLorLaterId = smallIconForLorLaterId;
    }
}
