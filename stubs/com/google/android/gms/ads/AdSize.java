/*
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt): an ad's
 * size in dp.
 */
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    /**
     * Drops width and height; Google's AdSize keeps them.
     */
    public AdSize(int width, int height) {
    }
}
