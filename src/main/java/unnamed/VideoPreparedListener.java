package unnamed;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.View;

/**
 * Seeks to the saved position, forwards the prepared callback and shows the video.
 */
public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerLayout host;

    /**
     * @param host - The layout holding the video view
     */
    public VideoPreparedListener(VideoPlayerLayout host) {
        this.host = host;
    }

    /**
     * @param mp - The MediaPlayer received from MediaPlayer.OnPreparedListener's method
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Seeking with SEEK_CLOSEST needs API 26 (O); older versions seek without a mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mp.seekTo(host.seekPosition, MediaPlayer.SEEK_CLOSEST);
        } else {
            mp.seekTo((int) host.seekPosition);
        }
        // The prepared listener is optional.
        if (host.preparedListener != null) {
            host.preparedListener.onPrepared(mp);
        }
        // The view is shown only after the seek has been requested and the listener has run.
        host.videoView.setVisibility(View.VISIBLE);
    }
}
