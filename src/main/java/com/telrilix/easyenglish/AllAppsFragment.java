/*
 * Lists the package names from the all_apps string array as plain text rows. Tapping a row starts
 * a view intent on that package's market: link.
 */
package com.telrilix.easyenglish;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

/**
 * The free-apps list: the store package names of R.array.all_apps. A tap opens that app's store
 * page.
 */
public class AllAppsFragment extends ListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.all_apps)));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + l.getItemAtPosition(position))));
    }
}
