/* Stand-in for RichText (not served): only the members this app calls. */
package com.zzhoujay.richtext;

/** One image of the text: its source as written in the img tag. */
public class ImageHolder {

    private final String source;

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
