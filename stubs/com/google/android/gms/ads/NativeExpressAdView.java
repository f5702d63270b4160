/*
 * Stand-in for the Google Mobile Ads SDK (not served here; an ad service is not rebuilt): an empty
 * view that loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {

    public NativeExpressAdView(Context context) {
        super(context);
    }
}
