/*
 * Replaces whatever fragment holds the frame. The commit is applied later on the main thread, so
 * the new fragment can only be found once the looper has run.
 */
package com.telrilix.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class ScreenUtils {

    /**
     * Puts the fragment into the frame with the given id.
     */
    public static void addFragmentToFrame(AppCompatActivity activity, Fragment fragment, int frameId) {
        activity.getSupportFragmentManager().beginTransaction().replace(frameId, fragment).commit();
    }
}
