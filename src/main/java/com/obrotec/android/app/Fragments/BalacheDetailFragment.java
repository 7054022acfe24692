/*
 * Shows one balacheh's details, built when the view is created from the BalacheDetail handed to
 * getInstance. onCreateView binds the header TextViews, fills or hides the description, submission
 * guide, moderator and tag sections, and inflates a clickable chip for the author and for each
 * moderator. Chips load avatars through the Volley ImageLoader fetched in onCreate and open a user
 * screen through startUserDetailActivity. When balache is null, the inflated layout is returned
 * unfilled.
 */
package com.obrotec.android.app.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.BalacheDetail;
import com.obrotec.android.app.Models.Tag;
import com.obrotec.android.app.Models.UserMinified;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.UserDetailActivity;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;

public class BalacheDetailFragment extends Fragment {
    private static final String TAG = BalacheDetailFragment.class.getSimpleName();
    /**
     * Fixed text placed before the balacheh title in the submission guide header.
     */
    private final static String DASTOOR_AMAL = "دستورالعمل‌های اختصاصی بالاچه";
    /**
     * Set by ButterKnife.bind in onCreateView and cleared again by the binder's unbind.
     */
    @Bind(R.id.fragment_balache_detail_desc) TextView desc;
    @Bind(R.id.fragment_balache_detail_submission_guide_header) TextView submissionGuideHeader;
    @Bind(R.id.fragment_balache_detail_submission_guide) TextView submissionGuide;
    @Bind(R.id.fragment_balache_detail_moderators) TextView moderatorsHeader;
    @Bind(R.id.fragment_balache_detail_tag_header) TextView tagHeader;
    private Activity mActivity;

    /**
     * Set only by getInstance, so it stays null for an instance made any other way, and
     * onCreateView then fills nothing.
     */
    private BalacheDetail balache;
    private ImageLoader mImageLoader;
    public static BalacheDetailFragment getInstance(BalacheDetail balache) {
        BalacheDetailFragment fragment = new BalacheDetailFragment();
        fragment.balache = balache;
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mImageLoader has to be ready before onCreateView, because loadImages uses it for every
        // chip.
        mActivity = getActivity();
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_balache_details, container, false);
        // Binding has to come before the first use of desc and the other bound headers below.
        ButterKnife.bind(this, rootView);




