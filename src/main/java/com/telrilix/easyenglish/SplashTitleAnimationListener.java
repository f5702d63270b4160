/*
 * Runs the Splash activity's title reveal: it shows the title as the animation starts, then at the
 * end shows the tag line and types appTagLine at splash.time per character. A zero delay, which
 * the integer division gives for tag lines over 2000 characters, falls back to 2000 ms; failures
 * in setCharacterDelay are swallowed.
 */
package com.telrilix.easyenglish;

import android.view.View;
import android.view.animation.Animation;

class SplashTitleAnimationListener
        implements Animation.AnimationListener {
    final SplashTitleRunnable runnable;

    SplashTitleAnimationListener(SplashTitleRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        runnable.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }


    @Override
    public void onAnimationEnd(Animation animation) {
        runnable.tagLineView.setVisibility(View.VISIBLE);
        try {
            runnable.tagLineView.setCharacterDelay((runnable.splash.time == 0) ? 2000 : runnable.splash.time);
        } catch (Exception ignored) {
        }
        runnable.tagLineView.animateText(runnable.splash.appTagLine);
    }
}
