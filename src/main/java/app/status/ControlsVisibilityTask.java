/*
 * Reschedules the activity's delayed update while the progress-paused flag is false. Once that
 * flag is true, as PlaybackPreparedListener sets it, it attaches the activity as the share
 * button's click listener instead.
 */
package app.status;

import com.torrinia.statusvideo.VideoViewActivity;

public class ControlsVisibilityTask implements Runnable {
    public final VideoViewActivity activity;

    public ControlsVisibilityTask(VideoViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (!VideoViewActivity.isProgressPaused(this.activity)) {
            VideoViewActivity.callScheduleDelayedUpdate(this.activity);
        } else {
            VideoViewActivity.getShareButton(activity).setOnClickListener(activity);
        }
    }

}
