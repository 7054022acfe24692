/*
 * Shows a single link. onCreateView reads linkId from the arguments, binds the views, calls
 * setRefreshing(true) and starts a Tasks.LinkDetail request, which answers through
 * onLinkDetailLoaded. That callback stores the link, and populateView fills each view whose value
 * is non-null and wires taps on the balache and login to their detail screens. populateView then
 * attaches the CommentsListFragment built in onCreateView as a child fragment and makes rootView
 * visible. onRefresh and retrieveData are empty, so the link is requested only when the view is
 * created.
 */
package com.obrotec.android.app.Fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.R;

public class LinkDetailFragment extends AbstractBalaFragment implements Callbacks.LinkDetailLoadedListener {

    /**
     * Null until onLinkDetailLoaded runs. The click listeners read this field when tapped, not
     * when they are set.
     */
    private Link link;
    private String linkId;

    /**
     * The bound root of the layout. Inside onCreateView a local variable of the same name shadows
     * it, but populateView uses this field.
     */
    @Bind(R.id.rootview)                            View rootView;
    @Bind(R.id.link_thumbnail)                      ImageView linkThumbnail;
    @Bind(R.id.link_title)                          TextView linkTitle;
    @Bind(R.id.link_desc)                           TextView linkDesc;
    @Bind(R.id.link_meta_type_thumbnail)            ImageView linkTypeThumbnail;
    @Bind(R.id.link_meta_created_at)                TextView linkCreatedAt;
    @Bind(R.id.link_meta_balache)                   TextView linkBalache;
    @Bind(R.id.link_meta_avatar)                    ImageView linkAvatar;
    @Bind(R.id.link_meta_login)                     TextView linkLogin;
    @Bind(R.id.link_actions_comment)                ImageView linkActionsCommentButton;
    @Bind(R.id.link_actions_comment_count)          TextView linkActionsCommentCount;
    @Bind(R.id.link_actions_upvote)                 ImageView linkActionsUpvoteButton;
    @Bind(R.id.link_actions_upvote_count)           TextView linkActionsUpvoteCount;
    @Bind(R.id.link_actions_downvote)               ImageView linkActionsDownvoteButton;
    @Bind(R.id.link_actions_downvote_count)         TextView linkActionsDownvoteCount;
    @Bind(R.id.link_actions_share)                  ImageView linkActionsShareButton;

    /**
     * Built in onCreateView with the same linkId. It is attached to the child fragment manager
     * only in populateView, after the link has loaded.
     */
    CommentsListFragment commentsListFragment;

    /**
     * Create instances through this method: onCreateView reads linkId from the arguments, which a
     * fragment that the system recreates gets back, and passes it to both the detail task and the
     * comments list.
     */
    public static LinkDetailFragment getInstance(String linkId) {
        LinkDetailFragment fragment = new LinkDetailFragment();
        Bundle args = new Bundle();
        args.putString("linkId", linkId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        linkId = getArguments().getString("linkId");
        View rootView = inflater.inflate(R.layout.fragment_link_detail, parent, false);
        // Fills every @Bind field from the inflated view, so the fields are set before the task
        // below can report back.
        ButterKnife.bind(this, rootView);
        setRefreshing(true);
        // The request is stored in the inherited task field. Its result arrives in
        // onLinkDetailLoaded.
        task = new Tasks.LinkDetail(this).execute(linkId);

        commentsListFragment = CommentsListFragment.getInstance(linkId);
        return rootView;
    }

    @Override
    public void onRefresh() {}

    @Override
    protected void retrieveData() {}

    /**
     * link may be null. In that case populateView skips every field but still attaches the
     * comments list and shows rootView.
     */
    @Override
    public void onLinkDetailLoaded(Link link) {
        setRefreshing(false);
        this.link = link;
        populateView();
    }

    /**
     * Any view whose value is null keeps what the layout gave it. The one exception is the balache
     * label, which is hidden when there is no balache.
     */
    private void populateView() {
        if (link != null) {
            if (link.getTitle() != null)
                linkTitle.setText(link.getTitle());

            if (link.getDescription() != null) {
                linkDesc.setText(link.getDescription());
                // This is the only place linkDesc is made visible, so a link without a description
                // keeps whatever visibility the layout sets.
                linkDesc.setVisibility(View.VISIBLE);
            }

            if (link.getCreatedAt() != null) {
                String createdAt = Utils.createdAtFormatter(link.getCreatedAt());
                linkCreatedAt.setText(createdAt);

            }

            if (link.getBalache() != null) {
                linkBalache.setText(link.getBalache());
                // The listener reads the link field when tapped, so it uses whatever link is
                // stored at click time.
                linkBalache.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBalacheDetailActivity(link.getBalache());
                    }
                });
            } else
                linkBalache.setVisibility(View.GONE);

            if (link.getUser() != null && link.getUser().getLogin() != null) {
                linkLogin.setText(link.getUser().getLogin());
                linkLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startUserDetailActivity(link.getUser().getLogin());
                    }
                });
            }
            // The counts are boxed values compared with null. A missing count leaves the layout's
            // text in place.
            if (link.getCommentsCount() != null)
                linkActionsCommentCount
                        .setText(Utils.integerToFarsiDigits(link.getCommentsCount()));

            if (link.getVotesUp() != null)
                linkActionsUpvoteCount.setText(Utils.integerToFarsiDigits(link.getVotesUp()));

            if (link.getVotesDown() != null)
                linkActionsDownvoteCount.setText(Utils.integerToFarsiDigits(link.getVotesDown()));

        }

        // Attaching the list to the child fragment manager ties its lifecycle to this fragment.
        // commit() schedules the transaction rather than running it at once.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_link_detail_comments_fragment, commentsListFragment);
        fragmentTransaction.commit();
        rootView.setVisibility(View.VISIBLE);
    }


    /**
     * Returns a CharSequence of length zero.
     */
    @Override
    public CharSequence getTitle() {
        return new CharSequence() {
            @Override
            public int length() {
                return 0;
            }

            @Override
            public char charAt(int index) {
                return 0;
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return this;
            }

            @Override
            public String toString() {
                return "";
            }
        };
    }

    @Override
    public String getAnalyticsName() {
        return "link detail";
    }
}
