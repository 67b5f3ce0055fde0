/*
 * Holds a banner video page's GSY video player, found once by id R.id.player in the constructor so
 * binding need not search the view again.
 */
package com.velderen.runsen.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.velderen.runsen.R;

/**
 * banner 视频页（banner_video）
 */
public class VideoHolder extends RecyclerView.ViewHolder {
    public StandardGSYVideoPlayer player;

    public VideoHolder(View view) {
        super(view);
        player = view.findViewById(R.id.player);
    }
}
