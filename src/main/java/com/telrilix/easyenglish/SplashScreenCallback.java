/*
 * Handler callback tied to a SplashScreen that acts on no message; returning false leaves each
 * message to the Handler's own handleMessage.
 */
package com.telrilix.easyenglish;

import android.os.Handler;
import android.os.Message;

class SplashScreenCallback
        implements Handler.Callback {
    final SplashScreen splashScreen;

    SplashScreenCallback(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
