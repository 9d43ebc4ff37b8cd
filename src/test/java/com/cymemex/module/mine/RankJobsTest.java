/*
 * Opens the ranking from the mine tab and checks both pages of RankListActivity once host.server's
 * replies have filled them. rows() counts one page's rows and returns 0 while the fragment, its
 * view or its adapter is missing, so the wait can poll before the pages exist. The loop then
 * checks, on each page, three ranked users, the user ranked first and that page's total. Last, the
 * test turns the pager to the second page.
 */
package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.rank.RankListActivity;
import com.cymemex.module.mine.rank.RankPageFragment;
import com.cymemex.module.splash.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The ranking, both of the pages the code offers (rank types 2, the week, and 1, the day), from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class RankJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * page is the index among RankPageFragment instances. Returning 0 for any missing piece lets
     * the wait keep stepping instead of throwing.
     */
    private static int rows(RankListActivity rank, int page) {
        RankPageFragment fragment = MineJobs.fragment(rank, RankPageFragment.class, page);
        RecyclerView rows = fragment == null || fragment.getView() == null ? null
                : (RecyclerView) fragment.getView().findViewById(R.id.rv_fragment_rank_page);
        return rows == null || rows.getAdapter() == null ? 0 : rows.getAdapter().getItemCount();
    }

    @Test
    public void bothRankPagesListTheRankedUsers() {
        // Logging in inside the test means setUp only creates the host.
        MineJobs.openMine(host, PHONE);
        host.tap(R.id.linearLayoutMyRank);
        RankListActivity rank = MineJobs.reach(host, RankListActivity.class);
        MineJobs.until(host, "both pages' rows", () -> rows(rank, 0) > 0 && rows(rank, 1) > 0);
        // The week's page first, then the day's: the user earned 90 five days ago and 36.5 today.
        String[] totals = {"126.5", "36.5"};
        for (int page = 0; page < 2; page++) {
            RankPageFragment fragment = MineJobs.fragment(rank, RankPageFragment.class, page);
            assertNotNull(fragment);
            View view = fragment.getView();
            RecyclerView rows = view.findViewById(R.id.rv_fragment_rank_page);
            assertEquals(3, rows.getAdapter().getItemCount());
            assertEquals("1", ((TextView) view.findViewById(R.id.tv_fragment_rank_this_ranking)).getText().toString());
            assertEquals(totals[page], ((TextView) view.findViewById(R.id.tv_fragment_rank_page_accumulative_money)).getText().toString());
        }
        ((com.cymemex.widget.ViewPagerSlide) rank.findViewById(R.id.vps_rank_list)).setCurrentItem(1);
        assertEquals(1, ((com.cymemex.widget.ViewPagerSlide) rank.findViewById(R.id.vps_rank_list)).getCurrentItem());
    }
}
