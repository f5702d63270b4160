/*
 * Fills two static fields once, when the application starts and before any activity runs: the
 * application context, and the primary colour, resolved once so that screens can colour their bars
 * without a context.
 */
package com.telrilix.easyenglish;

import android.app.Application;
import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The application: keeps the primary colour and the application context for the screens and
 * helpers that have no context of their own.
 */
public class AppInit extends Application {

    public static int primaryColor1;
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        primaryColor1 = ContextCompat.getColor(this, R.color.colorPrimary);
    }
}
