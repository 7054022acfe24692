/*
 * Holds the app's shared string and integer constants: Intent extra keys, a preferences name, URI
 * prefixes, category labels and integer type codes. The private constructor keeps the class from
 * being instantiated.
 */
package com.obrotec.android.app.Extras;

public class Constants {

    private Constants(){}

    public static final String BALABLOG = "بالابلاگ";
    public static final String NAZAR = " نظر";
    /**
     * Intent extra keys; sender and receiver must use the same constant for a value to arrive.
     */
    public static final String TOPIC_ID = "com.obrotec.android.bala.TOPIC_ID";
    public static final String LINK_ID = "com.obrotec.android.bala.LINK_ID";
    public static final String IS_SELF_LINK = "com.obrotec.android.bala.IS_SELF_LINK";
    public static final String BALACHE_NAME = "com.obrotec.android.bala.BALACHE_NAME";
    public static final String USER_LOGIN = "com.obrotec.android.bala.USER_LOGIN";
    public static final String LINK_ACTIVITY_FLAG = "com.obrotec.android.bala.LINK_ACTIVITY_FLAG";
    public static final String SEARCH_ACTIVITY_TYPE = "com.obrotec.android.bala.SEARCH_ACTIVITY_TYPE";
    public static final String SEARCH_ACTIVITY_QUERY = "com.obrotec.android.bala.SEARCH_ACTIVITY_QUERY";
    public static final String BALA_PREFERENCES = "com.obrotec.android.BALA_PREFERENCES";

    public static final String PERMALINK_URI =
            "https://www.obrotec.com/permlink/";

    /**
     * Prefix that TopicsAdapter puts before relative image and avatar paths to build request URLs.
     */
    public static final String S3_BASE_URI =
            "https:";

    /**
     * Category labels; code that maps a category by position depends on this order.
     */
    public static final String[] CATEGORIES = {
            "جامعه", "اقتصاد", "سرگرمی", "سیاست", "هنر و ادبیات", "دانش و فناوری", "ورزش" };

    /**
     * Distinct integer codes compared by value; two codes must never share a value, or they could
     * not be told apart.
     */
    public static final int TYPE_VOTE = -517178673;
    public static final int TYPE_BALACHEH = 176152528;
    public static final int TYPE_COMMENT = 1834655997;
    public static final int TYPE_TAG = -859149860;
    public static final int TYPE_TOPIC = -1571581526;
    public static final int TYPE_USER = -1299134326;
    public static final int TYPE_LINK = -416366873;

    public static final int TO_COMMENTVIEW = 670466256;
    public static final int TO_WEBVIEW = -1495839993;


}
