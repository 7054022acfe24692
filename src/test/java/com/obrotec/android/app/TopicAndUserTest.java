/*
 * Opens TopicActivity and UserDetailActivity with one string extra and checks the texts each
 * screen shows, including the user's links, comments and balacheh rows. It also checks that a
 * TopicActivity built with no topic picks up a sign-in made while it was paused. open waits for
 * the rootview to become visible before returning, so later lookups read a loaded screen.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.obrotec.android.app.Extras.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 19 and 20: TopicActivity and UserDetailActivity. */
public class TopicAndUserTest extends AppTestBase {

    /**
     * Builds any activity class from a single extra; the generic return type spares callers a
     * cast.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent().setClassName("com.obrotec.android.app", type.getName()).putExtra(key, value);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.rootview).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Checks each expected string separately, so a failure names the missing one along with all
     * the text shown.
     */
    private static void assertShows(String texts, String... expected) {
        for (String text : expected) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    /** Each balacheh of the row once, in order. */
    private static void assertBalachehs(android.app.Activity activity, int id, String... titles) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        for (int i = 0; i < titles.length; i++) {
            assertShows(row(list, i), titles[i]);
        }
        // The count check catches extra rows, which the per-row loop alone would miss.
        assertEquals(titles.length, list.getAdapter().getItemCount());
    }

    @Test
    public void topicShowsItsHeaderAndLinks() {
        TopicActivity activity = open(TopicActivity.class, Constants.TOPIC_ID, "1");
        assertEquals("جام جهانی فوتبال", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertShows(texts(activity.findViewById(R.id.topic_item)), "خبرها و گزارش‌های جام جهانی", "۲ لینک", "hamid");
        RecyclerView links = (RecyclerView) activity.findViewById(R.id.activity_topic_links_fragment).findViewById(R.id.recyclerview);
        assertTrue(row(links, 0).contains("نتیجه دیدار تیم ملی"));
        assertTrue(row(links, 1).contains("تیم ملی والیبال قهرمان شد"));
    }

    @Test
    public void aTopicScreenWithoutATopicTakesALogin() {
        // Built without open, so there is no extra and no wait for the rootview.
        ActivityController<TopicActivity> topic = Robolectric.buildActivity(TopicActivity.class).setup();
        // Signing in between pause and resume checks that isLoggedIn reflects a sign-in made while
        // the screen was in the background.
        topic.pause();
        signIn("ali", false);
        topic.resume();
        assertTrue(topic.get().isLoggedIn);
    }

    @Test
    public void userShowsHeaderDetailsCommentsAndLinks() {
        UserDetailActivity activity = open(UserDetailActivity.class, Constants.USER_LOGIN, "ali");
        assertShows(texts(activity.findViewById(R.id.rootview)), "علی رضایی", "ali", "۸ اعتبار", "۹۰ انرژی");
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.activity_user_tablayout);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_user_viewpager);
        // The links tab, position 2, is the one selected at start.
        assertEquals(2, tabs.getSelectedTabPosition());
        RecyclerView links = currentList(pager);
        waitFor(() -> links.getAdapter().getItemCount() == 5);
        assertTrue(row(links, 0).contains("مدل زبانی تازه"));

        tabs.getTabAt(1).select();
        RecyclerView comments = currentList(pager);
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        assertShows(row(comments, 0), "نتیجه دیدار تیم ملی", "داور اشتباه کرد");

        // Two round trips through tab 2 and back to tab 0 check that the balacheh rows are neither
        // lost nor repeated when the first page is shown again.
        for (int visit = 0; visit < 2; visit++) {
            tabs.getTabAt(2).select();
            tabs.getTabAt(0).select();
            assertBalachehs(activity, R.id.fragment_user_detail_balache_author, "پشتیبانی", "سیاسی", "کتاب");
            assertBalachehs(activity, R.id.fragment_user_detail_balache_moderator, "بالاخنده", "حقوق بشر", "دانش");
        }
        // getRootView reaches the whole window, so the bio texts are found wherever the page
        // places them.
        assertShows(texts(activity.findViewById(R.id.fragment_user_detail_bio).getRootView()),
                "برنامه‌نویس و کتاب‌خوان", "http://ali.example.com", "۱۳۹۳", "۱۲ رای گرفته", "۹ رای", "۴ لینک", "۳ نظر");
    }
}
