/*
 * Shows the home layout with a toolbar in the primary colour and the app name as title, and styles
 * the home text with the user's stored font and size. A local receiver is registered in onCreate
 * and unregistered in onDestroy. It re-runs the same font step whenever the font_change broadcast
 * arrives, so the text follows settings changed on another screen. The options menu opens the
 * settings screen.
 */
package com.telrilix.easyenglish;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telrilix.utils.Common;

/**
 * Home screen: the tag line in the user's font, re-applied when the settings announce a font
 * change, and a menu that opens the settings.
 */
public class HomePage extends AppCompatActivity {

    private TextView homeText;
    /**
     * Held in a field so that the object unregistered in onDestroy is the same one registered in
     * onCreate.
     */
    private final BroadcastReceiver fontChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setFont();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(AppInit.primaryColor1);
        setSupportActionBar(toolbar);
        Common.getInstance().setPageTitle(this, getString(R.string.app_name));
        homeText = findViewById(R.id.home_text);
        // homeText must already be found, because setFont reads it.
        setFont();
        LocalBroadcastManager.getInstance(this).registerReceiver(fontChangeReceiver,
                new IntentFilter("com.telrilix.font_change_bc"));
    }

    private void setFont() {
        // The size is the resource base plus the stored size offset, so a change to either one
        // changes the result.
        Common.setUserFont(this, homeText, getResources().getInteger(R.integer.main_sub_list_title_font_size));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fontChangeReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item, such as one the toolbar adds itself, falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, SettingsPage.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
