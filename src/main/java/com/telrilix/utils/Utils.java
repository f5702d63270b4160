/*
 * Shows a short or long snackbar message on the activity's content view in one call.
 */
package com.telrilix.utils;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;

public class Utils {

    /**
     * Shows the text in a snackbar on the activity's content view, short when isShort is true,
     * else long.
     */
    public static void showSnackBar(Activity activity, boolean isShort, String text) {
        Snackbar.make(activity.findViewById(android.R.id.content), text,
                isShort ? Snackbar.LENGTH_SHORT : Snackbar.LENGTH_LONG).show();
    }
}
