/*
 * Fills the six views of TopicViewHolder, two images and four texts, by looking each one up by id
 * under the given source and casting it to the field's type; unbind sets all six back to null.
 */
package com.obrotec.android.app.ViewHolders;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class TopicViewHolder$$ViewBinder<T extends TopicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, naming the field given in
    // the quoted text, so a topic layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.topic_image, "field 'image'");
    target.image = finder.castView(view, R.id.topic_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.topic_title, "field 'title'");
    target.title = finder.castView(view, R.id.topic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.topic_meta_link_count, "field 'linkCount'");
    target.linkCount = finder.castView(view, R.id.topic_meta_link_count, "field 'linkCount'");
    view = finder.findRequiredView(source, R.id.topic_meta_created_at, "field 'createdAt'");
    target.createdAt = finder.castView(view, R.id.topic_meta_created_at, "field 'createdAt'");
    view = finder.findRequiredView(source, R.id.topic_meta_login, "field 'login'");
    target.login = finder.castView(view, R.id.topic_meta_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.topic_meta_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.topic_meta_avatar, "field 'avatar'");
  }

  /**
   * Clearing the fields means the holder no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.linkCount = null;
    target.createdAt = null;
    target.login = null;
    target.avatar = null;
  }
}
