/*
 * Binds user activities, each a link with its comments, into RecyclerView rows for a
 * UserActivitiesFragment. onCreateViewHolder inflates the row layout, and onBindViewHolder fills
 * every part of the row from scratch: the title with its domain line, the hot or created date, the
 * category or balache chip, the login and avatar, the vote counts and the inline comment views.
 * Clicks on the title, chip and login call back into the fragment's start methods. The avatar
 * comes from the shared Volley ImageLoader. addActivities and emptyList are the only writers of
 * the list, and both refresh the whole list with notifyDataSetChanged.
 */
package com.obrotec.android.app.Adapters;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.UserActivitiesFragment;
import com.obrotec.android.app.Models.Activity;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.ViewHolders.ActivityViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivityViewHolder> {

    private static final String TAG = ActivitiesAdapter.class.getSimpleName();

    /**
     * Backing list that positions index into.
     */
    private List<Activity> mActivities;
    /**
     * Fragment that receives the row click callbacks and supplies the context used to inflate
     * comment views.
     */
    private UserActivitiesFragment mActivity;
    private ImageLoader mImageLoader;

    public ActivitiesAdapter(UserActivitiesFragment activity) {
        this.mActivity = activity;
        // Shared loader from VolleySingleton, so cached avatars are reused across adapters.
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
        mActivities = new ArrayList<>();
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_activity, parent, false);
        ActivityViewHolder vh = new ActivityViewHolder(itemView);

        return vh;
    }

    @Override
    public void onBindViewHolder(final ActivityViewHolder vh, int position) {
        final Activity activity = mActivities.get(position);
        final Link link = activity.getLink();
        // The cast requires getComments to return an ArrayList or null; any other List type throws
        // ClassCastException here.
        final ArrayList<Comment> comments = (ArrayList<Comment>) activity.getComments();

        // Holders are recycled, so the default avatar is set first. Otherwise an earlier row's
        // avatar stays when no new image loads. The row keeps the link it shows, so an avatar that
        // arrives after the row was bound to another link is dropped.
        vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
        vh.itemView.setTag(link);
        if (link.getTitle() != null) {
            if (link.getDomain() != null) {
                // The title and the domain share one string split by a newline, and the spans
                // cover only the second line; for title "Foo" (length 3) and domain "site.org"
                // (length 8), the text is "Foo\nsite.org" and the spans run from index 4 to 12.
                SpannableString text;
                int titleLength = link.getTitle().length();
                int domainLength;
                // Self links show the fixed label instead of the domain, so the span length must
                // come from that label.
                if (link.isSelfLink())
                    domainLength = "بالابلاگ".length();
                else
                    domainLength = link.getDomain().length();
                text = new SpannableString(link.getTitle() + "\n" +
                        (link.isSelfLink() ? "بالابلاگ" : link.getDomain()));
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#78909C")), titleLength + 1,
                        titleLength + 1 + domainLength, 0);
                text.setSpan(new RelativeSizeSpan(0.75f), titleLength + 1,
                        titleLength + 1 + domainLength, 0);
                // Only external domains are aligned to the opposite side; the self-link label
                // keeps the default alignment.
                if (!link.isSelfLink()) {
                    text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), titleLength + 1,
                            titleLength + 1 + domainLength, 0);
                }

                vh.getTitle().setText(text);
            } else {
                vh.getTitle().setText(link.getTitle());
            }
            vh.getTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startLinkDetailActivity(link, Constants.TO_WEBVIEW);
                }
            });
        } else {
            vh.getTitle().setText("");
        }
        //Hot or Time, cleared first so a link without the date keeps no other row's date
        vh.getCreatedAt().setText("");
        // Hot links show the hot icon with hotAt, and all others show the time icon with
        // createdAt; a null date leaves the text cleared above.
        if (link.isHot()) {
            vh.getTypeThumbnail().setImageResource(R.drawable.ic_content_hot);
            if (link.getHotAt() != null) {
                String hotAt = Utils.createdAtFormatter(link.getHotAt());
                vh.getCreatedAt().setText(hotAt);
            }
        } else {
            vh.getTypeThumbnail().setImageResource(R.drawable.ic_content_time);
            if (link.getCreatedAt() != null) {
                String createdAt = Utils.createdAtFormatter(link.getCreatedAt());
                vh.getCreatedAt().setText(createdAt);
            }
        }
        // Category ids are 1-based into Constants.CATEGORIES, so id 1 shows CATEGORIES[0], and
        // null or 0 means no category. The chip background and listener are removed because a
        // recycled holder may still carry a balache chip's.
        if (link.getCategoryId() != null && link.getCategoryId() != 0) {
            vh.getBalache().setText(Constants.CATEGORIES[link.getCategoryId() - 1]);
            vh.getBalache().setBackground(null);
            vh.getBalache().setOnClickListener(null);
            vh.getBalache().setVisibility(View.VISIBLE);
        } else if (link.getBalacheTitle() != null) {
            vh.getBalache().setText(link.getBalacheTitle());
            vh.getBalache().setBackgroundResource(R.drawable.chip_background);
            vh.getBalache().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startBalacheDetailActivity(link.getBalache());
                }
            });
            vh.getBalache().setVisibility(View.VISIBLE);
        } else {
            vh.getBalache().setText("");
            vh.getBalache().setOnClickListener(null);
            vh.getBalache().setVisibility(View.GONE);
        }
        // Cleared first, so a link without a login keeps no other row's login or its listener.
        vh.getLogin().setText("");
        vh.getLogin().setOnClickListener(null);
        if (link.getUser() != null) {
            if (link.getUser().getLogin() != null) {
                vh.getLogin().setText(link.getUser().getLogin());
                vh.getLogin().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startUserDetailActivity(link.getUser().getLogin());
                    }
                });
            }
        }
        if (link.getUser() != null) {
            if (link.getUser().getAvatarUrl() != null) {
                String url = "https:" + link.getUser().getAvatarUrl();
                if (url.indexOf("missing") <= -1) {
                    mImageLoader.get(url, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            // Volley may call this first with isImmediate true and a null bitmap
                            // when the image is not cached, and again once it arrives. The null
                            // check skips that first call, and the bitmap is cropped to a circle
                            // before display.
                            if (response.getBitmap() != null && vh.itemView.getTag() == link) {
                                Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                                vh.getAvatar().setImageBitmap(avatar);
                            }
                        }

                        // Errors are ignored; the default avatar set at bind time stays.
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    });
                }
            }
        }
        // Counts are shown with Farsi digits, and a null count empties the text so no other row's
        // number stays.
        if (link.getVotesUp() != null) {
            vh.getUpvoteCount().setText(Utils.integerToFarsiDigits(link.getVotesUp()));
        } else {
            vh.getUpvoteCount().setText("");
        }
        if (link.getVotesDown() != null) {
            vh.getDownvoteCount().setText(Utils.integerToFarsiDigits(link.getVotesDown()));
        } else {
            vh.getDownvoteCount().setText("");
        }
        LinearLayout commentsView = (LinearLayout) vh.getComments();
        // Comment views are rebuilt on every bind because a recycled holder still holds the
        // previous row's comments.
        commentsView.removeAllViews();
        if (comments != null && comments.size() > 0) {
            Iterator<Comment> it = comments.iterator();
            vh.getDivider().setVisibility(View.VISIBLE);
            while (it.hasNext()) {
                Comment comment = it.next();
                // A comment with a null body adds no view.
                if (comment.getBody() != null) {
                    // Each comment gets a freshly inflated view, using the fragment's context
                    // since no parent is passed.
                    View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.item_activity_comment, null);
                    TextView textView = (TextView) view.findViewById(R.id.activity_comment_meta_created_at);
                    String createdAt = Utils.createdAtFormatter(comment.getCreatedAt());
                    textView.setText(createdAt);
                    textView = (TextView) view.findViewById(R.id.activity_comment_actions_upvote_count);
                    textView.setText(Utils.integerToFarsiDigits(comment.getUpVotes()));
                    textView = (TextView) view.findViewById(R.id.activity_comment_actions_downvote_count);
                    textView.setText(Utils.integerToFarsiDigits(comment.getDownVotes()));
                    textView = (TextView) view.findViewById(R.id.activity_comment_body);
                    textView.setText(comment.getBody());
                    view.setVisibility(View.VISIBLE);
                    commentsView.addView(view);
                    // A 1-pixel light grey line goes between comments only when another comment
                    // follows, so none is drawn after the last one.
                    if (it.hasNext()) {
                        ImageView divider = new ImageView(mActivity.getContext());
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1);
                        lp.setMargins(0, 0, 8, 0);
                        divider.setLayoutParams(lp);
                        divider.setBackgroundColor(Color.rgb(238, 238, 238));
                        commentsView.addView(divider);
                    }
                }
            }
            commentsView.setVisibility(View.VISIBLE);
        } else {
            // With no comments, both the divider and the comment list are hidden with GONE.
            vh.getDivider().setVisibility(View.GONE);
            commentsView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mActivities.size();
    }

    /**
     * The cap is checked once, before adding, so the list can pass 500. At 500 items, a batch of
     * 20 still goes in and gives 520, while later batches are dropped. Duplicates are found with
     * contains, so they depend on Activity.equals and cost a linear scan per item.
     */
    public void addActivities(ArrayList<Activity> activities) {
        if (mActivities.size() <= 500) {
            for (Activity activity : activities) {
                if (!mActivities.contains(activity)) {
                    mActivities.add(activity);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears all rows, for example before a reload.
     */
    public void emptyList() {
        mActivities.clear();
        notifyDataSetChanged();
    }
}
