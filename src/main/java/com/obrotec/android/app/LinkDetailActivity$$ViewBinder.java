/*
 * Wires the link detail screen's toolbar, tab strip and pager from the inflated layout into the
 * target activity's fields, and releases them again. bind looks up each view by id as a required
 * view and casts it to the field's type. unbind nulls the same three fields so the activity no
 * longer holds the views.
 */
package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

// Generated code from Butter Knife. Do not modify!
public class LinkDetailActivity$$ViewBinder<T extends LinkDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_link_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.activity_link_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.activity_link_viewpager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.activity_link_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
