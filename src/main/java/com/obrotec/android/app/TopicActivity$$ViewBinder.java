/*
 * Wires the ten view fields of a TopicActivity to views found by id in the given source, and nulls
 * the same ten fields again in unbind. Each id is looked up with findRequiredView, which is given
 * a description of the field for its failure report. The view is then cast to the field's declared
 * type with castView, except rootView, which is a plain View. No listeners are attached, so unbind
 * has only references to clear.
 */
package com.obrotec.android.app;

import android.view.View;

import butterknife.ButterKnife;

public class TopicActivity$$ViewBinder<T extends TopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView is declared as a plain View, so the found view is assigned as is, with no castView
    // step.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.topic_item, "field 'topicItem'");
    target.topicItem = finder.castView(view, R.id.topic_item, "field 'topicItem'");
    view = finder.findRequiredView(source, R.id.topic_image, "field 'image'");
    target.image = finder.castView(view, R.id.topic_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.topic_title, "field 'title'");
    target.title = finder.castView(view, R.id.topic_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.topic_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.topic_desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.topic_meta_link_count, "field 'linkCount'");
    target.linkCount = finder.castView(view, R.id.topic_meta_link_count, "field 'linkCount'");
    view = finder.findRequiredView(source, R.id.topic_meta_created_at, "field 'createdAt'");
    target.createdAt = finder.castView(view, R.id.topic_meta_created_at, "field 'createdAt'");
    view = finder.findRequiredView(source, R.id.topic_meta_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.topic_meta_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.topic_meta_login, "field 'login'");
    target.login = finder.castView(view, R.id.topic_meta_login, "field 'login'");
  }

  /**
   * Resets every field that bind assigned to null, so the target stops holding view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.toolbar = null;
    target.topicItem = null;
    target.image = null;
    target.title = null;
    target.desc = null;
    target.linkCount = null;
    target.createdAt = null;
    target.avatar = null;
    target.login = null;
  }
}
