/*
 * Exercises the card screens end to end: class, time and wallet cards reached from the me tab
 * after logging in, member cards on sale reached from the home tab, and gifting a card to another
 * member. Screens are opened with show(), which builds the activity from the intent a click
 * started and records its controller in OPENED. closeScreens() tears every one down after each
 * test, so OPENED is the state shared between tests and must be emptied each time. List contents
 * are read through texts() and row(), and server state is checked directly on the fake server.
 */
package com.brarofen.JQSportsAD.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.ui.activities.ClassCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.ClassCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;
import com.brarofen.JQSportsAD.ui.activities.MemberCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.MemberCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.PayActivity;
import com.brarofen.JQSportsAD.ui.activities.StoredValueCardActivity;
import com.brarofen.JQSportsAD.ui.activities.StoredValueCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.StoredValueCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.TimeCardDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.TimeCardListActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Cards on sale (member cards from home, recharge cards from the wallet) and the member's own class, time and wallet cards. */
public class CardsTest extends AppTestBase {

    /**
     * MEMBER owns the cards listed; OTHER receives the gifts and serves as referrer. Both log in
     * with 123456.
     */
    static final String MEMBER = "13800000001", OTHER = "13800000002";

    /**
     * Static because show() is static; it holds every controller built in the current test until
     * closeScreens() clears it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Opens the screen the intent names, as open() does, and closes it after the test. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T show(Intent intent) throws ClassNotFoundException {
        // The class is looked up from the intent's component name, so the intent must name a
        // component; an implicit intent has none.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** Screens left open would stay subscribed to EventBus and take the next test's events. */
    @After
    public void closeScreens() {
        // Each controller goes through pause, stop and destroy in that order, the same path a
        // finished screen takes, before the list is emptied.
        for (ActivityController<?> controller : OPENED) controller.pause().stop().destroy();
        OPENED.clear();
    }

