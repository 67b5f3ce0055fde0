/*
 * Supplies drawables for images in Html.fromHtml. getDrawable returns, without blocking, a
 * LevelListDrawable whose level 0 shows the app icon at screen width, and starts an AsyncTask to
 * download the image URL off the main thread. When the bitmap arrives it becomes level 1, the
 * bounds are resized to screen width with the same aspect ratio, and the TextView's text is set
 * again so the layout takes the new size. The TextView passed in must be the one showing the HTML.
 */
package com.velderen.runsen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velderen.runsen.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {

    private TextView textView;
    private Context mContext;

    public HtmlImageGetter(Context context, TextView textView) {
        this.mContext = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable d = new LevelListDrawable();
        Drawable empty = mContext.getResources().getDrawable(R.mipmap.app_icon);
        d.addLevel(0, 0, empty);
        // Screen width by icon height lets the placeholder take up space before the real image
        // size is known.
        d.setBounds(0, 0, ScreenUtils.getScreenWidth(), empty.getIntrinsicHeight());
        new LoadImage().execute(source, d);
        return d;
    }

    class LoadImage extends AsyncTask<Object, Void, Bitmap> {

        private LevelListDrawable mDrawable;

        @Override
        protected Bitmap doInBackground(Object... params) {
            String source = (String) params[0];
            // Set on the background thread and read in onPostExecute on the main thread; AsyncTask
            // runs these in that order.
            mDrawable = (LevelListDrawable) params[1];
            try (InputStream is = new URL(source).openStream()) {
                return BitmapFactory.decodeStream(is);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Any failure to open or read the URL returns null. BitmapFactory also returns null
            // for data it cannot decode. In both cases the placeholder stays at level 0.
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap != null) {
                BitmapDrawable d1 = new BitmapDrawable(bitmap);
                mDrawable.addLevel(1, 1, d1);
                mDrawable = getDrawableAdapter(mDrawable, bitmap.getWidth(), bitmap.getHeight());
                mDrawable.setLevel(1);
                textView.invalidate();
                // re-set the text so the TextView picks up the new drawable bounds
                CharSequence t = textView.getText();
                textView.setText(t);
            }
        }

        public LevelListDrawable getDrawableAdapter(LevelListDrawable drawable, int oWidth, int oHeight) {
            int screenW = ScreenUtils.getScreenWidth();
            // Example: a 400x300 bitmap on a 1080-pixel-wide screen gets 1080 * 300 / 400 = 810 px
            // of height. Multiplying before dividing keeps integer precision.
            int height = screenW * oHeight / oWidth;
            drawable.setBounds(0, 0, screenW, height);
            return drawable;
        }
    }
}
