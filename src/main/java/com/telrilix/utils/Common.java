/*
 * Static helpers shared by the screens, plus one instance method. Preferences are plain strings in
 * the default shared preferences, read with "0" for a missing key. setUserFont reads the font name
 * and size entries from there, so saved settings reach every text it styles. The bar, share and ad
 * helpers act on the activity passed in. The ad helpers only add views and start a load.
 */
package com.telrilix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.telrilix.easyenglish.AppInit;
import com.telrilix.easyenglish.R;

/**
 * Shared helpers of the screens: preferences, the user's font, bars, sharing and ads.
 */
public class Common {

    /**
     * Built eagerly and without fields, so getInstance only gives access to setPageTitle.
     */
    private static final Common instance = new Common();

    public static Common getInstance() {
        return instance;
    }

    /**
     * Sets the activity's title, which its toolbar shows.
     */
    public void setPageTitle(Activity activity, String title) {
        activity.setTitle(title);
    }

    /**
     * AppCompat's own back arrow for a toolbar.
     */
    public static Drawable getBackDrawable() {
        // Reads AppInit.context, so it needs the application's onCreate to have run.
        return AppCompatResources.getDrawable(AppInit.context, androidx.appcompat.R.drawable.abc_ic_ab_back_material);
    }

    /**
     * Colours the status bar with a colour value.
     */
    public static void changeStatusBarColor(Activity activity, int colour) {
        activity.getWindow().setStatusBarColor(colour);
    }

    /**
     * Colours the status bar with a colour resource.
     */
    public static void changeStatusBarColorForSplash(Activity activity, int colourRes) {
        changeStatusBarColor(activity, ContextCompat.getColor(activity, colourRes));
    }

    /**
     * Returns the stored string, or "0" when nothing is stored under the key.
     */
    public static String getFromPref(Context context, String key) {
        // The "0" default doubles as the unset marker: setUserFont reads it as no font and as a
        // size offset of zero.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "0");
    }

    public static void saveToPreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Gives the text view the stored font (assets/fonts/name.ttf, the default while none is
     * stored or no such file exists) and a size in sp of the given size plus the stored font size.
     */
    public static void setUserFont(Context context, TextView textView, int size) {
        // Both keys are resource strings and must equal the ones saved elsewhere; the tests write
        // them as fontname and fontsize.
        String fontName = getFromPref(context, context.getString(R.string.fontname));
        Typeface typeface = Typeface.DEFAULT;
        try {
            // The unset "0" skips the asset lookup and keeps Typeface.DEFAULT.
            if (!fontName.equals("0")) {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
            }
        } catch (RuntimeException notAFont) {
            // A stored name with no font file (another case, or unknown) keeps the default.
        }
        textView.setTypeface(typeface);
        // The stored size is an offset in sp added to the caller's base: a base of 12 with "2"
        // stored gives 14 sp.
        int fontSize = Integer.parseInt(getFromPref(context, context.getString(R.string.fontsize)));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + fontSize);
    }

    /**
     * Puts the user's font on the title of the activity's toolbar, through the handler when
     * useHandler is true.
     */
    public static void setFontForActionBarTitle(final Activity activity, boolean useHandler, Handler handler) {
        Runnable setTitleFont = new Runnable() {
            @Override
            public void run() {
                // The toolbar gives no handle on its title view, so the loop matches TextView
                // children against the title text. Every child with equal text gets the font.
                Toolbar toolbar = activity.findViewById(R.id.toolbar);
                for (int i = 0; i < toolbar.getChildCount(); i++) {
                    View child = toolbar.getChildAt(i);
                    if (child instanceof TextView && ((TextView) child).getText().equals(toolbar.getTitle())) {
                        setUserFont(activity, (TextView) child, activity.getResources().getInteger(R.integer.toolbar_title_font_size));
                    }
                }
            }
        };
        // Posting lets the toolbar finish adding its title view before the loop runs; a direct run
        // only styles title views that already exist. The handler is read only on this path.
        if (useHandler) {
            handler.post(setTitleFont);
        } else {
            setTitleFont.run();
        }
    }

    /**
     * Starts a chooser for sending the subject and body as plain text.
     */
    public static void sendMail(Activity activity, int requestCode, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser's title is the subject too, and the result returns to the activity under
        // requestCode.
        activity.startActivityForResult(Intent.createChooser(intent, subject), requestCode);
    }

    /**
     * The app's name with its store link.
     */
    public static String getAppShareString(Context context) {
        // share_text is a format string filled with the app name and the package name; the tests
        // see it end in details?id=<package>.
        return context.getString(R.string.share_text, context.getString(R.string.app_name), context.getPackageName());
    }

    /**
     * Puts a banner into the container and loads it, AppBrain's when preferAppbrain is true, else
     * AdMob's. Nothing when shouldShow is false.
     */
    public static void addBanner(final Activity activity, final RelativeLayout container, boolean shouldShow,
                                 final boolean preferAppbrain, Handler handler) {
        // With shouldShow false it returns before the handler is touched, so no view is added.
        if (!shouldShow) {
            return;
        }
        // The banner is built and added inside the posted task, so the container stays empty until
        // the handler runs it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (preferAppbrain) {
                    AppBrainBanner banner = new AppBrainBanner(activity);
                    container.addView(banner);
                    banner.requestAd();
                } else {
                    // Size and unit id are set before loadAd, as AdMob requires. The unit id comes
                    // from resources.
                    AdView adView = new AdView(activity);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(activity.getString(R.string.admob_banner_ad_id));
                    container.addView(adView);
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        });
    }

    /**
     * Puts a native ad view of the given unit id and size (dp) into the frame, loads it and
     * returns it.
     */
    public static NativeExpressAdView getNativeAd(Activity activity, String adUnitId, int width, int height, FrameLayout frame) {
        NativeExpressAdView adView = new NativeExpressAdView(activity);
        adView.setAdSize(new AdSize(width, height));
        adView.setAdUnitId(adUnitId);
        frame.addView(adView);
        // Loads at once, not through a handler as addBanner does. The returned view is the one
        // already in the frame.
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }
}
