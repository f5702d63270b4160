/*
 * Shows the title when its zoom animation starts. When the animation ends, it shows the tag line
 * and types the SplashScreen's appTagLine at its per-character delay. A delay of 0, the field's
 * value before getSplashScreenView runs, becomes 2000 ms. Any exception from setCharacterDelay is
 * ignored, and typing still starts.
 */
package com.telrilix.easyenglish;

import android.view.View;
import android.view.animation.Animation;

class SplashScreenTitleAnimationListener
        implements Animation.AnimationListener {
    final SplashScreenTitleRunnable runnable;

    SplashScreenTitleAnimationListener(SplashScreenTitleRunnable runnable) {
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
            runnable.tagLineView.setCharacterDelay((runnable.splashScreen.time == 0) ? 2000 : runnable.splashScreen.time);
        } catch (Exception ignored) {
        }
        runnable.tagLineView.animateText(runnable.splashScreen.appTagLine);
    }
}
