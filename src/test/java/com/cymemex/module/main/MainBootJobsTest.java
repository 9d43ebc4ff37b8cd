package com.cymemex.module.main;

import com.cymemex.R;
import com.cymemex.model.BaseInfo;
import com.cymemex.model.UserInfo;
import com.cymemex.module.splash.AppHost;
import com.cymemex.module.splash.UserSteps;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * After a login, against the server stand-in: the main screen's boot chain keeps the
 * basic data and the profile, shows the server's notices, then (a payee account missing) the
 * profile prompt once, and offers a newer version; then its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MainBootJobsTest {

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
    public void bootChainKeepsDataShowsNoticesPromptAndUpdateThenTabs() {
        host.server.state().publishUpdate(3012, "3.0.1.2", new byte[]{'P', 'K'});
        UserSteps.logInToMain(host, "13800000002");
        host.advance(2000);
        BaseInfo basic = Hawk.get("HAWK_KEY_BASIC_DATA");
        assertEquals(3, basic.getMaxGetAoiNum());
        assertTrue(basic.isLuckyDrawOpen());
        UserInfo user = Hawk.get("HAWK_KEY_USER_INFO");
        assertEquals("李四", user.getRealname());
        List<String> texts = host.screenTexts();
        assertTrue(texts.toString(), texts.contains("采集规范更新"));
        assertTrue(texts.toString(), texts.contains("新版本 3.0.1.2"));

        host.tapInDialog(R.id.tv_cancel);
        host.tapInDialog(R.id.iv_close);
        host.advance(1000);
        texts = host.screenTexts();
        assertTrue(texts.toString(), texts.contains("完善个人信息"));
        assertEquals(Boolean.TRUE, Hawk.get("HAWK_KEY_PERFECT_SF_BANK_INFO_PREFIX_13800000002"));

        UserSteps.openTab(host, 1);
        assertTrue(host.screenTexts().contains("已领取"));
        UserSteps.openTab(host, 2);
        assertTrue(host.screenTexts().contains("消息中心"));
    }
}
