/*
 * Attaches the views of a BalacheDetailActivity to its fields and its back button to the
 * activity's OnClick handler, then detaches them again. bind looks up each id in source through
 * the finder, casts the view where the field is narrower than View, and writes it straight into
 * the target's package-visible fields. unbind clears those same fields. findRequiredView fails
 * when an id is missing, so bind must run after the layout holding every id has been set.
 */
package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BalacheDetailActivity$$ViewBinder<T extends BalacheDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // rootView and transparentLayer are plain View fields, so they take the found view without a
    // cast.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.activity_balache_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.activity_balache_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.activity_balache_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_balache_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_balache_header_image, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.activity_balache_header_image, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.activity_balache_header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.activity_balache_header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.activity_balache_header_star, "field 'headerStar'");
    target.headerStar = finder.castView(view, R.id.activity_balache_header_star, "field 'headerStar'");
    view = finder.findRequiredView(source, R.id.activity_balache_header_meta, "field 'headerMeta'");
    target.headerMeta = finder.castView(view, R.id.activity_balache_header_meta, "field 'headerMeta'");
    view = finder.findRequiredView(source, R.id.activity_balache_transparent_layer, "field 'transparentLayer'");
    target.transparentLayer = view;
    view = finder.findRequiredView(source, R.id.back_button, "method 'OnClick'");
    // The debouncing listener drops clicks that come right after another one, so a quick double
    // tap on back runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick();
      }
    });
  }

  /**
   * Clears the eight view fields that bind set, so the target no longer holds references to them.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerImage = null;
    target.headerTitle = null;
    target.headerStar = null;
    target.headerMeta = null;
    target.transparentLayer = null;
  }
}
