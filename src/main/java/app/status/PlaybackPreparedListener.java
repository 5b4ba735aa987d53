/*
 * Once the media is prepared, hides the loading progress bar and sets the activity's
 * progress-paused flag to true. That flag makes ControlsVisibilityTask attach the share listener
 * instead of rescheduling updates.
 */
package app.status;

import android.media.MediaPlayer;
import android.view.View;

import com.torrinia.statusvideo.VideoViewActivity;

public class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoViewActivity activity;

    public PlaybackPreparedListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        VideoViewActivity.getProgressBar(activity).setVisibility(View.GONE);
        VideoViewActivity.setProgressPaused(activity, true);
    }
}
