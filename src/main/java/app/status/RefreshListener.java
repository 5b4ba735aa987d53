/*
 * On swipe-to-refresh, reloads the video list through VideoListActivity.loadVideosFor when a
 * network is available, or shows a connection toast otherwise. In either case a RefreshStopper
 * posted 2000 ms later turns the spinner off, whether or not loading has finished.
 */
package app.status;

import android.widget.Toast;

import app.push.NetworkUtils;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.torrinia.statusvideo.VideoListActivity;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoListActivity activity;

    public RefreshListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            VideoListActivity.loadVideosFor(activity);
        } else {
            Toast.makeText(activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        activity.swipeRefreshLayout.postDelayed(new RefreshStopper(this), 2000);
    }

}
