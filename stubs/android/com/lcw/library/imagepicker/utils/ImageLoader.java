/* Stand-in for the lcw ImagePicker (not served): only the members this app calls. */
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

/** How the picker shows images; clearMemoryCache is called when the picker closes. */
public interface ImageLoader extends Serializable {

    void loadImage(ImageView imageView, String imagePath);

    void loadPreImage(ImageView imageView, String imagePath);

    void clearMemoryCache();
}
