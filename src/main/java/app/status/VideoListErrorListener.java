/*
 * Volley error listener for the video list request that does nothing on error, so a failed load
 * leaves the current list and screen as they were.
 */
package app.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torrinia.statusvideo.VideoListActivity;

public class VideoListErrorListener implements Response.ErrorListener {
    public VideoListErrorListener (VideoListActivity activity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
