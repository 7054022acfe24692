/*
 * Binds a list of Link objects to LinkViewHolder rows in a RecyclerView. Each row gets a title
 * with a smaller source line, a hot or creation time, a category or balache chip, the author,
 * comment and vote counts, a share button, a thumbnail and an avatar. Most taps are passed to
 * LinksListFragment, which opens the link in a web view or its comments, a balache, a user page or
 * the login screen. A signed-in user's first vote tap changes the Link in place, redraws its row
 * through updateItem and starts a Tasks vote request with a clone taken at bind time. The adapter
 * is the LinkVoteListener for those requests: it logs a Firebase Analytics event and, on failure,
 * writes the returned link back and shows the error.
 */
package com.obrotec.android.app.Adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.ObrotecActivity;
import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.LinksListFragment;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.UserManagement.SessionManager;
import com.obrotec.android.app.ViewHolders.LinkViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the Callbacks.LinkVoteListener for every vote task it starts, so results return to
 * onLinkVoteSuccessful and onLinkVoteFailure.
 */
public class LinksAdapter extends RecyclerView.Adapter<LinkViewHolder> implements Callbacks.LinkVoteListener {
    private static final String TAG = LinksAdapter.class.getSimpleName();
    /**
     * Shown in place of the domain on self links, which also keep the default alignment for that
     * line.
     */
    private static final String BALABLOG = "بالابلاگ";
    /**
     * Holds the list fragment. It gives the Context, the navigation calls and startActivity for
     * sharing.
     */
    private final LinksListFragment mActivity;
    private ImageLoader mImageLoader;
    /**
     * Holds the rows in display order. addLinks appends fetched links, and addNewLink puts one at
     * the front.
     */
    private List<Link> mLinks;
    private SessionManager mSessionManager;
    private FirebaseAnalytics mFirebaseAnalytics;

    public LinksAdapter(LinksListFragment activity) {
        mActivity = activity;
        mLinks = new ArrayList<>();
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
        mSessionManager = Obrotec.getSessionManager();
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
    }


