/*
 * Connects CommentsListFragment's view fields to the views of an inflated layout, and later
 * disconnects them. bind looks up each id in source through the Finder, casts the found view to
 * the field's declared type and stores it on the target. The submit button also gets a debounced
 * click handler that calls the target's OnClick. unbind sets the same fields back to null, so
 * calls go in pairs: bind once for each inflated view, then unbind before those views are dropped.
 */
package com.obrotec.android.app.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obrotec.android.app.R;

/**
 * The bound T lets the binder assign the fragment's non-private fields directly, so those fields
 * must not be made private.
 */
public class CommentsListFragment$$ViewBinder<T extends CommentsListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the message includes the quoted
   * description. A layout missing any of these ids therefore stops binding at the first missing
   * one, and the fields bound before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds the raw View between each lookup and its cast, and every lookup overwrites
    // it.
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
    // castView checks the found view against the field's type, here RecyclerView, and reports the
    // same description on a mismatch.
    target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.link_rootview, "field 'linkView'");
    target.linkView = finder.castView(view, R.id.link_rootview, "field 'linkView'");
    view = finder.findRequiredView(source, R.id.link_thumbnail, "field 'linkThumbnail'");
    target.linkThumbnail = finder.castView(view, R.id.link_thumbnail, "field 'linkThumbnail'");
    view = finder.findRequiredView(source, R.id.link_title, "field 'linkTitle'");
    target.linkTitle = finder.castView(view, R.id.link_title, "field 'linkTitle'");
    view = finder.findRequiredView(source, R.id.link_desc, "field 'linkDesc'");
    target.linkDesc = finder.castView(view, R.id.link_desc, "field 'linkDesc'");
    view = finder.findRequiredView(source, R.id.link_meta_type_thumbnail, "field 'linkTypeThumbnail'");
    target.linkTypeThumbnail = finder.castView(view, R.id.link_meta_type_thumbnail, "field 'linkTypeThumbnail'");
    view = finder.findRequiredView(source, R.id.link_meta_created_at, "field 'linkCreatedAt'");
    target.linkCreatedAt = finder.castView(view, R.id.link_meta_created_at, "field 'linkCreatedAt'");
    view = finder.findRequiredView(source, R.id.link_meta_balache, "field 'linkBalache'");
    target.linkBalache = finder.castView(view, R.id.link_meta_balache, "field 'linkBalache'");
    view = finder.findRequiredView(source, R.id.link_meta_avatar, "field 'linkAvatar'");
    target.linkAvatar = finder.castView(view, R.id.link_meta_avatar, "field 'linkAvatar'");
    view = finder.findRequiredView(source, R.id.link_meta_login, "field 'linkLogin'");
    target.linkLogin = finder.castView(view, R.id.link_meta_login, "field 'linkLogin'");
    view = finder.findRequiredView(source, R.id.link_actions_comment, "field 'linkActionsCommentButton'");
    target.linkActionsCommentButton = finder.castView(view, R.id.link_actions_comment, "field 'linkActionsCommentButton'");
    view = finder.findRequiredView(source, R.id.link_actions_comment_count, "field 'linkActionsCommentCount'");
    target.linkActionsCommentCount = finder.castView(view, R.id.link_actions_comment_count, "field 'linkActionsCommentCount'");
    view = finder.findRequiredView(source, R.id.link_actions_upvote, "field 'linkActionsUpvoteButton'");
    target.linkActionsUpvoteButton = finder.castView(view, R.id.link_actions_upvote, "field 'linkActionsUpvoteButton'");
    view = finder.findRequiredView(source, R.id.link_actions_upvote_count, "field 'linkActionsUpvoteCount'");
    target.linkActionsUpvoteCount = finder.castView(view, R.id.link_actions_upvote_count, "field 'linkActionsUpvoteCount'");
    view = finder.findRequiredView(source, R.id.link_actions_downvote, "field 'linkActionsDownvoteButton'");
    target.linkActionsDownvoteButton = finder.castView(view, R.id.link_actions_downvote, "field 'linkActionsDownvoteButton'");
    view = finder.findRequiredView(source, R.id.link_actions_downvote_count, "field 'linkActionsDownvoteCount'");
    target.linkActionsDownvoteCount = finder.castView(view, R.id.link_actions_downvote_count, "field 'linkActionsDownvoteCount'");
    view = finder.findRequiredView(source, R.id.link_actions_share, "field 'linkActionsShareButton'");
    target.linkActionsShareButton = finder.castView(view, R.id.link_actions_share, "field 'linkActionsShareButton'");
    view = finder.findRequiredView(source, R.id.comments_view_new_comment, "field 'newCommentViewgroup'");
    target.newCommentViewgroup = finder.castView(view, R.id.comments_view_new_comment, "field 'newCommentViewgroup'");
    view = finder.findRequiredView(source, R.id.comments_view_new_comment_input, "field 'newCommentInput'");
    target.newCommentInput = finder.castView(view, R.id.comments_view_new_comment_input, "field 'newCommentInput'");
    // The description names both the field and the handler because this one view serves two
    // bindings.
    view = finder.findRequiredView(source, R.id.comments_view_new_comment_submit, "field 'newCommentSubmit' and method 'OnClick'");
    target.newCommentSubmit = finder.castView(view, R.id.comments_view_new_comment_submit, "field 'newCommentSubmit'");
    // The listener goes on the raw view just looked up, which is the same object now stored in
    // newCommentSubmit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
        // tap on submit reaches OnClick only once.
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is not passed on, because the fragment's OnClick takes no
          // arguments.
          target.OnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.comments_view_no_comment, "field 'noComment'");
    target.noComment = finder.castView(view, R.id.comments_view_no_comment, "field 'noComment'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the fragment no longer holds views of a
   * discarded layout. The click listener is left attached to the view itself.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.linkView = null;
    target.linkThumbnail = null;
    target.linkTitle = null;
    target.linkDesc = null;
    target.linkTypeThumbnail = null;
    target.linkCreatedAt = null;
    target.linkBalache = null;
    target.linkAvatar = null;
    target.linkLogin = null;
    target.linkActionsCommentButton = null;
    target.linkActionsCommentCount = null;
    target.linkActionsUpvoteButton = null;
    target.linkActionsUpvoteCount = null;
    target.linkActionsDownvoteButton = null;
    target.linkActionsDownvoteCount = null;
    target.linkActionsShareButton = null;
    target.newCommentViewgroup = null;
    target.newCommentInput = null;
    target.newCommentSubmit = null;
    target.noComment = null;
  }
}
