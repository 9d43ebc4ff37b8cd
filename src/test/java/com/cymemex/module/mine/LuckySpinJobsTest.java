package com.cymemex.module.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;
import com.cymemex.module.mine.lotterydraw.rule.PriceRuleActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.POOR_PHONE;
import static com.cymemex.module.mine.MineJobs.POOR_USERNAME;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 32: a draw on the wheel with the winners' ticker, the rules and the reward records; the
 * receiving address of a cup won earlier (with the province picker) and its receipt; and a draw
 * with no chances left.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckySpinJobsTest {

    /** The cup the stand-in's user 13800000001 won earlier, its address not yet given. */
    private static final int CUP = 901;

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private LuckySpinActivity openWheel(String phone) {
        MineJobs.openMine(host, phone);
        host.tap(R.id.llty_price);
        LuckySpinActivity wheel = MineJobs.reach(host, LuckySpinActivity.class);
        host.advance(1500);
        return wheel;
    }

    /** A finger on the wheel's centre, where its start indicator is, once the wheel is drawn. */
    private void spin(LuckySpinActivity wheel) {
        View spin = wheel.findViewById(R.id.luckySpin);
        assertTrue(spin.getWidth() > 0);
        spin.draw(new Canvas(Bitmap.createBitmap(spin.getWidth(), spin.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                spin.getWidth() / 2f, spin.getHeight() / 2f, 0));
        host.advance(2000);
    }

    private JsonObject cupRecord() {
        for (JsonElement e : MineJobs.user(host, USERNAME).getAsJsonArray("prizeRecords")) {
            if (e.getAsJsonObject().get("userPrizeId").getAsInt() == CUP) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no cup record");
    }

    @Test
    public void drawUsesAChanceAndShowsInRecords() {
        LuckySpinActivity wheel = openWheel(PHONE);
        RecyclerView ticker = wheel.findViewById(R.id.recyclerViewBroadcastWinning);
        assertTrue(ticker.getAdapter().getItemCount() > 0);
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        spin(wheel);
        assertEquals(chances - 1, MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt());
        assertEquals(wheel.getString(R.string.mine_lucky_draw_count, chances - 1),
                ((TextView) wheel.findViewById(R.id.buttonLuckyDrawCount)).getText().toString());
        assertTrue(wheel.getFragmentManager().findFragmentByTag("PrizeSuccessDialog") != null
                || wheel.getFragmentManager().findFragmentByTag("PrizeFailDialog") != null);

        host.tap(R.id.textViewSpecialRule);
        PriceRuleActivity rules = MineJobs.reach(host, PriceRuleActivity.class);
        host.advance(1000);
        assertTrue(host.screenTexts().toString(), host.screenTexts().toString().contains("答题全对获得1次抽奖机会"));
        rules.finish();
        host.step();

        host.tap(R.id.tv_common_right);
        RewardRecordsActivity records = MineJobs.reach(host, RewardRecordsActivity.class);
        host.advance(1000);
        RecyclerView rows = records.findViewById(R.id.rv_content);
        assertEquals(MineJobs.user(host, USERNAME).getAsJsonArray("prizeRecords").size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void wonCupGetsAnAddressThenIsReceived() {
        openWheel(PHONE);
        host.tap(R.id.tv_common_right);
        RewardRecordsActivity list = MineJobs.reach(host, RewardRecordsActivity.class);
        host.advance(1000);
        RecyclerView rows = list.findViewById(R.id.rv_content);

        // No address yet: the receipt is refused on the phone, the server is not asked.
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        assertEquals("未填写收货地址，不能确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cupRecord().get("status").getAsInt());

        MineJobs.rowView(rows, 0, R.id.tv_reward_address).performClick();
        host.step();
        MineJobs.reach(host, PerfectReceivingAddressActivity.class);
        host.advance(500);
        host.type(R.id.et_name, "张三");
        host.type(R.id.et_photo, "13800000001");
        host.tap(R.id.rlty_province);
        MineJobs.tapInDialog(host, R.id.tv_guangzhou);
        host.advance(1000);
        MineJobs.tapInDialog(host, R.id.tv_submit);
        assertTrue(host.textOf(R.id.et_province).startsWith("广东省    广州市"));
        host.type(R.id.et_detail_address, "天河路1号");
        host.advance(600);
        host.tap(R.id.tv_submit);
        MineJobs.reach(host, RewardRecordsActivity.class);
        assertEquals("广州市", cupRecord().getAsJsonObject("address").get("city").getAsString());
        assertEquals(1, cupRecord().get("status").getAsInt());

        // The user pulls the list down, then confirms the receipt.
        list.onRefresh(SwipyRefreshLayoutDirection.TOP);
        host.advance(1000);
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        host.advance(1000);
        assertEquals(3, cupRecord().get("status").getAsInt());
        assertEquals("   已收货", ((TextView) MineJobs.rowView(rows, 0, R.id.tv_reward_status)).getText().toString());
    }

    @Test
    public void drawWithNoChancesLeftIsRefused() {
        LuckySpinActivity wheel = openWheel(POOR_PHONE);
        spin(wheel);
        assertEquals(wheel.getString(R.string.mine_no_more_lucky_draw_chance), ShadowToast.getTextOfLatestToast());
        JsonObject poor = MineJobs.user(host, POOR_USERNAME);
        assertEquals(0, poor.get("prizeChanceCount").getAsInt());
        assertTrue(!poor.has("prizeRecords") || poor.getAsJsonArray("prizeRecords").size() == 0);
    }
}
