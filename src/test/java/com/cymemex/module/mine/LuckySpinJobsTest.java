package com.cymemex.module.mine;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.lotterydraw.LuckySpinActivity;
import com.cymemex.module.mine.lotterydraw.PerfectReceivingAddressActivity;
import com.cymemex.module.mine.lotterydraw.records.RewardRecordsActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.widget.SwipyRefreshLayoutDirection;
import com.google.gson.JsonArray;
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
 * Job 32: a draw on the wheel, the winners' ticker and the reward records; a won cup's receiving
 * address (with the province picker) and its receipt; and a draw with no chances left.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckySpinJobsTest {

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
        LuckySpinActivity wheel = host.waitFor(LuckySpinActivity.class, 3000);
        assertNotNull(wheel);
        host.advance(1500);
        return wheel;
    }

    /** A finger on the wheel's centre, where its start indicator is. */
    private void spin(LuckySpinActivity wheel) {
        View spin = wheel.findViewById(R.id.luckySpin);
        spin.invalidate();
        MineJobs.layOut(spin);
        spin.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                spin.getWidth(), spin.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                spin.getWidth() / 2f, spin.getHeight() / 2f, 0));
        host.advance(2000);
    }

    @Test
    public void drawUsesAChanceAndShowsInRecords() {
        LuckySpinActivity wheel = openWheel(PHONE);
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        spin(wheel);
        assertEquals(chances - 1, MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt());
        assertEquals(wheel.getString(R.string.mine_lucky_draw_count, chances - 1),
                ((TextView) wheel.findViewById(R.id.buttonLuckyDrawCount)).getText().toString());
        assertTrue(wheel.getFragmentManager().findFragmentByTag("PrizeSuccessDialog") != null
                || wheel.getFragmentManager().findFragmentByTag("PrizeFailDialog") != null);

        host.tap(R.id.tv_common_right);
        RewardRecordsActivity records = host.waitFor(RewardRecordsActivity.class, 3000);
        assertNotNull(records);
        host.advance(1000);
        RecyclerView rows = records.findViewById(R.id.rv_content);
        assertEquals(MineJobs.user(host, USERNAME).getAsJsonArray("prizeRecords").size(), rows.getAdapter().getItemCount());
    }

    @Test
    public void wonCupGetsAnAddressThenIsReceived() {
        MineJobs.openMine(host, PHONE);
        JsonObject cup = new JsonObject();
        cup.addProperty("userPrizeId", 9001);
        cup.addProperty("prizeName", "保温杯");
        cup.addProperty("prizeType", 2);
        cup.addProperty("prizeScore", 0);
        cup.addProperty("photoUrl", "");
        cup.addProperty("createTime", "2024-01-01 10:00:00");
        cup.addProperty("status", 0);
        cup.addProperty("waybillNo", "");
        JsonArray records = MineJobs.user(host, USERNAME).getAsJsonArray("prizeRecords");
        records.add(cup);
        host.tap(R.id.llty_price);
        assertNotNull(host.waitFor(LuckySpinActivity.class, 3000));
        host.tap(R.id.tv_common_right);
        RewardRecordsActivity list = host.waitFor(RewardRecordsActivity.class, 3000);
        host.advance(1000);
        RecyclerView rows = list.findViewById(R.id.rv_content);

        // No address yet: the receipt is refused on the phone, the server is not asked.
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        assertEquals("未填写收货地址，不能确认收货", ShadowToast.getTextOfLatestToast());

        MineJobs.rowView(rows, 0, R.id.tv_reward_address).performClick();
        host.step();
        assertNotNull(host.waitFor(PerfectReceivingAddressActivity.class, 3000));
        host.advance(500);
        host.type(R.id.et_name, "张三");
        host.type(R.id.et_photo, "13800000001");
        host.tap(R.id.rlty_province);
        MineJobs.tapInDialog(host, R.id.tv_guangzhou);
        host.advance(1000);
        MineJobs.tapInDialog(host, R.id.tv_submit);
        assertTrue(((TextView) host.top().findViewById(R.id.et_province)).getText().toString().startsWith("广东省    广州市"));
        host.type(R.id.et_detail_address, "天河路1号");
        host.advance(600);
        host.tap(R.id.tv_submit);
        assertTrue(host.waitFor(RewardRecordsActivity.class, 3000) != null);
        JsonObject address = records.get(records.size() - 1).getAsJsonObject().getAsJsonObject("address");
        assertEquals("广州市", address.get("city").getAsString());

        // The user pulls the list down, then confirms the receipt.
        list.onRefresh(SwipyRefreshLayoutDirection.TOP);
        host.advance(1000);
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        host.advance(1000);
        assertEquals(3, records.get(records.size() - 1).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void drawWithNoChancesLeftIsRefused() {
        LuckySpinActivity wheel = openWheel(POOR_PHONE);
        spin(wheel);
        assertEquals(wheel.getString(R.string.mine_no_more_lucky_draw_chance), ShadowToast.getTextOfLatestToast());
        assertEquals(0, MineJobs.user(host, POOR_USERNAME).getAsJsonArray("prizeRecords") == null ? 0
                : MineJobs.user(host, POOR_USERNAME).getAsJsonArray("prizeRecords").size());
    }
}
