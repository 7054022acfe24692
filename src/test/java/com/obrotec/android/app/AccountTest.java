/*
 * Drives LoginActivity, MainActivity and BalacheDetailActivity under Robolectric to check login, a
 * failed login, session restore, profile loading and logout. It reads each result from view
 * visibility, tab counts and the SessionManager. Helpers from AppTestBase sign users in, wait on
 * conditions and hold back the server.
 */
package com.obrotec.android.app;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obrotec.android.app.Models.AccessToken;
import com.obrotec.android.app.UserManagement.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14 and 15, and the remembered session of job 1. */
public class AccountTest extends AppTestBase {

    private static LoginActivity submit(String login, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.activity_login_username_input)).setText(login);
        ((EditText) activity.findViewById(R.id.activity_login_password_input)).setText(password);
        activity.findViewById(R.id.activity_login_submit_button).performClick();
        // Runs the work the click posted to the main thread, so the assertions see the state after
        // the submit.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertSignedIn(MainActivity activity, String name) {
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // A signed-in main screen shows six tabs with the last one (index 5) selected; signed out
        // it has five, as logoutFromTheDrawer checks.
        assertEquals(6, tabs.getTabCount());
        assertEquals(5, tabs.getSelectedTabPosition());
        assertEquals(name, ((TextView) activity.findViewById(R.id.drawerlayout_user_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_main_fab_menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.quick_login).getVisibility());
    }

    @Test
    public void emptyFieldsSendNothing() {
        LoginActivity activity = submit("", "");
        // The progress bar staying hidden shows that blank fields never started a login.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_login_progress_bar).getVisibility());
        assertFalse(Obrotec.getSessionManager().isAuthenticated());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        LoginActivity activity = submit("sara", "wrong");
        // The reply arrives off the main thread, so the test polls until the error appears; the
        // login screen must stay open.
        waitFor(() -> activity.findViewById(R.id.activity_login_error).getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertFalse(Obrotec.getSessionManager().isAuthenticated());
    }

    @Test
    public void loginReturnsToTheMainScreenSignedIn() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.drawerlayout_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // Pausing and stopping the main screen matches it going behind the login screen;
        // restarting it must then refresh it from the new session.
        main.pause().stop();
        signIn("sara", false);
        main.restart().start().resume();
        assertSignedIn(main.get(), "سارا محمدی");
        // My feed holds the links of sara's balachehs, Medley's first.
        assertTrue(row(currentList((ViewPager) main.get().findViewById(R.id.viewpager)), 0).contains("نتیجه دیدار تیم ملی"));
        // sara may post links but not balablogs.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.post_link).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.post_balablog).getVisibility());
    }

    @Test
    public void rememberedSessionIsRestoredAtTheNextStart() {
        // signIn with true remembers the session. Running onCreate again builds a new
        // SessionManager, as at a fresh start, so only a saved session survives it.
        signIn("ali", true);
        ((Obrotec) RuntimeEnvironment.getApplication()).onCreate();
        assertSignedIn(Robolectric.setupActivity(MainActivity.class), "علی رضایی");
    }

    @Test
    public void sessionNotRememberedIsGoneAtTheNextStart() {
        // With remembering off, the SessionManager built by the next onCreate starts signed out.
        signIn("ali", false);
        ((Obrotec) RuntimeEnvironment.getApplication()).onCreate();
        assertFalse(Obrotec.getSessionManager().isAuthenticated());
    }

    @Test
    public void aProfileThatFailsToLoadEndsTheSession() {
        SessionManager session = Obrotec.getSessionManager();
        // A token that the profile request cannot use. onLoginCompleted signs in and loads the
        // profile, and that load's failure must then clear both the session and its token.
        session.onLoginCompleted(new Gson().fromJson("{\"access_token\": \"unknown\"}", AccessToken.class));
        waitFor(() -> !session.isAuthenticated());
        assertNull(session.getToken());
    }

    @Test
    public void backFromALoginWhoseProfileIsStillLoading() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        // While the test holds the server's lock the profile reply cannot arrive, so these checks
        // see a session whose permissions are not known yet; the balacheh screen keeps its post
        // button hidden.
        synchronized (server) { // the profile's request waits for the server
            Obrotec.getSessionManager().onLoginCompleted(new Gson().fromJson("{\"access_token\": \"unknown\"}", AccessToken.class));
            main.resume();
            BalacheDetailActivity balacheh = Robolectric.setupActivity(BalacheDetailActivity.class);
            assertEquals(View.GONE, balacheh.findViewById(R.id.post_link).getVisibility());
        }
        // Right after the lock is released, the main screen shows the signed-in menu, yet neither
        // post button is shown.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.activity_main_fab_menu).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.post_link).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.post_balablog).getVisibility());
    }

    @Test
    public void logoutFromTheDrawer() {
        signIn("ali", true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.drawerlayout_logout).performClick();
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        // Logout drops the sixth tab and selects the last of the remaining five.
        assertEquals(4, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawerlayout_hesab_subview_logged_out).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.drawerLayout_userprofile).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_login).getVisibility());
        ((Obrotec) RuntimeEnvironment.getApplication()).onCreate();
        // After a fresh start, the session remembered at sign-in must stay gone.
        assertFalse(Obrotec.getSessionManager().isAuthenticated());
    }
}
