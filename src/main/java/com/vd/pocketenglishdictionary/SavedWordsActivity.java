/*
 * Shows LiveObjects.savedWords through an adapter built over that same list, so changes made on
 * other screens appear once onResume calls notifyDataSetChanged. A tap looks up the full record
 * for the saved text in the database and stores it in LiveObjects.currWordData. Only then does it
 * start the details screen, which reads that shared field.
 */
package com.vd.pocketenglishdictionary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vd.adapter.SavedWordsAdapter;
import com.vd.db.MyDatabase;
import com.vd.dto.LiveObjects;
import com.vd.hindi_idioms_dictionary.R;

/**
 * Lists the saved idioms; tapping one opens its details.
 */
public class SavedWordsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private SavedWordsAdapter savedWordsAdapter;
    private MyDatabase sqlController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_saved_words);
        sqlController = new MyDatabase(this);

        savedWordsAdapter = new SavedWordsAdapter(LiveObjects.savedWords, this);
        ListView savedList = findViewById(R.id.savedList);
        savedList.setAdapter(savedWordsAdapter);
        savedList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // a word may have been unsaved on the details screen
        savedWordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This must run before startActivity, because WordDetailsActivity reads currWordData in
        // its onCreate.
        LiveObjects.currWordData = sqlController.fetchWordDataBookMark(LiveObjects.savedWords.get(position));
        startActivity(new Intent(this, WordDetailsActivity.class));
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
