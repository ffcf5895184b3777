/*
 * Shows the meaning of the word in LiveObjects.currWordData and lets the user step to the
 * neighbouring word, share the meaning, open other dictionaries or follow a randomly chosen promo
 * link. next and prev ask the host activity's sqlController for the adjacent word, write it back
 * into LiveObjects.currWordData and call populateData. populateData redraws the text and has the
 * activity refresh its bookmark state. Every path casts getActivity() to WordDetailsActivity, so
 * the fragment has to be hosted by that activity. update lets the host trigger the same redraw
 * from outside.
 */
package com.vd.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.pocketenglishdictionary.OtherDictionariesActivity;
import com.vd.pocketenglishdictionary.WordDetailsActivity;
import com.vd.util.AppUtils;
import com.vd.util.Utils;

public class EnglishFragment extends Fragment implements Updateable {

    public TextView txt;
    public ImageButton nextBtn;
    public ImageButton prevBtn;
    public ImageView share;
    public TextView otherDict;

    private LinkObj houseAd;
    public TextView houseAdLink;

    private FirebaseAnalytics mTracker;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onActivityCreated runs after onCreateView, so mTracker is still null while the listeners
        // are built; they read it only when clicked.
        mTracker = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_english, container, false);

        nextBtn = v.findViewById(R.id.nextBtn);
        prevBtn = v.findViewById(R.id.prevBtn);

        txt = v.findViewById(R.id.meaning_eng);
        share = v.findViewById(R.id.share);


        otherDict = v.findViewById(R.id.otherDict);
        houseAdLink = v.findViewById(R.id.houseads);
        // One promo link is picked per created view and replaced on every next or prev step.
        houseAd = Utils.getRandomHouseAd(Utils.bigAds);

        // LiveObjects.currWordData must already be set before this view is created;
        // SearchFragment.fetchData does that before starting WordDetailsActivity.
        populateData();

        otherDict.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "toplinkdtls", "otherdict");
                Intent intent = new Intent(getActivity(), OtherDictionariesActivity.class);
                startActivity(intent);
            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                next(v);
            }
        });

        prevBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                prev(v);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str = Utils.getShareStr(LiveObjects.currWordData);
                // Uses the activity's tracker rather than this fragment's, and passes the word
                // twice.
                Utils.shareIt(getActivity(), ((WordDetailsActivity) getActivity()).mTracker, "sharemeaning", LiveObjects.currWordData.getWord(), LiveObjects.currWordData.getWord(), str, "Share Meanings Via");
            }
        });
        houseAdLink.setText(AppConstants.AD_STRING + houseAd.getLinkName());
        houseAdLink.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.track_GA_EVENT(mTracker, "houseads", houseAd.getLinkName());
                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(houseAd.getLinkUrl()));

                startActivity(browse);
            }
        });

        return v;
    }

    public void prev(View v) {
        Utils.showAdOnNextPrev();
        houseAd = Utils.getRandomHouseAd(Utils.bigAds);
        houseAdLink.setText(AppConstants.AD_STRING + houseAd.getLinkName());
        // Both the current word and its id go to the lookup. Reaching the end of the list shows up
        // as a result whose getWord() is null, not as a null result.
        WordData wd = ((WordDetailsActivity) getActivity()).sqlController.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.PREV, LiveObjects.currWordData.getWordId());
        if (wd.getWord() != null) {

            LiveObjects.currWordData = wd;
            populateData();
            // A successful step means both directions may be available again, so this re-shows any
            // button hidden at an earlier boundary.
            prevBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
            ((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());
        } else {
            Utils.showShortToast(getActivity(), "No Previous Word to " + LiveObjects.currWordData.getWord());
            // Only the button for the exhausted direction is hidden; next stays usable.
            prevBtn.setVisibility(View.INVISIBLE);
        }
    }


    public void populateData() {
        // The size is reset on every redraw, so any change made to it elsewhere does not survive a
        // word change.
        txt.setTextSize(20.0F);
        txt.setText(Utils.getTextStr(LiveObjects.currWordData));
        ((WordDetailsActivity) getActivity()).populateBookMark();
    }

    @Override
    public void update() {
        populateData();
    }

    public void next(View v) {
        Utils.showAdOnNextPrev();
        houseAd = Utils.getRandomHouseAd(Utils.bigAds);
        houseAdLink.setText(AppConstants.AD_STRING + houseAd.getLinkName());
        // Mirrors prev with WORD_TYPE.NEXT; the same null-word check marks the last word.
        WordData wd = ((WordDetailsActivity) getActivity()).sqlController.fetchNextPrevWord(LiveObjects.currWordData.getWord(), AppConstants.WORD_TYPE.NEXT, LiveObjects.currWordData.getWordId());
        if (wd.getWord() != null) {

            LiveObjects.currWordData = wd;
            populateData();
            nextBtn.setVisibility(View.VISIBLE);
            prevBtn.setVisibility(View.VISIBLE);
            ((WordDetailsActivity) getActivity()).toolbar.setTitle(LiveObjects.currWordData.getWord());
        } else {
            Utils.showShortToast(getActivity(), "No Next Word to " + LiveObjects.currWordData.getWord());
            // Hides only next, leaving prev visible so the user can walk back.
            nextBtn.setVisibility(View.INVISIBLE);
        }
    }

}
