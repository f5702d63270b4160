/*
 * Stand-in for the AppBrain SDK (not served here; an ad service is not rebuilt): an empty banner
 * view that loads and shows no ad.
 */
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    public AppBrainBanner(Context context) {
        super(context);
    }

    /**
     * Empty; the AppBrain SDK's requestAd loads an ad.
     */
    public void requestAd() {
    }
}
