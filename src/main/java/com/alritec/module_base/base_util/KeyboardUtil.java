package com.alritec.module_base.base_util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard show/hide.
 */
public class KeyboardUtil {

    /**
     * Focuses view and opens the keyboard for it. Done a moment later, so it also works right
     * after a dialog is shown, before its window has focus.
     */
    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                InputMethodManager imm = imm(view.getContext());
                if (imm != null) {
                    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    /**
     * Closes the keyboard opened for view; activity may be null.
     */
    public static void hideKeyboard(View view, Activity activity) {
        if (view != null) {
            InputMethodManager imm = imm(view.getContext());
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            view.clearFocus();
        }
        if (activity != null) {
            hide(activity);
        }
    }

    /**
     * Closes the keyboard of whatever view has focus in the activity.
     */
    public static void hide(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = imm(activity);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
