/*
 * Binds a list of Comment objects to CommentViewHolder rows in a RecyclerView. Each row gets the
 * body, vote counts in Farsi digits, the author login, the creation time and a circular avatar
 * fetched with Volley's ImageLoader. How the vote buttons look and act depends on the session:
 * signed-out users get grey buttons that show a toast, users who already voted get a filled icon
 * and an error dialog, and everyone else gets live buttons. A live tap changes the comment in
 * place, redraws its row through updateComment and starts a Tasks vote request with this adapter
 * as its listener. The vote callbacks log a Firebase Analytics event, and a failure also writes
 * the reported comment back into the list and shows the error.
 */
package com.obrotec.android.app.Adapters;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.obrotec.android.app.Obrotec;
import com.obrotec.android.app.ObrotecActivity;
import com.obrotec.android.app.Extras.Utils;
import com.obrotec.android.app.Fragments.CommentsListFragment;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.obrotec.android.app.Network.VolleySingleton;
import com.obrotec.android.app.R;
import com.obrotec.android.app.UserManagement.SessionManager;
import com.obrotec.android.app.ViewHolders.CommentViewHolder;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is itself the Callbacks.CommentVoteListener handed to every vote task it starts, so
 * results come back to onCommentVoteSuccessful and onCommentVoteFailed.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentViewHolder> implements Callbacks.CommentVoteListener {
    private static final String TAG = CommentsAdapter.class.getSimpleName();
    /**
     * Holds the list fragment. It supplies the Context for toasts and error dialogs and opens the
     * user detail screen.
     */
    private final CommentsListFragment mActivity;
    private final ImageLoader mImageLoader;
    private final SessionManager mSessionManager;
    /**
     * Holds the rows in display order, with index 0 as the top row. addComments appends fetched
     * comments, while addNewComment puts a comment at the front.
     */
    private List<Comment> mComments;
    private FirebaseAnalytics mFirebaseAnalytics;

    public CommentsAdapter(CommentsListFragment activity) {
        mActivity = activity;
        mComments = new ArrayList<>();
        // The image loader, session manager and analytics come from app-wide singletons once,
        // here; the session state itself is asked again on every bind.
        mImageLoader = VolleySingleton.getInstance().getImageLoader();
        mSessionManager = Obrotec.getSessionManager();
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder vh, int position) {
        // The vote handlers below change this very instance, which is the object updateComment
        // then looks up by equals.
        final Comment comment = mComments.get(position);

        if (comment.getBody() != null) {
            vh.getBody().setText(comment.getBody());
        }

        // Counts go through Utils.integerToFarsiDigits, so they show in Farsi digits.
        if (comment.getUpVotes() != null) {
            vh.getUpvoteCount().setText(Utils.integerToFarsiDigits(comment.getUpVotes()));
        }
        if (comment.getDownVotes() != null) {
            vh.getDownvoteCount().setText(Utils.integerToFarsiDigits(comment.getDownVotes()));
        }

        if (mSessionManager.isAuthenticated()) {
            // voted is a signed marker: null or 0 means no vote yet, and the click handlers below
            // set 1 for an upvote and -1 for a downvote.
            if (comment.getVoted() == null || comment.getVoted() == 0) {
                try {

                    // The clone is taken at bind time, before either click handler changes
                    // comment, and it is what the vote task receives alongside the id.
                    final Comment originalComment = comment.clone();
                    // Show normal up and down vote buttons
                    vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_color);
                    // Kept in a local because inside the anonymous listeners "this" would be the
                    // listener, not the adapter.
                    final CommentsAdapter adapter = this;
                    vh.getUpvoteButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The vote is shown optimistically: the local count and vote state
                            // change and the row is redrawn before the request is sent. A missing
                            // count counts as 0.
                            comment.setVoted(1);
                            // Example: 4 upvotes become 5 and voted becomes 1; with no count yet
                            // the result is 1.
                            comment.setUpVotes((comment.getUpVotes() == null ? 0 : comment.getUpVotes()) + 1);
                            // The redraw makes the next bind take the already-voted branch, so the
                            // filled icon shows and a second tap only brings up the duplicate vote
                            // error.
                            updateComment(comment);
                            new Tasks.UpvoteComment(
                                    adapter,
                                    originalComment
                            ).execute(comment.getId());
                        }
                    });

                    vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_color);
                    vh.getDownvoteButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comment.setVoted(-1);
                            // Mirrors the upvote path on the other counter: 2 downvotes become 3
                            // and voted becomes -1.
                            comment.setDownVotes((comment.getDownVotes() == null ? 0 : comment.getDownVotes()) + 1);
                            updateComment(comment);
                            new Tasks.DownvoteComment(
                                    adapter,
                                    originalComment
                            ).execute(comment.getId());
                        }
                    });
                } catch (CloneNotSupportedException cloneNotSupportedException) {
                }
            } else {
                // Show duplicate vote error on click
                View.OnClickListener event = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ObrotecActivity.showError(mActivity.getContext(),
                                new com.obrotec.android.app.Models.Error(1005));
                    }
                };

                // Only the sign matters: any positive value fills the up icon, and any negative
                // one fills the down icon.
                if (comment.getVoted() > 0) {
                    // Show the upvote button
                    vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_fill);
                    vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_color);
                } else if (comment.getVoted() < 0) {
                    vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_color);
                    vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_fill);
                }

                // Both buttons share one listener, so either tap shows the same error 1005 dialog.
                vh.getUpvoteButton().setOnClickListener(event);
                vh.getDownvoteButton().setOnClickListener(event);
            }
        } else {
            // Signed-out users see grey buttons, and a tap only shows a toast; no request is made.
            View.OnClickListener event = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mActivity.getContext(), R.string.error_not_logged_in, Toast.LENGTH_SHORT).show();
                }
            };
            vh.getUpvoteButton().setImageResource(R.drawable.ic_action_upvote_gray);
            vh.getDownvoteButton().setImageResource(R.drawable.ic_action_downvote_gray);
            vh.getUpvoteButton().setOnClickListener(event);
            vh.getDownvoteButton().setOnClickListener(event);
        }

        // Cleared first, so a comment without a login keeps no other row's login or its listener.
        vh.getLogin().setText("");
        vh.getLogin().setOnClickListener(null);
        // The user and the login are checked separately because either may be null. A tap opens
        // the user detail screen for that login.
        if (comment.getUser() != null) {
            if (comment.getUser().getLogin() != null) {
                vh.getLogin().setText(comment.getUser().getLogin());
                vh.getLogin().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mActivity.startUserDetailActivity(comment.getUser().getLogin());
                    }
                });
            }
        }

        if (comment.getCreatedAt() != null) {
            vh.getCreatedAt().setText(Utils.createdAtFormatter(comment.getCreatedAt()));
        }

        // Images load last, and loadImages tags the row with this comment for its stale-response
        // check.
        loadImages(comment, vh);
    }

    /**
     * Avatar URLs are stored without a scheme, so "https:" is prepended. The default avatar shows
     * until the comment's avatar arrives, and after a failed load. The row keeps the comment it
     * shows, so an avatar that arrives after the row was bound to another comment is dropped.
     */
    private void loadImages(final Comment comment, final CommentViewHolder vh) {
        vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
        vh.itemView.setTag(comment);
        if (comment.getUser() != null) {
            if (comment.getUser().getAvatarUrl() != null) {
                String url = "https:" + comment.getUser().getAvatarUrl();
                mImageLoader.get(url, new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        // The check uses identity (==), not equals, so only the exact instance
                        // last bound to this row may set the avatar. The bitmap is cut to a circle
                        // by Utils.getCircularBitmap first.
                        if (response.getBitmap() != null && vh.itemView.getTag() == comment) {
                            Bitmap avatar = Utils.getCircularBitmap(response.getBitmap());
                            vh.getAvatar().setImageBitmap(avatar);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (vh.itemView.getTag() == comment) {
                            vh.getAvatar().setImageResource(R.drawable.ic_content_avatar_default);
                        }
                    }

                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    public void addComments(ArrayList<Comment> comments) {
        // The size is checked once before the batch, not per item. With 490 comments, a batch of
        // 20 is added in full, giving 510, and every later batch is ignored until emptyList.
        if (mComments.size() <= 500) {
            for (Comment c : comments) {
                // contains uses Comment.equals, so a comment already listed, such as one seen on
                // an earlier page, is not added twice.
                if (!mComments.contains(c)) {
                    mComments.add(c);
                }
            }
            // Every row is redrawn, even when the batch added nothing.
            notifyDataSetChanged();
        }
    }

    public void emptyList() {
        // Clearing the list is also what lets addComments accept batches again after the size
        // limit.
        mComments.clear();
        notifyDataSetChanged();
    }

    public void addNewComment(Comment comment) {
        // Puts the comment at the top without the duplicate check that addComments makes.
        mComments.add(0, comment);
        notifyDataSetChanged();
    }


    @Override
    public void onCommentVoteSuccessful(Comment comment) {
        // Success only logs the analytics event; the optimistic count and icon already on screen
        // stay as they are.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "vote comment successful");
        bundle.putString("action", "post");
        bundle.putString("status", "successful");
        mFirebaseAnalytics.logEvent("content", bundle);
    }

    @Override
    public void onCommentVoteFailed(com.obrotec.android.app.Models.Error error, Comment comment) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "vote comment failed");
        bundle.putString("action", "post");
        bundle.putString("status", "failed");
        mFirebaseAnalytics.logEvent("content", bundle);
        // The comment given by the task replaces the equal one in the list and its row is redrawn,
        // then the error is shown with the fragment's context.
        updateComment(comment);
        ObrotecActivity.showError(mActivity.getContext(), error);
    }

    /**
     * Finds the row by equals, not identity. It then replaces the stored element with the given
     * instance and redraws only that row. A comment no longer in the list, for example after a
     * refresh, is ignored.
     */
    private void updateComment(Comment comment) {
        int position = mComments.indexOf(comment);
        if (position >= 0) {
            mComments.set(position, comment);
            notifyItemChanged(position);
        }
    }
}
