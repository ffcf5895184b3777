/*
 * Exercises the two network reads against the publisher's served files: the house-ad refresh at
 * launch and the other-apps screen. The AsyncTask executor is replaced so background work runs
 * inline, and each result is in place when setup() returns. Several tests change static state:
 * Utils.bigAds, Utils.smallAds and AppConstants.HOUSE_ADS. Ad-entry parsing rules are also checked
 * offline through Utils.getLstFromObj.
 */
package com.vd.pocketenglishdictionary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publisher's two files, read from the stand-in in stubs/publisher, which must be serving.
 */
@RunWith(RobolectricTestRunner.class)
public class PublisherTest {

    private static final String DETAILS = "https://play.google.com/store/apps/details?id=";

    @Before
    public void setUp() {
        // Runs each AsyncTask's work directly on the calling thread, so assertions can follow
        // setup() without waiting.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void startRefreshesHouseAds() {
        // Fresh empty lists ensure the sizes asserted below can only come from the refresh.
        Utils.bigAds = new ArrayList<>();
        Utils.smallAds = new ArrayList<>();
        Robolectric.buildActivity(SearchByWord.class).setup();

        // weights 3 and 2; the app's own entry is dropped
        assertEquals(5, Utils.bigAds.size());
        assertEquals(DETAILS + "com.vd.englishgrammar", Utils.bigAds.get(0).getLinkUrl());
        assertEquals(3, Utils.smallAds.size());
        assertEquals("Other Hit Apps", Utils.smallAds.get(2).getLinkName());
        assertEquals("https://play.google.com/store/apps/developer?id=VD", Utils.smallAds.get(2).getLinkUrl());
    }

    @Test
    public void failedReadOrBadTextKeepsBuiltInLists() {
        ArrayList<LinkObj> big = Utils.bigAds;
        ArrayList<LinkObj> small = Utils.smallAds;
        String houseAds = AppConstants.HOUSE_ADS;
        try {
            // Two bad sources in a row follow: first an address that cannot be read, then valid
            // JSON of the wrong shape.
            AppConstants.HOUSE_ADS = "http://publisher.example/missing.txt";
            Robolectric.buildActivity(SearchByWord.class).setup();
            AppConstants.HOUSE_ADS = AppConstants.OTHER_DICT_URL; // a list, not the ads object
            Robolectric.buildActivity(SearchByWord.class).setup();
        } finally {
            // Restored in finally because HOUSE_ADS is static and would otherwise leak into later
            // tests.
            AppConstants.HOUSE_ADS = houseAds;
        }
        // Identity, not equality: the refresh must not have assigned new list objects at all.
        assertSame(big, Utils.bigAds);
        assertSame(small, Utils.smallAds);
    }

    @Test
    public void entriesAreWeightedAndOwnPackageAndNullsDropped() {
        // Entries are a null, the app's own package in upper case with weight 2, an app with
        // weight 3, and one with weight 0. Only the weight-3 app survives, repeated three times,
        // so the own-package check ignores case and weight 0 yields no links.
        JsonArray entries = new JsonParser().parse("[null,"
                + "{\"h\":\"Own\",\"u\":\"COM.VD.HINDI_IDIOMS_DICTIONARY\",\"m\":2},"
                + "{\"h\":\"Gk\",\"u\":\"com.vd.worldgeneralknowledge\",\"m\":3},"
                + "{\"h\":\"None\",\"u\":\"com.vd.englishgrammar\",\"m\":0}]").getAsJsonArray();
        ArrayList<LinkObj> links = Utils.getLstFromObj(entries);

        assertEquals(3, links.size());
        for (LinkObj link : links) {
            assertEquals("Gk", link.getLinkName());
            assertEquals(DETAILS + "com.vd.worldgeneralknowledge", link.getLinkUrl());
        }
    }

    @Test
    public void missingKeyKeepsBuiltInLists() {
        ArrayList<LinkObj> big = Utils.bigAds;
        try {
            // This payload lacks a key that initializeAdsObjects reads. It must throw, and bigAds
            // must still be the same object, so nothing may be assigned before the failure.
            Utils.initializeAdsObjects("{\"big\":[{\"h\":\"Gk\",\"u\":\"com.vd.worldgeneralknowledge\",\"m\":1}],"
                    + "\"small\":[],\"multi\":{\"1\":[],\"2\":[]}}");
            fail("a missing key must throw");
        } catch (RuntimeException expected) {
            assertSame(big, Utils.bigAds);
        }
    }

    @Test
    public void otherDictionariesListsAppsAndOpensStoreLink() {
        OtherDictionariesActivity activity = Robolectric.buildActivity(OtherDictionariesActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.dictList);

        // The served list holds three apps; row 1 is checked by its shown name and then tapped.
        assertEquals(3, list.getAdapter().getCount());
        TextView name = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.appName);
        assertEquals("World GK", name.getText().toString());

        // Position 1 maps straight to the second parsed entry, whose appUrl becomes the intent's
        // data.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(DETAILS + "com.vd.worldgeneralknowledge", opened.getDataString());
    }

    @Test
    public void otherDictionariesSaysWhenThereIsNoNetwork() {
        // Clearing the active network drives onCreate into its no-network branch, which shows a
        // toast and makes no request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OtherDictionariesActivity activity = Robolectric.buildActivity(OtherDictionariesActivity.class).setup().get();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // The adapter is still bound, just over the empty list.
        assertEquals(0, ((ListView) activity.findViewById(R.id.dictList)).getAdapter().getCount());
    }
}
