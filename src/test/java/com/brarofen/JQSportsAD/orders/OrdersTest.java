/*
 * Drives the order and payment screens end to end under Robolectric, against the fake server
 * inherited from AppTestBase, which the tests read through orderStatus, walletBalance and
 * cardNames. A typical path starts on a course or card detail screen and clicks through to
 * ConfirmOrderActivity. It takes the Intent that screen starts for PayActivity, opens it and pays.
 * Started Intents come off Robolectric's queue through nextStarted, so each test must consume them
 * in launch order. Every test runs as one logged-in member, and some build orders directly with
 * the app's API client to feed the pay screen or My Orders.
 */
package com.brarofen.JQSportsAD.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.CreateOrderInfo;
import com.brarofen.JQSportsAD.bean.OrderInfo;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.MemberCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.MyOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.PayActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

/** Orders and payment: confirming an order, paying it, and the member's order list. */
public class OrdersTest extends AppTestBase {
    /**
     * Member every test acts as; the wallet, card and order assertions are all keyed by this
     * login.
     */
    private static final String PHONE = "13800000001";
    /**
     * 15 × 60 × 1000 = 900000 ms; the tests treat this as the pay window, since advancing the
     * server clock by it makes an unpaid order time out.
     */
    private static final long PAY_MILLIS = 15 * 60 * 1000;

    @Before
    public void login() {
        // Runs before each test, so every screen and API call carries this member's session.
        loginAs(PHONE, "123456");
    }

