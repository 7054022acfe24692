/*
 * Shows one link. It reads the link id and options from the intent extras, starts a background
 * fetch of the link's details, and presents a comments page and, unless it is a self link, a web
 * page in a pager kept in step with a tab strip. When the fetch finishes, onLinkDetailLoaded sets
 * a shortened toolbar title and hands the link's URL to the web page. The options menu shows the
 * comment sorting group only while the comments page is current, and a chosen sort item is
 * forwarded to whichever page is current. init must run before the fragments are built because
 * they use the id it reads.
 */
package com.obrotec.android.app;

import android.content.Intent;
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

import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Fragments.AbstractBalaFragment;
import com.obrotec.android.app.Fragments.BalaWebFragment;
import com.obrotec.android.app.Fragments.CommentsListFragment;
import com.obrotec.android.app.Fragments.Sortable;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Displays details of a single Link which is specified with an ID from intent extras.
 * If This Activity is started with isSelfLink set to true, the link tab is not shown and only the comments are displayed.
 * A flag passed in from the intent extras specifies where the instance of this class is called from and decides which tab is selected first.
 */
public class LinkDetailActivity extends ObrotecActivity implements Callbacks.LinkDetailLoadedListener {

    /**
     * Tab titles. COMMENTS is added first so its tab sits at position 0, matching page 0
     * (comments) in getItem.
     */
    private static final String COMMENTS = "نظرات";
    private static final String LINK = "لینک";
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_link_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.activity_link_viewpager)
    ViewPager viewPager;
    /**
     * Set only by init. linkId stays null and isSelfLink false when the intent has no extras; flag
     * keeps 0 when LINK_ACTIVITY_FLAG is absent.
     */
    private String linkId;
    private boolean isSelfLink;
    private int flag;
    /**
     * Both pages are created in onCreate, and getItem rebuilds either one if it is null; the web
     * page is also the target of onLinkDetailLoaded.
     */
    private CommentsListFragment commentsListFragment;
    private BalaWebFragment webFragment;
    FragmentPagerAdapter pagerAdapter;
    private static final String TAG = LinkDetailActivity.class.getSimpleName();

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init fills linkId and isSelfLink, which the fragment creation below, the tab setup and
        // getCount all read, so it has to come first.
        init();
        setContentView(R.layout.activity_link);
        webFragment = BalaWebFragment.getInstance();
        commentsListFragment = CommentsListFragment.getInstance(linkId);
        // The bound views are null until this call, so the tab setup that follows must stay after
        // it.
        ButterKnife.bind(this);
        // Setting TabLayout
        if (!isSelfLink) {
            tabLayout.addTab(tabLayout.newTab().setText(COMMENTS));
            tabLayout.addTab(tabLayout.newTab().setText(LINK));
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        // Page 0 is the comments list and page 1 the web page. getCount returns 1 for self links,
        // so only the comments page can be shown there.
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                AbstractBalaFragment result;
                switch (position) {
                    case 0:
                        if (commentsListFragment == null) {
                            commentsListFragment = CommentsListFragment.getInstance(linkId);
                        }
                        result = commentsListFragment;
                        break;
                    case 1:
                        if (webFragment == null)
                            webFragment = BalaWebFragment.getInstance();
                        result = webFragment;
                        break;
                    // The pager asks only for positions below getCount (0 or 1), so this branch is
                    // not reached.
                    default:
                        result = null;
                }
                return result;
            }

            @Override
            public int getCount() {
                return (isSelfLink) ? 1 : 2;
            }
        };

        viewPager.setAdapter(pagerAdapter);
        // Together with the tab listener below, swiping moves the tab indicator and tapping a tab
        // moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Update action bar contextual menu as we need to differentiate between two fragments there
                invalidateOptionsMenu();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        /*
         * Select the default tab based on the flag passed in the intent extras.
         * The link tab is selected unless the flag asks for the comments tab.
         */

        if (!isSelfLink) {
            // With two tabs, getTabCount() - 1 = 1 is the LINK tab and getTabCount() - 2 = 0 is
            // the COMMENTS tab. Selecting a tab runs onTabSelected, which moves the pager. Self
            // links have no tabs, so this block is skipped and the pager stays on page 0.
            if (flag == Constants.TO_WEBVIEW) {
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            } else if (flag == Constants.TO_COMMENTVIEW) {
                tabLayout.getTabAt(tabLayout.getTabCount() - 2).select();
            } else {
                tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
            }
        }
        // Send Crashlytics Analytics Event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("LinkDetail Activity"));

        // Report to Firebase
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        // Logged to Firebase as a navigation event with a content type and an action.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "link detail activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // main_menu holds three sorting groups; onPrepareOptionsMenu decides which one is visible.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int currentFragmentPosition;
        currentFragmentPosition = viewPager.getCurrentItem();
        // instantiateItem returns the page the pager shows, also after the activity was recreated,
        // rather than building a new one.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);

        // All three groups are hidden first, so the web page ends up with none and the comments
        // page shows only its own group.
        if(menu.hasVisibleItems())
        {
            menu.setGroupVisible(R.id.menu_group_links_sorting,false);
            menu.setGroupVisible(R.id.menu_group_balache_sorting,false);
            menu.setGroupVisible(R.id.menu_group_comments_sorting, false);
        }

        if(fragment instanceof CommentsListFragment) {

            menu.setGroupVisible(R.id.menu_group_comments_sorting,true);
            // If the comments page has no sort type yet, the by-time item is checked as the
            // default.
            if(((CommentsListFragment) fragment).getSortType() == null)
                menu.findItem(R.id.menu_item_sort_type_comments_by_time).setChecked(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int currentFragmentPosition = viewPager.getCurrentItem();
        // The cast runs before the switch for every item id, so the current page has to implement
        // Sortable.
        Sortable fragment = (Sortable) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);
        String sortType;
        // Maps each menu id to the sort key passed to sortBy, for example the comments by-points
        // item sends "points". Ids that match no case send nothing.
        switch (item.getItemId()) {
            case R.id.menu_item_sort_type_links_by_time:
                sortType = "time";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_links_by_points:

                sortType = "points";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_links_by_comments_count:
                sortType = "comments";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_comments_by_time:
                sortType = "time";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_comments_by_points:
                sortType = "points";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_balaches_by_alphabet:
                sortType = "alphabetical";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_balaches_by_links_count:
                sortType = "links_count";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_balaches_by_subscribers_count:
                sortType = "subscriptions_count";
                fragment.sortBy(sortType);
                break;
            case R.id.menu_item_sort_type_balaches_by_time:
                sortType = "recent";
                fragment.sortBy(sortType);
                break;
            default:
                //do nothing
        }
        // The tapped item is marked checked even when no case matched, and the superclass still
        // handles it.
        item.setChecked(true);
        return super.onOptionsItemSelected(item);
    }

    /**
     * Initializes this activity from the intent extras and issues the request of the link detail from the server.
     */
    private void init() {

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Without extras nothing is fetched and every option keeps its default.
        if (extras != null) {
            linkId = extras.getString(Constants.LINK_ID);
            if (linkId != null) {
                // Runs asynchronously. This activity is given as the listener and so receives
                // onLinkDetailLoaded.
                new Tasks.LinkDetail(this).execute(linkId);
            }
            // getBoolean returns false when the key is missing, so both tabs are shown by default.
            isSelfLink = extras.getBoolean(Constants.IS_SELF_LINK);
            if (extras.containsKey(Constants.LINK_ACTIVITY_FLAG)) {
                flag = extras.getInt(Constants.LINK_ACTIVITY_FLAG);
            }
        }
        if (commentsListFragment != null) {
            commentsListFragment.onDestroy();
        }
    }

    /**
     * This method is the listener that is to be called when asynchronous link detail request is done.
     * It sets the toolbar title and passes the link url to the web fragment.
     *
     * @param link Link instance created from fetched data.
     */
    @Override
    public void onLinkDetailLoaded(Link link) {
        // A null link leaves the toolbar title unset and the web page without a URL.
        if (link != null) {
            initToolbar(link.getTitle());
            // A self link has no web page in the pager, so no URL is handed over.
            if (!isSelfLink) {
                webFragment.setUrl(link.getUrl());
            }
        }
    }

    private void initToolbar(String title) {
        if (title != null) {
            // For example, a 45-character title becomes its first 30 characters followed by the
            // three_dots string, while a 30-character title is kept whole.
            if (title.length() > 30) {
                title = title.substring(0, 30) + getResources().getString(R.string.three_dots);
            }
        } else {
            title = getResources().getString(R.string.untitled);
        }
        toolbar.setTitle(title);
        toolbar.setTitleTextAppearance(getBaseContext(), R.style.ToolbarTitle);
        // The title and style are set before the toolbar becomes the action bar. The navigation
        // icon and click listener are set after it, and they make the arrow act as the back
        // button.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_right);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void userLoggedIn() {
        super.userLoggedIn();
        // After a login, the comments page reloads the link detail and then refreshes its list.
        commentsListFragment.loadLinkDetail();
        commentsListFragment.onRefresh();
    }
}
