/*
 * Shows the launch screen: the title zooms in, the tag line is typed out, and HomePage opens after
 * a fixed 2000 ms. onCreate posts a SplashTitleRunnable, whose listener reads time and appTagLine
 * from this activity, and schedules moveToHomePage on the same handler that onDestroy clears.
 */
package com.telrilix.easyenglish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.telrilix.objects.HomeObject;
import com.telrilix.utils.Common;

import java.util.ArrayList;
import java.util.Locale;

public class Splash extends Activity {

    private Handler handler;
    private Handler animationCompleteCallBack;
    long time;
    String appTagLine;
    private Intent homeIntent;
    private ArrayList<HomeObject> parentFolders;
    private int tagLineLength;

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);
        handler = new Handler();
        homeIntent = new Intent(this, HomePage.class);


        appTagLine = getString(R.string.app_tag_line).toUpperCase(Locale.ENGLISH);
        tagLineLength = appTagLine.length();
        // Per-character typing delay, in whole milliseconds, that spreads the tag line over about
        // 2000 ms; a 25-character line gives 80 ms.
        time = 2000 / tagLineLength;

        Common.changeStatusBarColorForSplash(this, android.R.color.white);
        findViewById(android.R.id.content).setBackgroundResource(R.drawable.splash);
        handler.post(new SplashTitleRunnable(this, findViewById(R.id.splash_title),
                findViewById(R.id.splash_tag_line)));
        int waitTime = 2000;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                moveToHomePage();
            }
        }, waitTime);
    }

    /**
     * Starts HomePage with no transition animation and finishes the splash, so Back from home does
     * not return here.
     */
    void moveToHomePage() {
        startActivity(homeIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops the pending move to the home screen when the splash closes before it runs.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
