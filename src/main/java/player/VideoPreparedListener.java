/*
 * Registered as a MediaPlayer prepare listener, it makes each prepared player restart its media
 * whenever playback ends.
 */
package player;

import android.media.MediaPlayer;

/**
 * Once the video is prepared it is set to loop.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
    }
}
