/*
 * Depends on LiveObjects.currWordData being set before launch. onCreate reads it for the toolbar
 * title, and the button passes its text to AppUtils.addWordToSavedLst together with this activity,
 * the button and the tracker. The page content comes from a PagerAdapter given the fragment
 * manager and this activity's database handle.
 */
package com.vd.pocketenglishdictionary;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.adapter.PagerAdapter;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.util.AppUtils;

/**
 * Shows LiveObjects.currWordData through EnglishFragment; the button saves or unsaves it.
 */
public class WordDetailsActivity extends AppCompatActivity {

    public FirebaseAnalytics mTracker;
    public MyDatabase sqlController;
    public Toolbar toolbar;
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_details);
        mTracker = FirebaseAnalytics.getInstance(this);
        sqlController = new MyDatabase(this);

        toolbar = findViewById(R.id.toolbar);
        // Throws a NullPointerException when currWordData is null, so this screen cannot open
        // without a current idiom.
        toolbar.setTitle(LiveObjects.currWordData.getWord());

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currWordData is read at click time, so the click acts on whatever idiom is
                // current then, even if it has changed since creation.
                AppUtils.addWordToSavedLst(LiveObjects.currWordData.getWord(), WordDetailsActivity.this, fab, mTracker);
            }
        });

        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 1, sqlController));
    }

    /**
     * Shows on the button whether the current idiom is saved.
     */
    public void populateBookMark() {
        // Membership is an exact text match against the in-memory list, not a database lookup.
        if (LiveObjects.savedWords.contains(LiveObjects.currWordData.getWord())) {
            fab.setImageResource(R.drawable.ic_action_important);
        } else {
            fab.setImageResource(R.drawable.ic_action_not_important);
        }
    }
}
