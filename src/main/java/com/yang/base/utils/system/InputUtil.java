/*
 * Shows or hides the soft keyboard for a view through the InputMethodManager from that view's
 * context; a null view makes both calls do nothing.
 */
package com.yang.base.utils.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputUtil {
    private InputUtil() {
    }

    /**
     * Hide the soft keyboard
     *
     * @param view
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = getImm(view);
        // Hiding is skipped when the input method is not active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);//控制输入法不显示
        }
    }

    /**
     * Show soft keyboard
     * @param view
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = getImm(view);
        if (imm != null) {
            // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);//强制显示
        }
    }

    private static InputMethodManager getImm(View view) {
        if (view != null) {
            Context context = view.getContext();
            return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return null;
    }
}
