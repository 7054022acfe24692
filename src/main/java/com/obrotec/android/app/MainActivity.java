/*
 * Runs the app's main screen: a tab strip over a swipeable pager of link and topic lists, a
 * right-hand navigation drawer, a search box, a sorting menu, and a floating action menu with a
 * fading overlay. The session manager's authenticated flag decides whether the personal feed page
 * and tab, the drawer's account section and the posting buttons appear. userLoggedIn and
 * userLoggedOut rebuild these pieces when that flag changes. Pager pages and tab titles are kept
 * in the same order, so a tab, a page and a drawer shortcut all refer to the same index. Selecting
 * a tab moves the pager, refreshes the options menu and schedules an analytics event.
 */
package com.obrotec.android.app;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.AbstractBalaFragment;
import com.obrotec.android.app.Fragments.BalachesListFragment;
import com.obrotec.android.app.Fragments.BestOfLinksListFragment;
import com.obrotec.android.app.Fragments.LinksListFragment;
import com.obrotec.android.app.Fragments.MostDiscussedLinksListFragment;
import com.obrotec.android.app.Fragments.MyFeedLinksListFragment;
import com.obrotec.android.app.Fragments.PopularLinksListFragment;
import com.obrotec.android.app.Fragments.RecentLinksListFragment;
import com.obrotec.android.app.Fragments.Scrollable;
import com.obrotec.android.app.Fragments.Sortable;
import com.obrotec.android.app.Fragments.TopicsListFragment;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Models.UserProfile;
import com.obrotec.android.app.Network.VolleySingleton;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Acts both as the search box's query listener and as the floating menu's listener, which fades
 * the overlay in and out.
 */
