/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** One video plays at a time; these act on the player that plays and on the full-screen one. */
public class GSYVideoManager {

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer.releaseAll();
    }

    /** Closes the window full screen, the small player going on from where it stopped. */
    public static boolean backFromWindowFull(Context context) {
        return StandardGSYVideoPlayer.backFromFull();
    }
}
