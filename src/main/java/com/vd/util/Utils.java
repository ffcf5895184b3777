/*
 * Shared helpers for toasts, network checks, downloading text, sharing and formatting a WordData
 * entry, pacing interstitial ads, and in-app promotion links. The promotion lists bigAds and
 * smallAds start with built-in entries. initializeAdsObjects replaces them wholesale with LinkObj
 * lists built from JSON, where each entry is repeated according to its count. getRandomHouseAd and
 * getRandomHouseAdMainScreen pick a uniform index from a list, so an entry's chance grows with its
 * number of copies. showAdOnNextPrev counts clicks in LiveObjects.nextPrevClick and shows the
 * interstitial held by SearchByWord.
 */
package com.vd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vd.constants.AppConstants;
import com.vd.dto.LinkObj;
import com.vd.dto.LiveObjects;
import com.vd.dto.WordData;
import com.vd.hindi_idioms_dictionary.R;
import com.vd.pocketenglishdictionary.SearchByWord;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class Utils {
    /**
     * Copies act as weights. In the built-in big list, a link added six times among twenty entries
     * is drawn with chance 6/20.
     */
    public static ArrayList<LinkObj> bigAds = new ArrayList<>();
    public static ArrayList<LinkObj> smallAds = new ArrayList<>();

    static {
        bigAds.add(new LinkObj("* Get World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get World Gk in 25 Languages", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Idioms, Phrases & Proverbs Offline Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        bigAds.add(new LinkObj("* Get Offline English-French-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishfrenchdictionary"));
        bigAds.add(new LinkObj("* Get Offline English-Spanish-English Dictionary (4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.englishspanishdictionary"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Get Offline GRE-GMAT-TOEFL-SAT Wordlist(4 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Learn and Master English Grammar (All in 1)", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        bigAds.add(new LinkObj("* Get Offline Thesaurus/Dictionary in English, Spanish and French(3 in 1 )", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));

        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Master Eng. Grammar", "https://play.google.com/store/apps/details?id=com.vd.englishgrammar"));
        smallAds.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds.add(new LinkObj("Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD"));
        smallAds.add(new LinkObj("Learn World Gk", "https://play.google.com/store/apps/details?id=com.vd.worldgeneralknowledge"));
        smallAds.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds.add(new LinkObj("Idioms Dictionary", "https://play.google.com/store/apps/details?id=com.vd.idiomphrases"));
        smallAds.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds.add(new LinkObj("Crack GRE,GMAT", "https://play.google.com/store/apps/details?id=com.vd.gregmatwordlist"));
        smallAds.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
        smallAds.add(new LinkObj("3 in 1 Dictionary ", "https://play.google.com/store/apps/details?id=com.vd.offlinethesaurus"));
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only checks that an active network is reported; NetworkInfo.isConnected is never
        // consulted.
        return networkInfo != null;
    }

    /**
     * Reads the whole text at url as UTF-8. Callers run it off the main thread.
     */
    public static String readUrl(String url) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when a read throws, and the IOException still
        // reaches the caller.
        try (InputStream in = new URL(url).openStream()) {
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        // Decoding once at the end, not per chunk, keeps intact any multi-byte UTF-8 character
        // that straddles a 4096-byte read boundary.
        return out.toString("UTF-8");
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void shareIt(Activity context, FirebaseAnalytics mFirebaseAnalytics,
                               String action, String label,
                               String sub, String text, String dialog_text) {
        // The event is logged before the chooser opens, so it is recorded even if the user then
        // cancels the share.
        AppUtils.track_GA_EVENT(mFirebaseAnalytics, action, label);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser titled dialog_text shows the app picker each time
        // instead of going straight to a remembered default.
        context.startActivity(Intent.createChooser(sharingIntent, dialog_text));
    }

    public static String getShareStr(WordData wordData) {

        StringBuilder returnStr = new StringBuilder();
        returnStr.append(wordData.getWord() + "\n\n");
        returnStr.append("अर्थ");
        returnStr.append("\n\n");
        returnStr.append(wordData.getMeaning());
        returnStr.append("\n\n");
        String sent = wordData.getSentence();
        // The sentence block is left out when the sentence is null, blank, or only "-" after
        // trimming. So an entry whose sentence is " - " yields the word, the meaning header and
        // meaning, then the footer.
        if (sent != null && !sent.trim().isEmpty() && !sent.trim().equalsIgnoreCase("-")) {
            returnStr.append("वाक्य");
            returnStr.append("\n\n");
            returnStr.append(wordData.getSentence());
            returnStr.append("\n\n");
        }


        returnStr.append("======\n" + "Shared via " + AppConstants.APP_NAME + "\n" + AppConstants.SHARE_APP_COMPLETE_URL);
        return returnStr.toString();
    }

    /**
     * Builds the same layout as getShareStr, but as HTML. Word, meaning and sentence are inserted
     * without escaping, so any markup inside them is interpreted by Html.fromHtml.
     */
    public static Spanned getTextStr(WordData wordData) {

        StringBuilder returnStr = new StringBuilder();
        returnStr.append("<i>");
        returnStr.append(wordData.getWord());
        returnStr.append("</i>");
        returnStr.append("<br/><br/>");

        returnStr.append("<strong>");
        returnStr.append("अर्थ");
        returnStr.append("</strong><br/><br/>");
        returnStr.append(wordData.getMeaning());
        returnStr.append("</strong>");
        returnStr.append("<br/><br/>");

        String sent = wordData.getSentence();
        if (sent != null && !sent.trim().isEmpty() && !sent.trim().equalsIgnoreCase("-")) {
            returnStr.append("<strong>");
            returnStr.append("वाक्य");
            returnStr.append("</strong><br/><br/>");
            returnStr.append(wordData.getSentence());
            returnStr.append("<br/><br/>");

        }

        return Html.fromHtml(returnStr.toString());


    }

    public static void showAdOnNextPrev() {
        LiveObjects.nextPrevClick += 1;
        // The counter grows on every call and resets only when an ad is actually shown. With
        // min_click_before_ad_show of 3, the fourth click shows a loaded ad; if none is loaded,
        // every later click tries again.
        if (LiveObjects.nextPrevClick > AppConstants.min_click_before_ad_show) {
            if (SearchByWord.mInterstitialAd != null && SearchByWord.mInterstitialAd.isLoaded()) {
                SearchByWord.mInterstitialAd.show();
                LiveObjects.nextPrevClick = 0;
            }

        }

    }

    public static LinkObj getRandomHouseAd(ArrayList<LinkObj> lst) {
        // An empty list gets a freshly built fallback link, instead of drawing an index with
        // maximum -1 and then reading position -1.
        if (lst.size() == 0) {
            return new LinkObj(AppConstants.AD_STRING + "Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD");
        }

        int randomInt = Utils.getRandomNoBetweenBothInclusive(0, lst.size() - 1);
        return lst.get(randomInt);
    }

    public static int getRandomNoBetweenBothInclusive(int minimum, int maximum) {

        // Math.random() is below 1, so with maximum 3 this value lies in [0, 4). Truncation then
        // gives 0 to 3 evenly when minimum is 0, which is what both callers pass. The upper clamp
        // matters only when maximum is negative.
        double randomDouble = Math.random() * (maximum + 1);

        if (randomDouble > maximum) {
            randomDouble = maximum;
        } else if (randomDouble < minimum) {
            randomDouble = minimum;
        }

        return (int) randomDouble;
    }

    public static LinkObj getRandomHouseAdMainScreen(ArrayList<LinkObj> lst) {

        // Same selection as getRandomHouseAd, including the same empty-list fallback.
        if (lst.size() == 0) {
            return new LinkObj(AppConstants.AD_STRING + "Other Hit Apps", "https://play.google.com/store/apps/developer?id=VD");
        }


        int randomInt = Utils.getRandomNoBetweenBothInclusive(0, lst.size() - 1);
        return lst.get(randomInt);
    }


    private static String getLinkUrlStringComplete(String urlStr) {

        // Empty input gives the developer page. Anything containing "google" is taken as a
        // complete link. Any other value is treated as a package id, so "com.example.app" becomes
        // the store details link ending in id=com.example.app.
        if (urlStr.isEmpty()) {
            return "https://play.google.com/store/apps/developer?id=VD";
        } else if (urlStr.contains("google")) {
            return urlStr;
        } else {
            return "https://play.google.com/store/apps/details?id=" + urlStr;
        }

    }

    public static void initializeAdsObjects(String appAds) {


        JsonParser jsonParser = new JsonParser();
        // The cast expects a JSON object at the top level. A missing big, small or multi key makes
        // get return null, so the next call throws before either list is replaced.
        JsonObject jsonObject = (JsonObject) jsonParser.parse(appAds);
        JsonArray bigJsArr = jsonObject.get("big").getAsJsonArray();
        JsonArray smallJsArr = jsonObject.get("small").getAsJsonArray();
        JsonObject multiJsObj = jsonObject.get("multi").getAsJsonObject();
        // The multi lists are read but not used
        multiJsObj.get("1").getAsJsonArray();
        multiJsObj.get("2").getAsJsonArray();
        multiJsObj.get("3").getAsJsonArray();

        // The fields are reassigned to new lists, so any reference taken earlier from bigAds or
        // smallAds keeps the old entries.
        Utils.bigAds = getLstFromObj(bigJsArr);
        Utils.smallAds = getLstFromObj(smallJsArr);


    }


    public static ArrayList<LinkObj> getLstFromObj(JsonArray jsArr) {
        ArrayList<LinkObj> returnLst = new ArrayList<>();

        for (int i = 0; i < jsArr.size(); i++) {
            // JSON null slots are skipped. An entry whose u equals AppConstants.APP_PACKAGE,
            // ignoring case, is also dropped before any copies are added.
            if (!jsArr.get(i).isJsonNull()) {
                JsonObject adObj = jsArr.get(i).getAsJsonObject();
                String url = adObj.get("u").getAsString();
                if (!url.equalsIgnoreCase(AppConstants.APP_PACKAGE)) {
                    addObjectsToList(returnLst, adObj);
                }
            }

        }
        return returnLst;
    }

    private static void addObjectsToList(ArrayList<LinkObj> returnLst, JsonObject adObj) {


        String headerStr = adObj.get("h").getAsString();
        String urlStr = adObj.get("u").getAsString();
        // m is the copy count: h "Quiz", u "com.example.quiz" and m 3 add three equal LinkObj
        // entries. An m of zero or less adds none.
        int mul = adObj.get("m").getAsInt();
        String linkUrl = getLinkUrlStringComplete(urlStr);
        for (int i = 0; i < mul; i++) {
            returnLst.add(new LinkObj(headerStr, linkUrl));
        }

    }


    public static void setBadgeCount(Context context, LayerDrawable icon, int count) {

        BadgeDrawable badge;

        // Reuse drawable if possible
        Drawable reuse = icon.findDrawableByLayerId(R.id.ic_badge);

        // A BadgeDrawable already in the ic_badge layer is updated in place. Otherwise, including
        // when that layer holds some other drawable, a new badge is created to replace it.
        if (reuse != null && reuse instanceof BadgeDrawable) {
            badge = (BadgeDrawable) reuse;
        } else {
            badge = new BadgeDrawable(context);
        }

        badge.setCount(count);


        // Replace the badge layer with the updated badge
        icon.mutate();
        // The mutate call above gives this icon its own drawable state, so swapping the layer does
        // not alter other drawables loaded from the same resource.
        icon.setDrawableByLayerId(R.id.ic_badge, badge);


    }

}
