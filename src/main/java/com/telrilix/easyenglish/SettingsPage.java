/*
 * Runs the settings screen: a text size picker (1 to 10), a typeface picker, an animation
 * checkbox, a vibration switch, a banner ad and a section that holds either a native ad or the app
 * list. onCreate reads the starting values from preferences and applies them to the widgets before
 * it wires the listeners, which write back through Common.saveToPreferences. A change on either
 * spinner is checked in a runnable posted to the shared handler. It then saves font name, size and
 * animation flag together, restyles the page and sends fontChangeIntent as a local broadcast. Of
 * the two intent extras, only shouldHideFontSize changes what is shown.
 */
package com.telrilix.easyenglish;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrilix.utils.Common;
import com.telrilix.utils.Constants;
import com.telrilix.utils.ScreenUtils;
import com.telrilix.utils.Utils;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Random;

public class SettingsPage extends AppCompatActivity {

    /**
     * Order matters: selectedFontName returns an index into this array, which is also the
     * spinner's item order. The selected entry's text is what gets stored as the font name.
     */
    private final String[] fontNames = {"Andalus", "Andika", "BlackPool", "ProzaLibre-Light", "ProzaLibre-Regular",
            "Roboto-Bold", "Roboto-Light", "Roboto-Medium", "Roboto-Regular", "RobotoCondensed-Regular"};
    /**
     * Holds "1" or "0" for the disable-animation key. It starts from the stored value, is saved
     * when the checkbox toggles, and is saved again with every spinner-triggered save.
     */
    private String disableAnim = "0";
    /**
     * Comes from the "shouldHideFontSize" extra; when true, the size row and div2 are set GONE.
     */
    private boolean shouldHideFontSize = false;
    private boolean vibHide = false;
    /**
     * Stays false until the vibration switch's first callback. A change that setVibrationSetting
     * makes while loading is saved without a snackbar, and later toggles show one.
     */
    private boolean pageLoaded = false;
    /**
     * Local broadcast with action "com.telrilix.font_change_bc" and extra font_change_message_key
     * = "font_change", sent after each spinner-triggered save. It is built near the end of
     * onCreate, before any posted listener runnable can run.
     */
    Intent fontChangeIntent;
    /**
     * Created first in onCreate; the spinner checks, the vibration load, the free apps section and
     * the banner all post their work to it on the main thread.
     */
    private Handler handler;
    private TextView fontTitle;
    private TextView fontNameTitle;
    private TextView fontSizeDis;
    private TextView fontSizeInfo;
    private TextView freeAppsTitleTv;
    private TextView toggleVibTv;
    private TextView otherSettingsTv;
    private Toolbar toolbar;
    private Switch vibSwitch;
    private CheckBox toggleAnimations;
    /**
     * Set only by the native ad branch of setFreeAppsSection; the lifecycle methods forward
     * resume, pause and destroy to it when it is non-null.
     */
    private NativeExpressAdView mNativeExpressAdView;
    private View div2;
    private View div3;
    private LinearLayout vibLin;
    private LinearLayout fontSizeLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        handler = new Handler();
        // With no extras, both flags stay false, so the font size row is shown.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            shouldHideFontSize = extras.getBoolean("shouldHideFontSize");
            vibHide = extras.getBoolean("vibHide");
        }
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppInit.primaryColor1);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(Common.getBackDrawable());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fontTitle = findViewById(R.id.select_font_title);
        fontNameTitle = findViewById(R.id.select_font_name);
        fontSizeDis = findViewById(R.id.font_size_disclaimer);
        freeAppsTitleTv = findViewById(R.id.free_apps_tv);
        toggleAnimations = findViewById(R.id.toggle_animations);
        toggleVibTv = findViewById(R.id.toggle_vibration);
        otherSettingsTv = findViewById(R.id.other_settings);
        vibSwitch = findViewById(R.id.vib_switch);
        vibLin = findViewById(R.id.vib_lin);
        fontSizeLin = findViewById(R.id.fontSizeLin);
        fontSizeInfo = findViewById(R.id.font_size_info);

        div2 = findViewById(R.id.div2);
        div3 = findViewById(R.id.div3);

        div2.setVisibility(shouldHideFontSize ? View.GONE : View.VISIBLE);
        fontSizeLin.setVisibility(shouldHideFontSize ? View.GONE : View.VISIBLE);

        // The vibration row, the "other settings" heading and div3 are hidden whatever the extras
        // say.
        vibLin.setVisibility(View.GONE);
        otherSettingsTv.setVisibility(View.GONE);
        div3.setVisibility(View.GONE);

        Common.getInstance().setPageTitle(this, getString(R.string.action_settings));
        Common.changeStatusBarColor(this, AppInit.primaryColor1);

        // The stored size is a number kept as text and maps to spinner index size - 1: "4" selects
        // index 3, item "4". Zero or a negative value selects index 0.
        String fontSize = Common.getFromPref(this, getString(R.string.fontsize));
        int currentFont = Integer.parseInt(fontSize);
        final Spinner fontSpinner = findViewById(R.id.font_spinner);
        final Spinner fontNamesSpinner = findViewById(R.id.font_name_spinner);

        // Item text equals the stored size string, so the listeners can compare the preference
        // with the selected item directly.
        String[] fontArray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, fontArray);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(dataAdapter); // attaching data adapter to spinner

        // Font Names
        final ArrayAdapter<String> fontNameAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, fontNames);
        // Drop down layout style
        fontNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontNamesSpinner.setAdapter(fontNameAdapter); // attaching dataadapter to spinner

        if (currentFont > 0) {
            fontSpinner.setSelection((currentFont - 1));
        } else {
            fontSpinner.setSelection(0);
        }

        // Font Names
        String currentFontName = Common.getFromPref(this, getString(R.string.fontname));
        // A missing or unknown stored name gives -1, which is clamped to index 0, "Andalus".
        int selectedFont = selectedFontName(currentFontName);
        selectedFont = selectedFont < 0 ? 0 : selectedFont;
        fontNamesSpinner.setSelection(selectedFont);

        // Spinners also report a selection when they first lay out. The comparison with the stored
        // value inside the posted runnable skips saving when nothing changed.
        fontNamesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The runnable runs after onCreate has returned, by which time fontChangeIntent
                // has been built.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String fontNamePrefs = Common.getFromPref(SettingsPage.this, getString(R.string.fontname));
                        // All three settings are saved, not just the name, so the stored size and
                        // animation flag match the current widgets. setFont and the action bar
                        // title then pick up the new font, and the broadcast tells other
                        // receivers.
                        if (!fontNamePrefs.contentEquals(fontNamesSpinner.getSelectedItem().toString())) {
                            Utils.showSnackBar(SettingsPage.this, true, getString(R.string.settings_saved));
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.fontname), fontNamesSpinner.getSelectedItem().toString());
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.fontsize), fontSpinner.getSelectedItem().toString());
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.disable_animation_key), disableAnim);
                            Common.setFontForActionBarTitle(SettingsPage.this, true, handler);
                            setFont();
                            LocalBroadcastManager.getInstance(SettingsPage.this).sendBroadcast(fontChangeIntent);
                        }

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        String fontSizePrefs = Common.getFromPref(SettingsPage.this, getString(R.string.fontsize));
                        // Same save path as the name listener, triggered when the picked size
                        // differs from the stored one, for example stored "3" and picked "5".
                        if (!fontSizePrefs.contentEquals(fontSpinner.getSelectedItem().toString())) {
                            Utils.showSnackBar(SettingsPage.this, true, getString(R.string.settings_saved));
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.fontname), fontNamesSpinner.getSelectedItem().toString());
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.fontsize), fontSpinner.getSelectedItem().toString());
                            Common.saveToPreferences(SettingsPage.this, getString(R.string.disable_animation_key), disableAnim);
                            Common.setFontForActionBarTitle(SettingsPage.this, true, handler);
                            setFont();
                            LocalBroadcastManager.getInstance(SettingsPage.this).sendBroadcast(fontChangeIntent);
                        }
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Any stored value other than "1" (case-insensitive) leaves the box unchecked and
        // disableAnim at "0". setChecked runs before the listener below is attached, so loading
        // does not cause a save.
        String disableAnimPrefs = Common.getFromPref(this, getString(R.string.disable_animation_key));
        if (disableAnimPrefs.equalsIgnoreCase("1")) {
            toggleAnimations.setChecked(true);
            disableAnim = "1";
        }
        // Updates the value and saves it at once, so leaving without a spinner change keeps it.
        toggleAnimations.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    disableAnim = "1";
                } else {
                    disableAnim = "0";
                }
                Common.saveToPreferences(SettingsPage.this, getString(R.string.disable_animation_key), disableAnim);
            }
        });

        // Its posted runnable runs after the listener below is attached. If its setChecked changes
        // the switch, that listener fires, saves the value and sets pageLoaded.
        setVibrationSetting();
        vibSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (pageLoaded)
                    Utils.showSnackBar(SettingsPage.this, true, getString(R.string.settings_saved));
                // Stored as "true" or "false", the form that setVibrationSetting parses back.
                Common.saveToPreferences(SettingsPage.this, getString(R.string.enable_vib), String.valueOf(isChecked));
                pageLoaded = true;
            }
        });

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        fontChangeIntent = new Intent("com.telrilix.font_change_bc");
        fontChangeIntent.putExtra("font_change_message_key", "font_change");
        RelativeLayout rel_adView = findViewById(R.id.rel_adView);
        boolean shouldShowBannerAd = !Constants.HIDE_BANNER_AD;
        boolean preferAppbrainBannerAd = !Constants.PREFER_APPBRAIN_BANNER_AD;
        Common.addBanner(this, rel_adView, shouldShowBannerAd, preferAppbrainBannerAd, handler);
        // Applies the user font to the labels once at start; the spinner listeners call it again
        // after each save.
        setFont();
        setFreeAppsSection();
    }

    /**
     * Reads the enable_vib preference on a later handler turn. A stored "0" is replaced by "true"
     * and saved, so the switch turns on; "false" or any text other than "true" (ignoring case)
     * turns it off.
     */
    private void setVibrationSetting() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String vibrationAsString = Common.getFromPref(SettingsPage.this, getString(R.string.enable_vib));
                if (vibrationAsString.contentEquals("0")) {
                    vibrationAsString = "true";
                    Common.saveToPreferences(SettingsPage.this, getString(R.string.enable_vib), vibrationAsString);
                }
                boolean vibration = Boolean.parseBoolean(vibrationAsString);
                vibSwitch.setChecked(vibration);
            }
        });
    }

    /**
     * Chooses at random: nextInt(10) gives 0 to 9. Values 6 to 9 (4 in 10) put the app list in
     * content_frame. Values 0 to 5 (6 in 10) try a native ad there and fall back to the app list
     * when Common.getNativeAd returns null.
     */
    public void setFreeAppsSection() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Random random = new Random();
                int randomNum = random.nextInt(10);
                if (randomNum > 5) {
                    setOurAppsInFreeAppsSection();
                } else {
                    FrameLayout contentFrame = findViewById(R.id.content_frame);
                    String admobNativeAdUnitId = getString(R.string.admob_native_ad_id);
                    mNativeExpressAdView = Common.getNativeAd(SettingsPage.this, admobNativeAdUnitId,
                            getResources().getInteger(R.integer.admob_native_width_2),
                            getResources().getInteger(R.integer.admob_native_height_2), contentFrame);
                    if (mNativeExpressAdView == null) {
                        setOurAppsInFreeAppsSection();
                    }
                }
            }
        });
    }

    /**
     * Places a new AllAppsFragment in content_frame through ScreenUtils; it is also the fallback
     * when no native ad is made.
     */
    public void setOurAppsInFreeAppsSection() {
        AllAppsFragment fragment = new AllAppsFragment();
        ScreenUtils.addFragmentToFrame(SettingsPage.this, fragment, R.id.content_frame);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNativeExpressAdView != null) mNativeExpressAdView.resume();
    }

    @Override
    public void onPause() {
        if (mNativeExpressAdView != null) mNativeExpressAdView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mNativeExpressAdView != null) mNativeExpressAdView.destroy();
        super.onDestroy();
    }

    /**
     * Restyles each label with the stored user font at an integer resource size: small_font_size
     * for the info text and main_sub_list_title_font_size for the rest. The action bar title is
     * restyled last.
     */
    private void setFont() {
        Common.setUserFont(this, fontTitle, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setUserFont(this, fontNameTitle, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setUserFont(this, fontSizeDis, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setUserFont(this, toggleVibTv, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setUserFont(this, fontSizeInfo, getResources().getInteger(R.integer.small_font_size));
        Common.setUserFont(this, freeAppsTitleTv, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setUserFont(this, otherSettingsTv, getResources().getInteger(R.integer.main_sub_list_title_font_size));
        Common.setFontForActionBarTitle(this, true, handler);
    }

    /**
     * Case-insensitive linear search over fontNames that returns the first matching index, or -1
     * if none matches; for example "roboto-light" gives 6.
     */
    private int selectedFontName(String fontName) {
        for (int i = 0, len = fontNames.length; i < len; i++) {
            if (fontNames[i].equalsIgnoreCase(fontName)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Share sends the app's share text through Common.sendMail. Home, the toolbar up arrow,
     * finishes the activity like the navigation click listener does. Unlisted items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_share:
                Common.sendMail(this, 0, getString(R.string.app_name), Common.getAppShareString(this));
                return true;
            case R.id.action_download:
                return true;
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
