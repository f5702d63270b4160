/*
 * Walks the app as a user would, under Robolectric, and prints each screen without asserting
 * anything: launch intent, splash, home, then settings from the menu. open builds whatever
 * activity class an intent names. show idles the main looper, then prints the title and every
 * visible non-empty text, found by a depth-first walk of the view tree.
 */
package com.telrilix.easyenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start, not a check: Robolectric hosts the app as a device would. It
 * starts the launcher entry, lets the splash pass, opens Settings from the home screen's menu and
 * prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // 2000 ms of fake time lets the splash's delayed hand-over run, so the home intent is
        // already started when it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        show(splash);
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        show(home);
        shadowOf(home).clickMenuItem(R.id.action_settings);
        show(open(shadowOf(home).getNextStartedActivity()));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so a null intent, or one without a
        // component, throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void show(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        // Starting from the decor view includes the toolbar title as well as the content.
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree, since none of its children can show either.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
