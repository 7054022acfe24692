/*
 * Opens MainActivity on tab 2 and works the first row's vote, share and navigation controls. Each
 * test clicks views in the laid-out row and reads the counts, icon resources, toasts and intents
 * that MainActivity starts. recent stores the activity in a field, so it has to run before any use
 * of activity.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrotec.android.app.Extras.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 to 10: the actions of a link row, on the recent tab whose first row is link 1. */
public class LinkActionsTest extends AppTestBase {

    private MainActivity activity;

    private RecyclerView recent() {
        activity = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
        return currentList((ViewPager) activity.findViewById(R.id.viewpager));
    }

    /**
     * Counts are shown in Persian digits.
     */
    private static String count(RecyclerView list, int id) {
        return ((TextView) rowView(list, 0, id)).getText().toString();
    }

    /**
     * Robolectric's shadow gives the drawable resource the icon was created from.
     */
    private static int icon(RecyclerView list, int id) {
        return shadowOf(((ImageView) rowView(list, 0, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void signedOutVoteOpensLogin() {
        RecyclerView list = recent();
        // Signed out, the vote icon is gray, and clicking it opens LoginActivity instead of
        // voting.
        assertEquals(R.drawable.ic_action_upvote_gray, icon(list, R.id.link_actions_upvote));
        rowView(list, 0, R.id.link_actions_upvote).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstVoteCountsAndIsKeptSecondIsRefused() {
        signIn("neda", false);
        RecyclerView list = recent();
        assertEquals("۴", count(list, R.id.link_actions_upvote_count));
        rowView(list, 0, R.id.link_actions_upvote).performClick();
        // The count rises from 4 to 5 and the icon fills at once. After a refresh both stay, so
        // the server's vote state keeps them. A down vote then gets the duplicate-vote toast.
        assertEquals("۵", count(list, R.id.link_actions_upvote_count));
        assertEquals(R.drawable.ic_action_upvote_fill, icon(list, R.id.link_actions_upvote));

        activity.recentLinks.onRefresh();
        assertEquals("۵", count(list, R.id.link_actions_upvote_count));
        assertEquals(R.drawable.ic_action_upvote_fill, icon(list, R.id.link_actions_upvote));
        rowView(list, 0, R.id.link_actions_downvote).performClick();
        assertEquals(activity.getString(R.string.error_duplicate_vote), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedVoteRollsBackAndShowsTheError() throws Exception {
        signIn("neda", false);
        RecyclerView list = recent();
        assertEquals("۴", count(list, R.id.link_actions_upvote_count));
        server.load(stub.ApiServer.SEED); // the server forgets the session, so the vote gets a 401
        rowView(list, 0, R.id.link_actions_upvote).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refused vote shows this toast, and the count rolls back to 4.
        assertEquals(activity.getString(R.string.error_internal_server_error), ShadowToast.getTextOfLatestToast());
        assertEquals("۴", count(list, R.id.link_actions_upvote_count));
    }

    @Test
    public void sharesThePermalink() {
        RecyclerView list = recent();
        rowView(list, 0, R.id.link_actions_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The permalink ends with three number segments and then the link id, 1.
        assertTrue(text, text.matches("https://www\\.obrotec\\.com/permlink/\\d+/\\d+/\\d+/1"));
    }

    @Test
    public void opensTheLinkItsCommentsItsBalachehAndItsAuthor() {
        RecyclerView list = recent();
        rowView(list, 0, R.id.link_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The title opens the link with TO_WEBVIEW, comments open with TO_COMMENTVIEW, and the
        // author's login opens that user.
        assertEquals("1", intent.getStringExtra(Constants.LINK_ID));
        assertEquals(Constants.TO_WEBVIEW, intent.getIntExtra(Constants.LINK_ACTIVITY_FLAG, 0));
        rowView(list, 0, R.id.link_actions_comment).performClick();
        assertEquals(Constants.TO_COMMENTVIEW, shadowOf(activity).getNextStartedActivity().getIntExtra(Constants.LINK_ACTIVITY_FLAG, 0));
        rowView(list, 0, R.id.link_meta_login).performClick();
        assertEquals("hamid", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.USER_LOGIN));
        // The third row, link 3, has no category, so it shows its balacheh as a chip.
        rowView(list, 2, R.id.link_meta_balache).performClick();
        assertEquals("cooking", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.BALACHE_NAME));
    }
}
