/* Stand-in for the lljjcoder city picker (not served): only the members this app calls. */
package com.lljjcoder.style.citylist.Toast;

import android.content.Context;

public class ToastUtils {

    public static void showLongToast(Context context, String text) {
        android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_LONG).show();
    }
}