    @Override
    public LinkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_link, parent, false);
        return new LinkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LinkViewHolder vh, int position) {
        final Link link = mLinks.get(position);
        // Both are hidden on every bind. loadImages shows the thumbnail again only when the link
        // has a thumbnail URL, and nothing in this adapter shows the description.
        vh.getDescription().setVisibility(View.GONE);
        vh.getThumbnail().setVisibility(View.GONE);

        // Title
        if (link.getTitle() != null) {
            if (link.getDomain() != null) {
                // The source line starts one character after the title, past the "\n". With a
                // 5-character title and a 6-character domain, the text has 12 characters and each
                // span covers indexes 6 to 12, the domain alone.
                int titleLength = link.getTitle().length();
                // For self links the length must be that of BALABLOG, since that is the string
                // appended.
                int domainLength = link.isSelfLink() ? BALABLOG.length() : link.getDomain().length();
                SpannableString text = new SpannableString(link.getTitle() + "\n" + (link.isSelfLink() ? BALABLOG : link.getDomain()));
                // The source line gets a fixed colour and 75% of the title's text size; flag 0 is
                // passed as the span flags.
                text.setSpan(new ForegroundColorSpan(Color.parseColor("#78909C")), titleLength + 1, titleLength + 1 + domainLength, 0);
                text.setSpan(new RelativeSizeSpan(0.75f), titleLength + 1, titleLength + 1 + domainLength, 0);
                // ALIGN_OPPOSITE moves the domain to the far side from the paragraph's normal
                // alignment; self links stay on the normal side.
                if (!link.isSelfLink())
                    text.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), titleLength + 1, titleLength + 1 + domainLength, 0);
                vh.getTitle().setText(text);
            } else {
                // Without a domain the title is shown plainly, with no second line.
                vh.getTitle().setText(link.getTitle());
            }
            // A title tap opens the link with Constants.TO_WEBVIEW.
            vh.getTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startLinkDetailActivity(link, Constants.TO_WEBVIEW);
                }
            });
        }

        // Hot at. Cleared first, so a link without the date keeps no other row's date.
        vh.getCreatedAt().setText("");
        // Hot links show the hot icon and their hotAt time, and other links show the time icon and
        // createdAt. Both are formatted by Utils.createdAtFormatter.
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

        // Balache
        if (link.getCategoryId() != null && link.getCategoryId() != 0) {
            // categoryId is 1-based, so id 3 reads Constants.CATEGORIES[2]. Ids must run from 1 to
            // the array length, and a category takes precedence over a balache title.
            vh.getBalache().setText(Constants.CATEGORIES[link.getCategoryId() - 1]);
            // The background and listener are cleared because a recycled row may last have held a
            // clickable balache chip.
            vh.getBalache().setBackground(null);
            vh.getBalache().setOnClickListener(null);
            vh.getBalache().setVisibility(View.VISIBLE);
        } else if (link.getBalacheTitle() != null) {
            vh.getBalache().setText(link.getBalacheTitle());
            // A balache shows as a chip with chip_background, and a tap opens the balache detail
            // for link.getBalache().
            vh.getBalache().setBackgroundResource(R.drawable.chip_background);
            vh.getBalache().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.startBalacheDetailActivity(link.getBalache());
                }
            });
            vh.getBalache().setVisibility(View.VISIBLE);
        } else {
            // With neither, the chip is emptied, loses its listener and is set to GONE so it takes
            // no space.
            vh.getBalache().setText("");
            vh.getBalache().setOnClickListener(null);
            vh.getBalache().setVisibility(View.GONE);
        }

        // User of Link, cleared first so a link without a login keeps no other row's login or its
        // listener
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

        // Comment button
        if (mSessionManager.isAuthenticated()) {
            // Only the icon depends on the session. The listener below is the same either way and
            // opens the comment view with Constants.TO_COMMENTVIEW.
            vh.getCommentButton().setImageResource(R.drawable.ic_action_comment_color);
        } else {
            vh.getCommentButton().setImageResource(R.drawable.ic_action_comment_gray);
        }
        vh.getCommentButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startLinkDetailActivity(link, Constants.TO_COMMENTVIEW);
            }
        });
        // A null count clears the text instead of showing a zero.
        if (link.getCommentsCount() != null) {
            vh.getCommentCount().setText(Utils.integerToFarsiDigits(link.getCommentsCount()));
        } else {
            vh.getCommentCount().setText("");
        }

        // Up vote button and down vote button
        if (mSessionManager.isAuthenticated()) {
            // voted is a signed marker: null or 0 means no vote yet, and the handlers below set 1
            // for up and -1 for down.
            if (link.getVoted() == null || link.getVoted() == 0) {
                // Show normal up and down vote buttons
                vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_color);
                vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_color);

                try {
                    // The clone is taken at bind time, before either click changes link, and is
                    // handed to the vote task with the id.
                    final Link originalLink = link.clone();
                    // Kept in a local because inside the anonymous listeners "this" would be the
                    // listener, not the adapter.
                    final LinksAdapter adapter = this;
                    vh.getUpvoteButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Optimistic update: the count and vote state change and the row is
                            // redrawn before the request is sent. A missing count counts as 0.
                            link.setVoted(1);
                            // Example: 10 upvotes become 11 and voted becomes 1; a null count
                            // becomes 1.
                            link.setVotesUp((link.getVotesUp() == null ? 0 : link.getVotesUp()) + 1);
                            // The redraw makes the next bind take the already-voted branch, so a
                            // second tap only shows the duplicate vote toast.
                            updateItem(link);
                            new Tasks.UpvoteLink(
                                    adapter,
                                    originalLink
                            ).execute(link.getId());
                        }
                    });

                    vh.getDownvoteButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            link.setVoted(-1);
                            // Mirrors the upvote path: 3 downvotes become 4 and voted becomes -1.
                            link.setVotesDown((link.getVotesDown() == null ? 0 : link.getVotesDown()) + 1);
                            updateItem(link);
                            new Tasks.DownvoteLink(
                                    adapter,
                                    originalLink
                            ).execute(link.getId());
                        }
                    });
                } catch (CloneNotSupportedException e) {
                }
            } else {
                // Show duplicate vote error on click
                View.OnClickListener event = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A repeat vote on a link shows the duplicate-vote toast.
                        Toast.makeText(mActivity.getContext(), R.string.error_duplicate_vote, Toast.LENGTH_SHORT).show();
                    }
                };

                // Only the sign matters: any positive value fills the up icon, and any negative
                // one fills the down icon.
                if (link.getVoted() > 0) {
                    // Show the upvote button
                    vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_fill);
                    vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_color);
                } else if (link.getVoted() < 0) {
                    vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_color);
                    vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_fill);
                }

                vh.getUpvoteButton().setOnClickListener(event);
                vh.getDownvoteButton().setOnClickListener(event);

            }
        } else {
            // Signed-out vote taps go straight to the login screen through the fragment's
            // activity; no request is made.
            View.OnClickListener event = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.getObrotecActivity().startLoginActivity();
                }
            };
            vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_gray);
            vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_gray);
            vh.getUpvoteButton().setOnClickListener(event);
            vh.getDownvoteButton().setOnClickListener(event);
        }

        // The counts are written after the vote branch on every bind, so an optimistic change
        // appears once updateItem redraws the row. Null clears the text.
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

        vh.getShareButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareLink = "";
                Date createdAt = link.getCreatedAt();
                if (createdAt != null) {
                    // Calendar uses the device's default time zone. Calendar.MONTH is zero-based,
                    // so March reads 2 and month + 1 gives 3. The path is year/month/day/id with
                    // no zero padding.
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(createdAt);
                    int year = cal.get(Calendar.YEAR);
                    int month = cal.get(Calendar.MONTH);
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    shareLink = "https://www.obrotec.com/permlink/" + String.valueOf(year) + "/" + String.valueOf(month + 1) + "/" + String.valueOf(day) + "/" + link.getId();
                } else
                    shareLink = "https://www.obrotec.com";

                // The link goes out as plain text through a chooser titled by
                // R.string.share_string, started from the fragment.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, shareLink);
                mActivity.startActivity(Intent.createChooser(share, mActivity.getResources().getString(R.string.share_string)));
            }
        });

        // Images load last, and loadImages tags the row with this link for its stale-response
        // check.
        loadImages(link, vh);

    }

    @Override
    public int getItemCount() {
        return mLinks.size();
    }

    public void addLinks(ArrayList<Link> links) {
        // The size is checked once before the batch: with 490 links, a batch of 20 is added in
        // full, giving 510, and later batches are ignored until emptyList.
        if (mLinks.size() <= 500) {
            for (Link link : links) {
                // contains uses Link.equals, so a link already listed from an earlier page is
                // skipped.
                if (!mLinks.contains(link)) {
                    mLinks.add(link);
                }
            }
            // Every row is redrawn, even if the batch added nothing.
            notifyDataSetChanged();
        }
    }

    public void addNewLink(Link link) {
        // Puts the link at the top without the duplicate check that addLinks makes.
        mLinks.add(0, link);
        notifyDataSetChanged();
    }

    private void loadImages(final Link link, final LinkViewHolder vh) {
        // The row keeps the link it shows, so an image that arrives after the row was bound to
        // another link is dropped.
        vh.itemView.setTag(link);
        if (link.getThumbnailUrl() != null) {
            // The old bitmap is cleared first so a recycled row does not show the previous link's
            // thumbnail while this one loads.
            vh.getThumbnail().setImageBitmap(null);
            vh.getThumbnail().setVisibility(View.VISIBLE);
            String url = "https:" + link.getThumbnailUrl();
            mImageLoader.get(url, new ImageLoader.ImageListener() {
                @Override
                public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Identity (==), not equals, decides whether this row still shows the link the
                    // request was made for.
                    if (response.getBitmap() != null && vh.itemView.getTag() == link) {
                        vh.getThumbnail().setImageBitmap(response.getBitmap());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (vh.itemView.getTag() == link) {
                        // A failed thumbnail hides the view again, but only if the row still shows
                        // this link.
                        vh.getThumbnail().setVisibility(View.GONE);
                    }
                }
            });
        }

        // The default avatar shows until this link's avatar arrives, and stays when it has none.
        vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
        if (link.getUser() != null) {
            if (link.getUser().getAvatarUrl() != null) {
                final String url = "https:" + link.getUser().getAvatarUrl();
                // Any avatar URL that contains "missing" counts as no avatar: the default stays
                // and no request is sent.
                if (url.indexOf("missing") > -1)
                    vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
                else
                    mImageLoader.get(url, new ImageLoader.ImageListener() {
                        @Override
                        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                            if (response.getBitmap() != null && vh.itemView.getTag() == link) {
                                // The avatar is cut to a circle by Utils.getCircularBitmap, and
                                // only for the link still bound to the row.
                                Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                                vh.getAvatar().setImageBitmap(avatar);
                            }
                        }

                        // On an error the default avatar set above stays in place.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            }

        }
    }

    public void emptyList() {
        // Clearing the list also lets addLinks accept batches again after the size limit.
        mLinks.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onLinkVoteSuccessful(Link link) {
        // Success only logs the analytics event; the optimistic count and icon on screen are kept.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "vote link successful");
        bundle.putString("action", "post");
        bundle.putString("status", "successful");
        mFirebaseAnalytics.logEvent("content", bundle);
    }

    @Override
    public void onLinkVoteFailure(com.obrotec.android.app.Models.Error error, Link link) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "vote link failed");
        bundle.putString("action", "post");
        bundle.putString("status", "failed");
        mFirebaseAnalytics.logEvent("content", bundle);
        // The link given by the task replaces the equal one in the list and its row is redrawn,
        // then the error is shown with the fragment's context.
        updateItem(link);
        ObrotecActivity.showError(mActivity.getContext(), error);
    }

    private void updateItem(Link link) {
        // The lookup uses equals, not identity. A link no longer in the list is ignored; otherwise
        // the stored element is replaced by the given instance and only that row is redrawn.
        int position = mLinks.indexOf(link);
        if (position >= 0) {
            mLinks.set(position, link);
            notifyItemChanged(position);
        }
    }
}
