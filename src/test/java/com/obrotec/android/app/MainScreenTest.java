package com.obrotec.android.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startsSignedOutOnTopics() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        assertEquals(4, tabs.getSelectedTabPosition());
        String row = row(currentList((ViewPager) activity.findViewById(R.id.viewpager)), 0);
        assertTrue(row, row.contains("جام جهانی فوتبال"));
    }

    @Test
    public void recentTabLoadsRefreshesAndPages() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(2).select();
        RecyclerView list = currentList((ViewPager) activity.findViewById(R.id.viewpager));
        String row = row(list, 0);
        assertTrue(row, row.contains("نتیجه دیدار تیم ملی"));
        list.scrollToPosition(24);
        waitFor(() -> list.getAdapter().getItemCount() == 28);
    }
}
