/*
 * Connects the eight annotated fields of a CommentViewHolder to their views in a comment row and
 * sets them back to null on unbind. Each lookup must find its id or the bind fails, and each found
 * view is cast to the field's declared type.
 */
package com.obrotec.android.app.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

/**
 * T may be CommentViewHolder or a subclass; the fields are assigned directly because the holder's
 * fields are package-private in this package.
 */
public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_meta_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.comment_meta_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.comment_meta_login, "field 'login'");
    target.login = finder.castView(view, R.id.comment_meta_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.comment_meta_created_at, "field 'createdAt'");
    target.createdAt = finder.castView(view, R.id.comment_meta_created_at, "field 'createdAt'");
    view = finder.findRequiredView(source, R.id.comment_actions_upvote, "field 'upvoteButton'");
    target.upvoteButton = finder.castView(view, R.id.comment_actions_upvote, "field 'upvoteButton'");
    view = finder.findRequiredView(source, R.id.comment_actions_upvote_count, "field 'upvoteCount'");
    target.upvoteCount = finder.castView(view, R.id.comment_actions_upvote_count, "field 'upvoteCount'");
    view = finder.findRequiredView(source, R.id.comment_actions_downvote, "field 'downvoteButton'");
    target.downvoteButton = finder.castView(view, R.id.comment_actions_downvote, "field 'downvoteButton'");
    view = finder.findRequiredView(source, R.id.comment_actions_downvote_count, "field 'downvoteCount'");
    target.downvoteCount = finder.castView(view, R.id.comment_actions_downvote_count, "field 'downvoteCount'");
    // The body view is cast to TextView, so a view with this id of another type makes binding
    // fail.
    view = finder.findRequiredView(source, R.id.comment_body, "field 'body'");
    target.body = finder.castView(view, R.id.comment_body, "field 'body'");
  }

  /**
   * Clears the same fields bind assigns; keep the two methods in step when fields change.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.login = null;
    target.createdAt = null;
    target.upvoteButton = null;
    target.upvoteCount = null;
    target.downvoteButton = null;
    target.downvoteCount = null;
    target.body = null;
  }
}
