/*
 * Holds a banner title page's TextView, found once by id R.id.title in the constructor so binding
 * need not search the view again.
 */
package com.velderen.runsen.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velderen.runsen.R;

/**
 * banner 标题页（banner_title）
 */
public class TitleHolder extends RecyclerView.ViewHolder {
    public TextView title;

    public TitleHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
    }
}
