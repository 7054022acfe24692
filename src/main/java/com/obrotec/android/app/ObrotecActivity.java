/*
 * Base activity that records whether the session was authenticated at creation and, on each
 * resume, calls userLoggedIn or userLoggedOut if that state has changed. It also launches the
 * app's other screens with their intent extras, passes successful link-creator results to the
 * linkCreated hook, and turns server error codes into long toasts. Subclasses override the hooks,
 * and the base userLoggedIn and userLoggedOut update isLoggedIn so the next resume compares
 * against the new state.
 */
package com.obrotec.android.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.obrotec.android.app.Extras.Constants;

public class ObrotecActivity extends AppCompatActivity {
    private static final String TAG = ObrotecActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on CREATE_LINK.
     */
    static final int LOGIN_ACTIVITY = 0;
    static final int CREATE_LINK = 1;
    /**
     * Session state seen at onCreate or at the last hook call, compared with the live session in
     * onResume.
     */
    protected boolean isLoggedIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(Obrotec.getSessionManager().isAuthenticated()){
            isLoggedIn = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // React to a login state change made while this activity was in the background
        if (Obrotec.getSessionManager().isAuthenticated() != isLoggedIn) {
            // Example: created signed out, signed in elsewhere, then resumed: true differs from
            // false, so userLoggedIn runs and sets the flag, and later resumes do nothing until
            // the session changes again.
            if (Obrotec.getSessionManager().isAuthenticated()) {
                userLoggedIn();
            } else {
                userLoggedOut();
            }
        }
    }

    public void startLoginActivity() {
        Intent loginIntent = new Intent(this, LoginActivity.class);
        // A login is picked up by the onResume comparison, not through a result case.
        startActivityForResult(loginIntent, LOGIN_ACTIVITY);
    }

    public void startCreateLinkActivity(Boolean selfLink, String balachehName) {
        Intent linkCreatorIntent = new Intent(this, CreateLinkActivity.class);
        // Each extra is added only when non-null, so the link creator finds the key absent instead
        // of holding a null.
        if (selfLink != null) {
            linkCreatorIntent.putExtra("selfLink", selfLink);
        }
        if (balachehName != null) {
            linkCreatorIntent.putExtra("balachehName", balachehName);
        }
        startActivityForResult(linkCreatorIntent, CREATE_LINK);
    }

    public void startSearchActivity(int searchType, String query) {
        Intent searchIntent = new Intent(this, SearchActivity.class);
        searchIntent.putExtra(Constants.SEARCH_ACTIVITY_TYPE, searchType);
        searchIntent.putExtra(Constants.SEARCH_ACTIVITY_QUERY, query);
        startActivity(searchIntent);
    }

    public void startBalacheDetailActivity(String balacheName) {
        // A null name starts nothing.
        if (balacheName != null) {
            Intent balacheDetailIntent = new Intent(this, BalacheDetailActivity.class);
            balacheDetailIntent.putExtra(Constants.BALACHE_NAME, balacheName);
            startActivity(balacheDetailIntent);
        }
    }

    public void startUserDetailActivity(String userLogin) {
        // A null login starts nothing.
        if (userLogin != null) {
            Intent userDetailIntent = new Intent(this, UserDetailActivity.class);
            userDetailIntent.putExtra(Constants.USER_LOGIN, userLogin);
            startActivity(userDetailIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from CREATE_LINK reaches linkCreated with the returned intent; other
        // codes and results are ignored here.
        switch (requestCode) {
            case CREATE_LINK:
                if (resultCode == RESULT_OK) {
                    linkCreated(data);
                }
                break;
        }
    }

    /**
     * Empty hook that subclasses override to react to a newly created link.
     */
    protected void linkCreated(Intent data) {

    }

    protected void userLoggedIn() {
        isLoggedIn = true;
    }

    protected void userLoggedOut() {
        isLoggedIn = false;
    }

    protected void openBrowser(String url) {
        // Hands the parsed url to whatever app handles ACTION_VIEW for it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    // Maps server error codes to user-facing messages
    public static void showError(Context context, com.obrotec.android.app.Models.Error error) {
        // A null error or a null code falls to the generic internal-server-error toast, as does
        // any code outside 1001 to 1016, and codes 1004 and 1005 share one message. For example,
        // code 1005 shows error_duplicate_vote and code 2000 shows error_internal_server_error.
        if (error != null && error.getCode() != null) {
            switch (error.getCode()) {
                case 1001:
                    Toast.makeText(context, R.string.error_insufficient_energy, Toast.LENGTH_LONG).show();
                    break;
                case 1002:
                    Toast.makeText(context, R.string.error_insufficient_karma, Toast.LENGTH_LONG).show();
                    break;
                case 1003:
                    Toast.makeText(context, R.string.error_stale_link, Toast.LENGTH_LONG).show();
                    break;
                case 1004:
                    Toast.makeText(context, R.string.error_duplicate_vote, Toast.LENGTH_LONG).show();
                    break;
                case 1005:
                    Toast.makeText(context, R.string.error_duplicate_vote, Toast.LENGTH_LONG).show();
                    break;
                case 1006:
                    Toast.makeText(context, R.string.error_duplicate_comment, Toast.LENGTH_LONG).show();
                    break;
                case 1007:
                    Toast.makeText(context, R.string.error_comment_edit_timeout, Toast.LENGTH_LONG).show();
                    break;
                case 1008:
                    Toast.makeText(context, R.string.error_link_not_found, Toast.LENGTH_LONG).show();
                    break;
                case 1009:
                    Toast.makeText(context, R.string.error_comment_not_found, Toast.LENGTH_LONG).show();
                    break;
                case 1010:
                    Toast.makeText(context, R.string.error_banned_from_balacheh, Toast.LENGTH_LONG).show();
                    break;
                case 1011:
                    Toast.makeText(context, R.string.error_wrong_password, Toast.LENGTH_LONG).show();
                    break;
                case 1012:
                    Toast.makeText(context, R.string.error_user_banned, Toast.LENGTH_LONG).show();
                    break;
                case 1013:
                    Toast.makeText(context, R.string.error_invalid_email, Toast.LENGTH_LONG).show();
                    break;
                case 1014:
                    Toast.makeText(context, R.string.error_password_not_saved, Toast.LENGTH_LONG).show();
                    break;
                case 1015:
                    Toast.makeText(context, R.string.error_user_not_allowed, Toast.LENGTH_LONG).show();
                    break;
                case 1016:
                    Toast.makeText(context, R.string.error_duplicate_link, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(context, R.string.error_internal_server_error, Toast.LENGTH_LONG).show();
                    break;
            }
        } else {
            Toast.makeText(context, R.string.error_internal_server_error, Toast.LENGTH_LONG).show();
        }
    }
}
