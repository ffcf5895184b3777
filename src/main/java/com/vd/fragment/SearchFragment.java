/*
 * Search screen: the keyword box gets a CustomAutoCompleteTxtChangesListener that is given this
 * fragment. Results live in wordLst and are shown through wordsAdapter in wordsLstView, which ends
 * in a "load more" footer. Load more queries MyDatabase with the number of rows already listed and
 * appends the page it gets. Tapping a row loads the full WordData into LiveObjects.currWordData
 * and opens WordDetailsActivity, which reads the word from there instead of from the intent. Links
 * to other dictionaries and a random promo link fill the rest; the promo is re-picked on every
 * resume.
 */
package com.vd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.adapter.WordsAdapter;
import com.vd.autocomplete.CustomAutoCompleteTxtChangesListener;
import com.vd.constants.AppConstants;
import com.vd.db.MyDatabase;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.pocketenglishdictionary.OtherDictionariesActivity;
import com.vd.pocketenglishdictionary.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.util.ArrayList;

public class SearchFragment extends Fragment implements
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    public EditText keyword;
    public TextView wordsTxt;
    public TextView getPro;
    public TextView moreApps;

    public TextView clear;
    public ListView wordsLstView;
    public WordsAdapter wordsAdapter;
    public ArrayList<WordData> wordLst = new ArrayList<WordData>();
    public MyDatabase sqlController;
    public Button loadMore;
    private FirebaseAnalytics mTracker;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTracker = FirebaseAnalytics.getInstance(getActivity());
        // Created after onCreateView has run; the load-more and row-click handlers reach
        // sqlController only when the user acts, by which point it exists.
        sqlController = new MyDatabase(getActivity());
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's own layout_ parameters are not applied
        // here.
        View root = inflater.inflate(
                R.layout.content_search_by_word, null);

        keyword = root.findViewById(R.id.keyword);
        wordsTxt = root.findViewById(R.id.wordsDtls);
        getPro = root.findViewById(R.id.getPro);
        moreApps = root.findViewById(R.id.moreapps);

        keyword.addTextChangedListener(new CustomAutoCompleteTxtChangesListener(this));
        wordsAdapter = new WordsAdapter(wordLst, getActivity());

        wordsLstView = root.findViewById(R.id.wordList);
        wordsLstView.setOnItemClickListener(this);
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.footer_loadmore, null);
        // The footer gets the list position just after the last word, which is why onItemClick
        // checks the position against wordLst.size().
        wordsLstView.addFooterView(footerView);
        wordsLstView.setAdapter(wordsAdapter);
        loadMore = root.findViewById(R.id.loadMore);
        loadMore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passing wordLst.size() lets the query continue after rows already shown. For
                // example, with 20 rows listed, the next page is asked for from 20.
                ArrayList<WordData> loadMoreLst = sqlController.fetchWordListAccToPattern(keyword.getText().toString(), wordLst.size());
                for (int i = 0; i < loadMoreLst.size(); i++)
                    wordLst.add(loadMoreLst.get(i));
                // A full page suggests more rows may exist. If MAX_RECS were 20, a page of 20
                // keeps the button, while a page of 7 hides it.
                if (loadMoreLst.size() == AppConstants.MAX_RECS) {
                    loadMore.setVisibility(View.VISIBLE);
                } else
                    loadMore.setVisibility(View.INVISIBLE);

                wordsTxt.setText("" + wordLst.size());
                // The adapter is handed the same list object that was just appended to, then told
                // to redraw.
                wordsAdapter.setItemList(wordLst);
                wordsAdapter.notifyDataSetChanged();
                // The toast fires only when the list is still empty after appending, so a later
                // page that adds nothing stays silent.
                if (wordLst == null || wordLst.size() == 0) {
                    Utils.showShortToast(getActivity(), "No Words Found");
                    AppUtils.track_GA_EVENT(mTracker, "word_not_found", keyword.getText().toString());
                }

            }

        });

        getPro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplink", "otherdict");
                Intent intent = new Intent(getActivity(), OtherDictionariesActivity.class);
                startActivity(intent);

            }
        });

        // Picked once when the view is built; onResume replaces it right away with a new pick.
        final LinkObj linkObj = Utils.getRandomHouseAdMainScreen(Utils.smallAds);

        moreApps.setText(AppConstants.AD_STRING + linkObj.getLinkName());
        moreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplink", linkObj.getLinkName());
                openUrl(v, linkObj.getLinkUrl());
            }
        });

        clear = root.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // setText fires the TextWatcher on keyword, so the autocomplete listener sees the
                // empty query.
                keyword.setText("");
            }
        });
        return root;
    }

    public void openUrl(View v, String linkUrl) {
        Intent browse = new Intent(Intent.ACTION_VIEW,
                Uri.parse(linkUrl));
        startActivity(browse);

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // positions past the list belong to the footer
        if (position < wordLst.size()) fetchData(wordLst.get(position).getWord(), wordLst.get(position).getWordId());
    }

    /**
     * A selection made with keyboard or trackball is handled exactly like a tap.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        onItemClick(parent, view, position, id);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void fetchData(String word, int wordId) {
        // Counts every meaning opened from this screen.
        LiveObjects.noMeaningsSeen++;
      // Only the word string is used for the lookup. The result is stored in the shared static
      // before the activity starts, because the details screen reads it from there.
      LiveObjects.currWordData = sqlController.fetchWordData(word);
        Intent intent = new Intent(getActivity(), WordDetailsActivity.class);
        startActivity(intent);
        // Called right after startActivity so that the enter and exit animations replace the
        // default transition.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first display and on every return, so the promo text and the URL captured by the
        // new listener change together.
        final LinkObj linkObj = Utils.getRandomHouseAdMainScreen(Utils.smallAds);

        moreApps.setText(AppConstants.AD_STRING + linkObj.getLinkName());
        moreApps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplink", linkObj.getLinkName());
                openUrl(v, linkObj.getLinkUrl());
            }
        });
    }
}
