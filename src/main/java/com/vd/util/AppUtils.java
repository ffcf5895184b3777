/*
 * Static helpers for the saved-word list, analytics events, spinner selection and one shared
 * preferences file. Saved words are held in memory in LiveObjects.savedWords. addWordToSavedLst
 * toggles a word there and updates the button icon. updateSavedWords then writes the whole list as
 * a JSON string array under SHARED_PREF.SAVED_WORDS. getSavedWordsList reads that string back
 * through the two JSON-list converters, so the converters must remain inverses of each other.
 * Notification word ids and availability flags are kept in the same preferences file, under keys
 * the caller chooses.
 */
package com.vd.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.vd.constants.AppConstants;
import com.vd.dto.LiveObjects;
import com.vd.hindi_idioms_dictionary.R;

import java.util.ArrayList;

public class AppUtils {


    /**
     * Every call logs the same event name, event_data, with action and label as string parameters,
     * so reports must split on those parameters rather than on the event name.
     */
    public static void track_GA_EVENT(FirebaseAnalytics mFirebaseAnalytics, String action, String label) {

        Bundle params = new Bundle();
        params.putString("action", action);
        params.putString("label", label);
        mFirebaseAnalytics.logEvent("event_data", params);
    }

    public static void setSpinner(Spinner spinner, String value) {
        // The cast assumes an ArrayAdapter of strings; any other adapter type throws
        // ClassCastException here.
        ArrayAdapter<String> myAdap = (ArrayAdapter<String>) spinner.getAdapter(); //cast to an ArrayAdapter
        // getPosition returns -1 when value is not among the adapter's items.
        int spinnerPosition = myAdap.getPosition(value);
        spinner.setSelection(spinnerPosition);
    }

    public static ArrayList<String> getArrayListFromJsonArray(JsonArray jsonArray) {
        ArrayList<String> returnLst = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {
            // Order is kept, and each element must be a value that getAsString accepts, such as a
            // JSON string or number.
            returnLst.add(jsonArray.get(i).getAsString());
        }

        return returnLst;
    }

    public static JsonArray getJsonArrayFromArrayList(ArrayList<String> lst) {

        JsonArray returnJArr = new JsonArray();

        for (int i = 0; i < lst.size(); i++) {
            returnJArr.add(new JsonPrimitive(lst.get(i)));
        }


        return returnJArr;
    }

    private static void updateSavedWords(Context context) {
        JsonArray jsonArray = getJsonArrayFromArrayList(LiveObjects.savedWords);

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(AppConstants.SHARED_PREF.SAVED_WORDS, jsonArray.toString());
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a following getSavedWordsList already sees the new list.
        editor.apply();


    }

    /**
     * Toggles word and returns true only when it was added. The size check runs first, so with a
     * limit of 50 and 50 words saved, the limit toast appears and false is returned even for a
     * word already in the list, which then stays saved.
     */
    public static boolean addWordToSavedLst(String word, Context context, FloatingActionButton fab, FirebaseAnalytics mFirebaseAnalytics) {


        boolean addedFlag;

        if (LiveObjects.savedWords.size() < AppConstants.SAVED_RECS_LIMIT) {
            if (!LiveObjects.savedWords.contains(word)) {
                LiveObjects.savedWords.add(word);
                fab.setImageResource(R.drawable.ic_action_important);
                addedFlag = true;
                Utils.showShortToast(context, "Word Added to saved words");
                AppUtils.track_GA_EVENT(mFirebaseAnalytics, "savedwordsadded", word);
            } else {
                LiveObjects.savedWords.remove(word);
                fab.setImageResource(R.drawable.ic_action_not_important);
                addedFlag = false;
                Utils.showShortToast(context, "Word removed from saved words");
            }

        } else {
            Utils.showShortToast(context, "Max Words Limit for Free Version is " + AppConstants.SAVED_RECS_LIMIT);
            addedFlag = false;
            AppUtils.track_GA_EVENT(mFirebaseAnalytics, "savedwordslimit", "");

        }

        // Runs on every branch, including the limit case where nothing changed, so the stored copy
        // matches the in-memory list after each call.
        updateSavedWords(context);
        return addedFlag;
    }

    public static ArrayList<String> getSavedWordsList(Context context) {


        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        // With nothing saved yet, the default "[]" parses to an empty list.
        String wordListStr = sharedPreferences.getString(AppConstants.SHARED_PREF.SAVED_WORDS, "[]");

        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray = jsonParser.parse(wordListStr).getAsJsonArray();
        return AppUtils.getArrayListFromJsonArray(jsonArray);
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focus the call is skipped.
        if (activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        }


    }

    public static int getSavedNotificationWordId(Context context, String spName) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        // -1 means no id has been stored under spName yet.
        return sharedPreferences.getInt(spName, -1);
    }

    public static void updateSavedNotificationWordId(Context context, String spName, int id) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(spName, id);
        editor.apply();
    }


    public static boolean getNotificationAvailable(Context context, String spName) {
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);

        return preferences.getBoolean(spName, false);

    }

    public static void setNotificationAvailable(Context context, String spName, boolean available) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.SHARED_PREF.KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(spName, available);
        editor.apply();
    }

}
