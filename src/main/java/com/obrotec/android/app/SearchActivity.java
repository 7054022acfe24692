/*
 * Hosts a single list of link search results. It reads the search type and initial query from the
 * intent, adds a SearchLinksListFragment to the container and puts a search field in the toolbar.
 * Each submitted query is stored and passed to the fragment, which is then refreshed, and the
 * search is reported to Answers and Firebase. onCreate must load the bundle before initViews,
 * because the fragment is created with the query read from it. It must also fetch the Firebase
 * instance before reportToFirebase runs.
 */
package com.obrotec.android.app;

import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Fragments.AbstractBalaFragment;
import com.obrotec.android.app.Fragments.SearchLinksListFragment;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.SearchEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 *
 * Activity started with search intent and shows the links received from the server based on user input.
 * <p/>
 */
public class SearchActivity extends ObrotecActivity implements SearchView.OnQueryTextListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private FragmentManager fragmentManager;
    private AbstractBalaFragment resultFragment;
    /**
     * Both branches of the switch in initViews create a SearchLinksListFragment, so every value of
     * this type gives the same page.
     */
    private int searchType;
    /**
     * Null when the intent has no query extra; replaced on each submitted query.
     */
    private String query;

    private FirebaseAnalytics mFirebaseAnalytics;

    private static final String TAG = SearchActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e)
        {
            // Just in case getSupportActionBar is null.
        }
        // The fields must be filled before initViews builds the fragment from them.
        loadBundle();
        fragmentManager = getSupportFragmentManager();
        initViews();

        // Send Crashlytics Analytics Event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Search Activity"));

        // Report to Firebase
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "search activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);

        // Logs the initial query as a search event, even when it is null.
        reportToFirebase();
    }


    /**
     * Initializes the toolbar menu and inflates it accordingly.
     *
     * @param menu Options/Action menu that contains the search icon.
     * @return True if the menu is successfully created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        searchView.setOnQueryTextListener(this);
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Uses the searchable configuration declared for MainActivity rather than for this
        // activity.
        searchView.setSearchableInfo(manager.getSearchableInfo(new ComponentName(this, MainActivity.class)));
        // Keeps the search field expanded instead of collapsed to an icon.
        searchView.setIconifiedByDefault(false);
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        query = s;
        ((SearchLinksListFragment) resultFragment).setQuery(s);
        resultFragment.onRefresh();

        // Send Crashlytics Search Event
        Answers.getInstance().logSearch(new SearchEvent().putQuery(s));

        // Report to Firebase
        reportToFirebase();
        // Returning false lets the SearchView carry out its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does nothing; only a submitted query starts a search.
        return false;
    }

    private void initViews() {

        switch (searchType) {
            case Constants.TYPE_LINK:
                resultFragment = SearchLinksListFragment.getInstance(query);
                break;
            default:
                resultFragment = SearchLinksListFragment.getInstance(query);
                break;
        }

        // The fragment is added to the container, and the transaction is committed asynchronously.
        fragmentManager.beginTransaction().add(R.id.fragment_container, resultFragment).commit();
    }

    private void loadBundle() {

        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // searchType falls back to TYPE_LINK when the key is absent, and query is null when
            // its key is absent.
            searchType = bundle.getInt(Constants.SEARCH_ACTIVITY_TYPE, Constants.TYPE_LINK);
            query = bundle.getString(Constants.SEARCH_ACTIVITY_QUERY);
        } else {
            searchType = Constants.TYPE_LINK;
            query = null;
        }
    }

    private void reportToFirebase() {

        Bundle bundle = new Bundle();
        // query may be null here, for example when no query extra was given and nothing has been
        // submitted yet.
        bundle.putString("search_term", query);
        mFirebaseAnalytics.logEvent("search",bundle);
    }
}
