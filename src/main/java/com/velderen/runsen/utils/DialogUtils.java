/*
 * Shows a new PayFailDialog on each call, and any click on it only dismisses it.
 */
package com.velderen.runsen.utils;

import android.content.Context;

import com.velderen.runsen.widget.dialog.PayFailDialog;

public class DialogUtils {
    public static void showFailDialog(Context context) {
        PayFailDialog payFailDialog = new PayFailDialog(context);
        payFailDialog.setOnDialogClickListener(payFailDialog::dismiss);
        payFailDialog.show();
    }
}
