/*
 * Immutable holder of the play-video screen's views, all supplied by the caller. It does no lookup
 * itself, so any view passed as null stays null here.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Views of activity_play_video, found by PlayVideoActivity.onCreate.
 */
public final class ActivityPlayVideoBinding {
    public final LinearLayoutCompat rootView;
    public final ImageView back;
    public final ImageView fb;
    public final LinearLayout header;
    public final ImageView insta;
    public final ImageView more;
    public final ImageView twitter;
    public final VideoView videoView;
    public final ImageView wa;

    /**
     * After rootView, the arguments follow the fields' alphabetical order. Swapping two ImageView
     * arguments still compiles, but binds the wrong icon to the wrong field.
     */
    public ActivityPlayVideoBinding(LinearLayoutCompat rootView, ImageView back, ImageView fb, LinearLayout header, ImageView insta, ImageView more, ImageView twitter, VideoView videoView, ImageView wa) {
        this.rootView = rootView;
        this.back = back;
        this.fb = fb;
        this.header = header;
        this.insta = insta;
        this.more = more;
        this.twitter = twitter;
        this.videoView = videoView;
        this.wa = wa;
    }
}