    /** Logs in, opens the me tab of the main window, taps the entry and opens what it starts. */
    <T extends Activity> T fromMeTab(int entry, Class<T> screen) throws Exception {
        loginAs(MEMBER, "123456");
        MainActivity main = show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Child 2 of the tab widget is the me tab; its entry views appear only once the tab's
        // content is created, hence the wait before tapping.
        tabs.getTabWidget().getChildAt(2).performClick();
        waitFor("the me tab", () -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // started(screen) gives the intent the entry started for that class; show() then opens it
        // and registers it for teardown.
        return show(started(screen));
    }

    static List<String> texts(RecyclerView list, int id) {
        // A RecyclerView has children only for laid-out rows, so the list is laid out first. Only
        // rows that fit are read, and a row without the given view id is skipped.
        lay(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    @Test
    public void classCardsShowValidAndInvalidCallTheTrainerAndOpenUsageRecords() throws Exception {
        ClassCardListActivity list = fromMeTab(R.id.card_layout, ClassCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor("the valid cards", () -> texts(cards, R.id.name_tv).size() == 3);
        assertTrue(texts(cards, R.id.name_tv).containsAll(List.of("团课次卡20次", "减脂私教课", "赠送团课卡5次")));

        View pt = row(cards, R.id.name_tv, "减脂私教课");
        assertEquals("教练：李强", ((TextView) pt.findViewById(R.id.support_store_tv)).getText().toString());
        // The dial intent is given a resolving activity in Robolectric's package manager, so the
        // call can be resolved when the confirm button is pressed.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:13911110001"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        pt.findViewById(R.id.phone).performClick();
        // Tapping the phone only shows a confirm dialog holding the trainer's number; only
        // pressing sure starts the dial intent with that number as a tel: URI.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("13911110001", ((TextView) confirm.findViewById(R.id.content)).getText().toString());
        confirm.findViewById(R.id.sure).performClick();
        started(i -> Intent.ACTION_DIAL.equals(i.getAction()) && "tel:13911110001".equals(i.getDataString()));

        // The invalid tab replaces the list with the one expired card, and switching back reloads
        // the three valid ones.
        list.findViewById(R.id.unvalid_layout).performClick();
        waitFor("the invalid cards", () -> texts(cards, R.id.name_tv).equals(List.of("团课次卡10次")));
        list.findViewById(R.id.valid_layout).performClick();
        waitFor("the valid cards again", () -> texts(cards, R.id.name_tv).size() == 3);

        row(cards, R.id.name_tv, "团课次卡20次").performClick();
        ClassCardDetailActivity detail = show(started(ClassCardDetailActivity.class));
        ListView records = detail.findViewById(R.id.detailList);
        // The detail loads the card and its usage records, so both are awaited together; with
        // three records the empty view stays gone.
        waitFor("the card and its records", () -> text(detail, R.id.nameTv).equals("团课次卡20次")
                && rows(records) == 3);
        assertEquals("支持所有门店", text(detail, R.id.supportStoreTv));
        assertEquals(View.GONE, detail.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void giftGroupCardGoesToTheOtherMemberAndUnknownPhonesAreRefused() throws Exception {
        ClassCardListActivity list = fromMeTab(R.id.card_layout, ClassCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor("the valid cards", () -> texts(cards, R.id.name_tv).size() == 3);
        // Only the gift card has a visible gift button; the bought group card's is hidden.
        assertEquals(View.GONE, row(cards, R.id.name_tv, "团课次卡20次").findViewById(R.id.gift).getVisibility());

        row(cards, R.id.name_tv, "赠送团课卡5次").findViewById(R.id.gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView phone = dialog.findViewById(R.id.phone);
        // Confirming with an empty phone is refused at once and the dialog stays up.
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("请输入接收人手机号", lastToast());

        phone.setText("13900000000");
        dialog.findViewById(R.id.confirm).performClick();
        // A phone that is not a member is refused by the server and the dialog stays open, so the
        // same dialog and field are used for the next try.
        waitFor("the refusal", () -> "接收人不是会员".equals(lastToast()));
        assertTrue(dialog.isShowing());

        phone.setText(OTHER);
        dialog.findViewById(R.id.confirm).performClick();
        // A successful gift closes the dialog and reloads the list, three cards becoming two.
        waitFor("the card to leave the list", () -> !dialog.isShowing() && texts(cards, R.id.name_tv).size() == 2);
        assertFalse(texts(cards, R.id.name_tv).contains("赠送团课卡5次"));

        // Logging in as OTHER switches the session, so the new list screen shows the recipient's
        // cards.
        loginAs(OTHER, "123456");
        ClassCardListActivity theirs = show(new Intent(list, ClassCardListActivity.class));
        RecyclerView theirCards = theirs.findViewById(R.id.mRecyclerView);
        waitFor("the card among the recipient's", () -> texts(theirCards, R.id.name_tv).contains("赠送团课卡5次"));
    }

    @Test
    public void giftCardUsedMeanwhileIsRefusedAndLosesItsGiftButton() throws Exception {
        ClassCardListActivity list = fromMeTab(R.id.card_layout, ClassCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor("the valid cards", () -> texts(cards, R.id.name_tv).size() == 3);
        row(cards, R.id.name_tv, "赠送团课卡5次").findViewById(R.id.gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Meanwhile the card books a group class (card 3 is the gift card).
        boolean booked = false;
        // Tries class ids 1 to 39 in turn and stops at the first booking the server accepts with
        // card 3; any one success is enough to make the card used.
        for (int classId = 1; classId < 40 && !booked; classId++) {
            booked = RetrofitHelper.getApi().reserveGroupClassByCard(3, classId).blockingFirst().isSuccess();
        }
        assertTrue(booked);

        ((TextView) dialog.findViewById(R.id.phone)).setText(OTHER);
        dialog.findViewById(R.id.confirm).performClick();
        // With the card already used the gift is refused, and OTHER's cards on the server stay
        // without it.
        waitFor("the refusal", () -> "已经使用的卡片，不可转赠他人".equals(lastToast()));
        assertFalse(server.cardNames(OTHER).contains("赠送团课卡5次"));

        // The refusal leaves the dialog open, so it is dismissed by hand; toggling the tabs forces
        // a fresh load, after which the used card's gift button is hidden.
        dialog.dismiss();
        list.findViewById(R.id.unvalid_layout).performClick();
        waitFor("the invalid cards", () -> texts(cards, R.id.name_tv).size() == 1);
        list.findViewById(R.id.valid_layout).performClick();
        waitFor("the reloaded list", () -> texts(cards, R.id.name_tv).size() == 3);
        assertEquals(View.GONE, row(cards, R.id.name_tv, "赠送团课卡5次").findViewById(R.id.gift).getVisibility());
    }

    @Test
    public void timeCardsShowMinutesInvalidTabDetailAndGift() throws Exception {
        TimeCardListActivity list = fromMeTab(R.id.time_layout, TimeCardListActivity.class);
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        // Time cards are counted by their total-time label, which every row has.
        waitFor("the valid time cards", () -> texts(cards, R.id.effectiveHours_tv).size() == 2);
        View bought = row(cards, R.id.effectiveHours_tv, "总时间：600分钟");
        // 600 minutes total minus 120 used gives the 480 remaining shown; a bought card has no
        // gift button.
        assertEquals("已用时间：120分钟", ((TextView) bought.findViewById(R.id.uesdHours_tv)).getText().toString());
        assertEquals("剩余时间：480分钟", ((TextView) bought.findViewById(R.id.surplusHours_tv)).getText().toString());
        assertEquals(View.GONE, bought.findViewById(R.id.gift).getVisibility());

        list.findViewById(R.id.unvalid_layout).performClick();
        waitFor("the invalid time card", () -> texts(cards, R.id.effectiveHours_tv).equals(List.of("总时间：300分钟")));
        list.findViewById(R.id.valid_layout).performClick();
        waitFor("the valid time cards again", () -> texts(cards, R.id.effectiveHours_tv).size() == 2);

        row(cards, R.id.effectiveHours_tv, "总时间：600分钟").performClick();
        TimeCardDetailActivity detail = show(started(TimeCardDetailActivity.class));
        ListView log = detail.findViewById(R.id.detail_list);
        // The detail's log has two entries for this card and repeats the remaining 480 minutes.
        waitFor("the time card's log", () -> rows(log) == 2);
        assertEquals("剩余时间：480分钟", text(detail, R.id.surplusHours_tv));

        // The 120-minute card is the giftable one; after the gift the member keeps one valid card
        // and OTHER's list holds exactly that card.
        row(cards, R.id.effectiveHours_tv, "总时间：120分钟").findViewById(R.id.gift).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.phone)).setText(OTHER);
        dialog.findViewById(R.id.confirm).performClick();
        waitFor("the given card to leave the list", () -> !dialog.isShowing() && texts(cards, R.id.effectiveHours_tv).size() == 1);
        loginAs(OTHER, "123456");
        TimeCardListActivity theirs = show(new Intent(list, TimeCardListActivity.class));
        RecyclerView theirCards = theirs.findViewById(R.id.mRecyclerView);
        waitFor("the card among the recipient's", () -> texts(theirCards, R.id.effectiveHours_tv).equals(List.of("总时间：120分钟")));
    }

    @Test
    public void memberCardsFromHomeOpenTheDetailAndBuyThroughTheLoginGate() throws Exception {
        // No login here: the home tab and the cards on sale are shown to a visitor, and the login
        // gate appears only at buying.
        MainActivity main = show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("the home tab", () -> main.findViewById(R.id.membership_card_tv) != null);
        main.findViewById(R.id.membership_card_tv).performClick();
        Activity list = show(started(MemberCardListActivity.class));
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor("the member cards on sale", () -> texts(cards, R.id.name).size() == 3);
        View limited = row(cards, R.id.name, "静安店团课月卡");
        // Prices carry two decimals: 599 shows as 599.00 in the list and as ¥599.00 in the detail.
        assertEquals("599.00", ((TextView) limited.findViewById(R.id.price_tv)).getText().toString());

        // The row is tapped through the list's touch events with tap() rather than performClick()
        // on the row.
        tap(cards, limited);
        Activity detail = show(started(MemberCardDetailActivity.class));
        waitFor("the card's detail", () -> text(detail, R.id.card_name).equals("静安店团课月卡"));
        assertEquals("静安旗舰店", text(detail, R.id.card_place));
        // The supported classes are joined into one text with spaces between them, matched here
        // exactly.
        assertEquals("燃脂单车       流瑜伽", text(detail, R.id.support_class_tv));
        assertEquals("30天", text(detail, R.id.card_type_tv));
        assertEquals("¥599.00", text(detail, R.id.price_tv));

        // Buying while logged out starts LoginActivity, with the confirm screen's class name in
        // the className extra.
        detail.findViewById(R.id.bug).performClick();
        Intent login = started(LoginActivity.class);
        assertEquals(ConfirmOrderActivity.class.getName(), login.getStringExtra("className"));

        // After logging in, the same button starts ConfirmOrderActivity directly, typed
        // COURSE_CARD.
        loginAs(MEMBER, "123456");
        detail.findViewById(R.id.bug).performClick();
        Intent confirmIntent = started(ConfirmOrderActivity.class);
        assertEquals("COURSE_CARD", confirmIntent.getStringExtra("type"));
        Activity confirm = show(confirmIntent);
        // Confirming creates an order on the server: it is UNPAID and the pay screen is given the
        // 599 amount.
        confirm.findViewById(R.id.confirm).performClick();
        Intent pay = started(PayActivity.class);
        assertEquals("UNPAID", server.orderStatus(pay.getStringExtra("orderNo")));
        assertEquals(599.0, pay.getDoubleExtra("paymentAmount", 0), 0.001);
    }

    @Test
    public void walletShowsBalanceAndHistoryAndBuysARechargeCardWithAReferrer() throws Exception {
        StoredValueCardActivity wallet = fromMeTab(R.id.money_layout, StoredValueCardActivity.class);
        ListView history = wallet.findViewById(R.id.detail_list);
        // The 800.00 balance and the two history rows load separately, so both are awaited; the
        // first row is a 200 spending shown with a minus sign and a 元 suffix.
        waitFor("the balance and history", () -> text(wallet, R.id.money_value).equals("800.00") && rows(history) == 2);
        View spent = history.getAdapter().getView(0, null, history);
        assertEquals("-200.00元", ((TextView) spent.findViewById(R.id.value_tv)).getText().toString());
        // Back on the screen the rows are dropped for the reload (here failing): the list is told at once.
        server.failNext("customerCard/getSvcDetailList.json");
        // The wallet was the last screen shown, so the last controller in OPENED is its own; pause
        // then resume makes it reload.
        OPENED.get(OPENED.size() - 1).pause().resume();
        waitFor("the failed reload", () -> lastToast() != null);
        // ListView.getCount() is the count the list last heard of, the adapter's is its current
        // one; they differ when the adapter changes without notifying.
        assertEquals(history.getAdapter().getCount(), history.getCount());

        wallet.findViewById(R.id.bug).performClick();
        Activity list = show(started(StoredValueCardListActivity.class));
        RecyclerView cards = list.findViewById(R.id.mRecyclerView);
        waitFor("the recharge cards", () -> texts(cards, R.id.name).size() == 3);
        row(cards, R.id.name, "储值卡1000元").performClick();
        Activity detail = show(started(StoredValueCardDetailActivity.class));
        waitFor("the recharge card", () -> text(detail, R.id.price_tv).equals("¥1000.00"));

        TextView referrer = detail.findViewById(R.id.sug_people);
        // Confirming the referrer dialog with nothing entered is refused and the label keeps its
        // prompt.
        referrer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("没有输入推荐人", lastToast());
        assertEquals("填写推荐人", referrer.getText().toString());
        referrer.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // invite_type2 selects the member type, so the phone is taken as a member and the label
        // shows it with a member prefix.
        dialog.findViewById(R.id.invite_type2).performClick();
        ((TextView) dialog.findViewById(R.id.invite_info)).setText(OTHER);
        dialog.findViewById(R.id.confirm).performClick();
        assertEquals("推荐人:会员" + OTHER, referrer.getText().toString());
        // Opened again, the dialog starts on the member type: confirming keeps it.
        referrer.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        assertEquals("推荐人:会员" + OTHER, referrer.getText().toString());

        detail.findViewById(R.id.bug).performClick();
        Intent payIntent = started(PayActivity.class);
        assertEquals("RECHARGE", payIntent.getStringExtra("type"));
        assertEquals("UNPAID", server.orderStatus(payIntent.getStringExtra("orderNo")));
        // The order stores the referrer as CUSTOMER: followed by the phone.
        assertEquals("CUSTOMER:" + OTHER, server.orderIntroducer(payIntent.getStringExtra("orderNo")));
        Activity pay = show(payIntent);
        // For a recharge order the pay screen hides the wallet option, which the wait checks.
        waitFor("the pay screen", () -> pay.findViewById(R.id.wallet_pay_layout).getVisibility() == View.GONE);
    }

    /**
     * Sends a down and an up event at the row's centre in the list's coordinates, since a child's
     * left and top are relative to its parent: a row at left 0, width 1080, top 200, height 300
     * gives x 540, y 350. The up comes 50 ms after the down, a short press the list's touch
     * handling sees as a tap.
     */
    static void tap(RecyclerView list, View child) {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
