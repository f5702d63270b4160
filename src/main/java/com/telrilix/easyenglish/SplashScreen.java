/*
 * Prepares splash state for an activity without being an activity itself. getSplashScreenView
 * creates a handler, uppercases the tag line and derives the per-character delay from 1000 ms (a
 * 20-character line gives 50 ms). It then tints the status bar, sets the splash background and
 * returns null. SplashScreenTitleRunnable's listener reads time and appTagLine from here.
 */
package com.telrilix.easyenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.telrilix.objects.HomeObject;
import com.telrilix.utils.Common;

import java.util.ArrayList;
import java.util.Locale;

public class SplashScreen {

    private Handler handler;
    private Handler animationCompleteCallBack;
    long time;
    String appTagLine;
    private Intent homeIntent;
    private ArrayList<HomeObject> parentFolders;
    private int tagLineLength;

    public SplashScreen() {
    }

    public View getSplashScreenView(Activity activity) {
        handler = new Handler();
        appTagLine = activity.getString(R.string.app_tag_line).toUpperCase(Locale.ENGLISH);
        tagLineLength = appTagLine.length();
        time = 1000 / tagLineLength;

        Common.changeStatusBarColorForSplash(activity, android.R.color.white);
        activity.findViewById(android.R.id.content).setBackgroundResource(R.drawable.splash);
        return null;
    }

}
