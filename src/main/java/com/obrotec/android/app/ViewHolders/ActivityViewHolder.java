/*
 * A RecyclerView row holder for one activity item. It exposes thirteen child views (thumbnail,
 * title, vote buttons and counts, meta fields, a divider and a comments container) to whatever
 * adapter fills the row. The constructor binds every annotated field through ButterKnife, which
 * fails if any id is absent from the row view. The getters and setters only read or replace these
 * references.
 */
package com.obrotec.android.app.ViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class ActivityViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private rather than private so the binder in this package can assign
     * them; each id must exist in the row layout passed to the constructor.
     */
    @Bind(R.id.activity_link_thumbnail)
    ImageView thumbnail;
    @Bind(R.id.activity_link_title)
    TextView title;
    @Bind(R.id.activity_link_actions_upvote)
    ImageView upvoteButton;
    @Bind(R.id.activity_link_actions_upvote_count)
    TextView upvoteCount;
    @Bind(R.id.activity_link_actions_downvote)
    ImageView downvoteButton;
    @Bind(R.id.activity_link_actions_downvote_count)
    TextView downvoteCount;
    @Bind(R.id.activity_link_meta_type_thumbnail)
    ImageView typeThumbnail;
    @Bind(R.id.activity_link_meta_created_at)
    TextView createdAt;
    @Bind(R.id.activity_link_meta_balache)
    TextView balache;
    @Bind(R.id.activity_link_meta_avatar)
    ImageView avatar;
    @Bind(R.id.activity_link_meta_login)
    TextView login;
    /**
     * Typed as a plain View, so any widget with this id can serve as the divider.
     */
    @Bind(R.id.activity_comment_divider)
    View divider;
    /**
     * A ViewGroup so that child views for comments can be added to it.
     */
    @Bind(R.id.activity_link_comments)
    ViewGroup comments;

    /**
     * Binding happens after super(), with itemView as both the root searched and the view whose
     * fields are filled.
     */
    public ActivityViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public ImageView getThumbnail() {
        return thumbnail;
    }

    /**
     * A setter replaces only the held reference; the view in the layout and what is displayed are
     * unchanged.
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

    public View getDivider() {
        return divider;
    }

    public void setDivider(View divider) {
        this.divider = divider;
    }

    public ViewGroup getComments() {
        return comments;
    }

    public void setComments(ViewGroup comments) {
        this.comments = comments;
    }
}
