/*
 * Holds the views of one link row in a RecyclerView list so that an adapter can fill them without
 * searching the layout again. The constructor passes the row's root view to ButterKnife.bind,
 * which hands control to LinkViewHolder$$ViewBinder. That binder fills every @Bind field from its
 * id and throws if an id is missing or has the wrong view type. The getters and setters then
 * expose these fifteen views, which fall into three groups: the link content, a meta line about
 * its author and date, and an action row of buttons with their counts.
 */
package com.obrotec.android.app.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class LinkViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields stay package-private rather than private because the binder in this package assigns
     * them directly; making one private would break bind.
     */
    @Bind(R.id.link_thumbnail)
    ImageView thumbnail;
    @Bind(R.id.link_title)
    TextView title;
    @Bind(R.id.link_desc)
    TextView description;

    @Bind(R.id.link_meta_type_thumbnail)
    ImageView typeThumbnail;
    @Bind(R.id.link_meta_created_at)
    TextView createdAt;
    @Bind(R.id.link_meta_balache)
    TextView balache;
    @Bind(R.id.link_meta_avatar)
    ImageView avatar;
    @Bind(R.id.link_meta_login)
    TextView login;

    @Bind(R.id.link_actions_comment)
    ImageView commentButton;
    @Bind(R.id.link_actions_comment_count)
    TextView commentCount;
    @Bind(R.id.link_actions_upvote)
    ImageView upvoteButton;
    @Bind(R.id.link_actions_upvote_count)
    TextView upvoteCount;
    @Bind(R.id.link_actions_downvote)
    ImageView downvoteButton;
    @Bind(R.id.link_actions_downvote_count)
    TextView downvoteCount;
    @Bind(R.id.link_actions_share)
    ImageView shareButton;

    /**
     * super must run first so the holder keeps itemView. bind then fills every annotated field, so
     * all fields are non-null once the constructor returns, until a setter or unbind replaces
     * them.
     */
    public LinkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Returns whatever the field holds now: the view found at construction, a view stored through
     * setThumbnail, or null after unbind.
     */
    public ImageView getThumbnail() {
        return thumbnail;
    }

    /**
     * Only replaces the stored reference and leaves the row layout untouched, so later getter
     * calls return this view instead of the one bind found.
     */
    public void setThumbnail(ImageView thumbnail) {
        this.thumbnail = thumbnail;
    }

    public TextView getTitle() {
        return title;
    }

    public void setTitle(TextView title) {
        this.title = title;
    }

    public TextView getDescription() {
        return description;
    }

    public void setDescription(TextView description) {
        this.description = description;
    }

    public ImageView getTypeThumbnail() {
        return typeThumbnail;
    }

    public void setTypeThumbnail(ImageView typeThumbnail) {
        this.typeThumbnail = typeThumbnail;
    }

    public TextView getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(TextView createdAt) {
        this.createdAt = createdAt;
    }

    public TextView getBalache() {
        return balache;
    }

    public void setBalache(TextView balache) {
        this.balache = balache;
    }

    public ImageView getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageView avatar) {
        this.avatar = avatar;
    }

    public TextView getLogin() {
        return login;
    }

    public void setLogin(TextView login) {
        this.login = login;
    }

    public ImageView getCommentButton() {
        return commentButton;
    }

    public void setCommentButton(ImageView commentButton) {
        this.commentButton = commentButton;
    }

    public TextView getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(TextView commentCount) {
        this.commentCount = commentCount;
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

    public ImageView getShareButton() {
        return shareButton;
    }

    public void setShareButton(ImageView shareButton) {
        this.shareButton = shareButton;
    }

}
