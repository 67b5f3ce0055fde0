package com.velderen.runsen.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * banner 标题页（banner_title）
 */
public class TitleHolder extends RecyclerView.ViewHolder {

    public TitleHolder(View view) {
        super(view);
    }
}
