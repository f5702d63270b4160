/*
 * Drives SettingsPage under Robolectric through stored preferences and widget changes, checking
 * what it saves, shows and broadcasts. A receiver registered before each test records font_change
 * broadcasts. open builds the page and idles the main looper so that posted work and spinner
 * callbacks run. openOnStoredFont opens on Andika with a size offset of 2. shows searches the view
 * tree for a visible text, which is how the tests find the "Settings saved" snackbar.
 */
package com.telrilix.easyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.ads.NativeExpressAdView;
import com.telrilix.utils.Common;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsPageTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver from listen. Tests expect it empty after opening and holding exactly
     * one intent after a font change.
     */
    private final List<Intent> broadcasts = new ArrayList<>();

    @Before
    public void listen() {
        // Registered on the application context, so it hears broadcasts from any page a test
        // opens.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.telrilix.font_change_bc"));
    }

    private SettingsPage open(Intent intent) {
        // setup takes the page through create, start and resume. The idle after it lets spinner
        // selection callbacks and posted tasks fire before the test looks.
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class, intent).setup().get();
        idle();
        return page;
    }

    private SettingsPage openOnStoredFont() {
        Common.saveToPreferences(context, "fontname", "Andika");
        Common.saveToPreferences(context, "fontsize", "2");
        // A null intent carries no extras, so the page opens without the hide flag.
        return open(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        // The text must match exactly and the view must be shown, so a view with the same text
        // that is gone does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view skips the loop and
        // returns false.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static float textSize(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getTextSize();
    }

    private static String font(Activity page, int id) {
        // Robolectric's typeface shadow records the asset path the font was created from, which
        // the tests compare.
        return shadowOf(((TextView) page.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void opensOnStoredValues() {
        Common.saveToPreferences(context, "fontsize", "4");
        Common.saveToPreferences(context, "fontname", "roboto-light");
        Common.saveToPreferences(context, "disable_animation", "1");
        Common.saveToPreferences(context, "enable_vib", "0");
        // The shouldHideFontSize extra hides the size row together with the views listed below.
        SettingsPage page = open(new Intent(context, SettingsPage.class).putExtra("shouldHideFontSize", true));

        // The size entry is one below the stored size: 4 opens on entry 3, and picking entry 6
        // later saves 7.
        assertEquals(3, ((Spinner) page.findViewById(R.id.font_spinner)).getSelectedItemPosition());
        assertEquals(6, ((Spinner) page.findViewById(R.id.font_name_spinner)).getSelectedItemPosition());
        assertTrue(((CheckBox) page.findViewById(R.id.toggle_animations)).isChecked());
        // Vibration stored as "0" is rewritten as "true", and the switch opens on.
        assertEquals("true", Common.getFromPref(context, "enable_vib"));
        assertTrue(((Switch) page.findViewById(R.id.vib_switch)).isChecked());
        for (int id : new int[]{R.id.fontSizeLin, R.id.div2, R.id.vib_lin, R.id.other_settings, R.id.div3}) {
            assertEquals(View.GONE, page.findViewById(id).getVisibility());
        }
        assertEquals("Settings", page.getSupportActionBar().getTitle().toString());
        assertEquals(AppInit.primaryColor1, page.getWindow().getStatusBarColor());
        // The name in the spinner's case differs from the stored one, so it is saved again.
        assertEquals("Roboto-Light", Common.getFromPref(context, "fontname"));
        assertEquals("fonts/Roboto-Light.ttf", font(page, R.id.select_font_title));
        assertEquals(18f, textSize(page, R.id.select_font_title), 0.01);
        assertEquals(14f, textSize(page, R.id.font_size_info), 0.01);
        // Counting children rather than checking the type lets either banner kind pass.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.rel_adView)).getChildCount());

        Toolbar toolbar = page.findViewById(R.id.toolbar);
        // The up arrow has no id here, so it is found as the toolbar's ImageButton child; clicking
        // it must finish the page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(page.isFinishing());
    }

    @Test
    public void unsetOrUnknownValuesOpenOnFirstEntries() {
        // With nothing stored, getFromPref gives "0", which the page opens on the first size
        // entry.
        assertEquals("0", Common.getFromPref(context, "fontsize"));
        // A name not among the spinner's entries falls back to entry 0, as does the unset size.
        Common.saveToPreferences(context, "fontname", "Comic");
        SettingsPage page = open(null);
        assertEquals(0, ((Spinner) page.findViewById(R.id.font_spinner)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) page.findViewById(R.id.font_name_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, page.findViewById(R.id.fontSizeLin).getVisibility());
    }

    @Test
    public void storedPicksSaveNothingAndFontNameChangeSavesAllThree() {
        SettingsPage page = openOnStoredFont();
        // Opening on stored values must neither broadcast nor show the snackbar, even though
        // spinners report their first selection.
        assertTrue(broadcasts.isEmpty());
        assertFalse(shows(page.getWindow().getDecorView(), "Settings saved"));
        ((CheckBox) page.findViewById(R.id.toggle_animations)).performClick();
        assertEquals("1", Common.getFromPref(context, "disable_animation"));

        ((Spinner) page.findViewById(R.id.font_name_spinner)).setSelection(0);
        idle();
        assertEquals("Andalus", Common.getFromPref(context, "fontname"));
        assertEquals("2", Common.getFromPref(context, "fontsize"));
        assertEquals("1", Common.getFromPref(context, "disable_animation"));
        // A different view in the new font shows that the font is re-applied across the page.
        assertEquals("fonts/Andalus.ttf", font(page, R.id.free_apps_tv));
        assertSavedAndAnnounced(page);
    }

    @Test
    public void fontSizeChangeSavesAndReappliesSizeKeepingStoredAnimationChoice() {
        Common.saveToPreferences(context, "disable_animation", "1");
        SettingsPage page = openOnStoredFont();
        ((Spinner) page.findViewById(R.id.font_spinner)).setSelection(6);
        idle();
        assertEquals("7", Common.getFromPref(context, "fontsize"));
        assertEquals("Andika", Common.getFromPref(context, "fontname"));
        assertEquals("1", Common.getFromPref(context, "disable_animation"));
        assertEquals(21f, textSize(page, R.id.select_font_name), 0.01);
        assertSavedAndAnnounced(page);
    }

    private void assertSavedAndAnnounced(Activity page) {
        // Each change must show the snackbar text and send exactly one broadcast, carrying
        // font_change under font_change_message_key.
        assertTrue(shows(page.getWindow().getDecorView(), "Settings saved"));
        assertEquals(1, broadcasts.size());
        assertEquals("font_change", broadcasts.get(0).getStringExtra("font_change_message_key"));
    }

    @Test
    public void vibrationSwitchSavesAndShowsSnackbarAfterFirstChange() {
        SettingsPage page = openOnStoredFont();
        assertFalse(shows(page.getWindow().getDecorView(), "Settings saved"));
        ((Switch) page.findViewById(R.id.vib_switch)).toggle();
        idle();
        assertEquals("false", Common.getFromPref(context, "enable_vib"));
        assertTrue(shows(page.getWindow().getDecorView(), "Settings saved"));
    }

    @Test
    public void freeAppsShowAdOrAppListWhoseTapOpensStorePage() {
        SettingsPage page = openOnStoredFont();
        FrameLayout frame = page.findViewById(R.id.content_frame);
        // The section holds either a native ad view or the app list fragment, so both are
        // accepted.
        assertTrue(frame.getChildAt(0) instanceof NativeExpressAdView
                || page.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AllAppsFragment);

        page.setOurAppsInFreeAppsSection();
        // Idling commits the fragment transaction before the fragment is looked up.
        idle();
        ListView list = ((AllAppsFragment) page.getSupportFragmentManager().findFragmentById(R.id.content_frame)).getListView();
        assertEquals("com.telrilix.easyenglish", list.getItemAtPosition(0));
        // The click reaches onListItemClick, and its store intent is read back as the next started
        // activity.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent store = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.telrilix.easyenglish", store.getDataString());
    }

    @Test
    public void menuSharesWithChooserIgnoresDownloadAndUpCloses() {
        SettingsPage page = openOnStoredFont();
        // clickMenuItem reports whether the page handled the item; both share and download must be
        // handled.
        assertTrue(shadowOf(page).clickMenuItem(R.id.action_share));
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Easy English", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Common.getAppShareString(page), share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.telrilix.easyenglish"));

        assertTrue(shadowOf(page).clickMenuItem(R.id.action_download));
        // Download is handled, yet it starts nothing and keeps the page open.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
        // android.R.id.home is the up item, and selecting it finishes the page.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }
}
