/*
 * Posted by Splash.onCreate; it loads the zoom_out animation through the splash's application
 * context and sets its duration to zero in demo mode or to splash_title_anim_duration. It then
 * attaches a SplashTitleAnimationListener and starts the animation on the title view.
 */
package com.telrilix.easyenglish;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.telrilix.utils.Constants;
import com.telrilix.utils.Typewriter;

class SplashTitleRunnable
        implements Runnable {
    final Splash splash;
    final TextView titleView;
    final Typewriter tagLineView;

    SplashTitleRunnable(Splash splash, TextView titleView, Typewriter tagLineView) {
        this.splash = splash;
        this.titleView = titleView;
        this.tagLineView = tagLineView;
    }

    @Override
    public void run() {
        Animation anim = AnimationUtils.loadAnimation(splash.getApplicationContext(), R.anim.zoom_out);
        anim.setAnimationListener(new SplashTitleAnimationListener(this));
        anim.setDuration(Constants.isDemoMode ? 0 : splash.getResources().getInteger(R.integer.splash_title_anim_duration));
        titleView.startAnimation(anim);
    }
}