public class MainActivity extends ObrotecActivity implements SearchView.OnQueryTextListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Tab labels used by initTabLayout; their order there must match the order in which pages are
     * added to pagerAdapter.
     */
    private static final String HOT = "داغ";
    private static final String RECENT = "تازه";
    private static final String BEST_OF_TODAY = "بهترین لینک\u200cها";
    private static final String MOST_DISCUSSED = "پربحث\u200cترین\u200cها";
    private static final String TOPICS = "موضوع\u2009ها";
    private static final String MYFEED = "بالاترین من";

    /**
     * Holds the pending delayed analytics post from onTabSelected, so a newer tab selection can
     * cancel it.
     */
    private Handler handler;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Bind(R.id.drawerlayout_user_name)
    TextView userName;
    @Bind(R.id.drawerLayout_user_login)
    TextView userLogin;
    @Bind(R.id.drawerLayout_logo)
    ImageView drawerLayoutLogo;
    @Bind(R.id.drawerlayout_user_image)
    ImageView userImage;
    @Bind(R.id.drawerlayout_login)
    TextView login;
    @Bind(R.id.drawerlayout_logout)
    TextView logout;
    @Bind(R.id.drawerlayout_signup)
    TextView signup;
    @Bind(R.id.drawer_layout_taze)
    TextView taze;
    @Bind(R.id.drawer_layout_dagh)
    TextView dagh;
    @Bind(R.id.drawer_layout_balacheh_select)
    TextView balachehaSelect;
    @Bind(R.id.drawerlayout_balacheha_list)
    ViewGroup balachehaList;
    @Bind(R.id.drawer_balacheha)
    TextView balacheha;
    @Bind(R.id.drawerlayout_mozoha)
    TextView mozoha;
    @Bind(R.id.drawerlayout_obrotec_about)
    TextView about;
    @Bind(R.id.drawerlayout_obrotec_balavision)
    TextView balavision;
    @Bind(R.id.drawerlayout_obrotec_weblog)
    TextView weblog;
    @Bind(R.id.drawerlayout_obrotec_rahnama)
    TextView rahnama;

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.activity_main_transparent_layer)
    View transparentLayer;
    /**
     * Looked up again on every initFloatingActionButton call rather than bound with the other
     * views.
     */
    FloatingActionsMenu fabMenu;

    /**
     * Same object as this; used as the Intent context inside drawer click listeners.
     */
    Activity mActivity;
    BalaFragmentPagerAdapter pagerAdapter;
    /**
     * Serves pages from a plain list, so position n is the nth fragment added, and each tab title
     * comes from its fragment's getTitle.
     */
    public class BalaFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * addFragment and removeFragment only change this list. Callers must call
         * notifyDataSetChanged afterwards, as onCreate, userLoggedIn and userLoggedOut do.
         */
        ArrayList<AbstractBalaFragment> fragmentsList = new ArrayList<>();

        public BalaFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentsList.size();
        }

        @Override
        public float getPageWidth(int position) {

            // On a tablet every page gets an equal share of the screen: with six pages each
            // reports one sixth of the default width, so all six show side by side. On a phone
            // each page keeps the full width.
            return (Obrotec.isTablet(getApplicationContext())) ? super.getPageWidth(position) / getCount()
                    : super.getPageWidth(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentsList.get(position).getTitle();
        }

        public void addFragment(AbstractBalaFragment fragment) {
            fragmentsList.add(fragment);
        }
        /**
         * Removes the first entry equal to the argument. For fragments that means the very
         * instance that was added, so the same field must be passed.
         */
        public void removeFragment(AbstractBalaFragment fragment) {
            fragmentsList.remove(fragment);
        }
    }

    /**
     * Kept as fields so userLoggedIn, userLoggedOut and linkCreated reach the same instances the
     * adapter holds.
     */
    LinksListFragment bestOfTodayLinks, mostDiscussedLinks, myFeedLinks, popularLinks, recentLinks;
    TopicsListFragment topics;

    /**
     * Drawer sections, looked up again on each initDrawerLayout call and shown or hidden by login
     * state or by their toggle buttons.
     */
    ViewGroup hesabLoggedIn;
    ViewGroup hesabLoggedOut;
    ViewGroup safeha;
    ViewGroup balachehList;
    ViewGroup obrotec;
    ViewGroup userprofile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Must follow setContentView, since the bound fields are looked up in the layout just
        // inflated; every init call below depends on them.
        ButterKnife.bind(this);

        mActivity = this;

        handler = new Handler();
        mostDiscussedLinks = MostDiscussedLinksListFragment.getInstance();
        bestOfTodayLinks = BestOfLinksListFragment.getInstance();
        pagerAdapter = new BalaFragmentPagerAdapter(getSupportFragmentManager());
        popularLinks = PopularLinksListFragment.getInstance();
        recentLinks = RecentLinksListFragment.getInstance();
        topics = TopicsListFragment.getInstance();
        myFeedLinks = MyFeedLinksListFragment.getInstance();
        // The add order fixes page indices 0 to 5: most discussed, best of, recent, popular,
        // topics, and the personal feed last. initTabLayout adds titles in this same order, and
        // the drawer shortcuts jump straight to 2, 3 and 4.
        pagerAdapter.addFragment(mostDiscussedLinks);
        pagerAdapter.addFragment(bestOfTodayLinks);
        pagerAdapter.addFragment(recentLinks);
        pagerAdapter.addFragment(popularLinks);
        pagerAdapter.addFragment(topics);

        // The feed page exists only while a user is signed in; userLoggedIn and userLoggedOut
        // later add and remove this same instance.
        if (Obrotec.getSessionManager().isAuthenticated()) {
            pagerAdapter.addFragment(myFeedLinks);
        }
        pagerAdapter.notifyDataSetChanged();

        // Order matters here. The toolbar becomes the action bar, the tabs must exist before
        // initViewPager selects the last one, and each init reads the current login state.
        initDrawerLayout();
        initToolbar();
        initTabLayout();
        initViewPager();
        initFloatingActionButton();

        //Fabric analytics
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Main Activity"));
        //Firebase
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        // Logs one navigation event for opening this screen, in the same shape as the per-tab
        // events sent from onTabSelected.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "main activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchItem.setVisible(true);
        // The search item's action view is a SearchView; submitting a query reaches
        // onQueryTextSubmit through the listener set next.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setOnQueryTextListener(this);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Gives the search view the searchable configuration registered for this activity.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(new ComponentName(this, MainActivity.class)));
        searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int currentFragmentPosition = viewPager.getCurrentItem();
        // instantiateItem returns the fragment the adapter already holds for the current position,
        // creating it through getItem only if none exists yet.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);

        // Every sorting group is hidden first, so at most one group, the one matching the current
        // page, ends up visible.
        if (menu.hasVisibleItems()) {
            menu.setGroupVisible(R.id.menu_group_balache_sorting, false);
            menu.setGroupVisible(R.id.menu_group_links_sorting, false);
            menu.setGroupVisible(R.id.menu_group_comments_sorting, false);

        }

        if (fragment instanceof BalachesListFragment) {
            menu.setGroupVisible(R.id.menu_group_balache_sorting, true);
        }
        else if (fragment instanceof RecentLinksListFragment) {
            menu.setGroupVisible(R.id.menu_group_links_sorting, true);
            // While no sort type has been chosen yet, the time option is shown as checked.
            if (((LinksListFragment) fragment).getSortType() == null)
                menu.findItem(R.id.menu_item_sort_type_links_by_time).setChecked(true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int currentFragmentPosition = viewPager.getCurrentItem();
        Sortable fragment = (Sortable) pagerAdapter.instantiateItem(viewPager, currentFragmentPosition);


        // Each sorting item id becomes the key string passed to the current page's sortBy; other
        // ids match no case and sort nothing.
        switch (item.getItemId()) {
            case R.id.menu_item_sort_type_balaches_by_subscribers_count:
                fragment.sortBy("subscriptions_count");
                break;
            case R.id.menu_item_sort_type_balaches_by_links_count:
                fragment.sortBy("links_count");
                break;
            case R.id.menu_item_sort_type_balaches_by_alphabet:
                fragment.sortBy("alphabetical");
                break;
            case R.id.menu_item_sort_type_balaches_by_time:
                fragment.sortBy("recent");
                break;
            case R.id.menu_item_sort_type_links_by_comments_count:
                fragment.sortBy("comments");
                break;
            case R.id.menu_item_sort_type_links_by_time:
                fragment.sortBy("time");
                break;
            case R.id.menu_item_sort_type_links_by_points:
                fragment.sortBy("points");
                break;
        }

        // Marks the chosen item as checked whatever its id, then lets the base class handle the
        // item as well.
        item.setChecked(true);

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves each change of the typed text to the search view's default
        // behaviour.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Every submitted query searches links. Returning false still lets the search view run its
        // own default submit action afterwards.
        startSearchActivity(Constants.TYPE_LINK, query);
        return false;
    }



    @Override
    public void onMenuExpanded() {
        // The overlay is made visible as the fade starts, so it is on screen while its alpha rises
        // from its current value to 0.95 over 200 ms.
        transparentLayer.animate().setDuration(200).alpha(0.95f).withStartAction(new Runnable() {
            @Override
            public void run() {
                transparentLayer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onMenuCollapsed() {
        // Visibility becomes GONE only once the 200 ms fade to zero ends; hiding it at the start
        // would cut the fade short.
        transparentLayer.animate().setDuration(200).alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                transparentLayer.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void userLoggedIn() {

        // Rebuilds each login-dependent piece in turn: the drawer account section, the feed page
        // and tab, the reloaded lists and the posting buttons.
        super.userLoggedIn();
        initDrawerLayout();
        // The feed page goes to the end of the list, matching the feed tab that initTabLayout adds
        // last.
        pagerAdapter.addFragment(myFeedLinks);
        pagerAdapter.notifyDataSetChanged();
        initTabLayout();
        // Feed, popular and recent lists reload under the new session.
        myFeedLinks.onRefresh();
        popularLinks.onRefresh();
        recentLinks.onRefresh();
        initFloatingActionButton();
        // Selecting the last tab moves the pager to the newly added feed page through
        // onTabSelected.
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
    }

    @Override
    protected void userLoggedOut() {
        super.userLoggedOut();
        //clear current user data hold by sessionmanager
        Obrotec.getSessionManager().logout();
        // Runs after the session logout above, so this and each init call below see an
        // unauthenticated session and build the logged-out layout.
        initDrawerLayout();
        // Removing the feed page brings the page count back to the five tabs that initTabLayout
        // now builds.
        pagerAdapter.removeFragment(myFeedLinks);
        pagerAdapter.notifyDataSetChanged();
        initTabLayout();
        popularLinks.onRefresh();
        recentLinks.onRefresh();
        initFloatingActionButton();
        // With the feed gone, the last tab is topics, at index 4.
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initDrawerLayout() {
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Once the drawer is open, it consumes every touch that none of its children
                // handles, so those touches do not fall through to the content beneath it.
                drawerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        View rootView = findViewById(R.id.drawer_layout);

        // Expand and collapse arrows for three drawer sections; they are final so the click
        // listeners below can swap their icons.
        final ImageView safehaButton = (ImageView) rootView.findViewById(R.id.drawerlayout_safeha_button);
        final ImageView balachehListButton = (ImageView) rootView.findViewById(R.id.drawerlayout_balacheha_button);
        final ImageView obrotecButton = (ImageView) rootView.findViewById(R.id.drawerlayout_obrotec_button);

        ButterKnife.bind(rootView);

        userprofile = (ViewGroup) rootView.findViewById(R.id.drawerLayout_userprofile);
        hesabLoggedIn = (ViewGroup) rootView.findViewById(R.id.drawerlayout_hesab_subview_logged_in);
        hesabLoggedOut = (ViewGroup) rootView.findViewById(R.id.drawerlayout_hesab_subview_logged_out);
        safeha = (ViewGroup) rootView.findViewById(R.id.drawerlayout_safeha_subview);
        balachehList = (ViewGroup) rootView.findViewById(R.id.drawerlayout_balacheha_list);
        obrotec = (ViewGroup) rootView.findViewById(R.id.drawerlayout_obrotec_subview);
        // With a signed-in user, the profile header and the logged-in account section show and
        // logout is wired. Otherwise the profile is hidden, and login and signup are wired
        // instead.
        if (Obrotec.getSessionManager().isAuthenticated()) {

            final UserProfile user = Obrotec.getSessionManager().getCurrUser();

            // The session can report authenticated while holding no user object. In that case the
            // header is left untouched, but the logged-in section still shows.
            if (user != null) {
                userprofile.setVisibility(View.VISIBLE);
                userprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.this.startUserDetailActivity(user.getLogin());
                    }
                });
                userName.setText(user.getName());
                userLogin.setText(user.getLogin());
                if (user.getAvatarUrl() != null) {
                    // The avatar URL gets "https:" prefixed before use. A URL containing "missing"
                    // anywhere shows the bundled default avatar without any request.
                    if (("https:" + user.getAvatarUrl()).indexOf("missing") > -1) {

                        userImage.setImageResource(R.drawable.avatar_default_large);
                    } else {
                        VolleySingleton.getInstance().getImageLoader().get("https:" + user.getAvatarUrl(),
                                new ImageLoader.ImageListener() {


                                    @Override
                                    public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {

                                        // Volley can call onResponse once with no bitmap while the
                                        // image is not cached, then again when it arrives, so a
                                        // null bitmap is ignored.
                                        if (response.getBitmap() != null) {
                                            Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                                            userImage.setImageBitmap(avatar);
                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        userImage.setImageResource(R.drawable.avatar_default_large);
                                    }

                                });
                    }
                }
            }
            hesabLoggedIn.setVisibility(View.VISIBLE);
            hesabLoggedOut.setVisibility(View.GONE);
            // Logout runs the full userLoggedOut rebuild, which calls this method again, then
            // closes the drawer.
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    userLoggedOut();
                    drawerLayout.closeDrawers();
                }
            });
        }
        else {
            userprofile.setVisibility(View.GONE);

            hesabLoggedIn.setVisibility(View.GONE);
            hesabLoggedOut.setVisibility(View.VISIBLE);
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.this.startLoginActivity();
                    drawerLayout.closeDrawers();
                }
            });

            signup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sign-up opens in the browser rather than inside the app.
                    MainActivity.this.openBrowser("https://www.obrotec.com/signup");
                }
            });
        }

        mozoha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // These shortcuts use fixed pager indices from onCreate's add order: 4 is topics,
                // 3 is popular (the HOT tab) and 2 is recent. Changing that order breaks them.
                viewPager.setCurrentItem(4);
            }
        });

        dagh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                viewPager.setCurrentItem(3);
            }
        });
        taze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                viewPager.setCurrentItem(2);
            }
        });
        balacheha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each section header toggles its list between VISIBLE and GONE, showing the
                // drop-up arrow when open and the drop-down arrow when closed.
                if (balachehaList.getVisibility() == View.VISIBLE) {
                    balachehaList.setVisibility(View.GONE);
                    balachehListButton.setImageResource(R.drawable.ic_arrow_drop_down);
                } else {
                    balachehaList.setVisibility(View.VISIBLE);
                    balachehListButton.setImageResource(R.drawable.ic_arrow_drop_up);
                }
            }
        });
        // Labels and wires the fixed featured entries inside balachehaList each time the drawer is
        // rebuilt.
        addFeaturedBalachehs();

        balachehaSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                Intent intent = new Intent(mActivity, BalachehActivity.class);

                startActivity(intent);
            }
        });
        safehaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (safeha.getVisibility() == View.VISIBLE) {
                    safeha.setVisibility(View.GONE);
                    safehaButton.setImageResource(R.drawable.ic_arrow_drop_down);
                } else {
                    safeha.setVisibility(View.VISIBLE);
                    safehaButton.setImageResource(R.drawable.ic_arrow_drop_up);
                }
            }
        });
        obrotecButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (obrotec.getVisibility() == View.VISIBLE) {
                    obrotec.setVisibility(View.GONE);
                    obrotecButton.setImageResource(R.drawable.ic_arrow_drop_down);
                } else {
                    obrotec.setVisibility(View.VISIBLE);
                    obrotecButton.setImageResource(R.drawable.ic_arrow_drop_up);
                }
            }
        });
        // These four entries open external pages in the browser rather than screens of the app.
        rahnama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser("http://rules.obrotec.com/ethics-morals");
            }
        });
        balavision.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser("http://www.balavision.com/");
            }
        });
        weblog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser("http://blog.obrotec.com/");
            }
        });
        about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser("http://about.obrotec.com/");
            }
        });

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_navigation_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon opens the drawer attached at the right edge.
                drawerLayout.openDrawer(Gravity.RIGHT);
            }

        });

        // If no action bar is available, hiding the title is skipped rather than failing.
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
        }
    }

    private void initTabLayout() {

        // Tabs are rebuilt from scratch on every call. Titles and their order must stay in step
        // with the adapter pages, or a tab selects the wrong page.
        tabLayout.removeAllTabs();
        tabLayout.addTab(tabLayout.newTab().setText(MOST_DISCUSSED));
        tabLayout.addTab(tabLayout.newTab().setText(BEST_OF_TODAY));
        tabLayout.addTab(tabLayout.newTab().setText(RECENT));
        tabLayout.addTab(tabLayout.newTab().setText(HOT));
        tabLayout.addTab(tabLayout.newTab().setText(TOPICS));
        if (Obrotec.getSessionManager().isAuthenticated()) {
            tabLayout.addTab(tabLayout.newTab().setText(MYFEED));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

    }

    private void initViewPager() {

        // The page-change listener keeps the selected tab in step when the user swipes;
        // onTabSelected below does the reverse.
        viewPager.setAdapter(pagerAdapter);
        // when user swipes between tabs show this tab selected
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // set a margin in between pages
        viewPager.setPageMargin(2);
        //set divider for margin created
        viewPager.setPageMarginDrawable(R.color.gray);


        // This listener outlives later initTabLayout calls, since those calls only replace the
        // tabs.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //When user selects a tab, show its related page
                viewPager.setCurrentItem(tab.getPosition());
                // The name is read after the pager has moved, so it belongs to the newly selected
                // page.
                final String analyticsName = ((AbstractBalaFragment) pagerAdapter.getItem(viewPager.getCurrentItem())).getAnalyticsName();

                // Reruns onPrepareOptionsMenu so the sorting groups follow the new page.
                invalidateOptionsMenu();
                //Analytics
                handler.removeCallbacksAndMessages(null);
                // Debounces analytics: each selection cancels every pending post on this handler
                // and schedules a new one 3000 ms ahead. Picking tab A and then tab B within one
                // second logs only B, three seconds after B was picked.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("content_type", analyticsName + " view");
                        bundle.putString("action", "view");
                        mFirebaseAnalytics.logEvent("navigation", bundle);
                    }
                }, 3000);


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls its page back to the top, if that page
                // supports scrolling.
                Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (fragment instanceof Scrollable) {
                    ((Scrollable)fragment).scrollTo(0);

                }

            }
        });
        // The screen opens on the last tab: the personal feed when signed in, topics otherwise.
        tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();

    }

    /**
     * Fixed list of eleven featured balachehs. The label text set here replaces the layout text,
     * and each slug is passed as-is, with its case, to startBalacheDetailActivity.
     */
    private void addFeaturedBalachehs() {

        // Each id is searched only within balachehaList, so these entries must sit inside that
        // group in the layout.
        TextView drawer_balacheha_01 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_01);
        drawer_balacheha_01.setText("پشتیبانی");
        drawer_balacheha_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("support");
            }
        });
        TextView drawer_balacheha_02 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_02);
        drawer_balacheha_02.setText("بالاخنده");
        drawer_balacheha_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("joke");
            }
        });
        TextView drawer_balacheha_03 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_03);
        drawer_balacheha_03.setText("آش شله قلمکار");
        drawer_balacheha_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("Medley");
            }
        });
        TextView drawer_balacheha_04 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_04);
        drawer_balacheha_04.setText("موسیقی");
        drawer_balacheha_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("Music");
            }
        });
        TextView drawer_balacheha_05 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_05);
        drawer_balacheha_05.setText("سینما");
        drawer_balacheha_05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("cinema");
            }
        });
        TextView drawer_balacheha_06 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_06);
        drawer_balacheha_06.setText("حقوق بشر");
        drawer_balacheha_06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("humanrights");
            }
        });
        TextView drawer_balacheha_07 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_07);
        drawer_balacheha_07.setText("سیاسی");
        drawer_balacheha_07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("politic");
            }
        });
        TextView drawer_balacheha_08 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_08);
        drawer_balacheha_08.setText("زنان");
        drawer_balacheha_08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("women");
            }
        });
        TextView drawer_balacheha_09 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_09);
        drawer_balacheha_09.setText("آشپزی");
        drawer_balacheha_09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("cooking");
            }
        });
        TextView drawer_balacheha_10 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_10);
        drawer_balacheha_10.setText("دیدنی\u200cها");
        drawer_balacheha_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("wonderful");
            }
        });
        TextView drawer_balacheha_11 = (TextView) balachehaList.findViewById(R.id.drawer_balacheha_11);
        drawer_balacheha_11.setText("پزشکی و سلامت");
        drawer_balacheha_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.this.startBalacheDetailActivity("pezeshki");
            }
        });

    }

    @Override
    public void startCreateLinkActivity(Boolean selfLink, String balachehName) {
        super.startCreateLinkActivity(selfLink, balachehName);
    }

    @Override
    protected void linkCreated(Intent intent) {
        super.linkCreated(intent);
        // A null result Intent leaves the screen unchanged.
        if (intent != null) {
            Gson gson = new Gson();

            // The new link arrives as JSON in the "linkJson" extra and is rebuilt into a Link with
            // Gson.
            String linkJson = intent.getStringExtra("linkJson");
            Link link = gson.fromJson(linkJson, Link.class);

            // The link is put into the recent list, which is scrolled to the top and brought into
            // view as page 2.
            recentLinks.getAdapter().addNewLink(link);
            recentLinks.scrollTo(0);
            viewPager.setCurrentItem(2);
        }
    }

    private void initFloatingActionButton() {
        // Runs again on each login change, so both the signed-in and the signed-out branch set
        // visibility and listeners.
        fabMenu = (FloatingActionsMenu) findViewById(R.id.activity_main_fab_menu);

        FloatingActionButton postLink = (FloatingActionButton) findViewById(R.id.post_link);
        FloatingActionButton postBalablog = (FloatingActionButton) findViewById(R.id.post_balablog);
        FloatingActionButton quickLogin = (FloatingActionButton) findViewById(R.id.quick_login);

        if (Obrotec.getSessionManager().isAuthenticated()) {
            //Show menu with all the options for an authenticated user
            quickLogin.setVisibility(View.GONE);
            fabMenu.setEnabled(true);
            // Registering this activity makes expanding and collapsing the menu fade the overlay
            // through onMenuExpanded and onMenuCollapsed.
            fabMenu.setOnFloatingActionsMenuUpdateListener(this);
            fabMenu.setVisibility(View.VISIBLE);

            FloatingActionsMenu menu = (FloatingActionsMenu) findViewById(R.id.activity_main_fab_menu);
            menu.setEnabled(true);

            // Each posting button is shown only when the current user has the matching permission;
            // while the session holds no user yet, neither is shown.
            UserProfile user = Obrotec.getSessionManager().getCurrUser();
            if (user != null && user.isAllowedToPostLink()) {
                postLink.setVisibility(View.VISIBLE);
                postLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first argument is false from the post-link button and true from the
                        // post-balablog button. The menu then collapses, which fades the overlay
                        // out.
                        startCreateLinkActivity(false, null);
                        fabMenu.collapse();
                    }
                });
            } else {
                postLink.setVisibility(View.GONE);
            }

            if (user != null && user.isAllowedToPostBalablog()) {
                postBalablog.setVisibility(View.VISIBLE);
                postBalablog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCreateLinkActivity(true, null);
                        fabMenu.collapse();
                    }
                });
            } else {
                postBalablog.setVisibility(View.GONE);
            }

        } else {
            //Show a quick Login button
            quickLogin.setVisibility(View.VISIBLE);
            // Signed-out users get only a login button; the menu itself is disabled and hidden.
            quickLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoginActivity();
                }
            });
            fabMenu.setEnabled(false);
            fabMenu.setVisibility(View.GONE);
        }


    }

}
