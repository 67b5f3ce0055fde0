/* Stand-in for GSYVideoPlayer (not served): only the members this app calls. */
package com.shuyu.gsyvideoplayer.listener;

/** While a video plays: played and buffered percent, position and duration in milliseconds. */
public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
