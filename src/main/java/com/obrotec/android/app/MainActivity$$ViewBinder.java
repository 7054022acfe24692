/*
 * Copies each view that a MainActivity binds by resource id into the matching field of the given
 * target, and clears those fields again on unbind. The bind method walks a fixed list of ids. It
 * looks each one up in the source through the ButterKnife Finder and casts it to the field's
 * declared type, so every listed id must exist in the inflated hierarchy. The unbind method then
 * sets each of those same fields to null, so the target no longer holds the views.
 */
package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Works for MainActivity and any subclass of it, since every field it writes is declared on
 * MainActivity itself.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in onCreate after the content view is set, with the
   * activity as source, so lookups search its whole window hierarchy. Each step is a pair: find
   * the view as required, then cast it into the field. The quoted text names the field in any
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with a message naming the field when the id is absent, and castView
    // throws when the view is not of the field's type. One missing or mistyped view therefore
    // stops the whole bind.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.drawerLayout_logo, "field 'drawerLayoutLogo'");
    target.drawerLayoutLogo = finder.castView(view, R.id.drawerLayout_logo, "field 'drawerLayoutLogo'");
    view = finder.findRequiredView(source, R.id.drawerlayout_mozoha, "field 'mozoha'");
    target.mozoha = finder.castView(view, R.id.drawerlayout_mozoha, "field 'mozoha'");
    view = finder.findRequiredView(source, R.id.drawer_layout_dagh, "field 'dagh'");
    target.dagh = finder.castView(view, R.id.drawer_layout_dagh, "field 'dagh'");
    view = finder.findRequiredView(source, R.id.drawer_layout_taze, "field 'taze'");
    target.taze = finder.castView(view, R.id.drawer_layout_taze, "field 'taze'");
    view = finder.findRequiredView(source, R.id.drawer_balacheha, "field 'balacheha'");
    target.balacheha = finder.castView(view, R.id.drawer_balacheha, "field 'balacheha'");
    view = finder.findRequiredView(source, R.id.drawerlayout_balacheha_list, "field 'balachehaList'");
    target.balachehaList = finder.castView(view, R.id.drawerlayout_balacheha_list, "field 'balachehaList'");
    view = finder.findRequiredView(source, R.id.drawer_layout_balacheh_select, "field 'balachehaSelect'");
    target.balachehaSelect = finder.castView(view, R.id.drawer_layout_balacheh_select, "field 'balachehaSelect'");
    view = finder.findRequiredView(source, R.id.drawerlayout_login, "field 'login'");
    target.login = finder.castView(view, R.id.drawerlayout_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.drawerlayout_logout, "field 'logout'");
    target.logout = finder.castView(view, R.id.drawerlayout_logout, "field 'logout'");
    view = finder.findRequiredView(source, R.id.drawerlayout_signup, "field 'signup'");
    target.signup = finder.castView(view, R.id.drawerlayout_signup, "field 'signup'");
    view = finder.findRequiredView(source, R.id.drawerlayout_user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.drawerlayout_user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.drawerLayout_user_login, "field 'userLogin'");
    target.userLogin = finder.castView(view, R.id.drawerLayout_user_login, "field 'userLogin'");
    view = finder.findRequiredView(source, R.id.drawerlayout_user_image, "field 'userImage'");
    target.userImage = finder.castView(view, R.id.drawerlayout_user_image, "field 'userImage'");
    view = finder.findRequiredView(source, R.id.drawerlayout_obrotec_rahnama, "field 'rahnama'");
    target.rahnama = finder.castView(view, R.id.drawerlayout_obrotec_rahnama, "field 'rahnama'");
    view = finder.findRequiredView(source, R.id.drawerlayout_obrotec_balavision, "field 'balavision'");
    target.balavision = finder.castView(view, R.id.drawerlayout_obrotec_balavision, "field 'balavision'");
    view = finder.findRequiredView(source, R.id.drawerlayout_obrotec_weblog, "field 'weblog'");
    target.weblog = finder.castView(view, R.id.drawerlayout_obrotec_weblog, "field 'weblog'");
    view = finder.findRequiredView(source, R.id.drawerlayout_obrotec_about, "field 'about'");
    target.about = finder.castView(view, R.id.drawerlayout_obrotec_about, "field 'about'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    // No cast is needed here because the transparentLayer field is typed as a plain View.
    view = finder.findRequiredView(source, R.id.activity_main_transparent_layer, "field 'transparentLayer'");
    target.transparentLayer = view;
  }

  /**
   * Nulls exactly the fields that bind sets, one for one. A field added to bind must also be
   * cleared here, or the target keeps holding its view after unbind.
   */
  @Override public void unbind(T target) {
    target.drawerLayout = null;
    target.drawerLayoutLogo = null;
    target.mozoha = null;
    target.dagh = null;
    target.taze = null;
    target.balacheha = null;
    target.balachehaList = null;
    target.balachehaSelect = null;
    target.login = null;
    target.logout = null;
    target.signup = null;
    target.userName = null;
    target.userLogin = null;
    target.userImage = null;
    target.rahnama = null;
    target.balavision = null;
    target.weblog = null;
    target.about = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.transparentLayer = null;
  }
}
