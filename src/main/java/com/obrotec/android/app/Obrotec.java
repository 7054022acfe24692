package com.obrotec.android.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ibm.icu.util.ULocale;
import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.UserManagement.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: it holds the one SessionManager, the analytics instance and the balacheh
 * suggestions of the link form, which it loads at start.
 */
public class Obrotec extends Application implements Callbacks.BalachehsLoadedListener {

    private static Obrotec instance;
    private static SessionManager sessionManager;
    /**
     * Filled when the suggestion list arrives; empty until then.
     */
    public static List<Balacheh> balachehSuggestList = new ArrayList<>();

    private FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sessionManager = new SessionManager(this);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        new Tasks.BalachehSuggestList(this).execute();
    }

    public static Obrotec getInstance() {
        return instance;
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Persian with the Persian calendar, so dates read as the Persian reader expects them.
     */
    public static ULocale getApplicationLocale() {
        return new ULocale("fa_IR@calendar=persian");
    }

    @Override
    public void onBalachehsLoaded(ArrayList<Balacheh> balachehs) {
        balachehSuggestList.clear();
        balachehSuggestList.addAll(balachehs);
    }
}
