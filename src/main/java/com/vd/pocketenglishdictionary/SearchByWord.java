/*
 * Runs at launch. It prepares the database and loads the stored saved words into
 * LiveObjects.savedWords. When a network is available, it fetches the house-ad text off the main
 * thread and passes it to Utils.initializeAdsObjects on the main thread. The search UI is a
 * SearchFragment added into the content view. The options menu shows the saved-word count as a
 * badge and is rebuilt on every resume, so the count follows changes made on other screens.
 */
package com.vd.pocketenglishdictionary;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.fragment.SearchFragment;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.io.IOException;

/**
 * The launcher: opens the database, restores the saved words, refreshes the house ads when a
 * network is there and hosts the search screen.
 */
public class SearchByWord extends AppCompatActivity {

    /**
     * Static, so each run of onCreate replaces the shared ad object with one tied to the new
     * activity.
     */
    public static InterstitialAd mInterstitialAd;
    public FirebaseAnalytics mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTracker = FirebaseAnalytics.getInstance(this);
        mInterstitialAd = new InterstitialAd(this);
        new MyDatabase(this).loadDataBaseInitially();
        // Must be in place before the menu is built, since onCreateOptionsMenu reads this list's
        // size for the badge.
        LiveObjects.savedWords = AppUtils.getSavedWordsList(this);

        if (Utils.isNetworkAvailable(this)) {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    try {
                        return Utils.readUrl(AppConstants.HOUSE_ADS);
                    } catch (IOException e) {
                        // Null marks a failed read, so onPostExecute skips the update.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(String houseAds) {
                    // a failed read or bad text leaves the built-in lists
                    try {
                        if (houseAds != null) Utils.initializeAdsObjects(houseAds);
                    } catch (RuntimeException e) {
                        // Only RuntimeExceptions are caught here; a malformed payload is logged as
                        // a warning and the launcher keeps running.
                        Log.w("SearchByWord", "house ads not refreshed", e);
                    }
                }
            }.execute();
        }

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // SearchFragment, and adding another would stack a second one over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new SearchFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the saved words may have changed on the details screen
        supportInvalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_by_word, menu);
        // The cast fails unless the menu item's icon is a LayerDrawable; the count is drawn into
        // that layered icon.
        LayerDrawable icon = (LayerDrawable) menu.findItem(R.id.savedWords).getIcon();
        Utils.setBadgeCount(this, icon, LiveObjects.savedWords.size());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.savedWords) {
            startActivity(new Intent(this, SavedWordsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
