/*
 * Shows a user's profile. onCreate binds the views, shows a progress dialog that cannot be
 * cancelled, adds three tabs and calls init. init reads the user login from the intent and starts
 * a Tasks.UserDetail request, which it keeps in task. onUserDetailLoaded dismisses the dialog and
 * either fills the header through populateViews or leaves when no user arrived. populateViews sets
 * the name, the login, a karma and energy line and the avatar, then wires the tab pager once; its
 * three pages are created on demand and cached in fields. onStop cancels the request if it is
 * still running.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.obrotec.android.app.Fragments.UserActivitiesFragment;
import com.obrotec.android.app.Fragments.UserDetailFragment;
import com.obrotec.android.app.Models.User;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

public class UserDetailActivity extends ObrotecActivity implements Callbacks.UserDetailLoadedListener {

    private static final String TAG = UserDetailActivity.class.getSimpleName();

    /**
     * Text for the meta line when neither karma nor energy is known.
     */
    private static final String NA = "\u0627\u0637\u0644\u0627\u0639\u0627\u062a\u06cc \u062f\u0631 \u062f\u0633\u062a \u0646\u06cc\u0633\u062a.";
    /**
     * Separator and suffixes joined to the karma and energy numbers in populateViews.
     */
    private static final String DASH = " - ";
    private static final String ETEBAR = " \u0627\u0639\u062a\u0628\u0627\u0631";
    private static final String ENERGY = " \u0627\u0646\u0631\u0698\u06cc";

    /**
     * Tab labels, added in this order by initTabLayout; the order must match the page positions 0
     * to 2 in the pager adapter.
     */
    private static final String MOSHAKHASAT = "\u0645\u0634\u062e\u0635\u0627\u062a";
    private static final String COMMENTHA = "\u06a9\u0627\u0645\u0646\u062a\u2009\u0647\u0627";
    private static final String LINKHA = "\u0644\u06cc\u0646\u06a9\u200c\u0647\u0627";

    @Bind(R.id.rootview)
    View rootView;
    @Bind(R.id.activity_user_tablayout)
    TabLayout tabLayout;
    @Bind(R.id.activity_user_viewpager)
    ViewPager viewPager;
    @Bind(R.id.activity_user_header_image)
    ImageView headerImage;
    @Bind(R.id.activity_user_header_name)
    TextView name;
    @Bind(R.id.activity_user_header_login)
    TextView login;
    @Bind(R.id.activity_user_header_meta)
    TextView meta;
    /**
     * Created once by initPagerAdapter; a non-null value means the tabs and the pager are already
     * linked.
     */
    FragmentPagerAdapter pagerAdapter;
    /**
     * Read from the intent in init and passed to both activity fragments, so it must be set before
     * getItem runs.
     */
    private String userLogin;
    private User user;

    ImageLoader mImageLoader;
    /**
     * Page fragments, created the first time getItem asks for them and reused after that.
     */
    UserDetailFragment userDetailFragment;
    UserActivitiesFragment userActivitiesFragmentComments;
    UserActivitiesFragment userActivitiesFragmentLinks;

    BalaProgressDialog progressDialog;

    /**
     * Holds the detail request so that onStop can cancel it.
     */
    private AsyncTask task;

    //Firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    @OnClick(R.id.back_button)
    void onClick() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);

        mImageLoader = VolleySingleton.getInstance().getImageLoader();

        progressDialog = BalaProgressDialog.show(this, null, null, true, true);
        // Touches outside the dialog and the back key cannot close it, so it stays up until
        // onUserDetailLoaded dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // The tabs must exist before initPagerAdapter selects the last one and links the page
        // changes to them.
        initTabLayout();
        init();



        //fabric
        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("UserDetail Activity"));


        //firebase analytics
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        Bundle nBundle = new Bundle();
        nBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "user detail view");
        nBundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", nBundle);


    }

    @Override
    protected void onStop() {
        // Only a RUNNING task is cancelled, and passing true allows its thread to be interrupted;
        // pending or finished tasks are left alone.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        super.onStop();
    }

    @Override
    public void onUserDetailLoaded(User user) {

        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                // An IllegalStateException from dismiss is reported to Crashlytics instead of
                // being thrown.
                progressDialog.dismiss();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }

        // A null user sends the user back; otherwise rootView is shown only after populateViews
        // has filled it.
        if (user != null) {
            this.user = user;
            populateViews();
            rootView.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

    private void populateViews() {
        if (this.user != null) {
            if (this.user.getName() != null) {
                name.setText(this.user.getName());
            }
            if (this.user.getLogin() != null) {
                login.setText(this.user.getLogin());
            }
            String userDetailString = null;
            // The meta line uses whichever values are present, with each number converted by
            // Utils.integerToFarsiDigits. With both present it joins karma, ETEBAR, DASH, energy
            // and ENERGY. With one present it is that number and its suffix, and with none it is
            // NA.
            if (this.user.getKarma() != null && this.user.getEnergy() != null) {
                userDetailString = Utils.integerToFarsiDigits(this.user.getKarma()) + ETEBAR + DASH + Utils.integerToFarsiDigits(this.user.getEnergy()) + ENERGY;
            } else if (this.user.getKarma() != null) {
                userDetailString = Utils.integerToFarsiDigits(this.user.getKarma()) + ETEBAR;
            } else if (this.user.getEnergy() != null) {
                userDetailString = Utils.integerToFarsiDigits(this.user.getEnergy()) + ENERGY;
            } else {
                userDetailString = NA;
            }
            meta.setText(userDetailString);

            if (this.user.getAvatarUrl() != null) {
                // "https:" is put in front of the stored URL; unlike TopicActivity, this avatar
                // has no "missing" check, so any URL is requested.
                String avatarUrl = "https:" + this.user.getAvatarUrl();
                mImageLoader.get(avatarUrl, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // The null bitmap Volley can deliver on the first call is skipped;
                        // failures leave the header image unchanged.
                        if (response.getBitmap() != null) {
                            Bitmap circularBitmap = Utils.getCircularBitmap(response.getBitmap());
                            headerImage.setImageBitmap(circularBitmap);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
            }
            // The adapter is built only on the first call; later calls keep the existing pages.
            initPagerAdapter();
            // With three tabs this selects index 2, and the tab listener then moves the pager to
            // the links page.
            tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
        }
    }

    private void initPagerAdapter() {
        if (pagerAdapter == null) {

            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    // The three pages match the three tabs added by initTabLayout.
                    return 3;
                }

                @Override
                public Fragment getItem(int position) {
                    // getCount limits positions to 0 to 2, so the null default is not returned for
                    // positions inside the pager.
                    Fragment fragment = null;
                    switch (position) {
                        case 0:
                            if (userDetailFragment == null) {
                                // The user is already set when the adapter exists, so this page
                                // receives the loaded user.
                                userDetailFragment = UserDetailFragment.getInstance(user);
                            }
                            fragment = userDetailFragment;
                            break;
                        case 1:
                            if (userActivitiesFragmentComments == null) {
                                userActivitiesFragmentComments = UserActivitiesFragment.getInstance(userLogin, UserActivitiesFragment.TYPE.COMMENT);
                            }
                            fragment = userActivitiesFragmentComments;
                            break;
                        case 2:
                            if (userActivitiesFragmentLinks == null) {
                                userActivitiesFragmentLinks = UserActivitiesFragment.getInstance(userLogin, UserActivitiesFragment.TYPE.LINK);
                            }
                            fragment = userActivitiesFragmentLinks;
                            break;
                    }
                    return fragment;
                }
            };
            viewPager.setAdapter(pagerAdapter);
            // Links the two widgets both ways: swiping a page selects its tab, and selecting a tab
            // moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // Selecting the last tab after the listener is attached makes the pager jump to that
            // page.
            tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
        }
    }

    private void initTabLayout() {
        tabLayout.addTab(tabLayout.newTab().setText(MOSHAKHASAT));
        tabLayout.addTab(tabLayout.newTab().setText(COMMENTHA));
        tabLayout.addTab(tabLayout.newTab().setText(LINKHA));
    }

    private void init() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {

            // No request is made when the extras or the login are missing, so onUserDetailLoaded
            // is not reached from here.
            userLogin = extras.getString(Constants.USER_LOGIN);
            if (userLogin != null) {
                // The returned task is kept so that onStop can cancel it.
                this.task = new Tasks.UserDetail(this).execute(userLogin);
            }
        }
    }
}