    @Test
    public void buyPtCourseOfThreeAndPayFromWallet() throws Exception {
        // The detail screen's button can be tapped before its data arrives, so clickUntilStarted
        // keeps tapping until ConfirmOrderActivity is launched, and that Intent is then opened.
        ConfirmOrderActivity confirm = open(clickUntilStarted(open(new Intent(app(), PtClassDetailActivity.class)
                .putExtra("courseId", 401)), R.id.bug));
        // The count buttons do nothing until the price tiers arrive, so the test waits for the
        // tier text before tapping.
        waitFor("the price tiers", () -> text(confirm, R.id.price_tip).length() > 0);
        assertEquals("1", text(confirm, R.id.et_count));
        // At the lowest count of 1, minus is disabled.
        assertFalse(confirm.findViewById(R.id.iv_count_minus).isEnabled());
        confirm.findViewById(R.id.iv_count_add).performClick();
        confirm.findViewById(R.id.iv_count_add).performClick();
        assertEquals("3", text(confirm, R.id.et_count));
        // Two taps take the count from 1 to 3; at ¥200 a session the total is 3 × 200 = ¥600.
        assertEquals("¥200.00", text(confirm, R.id.price_tv));
        assertEquals("¥600.00", text(confirm, R.id.total_price_tv));
        // Valid-until date: 30 days plus 7 per session, so 30 + 7 × 3 = 51 days from today.
        assertEquals(LocalDate.now().plusDays(30 + 7 * 3).toString(), text(confirm, R.id.time_text));
        confirm.findViewById(R.id.confirm).performClick();
        // Confirming creates the order on the server, hands the pay screen its number, amount and
        // type, and closes the confirm screen.
        Intent payIntent = waitForStart("the pay screen");
        assertEquals(600.0, payIntent.getDoubleExtra("paymentAmount", 0), 0.001);
        assertEquals("PT_COURSE", payIntent.getStringExtra("type"));
        String orderNo = payIntent.getStringExtra("orderNo");
        assertEquals("UNPAID", server.orderStatus(orderNo));
        assertTrue(confirm.isFinishing());

        PayActivity pay = open(payIntent);
        // The wallet label shows the member's ¥800 balance once the order details load, so it
        // serves as the readiness signal.
        waitFor("the countdown", () -> text(pay, R.id.walletTv).equals("余额支付 ( ¥800.00)"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.timer_layout).getVisibility());
        assertEquals("¥600.00", text(pay, R.id.moneyTv));
        // Choosing the wallet relabels the pay button with the amount.
        click(pay, R.id.wallet_pay_layout);
        assertEquals("确认支付 ¥600.00", text(pay, R.id.sure_pay));
        click(pay, R.id.sure_pay);
        // On success the pay screen toasts, opens My Orders and closes.
        waitFor("the purchase", () -> "购买成功".equals(lastToast()));
        assertEquals(MyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        assertEquals("PAID", server.orderStatus(orderNo));
        // 800 − 600 = 200 left, and the course's card is added to the member.
        assertEquals(200.0, server.walletBalance(PHONE), 0.001);
        assertTrue(server.cardNames(PHONE).contains("瑜伽私教课"));
    }

    @Test
    public void ptCountStaysWithinLimitsAndTakesItsTierPrice() throws Exception {
        ConfirmOrderActivity confirm = open(clickUntilStarted(open(new Intent(app(), PtClassDetailActivity.class)
                .putExtra("courseId", 101)), R.id.bug));
        waitFor("the price tiers", () -> text(confirm, R.id.price_tip).length() > 0);
        // Course 101 has two tiers: 1 to 9 sessions at ¥300 and 10 to 20 at ¥260.
        assertEquals("1~9课时，每课时收费 ¥300.00；10~20课时，每课时收费 ¥260.00", text(confirm, R.id.price_tip));
        View add = confirm.findViewById(R.id.iv_count_add), minus = confirm.findViewById(R.id.iv_count_minus);
        // Nine taps take the count from 1 to 10, the first count of the second tier, so the total
        // is 10 × 260 = ¥2600.
        for (int i = 1; i < 10; i++) add.performClick();
        assertEquals("¥260.00", text(confirm, R.id.price_tv));
        assertEquals("¥2600.00", text(confirm, R.id.total_price_tv));
        while (add.isEnabled()) add.performClick();
        // Add disables itself at the upper limit of 20.
        assertEquals("20", text(confirm, R.id.et_count));
        // Eleven taps (i from 20 down to 10) take 20 to 9, back in the first tier: 9 × 300 =
        // ¥2700.
        for (int i = 20; i > 9; i--) minus.performClick();
        assertEquals("¥300.00", text(confirm, R.id.price_tv));
        assertEquals("¥2700.00", text(confirm, R.id.total_price_tv));
        confirm.findViewById(R.id.confirm).performClick();
        // The amount handed to the pay screen matches the total shown.
        assertEquals(2700.0, waitForStart("the pay screen").getDoubleExtra("paymentAmount", 0), 0.001);
    }

    @Test
    public void memberCardAndGroupClassAreOrderedOnceAndDelivered() throws Exception {
        ConfirmOrderActivity card = open(clickUntilStarted(open(new Intent(app(), MemberCardDetailActivity.class)
                .putExtra("id", 3).putExtra("cardType", "EXPERIENCE_CARD")), R.id.bug));
        assertEquals("课程卡名称", text(card, R.id.name));
        // Cards have no count row, so the total is the single card price.
        assertEquals(View.GONE, card.findViewById(R.id.number_layout).getVisibility());
        assertEquals("¥99.00", text(card, R.id.total_price_tv));
        card.findViewById(R.id.confirm).performClick();
        // payFromWallet checks the amount, pays from the wallet and expects the order to be PAID.
        payFromWallet(waitForStart("the pay screen"), 99.0);
        assertTrue(server.cardNames(PHONE).contains("新人体验卡"));

        // The detail screen stays open so its booking button can be watched after payment.
        GroupClassDetailActivity detail = open(new Intent(app(), GroupClassDetailActivity.class).putExtra("id", 19));
        ConfirmOrderActivity groupClass = open(clickUntilStarted(detail, R.id.sale_tv));
        assertEquals("团课名称", text(groupClass, R.id.name));
        groupClass.findViewById(R.id.confirm).performClick();
        payFromWallet(waitForStart("the pay screen"), 59.0);
        // Paying for a group class books it, and the detail screen's button turns into the
        // cancel-booking label.
        waitFor("the class booked", () -> text(detail, R.id.bug).equals("取消预约"));
        // 800 − 99 − 59 = 642.
        assertEquals(642.0, server.walletBalance(PHONE), 0.001);
    }

    @Test
    public void failedPriceListClosesTheConfirmScreen() throws Exception {
        // Opens the confirm screen directly; with these extras the test expects the price list
        // request to fail, which toasts and closes the screen.
        Bundle extras = new Bundle();
        extras.putInt("id", 101);
        extras.putInt("trainerId", 2);
        extras.putString("type", "PT_COURSE");
        ConfirmOrderActivity confirm = open(new Intent(app(), ConfirmOrderActivity.class).putExtras(extras));
        waitFor("the screen closes", confirm::isFinishing);
        assertEquals("价格获取失败", lastToast());
        // A count tap that comes without the price tiers changes nothing.
        confirm.findViewById(R.id.iv_count_add).performClick();
        // There is no assertion; the test only needs neither tap to throw.
        confirm.findViewById(R.id.iv_count_minus).performClick();
    }

    @Test
    public void walletRefusesTooSmallBalanceAndPassedDeadline() throws Exception {
        // Three sessions of course 101 at ¥300 cost 900, more than the ¥800 balance, so the wallet
        // refuses.
        PayActivity pay = open(payIntent(createOrder(101, "PT_COURSE", 3), "PT_COURSE"));
        waitFor("the countdown", () -> text(pay, R.id.walletTv).contains("¥"));
        click(pay, R.id.wallet_pay_layout);
        click(pay, R.id.sure_pay);
        waitFor("the refusal", () -> "余额不足，请先充值".equals(lastToast()));
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        assertEquals("UNPAID", server.orderStatus(orderNo));
        // A refused payment leaves both the order and the wallet untouched.
        assertEquals(800.0, server.walletBalance(PHONE), 0.001);

        // Only the server clock moves, not the screen's countdown, so the button still works and
        // it is the server that rejects the payment and closes the order.
        server.advanceClock(PAY_MILLIS);
        click(pay, R.id.sure_pay);
        waitFor("the refusal", () -> "订单已超时，请重新下单".equals(lastToast()));
        assertEquals("CLOSED", server.orderStatus(orderNo));
        // After the timeout refusal the pay screen stays open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void countdownEndDisablesPaying() throws Exception {
        CreateOrderInfo order = createOrder(3, "COURSE_CARD", 1);
        // Leaves 60 s of the pay window before the screen opens.
        server.advanceClock(PAY_MILLIS - 60_000);
        PayActivity pay = open(payIntent(order, "COURSE_CARD"));
        waitFor("the countdown", () -> text(pay, R.id.payTime).contains(":"));
        assertTrue(pay.findViewById(R.id.sure_pay).isEnabled());
        // 61 s of main-looper time runs the screen's countdown past zero, which relabels and
        // disables the pay button.
        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS);
        assertEquals("支付超时", text(pay, R.id.sure_pay));
        assertFalse(pay.findViewById(R.id.sure_pay).isEnabled());

        // Now the server deadline has passed too, so a fresh pay screen shows the timeout at once
        // and hides the timer.
        server.advanceClock(60_000);
        PayActivity late = open(payIntent(order, "COURSE_CARD"));
        waitFor("the timed-out order", () -> text(late, R.id.sure_pay).equals("支付超时"));
        assertFalse(late.findViewById(R.id.sure_pay).isEnabled());
        assertEquals(View.GONE, late.findViewById(R.id.timer_layout).getVisibility());
    }

