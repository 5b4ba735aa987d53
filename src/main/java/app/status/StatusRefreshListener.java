package app.status;

import android.widget.Toast;

import app.push.NetworkUtils;

import com.androidhuman.circlerefreshlayout.SwipeRefreshLayout;
import com.torrinia.statusvideo.StatusListActivity;

public class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusListActivity activity;

    public StatusRefreshListener(StatusListActivity statusListActivity) {
        this.activity = statusListActivity;
    }

    @Override
    public void onRefresh() {
        // With no network only a toast shows, but the spinner still runs the full delay.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            StatusListActivity.loadStatusesFor(this.activity);
        } else {
            Toast.makeText(this.activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
        // The spinner stops after 2000 ms, whether or not loading has finished.
        this.activity.swipeRefreshLayout.postDelayed(new RefreshDoneTask(this), 2000);
    }
}
