/*
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt): an empty
 * view that loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