    @Test
    public void alipayComesBackUnpaid() throws Exception {
        CreateOrderInfo order = createOrder(3, "COURSE_CARD", 1);
        PayActivity pay = open(payIntent(order, "COURSE_CARD"));
        waitFor("the countdown", () -> text(pay, R.id.walletTv).contains("¥"));
        // No method is picked, so the test expects the Alipay path, which answers with failure
        // here; the order stays unpaid and the screen stays open.
        click(pay, R.id.sure_pay);
        waitFor("the Alipay answer", () -> "支付失败".equals(lastToast()));
        assertEquals("UNPAID", server.orderStatus(order.getOrderNo()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatNeedsTheAppAndAnswersThroughItsEntryScreen() throws Exception {
        CreateOrderInfo order = createOrder(3, "COURSE_CARD", 1);
        PayActivity pay = open(payIntent(order, "COURSE_CARD"));
        waitFor("the countdown", () -> text(pay, R.id.walletTv).contains("¥"));
        click(pay, R.id.wx_pay_layout);
        click(pay, R.id.sure_pay);
        // The refusal is checked without waiting because no WeChat app is installed under
        // Robolectric.
        assertEquals("微信未安装，不支持微信支付", lastToast());
        assertEquals("UNPAID", server.orderStatus(order.getOrderNo()));

        // WeChat's answer (paid, as WeChat sees it) comes back through the app's entry screen; the
        // order stays unpaid until the provider's notice reaches the server.
        PayResp resp = new PayResp();
        // An errCode of 0 means success in the WeChat SDK.
        resp.errCode = 0;
        resp.prepayId = "wx" + order.getOrderNo();
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args answer = new MMessageActV2.Args();
        // The SDK's send is aimed at the app's wxapi.WXPayEntryActivity, and Robolectric records
        // it as a started Intent.
        answer.targetPkgName = app().getPackageName();
        answer.targetClassName = app().getPackageName() + ".wxapi.WXPayEntryActivity";
        answer.bundle = bundle;
        MMessageActV2.send(app(), answer);
        // The token extra is added to the recorded Intent before the entry screen opens; that
        // screen closes right after handling the answer.
        Activity entry = open(nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        assertTrue(entry.isFinishing());
        // The answer makes the pay screen close and open My Orders.
        waitFor("My Orders", () -> pay.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A success reported on the client never marks the order paid.
        assertEquals("UNPAID", server.orderStatus(order.getOrderNo()));
    }

    @Test
    public void myOrdersListsCancelsAndPays() throws Exception {
        CreateOrderInfo card = createOrder(3, "COURSE_CARD", 1);
        CreateOrderInfo monthly = createOrder(2, "COURSE_CARD", 1);
        // Three orders, with the last one paid, give tab counts of 3 for all, 2 unpaid and 1 paid.
        server.markPaid(createOrder(1, "COURSE_CARD", 1).getOrderNo());
        MyOrderActivity orders = open(new Intent(app(), MyOrderActivity.class));
        RecyclerView all = tab(orders, 0), unpaid = tab(orders, 1), paid = tab(orders, 2);
        waitFor("the three tabs", () -> rows(all).size() == 3 && rows(unpaid).size() == 2 && rows(paid).size() == 1);
        // The unpaid tab lists the later-created order first, so row 0 is the order for course
        // card 2.
        View first = row(unpaid, 0);
        assertEquals("待支付", ((TextView) first.findViewById(R.id.statue_tv)).getText().toString());
        assertEquals("静安店团课月卡", ((TextView) first.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("x1", ((TextView) first.findViewById(R.id.num_tv)).getText().toString());
        // Paid rows hide the cancel and pay options.
        assertEquals(View.GONE, row(paid, 0).findViewById(R.id.option_layout).getVisibility());

        first.findViewById(R.id.cancel_order_tv).performClick();
        // Cancelling asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor("the cancelled order leaving the unpaid tab", () -> rows(unpaid).size() == 1);
        assertEquals("CLOSED", server.orderStatus(monthly.getOrderNo()));
        // In the all tab the cancelled order stays at row 1, between the newer paid order and the
        // older card, and is updated in place instead of removed.
        assertEquals("CLOSED", ((OrderInfo) rows(all).get(1)).getStatus());
        assertEquals("已关闭", ((TextView) row(all, 1).findViewById(R.id.statue_tv)).getText().toString());

        // The remaining unpaid row is the card, and its pay button hands over the same extras the
        // confirm screen would.
        row(unpaid, 0).findViewById(R.id.pay_order).performClick();
        Intent payIntent = nextStarted();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(card.getOrderNo(), payIntent.getStringExtra("orderNo"));
        assertEquals(99.0, payIntent.getDoubleExtra("paymentAmount", 0), 0.001);
        assertEquals("COURSE_CARD", payIntent.getStringExtra("type"));
    }

    @Test
    public void onlyUnpaidOrdersCancel() throws Exception {
        CreateOrderInfo card = createOrder(3, "COURSE_CARD", 1);
        MyOrderActivity orders = open(new Intent(app(), MyOrderActivity.class));
        RecyclerView unpaid = tab(orders, 1);
        waitFor("the unpaid order", () -> rows(unpaid).size() == 1);
        // The row was loaded while unpaid; marking it paid on the server makes it stale, so the
        // server refuses the cancel and the row stays.
        server.markPaid(card.getOrderNo());
        row(unpaid, 0).findViewById(R.id.cancel_order_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor("the refusal", () -> "只能取消待支付的订单".equals(lastToast()));
        assertEquals("PAID", server.orderStatus(card.getOrderNo()));
        assertEquals(1, rows(unpaid).size());
    }

    @Test
    public void ordersLoadByPagesAndAFailedLoadStopsTheSpinner() throws Exception {
        // 21 orders are one more than the first page of 20.
        for (int i = 0; i < 21; i++) createOrder(3, "COURSE_CARD", 1);
        MyOrderActivity orders = open(new Intent(app(), MyOrderActivity.class));
        RecyclerView all = tab(orders, 0);
        waitFor("the first page", () -> rows(all).size() == 20);
        // Scrolling to the last row loads the next page, bringing the one remaining order.
        all.scrollToPosition(19);
        waitFor("the second page", () -> rows(all).size() == 21);

        // An invalid session id makes the list request fail with the login-required toast; the
        // refresh spinner must still stop.
        SpUtils.getInstance().putString("user_sessionId", "expired");
        MyOrderActivity again = open(new Intent(app(), MyOrderActivity.class));
        // The tab's RecyclerView sits directly inside its SwipeRefreshLayout.
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) tab(again, 0).getParent();
        waitFor("the refusal", () -> "请先登录".equals(lastToast()));
        waitFor("the spinner to stop", () -> !spinner.isRefreshing());
    }

    // ---- helpers ----

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The order list of a tab of My Orders (0 all, 1 unpaid, 2 paid). */
    private static RecyclerView tab(MyOrderActivity orders, int position) {
        // Tabs are found by their "position" argument, not by their order in the fragment manager.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == position) return f.getView().findViewById(R.id.mRecyclerView);
        }
        throw new AssertionError("no tab " + position);
    }

    /** Clicks a button of a screen still loading until it opens the next screen. */
    private static Intent clickUntilStarted(Activity activity, int id) {
        // Each poll taps again, and peek leaves the Intent queued so nextStarted can take it.
        waitFor("a screen opened by the button", () -> {
            activity.findViewById(id).performClick();
            return shadowOf(app()).peekNextStartedActivity() != null;
        });
        return nextStarted();
    }

    private static Intent waitForStart(String what) {
        // The peek only waits; nextStarted then removes the Intent from the queue.
        waitFor(what, () -> shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** An unpaid order of the logged-in member, made by the app's own API client. */
    private static CreateOrderInfo createOrder(int id, String type, int count) {
        // blockingFirst runs the request on the test thread; a null result fails the test.
        CreateOrderInfo order = RetrofitHelper.getApi().createOrder(id, type, count, "", "").blockingFirst().getResult();
        assertNotNull(order);
        return order;
    }

    /** The extras ConfirmOrderActivity and the order list hand to the pay screen. */
    private static Intent payIntent(CreateOrderInfo order, String type) {
        // The same three keys the tests read off the Intents built by the confirm screen and My
        // Orders.
        return new Intent(app(), PayActivity.class).putExtra("orderNo", order.getOrderNo())
                .putExtra("paymentAmount", order.getPaymentAmount()).putExtra("type", type);
    }

    private void payFromWallet(Intent payIntent, double amount) throws Exception {
        assertEquals(amount, payIntent.getDoubleExtra("paymentAmount", 0), 0.001);
        PayActivity pay = open(payIntent);
        waitFor("the countdown", () -> text(pay, R.id.walletTv).contains("¥"));
        click(pay, R.id.wallet_pay_layout);
        click(pay, R.id.sure_pay);
        waitFor("the purchase", pay::isFinishing);
        assertEquals("PAID", server.orderStatus(payIntent.getStringExtra("orderNo")));
        // Consumes the screen opened after payment so a later wait for a start does not see it.
        nextStarted();
    }
}
