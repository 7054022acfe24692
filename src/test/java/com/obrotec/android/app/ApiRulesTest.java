/*
 * Checks the server's paging, sorting, search, sign-in and write rules by running the app's Tasks
 * classes against the seeded API and reading what their callbacks report. Each test makes a new
 * Result, hands it to a task as its listener, executes the task, then calls await, which runs the
 * main looper until a callback has set done. The helpers link, model and post wrap fetching a link
 * by id and posting a link or balablog. The base class reloads the seed before each test, so vote
 * and comment counts always start from the same numbers.
 */
package com.obrotec.android.app;

import com.obrotec.android.app.Models.Balacheh;
import com.obrotec.android.app.Models.Comment;
import com.obrotec.android.app.Models.Error;
import com.obrotec.android.app.Models.Link;
import com.obrotec.android.app.Network.Callbacks;
import com.obrotec.android.app.Network.Tasks;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the API replacement that the jobs rest on, each through the app's own Tasks
 * classes.
 */
public class ApiRulesTest extends AppTestBase {

    /** Takes whatever a task reports. */
    static class Result implements Callbacks.LinksLoadedListener, Callbacks.BalachehsLoadedListener,
            Callbacks.LinkVoteListener, Callbacks.CommentVoteListener, Callbacks.CommentLinkListener,
            Callbacks.PostLinkListener, Callbacks.LinkDetailLoadedListener {
        /**
         * Set last in set, so await returns only once list, item and error are filled in. A Result
         * is single-use: a second task given the same one would find done already true and return
         * at once.
         */
        boolean done;
        /**
         * Holds Links or Balachehs, depending on which callback fired; stays null for single-item
         * callbacks.
         */
        List<?> list;
        /**
         * The Link or Comment reported. On a vote failure it is the object the task was given,
         * which lets a caller roll that object back.
         */
        Object item;
        Error error;

        /**
         * Every callback funnels through here. Failure callbacks pass the error together with
         * whatever item they have.
         */
        private void set(List<?> list, Object item, Error error) {
            this.list = list;
            this.item = item;
            this.error = error;
            done = true;
        }

        public void onLinksLoaded(ArrayList<Link> links) { set(links, null, null); }
        public void onBalachehsLoaded(ArrayList<Balacheh> balachehs) { set(balachehs, null, null); }
        public void onLinkVoteFailure(Error error, Link link) { set(null, link, error); }
        public void onLinkVoteSuccessful(Link link) { set(null, link, null); }
        public void onCommentVoteSuccessful(Comment comment) { set(null, comment, null); }
        public void onCommentVoteFailed(Error error, Comment comment) { set(null, comment, error); }
        public void onCommentLinkSuccessful(Comment comment) { set(null, comment, null); }
        public void onCommentLinkFailed(Error error) { set(null, null, error); }
        public void onPostLinkSuccessful(Link link) { set(null, link, null); }
        public void onPostLinkFailed(Error error) { set(null, null, error); }
        public void onLinkDetailLoaded(Link link) { set(null, link, null); }

        /**
         * Gives up with "timed out" after waitFor's 250 rounds of 20 ms, about five seconds.
         * Returns this so a test can read a field on the same line.
         */
        Result await() {
            waitFor(() -> done);
            return this;
        }

        /**
         * Call only after a list callback: a null list throws NullPointerException, and an element
         * that is neither a Link nor a Balacheh throws ClassCastException.
         */
        List<String> titles() {
            return list.stream().map(o -> o instanceof Link ? ((Link) o).getTitle() : ((Balacheh) o).getTitle()).collect(Collectors.toList());
        }
    }

    /**
     * Returns null when the task reports no link, as it does for an id that is not a number.
     */
    private static Link link(int id) {
        Result result = new Result();
        new Tasks.LinkDetail(result).execute(Integer.toString(id));
        return (Link) result.await().item;
    }

    /**
     * A null url turns the post into a balablog by setting selflink; title and balacheh are sent
     * exactly as given.
     */
    private static Tasks.PostLink.Model model(String url, String title, String balacheh) {
        Tasks.PostLink.Model model = new Tasks.PostLink.Model();
        model.url = url;
        model.title = title;
        model.balacheh = balacheh;
        model.selflink = url == null;
        return model;
    }

