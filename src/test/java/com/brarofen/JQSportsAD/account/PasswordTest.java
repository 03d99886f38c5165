/*
 * Drives three account flows through Robolectric screens against the test server: resetting a
 * forgotten password with a code, changing it from the settings, and logging out. Each step types
 * into a screen and clicks, then either reads the last toast at once or waits for one. It follows
 * the activity the click started with open(nextStarted()). The login helpers and the MEMBER number
 * come from LoginTest, and the fake server and UI helpers come from AppTestBase.
 */
package com.brarofen.JQSportsAD.account;

import static com.brarofen.JQSportsAD.account.LoginTest.MEMBER;
import static com.brarofen.JQSportsAD.account.LoginTest.homeLoaded;
import static com.brarofen.JQSportsAD.account.LoginTest.start;
import static com.brarofen.JQSportsAD.account.LoginTest.type;
import static com.brarofen.JQSportsAD.account.LoginTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.ui.activities.ForgetPwActivity;
import com.brarofen.JQSportsAD.ui.activities.ForgetRestActivity;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;
import com.brarofen.JQSportsAD.ui.activities.ModifyPwActivity;
import com.brarofen.JQSportsAD.ui.activities.SettingActivity;
import com.brarofen.JQSportsAD.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Forgotten password, change of password, log out. */
public class PasswordTest extends AppTestBase {

    @Test
    public void forgottenPasswordIsResetWithACode() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.forget_tv);
        // Under Robolectric a click only records the started intent, so open(nextStarted()) is
        // what turns it into a running screen; every screen change in these tests needs that pair.
        ForgetPwActivity forget = open(nextStarted());
        type(forget, R.id.tx_phone_edit, "13911112222");
        click(forget, R.id.send_code_tv);
        // The server refuses a number it does not know, and the send button is still enabled
        // afterwards, so a second number can be tried at once.
        waitToast("该手机号未注册");
        assertTrue(forget.findViewById(R.id.send_code_tv).isEnabled());
        type(forget, R.id.tx_phone_edit, MEMBER);
        click(forget, R.id.send_code_tv);
        waitToast("发送验证码成功");
        // Next with an empty code field is refused before any wait, which is why lastToast() is
        // read directly here instead of through waitToast().
        click(forget, R.id.forget_next_tv);
        assertEquals("验证码不能为空", lastToast());
        // The code is whatever the fake server last issued for MEMBER, so the test never fixes its
        // value.
        type(forget, R.id.tx_code_edit, server.lastCode(MEMBER));
        click(forget, R.id.forget_next_tv);

        ForgetRestActivity reset = open(nextStarted());
        // On the reset screen the ids tx_phone_edit and tx_code_edit are reused for the new
        // password and its confirmation, in that order.
        type(reset, R.id.tx_phone_edit, "newpw1");
        type(reset, R.id.tx_code_edit, "newpw2");
        click(reset, R.id.forget_sure);
        assertEquals("两次密码不一致，请重新设置", lastToast());
        type(reset, R.id.tx_code_edit, "newpw1");
        click(reset, R.id.forget_sure);
        waitToast("重置密码成功");

        // After the reset the login screen is started again; the old password 123456 must now be
        // refused and only newpw1 lets the login screen finish.
        LoginActivity again = open(nextStarted());
        type(again, R.id.tx_phone_edit, MEMBER);
        type(again, R.id.tx_pw_edit, "123456");
        click(again, R.id.login);
        waitToast("账号或密码错误");
        type(again, R.id.tx_pw_edit, "newpw1");
        click(again, R.id.login);
        waitFor("the login", again::isFinishing);
    }

    @Test
    public void passwordIsChangedFromTheSettings() throws Exception {
        loginAs(MEMBER, "123456");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.modify_pw);
        ModifyPwActivity modify = open(nextStarted());
        type(modify, R.id.tx_pw_edit, "111111");
        type(modify, R.id.tx_pw_edit_1, "abcdef");
        // With the old and new fields filled the modify button stays disabled; any text in the
        // confirmation field enables it, even a mismatching one.
        assertFalse(modify.findViewById(R.id.modify).isEnabled());
        type(modify, R.id.tx_pw_edit_2, "abcdeg");
        assertTrue(modify.findViewById(R.id.modify).isEnabled());
        click(modify, R.id.modify);
        assertEquals("新密码跟确认密码不一致", lastToast());
        type(modify, R.id.tx_pw_edit_2, "abcdef");
        click(modify, R.id.modify);
        // A wrong old password is refused by the server and the screen stays open for another try,
        // unlike the successful change that finishes it.
        waitToast("原密码错误");
        assertFalse(modify.isFinishing());
        type(modify, R.id.tx_pw_edit, "123456");
        click(modify, R.id.modify);
        waitToast("修改成功");
        assertTrue(modify.isFinishing());
        server.sessionFor(MEMBER, "abcdef");
    }

    @Test
    public void logoutEndsTheSessionAndTheTabsAskForLoginAgain() throws Exception {
        loginAs(MEMBER, "123456");
        // The session id is saved before logout so it can be replayed at the end, after the app
        // has wiped it.
        String session = SpUtils.getInstance().getString("user_sessionId", "");
        SettingActivity setting = start(SettingActivity.class, new Intent());
        click(setting, R.id.login_out);
        waitFor("the main window", () -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The defaults true and null make both asserts fail if the keys were only removed: logout
        // must write false and an empty string.
        assertFalse(SpUtils.getInstance().getBoolean("user_is_login", true));
        assertEquals("", SpUtils.getInstance().getString("user_sessionId", null));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home).setup();
        homeLoaded(controller.get());
        FragmentTabHost tabs = controller.get().findViewById(android.R.id.tabhost);
        // Tabs 1 and 2 need a login, so tapping either one while logged out starts LoginActivity.
        for (int tab : new int[] {1, 2}) {
            tabs.getTabWidget().getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        controller.destroy();

        // The old session id is put back and replayed; the server must refuse it, which shows
        // logout ended the session on the server and not only in local storage.
        SpUtils.getInstance().putString("user_sessionId", session);
        assertFalse(RetrofitHelper.getApi().sessionLogin().blockingFirst().isSuccess());
    }
}
