/*
 * Keeps the signed-in user's session tokens and profile in memory and in the app's private
 * SharedPreferences. The constructor restores both from preferences. loginWithCreds starts a login
 * task whose completion handler builds a session, logs an Answers event and starts a profile
 * fetch; the profile handler then tells the waiting Logginable that login succeeded. Results stay
 * in memory until rememberCurrentUser writes them. logout and any login or profile failure clear
 * the whole preferences file and the in-memory state.
 */
package com.obrotec.android.app.UserManagement;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrotec.android.app.Callbacks.Logginable;
import com.obrotec.android.app.Models.AccessToken;
import com.obrotec.android.app.Models.UserProfile;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.LoginEvent;
import com.google.gson.Gson;

/**
 * This class store current user in shared preferences. It reads previously saved credentials or
 * makes new ones by making http calls.
 */
public class SessionManager implements Callbacks.SessionUserProfileLoaderListener {
    private static final String TAG = SessionManager.class.getSimpleName();

    /**
     * All keys below live in this single preferences file, and expireSession clears the whole file
     * rather than only these keys.
     */
    private static final String PREFERENCES = "com.obrotec.android.BALA_PREFERENCES";
    private static final String USER_TOKEN = "userTokenKey";
    private static final String USER_REFRESH_TOKEN = "userRefreshTokenKey";
    private static final String EXPIRES_IN = "expiresInKey";
    private static final String USER_PROFILE = "userProfile";
    private static final String REMEMBER_USER = "remeberUserKey";
    private static final String USER_LOGIN = "userLoginKey";

    private SharedPreferences sharedPrefs;
    private Context context;

    /**
     * Set true when a stored token is found or a login completes; it becomes false again only in
     * expireSession.
     */
    private boolean isAuthenticated;
    private Session currSession;
    private UserProfile currUser;

    /**
     * Holds the activity waiting for one login round; cleared after it is notified once. A later
     * refreshUserProfile therefore only updates currUser: onUserProfileLoaded finds this null and
     * notifies nobody.
     */
    private Logginable fromActivity;

    /**
     * sharedPrefs must be assigned before the two loads, because both read from it.
     */
    public SessionManager(Context context) {
        this.context = context;
        this.sharedPrefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        loadSession();
        loadUserProfile();
    }


    /**
     * Starts a login http call with the given credentials; the result is reported to the activity.
     */
    public void loginWithCreds(Logginable activity, String login, String password) {
        // Stored before the task starts so the failure and profile handlers can report back to
        // this caller.
        fromActivity = activity;
        Tasks.LoginTask loginTask = new Tasks.LoginTask(this);
        loginTask.execute(login, password);
    }

    public void logout() {
        expireSession();
    }

    private void loadSession() {
        if (sharedPrefs != null) {
            String token = sharedPrefs.getString(USER_TOKEN, null);
            String refreshToken = sharedPrefs.getString(USER_REFRESH_TOKEN, null);
            // A missing expiry defaults to the current time in seconds, so a token saved without
            // one reads back as expiring now.
            int expiresIn = sharedPrefs.getInt(EXPIRES_IN, currentTimeSec());

            // Only a stored token creates a session; the refresh token may still be null here.
            if (token != null) {
                currSession = Session.builder()
                        .addToken(token)
                        .addRefreshToken(refreshToken)
                        .addExpiresIn(expiresIn)
                        .build();
                isAuthenticated = true;
            }
        }
    }

    private void loadUserProfile() {
        Gson gson = new Gson();
        // When no profile was saved, json is null and Gson.fromJson returns null, leaving currUser
        // null.
        String json = sharedPrefs.getString(USER_PROFILE, null);
        currUser = gson.fromJson(json, UserProfile.class);
    }

    private void expireSession() {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        // clear() empties every key in the file, and commit writes synchronously before the
        // in-memory fields are reset.
        editor.clear();
        editor.commit();

        currSession = null;
        currUser = null;
        isAuthenticated = false;
    }

