/*
 * Checks what the details screen shows and does for one idiom, reached either from a search tap or
 * opened directly. The open() helper puts a database record into LiveObjects.currWordData and then
 * builds the activity, because the screen takes its idiom only from that field. Before each test,
 * background tasks are set to run inline and the saved list is emptied. Button state is read back
 * through the resource id its drawable was created from.
 */
package com.vd.pocketenglishdictionary;

import android.content.Intent;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.fragment.SearchFragment;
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
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The details screen of an idiom.
 */
@RunWith(RobolectricTestRunner.class)
public class WordDetailsActivityTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every test starts with nothing saved, so the button begins in the unsaved state.
        LiveObjects.savedWords = new ArrayList<>();
    }

    private static WordDetailsActivity open(String idiom) {
        // Must come before building the activity, because WordDetailsActivity reads currWordData
        // in onCreate.
        LiveObjects.currWordData = new MyDatabase(RuntimeEnvironment.getApplication()).fetchWordData(idiom);
        return Robolectric.buildActivity(WordDetailsActivity.class).setup().get();
    }

    private static int iconOf(WordDetailsActivity details) {
        // Robolectric records which drawable resource the button's image was created from, so the
        // icon can be compared by id.
        return shadowOf(((FloatingActionButton) details.findViewById(R.id.fab)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappingSearchRowOpensDetails() {
        SearchByWord activity = Robolectric.buildActivity(SearchByWord.class).setup().get();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Searching the exact idiom text puts it at row 0 of the results.
        search.keyword.setText("आँख का तारा");
        // The tap must fill currWordData from the database and start the details screen with the
        // enter and exit animations.
        search.wordsLstView.performItemClick(null, 0, 0);

        assertEquals("आँख का तारा", LiveObjects.currWordData.getWord());
        assertEquals("बहुत प्यारा", LiveObjects.currWordData.getMeaning());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WordDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(R.anim.enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        // Built from the captured intent, the screen takes its toolbar title from currWordData.
        WordDetailsActivity details = Robolectric.buildActivity(WordDetailsActivity.class, opened).setup().get();
        assertEquals("आँख का तारा", details.toolbar.getTitle().toString());
    }

    @Test
    public void meaningShowsSentenceOnlyWhenThereIsOne() {
        String shown = ((TextView) open("आँख का तारा").findViewById(R.id.meaning_eng)).getText().toString();
        // For an idiom with an example sentence, the page must show the idiom, the meaning with
        // its label, and the sentence with its own label.
        assertTrue(shown, shown.contains("आँख का तारा") && shown.contains("अर्थ") && shown.contains("बहुत प्यारा"));
        assertTrue(shown, shown.contains("वाक्य") && shown.contains("राम अपनी माँ की आँख का तारा है।"));

        shown = ((TextView) open("आँख मारना").findViewById(R.id.meaning_eng)).getText().toString();
        assertTrue(shown, shown.contains("इशारा करना"));
        // This idiom has no example sentence, so the sentence label must not appear.
        assertFalse(shown, shown.contains("वाक्य"));
    }

    @Test
    public void nextAndPreviousWalkAlphabeticallyAndStopAtEitherEnd() {
        // This idiom comes first in order, so there is no previous one.
        WordDetailsActivity details = open("अंगूठा दिखाना");
        View prev = details.findViewById(R.id.prevBtn);
        View next = details.findViewById(R.id.nextBtn);

        // At the start, the previous button shows a toast naming the current idiom and then hides
        // itself.
        prev.performClick();
        assertEquals("No Previous Word to अंगूठा दिखाना", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, prev.getVisibility());

        // Next moves currWordData and the toolbar title on to the following idiom and brings the
        // previous button back.
        next.performClick();
        assertEquals("अंधे की लाठी", LiveObjects.currWordData.getWord());
        assertEquals("अंधे की लाठी", details.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, prev.getVisibility());

        // The last idiom: next is refused in the same way, while previous still steps back one
        // idiom.
        details = open("होश उड़ जाना");
        next = details.findViewById(R.id.nextBtn);
        next.performClick();
        assertEquals("No Next Word to होश उड़ जाना", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, next.getVisibility());
        details.findViewById(R.id.prevBtn).performClick();
        assertEquals("हाथ मलना", LiveObjects.currWordData.getWord());
    }

    @Test
    public void shareOpensChooserWithMeaning() {
        WordDetailsActivity details = open("नाक कटना");
        details.findViewById(R.id.share).performClick();

        // Sharing wraps a send intent in a chooser, and its text must equal Utils.getShareStr for
        // the current record.
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Utils.getShareStr(LiveObjects.currWordData), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void buttonSavesAndUnsavesAndShowsTheState() {
        WordDetailsActivity details = open("नाक कटना");
        assertEquals(R.drawable.ic_action_not_important, iconOf(details));

        // The first click saves: the list holds the idiom, the icon switches, and a newly opened
        // screen for the same idiom also starts with the saved icon.
        details.findViewById(R.id.fab).performClick();
        assertEquals(Collections.singletonList("नाक कटना"), LiveObjects.savedWords);
        assertEquals(R.drawable.ic_action_important, iconOf(details));
        assertEquals(R.drawable.ic_action_important, iconOf(open("नाक कटना")));

        // The second click unsaves the idiom and restores the unsaved icon.
        details.findViewById(R.id.fab).performClick();
        assertTrue(LiveObjects.savedWords.isEmpty());
        assertEquals(R.drawable.ic_action_not_important, iconOf(details));
    }

    @Test
    public void freeVersionSavesNoMoreThanTheLimit() {
        // Fills the list to the limit with made-up entries, so the next save has to be refused.
        for (int i = 0; i < AppConstants.SAVED_RECS_LIMIT; i++) {
            LiveObjects.savedWords.add("word " + i);
        }
        open("नाक कटना").findViewById(R.id.fab).performClick();

        // The refusal shows a toast and leaves the list at the limit, without the idiom.
        assertEquals("Max Words Limit for Free Version is 25", ShadowToast.getTextOfLatestToast());
        assertEquals(AppConstants.SAVED_RECS_LIMIT, LiveObjects.savedWords.size());
        assertFalse(LiveObjects.savedWords.contains("नाक कटना"));
    }

    @Test
    public void linksOpenHouseAdAndOtherDictionaries() {
        // A single big ad makes the link text on the details screen predictable.
        Utils.bigAds = new ArrayList<>(Collections.singletonList(new LinkObj("* Get World Gk in 25 Languages",
                "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge")));
        WordDetailsActivity details = open("नाक कटना");

        TextView houseAd = details.findViewById(R.id.houseads);
        // The same "Ad:" prefix with two spaces as on the search screen.
        assertEquals("Ad:  * Get World Gk in 25 Languages", houseAd.getText().toString());
        houseAd.performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge", opened.getDataString());

        // This link opens the other-apps screen instead of a URL.
        details.findViewById(R.id.otherDict).performClick();
        assertEquals(OtherDictionariesActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
