/* Stand-in for RichText (not served): only the members this app calls. */
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.DrawableGetter;

/**
 * How one text is shown. Image width: Integer.MAX_VALUE fills the view, a positive value is
 * pixels, otherwise the image's own; height: a positive value is pixels, otherwise it keeps the
 * image's ratio. autoFix keeps an image no wider than the view. borderRadius rounds the images'
 * corners; borderSize is kept, no border colour being given, no border line is drawn.
 */
public class RichTextConfig {

    final String source;
    final boolean autoFix;
    final float borderSize;
    final float borderRadius;
    final int width;
    final int height;
    final DrawableGetter placeHolder;
    final Callback callback;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        autoFix = build.autoFix;
        borderSize = build.borderSize;
        borderRadius = build.borderRadius;
        width = build.width;
        height = build.height;
        placeHolder = build.placeHolder;
        callback = build.callback;
    }

    public static class RichTextConfigBuild {

        private final String source;
        private boolean autoFix;
        private float borderSize;
        private float borderRadius;
        private int width = Integer.MAX_VALUE;
        private int height = Integer.MIN_VALUE;
        private DrawableGetter placeHolder;
        private Callback callback;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            this.autoFix = autoFix;
            return this;
        }

        public RichTextConfigBuild borderSize(float borderSize) {
            this.borderSize = borderSize;
            return this;
        }

        public RichTextConfigBuild borderRadius(float borderRadius) {
            this.borderRadius = borderRadius;
            return this;
        }

        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild placeHolder(DrawableGetter placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        public RichTextConfigBuild done(Callback callback) {
            this.callback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.show();
            return richText;
        }
    }
}
