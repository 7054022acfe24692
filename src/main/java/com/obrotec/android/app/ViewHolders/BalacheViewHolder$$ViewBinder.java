/*
 * Fills the four views of BalacheViewHolder by looking each one up by id under the given source
 * and casting it to the field's type, then clears them again in unbind.
 */
package com.obrotec.android.app.ViewHolders;

import android.view.View;

import butterknife.ButterKnife;

import com.obrotec.android.app.R;

public class BalacheViewHolder$$ViewBinder<T extends BalacheViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id, naming the field given in
    // the quoted text.
    view = finder.findRequiredView(source, R.id.balache_imageUrl, "field 'image'");
    target.image = finder.castView(view, R.id.balache_imageUrl, "field 'image'");
    view = finder.findRequiredView(source, R.id.balache_title, "field 'title'");
    target.title = finder.castView(view, R.id.balache_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.balache_meta_subscribers, "field 'metaSubscribers'");
    target.metaSubscribers = finder.castView(view, R.id.balache_meta_subscribers, "field 'metaSubscribers'");
    view = finder.findRequiredView(source, R.id.balache_meta_links, "field 'metaLink'");
    target.metaLink = finder.castView(view, R.id.balache_meta_links, "field 'metaLink'");
  }

  /**
   * Dropping the references means the holder no longer keeps its views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.title = null;
    target.metaSubscribers = null;
    target.metaLink = null;
  }
}
