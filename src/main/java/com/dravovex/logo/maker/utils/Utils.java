/*
 * Static helpers for UI chores, never instantiated.
 */
package com.dravovex.logo.maker.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Utils
{
    private Utils()
    {
    }

    /**
     * Hides the soft keyboard, taking the window of the focused view, or the activity's own
     * window when nothing in it has the focus.
     */
    public static void hideSoftKeyboard(Activity activity)
    {
        View view = activity.getCurrentFocus();
        if (view == null)
        {
            // The decor view's window token still identifies the activity window, which is all
            // hideSoftInputFromWindow needs.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even when the user opened it explicitly, unlike
        // HIDE_IMPLICIT_ONLY.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
