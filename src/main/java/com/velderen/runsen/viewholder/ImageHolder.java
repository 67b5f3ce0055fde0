/*
 * Holds a banner image page's ImageView, found once by id R.id.image in the constructor so binding
 * need not search the view again.
 */
package com.velderen.runsen.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.R;

/**
 * banner 图片页（banner_image）
 */
public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
    }
}
