/*
 * Binds seven view fields of a UserDetailActivity by id and attaches the back button's click
 * handler, which calls the target's onClick. unbind nulls those seven fields. Each lookup uses
 * findRequiredView with a description for its failure report. castView then converts the view to
 * the field's type, except for rootView, which is a plain View.
 */
package com.obrotec.android.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class UserDetailActivity$$ViewBinder<T extends UserDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    // rootView is a plain View, so no cast is needed.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.activity_user_tablayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.activity_user_tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.activity_user_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.activity_user_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.activity_user_header_image, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.activity_user_header_image, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.activity_user_header_name, "field 'name'");
    target.name = finder.castView(view, R.id.activity_user_header_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.activity_user_header_login, "field 'login'");
    target.login = finder.castView(view, R.id.activity_user_header_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.activity_user_header_meta, "field 'meta'");
    target.meta = finder.castView(view, R.id.activity_user_header_meta, "field 'meta'");
    // The back button is not kept in a field. Only a click listener is attached, and
    // DebouncingOnClickListener makes it ignore rapid repeated clicks before calling the target's
    // onClick.
    view = finder.findRequiredView(source, R.id.back_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the seven fields are cleared; the click listener set in bind stays on the back button
   * view.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.headerImage = null;
    target.name = null;
    target.login = null;
    target.meta = null;
  }
}
