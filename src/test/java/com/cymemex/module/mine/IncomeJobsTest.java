package com.cymemex.module.mine;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.income.getcash.GetCashActivity;
import com.cymemex.module.mine.income.schedules.SchedulesActivity;
import com.cymemex.module.splash.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Cash-out of the whole balance (pre-check, SMS code typed on the pad, cash-out) ending
 * on the paged schedule, left by its back arrow; and a wrong code refused.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomeJobsTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        MineJobs.openMine(host, PHONE);
        host.tap(R.id.linearLayoutMyIncome);
        MineJobs.reach(host, GetCashActivity.class);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private Dialog submitAndTypeCode(boolean wrongCode) {
        // Read before the submit, while the last code sent to the phone is still the one from
        // login, and passed to waitForCode with it.
        String loginCode = host.server.state().lastSmsCode(PHONE);
        host.tap(R.id.btn_submit);
        // Waiting for the latest dialog to contain view_pwd, rather than for any dialog, makes
        // sure the dialog taken next is the code dialog.
        MineJobs.until(host, "the code dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.view_pwd) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String sent = MineJobs.waitForCode(host, PHONE, loginCode);
        // The wrong code always differs from the real one: a sent 000000 gives 111111, and any
        // other code, say 482913, gives 000000.
        String wrong = sent.equals("000000") ? "111111" : "000000";
        MineJobs.typeCode(dialog.findViewById(R.id.view_pwd), wrongCode ? wrong : sent);
        host.step();
        return dialog;
    }

    @Test
    public void cashOutWholeBalanceShowsInSchedule() {
        host.tap(R.id.tv_all);
        submitAndTypeCode(false);
        SchedulesActivity schedules = MineJobs.reach(host, SchedulesActivity.class);
        assertEquals(0, MineJobs.user(host, USERNAME).get("earningBalance").getAsDouble(), 1e-9);
        RecyclerView rows = schedules.findViewById(R.id.rv_schedules);
        // Two rows are expected, and row 0 holding 126.5元 shows that the new cash-out is listed
        // first.
        MineJobs.until(host, "the new cash-out and the earlier one", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        TextView amount = (TextView) MineJobs.rowView(rows, 0, R.id.tv_amount);
        assertEquals("126.5元", amount.getText().toString());
        // The title bar's back arrow leaves the screen.
        host.tap(R.id.iv_back);
        assertTrue(schedules.isFinishing());
    }

    @Test
    public void wrongCodeIsRefused() {
        host.tap(R.id.tv_all);
        Dialog dialog = submitAndTypeCode(true);
        TextView error = dialog.findViewById(R.id.tv_error);
        MineJobs.until(host, "the refusal", () -> error.getText().length() > 0);
        assertEquals("验证码错误或已过期", error.getText().toString());
        assertTrue(host.top() instanceof GetCashActivity);
        assertEquals(126.5, MineJobs.user(host, USERNAME).get("earningBalance").getAsDouble(), 1e-9);
    }
}
