/*
 * ButterKnife binder for BalachehActivity that finds the toolbar, tab layout and view pager by id
 * and casts them into the activity's fields. ButterKnife.bind runs bind once the layout is set,
 * and unbind clears the same three fields so the views are no longer held.
 */
package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

public class BalachehActivity$$ViewBinder<T extends com.obrotec.android.app.BalachehActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView treats each id as mandatory, so a layout lacking one stops binding
        // rather than leaving a null field, and castView then checks the view's type.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.activity_balache_main_tablayout, "field 'tabLayout'");
        target.tabLayout = (TabLayout) finder.castView(view, R.id.activity_balache_main_tablayout, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.activity_balache_main_viewpager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.activity_balache_main_viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
