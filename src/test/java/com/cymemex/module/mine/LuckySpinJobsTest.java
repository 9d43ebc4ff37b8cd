package com.cymemex.module.mine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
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
import com.cymemex.widget.LuckySpin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.POOR_PHONE;
import static com.cymemex.module.mine.MineJobs.POOR_USERNAME;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A draw on the wheel with the winners' ticker, the rules and the reward records; the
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

    /** The wheel, once it shows its prizes, the user's chances and the winners' ticker. */
    private LuckySpinActivity openWheel(String phone, String username) {
        MineJobs.openMine(host, phone);
        host.tap(R.id.llty_price);
        LuckySpinActivity wheel = MineJobs.reach(host, LuckySpinActivity.class);
        showsChances(wheel, MineJobs.user(host, username).get("prizeChanceCount").getAsInt());
        RecyclerView ticker = wheel.findViewById(R.id.recyclerViewBroadcastWinning);
        MineJobs.until(host, "the winners' ticker", () -> ticker.getAdapter().getItemCount() > 0);
        MineJobs.until(host, "the wheel's prizes", () -> hasPrizes(wheel.findViewById(R.id.luckySpin)));
        return wheel;
    }

    /** Whether the wheel has been given its prizes (a user taps a wheel that shows them). */
    private static boolean hasPrizes(LuckySpin spin) {
        try {
            Field data = LuckySpin.class.getDeclaredField("luckySpinData");
            data.setAccessible(true);
            return data.get(spin) != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void showsChances(LuckySpinActivity wheel, int chances) {
        String text = wheel.getString(R.string.mine_lucky_draw_count, chances);
        TextView count = wheel.findViewById(R.id.buttonLuckyDrawCount);
        MineJobs.until(host, text, () -> text.equals(count.getText().toString()));
    }

    /** A finger on the wheel's centre, where its start indicator is, once the wheel is drawn. */
    private void spin(LuckySpinActivity wheel) {
        View spin = wheel.findViewById(R.id.luckySpin);
        assertTrue(spin.getWidth() > 0);
        spin.draw(new Canvas(Bitmap.createBitmap(spin.getWidth(), spin.getHeight(), Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        spin.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                spin.getWidth() / 2f, spin.getHeight() / 2f, 0));
        host.step();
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
        LuckySpinActivity wheel = openWheel(PHONE, USERNAME);
        int chances = MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt();
        spin(wheel);
        MineJobs.until(host, "a chance used", () -> MineJobs.user(host, USERNAME).get("prizeChanceCount").getAsInt() == chances - 1);
        showsChances(wheel, chances - 1);
        MineJobs.until(host, "the draw's dialog", () -> wheel.getFragmentManager().findFragmentByTag("PrizeSuccessDialog") != null
                || wheel.getFragmentManager().findFragmentByTag("PrizeFailDialog") != null);

        host.tap(R.id.textViewSpecialRule);
        PriceRuleActivity rules = MineJobs.reach(host, PriceRuleActivity.class);
        MineJobs.until(host, "the rules", () -> host.screenTexts().toString().contains("答题全对获得1次抽奖机会"));
        rules.finish();
        host.step();

        host.tap(R.id.tv_common_right);
        RewardRecordsActivity records = MineJobs.reach(host, RewardRecordsActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv_content);
        int kept = MineJobs.user(host, USERNAME).getAsJsonArray("prizeRecords").size();
        MineJobs.until(host, kept + " records", () -> rows.getAdapter().getItemCount() == kept);
    }

    @Test
    public void rulesAnsweredLateStayOffTheOtherTab() throws InterruptedException {
        openWheel(PHONE, USERNAME);
        // The stand-in answers nothing while its state is held: the first tab's rules, asked for
        // as the screen opens, come back only after the user has turned to the second tab.
        Object server = host.server.state();
        PriceRuleActivity rules;
        synchronized (server) {
            host.tap(R.id.textViewSpecialRule);
            rules = MineJobs.reach(host, PriceRuleActivity.class);
        }
        // its answer then waits on the main thread, which runs only at the next step
        for (int i = 0; i < 2000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        synchronized (server) {
            rules.findViewById(R.id.llty_road).performClick();
            host.step();
            assertFalse(host.screenTexts().toString(), host.screenTexts().toString().contains("答题全对获得1次抽奖机会"));
        }
        MineJobs.until(host, "the second tab's rules", () -> host.screenTexts().toString().contains("道具卡可在任务中使用"));
    }

    @Test
    public void wonCupGetsAnAddressThenIsReceived() {
        openWheel(PHONE, USERNAME);
        host.tap(R.id.tv_common_right);
        RewardRecordsActivity list = MineJobs.reach(host, RewardRecordsActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_content);
        MineJobs.until(host, "the cup's record", () -> rows.getAdapter().getItemCount() == 1);

        // No address yet: the receipt is refused on the phone, the server is not asked.
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        assertEquals("未填写收货地址，不能确认收货", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cupRecord().get("status").getAsInt());

        MineJobs.rowView(rows, 0, R.id.tv_reward_address).performClick();
        host.step();
        MineJobs.reach(host, PerfectReceivingAddressActivity.class);
        host.type(R.id.et_name, "张三");
        host.type(R.id.et_photo, "13800000001");
        host.tap(R.id.rlty_province);
        host.tapInDialog(R.id.tv_guangzhou);
        host.advance(1000);
        host.tapInDialog(R.id.tv_submit);
        assertTrue(host.textOf(R.id.et_province).startsWith("广东省    广州市"));
        host.type(R.id.et_detail_address, "天河路1号");
        host.advance(600);
        host.tap(R.id.tv_submit);
        MineJobs.reach(host, RewardRecordsActivity.class);
        assertEquals("广州市", cupRecord().getAsJsonObject("address").get("city").getAsString());
        assertEquals(1, cupRecord().get("status").getAsInt());

        // Back from the address screen the list reloads (the address row turns to its edit state);
        // then the user confirms the receipt.
        MineJobs.until(host, "the record with its address", () -> rows.getAdapter().getItemCount() > 0
                && !MineJobs.rowView(rows, 0, R.id.tv_reward_address).isSelected());
        MineJobs.rowView(rows, 0, R.id.tv_reward_status).performClick();
        MineJobs.until(host, "the receipt", () -> cupRecord().get("status").getAsInt() == 3);
        MineJobs.until(host, "the record received",
                () -> "   已收货".equals(((TextView) MineJobs.rowView(rows, 0, R.id.tv_reward_status)).getText().toString()));
    }

    @Test
    public void drawWithNoChancesLeftIsRefused() {
        LuckySpinActivity wheel = openWheel(POOR_PHONE, POOR_USERNAME);
        spin(wheel);
        assertEquals(wheel.getString(R.string.mine_no_more_lucky_draw_chance), ShadowToast.getTextOfLatestToast());
        JsonObject poor = MineJobs.user(host, POOR_USERNAME);
        assertEquals(0, poor.get("prizeChanceCount").getAsInt());
        assertTrue(!poor.has("prizeRecords") || poor.getAsJsonArray("prizeRecords").size() == 0);
    }
}
