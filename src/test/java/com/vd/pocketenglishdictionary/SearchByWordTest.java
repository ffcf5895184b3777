/*
 * Drives the SearchFragment that SearchByWord adds under android.R.id.content, reaching its public
 * views and adapter directly. Setting text on the keyword field runs the search before setText
 * returns, so counts can be checked straight after. Expected numbers depend on the database
 * contents. start() runs the full launcher, including its house-ad refresh, after setUp has made
 * background tasks run inline.
 */
package com.vd.pocketenglishdictionary;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.fragment.SearchFragment;
import com.vd.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen, as the launcher starts it. The publisher stand-in must be serving.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByWordTest {

    private SearchByWord activity;
    private SearchFragment search;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Reset before each test; the launcher then replaces it with what is stored.
        LiveObjects.savedWords = new ArrayList<>();
    }

    private void start() {
        activity = Robolectric.buildActivity(SearchByWord.class).setup().get();
        // The fragment was added under the content view's id, so that id finds it.
        search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void typingListsMatchingIdioms() {
        start();
        search.keyword.setText("आँख");

        // Nine idioms contain this keyword; a keyword of several characters matches anywhere in
        // the idiom.
        assertEquals(9, search.wordsAdapter.getCount());
        for (WordData word : search.wordsAdapter.getItemList()) {
            assertTrue(word.getWord(), word.getWord().contains("आँख"));
        }
        // With fewer results than a full page, the load-more button stays hidden.
        assertEquals(View.INVISIBLE, search.loadMore.getVisibility());

        // one character matches at the start only
        search.keyword.setText("न");
        assertEquals(3, search.wordsAdapter.getCount());
        for (WordData word : search.wordsAdapter.getItemList()) {
            assertTrue(word.getWord(), word.getWord().startsWith("न"));
        }

        // each keystroke's query closes its cursor
        for (Throwable open : ShadowCloseGuard.getErrors()) {
            // A cursor that was never closed would show up as a CloseGuard error mentioning
            // CursorWindow.
            assertFalse(open.getMessage(), open.getMessage().contains("CursorWindow"));
        }
    }

    @Test
    public void noMatchShowsToastAndLogsEvent() {
        start();
        // Text that matches no idiom in the data.
        search.keyword.setText("xyz");

        assertEquals(0, search.wordsAdapter.getCount());
        assertEquals("No Words Found", ShadowToast.getTextOfLatestToast());
        // The last analytics log entry must be the no-match event carrying the typed text.
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FirebaseAnalytics");
        String lastEvent = events.get(events.size() - 1).msg;
        assertTrue(lastEvent, lastEvent.contains("no_word_found") && lastEvent.contains("xyz"));
    }

    @Test
    public void loadMoreAppendsPagesUntilShortPage() {
        start();
        // With an empty keyword, the first click loads a page of 50 rows, the counter shows 50 and
        // the button stays visible.
        search.loadMore.performClick();
        assertEquals(50, search.wordsAdapter.getCount());
        assertEquals("50", search.wordsTxt.getText().toString());
        assertEquals(View.VISIBLE, search.loadMore.getVisibility());

        search.loadMore.performClick();
        // The second page holds 12 rows, 62 in all; because it is shorter than 50, the button is
        // hidden.
        assertEquals(62, search.wordsAdapter.getCount());
        assertEquals("62", search.wordsTxt.getText().toString());
        assertEquals(View.INVISIBLE, search.loadMore.getVisibility());
    }

    @Test
    public void clearEmptiesKeyword() {
        start();
        search.keyword.setText("आँख");
        // The clear button must empty the keyword field.
        search.clear.performClick();
        assertEquals("", search.keyword.getText().toString());
    }

    @Test
    public void houseAdLinkOpensItsUrl() {
        // no network: the refresh leaves this list as it is
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A single entry makes the shown ad link predictable.
        Utils.smallAds = new ArrayList<>(Collections.singletonList(new LinkObj("Learn World Gk",
                "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge")));
        start();

        // The fragment puts "Ad:" and two spaces before the link name.
        assertEquals("Ad:  Learn World Gk", search.moreApps.getText().toString());
        // The click must open the entry's URL with a VIEW intent.
        search.moreApps.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge", opened.getDataString());
    }

    @Test
    public void otherDictionariesLinkOpensThatScreen() {
        start();
        // This link opens the other-apps screen instead of a URL.
        search.getPro.performClick();
        assertEquals(OtherDictionariesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
