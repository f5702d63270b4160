/*
 * Checks the launcher splash under Robolectric: its background and status bar colour, that nothing
 * starts before 2000 ms from its creation, and that HomePage starts at 2000 ms as the splash
 * finishes. It also checks that the tag line ends fully shown. A second test has SplashScreen
 * apply the same look to a plain activity and return no view.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherSplashTypesTagLineAndOpensHomeAfter2000Ms() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        // The start time is taken before setup, so the 2000 ms are counted from the splash's
        // creation.
        long start = SystemClock.uptimeMillis();
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        assertSplashLook(splash);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The title's zoom frames move the clock while the splash sets up.
        looper.idleFor(Duration.ofMillis(start + 1999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_title).getVisibility());

        // The last millisecond must be the one that starts HomePage and finishes the splash.
        looper.idleFor(Duration.ofMillis(1));
        assertEquals(HomePage.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // One more second lets the tag line reach its full text.
        looper.idleFor(Duration.ofSeconds(1));
        TextView tagLine = splash.findViewById(R.id.splash_tag_line);
        assertEquals(View.VISIBLE, tagLine.getVisibility());
        assertEquals("LEARN ENGLISH THE EASY WAY", tagLine.getText().toString());
    }

    @Test
    public void splashScreenPutsSplashOnGivenActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(new SplashScreen().getSplashScreenView(activity));
        assertSplashLook(activity);
    }

    private static void assertSplashLook(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        // The drawable shadow reports the resource it was created from.
        assertEquals(R.drawable.splash, shadowOf(content.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
    }
}
