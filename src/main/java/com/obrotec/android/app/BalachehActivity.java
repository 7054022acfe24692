/*
 * Shows balacheh lists in a tabbed pager with two tabs for guests and a third for signed-in users.
 * onCreate binds the views, builds the tabs and a FragmentPagerAdapter whose page count follows
 * the session, links tabs and pager both ways and opens on the last tab. Each tab change
 * invalidates the menu, so onPrepareOptionsMenu shows sort options or feed filters for the visible
 * fragment. onOptionsItemSelected then passes the choice to that fragment through Sortable or
 * Filterable. menuTitle is set in onCreateOptionsMenu before the other two menu callbacks use it.
 */
package com.obrotec.android.app;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.Fragments.AllBalachesListFragment;
import com.obrotec.android.app.Fragments.BalachesListFragment;
import com.obrotec.android.app.Fragments.Filterable;
import com.obrotec.android.app.Fragments.MyBalachehsListFragment;
import com.obrotec.android.app.Fragments.PopularBalachesListFragment;
import com.obrotec.android.app.Fragments.Scrollable;
import com.obrotec.android.app.Fragments.Sortable;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Inherits the screen launchers and the login-change hooks that onResume triggers.
 */
public class BalachehActivity extends ObrotecActivity {
    private static final String TAG = BalachehActivity.class.getSimpleName();

