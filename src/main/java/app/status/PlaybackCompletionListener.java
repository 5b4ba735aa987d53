/*
 * When playback reaches the end, hides the pause button and shows the play button in
 * VideoViewActivity.
 */
package app.status;

import android.media.MediaPlayer;
import android.view.View;

import com.torrinia.statusvideo.VideoViewActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoViewActivity activity;

    public PlaybackCompletionListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        VideoViewActivity.getPauseButton(activity).setVisibility(View.GONE);
        VideoViewActivity.getPlayButton(activity).setVisibility(View.VISIBLE);
    }
}
