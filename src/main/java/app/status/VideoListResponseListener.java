/*
 * Parses the video list response. It stores the video and thumbnail base URLs in static fields of
 * VideoListActivity and saves offset as activity.category. When status is "1", it turns the data
 * array into VideoItems. The first page creates and installs a VideoAdapter, and later pages are
 * appended to the existing adapter's list.
 */
package app.status;

import com.android.volley.Response;
import com.torrinia.statusvideo.VideoListActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoListResponseListener implements Response.Listener {
    public final VideoListActivity activity;

    public VideoListResponseListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The sequence is removed wherever it appears, not only at the start, before the text
        // reaches JSONObject.
        String k = ((String) response).toString().replace("\u00ef\u00bb\u00bf", "");
        try {
            JSONObject obj = new JSONObject(k.toString());
            // A missing key here throws JSONException, caught at the end, which stops everything
            // after it; any values stored before that key stay updated.
            VideoListActivity.videoBaseUrl = obj.getString("video_url");
            VideoListActivity.thumbBaseUrl = obj.getString("thumb_url");
            activity.category = obj.getString("offset");
            String status = obj.getString("status");
            // Any other status leaves the list and adapter untouched.
            if (status.equals("1")) {
                try {
                    JSONArray jObj = obj.getJSONArray("data");
                    // A JSONException partway through keeps the items parsed so far, and the
                    // adapter is still updated below.
                    activity.videos = new ArrayList<VideoItem>();
                    for (int i = 0; i < jObj.length(); i++) {
                        JSONObject jsonObject = jObj.getJSONObject(i);
                        VideoItem videoItem = new VideoItem();
                        videoItem.videoUrl = jsonObject.getString("video");
                        videoItem.name = jsonObject.getString("name");
                        videoItem.thumbUrl = jsonObject.getString("thumb");
                        activity.videos.add(videoItem);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (activity.recyclerView.getAdapter() == null) {
                    activity.adapter = new VideoAdapter(activity, activity.videos, "latest");
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    // Later pages are appended, e.g. 20 shown plus a page of 10 gives 30 items.
                    VideoAdapter adapter = (VideoAdapter) activity.recyclerView.getAdapter();
                    adapter.videos.addAll(activity.videos);
                    // Card positions index the whole list, as openVideoAt reads them.
                    activity.videos = adapter.videos;
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
