/*
 * Under Robolectric, checks that home shows the app name and 14-pixel text and that its settings
 * item starts SettingsPage. It also checks that a size pick there reaches the home text through
 * the font broadcast.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.telrilix.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void settingsItemOpensSettingsWhoseFontChangeReachesHomeText() {
        HomePage home = Robolectric.setupActivity(HomePage.class);
        assertEquals("Easy English", home.getSupportActionBar().getTitle().toString());
        TextView text = home.findViewById(R.id.home_text);
        // getTextSize is in pixels; 14 is the size while no size offset is stored.
        assertEquals(14f, text.getTextSize(), 0.01);

        shadowOf(home).clickMenuItem(R.id.action_settings);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsPage.class.getName(), intent.getComponent().getClassName());
        // Stored before SettingsPage opens, so it starts on Andika with a size offset of 2.
        Common.saveToPreferences(home, "fontname", "Andika");
        Common.saveToPreferences(home, "fontsize", "2");
        SettingsPage settings = Robolectric.buildActivity(SettingsPage.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) settings.findViewById(R.id.font_spinner)).setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();

        // The home text now reads 19 pixels in the Andika asset; its receiver re-applied the
        // stored values.
        assertEquals(19f, text.getTextSize(), 0.01);
        assertEquals("fonts/Andika.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }
}
