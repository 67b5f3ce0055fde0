/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

/**
 * A video view with its cover (the thumb view) until it plays, a start/pause button in the
 * middle, a back button at the top left and a full-screen button at the bottom right. A tap
 * starts or pauses it; starting one stops the one that played before. While it plays the
 * progress listener hears every 300 ms. The video is streamed by the platform player (no cache
 * file); the title is not shown.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static StandardGSYVideoPlayer current;
    private static StandardGSYVideoPlayer full;

    private final VideoView videoView;
    private final FrameLayout thumbLayout;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView backButton;
    private String url;
    private GSYVideoProgressListener progressListener;
    private boolean opened;
    private boolean playing;
    private boolean pausedByOwner;
    private int position;
    /** For the full-screen copy: the player it came from, and what it changed on the window. */
    private StandardGSYVideoPlayer source;
    private boolean hidStatusBar;
    private boolean hidActionBar;
    private int orientation;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            int duration = videoView.getDuration();
            int now = videoView.getCurrentPosition();
            if (progressListener != null && duration > 0) {
                progressListener.onProgress((int) (100L * now / duration), videoView.getBufferPercentage(), now, duration);
            }
            postDelayed(this, 300);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbLayout = new FrameLayout(context);
        addView(thumbLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        startButton = addButton(android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreenButton = addButton(android.R.drawable.ic_menu_zoom, Gravity.BOTTOM | Gravity.END);
        backButton = addButton(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        OnClickListener toggle = v -> {
            if (playing) {
                pauseVideo();
            } else {
                play();
            }
        };
        startButton.setOnClickListener(toggle);
        thumbLayout.setOnClickListener(toggle);
        videoView.setOnClickListener(toggle);
        fullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
        backButton.setOnClickListener(v -> backFromFull());
        videoView.setOnCompletionListener(mp -> {
            tick.run();
            onVideoReset();
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            onVideoReset();
            return true;
        });
    }

    private ImageView addButton(int image, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(image);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setUp(String url, boolean cacheWithPlay, String title) {
        if (url != null && !url.equals(this.url)) {
            onVideoReset();
        }
        this.url = url;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setThumbImageView(View view) {
        thumbLayout.removeAllViews();
        thumbLayout.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    private void play() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            current.onVideoReset();
        }
        current = this;
        if (!opened) {
            videoView.setVideoURI(Uri.parse(url));
            opened = true;
        }
        if (position > 0) {
            videoView.seekTo(position);
        }
        videoView.start();
        playing = true;
        pausedByOwner = false;
        thumbLayout.setVisibility(GONE);
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(tick);
        post(tick);
    }

    private void pauseVideo() {
        position = videoView.getCurrentPosition();
        videoView.pause();
        playing = false;
        removeCallbacks(tick);
        startButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Pauses a playing video; onVideoResume plays it on. */
    public void onVideoPause() {
        if (playing) {
            pauseVideo();
            pausedByOwner = true;
        }
    }

    public void onVideoResume() {
        if (pausedByOwner) {
            play();
        }
    }

    /** Stops the video and shows the cover again; it starts from the beginning next time. */
    public void onVideoReset() {
        if (opened) {
            videoView.stopPlayback();
        }
        opened = false;
        playing = false;
        pausedByOwner = false;
        position = 0;
        removeCallbacks(tick);
        thumbLayout.setVisibility(VISIBLE);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        if (current == this) {
            current = null;
        }
    }

    /**
     * Plays the video on over the whole Activity in a copy of this player, which the back and
     * full-screen buttons (or GSYVideoManager.backFromWindowFull) close; the flags hide the
     * action bar and the status bar meanwhile.
     */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (full != null || url == null) {
            return;
        }
        Activity activity = (Activity) context;
        StandardGSYVideoPlayer copy = new StandardGSYVideoPlayer(activity);
        copy.setBackgroundColor(Color.BLACK);
        copy.setUp(url, true, null);
        copy.progressListener = progressListener;
        copy.fullscreenButton.setOnClickListener(v -> backFromFull());
        copy.source = this;
        copy.orientation = activity.getRequestedOrientation();
        copy.position = playing ? videoView.getCurrentPosition() : position;
        onVideoPause();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(copy,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            copy.hidStatusBar = true;
        }
        if (actionBar && activity.getActionBar() != null) {
            activity.getActionBar().hide();
            copy.hidActionBar = true;
        }
        full = copy;
        copy.play();
    }

    /** Whether this player's window full-screen copy is open. */
    public boolean isWindowFullscreen() {
        return full != null && full.source == this;
    }

    /** For GSYVideoManager: stops the video that plays and closes the full screen. */
    public static void releaseAll() {
        if (current != null) {
            current.onVideoReset();
        }
        backFromFull();
    }

    /** For GSYVideoManager.backFromWindowFull. */
    public static boolean backFromFull() {
        StandardGSYVideoPlayer copy = full;
        if (copy == null) {
            return false;
        }
        full = null;
        int at = copy.playing ? copy.videoView.getCurrentPosition() : copy.position;
        boolean wasPlaying = copy.playing;
        copy.onVideoReset();
        Activity activity = (Activity) copy.getContext();
        ((ViewGroup) copy.getParent()).removeView(copy);
        if (copy.hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (copy.hidActionBar) {
            activity.getActionBar().show();
        }
        activity.setRequestedOrientation(copy.orientation);
        copy.source.position = at;
        if (wasPlaying) {
            copy.source.play();
        }
        return true;
    }
}
