/*
 * A RecyclerView row holder for one comment. Its constructor binds eight child views (avatar,
 * login, creation time, vote buttons with their counts, and body text) through ButterKnife, which
 * needs each id present in the row view. An adapter reads the views through the getters to fill
 * the row; the setters only swap the held references.
 */
package com.obrotec.android.app.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.comment_meta_avatar)
    ImageView avatar;

    @Bind(R.id.comment_meta_login)
    TextView login;

    @Bind(R.id.comment_meta_created_at)
    TextView createdAt;

    @Bind(R.id.comment_actions_upvote)
    ImageView upvoteButton;

    @Bind(R.id.comment_actions_upvote_count)
    TextView upvoteCount;

    @Bind(R.id.comment_actions_downvote)
    ImageView downvoteButton;

    @Bind(R.id.comment_actions_downvote_count)
    TextView downvoteCount;

    @Bind(R.id.comment_body)
    TextView body;

    /**
     * super() stores itemView first; binding then searches that same view for all eight ids.
     */
    public CommentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getAvatar() {
        return avatar;
    }

    /**
     * Replacing a reference here does not change the row's layout, only what later getter calls
     * return.
     */
    public void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public TextView getLogin() {
        return login;
    }

    public void setLogin(TextView login) {
        this.login = login;
    }

    public TextView getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(TextView createdAt) {
        this.createdAt = createdAt;
    }

    public ImageView getUpvoteButton() {
        return upvoteButton;
    }

    public void setUpvoteButton(ImageView upvoteButton) {
        this.upvoteButton = upvoteButton;
    }

    public TextView getUpvoteCount() {
        return upvoteCount;
    }

    public void setUpvoteCount(TextView upvoteCount) {
        this.upvoteCount = upvoteCount;
    }

    public ImageView getDownvoteButton() {
        return downvoteButton;
    }

    public void setDownvoteButton(ImageView downvoteButton) {
        this.downvoteButton = downvoteButton;
    }

    public TextView getDownvoteCount() {
        return downvoteCount;
    }

    public void setDownvoteCount(TextView downvoteCount) {
        this.downvoteCount = downvoteCount;
    }

    /**
     * Returns the view bound to comment_body, or null after unbind has run.
     */
    public TextView getBody() {
        return body;
    }

    public void setBody(TextView body) {
        this.body = body;
    }
}
