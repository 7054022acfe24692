/*
 * Copies each view of the link detail layout into the matching field of a LinkDetailFragment, and
 * later clears those fields. bind looks up every id in source through the Finder and assigns the
 * result to the field of the same name. unbind sets the same sixteen fields back to null, so the
 * fragment drops its references to the old view tree. The ids and field names here mirror the
 * @Bind annotations in LinkDetailFragment, so adding or renaming a bound field means changing all
 * three places together.
 */
package com.obrotec.android.app.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

/**
 * ButterKnife view bindings for LinkDetailFragment.
 */

public class LinkDetailFragment$$ViewBinder<T extends com.obrotec.android.app.Fragments.LinkDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if source has no view with that id, and the message uses the
   * description string to name the field. So a layout missing any of these sixteen ids fails here
   * at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    // rootView is the only field typed as plain View, so the found view is stored as it is. Every
    // other field goes through castView, which casts to the field's ImageView or TextView type and
    // throws with the same description if the view has another type.
    target.rootView = view;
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
  }

  /**
   * Nulls exactly the fields that bind set. A field added to bind needs a matching line here, or
   * the fragment keeps holding that view after unbind.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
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
  }
}
