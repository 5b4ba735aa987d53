/*
 * A runnable that, when run, restarts the splash screen's host-URL fetch if a network is available
 * and otherwise shows a toast; it does not repost itself, so a further retry needs another post.
 */
package app.status;

import android.widget.Toast;

import app.push.NetworkUtils;

import com.torrinia.statusvideo.SplashActivity;

public class ConnectionRetryTask implements Runnable {
    public final SplashActivity activity;

    public ConnectionRetryTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            SplashActivity.fetchHostUrlFor(this.activity);
        } else {
            Toast.makeText(this.activity, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }
}
