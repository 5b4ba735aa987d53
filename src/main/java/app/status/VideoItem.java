/*
 * Plain data for one list entry, filled by VideoListResponseListener from the video, name and
 * thumb keys; videoUrl is also used as the local file name under Mahadev/Video.
 */
package app.status;

public class VideoItem {
    public String videoUrl;
    public String name;
    public String thumbUrl;
}
