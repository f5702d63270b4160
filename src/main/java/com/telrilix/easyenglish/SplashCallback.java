/*
 * Handler callback that sends the splash to the home page on any message; returning false lets the
 * Handler's own handleMessage run too.
 */
package com.telrilix.easyenglish;

import android.os.Handler;
import android.os.Message;

class SplashCallback
        implements Handler.Callback {
    final Splash splash;

    SplashCallback(Splash splash) {
        this.splash = splash;
    }

    @Override
    public boolean handleMessage(Message msg) {
        splash.moveToHomePage();
        return false;
    }
}