    /**
     * Tab and toolbar labels; the three tab labels appear in pager order 0, 1 and, when signed in,
     * 2.
     */
    private static final String HAME = "همه";
    private static final String PORTARAFDAR = "پرطرفدار";
    private static final String MY_BALACHEHS = "بالاچه‌های من";
    private static final String BALACHE_HA = "بالاچه‌ها";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_balache_main_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.activity_balache_main_viewpager)
    ViewPager viewPager;
    /**
     * Page fragments that getItem fills in on first request for positions 0, 1 and 2.
     */
    AllBalachesListFragment allBalachesListFragment;
    PopularBalachesListFragment popularBalachesListFragment;
    MyBalachehsListFragment myBalachehsListFragment;
    FragmentPagerAdapter pagerAdapter;
    /**
     * Menu item whose title shows the active feed filter; it is null until onCreateOptionsMenu
     * runs.
     */
    private MenuItem menuTitle;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the binder looks the ids up in it,
        // and binding must come before any use of toolbar, tabLayout or viewPager.
        setContentView(R.layout.activity_balache_main);
        ButterKnife.bind(this);
        toolbar.setTitle(BALACHE_HA);
        // Once the toolbar is the support action bar, the options menu callbacks below draw into
        // it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_right);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tabLayout.addTab(tabLayout.newTab().setText(HAME));
        myBalachehsListFragment = MyBalachehsListFragment.getInstance();

        tabLayout.addTab(tabLayout.newTab().setText(PORTARAFDAR));
        popularBalachesListFragment = PopularBalachesListFragment.getInstance();

        // The third tab exists only for an authenticated session, which matches getCount asking
        // the session again each time it is called.
        if (Obrotec.getSessionManager().isAuthenticated()) {
            tabLayout.addTab(tabLayout.newTab().setText(MY_BALACHEHS));
            myBalachehsListFragment = MyBalachehsListFragment.getInstance();
        }

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position yet, and it reuses the existing fragment afterwards.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        // Each fragment is created once and kept in a field. The menu callbacks
                        // ask instantiateItem, which gives the page the pager shows, also after
                        // the activity was recreated and these fields start empty again.
                        if (allBalachesListFragment == null) {
                            allBalachesListFragment = AllBalachesListFragment.getInstance();
                        }
                        fragment = allBalachesListFragment;
                        break;
                    case 1:
                        if (popularBalachesListFragment == null) {
                            popularBalachesListFragment = PopularBalachesListFragment.getInstance();
                        }
                        fragment = popularBalachesListFragment;
                        break;
                    case 2:
                        if (myBalachehsListFragment == null) {
                            myBalachehsListFragment = MyBalachehsListFragment.getInstance();
                        }
                        fragment = myBalachehsListFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must agree with the tabs added above: 3 when signed in, else 2, so position 2 is
                // only requested for a signed-in user.
                if(Obrotec.getSessionManager().isAuthenticated()) {
                    return 3;
                } else {
                    return 2;
                }
            }

        };

        viewPager.setAdapter(pagerAdapter);
        // Swiping the pager moves the tab indicator; the tab listener below covers the other
        // direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager and then invalidating the menu makes onPrepareOptionsMenu
                // rebuild the menu for the page now shown.
                viewPager.setCurrentItem(tab.getPosition());
                invalidateOptionsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab scrolls its list to the top when the page is
                // Scrollable; other pages ignore it.
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment instanceof Scrollable) {
                    ((Scrollable) fragment).scrollTo(0);
                }
            }
        });

        // Opens on the last tab, index 2 when signed in and index 1 otherwise; the listener is
        // already set, so this also moves the pager.
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();

        //Log Custom Event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Balacheh Activity"));

        //Log Custom Event
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        // Firebase navigation event carrying a content type and an action of view.
        Bundle answerActivityBundle = new Bundle();
        answerActivityBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "balachehs activity view");
        answerActivityBundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", answerActivityBundle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.balacheh_menu, menu);
        // store the menu title
        menuTitle = menu.findItem(R.id.menu_item_selected_balachehs_filter);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // instantiateItem returns the fragment already attached for this position, so the checks
        // below see the page the user is looking at.
        int currentFragmentPosition = viewPager.getCurrentItem();
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);
        // Both optional groups start hidden, then at most one is shown for the current page type;
        // the popular page shows neither.
        if (menu.hasVisibleItems()) {
            menu.setGroupVisible(R.id.menu_group_balachehs_sorting, false);
            menu.setGroupVisible(R.id.menu_group_balachehs_my_feed, false);
        }
        if (fragment instanceof AllBalachesListFragment) {
            menu.setGroupVisible(R.id.menu_group_balachehs_sorting, true);
            // A fragment with no sort type chosen yet shows the by-time item checked.
            if (((BalachesListFragment) fragment).getSortType() == null) {

                menu.findItem(R.id.menu_item_sort_type_balaches_by_time).setChecked(true);
            }
        }
        if (fragment instanceof MyBalachehsListFragment) {
            menu.setGroupVisible(R.id.menu_group_balachehs_my_feed, true);

            String filterType = ((BalachesListFragment) fragment).getFilterType();
            // No filter yet counts as authored. The other known filters only change the title,
            // since onOptionsItemSelected checks their item when chosen, and an unknown value
            // gives an empty title.
            if (filterType == null || filterType.equals("authored")) {
                menu.findItem(R.id.menu_item_authored_balachehs).setChecked(true);
                menuTitle.setTitle(R.string.filter_by_authored);
            } else {
                switch (filterType) {
                    case "subscribed":
                        menuTitle.setTitle(R.string.filter_by_subscribed);
                        break;
                    case "suggested":
                        menuTitle.setTitle(R.string.filter_by_suggested);
                        break;
                    case "moderated":
                        menuTitle.setTitle(R.string.filter_by_moderated);
                        break;
                    default:
                        menuTitle.setTitle("");
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The casts assume the current page implements Sortable for sort items and Filterable for
        // filter items; onPrepareOptionsMenu shows sort items only on the all-balachehs page and
        // filter items only on the my-feed page.
        int currentFragmentPosition = viewPager.getCurrentItem();
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);
        switch (item.getItemId()) {
            case R.id.menu_item_sort_type_balaches_by_time:
                ((Sortable)fragment).sortBy("recent");
                break;
            case R.id.menu_item_sort_type_balaches_by_links_count:
                ((Sortable)fragment).sortBy("links_count");
                break;
            case R.id.menu_item_sort_type_balaches_by_subscribers_count:
                ((Sortable)fragment).sortBy("subscriptions_count");
                break;
            case R.id.menu_item_sort_type_balaches_by_alphabet:
                ((Sortable)fragment).sortBy("alphabetical");
                break;
            case R.id.menu_item_authored_balachehs:
                ((Filterable)fragment).filterBy("authored");
                menuTitle.setTitle(R.string.filter_by_authored);
                break;
            case R.id.menu_item_suggested_balachehs:
                ((Filterable)fragment).filterBy("suggested");
                menuTitle.setTitle(R.string.filter_by_suggested);
                break;
            case R.id.menu_item_subsribed_balachehs:
                ((Filterable)fragment).filterBy("subscribed");
                menuTitle.setTitle(R.string.filter_by_subscribed);
                break;
            case R.id.menu_item_moderated_balachehs:
                ((Filterable)fragment).filterBy("moderated");
                menuTitle.setTitle(R.string.filter_by_moderated);
                break;
        }
        // Checks whichever item was chosen, including ids not handled above, then leaves further
        // handling to the base class.
        item.setChecked(true);
        return super.onOptionsItemSelected(item);
    }

}