        if(balache != null) {
            // A null description hides its view. A null title leaves the guide header with
            // whatever text the layout gives it.
            if (balache.getDescription() != null)
                desc.setText(balache.getDescription());
            else
                desc.setVisibility(View.GONE);
            if (balache.getTitle() != null)
                submissionGuideHeader.setText(DASTOOR_AMAL + " " + balache.getTitle());
            // Only the guide body is shown or hidden here; its header keeps what was set above
            // either way.
            if (balache.getSubmissionGuide() != null) {
                submissionGuide.setText(balache.getSubmissionGuide());
                submissionGuide.setVisibility(View.VISIBLE);
                submissionGuide.setVisibility(View.VISIBLE);
            } else {
                submissionGuide.setVisibility(View.GONE);
                submissionGuide.setVisibility(View.GONE);
            }

            if(balache.getAuthor() != null) {
                String authorAvatarUrl = "https:" + balache.getAuthor().getAvatarUrl();
                ViewGroup containerView = (ViewGroup) rootView.findViewById(R.id.fragment_balacheh_detail_author_chip);
                // Inflated with containerView as parent so it gets that container's layout params,
                // but not attached; addView below attaches it.
                View chip = inflater.inflate(R.layout.chip, containerView, false);
                ImageView avatarHolder = (ImageView) chip.findViewById(R.id.chip_avatar);
                TextView authorNameHolder = (TextView)chip.findViewById(R.id.chip_text);
                // The raw avatar URL is passed because loadImages adds the "https:" prefix itself,
                // turning a URL that begins with // into an https one.
                loadImages(avatarHolder, balache.getAuthor().getAvatarUrl());
                authorNameHolder.setText(balache.getAuthor().getLogin());
                // The login is read from the author again at click time; startUserDetailActivity
                // ignores a null login.
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUserDetailActivity(balache.getAuthor().getLogin());
                    }
                });
                containerView.addView(chip);
            }
            // A null or empty moderator list hides the header. Otherwise one chip is added per
            // moderator, in list order.
            if(balache.getModerators() != null && balache.getModerators().size() > 0) {
                ArrayList up = (ArrayList) balache.getModerators();
                ViewGroup containerView = (ViewGroup) rootView.findViewById(R.id.fragment_balacheh_detail_moderators_chip);
                // Unchecked casts: an element that is not a UserMinified fails here with a
                // ClassCastException.
                for (final UserMinified user : (ArrayList<UserMinified>)up) {
                    ImageView avatarHolder;
                    TextView authorNameHolder;
                    View chip = inflater.inflate(R.layout.chip, containerView, false);
                    avatarHolder = (ImageView) chip.findViewById(R.id.chip_avatar);
                    authorNameHolder = (TextView) chip.findViewById(R.id.chip_text);
                    loadImages(avatarHolder, user.getAvatarUrl());
                    authorNameHolder.setText(user.getLogin());
                    // The cast relies on the container supplying LinearLayout params at inflate.
                    // Each moderator chip gets a 24-pixel bottom margin to space the stacked
                    // chips.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chip.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 24);
                    chip.setLayoutParams(layoutParams);
                    chip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The final loop variable gives each listener its own moderator's
                            // login.
                            startUserDetailActivity(user.getLogin());
                        }
                    });
                    containerView.addView(chip);
                }
                moderatorsHeader.setVisibility(View.VISIBLE);
            } else {
                moderatorsHeader.setVisibility(View.GONE);
            }

            // Tag views go into a FlowLayout. The list and its header are hidden together when
            // there are no tags.
            FlowLayout tagList = (FlowLayout) rootView.findViewById(R.id.fragment_balache_detail_tag_list);
            if(balache.getTagList() != null && balache.getTagList().size() > 0) {
                // The double cast turns the returned list into an ArrayList<Tag>. Each tag
                // inflates one tag view that shows only its name.
                for(Tag tag : (ArrayList<Tag>)(ArrayList)balache.getTagList()) {
                    View tagTemplateView = inflater.inflate(R.layout.tag, tagList, false);
                    TextView tv = (TextView)tagTemplateView.findViewById(R.id.tag_text);
                    tv.setText(tag.getName());
                    tagList.addView(tagTemplateView);
                }
                tagHeader.setVisibility(View.VISIBLE);
                tagList.setVisibility(View.VISIBLE);
            } else {
                tagHeader.setVisibility(View.GONE);
                tagList.setVisibility(View.GONE);
            }
        }

        return rootView;

    }

    /**
     * Opens UserDetailActivity with the login under Constants.USER_LOGIN. A null login does
     * nothing.
     */
    public void startUserDetailActivity(String userLogin) {
        if(userLogin != null) {
            Intent intent = new Intent(getActivity(), UserDetailActivity.class);
            intent.putExtra(
                    Constants.USER_LOGIN
                    , userLogin
            );
            startActivity(intent);
        }
    }


    /**
     * Prefixes "https:" to the given URL and requests it from Volley's ImageLoader. The listener
     * can be called once right away with a cached or null bitmap and again when the load finishes,
     * so null bitmaps are skipped.
     */
    private void loadImages(final ImageView iv, String imageUrl) {

        imageUrl = "https:" + imageUrl;
        mImageLoader.get(imageUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {
                    // The bitmap goes through Utils.getCircularBitmap before it is set on the
                    // view.
                    Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                    iv.setImageBitmap(avatar);
                }
            }

            // A failed load leaves the ImageView as it was.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        });
    }
}
