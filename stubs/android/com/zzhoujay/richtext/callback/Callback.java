/* Stand-in for RichText (not served): only the members this app calls. */
package com.zzhoujay.richtext.callback;

/** Told once the text is set and every image of it has loaded or failed. */
public interface Callback {
    void done(boolean imageLoadDone);
}
