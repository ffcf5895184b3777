/*
 * Holds app-wide settings: page sizes for searches, status and direction codes, shared-preference
 * keys, analytics and ad identifiers, and store and web addresses.
 */
package com.vd.constants;

public class AppConstants {

    public static int SAVED_RECS_LIMIT = 25;
    /**
     * Page size for idiom searches: the row limit of each pattern query and the count at which the
     * load-more control appears.
     */
    public static int MAX_RECS = 50;

    public static int min_click_before_ad_show = 5;
    public static int min_word_seen_before_ad_show = 2;

    public static final String GA_CATEGORY = "hindi_idioms_dict";

    public interface DB_STATUS {
        int NOT_EXIST = 0;
        int EXIST = 1;
        int ERROR = -1;
    }

    /**
     * fetchNextPrevWord tests only for NEXT; PREV or any other value selects the preceding idiom.
     */
    public interface  WORD_TYPE{
        int PREV = -1;
        int NEXT = 1;
    }

    public static String ANALYTICS_TRACKING = "YOUR_ANALYTICS_TRACKING_ID";

    public static String APP_PACKAGE = "com.vd.hindi_idioms_dictionary";

    /**
     * Built from APP_PACKAGE when the class initialises, so later changes to APP_PACKAGE do not
     * reach these two URLs.
     */
    public static String SHARE_APP_SHORT_URL = "market://details?id=" + AppConstants.APP_PACKAGE;

    public static String SHARE_APP_COMPLETE_URL = "https://play.google.com/store/apps/details?id=" + AppConstants.APP_PACKAGE;

    public static String APP_NAME = "Hindi Idioms Dictionary";

    public static String APP_NAME_ANALYTICS = "HindiIdiomsDictionary";

    public static String AD_STRING = "Ad:  ";

    public interface SHARED_PREF{
        String KEY = "hindi_idiom_free";
        String SAVED_WORDS = "hindi_idiom_saved_words";
        String NOT_WORD_ID = "hindi_idiom_not_word_id";
    }

    public static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";

    public static String PRIVACY_POLICY_URL = "http://publisher.example/privacy-policy.html";

    public static String HOUSE_ADS = "http://publisher.example/house_ads.txt";

    public static String OTHER_DICT_URL = "http://publisher.example/other_dict.txt";
}
