/*
 * Copies the VideoView's total and current times into the two duration labels and sets the seek
 * bar from their ratio. It then reposts itself on the activity's handler 100 ms later, so once
 * posted it keeps repeating until removed from that handler.
 */
package app.status;

import android.annotation.SuppressLint;

import com.torrinia.statusvideo.VideoViewActivity;

public class ProgressUpdater implements Runnable {
    public final VideoViewActivity activity;

    public ProgressUpdater(VideoViewActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        long totalDuration = VideoViewActivity.getVideoView(activity).getDuration();
        long currentDuration = VideoViewActivity.getVideoView(activity).getCurrentPosition();
        VideoViewActivity.getTotalDurationText(activity).setText("" + VideoViewActivity.getSeekHelper(activity).formatTime(totalDuration));
        VideoViewActivity.getCurrentDurationText(activity).setText("" + VideoViewActivity.getSeekHelper(activity).formatTime(currentDuration));
        // Works in whole seconds; e.g. 45,900 ms of 120,000 ms becomes 45 / 120 * 100 = 37.5,
        // giving progress 37.
        int progress = VideoViewActivity.getSeekHelper(activity).calcPercent(currentDuration, totalDuration);
        VideoViewActivity.getPositionSeekBar(activity).setProgress(progress);
        VideoViewActivity.getHandler(activity).postDelayed(this, 100);
    }
}
