package app.status;

import com.torrinia.statusvideo.VideoListActivity;

/**
 * Request errors are ignored: nothing is shown and nothing is retried.
 */
public class VideoListErrorListener implements c.a.b.r.a_2 {
    public VideoListErrorListener (VideoListActivity activity) {

    }

    @Override
    public void a(c.a.b.v error) {
    }
}
