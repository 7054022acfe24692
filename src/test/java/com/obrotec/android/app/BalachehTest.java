/*
 * Drives BalachehActivity's tabs and menus and BalacheDetailActivity under Robolectric against the
 * seeded API, judging each list by its item count and the text of its first row. page selects a
 * tab and returns the list the pager shows. waitForFirst keeps polling until both the count and
 * the first title match, because a menu change reloads the list asynchronously. BalachehActivity's
 * two-tab layout is checked signed out, while the three-tab one, the detail screen and the
 * rotation case all sign in first.
 */
package com.obrotec.android.app;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrotec.android.app.Extras.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 and 18: BalachehActivity and BalacheDetailActivity. */
public class BalachehTest extends AppTestBase {

    /**
     * The tab must be selected before currentList, since currentList reads the pager's current
     * item.
     */
    private static RecyclerView page(BalachehActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.activity_balache_main_tablayout)).getTabAt(tab).select();
        return currentList((ViewPager) activity.findViewById(R.id.activity_balache_main_viewpager));
    }

    /**
     * The count alone can match a stale list: authored and moderated both hold 3. Only the first
     * title tells the two apart.
     */
    private static void waitForFirst(RecyclerView list, int count, String title) {
        waitFor(() -> list.getAdapter().getItemCount() == count && row(list, 0).contains(title));
    }

    @Test
    public void myTabIsFiltered() {
        signIn("ali", false);
        BalachehActivity activity = Robolectric.setupActivity(BalachehActivity.class);
        // Signed in, the activity has three tabs and opens on index 2, the filtered list.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.activity_balache_main_tablayout)).getSelectedTabPosition());
        RecyclerView my = page(activity, 2);
        waitForFirst(my, 3, "پشتیبانی");
        // The menu filters the same list: 3 authored by default, 3 moderated, 6 subscribed and 15
        // suggested.
        shadowOf(activity).clickMenuItem(R.id.menu_item_moderated_balachehs);
        waitForFirst(my, 3, "بالاخنده");
        shadowOf(activity).clickMenuItem(R.id.menu_item_subsribed_balachehs);
        waitForFirst(my, 6, "پشتیبانی");
        shadowOf(activity).clickMenuItem(R.id.menu_item_suggested_balachehs);
        waitFor(() -> my.getAdapter().getItemCount() == 15);
    }

    @Test
    public void menuReachesTheShownListAfterARotation() {
        signIn("ali", false);
        ActivityController<BalachehActivity> controller = Robolectric.buildActivity(BalachehActivity.class).setup();
        // recreate stands in for a rotation. The menu must then reach the new fragment's list, not
        // the old one.
        controller.recreate();
        RecyclerView my = page(controller.get(), 2);
        waitForFirst(my, 3, "پشتیبانی");
        shadowOf(controller.get()).clickMenuItem(R.id.menu_item_moderated_balachehs);
        waitForFirst(my, 3, "بالاخنده");
    }

    @Test
    public void allTabSortsRefreshesAndLoadsMore() {
        BalachehActivity activity = Robolectric.setupActivity(BalachehActivity.class);
        // Signed out, there are only two tabs.
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.activity_balache_main_tablayout)).getTabCount());
        RecyclerView popular = page(activity, 1);
        waitForFirst(popular, 11, "پشتیبانی");
        RecyclerView all = page(activity, 0);
        waitFor(() -> all.getAdapter().getItemCount() == 20);
        // Scrolling to the last of the first 20 rows loads the next page, bringing the list to 21.
        all.scrollToPosition(19);
        waitFor(() -> all.getAdapter().getItemCount() == 21);
        shadowOf(activity).clickMenuItem(R.id.menu_item_sort_type_balaches_by_alphabet);
        waitForFirst(all, 21, "آش شله قلمکار");

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) ((View) all.getParent());
        swipe.setRefreshing(true);
        // Calling onRefresh directly empties the list at once. The reload keeps the alphabetical
        // sort and stops the refresh spinner.
        activity.allBalachesListFragment.onRefresh();
        assertEquals(0, all.getAdapter().getItemCount());
        waitForFirst(all, 21, "آش شله قلمکار");
        assertFalse(swipe.isRefreshing());

        rowView(all, 0, R.id.balache_title).performClick();
        // The first row in alphabetical order must open its detail screen under the name "Medley".
        assertEquals("Medley", shadowOf(activity).getNextStartedActivity().getStringExtra(Constants.BALACHE_NAME));
    }

    @Test
    public void balachehDetailShowsItsHeaderDetailsAndLinks() {
        signIn("sara", false);
        Intent intent = new Intent().setClassName("com.obrotec.android.app", BalacheDetailActivity.class.getName())
                .putExtra(Constants.BALACHE_NAME, "support");
        BalacheDetailActivity activity = Robolectric.buildActivity(BalacheDetailActivity.class, intent).setup().get();
        // The header stays hidden until the details have loaded.
        waitFor(() -> activity.findViewById(R.id.rootview).getVisibility() == View.VISIBLE);
        String header = texts(activity.findViewById(R.id.rootview));
        // Counts are shown in Persian digits.
        assertTrue(header, header.contains("پشتیبانی") && header.contains("۳ مشترک") && header.contains("۲ لینک"));

        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_balache_viewpager);
        assertTrue(row(currentList(pager), 1).contains("پرسش درباره امتیاز و انرژی"));
        activity.findViewById(R.id.post_link).performClick();
        // The post button passes the balacheh name under the literal key "balachehName".
        assertEquals("support", shadowOf(activity).getNextStartedActivity().getStringExtra("balachehName"));

        ((TabLayout) activity.findViewById(R.id.activity_balache_tablayout)).getTabAt(0).select();
        // Idling lays out tab 0's fragment. getRootView then gathers the text of the whole window.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String details = texts(activity.findViewById(R.id.fragment_balache_detail_desc).getRootView());
        for (String text : new String[]{"بالاچه‌ای برای پشتیبانی", "لینک‌های مرتبط با پشتیبانی بفرستید.", "ali", "sara", "کمک", "پرسش"}) {
            assertTrue(text, details.contains(text));
        }
    }
}
