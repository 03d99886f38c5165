/*
 * Robolectric tests of the account flows against BackendServer. A logged-out purchase tap on a
 * card detail goes through LoginActivity and on to ConfirmOrderActivity after a password login. A
 * code login refreshes an open group-class detail. Registration is checked with its phone checks
 * and its code. MainActivity renews or drops a stored session as the server's clock moves. The
 * helpers type into fields directly, wait for toasts, and start screens with explicit intents.
 */
package com.brarofen.JQSportsAD.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;
import com.brarofen.JQSportsAD.ui.activities.MemberCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.RegisterActivity;
import com.brarofen.JQSportsAD.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Login gate, login by password and by code, registration, session renewal at start. */
public class LoginTest extends AppTestBase {

    /**
     * A phone the server already has registered, with password 123456, as the tests below rely on.
     */
    static final String MEMBER = "13800000001";

    /**
     * setText fires the field's text watchers as typing would; the register test depends on this
     * when the button becomes enabled.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, so a newer toast shown before a poll hides the
        // expected one.
        waitFor("toast " + text, () -> text.equals(lastToast()));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Setting the class gives the intent an explicit component, so getIntent inside the
        // activity matches what an app-started screen would see.
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the home tab's stores, so no answer of the start-up is left for a closed window. */
    static void homeLoaded(MainActivity main) {
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
    }

    @Test
    public void gateOpensLoginThenTheScreenItWasGoingTo() throws Exception {
        MemberCardDetailActivity card = start(MemberCardDetailActivity.class,
                new Intent().putExtra("cardType", "GC_CARD").putExtra("id", 1));
        // A non-empty card name shows the detail has loaded, so the purchase tap acts on loaded
        // data.
        waitFor("the card detail", () -> text(card, R.id.card_name).length() > 0);
        click(card, R.id.bug);
        Intent gate = nextStarted();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());

        LoginActivity login = open(gate);
        type(login, R.id.tx_phone_edit, MEMBER);
        type(login, R.id.tx_pw_edit, "654321");
        click(login, R.id.login);
        // A wrong password shows the server's error toast and leaves the login screen open.
        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.tx_pw_edit, "123456");
        click(login, R.id.login);
        waitFor("the login", login::isFinishing);
        assertTrue(SpUtils.getInstance().getBoolean("user_is_login", false));
        // Finishing alone is not enough: the login must also start the screen the gate
        // interrupted, carrying the card's id and type.
        Intent next = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("COURSE_CARD", next.getStringExtra("type"));
    }

    @Test
    public void codeLoginReloadsTheOpenClassDetail() throws Exception {
        // Class 19: tomorrow 09:00 (schedule days from -2, six slots a day), open for booking.
        ActivityController<GroupClassDetailActivity> controller = Robolectric.buildActivity(GroupClassDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupClassDetailActivity.class).putExtra("id", 19)).setup();
        GroupClassDetailActivity detail = controller.get();
        ListView list = detail.findViewById(R.id.group_class_list);
        waitFor("the class detail", () -> list.getAdapter() != null);
        // Kept so the wait further on can detect the reload by identity, treating any new adapter
        // instance as the detail having been refetched.
        Object before = list.getAdapter();
        click(detail, R.id.bug);
        LoginActivity login = open(nextStarted());

        click(login, R.id.login_code);
        assertEquals(android.view.View.VISIBLE, login.findViewById(R.id.send_code_tv).getVisibility());
        click(login, R.id.send_code_tv);
        // An empty phone is rejected before any request goes out, so the toast can be checked at
        // once without waiting.
        assertEquals("手机号码不能为空", lastToast());
        type(login, R.id.tx_phone_edit, MEMBER);
        click(login, R.id.send_code_tv);
        waitToast("发送验证码成功");
        // After a successful send the control stays disabled.
        assertFalse(login.findViewById(R.id.send_code_tv).isEnabled());

        // Chooses a code that differs from the one the server sent, 111111 if that code is 000000
        // and 000000 otherwise, so this first attempt is always wrong.
        type(login, R.id.tx_pw_edit, "000000".equals(server.lastCode(MEMBER)) ? "111111" : "000000");
        click(login, R.id.login);
        waitToast("验证码错误或已失效");
        type(login, R.id.tx_pw_edit, server.lastCode(MEMBER));
        click(login, R.id.login);
        waitFor("the login", login::isFinishing);
        waitFor("the detail to reload", () -> list.getAdapter() != before);
        assertTrue(SpUtils.getInstance().getBoolean("user_is_login", false));
        // Destroying the controller ends the detail activity so it does not outlive the test.
        controller.destroy();
    }

    @Test
    public void registerFromTheLoginScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.register_tv);
        RegisterActivity register = open(nextStarted());

        click(register, R.id.send_code_tv);
        assertEquals("手机号码不能为空", lastToast());
        type(register, R.id.tx_phone_edit, MEMBER);
        click(register, R.id.send_code_tv);
        waitToast("该手机号已注册");
        // A refused number leaves the send control enabled for another try.
        assertTrue(register.findViewById(R.id.send_code_tv).isEnabled());
        // Seven digits, too short for the phone format check.
        type(register, R.id.tx_phone_edit, "1380000");
        click(register, R.id.send_code_tv);
        waitToast("请输入正确的手机号");

        String phone = "13900000009";
        type(register, R.id.tx_phone_edit, phone);
        click(register, R.id.send_code_tv);
        waitToast("发送验证码成功");
        assertFalse(register.findViewById(R.id.send_code_tv).isEnabled());
        type(register, R.id.tx_pw_edit, "abc123");
        // With the code still empty, the register button stays disabled; entering the code enables
        // it.
        assertFalse(register.findViewById(R.id.register).isEnabled());
        type(register, R.id.tx_code_edit, server.lastCode(phone));
        assertTrue(register.findViewById(R.id.register).isEnabled());
        click(register, R.id.register);
        // peek leaves the intent in place for nextStarted to take and check on the next line.
        waitFor("the main window", () -> shadowOf(register).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(SpUtils.getInstance().getBoolean("user_is_login", false));
        assertFalse(SpUtils.getInstance().getString("user_sessionId", "").isEmpty());
        server.sessionFor(phone, "abc123");
    }

    @Test
    public void mainWindowRenewsTheStoredSessionOrDropsTheLogin() {
        // A stored session with the flag down (as a failed logout leaves it): renewal raises it.
        loginAs(MEMBER, "123456");
        SpUtils.getInstance().putBoolean("user_is_login", false);
        // Twenty days ahead on the server's clock, the stored session is still accepted for
        // renewal, and this start raises the login flag.
        server.advanceClock(20L * 24 * 3600 * 1000);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The default of false means only a stored true ends this wait.
        waitFor("the session renewed", () -> SpUtils.getInstance().getBoolean("user_is_login", false));
        homeLoaded(first.get());
        // Destroyed so that the second MainActivity starts afresh with only the renewed session
        // stored.
        first.destroy();

        // Thirty days later the renewed session has expired: the login flag goes down.
        server.advanceClock(31L * 24 * 3600 * 1000);
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        // The default of true means the wait ends only once the flag is stored as false.
        waitFor("the login dropped", () -> !SpUtils.getInstance().getBoolean("user_is_login", true));
        homeLoaded(second.get());
        second.destroy();
    }
}