    private void storeSession(Session session) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        // Null parts are skipped, so a value stored earlier under that key is kept rather than
        // removed.
        if (session.getToken() != null) {
            editor.putString(USER_TOKEN, session.getToken());
        }

        if (session.getRefreshToken() != null) {
            editor.putString(USER_REFRESH_TOKEN, session.getRefreshToken());
        }

        if (session.getExpiresIn() != null) {
            editor.putInt(EXPIRES_IN, session.getExpiresIn());
        }

        editor.commit();
    }

    private void storeUserProfile(UserProfile userProfile) {
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();
        String userProfileString = gson.toJson(userProfile);
        editor.putString(USER_PROFILE, userProfileString);
        editor.commit();
    }

    /**
     * Its result goes to onUserProfileLoaded or onUserProfileFailed; a failure logs the user out.
     */
    public void refreshUserProfile() {
        Tasks.SessionUserProfileTask userProfileTask = new Tasks.SessionUserProfileTask(this);
        userProfileTask.execute();
    }

    /**
     * Put {@link #currSession} and {@link #currUser} in {@link #sharedPrefs}
     */
    public void rememberCurrentUser() {
        // Only non-null parts are written, so calling this before any login stores nothing.
        if (currSession != null) {
            storeSession(currSession);
        }

        if (currUser != null) {
            storeUserProfile(currUser);
        }
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public String getToken() {
        return currSession != null ? currSession.getToken() : null;
    }

    public UserProfile getCurrUser() {
        return currUser;
    }

    /**
     * Changes only the in-memory profile; it reaches preferences only through rememberCurrentUser.
     */
    public void setCurrUser(UserProfile currUser) {
        this.currUser = currUser;
    }

    /**
     * This is a listener for on login completed http call
     */
    public void onLoginCompleted(AccessToken accessToken) {
        isAuthenticated = true;

        // Expiry is stored as an absolute time, createdAt plus expiresIn: 1000 + 7200 gives 8200.
        // It stays 0 if either value is missing.
        int expiresIn = 0;
        if (accessToken.getCreatedAt() != null && accessToken.getExpiresIn() != null) {
            expiresIn = accessToken.getCreatedAt().intValue() + accessToken.getExpiresIn().intValue();
        }

        currSession = Session.builder()
                .addToken(accessToken.getAccessToken())
                .addRefreshToken(accessToken.getRefreshToken())
                .addExpiresIn(expiresIn)
                .build();

        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Login Activity")
                .putSuccess(true));

        // Success is not reported to the activity here; that waits for the profile result in
        // onUserProfileLoaded.
        Tasks.SessionUserProfileTask userProfileTask = new Tasks.SessionUserProfileTask(this);
        userProfileTask.execute();
    }

    /**
     * This is a listener for on login failed http call
     */
    public void onLoginFailed(com.obrotec.android.app.Models.Error error) {
        // A failed login also wipes any session and profile that were stored earlier.
        expireSession();
        if (fromActivity != null) {
            fromActivity.onLoginFailed(error);
            fromActivity = null;
        }

        Answers.getInstance().logLogin(new LoginEvent()
                .putMethod("Login Activity")
                .putSuccess(false));
    }


    @Override
    public void onUserProfileLoaded(UserProfile userProfile) {
        // The profile is kept in memory only.
        currUser = userProfile;

        if (fromActivity != null) {
            fromActivity.onLoginSuccessful();
            fromActivity = null;
        }
    }

    @Override
    public void onUserProfileFailed(com.obrotec.android.app.Models.Error error) {
        expireSession();

        if (fromActivity != null) {
            // The caller gets USER_DATA_LOAD_FAILED instead of the profile error it came with.
            fromActivity.onLoginFailed(new com.obrotec.android.app.Models.Error(
                    com.obrotec.android.app.Models.Error.USER_DATA_LOAD_FAILED));
            fromActivity = null;
        }


    }

    private int currentTimeSec() {
        // Whole seconds since the epoch, truncated to int to match the int expiry values.
        return (int) (System.currentTimeMillis() / 1000L);
    }


}
