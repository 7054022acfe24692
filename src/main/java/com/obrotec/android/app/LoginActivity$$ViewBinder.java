/*
 * Connects the login screen's views to LoginActivity's fields and routes the submit button's
 * clicks to submitLogin. bind finds each of the nine views by id in the inflated source as a
 * required view and casts it to its field's type. The submit button is the only view that also
 * gets a click listener. unbind nulls the same nine fields.
 */
package com.obrotec.android.app;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_login_username_input, "field 'username'");
    target.username = finder.<EditText>castView(view, R.id.activity_login_username_input, "field 'username'");
    view = finder.findRequiredView(source, R.id.activity_login_password_input, "field 'password'");
    target.password = finder.<EditText>castView(view, R.id.activity_login_password_input, "field 'password'");
    view = finder.findRequiredView(source, R.id.activity_login_remember_me_checkbox, "field 'rememberMe'");
    target.rememberMe = finder.<CheckBox>castView(view, R.id.activity_login_remember_me_checkbox, "field 'rememberMe'");
    view = finder.findRequiredView(source, R.id.activity_login_forgot_password, "field 'forgotPassword'");
    target.forgotPassword = finder.<TextView>castView(view, R.id.activity_login_forgot_password, "field 'forgotPassword'");
    view = finder.findRequiredView(source, R.id.activity_login_signup, "field 'signup'");
    target.signup = finder.<TextView>castView(view, R.id.activity_login_signup, "field 'signup'");
    // The submit button serves both as a field and as a click target, so its description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.activity_login_submit_button, "field 'submit' and method 'submitLogin'");
    target.submit = finder.<Button>castView(view, R.id.activity_login_submit_button, "field 'submit'");
    // Butter Knife's DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double
    // tap triggers a single submitLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is declared final in bind so that this anonymous listener can reach it.
        target.submitLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_error, "field 'errorView'");
    target.errorView = finder.<TextView>castView(view, R.id.activity_login_error, "field 'errorView'");
    view = finder.findRequiredView(source, R.id.activity_login_progress_bar, "field 'progressBar'");
    target.progressBar = finder.<ProgressBar>castView(view, R.id.activity_login_progress_bar, "field 'progressBar'");
  }

  /**
   * Only the fields are cleared; the click listener stays on the button view.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.username = null;
    target.password = null;
    target.rememberMe = null;
    target.forgotPassword = null;
    target.signup = null;
    target.submit = null;
    target.errorView = null;
    target.progressBar = null;
  }
}
