package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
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
import static org.junit.Assert.assertTrue;

/** Job 31: the ranking, both of its pages (rank types 2 and 1), from the mine tab. */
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

    @Test
    public void bothRankPagesListTheRankedUsers() {
        MineJobs.openMine(host, PHONE);
        host.tap(R.id.linearLayoutMyRank);
        RankListActivity rank = host.waitFor(RankListActivity.class, 3000);
        assertNotNull(rank);
        host.advance(1500);
        for (int page = 0; page < 2; page++) {
            RankPageFragment fragment = MineJobs.fragment(rank, RankPageFragment.class, page);
            assertNotNull(fragment);
            RecyclerView rows = fragment.getView().findViewById(R.id.rv_fragment_rank_page);
            assertTrue(rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            String ranking = ((TextView) fragment.getView().findViewById(R.id.tv_fragment_rank_this_ranking)).getText().toString();
            assertTrue(ranking, ranking.matches("\\d+|--"));
        }
        ((com.cymemex.widget.ViewPagerSlide) rank.findViewById(R.id.vps_rank_list)).setCurrentItem(1);
        assertEquals(1, ((com.cymemex.widget.ViewPagerSlide) rank.findViewById(R.id.vps_rank_list)).getCurrentItem());
    }
}
