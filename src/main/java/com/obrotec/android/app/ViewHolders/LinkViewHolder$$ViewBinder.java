/*
 * Wires each view of a link row to the matching field of a LinkViewHolder and clears those fields
 * again. ButterKnife.bind, called from the LinkViewHolder constructor with the row's root view,
 * finds this class by its name and calls bind. bind looks up fifteen view ids inside that root and
 * stores each view in the holder, and unbind sets the same fifteen fields back to null. Both
 * methods must stay in step with the @Bind annotations on the holder: an id added there needs a
 * lookup here and a matching clear.
 */
package com.obrotec.android.app.ViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

/**
 * The type bound lets bind write the holder's package-private fields directly, which works only
 * because this class sits in the same package as LinkViewHolder.
 */
public class LinkViewHolder$$ViewBinder<T extends com.obrotec.android.app.ViewHolders.LinkViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view passed to ButterKnife.bind, and finder decides how ids are searched
     * in it. Each pair of lines finds one view, then casts it to the field's declared type. A
     * layout that lacks an id, or holds a view of the wrong kind under it, therefore fails while
     * the holder is being constructed rather than later when the field is used.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field in the exception message when the id is absent, for
        // example "field 'thumbnail'" if link_thumbnail is not in the row layout.
        view = finder.findRequiredView(source, R.id.link_thumbnail, "field 'thumbnail'");
        target.thumbnail = finder.castView(view, R.id.link_thumbnail, "field 'thumbnail'");
        view = finder.findRequiredView(source, R.id.link_title, "field 'title'");
        target.title = finder.castView(view, R.id.link_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.link_desc, "field 'description'");
        target.description = finder.castView(view, R.id.link_desc, "field 'description'");
        view = finder.findRequiredView(source, R.id.link_meta_type_thumbnail, "field 'typeThumbnail'");
        target.typeThumbnail = finder.castView(view, R.id.link_meta_type_thumbnail, "field 'typeThumbnail'");
        view = finder.findRequiredView(source, R.id.link_meta_created_at, "field 'createdAt'");
        target.createdAt = finder.castView(view, R.id.link_meta_created_at, "field 'createdAt'");
        view = finder.findRequiredView(source, R.id.link_meta_balache, "field 'balache'");
        target.balache = finder.castView(view, R.id.link_meta_balache, "field 'balache'");
        view = finder.findRequiredView(source, R.id.link_meta_avatar, "field 'avatar'");
        target.avatar = finder.castView(view, R.id.link_meta_avatar, "field 'avatar'");
        view = finder.findRequiredView(source, R.id.link_meta_login, "field 'login'");
        target.login = finder.castView(view, R.id.link_meta_login, "field 'login'");
        view = finder.findRequiredView(source, R.id.link_actions_comment, "field 'commentButton'");
        target.commentButton = finder.castView(view, R.id.link_actions_comment, "field 'commentButton'");
        view = finder.findRequiredView(source, R.id.link_actions_comment_count, "field 'commentCount'");
        target.commentCount = finder.castView(view, R.id.link_actions_comment_count, "field 'commentCount'");
        view = finder.findRequiredView(source, R.id.link_actions_upvote, "field 'upvoteButton'");
        target.upvoteButton = finder.castView(view, R.id.link_actions_upvote, "field 'upvoteButton'");
        view = finder.findRequiredView(source, R.id.link_actions_upvote_count, "field 'upvoteCount'");
        target.upvoteCount = finder.castView(view, R.id.link_actions_upvote_count, "field 'upvoteCount'");
        view = finder.findRequiredView(source, R.id.link_actions_downvote, "field 'downvoteButton'");
        target.downvoteButton = finder.castView(view, R.id.link_actions_downvote, "field 'downvoteButton'");
        view = finder.findRequiredView(source, R.id.link_actions_downvote_count, "field 'downvoteCount'");
        target.downvoteCount = finder.castView(view, R.id.link_actions_downvote_count, "field 'downvoteCount'");
        view = finder.findRequiredView(source, R.id.link_actions_share, "field 'shareButton'");
        target.shareButton = finder.castView(view, R.id.link_actions_share, "field 'shareButton'");
    }

    /**
     * Drops every view reference so the holder no longer keeps the row's views reachable; after
     * this, each getter returns null.
     */
    @Override public void unbind(T target) {
        target.thumbnail = null;
        target.title = null;
        target.description = null;
        target.typeThumbnail = null;
        target.createdAt = null;
        target.balache = null;
        target.avatar = null;
        target.login = null;
        target.commentButton = null;
        target.commentCount = null;
        target.upvoteButton = null;
        target.upvoteCount = null;
        target.downvoteButton = null;
        target.downvoteCount = null;
        target.shareButton = null;
    }
}