    /**
     * The task reads its link field when it runs, so the model must be set before execute.
     */
    private static Result post(Tasks.PostLink.Model model) {
        Result result = new Result();
        Tasks.PostLink task = new Tasks.PostLink(result);
        task.link = model;
        task.execute();
        return result.await();
    }

    @Test
    public void pagesAreOneBasedAndAMissingPageSizeTakesTheDefault() {
        Result second = new Result();
        // The arguments are page, size and sort. Page 2 at size 25 holds 3 links, so the seed has
        // 28 recent links, and page 1 is the first page.
        new Tasks.RecentLinks(second).execute("2", "25", null);
        assertEquals(3, second.await().list.size());
        Result noSize = new Result();
        // A size of "0" counts as missing and falls back to 25.
        new Tasks.RecentLinks(noSize).execute("1", "0", null);
        assertEquals(25, noSize.await().list.size());
        Result balachehs = new Result();
        // For balachehs a size of "0" falls back to 20 instead.
        new Tasks.Balachehs(balachehs).execute("1", "0", null, null);
        assertEquals(20, balachehs.await().list.size());
    }

    @Test
    public void tasksSkipTheRequestOnABadParameterAndDefaultAMissingOne() {
        Result detail = new Result();
        // "12a" is not a number, so the task skips the request and reports a null link.
        new Tasks.LinkDetail(detail).execute("12a");
        assertNull(detail.await().item);
        Link original = link(1);
        Result vote = new Result();
        // With no argument the task reports an error and hands back the very same Link instance,
        // as the identity check below requires.
        new Tasks.UpvoteLink(vote, original).execute();
        assertNotNull(vote.await().error);
        assertTrue(vote.item == original);
        Result recent = new Result();
        // With no arguments at all the task uses the defaults: page 1 at size 25.
        new Tasks.RecentLinks(recent).execute();
        assertEquals(25, recent.await().list.size());
    }

    @Test
    public void sortTypesOrderTheLists() {
        Result points = new Result();
        // The "points" sort must return these three titles in exactly this order.
        new Tasks.RecentLinks(points).execute("1", "3", "points");
        assertEquals(List.of("نتیجه دیدار تیم ملی در مقدماتی جام جهانی", "کتاب‌های برتر سال", "دستور پخت قورمه‌سبزی خانگی"), points.await().titles());
        Result links = new Result();
        // The two other sort names, links_count and subscriptions_count, each produce their own
        // fixed first entries.
        new Tasks.Balachehs(links).execute("1", "2", "links_count", null);
        assertEquals(List.of("آش شله قلمکار", "موسیقی"), links.await().titles());
        Result subscribers = new Result();
        new Tasks.Balachehs(subscribers).execute("1", "1", "subscriptions_count", null);
        assertEquals(List.of("بالاخنده"), subscribers.await().titles());
    }

    @Test
    public void hotBestOfTheDayAndMostDiscussed() {
        Result popular = new Result();
        new Tasks.PopularLinks(popular).execute("1", "25", null);
        for (Object link : popular.await().list) {
            // Every popular link must be hot and have net votes (up minus down) of at least 3. The
            // seed holds six such links.
            assertTrue(((Link) link).isHot() && ((Link) link).getVotesUp() - ((Link) link).getVotesDown() >= 3);
        }
        assertEquals(6, popular.list.size());
        Result best = new Result();
        // The day's best list must hold 12 links, and its first two titles are checked in order.
        new Tasks.BestLinks(best).execute("day");
        assertEquals(12, best.await().list.size());
        assertEquals("نتیجه دیدار تیم ملی در مقدماتی جام جهانی", best.titles().get(0));
        assertEquals("دستور پخت قورمه‌سبزی خانگی", best.titles().get(1));
        Result discussed = new Result();
        new Tasks.MostDiscussedLinks(discussed).execute();
        assertEquals("بحث درباره قانون تازه مالیات", discussed.await().titles().get(1));
    }

