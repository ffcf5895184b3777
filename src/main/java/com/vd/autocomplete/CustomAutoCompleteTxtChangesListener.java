/*
 * Reruns the idiom search on every edit of the search box and pushes the first page of matches
 * into the owning SearchFragment's adapter. It reaches straight into the fragment's public fields,
 * so the fragment passed in must be a SearchFragment whose sqlController, loadMore and
 * wordsAdapter are already set, hosted in a SearchByWord activity.
 */
package com.vd.autocomplete;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.vd.constants.AppConstants;
import com.vd.dto.WordData;
import com.vd.fragment.SearchFragment;
import com.vd.pocketenglishdictionary.SearchByWord;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

import java.util.ArrayList;

public class CustomAutoCompleteTxtChangesListener implements TextWatcher{

	public static final String TAG = "CustomAutoCompleteTextChangedListener.java";
	
	Fragment fragment;
	Context context;
	
	public CustomAutoCompleteTxtChangesListener(Fragment fragment){
		
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		SearchFragment fragment = (SearchFragment) this.fragment;

		ArrayList<WordData> wordLst = fragment.sqlController.fetchWordListAccToPattern(s.toString(), 0);

		fragment.wordLst = wordLst;

		// A full page, e.g. exactly 50 rows when MAX_RECS is 50, means more matches may exist, so
		// the load-more control is shown; fewer rows means the list is complete.
		if (fragment.wordLst.size() == AppConstants.MAX_RECS) {
			fragment.loadMore.setVisibility(View.VISIBLE);
		} else {
			fragment.loadMore.setVisibility(View.INVISIBLE);
		}

		//set adapter
		fragment.wordsAdapter.setItemList(wordLst);
		fragment.wordsAdapter.notifyDataSetChanged();

		if(wordLst == null || wordLst.size() == 0){

			Utils.showShortToast(this.fragment.getActivity(), "No Words Found");

			AppUtils.track_GA_EVENT(((SearchByWord)this.fragment.getActivity()).mTracker,
					"no_word_found", s.toString());
		}
	}

}
