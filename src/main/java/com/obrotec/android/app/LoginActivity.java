/*
 * Collects a username and password, hands them to the shared SessionManager to log in, and reacts
 * through the Logginable callbacks. submitLogin starts the login and shows the progress bar only
 * when both fields are non-empty. onLoginSuccessful may remember the user, sets RESULT_OK and
 * finishes, while onLoginFailed hides the progress bar and may reveal the error text. Both
 * outcomes are logged to Firebase as a login event with value "true" or "false".
 */
package com.obrotec.android.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrotec.android.app.Callbacks.Logginable;
import com.obrotec.android.app.UserManagement.SessionManager;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Activity instance where user logs into the system.
 */
public class LoginActivity extends ObrotecActivity implements Logginable {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.activity_login_username_input)
    EditText username;
    @Bind(R.id.activity_login_password_input)
    EditText password;
    @Bind(R.id.activity_login_remember_me_checkbox)
    CheckBox rememberMe;
    @Bind(R.id.activity_login_forgot_password)
    TextView forgotPassword;
    @Bind(R.id.activity_login_signup)
    TextView signup;
    @Bind(R.id.activity_login_submit_button)
    Button submit;
    @Bind(R.id.activity_login_error)
    TextView errorView;
    @Bind(R.id.activity_login_progress_bar)
    ProgressBar progressBar;
    /**
     * Obtained in onCreate. It starts the login and, after success, remembers the user when asked
     * to.
     */
    private SessionManager sessionManager;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        sessionManager = Obrotec.getSessionManager();
        // Both fields start empty each time the activity is created.
        username.getText().clear();
        password.getText().clear();
        // LinkMovementMethod makes links inside these two texts clickable.
        forgotPassword.setMovementMethod(LinkMovementMethod.getInstance());
        signup.setMovementMethod(LinkMovementMethod.getInstance());

        // Send Crashlytics Analytics Event
        Answers.getInstance().logContentView(new ContentViewEvent()
                .putContentName("Login Activity"));

        // Report to Firebase
        mFirebaseAnalytics = Obrotec.getInstance().getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "login activity view");
        bundle.putString("action", "view");
        mFirebaseAnalytics.logEvent("navigation", bundle);

    }

    /**
     * Initializes the toolbar menu and inflates it accordingly.
     *
     * @param menu Options/Action menu that contains the back item.
     * @return True if the menu is successfully created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.login_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The back item in the menu behaves like the system back action.
        if (item.getItemId() == R.id.activity_login_menu_back) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * Called when the login succeeds. Remembers the user if asked to and finishes with a successful result.
     */
    @Override
    public void onLoginSuccessful() {

        Bundle bundle = new Bundle();
        bundle.putString("content_type", "boolean");
        bundle.putString("value", "true");
        // mFirebaseAnalytics is set in onCreate; this callback relies on that having run.
        mFirebaseAnalytics.logEvent("login", bundle);

        if(rememberMe != null)
        {
            if(rememberMe.isChecked())
                sessionManager.rememberCurrentUser();
        }

        // Set before finish so the starting activity receives RESULT_OK.
        setResult(RESULT_OK);

        LoginActivity.this.finish();
    }

    @Override

    public void onLoginFailed(com.obrotec.android.app.Models.Error error) {

        Bundle bundle = new Bundle();
        bundle.putString("content_type", "boolean");
        bundle.putString("value", "false");
        mFirebaseAnalytics.logEvent("login", bundle);

        // The progress bar is hidden in every failure case, whatever the error.
        progressBar.setVisibility(View.GONE);

        if(error != null) {

            // UNAUTHORIZED and USER_DATA_LOAD_FAILED and a null error show the error view. Any other
            // code leaves its visibility unchanged.
            if(error.getCode().intValue() == com.obrotec.android.app.Models.Error.UNAUTHORIZED) {
                errorView.setVisibility(View.VISIBLE);
            } else if(error.getCode().intValue() == com.obrotec.android.app.Models.Error.USER_DATA_LOAD_FAILED) {
                errorView.setVisibility(View.VISIBLE);
            }

        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.activity_login_submit_button)
    public void submitLogin() {
        // When either field is empty, no request is made and nothing is shown to the user.
        if (validateCredentials()) {
            sessionManager.loginWithCreds(this, username.getText().toString(), password.getText().toString());
            // Shown once the request is started. In this class it is hidden again only by
            // onLoginFailed.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.requestFocus();
        }

    }

    /**
     * Returns false for a missing view or an empty text. Any non-empty input passes, so a single
     * space counts as valid.
     */
    private boolean validateCredentials() {

        if (username != null) {
            if (username.getText().length() < 1)
                return false;
        } else {
            return false;
        }

        if (password != null) {
            if (password.getText().length() < 1)
                return false;
        } else {
            return false;
        }

        return true;
    }
}
