/*
 * Connects each annotated field of an ActivityViewHolder to its view in a row layout and releases
 * those references again. bind looks up each id through the Finder and casts the view to the
 * field's type. unbind sets the same thirteen fields back to null. ActivityViewHolder's
 * constructor starts this through ButterKnife.bind.
 */
package com.obrotec.android.app.ViewHolders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

/**
 * The fields are assigned directly, which works because they are package-private and this class is
 * in the holder's package.
 */
public class ActivityViewHolder$$ViewBinder<T extends ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing view fails with a message that says
    // which field could not be bound.
    view = finder.findRequiredView(source, R.id.activity_link_thumbnail, "field 'thumbnail'");
    target.thumbnail = finder.castView(view, R.id.activity_link_thumbnail, "field 'thumbnail'");
    view = finder.findRequiredView(source, R.id.activity_link_title, "field 'title'");
    target.title = finder.castView(view, R.id.activity_link_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity_link_actions_upvote, "field 'upvoteButton'");
    target.upvoteButton = finder.castView(view, R.id.activity_link_actions_upvote, "field 'upvoteButton'");
    view = finder.findRequiredView(source, R.id.activity_link_actions_upvote_count, "field 'upvoteCount'");
    target.upvoteCount = finder.castView(view, R.id.activity_link_actions_upvote_count, "field 'upvoteCount'");
    view = finder.findRequiredView(source, R.id.activity_link_actions_downvote, "field 'downvoteButton'");
    target.downvoteButton = finder.castView(view, R.id.activity_link_actions_downvote, "field 'downvoteButton'");
    view = finder.findRequiredView(source, R.id.activity_link_actions_downvote_count, "field 'downvoteCount'");
    target.downvoteCount = finder.castView(view, R.id.activity_link_actions_downvote_count, "field 'downvoteCount'");
    view = finder.findRequiredView(source, R.id.activity_link_meta_type_thumbnail, "field 'typeThumbnail'");
    target.typeThumbnail = finder.castView(view, R.id.activity_link_meta_type_thumbnail, "field 'typeThumbnail'");
    view = finder.findRequiredView(source, R.id.activity_link_meta_created_at, "field 'createdAt'");
    target.createdAt = finder.castView(view, R.id.activity_link_meta_created_at, "field 'createdAt'");
    view = finder.findRequiredView(source, R.id.activity_link_meta_balache, "field 'balache'");
    target.balache = finder.castView(view, R.id.activity_link_meta_balache, "field 'balache'");
    view = finder.findRequiredView(source, R.id.activity_link_meta_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.activity_link_meta_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.activity_link_meta_login, "field 'login'");
    target.login = finder.castView(view, R.id.activity_link_meta_login, "field 'login'");
    // divider is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.activity_comment_divider, "field 'divider'");
    target.divider = view;
    view = finder.findRequiredView(source, R.id.activity_link_comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.activity_link_comments, "field 'comments'");
  }

  /**
   * Clears exactly the fields bind set, so the holder no longer keeps the views alive. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.thumbnail = null;
    target.title = null;
    target.upvoteButton = null;
    target.upvoteCount = null;
    target.downvoteButton = null;
    target.downvoteCount = null;
    target.typeThumbnail = null;
    target.createdAt = null;
    target.balache = null;
    target.avatar = null;
    target.login = null;
    target.divider = null;
    target.comments = null;
  }
}
