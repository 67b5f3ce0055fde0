/*
 * Glide-based ImageLoader for the image picker. Thumbnails use center crop, RGB_565 decoding, a
 * placeholder and an error image. Previews skip the memory cache and set only an error image. Both
 * option sets are built once in the constructor and reused for every request.
 */
package com.velderen.runsen.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.velderen.runsen.R;
import com.velderen.runsen.app.MyApp;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    private RequestOptions mOptions = new RequestOptions();
    private RequestOptions mPreOptions = new RequestOptions();

    public GlideLoader() {
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, which halves thumbnail memory
        // but drops alpha.
        mOptions.centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.icon_image_default)
                .error(R.mipmap.error_img);

        // Skipping the memory cache keeps large preview bitmaps out of memory after they are
        // shown.
        mPreOptions.skipMemoryCache(true)
                .error(R.mipmap.error_img);
    }

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mOptions)
                .into(imageView);

    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(mPreOptions)
                .into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Clears Glide's memory cache through the application instance, so no view or activity
        // context is needed. Glide requires this call on the main thread.
        Glide.get(MyApp.getIns()).clearMemory();
    }
}