    @Test
    public void searchFindsEveryWordInTitleOrDescription() {
        Result both = new Result();
        // A query of two words matches links that contain both words, whether in the title or the
        // description. Here two links match.
        new Tasks.SearchLinks(both).execute("تیم ملی", "1", "25");
        assertEquals(2, both.await().list.size());
        Result description = new Result();
        // One of these words is expected only in the description, so this link is found only
        // because the description is searched.
        new Tasks.SearchLinks(description).execute("ملی گزارش", "1", "25");
        assertEquals(List.of("نتیجه دیدار تیم ملی در مقدماتی جام جهانی"), description.await().titles());
    }

    @Test
    public void writesNeedASignedInUser() {
        Result vote = new Result();
        // No one is signed in, so the vote, the comment and the post each report UNAUTHORIZED.
        new Tasks.UpvoteLink(vote, link(1)).execute(1);
        assertEquals(Integer.valueOf(Error.UNAUTHORIZED), vote.await().error.getCode());
        Result comment = new Result();
        new Tasks.CommentLink(comment).execute("1", "نظر");
        assertEquals(Integer.valueOf(Error.UNAUTHORIZED), comment.await().error.getCode());
        assertEquals(Integer.valueOf(Error.UNAUTHORIZED), post(model("https://a.example.com/x", "عنوان", "books")).error.getCode());
        Result mine = new Result();
        // The authored list of a signed-out user comes back empty rather than as an error.
        new Tasks.MyBalachehs(mine).execute("authored");
        assertEquals(0, mine.await().list.size());
    }

    @Test
    public void aSecondVoteIsRefusedAndVotesAreCounted() {
        signIn("neda", false);
        Link before = link(1);
        Result first = new Result();
        // The first vote passes. The next one, even in the opposite direction, must fail with code
        // 1004.
        new Tasks.UpvoteLink(first, before).execute(1);
        assertNull(first.await().error);
        Result second = new Result();
        new Tasks.DownvoteLink(second, before).execute(1);
        assertEquals(Integer.valueOf(1004), second.await().error.getCode());
        Link after = link(1);
        // Reloading the link shows votesUp one higher than before and getVoted set to 1.
        assertEquals(before.getVotesUp() + 1, (int) after.getVotesUp());
        assertEquals(Integer.valueOf(1), after.getVoted());

        Result comment = new Result();
        // An empty comment is refused. A real one raises the link's comment count to 4.
        new Tasks.CommentLink(comment).execute("1", "");
        assertNotNull(comment.await().error);
        comment = new Result();
        new Tasks.CommentLink(comment).execute("1", "نظر من");
        Comment mine = (Comment) comment.await().item;
        assertEquals(Integer.valueOf(4), link(1).getCommentsCount());
        Result vote = new Result();
        new Tasks.UpvoteComment(vote, mine).execute(mine.getId());
        assertNull(vote.await().error);
        vote = new Result();
        // As with links, a second vote on the same comment is refused, here with code 1005.
        new Tasks.DownvoteComment(vote, mine).execute(mine.getId());
        assertEquals(Integer.valueOf(1005), vote.await().error.getCode());
    }

    @Test
    public void aNewLinkNeedsATitleAKnownBalachehAndANewHttpUrl() {
        signIn("ali", false);
        // Each of these posts breaks one rule: an empty title, an unknown balacheh "nowhere", or
        // an ftp URL. Duplicate URLs are checked in CreateLinkTest.
        assertNotNull(post(model("https://a.example.com/x", "", "books")).error);
        assertNotNull(post(model("https://a.example.com/x", "عنوان", "nowhere")).error);
        assertNotNull(post(model("ftp://a.example.com/x", "عنوان", "books")).error);
        // The test expects id 29, one past the 28 links counted in the paging test. The null url
        // marks the post as a self link.
        Link posted = (Link) post(model(null, "بالابلاگ تازه", "books")).item;
        assertEquals(Integer.valueOf(29), posted.getId());
        assertTrue(posted.isSelfLink());
    }
}
