package scaninfo;

/**
 * What one scan of the safe box's folders found: how many pictures and videos, and the path of
 * one of each.
 */
public class PickerScanInfo {
    private int picCount;
    private int videoCount;
    private String picPath;
    private String videoPath;

    public int getPicCount() {
        return picCount;
    }

    public void setPicCount(int picCount) {
        this.picCount = picCount;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
