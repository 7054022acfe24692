/*
 * Shows one topic. onCreate binds the views, shows a progress dialog and calls init, which reads a
 * topic id from the launch intent. init then starts a Tasks.TopicDetail request and creates the
 * topic's links list fragment. The request reports back through onTopicLoaded, which dismisses the
 * dialog and either fills the screen through populateViews or leaves the activity when the topic
 * is null. populateViews sets the toolbar, the text fields and the images fetched through the
 * shared Volley ImageLoader, then adds the links fragment into the layout.
 */
package com.obrotec.android.app;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.BalaProgressDialog;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.LinksListFragment;
import com.obrotec.android.app.Fragments.TopicLinksListFragment;
import com.obrotec.android.app.Models.Topic;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Registers itself as the listener of the topic request, so onTopicLoaded is the only path that
 * fills the views.
 */
public class TopicActivity extends ObrotecActivity implements Callbacks.TopicLoadedListener {

    private static final String TAG = TopicActivity.class.getSimpleName();

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rootview)
    View rootView;
    @Bind(R.id.topic_item)
    ViewGroup topicItem;
    @Bind(R.id.topic_image)
    ImageView image;
    @Bind(R.id.topic_title)
    TextView title;
    @Bind(R.id.topic_desc)
    TextView desc;
    @Bind(R.id.topic_meta_link_count)
    TextView linkCount;
    @Bind(R.id.topic_meta_created_at)
    TextView createdAt;
    @Bind(R.id.topic_meta_avatar)
    ImageView avatar;
    @Bind(R.id.topic_meta_login)
    TextView login;

    /*
     * UI variables
     */
    Dialog progressDialog;
    /**
     * Created in init only when a topic id is present; populateViews adds it to the layout and
     * userLoggedIn refreshes it.
     */
    LinksListFragment linksListFragment;

    /**
     * Shared loader from VolleySingleton, used for both the topic image and the author avatar.
     */
    ImageLoader mImageLoader;
    //Data
    String topicId;
    /**
     * Assigned only in onTopicLoaded with a non-null topic; populateViews and the login click
     * listener read it.
     */
    Topic topic;


    //Firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout.
        ButterKnife.bind(this);

        mImageLoader = VolleySingleton.getInstance().getImageLoader();


        // The dialog stays up until onTopicLoaded dismisses it.
        progressDialog = BalaProgressDialog.show(this, null, null, true, true);


        // init starts the request whose callback uses the dialog and the image loader, so both are
        // set up first.
        init();

        Answers.getInstance().logContentView(new ContentViewEvent().putContentName("Topic Activity"));

        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        Bundle nBundle = new Bundle();
        nBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "topic detail view");
        nBundle.putString("action", "view");
        // Records a navigation event with the content type and an action of "view".
        mFirebaseAnalytics.logEvent("navigation", nBundle);


    }

    private void init() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // When there are no extras or no topic id, no request is started and linksListFragment
        // stays null.
        if (extras != null) {

            topicId = extras.getString(Constants.TOPIC_ID);
            if (topicId != null) {
                // This activity is the listener, so the result arrives in onTopicLoaded.
                new Tasks.TopicDetail(this).execute(topicId);
                linksListFragment = TopicLinksListFragment.getInstance(topicId);
            }
        }
    }

    @Override
    public void onTopicLoaded(Topic topic) {

        //Handle progress bar

        if (progressDialog != null && progressDialog.isShowing()) {
            // An IllegalStateException from dismiss is reported to Crashlytics instead of
            // propagating, so loading continues.
            try {
                progressDialog.dismiss();
            } catch (IllegalStateException e) {
                Crashlytics.logException(e);
            }
        }

        // A null topic sends the user back with onBackPressed; otherwise rootView is made visible
        // only after the views are filled.
        if (topic != null) {
            this.topic = topic;
            populateViews();
            rootView.setVisibility(View.VISIBLE);
        } else {
            onBackPressed();
        }
    }

    @Override
    protected void userLoggedIn() {
        // Runs the base login handling first, then reloads the links list with onRefresh if the
        // fragment exists.
        super.userLoggedIn();
        if (linksListFragment != null) {
            linksListFragment.onRefresh();
        }
    }

    private void populateViews() {
        final Topic temp = this.topic;

        // The toolbar title comes from the topic title; initToolbar substitutes a default string
        // when it is null.
        initToolbar(temp.getTitle());
        if (temp != null) {

            if (temp.getImageUrl() != null) {
                String imageUrl = "https:" + this.topic.getImageUrl();
                // Any URL containing "missing" counts as no image, so the view is hidden without a
                // network request.
                if (imageUrl.indexOf("missing") > -1) {
                    image.setVisibility(View.GONE);
                } else {
                    mImageLoader.get(imageUrl, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            // Volley's ImageLoader can call onResponse at once with a null bitmap
                            // before the download finishes, so only a real bitmap is shown.
                            if (response.getBitmap() != null) {
                                image.setImageBitmap(response.getBitmap());
                                // Posting to rootView defers the sizing until layout has run, when
                                // getMeasuredWidth gives the real width instead of zero.
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int width = rootView.getMeasuredWidth();
                                        // Sets a 16:9 height from the root width: for 1080 px,
                                        // 1080 * 9 / 16 = 607, since integer division drops the
                                        // .5.
                                        image.getLayoutParams().height = (width * 9) / 16;
                                        image.setVisibility(View.VISIBLE);
                                        image.requestLayout();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // If the download fails, the image area is hidden.
                            image.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                image.setVisibility(View.GONE);
            }
            if (temp.getTitle() != null) {
                title.setText(temp.getTitle());
            }
            if (temp.getDescription() != null) {
                desc.setText(temp.getDescription());
                // The description view is made visible only when there is text; otherwise it keeps
                // the visibility it had when inflated.
                desc.setVisibility(View.VISIBLE);
            }
            if (temp.getLinkCount() != null) {
                // The link count and creation date are formatted by Utils before display.
                String farsiLinksString = Utils.linkCountFormatter(this.topic.getLinkCount());
                linkCount.setText(farsiLinksString);
            }
            if (temp.getCreatedAt() != null) {
                String farsiCreationDate = Utils.createdAtFormatter(this.topic.getCreatedAt());
                createdAt.setText(farsiCreationDate);
            }
            if (this.topic.getUser() != null) {
                if (this.topic.getUser().getLogin() != null) {
                    login.setText(this.topic.getUser().getLogin());
                    // The listener reads this.topic when clicked, not at the time it is attached.
                    login.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (topic.getUser().getLogin() != null) {
                                startUserDetailActivity(topic.getUser().getLogin());
                            }
                        }
                    });
                }
                if (this.topic.getUser().getAvatarUrl() != null) {
                    String avatarUrl = "https:" + this.topic.getUser().getAvatarUrl();
                    // Uses the same "missing" rule as the topic image, but shows the default
                    // avatar drawable instead of hiding the view.
                    if (avatarUrl.indexOf("missing") > -1) {
                        avatar.setImageResource(R.drawable.ic_content_avatar_default);
                    } else {
                        mImageLoader.get(avatarUrl, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (response.getBitmap() != null) {
                                    // The avatar is cropped to a circle by Utils.getCircularBitmap
                                    // before it is shown.
                                    Bitmap circularBitmap = Utils.getCircularBitmap(response.getBitmap());
                                    avatar.setImageBitmap(circularBitmap);
                                }
                            }

                            // On error the avatar keeps whatever image it already had.
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                    }
                }
            }
        }

        // The links fragment is added only here, after the topic has loaded, into the
        // activity_topic_links_fragment container.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.activity_topic_links_fragment, this.linksListFragment);
        fragmentTransaction.commit();
    }

    private void initToolbar(String userTitle) {
        String title;
        if (userTitle != null) {
            // Titles longer than 30 characters are cut: a 45-character title shows its first 30
            // characters followed by the three_dots string, while a 30-character title is kept
            // whole.
            if (userTitle.length() > 30) {
                title = userTitle.substring(0, 30) + getResources().getString(R.string.three_dots);
            } else {
                title = userTitle;
            }
        } else {
            title = getResources().getString(R.string.untitled);
        }
        toolbar.setTitle(title);
        // Title and style are set before setSupportActionBar hands the toolbar to the action bar.
        toolbar.setTitleTextAppearance(getBaseContext(), R.style.ToolbarTitle);
        setSupportActionBar(toolbar);
        // Tapping the navigation icon goes back through onBackPressed.
        toolbar.setNavigationIcon(R.drawable.ic_action_arrow_right);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
