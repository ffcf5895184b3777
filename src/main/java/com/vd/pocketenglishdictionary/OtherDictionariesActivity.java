/*
 * Binds an adapter to a list that starts empty. Only when a network is reported does it fetch the
 * JSON array on a background thread, parse it into Dictionary objects, then append them on the
 * main thread and notify the adapter. A failed read or parse returns null, which ends in a toast
 * and leaves the list empty. Item taps index into the same list the adapter shows, so positions
 * line up with rows.
 */
package com.vd.pocketenglishdictionary;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.vd.adapter.OtherDictionariesAdapter;
import com.vd.constants.AppConstants;
import com.vd.dto.Dictionary;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the publisher's other apps from AppConstants.OTHER_DICT_URL; tapping one opens its store
 * page.
 */
public class OtherDictionariesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * The adapter is given this same list object, and the code only appends to it and never
     * reassigns it, so the adapter always sees its contents.
     */
    private ArrayList<Dictionary> dictionaries = new ArrayList<>();
    private OtherDictionariesAdapter dictionariesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_dictionaries);

        dictionariesAdapter = new OtherDictionariesAdapter(dictionaries, this);
        ListView dictList = findViewById(R.id.dictList);
        dictList.setAdapter(dictionariesAdapter);
        dictList.setOnItemClickListener(this);

        // Without a network no request is made, and the screen keeps its empty list.
        if (!Utils.isNetworkAvailable(this)) {
            Utils.showLongToast(this, "No Internet Connection");
            return;
        }
        new AsyncTask<Void, Void, Dictionary[]>() {
            @Override
            protected Dictionary[] doInBackground(Void... params) {
                try {
                    return new Gson().fromJson(Utils.readUrl(AppConstants.OTHER_DICT_URL), Dictionary[].class);
                } catch (IOException | JsonParseException e) {
                    // Null carries the failure to onPostExecute instead of letting an exception
                    // escape the worker thread.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Dictionary[] result) {
                if (result == null) {
                    Utils.showLongToast(OtherDictionariesActivity.this, "Could not load the list");
                    return;
                }
                // Appending instead of assigning keeps the adapter's reference valid;
                // notifyDataSetChanged then redraws the rows.
                dictionaries.addAll(Arrays.asList(result));
                dictionariesAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the shared list directly, and the entry's appUrl becomes the data of a
        // VIEW intent.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dictionaries.get(position).getAppUrl())));
    }
}
