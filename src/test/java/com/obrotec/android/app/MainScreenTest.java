/*
 * Exercises MainActivity and the screens it starts under Robolectric: the tabs and the tab
 * selected at start, topic cards, link sorting across a recreate, search into SearchActivity, the
 * drawer's shortcuts, the floating post buttons, and paging and refreshing of the link lists. Most
 * tests build a new activity with setupActivity and inspect what it launches through the shadow's
 * getNextStartedActivity. The started helper reduces that intent to a short class name or, for an
 * intent with no component, its data URI.
 */
package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import com.obrotec.android.app.Extras.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsSignedOutOnTopics() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        // Five tabs, and the last one (position 4) is selected at start;
        // drawerShortcutsOpenTheirPages shows that page 4 is the topics page.
        assertEquals(5, tabs.getTabCount());
        assertEquals(4, tabs.getSelectedTabPosition());
        // currentList reads the list on the page the pager shows, so row 0 is the first topic
        // card.
        String row = row(currentList((ViewPager) activity.findViewById(R.id.viewpager)), 0);
        assertTrue(row, row.contains("جام جهانی فوتبال"));
    }

    /**
     * Shortens the next started intent to one comparable string. With a component set it gives the
     * short class name, for example .LoginActivity. Otherwise it gives the data string, as for the
     * signup and about pages opened by URL.
     */
    private static String started(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    @Test
    public void topicCardOpensTheTopic() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView topics = currentList((ViewPager) activity.findViewById(R.id.viewpager));
        // Clicking the title in row 1 must open topic 2, so a card's position and its topic id
        // differ by one in this data.
        rowView(topics, 1, R.id.topic_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra(Constants.TOPIC_ID));

        // The list binds a card again to another topic; topic 4 has no links, so its count opens
        // nothing.
        row(topics, 3);
        RecyclerView.ViewHolder card = topics.findViewHolderForAdapterPosition(0);
        topics.getAdapter().onBindViewHolder(card, 3);
        card.itemView.findViewById(R.id.topic_meta_link_count).performClick();
        // Must be null, meaning no new activity was started; the topic opened earlier was already
        // taken off the queue by the earlier getNextStartedActivity call.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recentIsSortedFromTheMenuAlsoAfterARotation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Two passes, the second on the activity that recreate left. Each pass selects tab 2 again
        // and expects the same row 1 as before sorting, so the chosen sort must not survive the
        // recreate.
        for (int rotation = 0; rotation < 2; rotation++) {
            // Read inside the loop because recreate replaces the activity.
            MainActivity activity = controller.get();
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(2).select();
            // A new local on each pass keeps the lambda's capture effectively final.
            RecyclerView list = currentList((ViewPager) activity.findViewById(R.id.viewpager));
            assertTrue(row(list, 1).contains("مدل زبانی"));
            shadowOf(activity).clickMenuItem(R.id.menu_item_sort_type_links_by_comments_count);
            // ">= 25" accepts a full first page or more.
            waitFor(() -> list.getAdapter().getItemCount() >= 25 && row(list, 1).contains("قانون تازه مالیات"));
            controller.recreate();
        }
    }

    @Test
    public void searchOpensTheResultsAndANewSearchShowsNewResults() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.search))).setQuery("مالیات", true);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = (RecyclerView) search.findViewById(R.id.recyclerview);
        assertTrue(row(results, 0).contains("قانون تازه مالیات"));
        toolbar = (Toolbar) search.findViewById(R.id.toolbar);
        ((SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.search))).setQuery("کنسرت", true);
        waitFor(() -> results.getAdapter().getItemCount() == 1 && row(results, 0).contains("کنسرت تابستانی"));
    }

    @Test
    public void drawerShortcutsOpenTheirPages() {
        // signIn comes before setupActivity so the drawer is built for a signed-in user.
        signIn("mina", false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        activity.findViewById(R.id.drawerLayout_userprofile).performClick();
        assertEquals(".UserDetailActivity", started(activity));
        // These three entries switch pages inside MainActivity instead of starting an activity, so
        // the pager's current item is checked: 2, 3 and then 4.
        activity.findViewById(R.id.drawer_layout_taze).performClick();
        assertEquals(2, pager.getCurrentItem());
        activity.findViewById(R.id.drawer_layout_dagh).performClick();
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.drawerlayout_mozoha).performClick();
        assertEquals(4, pager.getCurrentItem());
        // featured[i] is the BALACHE_NAME extra expected from the shortcut ids[i]; the two arrays
        // must keep the same length and order.
        String[] featured = {"support", "joke", "Medley", "Music", "cinema", "humanrights", "politic", "women", "cooking", "wonderful", "pezeshki"};
        int[] ids = {R.id.drawer_balacheha_01, R.id.drawer_balacheha_02, R.id.drawer_balacheha_03, R.id.drawer_balacheha_04,
                R.id.drawer_balacheha_05, R.id.drawer_balacheha_06, R.id.drawer_balacheha_07, R.id.drawer_balacheha_08,
                R.id.drawer_balacheha_09, R.id.drawer_balacheha_10, R.id.drawer_balacheha_11};
        // drawer_balacheha is clicked once before the loop clicks the shortcuts in order.
        activity.findViewById(R.id.drawer_balacheha).performClick();
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(featured[i], shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.BALACHE_NAME));
        }
        activity.findViewById(R.id.drawer_layout_balacheh_select).performClick();
        assertEquals(".BalachehActivity", started(activity));
        activity.findViewById(R.id.drawerlayout_obrotec_about).performClick();
        // The about entry's intent has no component, so started returns its URL.
        assertEquals("http://about.obrotec.com/", started(activity));
    }

    @Test
    public void signedOutDrawerOffersLoginAndSignUp() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Signed out, the signup entry opens a web address, and the quick login opens
        // LoginActivity.
        activity.findViewById(R.id.drawerlayout_signup).performClick();
        assertEquals("https://www.obrotec.com/signup", started(activity));
        activity.findViewById(R.id.quick_login).performClick();
        assertEquals(".LoginActivity", started(activity));
    }

    @Test
    public void floatingButtonsPostALinkOrABalablog() {
        signIn("ali", false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Each button has its title beside it.
        String labels = texts(activity.findViewById(R.id.activity_main_fab_menu));
        assertTrue(labels, labels.contains(activity.getString(R.string.post_link)) && labels.contains(activity.getString(R.string.post_balablog)));
        activity.findViewById(R.id.post_link).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateLinkActivity.class.getName(), intent.getComponent().getClassName());
        // The default passed to getBooleanExtra is the opposite of the expected value, so the
        // assertion also fails when the extra is missing.
        assertFalse(intent.getBooleanExtra("selfLink", true));
        activity.findViewById(R.id.post_balablog).performClick();
        // The same inverted-default check: the balablog button must send selfLink as true.
        assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("selfLink", false));
    }

    @Test
    public void eachLinkTabLoadsItsList() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // Minimum row counts for tabs 0 to 3; tab 4 is the topics list and is not checked here.
        int[] sizes = {25, 12, 25, 6};
        for (int tab = 0; tab < sizes.length; tab++) {
            ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
            RecyclerView list = currentList(pager);
            int size = sizes[tab];
            // tab changes on each pass, so its entry is copied into size, a local the lambda can
            // capture.
            waitFor(() -> list.getAdapter().getItemCount() >= size);
            // Every link tab is expected to show the same link in row 0.
            assertTrue(row(list, 0).contains("نتیجه دیدار تیم ملی"));
        }
    }

    @Test
    public void recentTabLoadsRefreshesAndPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        RecyclerView list = currentList((ViewPager) activity.findViewById(R.id.viewpager));
        String row = row(list, 0);
        assertTrue(row, row.contains("نتیجه دیدار تیم ملی"));
        // Scrolling to index 24, the last row of a first page of 25, must load a second page, for
        // 28 rows in all.
        list.scrollToPosition(24);
        waitFor(() -> list.getAdapter().getItemCount() == 28);
        ((SwipeRefreshLayout) activity.recentLinks.getView().findViewById(R.id.swipe_layout)).setRefreshing(true);
        activity.recentLinks.onRefresh();
        // Right after onRefresh the list must be empty; row 0 must then show the first link again.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(row(list, 0).contains("نتیجه دیدار تیم ملی"));
    }
}
