/*
 * Starts the zoom_out animation on the title view. Its duration is zero in demo mode and otherwise
 * the splash_title_anim_duration resource. A SplashScreenTitleAnimationListener is attached to
 * show the views and start the typed tag line. Unlike SplashTitleRunnable, it takes the Activity
 * as a separate argument, since SplashScreen is not one.
 */
package com.telrilix.easyenglish;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telrilix.utils.Constants;
import com.telrilix.utils.Typewriter;

class SplashScreenTitleRunnable
        implements Runnable {
    final SplashScreen splashScreen;
    final Activity activity;
    final TextView titleView;
    final Typewriter tagLineView;

    SplashScreenTitleRunnable(SplashScreen splashScreen, Activity activity, TextView titleView, Typewriter tagLineView) {
        this.splashScreen = splashScreen;
        this.activity = activity;
        this.titleView = titleView;
        this.tagLineView = tagLineView;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.zoom_out);
        anim.setAnimationListener(new SplashScreenTitleAnimationListener(this));
        anim.setDuration(Constants.isDemoMode ? 0 : activity.getResources().getInteger(R.integer.splash_title_anim_duration));
        titleView.startAnimation(anim);
    }
}
