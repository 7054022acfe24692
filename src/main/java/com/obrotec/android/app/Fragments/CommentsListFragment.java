/*
 * Shows one link's detail card above a paged, sortable list of its comments, and lets a signed-in
 * user post a comment and vote on the link. The refId comes from the arguments Bundle built by
 * getInstance. onCreateView binds the views and starts two independent requests: one for the link
 * detail and one for the first comment page. Results return through callbacks: onLinkDetailLoaded
 * fills the card, onCommentsLoaded appends to the adapter and decides whether more pages exist,
 * and the scroll listener asks for more through onLoadMore. Refresh and sort reset page, sort type
 * and moreDataAvailable together, and a vote changes the card at once, then rolls back from a
 * cloned Link if the request fails.
 */
package com.obrotec.android.app.Fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Adapters.CommentsAdapter;
import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.ObrotecActivity;
import com.obrotec.android.app.Extras.BalaOnScrollListener;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.OnLoadMoreListener;
import com.obrotec.android.app.Extras.SimpleListDivider;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CommentsListFragment extends AbstractBalaFragment implements
        Callbacks.CommentsLoadedListener, Callbacks.LinkDetailLoadedListener, OnLoadMoreListener,
        Sortable, Callbacks.CommentLinkListener, Callbacks.LinkVoteListener {

    private static final String TAG = CommentsListFragment.class.getSimpleName();

    /**
     * Page size sent with each request and checked in onCommentsLoaded, where a page shorter than
     * this is taken as the last one.
     */
    private static final int DEFAULT_PER_PAGE = 25;

    /**
     * Identifier of the link whose comments are shown, read from the arguments in onCreate. While
     * it is null, loadNextPage requests nothing.
     */
    private String refId = null;

    private ImageLoader mImageLoader;
    /**
     * Kept so onLoadMore and onCommentsLoaded can switch its loading flag on and off around each
     * page request.
     */
    private BalaOnScrollListener mScrollListener;

    private CommentsAdapter mAdapter;

    /**
     * Cleared when a page comes back short or the adapter passes 500 items, and set back to true
     * by refresh and sort; onLoadMore does nothing while it is false.
     */
    private boolean moreDataAvailable = true;

    /**
     * Number of the next page to request; it starts at 1 and loadNextPage advances it after
     * starting each request.
     */
    private int page;
    private int perPage;
    /**
     * Passed as the fourth request argument; it stays null until sortBy sets it.
     */
    private String sortType;

    /**
     * Set by onLinkDetailLoaded and replaced by the saved copy after a failed vote. The card, the
     * share action, voting and comment posting all read it.
     */
    private Link mLink;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Bind(R.id.recyclerview) RecyclerView mRecyclerView;

    @Bind(R.id.link_rootview) ViewGroup linkView;
    @Bind(R.id.link_thumbnail) ImageView linkThumbnail;
    @Bind(R.id.link_title) TextView linkTitle;
    @Bind(R.id.link_desc) TextView linkDesc;
    @Bind(R.id.link_meta_type_thumbnail) ImageView linkTypeThumbnail;
    @Bind(R.id.link_meta_created_at) TextView linkCreatedAt;
    @Bind(R.id.link_meta_balache) TextView linkBalache;
    @Bind(R.id.link_meta_avatar) ImageView linkAvatar;
    @Bind(R.id.link_meta_login) TextView linkLogin;
    @Bind(R.id.link_actions_comment) ImageView linkActionsCommentButton;
    @Bind(R.id.link_actions_comment_count) TextView linkActionsCommentCount;
    @Bind(R.id.link_actions_upvote) ImageView linkActionsUpvoteButton;
    @Bind(R.id.link_actions_upvote_count) TextView linkActionsUpvoteCount;
    @Bind(R.id.link_actions_downvote) ImageView linkActionsDownvoteButton;
    @Bind(R.id.link_actions_downvote_count) TextView linkActionsDownvoteCount;
    @Bind(R.id.link_actions_share) ImageView linkActionsShareButton;


    @Bind(R.id.comments_view_new_comment) ViewGroup newCommentViewgroup;
    @Bind(R.id.comments_view_new_comment_input) EditText newCommentInput;
    @Bind(R.id.comments_view_new_comment_submit) Button newCommentSubmit;

    @Bind(R.id.comments_view_no_comment) ViewGroup noComment;

    /**
     * Stores refId in the fragment's arguments Bundle, which Android keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static CommentsListFragment getInstance(String refId) {
        Bundle bundle = new Bundle();
        bundle.putString("refId", refId);

        CommentsListFragment fragment = new CommentsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read first because everything below and every request depends on refId.
        // Page and perPage are set here once per fragment instance, not each time a view is
        // created.
        loadBundle(getArguments());
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
        mAdapter = new CommentsAdapter(this);
        page = 1;
        perPage = DEFAULT_PER_PAGE;
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comments_view, parent, false);
        ButterKnife.bind(this, rootView);

        // The swipe layout is looked up by hand rather than bound, and disabled so a pull gesture
        // cannot start a refresh.
        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_layout);
        mSwipeLayout.setEnabled(false);

        // Hidden until a link has loaded; populateLinkView makes it visible.
        linkView.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The listener gets this fragment and the layout manager installed just above, so it reads
        // positions from the same manager that lays out the list.
        mScrollListener = new BalaOnScrollListener(this,
                                                (LinearLayoutManager)mRecyclerView.getLayoutManager());
        mRecyclerView.addOnScrollListener(mScrollListener);

        mRecyclerView.addItemDecoration(new SimpleListDivider(4,4,0,4));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setNestedScrollingEnabled(false);


        // The two requests are independent, so either callback may arrive first, and each one
        // clears the refresh indicator.
        loadLinkDetail();
        loadNextPage();

        return rootView;
    }

    /**
     * Fills the card from mLink and does nothing if mLink is null. Each part is set only when its
     * value is non-null, so a missing value keeps whatever that view showed before, which matters
     * because this runs again after each posted comment.
     */
    private void populateLinkView() {
        if (mLink != null) {
            if (mLink.getTitle() != null) {
                if (mLink.getDomain() != null) {
                    // Title and second line are joined by a newline, so the styled part starts at
                    // the title length plus 1. For example, a 10-char title with a 7-char domain
                    // styles positions 11 up to 18, end excluded.
                    int startCharDomain = mLink.getTitle().length();
                    // Self links show the fixed string instead of the domain, and its own length
                    // is used so the spans cover exactly the appended text.
                    int lenCharDomain = mLink.isSelfLink() ? "\u0628\u0627\u0644\u0627\u0628\u0644\u0627\u06af".length() :
                            mLink.getDomain().length();
                    SpannableString streamTitleDomain = new SpannableString(mLink.getTitle()
                            + "\n" + (mLink.isSelfLink() ? "\u0628\u0627\u0644\u0627\u0628\u0644\u0627\u06af" :
                            mLink.getDomain()));
                    streamTitleDomain.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#78909C")),
                            startCharDomain + 1, startCharDomain + 1 + lenCharDomain, 0);
                    // Grey colour and 0.75 relative size apply to the second line only. Opposite
                    // alignment is added only for external domains.
                    streamTitleDomain.setSpan(new RelativeSizeSpan(.75f),
                            startCharDomain + 1, startCharDomain + 1 + lenCharDomain, 0);
                    if (!mLink.isSelfLink())
                        streamTitleDomain.setSpan(new AlignmentSpan.Standard(
                                        Layout.Alignment.ALIGN_OPPOSITE),
                                startCharDomain + 1, startCharDomain + 1 + lenCharDomain, 0);
                    linkTitle.setText(streamTitleDomain);
                } else {
                    linkTitle.setText(mLink.getTitle());
                }
            }
            if (mLink.getThumbnailUrl() != null){
                // Cleared first so the previous bitmap does not linger while the new one loads,
                // and made visible again in case an earlier load error hid it.
                linkThumbnail.setImageBitmap(null);
                linkThumbnail.setVisibility(View.VISIBLE);
                String url = "https:" + mLink.getThumbnailUrl();
                // Volley may call onResponse right away with a null bitmap and again once the
                // image arrives; null bitmaps are skipped, and an error hides the thumbnail.
                mImageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response.getBitmap() != null) {
                            linkThumbnail.setImageBitmap(response.getBitmap());
                        }
                    }
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        linkThumbnail.setVisibility(View.GONE);
                    }
                });

            }
            if (mLink.getDescription() != null) {
                linkDesc.setText(mLink.getDescription());
                linkDesc.setVisibility(View.VISIBLE);

            }
            // Hot links show the hot icon and their hot time; others show the time icon and their
            // creation time. A null date leaves the old text in place.
            if (mLink.isHot()){
                linkTypeThumbnail.setImageResource(R.drawable.ic_content_hot);
                if (mLink.getHotAt() != null) {
                    String hotAt = Utils.createdAtFormatter(mLink.getHotAt());
                    linkCreatedAt.setText(hotAt);
                }
            } else {
                linkTypeThumbnail.setImageResource(R.drawable.ic_content_time);
                if (mLink.getCreatedAt() != null) {
                    String createdAt = Utils.createdAtFormatter(mLink.getCreatedAt());
                    linkCreatedAt.setText(createdAt);
                }
            }
            // Category ids are 1-based indexes into Constants.CATEGORIES, so id 1 reads index 0. A
            // null or 0 id falls through to the title case, and only that case gets the chip
            // background and a click handler.
            if (mLink.getCategoryId() != null && mLink.getCategoryId() != 0) {
                linkBalache.setText(Constants.CATEGORIES[mLink.getCategoryId()-1]);
                linkBalache.setBackground(null);
                linkBalache.setVisibility(View.VISIBLE);
            }  else if (mLink.getBalacheTitle() != null) {
                linkBalache.setText(mLink.getBalacheTitle());
                linkBalache.setBackgroundResource(R.drawable.chip_background);
                // The listener reads mLink when it is clicked, so it uses whatever link is current
                // at that moment, not the one present when the listener was set.
                linkBalache.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startBalacheDetailActivity(mLink.getBalache());
                    }
                });
                linkBalache.setVisibility(View.VISIBLE);
            } else {
                // Text and listener are cleared so that a link with neither value keeps nothing
                // from a previous one.
                linkBalache.setText("");
                linkBalache.setOnClickListener(null);
                linkBalache.setVisibility(View.GONE);
            }
            if (mLink.getUser() != null) {
                if (mLink.getUser().getLogin() != null) {
                    linkLogin.setText(mLink.getUser().getLogin());
                    linkLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUserDetailActivity(mLink.getUser().getLogin());
                        }
                    });
                }
                if (mLink.getUser().getAvatarUrl() != null) {
                    String url = "https:" + mLink.getUser().getAvatarUrl();
                    // A URL containing "missing" anywhere is treated as having no avatar and gets
                    // the default image without a request.
                    if (url.indexOf("missing") > -1) {
                        linkAvatar.setImageResource(R.drawable.ic_content_avatar_default);
                    } else {
                        mImageLoader.get(url, new ImageLoader.ImageListener() {
                            @Override
                            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                                if (response.getBitmap() != null) {
                                    // The loaded avatar is cropped to a circle by
                                    // Utils.getCircularBitmap. Load errors are ignored and leave
                                    // the previous image.
                                    Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                                    linkAvatar.setImageBitmap(avatar);
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                            }
                        });
                    }
                }

            }
            linkActionsCommentButton.setImageResource(R.drawable.ic_content_two_arrows_down);
            createVoteViews();

            // Shares the link's URL when it has one. Otherwise only self links are shared, as a
            // permalink built from the creation date and id, and a link with neither does nothing.
            linkActionsShareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String shareLink = null;
                    if (mLink.getUrl() != null) {
                        shareLink = mLink.getUrl();

                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, shareLink);
                        mActivity.startActivity(Intent.createChooser(share,
                                mActivity.getResources().getString(R.string.share_string)));
                    } else if (mLink.isSelfLink()) {
                        Date createdAt = mLink.getCreatedAt();
                        if (createdAt != null) {
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(createdAt);
                            int year = cal.get(Calendar.YEAR);
                            // Calendar.MONTH counts from 0, hence month + 1 in the path: a MONTH
                            // value of 2 is written as 3.
                            int month = cal.get(Calendar.MONTH);
                            int day = cal.get(Calendar.DAY_OF_MONTH);
                            shareLink = "https://www.obrotec.com/permlink/" + String.valueOf(year) + '/' +
                                    String.valueOf(month + 1) + '/' + String.valueOf(day) + '/' +
                                    mLink.getId();
                        } else {
                            // Without a creation date, the site's root address is shared instead
                            // of a permalink.
                            shareLink = "https://www.obrotec.com";
                        }
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, shareLink);
                        mActivity.startActivity(Intent.createChooser(share,
                                mActivity.getResources().getString(R.string.share_string)));
                    }
                }
            });

            linkView.setVisibility(View.VISIBLE);
            // The comment input group is first shown here, after mLink has been set.
            newCommentViewgroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the binder's debounced click handler on the submit button.
     */
    @OnClick(R.id.comments_view_new_comment_submit) public void OnClick(){
        submitComment();
    }

    /**
     * Restarts from page 1 into an emptied adapter; the link card is not reloaded.
     */
    @Override
    public void onRefresh() {
        // A page still on its way belongs to the old list, so it is dropped.
        if (task != null)
            task.cancel(false);
        mAdapter.emptyList();

        // Reset because a short final page of the old list would otherwise block loading the new
        // one.
        moreDataAvailable = true;
        page = 1;
        loadNextPage();
    }

    /**
     * Starts the request for the current page, then increments the counter, so retrieveData must
     * read page before the increment. For example, with page 1 the request asks for page 1 and
     * page becomes 2. Without a refId nothing is requested and page stays unchanged.
     */
    public void loadNextPage() {
        if (refId != null) {
            setRefreshing(true);
            retrieveData();
            page++;
        }
    }

    @Override
    protected void retrieveData() {
        String pageParam = Integer.toString(getPage());
        String perPageParam = Integer.toString(getPerPage());
        String refIdParam = getRefId();
        // Arguments go as strings in the order refId, page, per-page count, sort type; sortType
        // may be null. The task is kept so refresh and sort can cancel it.
        task = new Tasks.LinkComments(this).execute(refIdParam,
                pageParam, perPageParam, sortType);
    }

    /**
     * Null or missing arguments leave refId null, and then no comment pages load.
     */
    private void loadBundle(Bundle arguments) {
        if (arguments != null) {
            refId = arguments.getString("refId");
        }
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPerPage() {
        return perPage;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }


    /**
     * The order is set before loading so the new request carries it. While mAdapter is null,
     * before onCreate, only the fields change, and the load that onCreateView starts later uses
     * them.
     */
    @Override
    public void sortBy(String order) {
        setSortType(order);
        page = 1;
        if(mAdapter != null) {
            // A page still on its way belongs to the old list, so it is dropped.
            if (task != null)
                task.cancel(false);
            mAdapter.emptyList();
            loadNextPage();
        }
        // Reset so paging continues under the new order even if the previous order had reached its
        // last page.
        moreDataAvailable = true;
    }

    /**
     * The scroll listener is marked as loading before the request; onCommentsLoaded clears that
     * flag when the page arrives.
     */
    @Override
    public void onLoadMore() {
        if (moreDataAvailable) {
            if (mScrollListener != null)
                mScrollListener.setIsLoading(true);

            loadNextPage();
        }
    }

    /**
     * Sends signed-out users to login instead of posting. Empty text sends nothing. Submit stays
     * disabled until the success or failure callback turns it back on, so only one post is in
     * flight at a time.
     */
    private void submitComment(){
        if (Obrotec.getSessionManager().isAuthenticated()) {
            if (newCommentInput != null && newCommentInput.getText() != null) {
                String commentBody = newCommentInput.getText().toString();
                if (commentBody.length() >= 1) {
                    // The post is sent with mLink's id, so it depends on the link detail having
                    // loaded.
                    new Tasks.CommentLink(this).execute(mLink.getId().toString(), commentBody);
                    newCommentSubmit.setEnabled(false);
                }
            }
        } else {
            mActivity.startLoginActivity();
        }
    }

    /**
     * Redraws counts, then sets the vote buttons' icons and listeners from mLink and the login
     * state. Signed in and not yet voted gives live vote handlers. Signed in and already voted
     * fills the chosen button and makes both buttons show a duplicate-vote toast. Signed out greys
     * both buttons and shows a login toast. It is rerun after every vote change, and
     * setOnClickListener replaces rather than adds.
     */
    private void createVoteViews() {
        if (mLink.getCommentsCount() != null) {
            // Counts are turned to display digits by Utils.integerToFarsiDigits, and a fixed
            // suffix is appended to the comment count only.
            linkActionsCommentCount.setText(Utils.integerToFarsiDigits(
                    mLink.getCommentsCount()) + " \u0646\u0638\u0631");
        }
        if (mLink.getVotesUp() != null) {
            linkActionsUpvoteCount.
                    setText(Utils.integerToFarsiDigits(mLink.getVotesUp()));
        }
        if (mLink.getVotesDown() != null) {
            linkActionsDownvoteCount.
                    setText(Utils.integerToFarsiDigits(mLink.getVotesDown()));
        }
        if (Obrotec.getSessionManager().isAuthenticated()){
            // Voted records the direction: null or 0 means no vote, a positive value an upvote, a
            // negative value a downvote.
            if (mLink.getVoted() == null || mLink.getVoted() == 0) {
                try {
                    // Copy kept so the counts can be restored if the vote request fails
                    final Link originalLink = mLink.clone();

                    // Each click changes mLink and redraws before the request is sent. That redraw
                    // takes the other branch and installs the duplicate-vote toast, so a second
                    // tap sends nothing. A missing count counts as 0.
                    linkActionsUpvoteButton.setImageResource(R.drawable.ic_action_upvote_color);
                    // A named reference is needed because inside the anonymous listeners `this`
                    // means the listener, not the fragment.
                    final CommentsListFragment fragment = this;
                    linkActionsUpvoteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLink.setVoted(1);
                            mLink.setVotesUp((mLink.getVotesUp() == null ? 0 : mLink.getVotesUp()) + 1);
                            createVoteViews();
                            // The copy taken before the click goes with the task and returns in
                            // onLinkVoteFailure for rollback.
                            new Tasks.UpvoteLink(fragment, originalLink).execute(mLink.getId());
                        }
                    });
                    linkActionsDownvoteButton.setImageResource(R.drawable.ic_action_downvote_color);
                    linkActionsDownvoteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLink.setVoted(-1);
                            mLink.setVotesDown((mLink.getVotesDown() == null ? 0 : mLink.getVotesDown()) + 1);
                            createVoteViews();
                            new Tasks.DownvoteLink(fragment, originalLink).execute(mLink.getId());
                        }
                    });
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else {
                View.OnClickListener event = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(mActivity, R.string.error_duplicate_vote, Toast.LENGTH_SHORT).show();
                    }
                };
                // Voted is non-null and non-zero here, so exactly one of these branches sets the
                // icons.
                if (mLink.getVoted() > 0) {
                    linkActionsUpvoteButton.setImageResource(R.drawable.ic_action_upvote_fill);
                    linkActionsDownvoteButton.setImageResource(R.drawable.ic_action_downvote_color);
                } else if (mLink.getVoted() < 0) {
                    linkActionsUpvoteButton.setImageResource(R.drawable.ic_action_upvote_color);
                    linkActionsDownvoteButton.setImageResource(R.drawable.ic_action_downvote_fill);
                }
                linkActionsUpvoteButton.setOnClickListener(event);
                linkActionsDownvoteButton.setOnClickListener(event);
            }
        } else {
            View.OnClickListener event = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mActivity, R.string.error_not_logged_in, Toast.LENGTH_SHORT).show();
                }
            };
            linkActionsUpvoteButton.setImageResource(R.drawable.ic_action_upvote_gray);
            linkActionsDownvoteButton.setImageResource(R.drawable.ic_action_downvote_gray);
            linkActionsUpvoteButton.setOnClickListener(event);
            linkActionsDownvoteButton.setOnClickListener(event);
        }
    }

    @Override
    public void onLinkDetailLoaded(Link link) {
        setRefreshing(false);
        if (link != null) {
            mLink = link;
            populateLinkView();
        }
    }

    @Override
    public void onCommentsLoaded(ArrayList<Comment> comments) {
        setRefreshing(false);
        // A page shorter than perPage is treated as the last one; with 25 per page, a page of 12
        // stops further loads. An exactly full final page allows one more request, which then
        // returns short.
        if (comments.size() < perPage) {
            moreDataAvailable = false;
        }
        mAdapter.addComments(comments);
        // Loading also stops once the adapter reports more than 500 items, whatever the last page
        // size was.
        if(mAdapter.getItemCount() > 500)
            moreDataAvailable = false;
        if (mScrollListener != null)
            mScrollListener.setIsLoading(false);
        // The empty message depends on the adapter's total, not on this page, so an empty later
        // page keeps the list visible.
        if (mAdapter.getItemCount() == 0) {
            noComment.setVisibility(View.VISIBLE);
        } else {
            noComment.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommentLinkSuccessful(Comment comment) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "comment post successful");
        bundle.putString("action", "post");
        bundle.putString("status", "successful");
        mFirebaseAnalytics.logEvent("content", bundle);

        closeKeyboard();
        new Tasks.LinkDetail(this).execute(refId);
        mAdapter.addNewComment(comment);
        newCommentInput.getText().clear();
        mRecyclerView.smoothScrollToPosition(0);

        newCommentSubmit.setEnabled(true);
        if (noComment.getVisibility() == View.VISIBLE)
            noComment.setVisibility(View.GONE);
    }

    @Override
    public void onCommentLinkFailed(com.obrotec.android.app.Models.Error error) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "comment post failed");
        bundle.putString("action", "post");
        bundle.putString("status", "failed");
        mFirebaseAnalytics.logEvent("content", bundle);

        newCommentSubmit.setEnabled(true);
        ObrotecActivity.showError(mActivity.getApplicationContext(), error);
    }

    @Override
    public void onLinkVoteSuccessful(Link link) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "vote link successful");
        bundle.putString("action", "post");
        bundle.putString("status", "successful");
        mFirebaseAnalytics.logEvent("content", bundle);
    }

    @Override
    public void onLinkVoteFailure(com.obrotec.android.app.Models.Error error, Link originalLink) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "vote link failed");
        bundle.putString("action", "post");
        bundle.putString("status", "failed");
        mFirebaseAnalytics.logEvent("content", bundle);

        mLink = originalLink;
        createVoteViews();
        ObrotecActivity.showError(mActivity.getApplicationContext(), error);
    }

    @Override
    public CharSequence getTitle(){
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
                return null;
            }
        };
    }

    @Override
    public String getAnalyticsName() { return "comments"; }


    /**
     * Requests the link card's data again; the result arrives in onLinkDetailLoaded.
     */
    public void loadLinkDetail() {
        new Tasks.LinkDetail(this).execute(refId);
    }

}
