/* Stand-in for RichText (not served): only the members this app calls. */
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * HTML into a TextView through the platform's Html.fromHtml. Each image first shows the
 * placeholder, then is loaded with Glide and put in its place; the done callback runs once
 * every image has loaded or failed (at once when there is none).
 */
public class RichText {

    private static final List<RichText> LOADING = new ArrayList<>();
    private static Context appContext;

    private final RichTextConfig config;
    private final TextView textView;
    private final List<CustomTarget<Bitmap>> targets = new ArrayList<>();
    private int pending;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textView = textView;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Keeps the application context that image loads run under. */
    public static void initCacheDir(Context context) {
        // Sets up no cache directory in this stub, unlike RichText, whose initCacheDir gives its
        // image cache a directory under the app's cache folder.
        appContext = context.getApplicationContext();
    }

    /** Stops the image loads of texts whose view has left the screen. */
    public static void recycle() {
        for (RichText richText : new ArrayList<>(LOADING)) {
            if (!richText.textView.isAttachedToWindow()) {
                for (CustomTarget<Bitmap> target : richText.targets) {
                    Glide.with(richText.context()).clear(target);
                }
                LOADING.remove(richText);
            }
        }
    }

    private Context context() {
        return appContext != null ? appContext : textView.getContext().getApplicationContext();
    }

    void show() {
        List<String> sources = new ArrayList<>();
        List<LevelListDrawable> drawables = new ArrayList<>();
        textView.setText(Html.fromHtml(config.source, source -> {
            LevelListDrawable drawable = new LevelListDrawable();
            Drawable holder = config.placeHolder == null ? null
                    : config.placeHolder.getDrawable(new ImageHolder(source), config, textView);
            if (holder != null) {
                drawable.addLevel(0, 0, holder);
                drawable.setBounds(holder.getBounds());
            }
            sources.add(source);
            drawables.add(drawable);
            return drawable;
        }, null));
        pending = sources.size();
        if (pending == 0) {
            finishOne();
            return;
        }
        LOADING.add(this);
        for (int i = 0; i < sources.size(); i++) {
            LevelListDrawable drawable = drawables.get(i);
            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    showImage(drawable, bitmap);
                    finishOne();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    finishOne();
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            };
            targets.add(target);
            Glide.with(context()).asBitmap().load(sources.get(i)).into(target);
        }
    }

    private void showImage(LevelListDrawable drawable, Bitmap bitmap) {
        int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (available <= 0) {
            available = textView.getResources().getDisplayMetrics().widthPixels;
        }
        int width = config.width == Integer.MAX_VALUE ? available
                : config.width > 0 ? config.width : bitmap.getWidth();
        if (config.autoFix && width > available) {
            width = available;
        }
        int height = config.height > 0 ? config.height
                : (int) ((long) bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(textView.getResources(), bitmap);
        image.setCornerRadius(config.borderRadius);
        drawable.addLevel(1, 1, image);
        drawable.setLevel(1);
        drawable.setBounds(0, 0, width, height);
        // Setting the text again lays the spans out with the image's size.
        textView.setText(textView.getText());
    }

    private void finishOne() {
        if (--pending <= 0) {
            LOADING.remove(this);
            if (config.callback != null) {
                config.callback.done(true);
            }
        }
    }
}
