/*
 * Drives LinkDetailActivity under Robolectric with intents built by open, then checks the header,
 * comment sorting across a recreate, the web tab, posting and voting on comments, and sharing.
 * open runs the whole start-up lifecycle through setup(), and shown reads the controller's current
 * activity before taking the pager's current list. Each test must call shown again after recreate,
 * because recreation replaces the activity instance. Tests that need a user call signIn before
 * open.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.obrotec.android.app.Extras.Constants;
import com.obrotec.android.app.Fragments.CommentsListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 to 13: LinkDetailActivity on the comments tab of link 8, which has three comments. */
public class LinkDetailTest extends AppTestBase {

    /**
     * Kept so a test can call recreate, and so shown can fetch the activity that recreate puts in
     * place of the old one.
     */
    private ActivityController<LinkDetailActivity> controller;
    /**
     * Set only by shown; after controller.recreate() it still points at the old instance until
     * shown runs again.
     */
    private LinkDetailActivity activity;

    /**
     * Opens on the comments view; every test but theLinkTabShowsTheLinksPage uses this overload.
     */
    private RecyclerView open(String linkId, boolean selfLink) {
        return open(linkId, selfLink, Constants.TO_COMMENTVIEW);
    }

    private RecyclerView open(String linkId, boolean selfLink, int flag) {
        // The extras carry the link id, whether it is a self link, and which view to start on.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setClassName("com.obrotec.android.app", LinkDetailActivity.class.getName())
                .putExtra(Constants.LINK_ID, linkId)
                .putExtra(Constants.IS_SELF_LINK, selfLink)
                .putExtra(Constants.LINK_ACTIVITY_FLAG, flag);
        // setup() runs create, start, postCreate, resume and visible, so the views exist when
        // shown looks them up.
        controller = Robolectric.buildActivity(LinkDetailActivity.class, intent).setup();
        return shown();
    }

    private RecyclerView shown() {
        activity = controller.get();
        // Waits for the header root to become visible before the pager's current list is read.
        waitFor(() -> activity.findViewById(R.id.link_rootview).getVisibility() == View.VISIBLE);
        return currentList((ViewPager) activity.findViewById(R.id.activity_link_viewpager));
    }

    private void comment(String body) {
        ((EditText) activity.findViewById(R.id.comments_view_new_comment_input)).setText(body);
        activity.findViewById(R.id.comments_view_new_comment_submit).performClick();
        // ButterKnife takes one click a frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsTheHeaderAndSortsTheCommentsAlsoAfterARotation() {
        RecyclerView comments = open("8", false);
        String header = texts(activity.findViewById(R.id.link_rootview));
        // The assertion message is the whole header text, so a failure shows what was rendered;
        // both the title and the comment count (3, in Persian digits) must appear.
        assertTrue(header, header.contains("بحث درباره قانون تازه مالیات") && header.contains("۳ نظر"));
        assertEquals("بحث درباره قانون تازه مالیات", activity.getSupportActionBar().getTitle());
        // Two passes: one on the newly opened screen and one after a recreate. Each pass first
        // expects the default first row, so a sort chosen before the recreate must not carry over.
        for (int rotation = 0; rotation < 2; rotation++) {
            // A new local is needed because the waitFor lambda can only capture an effectively
            // final variable, and comments is reassigned at the end of each pass.
            RecyclerView list = comments;
            assertTrue(row(list, 0).contains("موافقم"));
            shadowOf(activity).clickMenuItem(R.id.menu_item_sort_type_comments_by_points);
            // Waits until the count is still three and the comment expected first by points is on
            // top.
            waitFor(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).contains("توضیح بیشتری لازم است"));
            controller.recreate();
            comments = shown();
        }
    }

    @Test
    public void theLinkTabShowsTheLinksPage() {
        open("1", false, Constants.TO_WEBVIEW);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_link_viewpager);
        assertEquals(1, pager.getCurrentItem());
        WebView web = (WebView) ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView();
        assertEquals("https://sport.example.com/match-1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void signedInCommentShowsOnTopAndEmptyIsNotSent() {
        signIn("reza", false);
        RecyclerView comments = open("8", false);
        // An empty body is submitted first. Afterwards the button must still be enabled, and the
        // count later goes from three to four rather than five, which shows the empty comment was
        // not added.
        comment("");
        assertTrue(activity.findViewById(R.id.comments_view_new_comment_submit).isEnabled());
        comment("نظر تازه");
        waitFor(() -> comments.getAdapter().getItemCount() == 4);
        assertTrue(row(comments, 0).contains("نظر تازه"));
        // The header's count must also follow the new comment and reach ۴.
        waitFor(() -> texts(activity.findViewById(R.id.link_rootview)).contains("۴ نظر"));
    }

    @Test
    public void signedOutCommentOpensLogin() {
        open("8", false);
        // Without signIn, submitting a comment must start LoginActivity instead of posting.
        comment("نظر");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentVoteCountsOnceThenIsRefused() {
        signIn("reza", false);
        RecyclerView comments = open("8", false);
        // Row 2's upvote count must go to ۱; the refused-vote test shows it at ۰ before any vote.
        rowView(comments, 2, R.id.comment_actions_upvote).performClick();
        waitFor(() -> ((TextView) rowView(comments, 2, R.id.comment_actions_upvote_count)).getText().toString().equals("۱"));
        // A second click on the same comment must produce the duplicate-vote message as a toast.
        rowView(comments, 2, R.id.comment_actions_upvote).performClick();
        assertEquals(activity.getString(R.string.error_duplicate_vote), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoteRefusedAfterARefreshLeavesTheNewList() throws Exception {
        signIn("reza", false);
        RecyclerView comments = open("8", false);
        server.load(stub.ApiServer.SEED); // the server forgets the session, so the vote gets a 401
        // The refused vote and the refresh run close together, so the error and the reloaded list
        // may arrive in either order. The test then expects the toast, three rows and an unchanged
        // ۰ on row 2.
        rowView(comments, 2, R.id.comment_actions_upvote).performClick();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_link_viewpager);
        ((CommentsListFragment) pager.getAdapter().instantiateItem(pager, 0)).onRefresh();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && comments.getAdapter().getItemCount() == 3);
        assertEquals("۰", ((TextView) rowView(comments, 2, R.id.comment_actions_upvote_count)).getText().toString());
    }

    @Test
    public void selfPostSharesTheSamePermalinkAsTheList() {
        open("4", true);
        activity.findViewById(R.id.link_actions_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must be the permalink ending in the link id 4; the three number groups
        // before it are matched by \d+, so any values pass.
        assertTrue(text, text.matches("https://www\\.obrotec\\.com/permlink/\\d+/\\d+/\\d+/4"));
    }
}
