/*
 * Shows one Balacheh: a header with its title, counts and image, and a two-tab pager holding its
 * details and its links. onCreate shows a blocking progress dialog, adds the tabs, reads the name
 * from the intent and starts Tasks.BalacheDetail. The result comes back through
 * onBalacheDetailLoaded, which closes the dialog, stores the result and calls populateView.
 * populateView fills the header, builds the pager adapter once and selects the last tab. The
 * floating action menu is first set up from the session; the tab listener then shows or hides it
 * per page, and opening or closing it fades an overlay view in or out.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.BalaProgressDialog;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.BalacheDetailFragment;
import com.obrotec.android.app.Fragments.BalacheLinksListFragment;
import com.obrotec.android.app.Fragments.LinksListFragment;
import com.obrotec.android.app.Models.BalacheDetail;
import com.obrotec.android.app.Models.UserProfile;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BalacheDetailActivity extends ObrotecActivity implements Callbacks.BalacheDetailLoadedListener, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {

    private static final String TAG = BalacheDetailActivity.class.getSimpleName();
    /**
     * Tab labels and the pieces that populateView joins into the header meta line.
     */
    private static final String MOSHAKHASAT = "مشخصات";
    private static final String LINKHA = "لینک\u200cها";
    private static final String MOSHTARAK = " مشترک";
    private static final String LINK = " لینک" ;
    private static final String NA = "اطلاعاتی در دست نیست.";
    private static final String DASH = " - ";

    @Bind(R.id.rootview) View rootView;
    @Bind(R.id.activity_balache_tablayout) TabLayout tabLayout;
    @Bind(R.id.activity_balache_viewpager) ViewPager viewPager;
    @Bind(R.id.activity_balache_header_image) ImageView headerImage;
    @Bind(R.id.activity_balache_header_title) TextView headerTitle;
    @Bind(R.id.activity_balache_header_star) ImageView headerStar;
    @Bind(R.id.activity_balache_header_meta) TextView headerMeta;
    @Bind(R.id.activity_balache_transparent_layer) View transparentLayer;

    /**
     * Created lazily by the pager adapter and then kept, so every getItem call for a position
     * returns the same instance.
     */
    BalacheDetailFragment balacheDetailFragment;
    BalacheLinksListFragment linksListFragment;
    FragmentPagerAdapter pagerAdapter;
    BalaProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel the load if it is still running.
     */
    private AsyncTask task;
    ImageLoader mImageLoader;
    private BalacheDetail balache;
    private String balacheName;
    private FloatingActionsMenu globalFabMenu;
    private FirebaseAnalytics mFirebaseAnalytics;

    @OnClick({R.id.back_button})
    void OnClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balache);
        ButterKnife.bind(this);

        // The user cannot cancel the dialog, so it stays up until onBalacheDetailLoaded or
        // onDestroy dismisses it.
        progressDialog = BalaProgressDialog.show(this, null, null, true, true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        mImageLoader = VolleySingleton.getInstance().getImageLoader();

        // Added before the adapter exists; their order matches pager positions 0 and 1 built in
        // initPagerAdapter.
        tabLayout.addTab(tabLayout.newTab().setText(MOSHAKHASAT));
        tabLayout.addTab(tabLayout.newTab().setText(LINKHA));

        // Starts the load, passing this activity to the task as its listener.
        init();

        initFloatingActionButton();

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();

        //Send navigation event to Firebase
        Bundle bundle = new Bundle();
        // Logged on every onCreate, including when the activity is recreated after a configuration
        // change.
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "balacheh detail activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);
    }

    private void init() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras or no BALACHE_NAME, no task starts, so the dialog stays up until the
        // activity is destroyed.
        if (bundle != null) {
            balacheName = bundle.getString(Constants.BALACHE_NAME);
            if (balacheName != null) {
                task = new Tasks.BalacheDetail(this).execute(balacheName);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only a task that is already running is cancelled. Passing true lets the running work be
        // interrupted. Its callback then never closes the dialog, so it is closed here.
        if (task != null && (task.getStatus() == AsyncTask.Status.RUNNING)) {
            task.cancel(true);
        }
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onBalacheDetailLoaded(BalacheDetail balache) {
        // isDestroyed and the catch guard against dismissing a dialog whose window is already
        // gone, which throws IllegalArgumentException; the exception is logged instead of crashing
        // the app.
        if (progressDialog != null && progressDialog.isShowing() && !isDestroyed()){
        	try{
	        	progressDialog.dismiss();
        	}catch (IllegalArgumentException e){
        		Crashlytics.logException(e);
        	}
        }

        // A null result leaves the screen through onBackPressed. Otherwise the root view is made
        // visible only after the header and pager are filled.
        if(balache != null) {
            this.balache = balache;
            populateView();
            rootView.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

    private void populateView() {
        if(balache != null) {
            if(balache.getTitle() != null) {
                String title = balache.getTitle();
                // Titles over 30 characters are cut to their first 22 plus "...", so a
                // 35-character title shows as 25 characters, while titles of 23 to 30 characters
                // stay whole.
                if(title.length()>30) title = title.substring(0, 22) + "...";
                headerTitle.setText(title);
            }

            String meta;
            // Each count appears only when present, in Farsi digits. Counts 12 and 40 give the
            // digits of 12, MOSHTARAK, DASH, the digits of 40 and then LINK. With neither count,
            // the NA text is shown.
            if(balache.getSubscribedUsersCount() != null && balache.getLinksCount() != null) {
                meta = Utils.integerToFarsiDigits(balache.getSubscribedUsersCount())+ MOSHTARAK + DASH +Utils.integerToFarsiDigits(balache.getLinksCount())+ LINK;
            }else if(balache.getSubscribedUsersCount() != null) {
                meta = Utils.integerToFarsiDigits(balache.getSubscribedUsersCount())+ MOSHTARAK;
            }else if(balache.getLinksCount() != null) {
                meta = Utils.integerToFarsiDigits(balache.getLinksCount())+ LINK;
            }else {
                meta = NA;
            }
            headerMeta.setText(meta);

            if(balache.getImageUrl() != null) {
                String url = "https:" + balache.getImageUrl();
                mImageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // Volley's ImageLoader can call onResponse first with no bitmap while the
                        // request is still pending, so only a real bitmap replaces the header
                        // image. A load error leaves the image unchanged.
                        if (response.getBitmap() != null) {
                            headerImage.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
            }
            // The adapter and tab listener must exist before this select. Selecting position 1
            // goes through that listener, which moves the pager and sets the floating menu's
            // visibility.
            initPagerAdapter();
            tabLayout.getTabAt(tabLayout.getTabCount()-1).select();
        }

        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("BalachehDetail Activity"));
    }

    private void initPagerAdapter() {
        // Built only once; later calls keep the first adapter and the fragments it holds.
        if(pagerAdapter == null) {
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Positions 0 and 1 map to the details and links fragments. getCount of 2
                    // stops the pager from asking for any other position, which would get null.
                    switch (position) {
                        case 0:
                            if(balacheDetailFragment == null) {
                                balacheDetailFragment = BalacheDetailFragment.getInstance(balache);
                            }
                            return balacheDetailFragment;

                        case 1:
                            if(linksListFragment == null) {
                                linksListFragment = BalacheLinksListFragment.getInstance(balacheName);
                            }
                            return linksListFragment;
                    }
                    return null;
                }

                @Override
                public int getCount() {
                    return 2;
                }
            };

            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    // getItem hands back the cached field instance, so after the first time this
                    // call creates no new fragment.
                    Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                    // The menu appears only on a page whose fragment is a LinksListFragment, and
                    // only while the session is authenticated; any other page hides it.
                    if(fragment instanceof LinksListFragment && Obrotec.getSessionManager().isAuthenticated()) {
                        globalFabMenu.setVisibility(View.VISIBLE);
                    } else {
                        globalFabMenu.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
    }

    private void initFloatingActionButton() {
        final FloatingActionsMenu fabMenu = (FloatingActionsMenu) findViewById(R.id.activity_main_fab_menu);
        // Kept in a field so the tab listener can show or hide the menu later.
        globalFabMenu = fabMenu;
        final FloatingActionButton postLink = (FloatingActionButton) findViewById(R.id.post_link);
        final FloatingActionButton postBalablog = (FloatingActionButton) findViewById(R.id.post_balablog);

        // Signed-out users never see the menu. Signed-in users see only the buttons their
        // permissions allow, and none while the session holds no user yet.
        if(Obrotec.getSessionManager().isAuthenticated()) {
            ((FloatingActionsMenu) findViewById(R.id.activity_main_fab_menu)).setEnabled(true);
            fabMenu.setEnabled(true);
            // Registers this activity so that onMenuExpanded and onMenuCollapsed run as the menu
            // opens and closes.
            fabMenu.setOnFloatingActionsMenuUpdateListener(this);
            UserProfile user = Obrotec.getSessionManager().getCurrUser();
            if(user != null && user.isAllowedToPostLink()) {
                postLink.setVisibility(View.VISIBLE);
                postLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The two buttons differ only in this flag, false here and true for
                        // balablog. Both read balacheName at click time and collapse the menu
                        // afterwards.
                        startCreateLinkActivity(false, BalacheDetailActivity.this.balacheName);
                        fabMenu.collapse();
                    }
                });
            } else {
                postLink.setVisibility(View.GONE);
            }

            if(user != null && user.isAllowedToPostBalablog()) {
                postBalablog.setVisibility(View.VISIBLE);
                postBalablog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startCreateLinkActivity(true, BalacheDetailActivity.this.balacheName);
                        fabMenu.collapse();
                    }
                });
            } else {
                postBalablog.setVisibility(View.GONE);
            }

        } else {
            fabMenu.setEnabled(false);
            fabMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMenuExpanded() {
        // withStartAction makes the layer visible before it fades in to 0.9 alpha over 200 ms.
        transparentLayer.animate().setDuration(200).alpha(0.9f).withStartAction(new Runnable() {
            @Override
            public void run() {
                transparentLayer.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onMenuCollapsed() {
        // The layer is set to GONE only after it has faded to 0 over 200 ms, so the whole fade
        // stays visible.
        transparentLayer.animate().setDuration(200).alpha(0.0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                transparentLayer.setVisibility(View.GONE);
            }
        });
    }
}
