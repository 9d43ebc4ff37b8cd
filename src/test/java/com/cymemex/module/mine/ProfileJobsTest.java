/*
 * Drives the profile screens from the mine tab and checks both what they show and what host.server
 * stores. setUp logs in as PHONE and opens the mine tab before each test, so every test starts
 * there. profileRows then opens UserInfoActivity and waits for its list. One test changes the
 * phone with a fresh SMS code, then logs out and checks that Hawk no longer holds the token. The
 * other submits a bad and then a good payee account, and a mismatched and then a matched password
 * pair. It checks that the stored value changes only once the input passes.
 */
package com.cymemex.module.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cymemex.R;
import com.cymemex.module.mine.info.ChangeInfoActivity;
import com.cymemex.module.mine.password.PasswordActivity;
import com.cymemex.module.mine.phone.ChangePhoneActivity;
import com.cymemex.module.mine.setting.SettingActivity;
import com.cymemex.module.mine.user.UserInfoActivity;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.user.SmsCodeLoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.cymemex.module.mine.MineJobs.PHONE;
import static com.cymemex.module.mine.MineJobs.USERNAME;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The profile (its rows open ChangeInfo, ChangePhone and Password), a phone change with
 * its SMS code, settings and log-out; and the input rules these screens keep (a change without
 * its code, a payee account that is not 11 digits, a password pair that PasswordRequest refuses).
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * No code has been sent to this number before the test asks for one, so waitForCode can take
     * null as the previous code.
     */
    private static final String NEW_PHONE = "13900000009";
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // openMine also moves the system clock ten minutes ahead and logs in through the SMS code
        // screen, so each test starts on MainActivity's mine tab.
        MineJobs.openMine(host, PHONE);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The header arrow opens the profile, and the wait lasts until the adapter exists and holds
     * rows. tapRow looks rows up by adapter position and fails if none is bound.
     */
    private RecyclerView profileRows() {
        host.tap(R.id.imageButtonDetailArrow);
        UserInfoActivity profile = MineJobs.reach(host, UserInfoActivity.class);
        RecyclerView rows = profile.findViewById(R.id.recyclerViewUserInfo);
        MineJobs.until(host, "the profile's rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    @Test
    public void changePhoneWithSmsCodeThenLogOut() {
        // The tab's header fills the first time it opens.
        assertTrue(host.textOf(R.id.textViewMyIncome).endsWith("元"));
        // Row 1 of the profile list opens the phone change screen.
        MineJobs.tapRow(host, profileRows(), 1);
        MineJobs.reach(host, ChangePhoneActivity.class);
        host.type(R.id.editTextPhone, NEW_PHONE);
        host.tap(R.id.btnSubmit);
        // A submit with no code is refused on the phone with a toast, and the screen stays open
        // for the code request that follows.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        host.tap(R.id.buttonRequestSmsCode);
        host.type(R.id.editTextSmsCode, MineJobs.waitForCode(host, NEW_PHONE, null));
        host.tap(R.id.btnSubmit);
        MineJobs.reach(host, UserInfoActivity.class);
        // The server record is keyed by username, so it is still found under USERNAME after its
        // phone has changed.
        assertEquals(NEW_PHONE, MineJobs.user(host, USERNAME).get("phone").getAsString());

        // Closing the profile brings back MainActivity, whose mine tab holds the settings button.
        host.top().finish();
        host.step();
        host.tap(R.id.imageButtonSetting);
        MineJobs.reach(host, SettingActivity.class);
        host.tap(R.id.buttonLogout);
        MineJobs.reach(host, SmsCodeLoginActivity.class);
        // Logging out lands on the login screen and leaves no token in Hawk.
        assertNull(Hawk.get("HAWK_KEY_TOKEN"));
    }

    @Test
    public void payeeAccountAndPasswordChangeRefuseBadInput() {
        RecyclerView rows = profileRows();
        // The SF pay account row (name, phone, ID card, account) opens ChangeInfo with the user.
        MineJobs.tapRow(host, rows, 3);
        MineJobs.reach(host, ChangeInfoActivity.class);
        // Seven digits are enough to show the error label while typing, before any submit.
        host.type(R.id.et_data4, "1391234");
        assertEquals("顺丰金融账号为11位数字", ((TextView) host.top().findViewById(R.id.tv_title4_error)).getText().toString());
        host.tap(R.id.tv_submit);
        // The app clock runs a second after the refused submit. The screen is still ChangeInfo and
        // the server keeps the old account, so nothing was sent.
        host.advance(1000);
        assertTrue(host.top() instanceof ChangeInfoActivity);
        assertEquals("zhangsan@pay.example", MineJobs.user(host, USERNAME).get("sfpayAccount").getAsString());
        host.type(R.id.et_data4, "13912345678");
        host.tap(R.id.tv_submit);
        MineJobs.reach(host, UserInfoActivity.class);
        assertEquals("13912345678", MineJobs.user(host, USERNAME).get("sfpayAccount").getAsString());

        // The last row opens the password screen. Its position is the item count minus one, read
        // from the list on top at that moment.
        MineJobs.tapRow(host, (RecyclerView) host.top().findViewById(R.id.recyclerViewUserInfo),
                ((RecyclerView) host.top().findViewById(R.id.recyclerViewUserInfo)).getAdapter().getItemCount() - 1);
        MineJobs.reach(host, PasswordActivity.class);
        // This is the code sent at login, kept so that waitForCode waits for a newer one instead
        // of returning it again.
        String loginCode = host.server.state().lastSmsCode(PHONE);
        host.type(R.id.editTextPhone, PHONE);
        host.tap(R.id.buttonRequestSmsCode);
        host.type(R.id.editTextSmsCode, MineJobs.waitForCode(host, PHONE, loginCode));
        host.type(R.id.editTextPassword, "111111");
        host.type(R.id.editTextPasswordConfirm, "222222");
        // While the two passwords differ, the submit button stays disabled.
        assertFalse(host.top().findViewById(R.id.btnSubmit).isEnabled());
        host.type(R.id.editTextPasswordConfirm, "111111");
        host.tap(R.id.btnSubmit);
        MineJobs.reach(host, UserInfoActivity.class);
        // Once the pair matches, the server stores the password exactly as typed.
        assertEquals("111111", MineJobs.user(host, USERNAME).get("password").getAsString());
    }
}
