/*
 * Follows a saved idiom from the details button, to storage, to the launcher badge, to the
 * saved-words list and back. Saving goes through the real WordDetailsActivity button. A restart is
 * simulated by clearing LiveObjects.savedWords, so the launcher must reload the list from storage.
 * The badge text is read by drawing the BadgeDrawable onto a bitmap canvas and taking the first
 * text drawn; it is empty when the count hides the badge.
 */
package com.vd.pocketenglishdictionary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.view.menu.ActionMenuItemView;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.util.AppUtils;
import com.vd.util.BadgeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Saved idioms: kept across restarts, counted on the search screen's badge and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedWordsTest {

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Clears the shared in-memory list so one test's saves do not carry into the next.
        LiveObjects.savedWords = new ArrayList<>();
    }

    private static void save(String idiom) {
        // The record must be in currWordData before the details screen is built, because that
        // screen reads it in onCreate.
        LiveObjects.currWordData = new MyDatabase(RuntimeEnvironment.getApplication()).fetchWordData(idiom);
        // One click on the button of an unsaved idiom saves it.
        Robolectric.buildActivity(WordDetailsActivity.class).setup().get().findViewById(R.id.fab).performClick();
    }

    private static String badgeOf(SearchByWord search) {
        ActionMenuItemView item = search.findViewById(R.id.savedWords);
        Drawable badge = ((LayerDrawable) item.getItemData().getIcon()).findDrawableByLayerId(R.id.ic_badge);
        assertTrue(badge instanceof BadgeDrawable);
        // With these bounds the badge circle gets radius 10 centred at (54, 10), inside the
        // bitmap.
        Canvas canvas = new Canvas(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888));
        badge.setBounds(0, 0, 64, 40);
        badge.draw(canvas);
        // No drawn text means setCount hid the badge, which is reported here as an empty string.
        return shadowOf(canvas).getTextHistoryCount() == 0 ? "" : shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void savedIdiomsSurviveRestartAndAreCountedAndListed() {
        save("आँख का तारा");
        save("नाक कटना");
        LiveObjects.savedWords = new ArrayList<>(); // a new process starts with nothing in memory

        ActivityController<SearchByWord> controller = Robolectric.buildActivity(SearchByWord.class).setup();
        SearchByWord search = controller.get();
        // The reloaded list keeps the order in which the idioms were saved.
        assertEquals(Arrays.asList("आँख का तारा", "नाक कटना"), LiveObjects.savedWords);
        assertEquals("2", badgeOf(search));

        // Clicking the menu item's view goes through onOptionsItemSelected, which starts the
        // saved-words screen.
        search.findViewById(R.id.savedWords).performClick();
        // The captured intent starts the list screen the same way the launcher asked for it.
        SavedWordsActivity saved = Robolectric.buildActivity(SavedWordsActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        ListView list = saved.findViewById(R.id.savedList);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("नाक कटना", list.getAdapter().getItem(1));

        // Tapping row 1 fetches the full record for its text into currWordData before the details
        // screen is requested.
        list.performItemClick(null, 1, 1);
        assertEquals("इज़्ज़त जाना", LiveObjects.currWordData.getMeaning());
        assertEquals(WordDetailsActivity.class.getName(),
                shadowOf(saved).getNextStartedActivity().getComponent().getClassName());

        // unsaved on the details screen: the badge follows on return
        controller.pause();
        // This details screen reads currWordData, which still holds the second idiom from the tap
        // above, so this click unsaves it.
        Robolectric.buildActivity(WordDetailsActivity.class).setup().get().findViewById(R.id.fab).performClick();
        // Resuming invalidates the options menu, and idling the main looper lets the menu rebuild
        // with the new count.
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1", badgeOf(search));
    }

    @Test
    public void storedListRoundTrip() {
        SearchByWord search = Robolectric.buildActivity(SearchByWord.class).setup().get();
        FloatingActionButton fab = new FloatingActionButton(search);
        FirebaseAnalytics tracker = FirebaseAnalytics.getInstance(search);

        AppUtils.addWordToSavedLst("कान भरना", search, fab, tracker);
        AppUtils.addWordToSavedLst("हाथ मलना", search, fab, tracker);
        assertEquals(Arrays.asList("कान भरना", "हाथ मलना"), AppUtils.getSavedWordsList(search));

        // Passing a word that is already saved removes it, so the same call toggles.
        AppUtils.addWordToSavedLst("कान भरना", search, fab, tracker);
        assertEquals(Collections.singletonList("हाथ मलना"), AppUtils.getSavedWordsList(search));
    }
}
