/*
 * Returning true from onError tells MediaPlayer the error is handled, so it does not go on to call
 * the completion listener.
 */
package app.status;

import android.media.MediaPlayer;

import com.torrinia.statusvideo.VideoViewActivity;

public class PlaybackErrorListener implements MediaPlayer.OnErrorListener {

    public PlaybackErrorListener(VideoViewActivity activity) {

    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int extra) {
        return true;
    }
}
