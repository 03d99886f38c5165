/*
 * Drives the group-class screens end to end under Robolectric against the server that AppTestBase
 * provides: the schedule's day pages with their store and type filters, a class's detail page and
 * the screens it links to, booking and cancelling with a class card, and the queue for a full
 * class. Each test takes the intents the app starts with nextStarted, opens them with open, hands
 * results back by hand with receiveResult, and polls with waitFor until each asynchronous load
 * settles. Logging in as another member and then posting LoginSuccessEvent makes the open detail
 * page reload for that member. The After hook resets the default EventBus so one test's activities
 * never receive the next test's events.
 */
package com.brarofen.JQSportsAD.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.GroupClassDetailInfo;
import com.brarofen.JQSportsAD.bean.GroupClassInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.event.LoginSuccessEvent;
import com.brarofen.JQSportsAD.ui.activities.AllAppraiseActivity;
import com.brarofen.JQSportsAD.ui.activities.AllStoreActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfirmOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassTypeActivity;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;
import com.brarofen.JQSportsAD.ui.activities.PtIntroduceDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.WebviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;

/** Group-class schedule, class detail, booking with a class card, cancelling and queues. */
public class ScheduleTest extends AppTestBase {

    @Test
    public void scheduleListsEachDayAndFiltersByStoreAndType() throws Exception {
        // Before any filter is set, the first day page lists all six classes; page() finds that
        // page's list through its fragment.
        GroupClassActivity schedule = open(new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class));
        RecyclerView today = page(schedule, 0);
        waitFor("today's six classes", () -> rows(today).size() == 6);

        schedule.findViewById(R.id.all_store_tv).performClick();
        // The store picker is started with isSelect set, so tapping a store returns it to the
        // schedule instead of opening the store's own page.
        Intent pick = nextStarted();
        assertTrue(pick.getBooleanExtra("isSelect", false));
        AllStoreActivity stores = open(pick);
        RecyclerView storeList = stores.findViewById(R.id.mRecyclerView);
        waitFor("the stores", () -> storeList.getAdapter().getItemCount() > 1);
        List<?> all = rows(storeList);
        int first = 0;
        while (((StoreInfo) all.get(first)).getId() != 1) first++;
        layout(stores);
        storeList.findViewHolderForAdapterPosition(first).itemView.performClick();
        // Robolectric does not deliver the picker's result by itself, so the result intent the
        // picker set is passed back to the schedule here.
        shadowOf(schedule).receiveResult(pick, Activity.RESULT_OK, shadowOf(stores).getResultIntent());
        String storeName = ((StoreInfo) all.get(first)).getName();
        assertEquals(storeName, ((TextView) schedule.findViewById(R.id.all_store_tv)).getText().toString());
        // With the store filter on, the day keeps only that store's two classes, and each
        // remaining row carries the chosen store's name.
        waitFor("the store's two classes", () -> rows(today).size() == 2);
        for (Object c : rows(today)) assertEquals(storeName, ((GroupClassInfo) c).getStoreName());

        schedule.findViewById(R.id.type_tv).performClick();
        Intent typePick = nextStarted();
        GroupClassTypeActivity types = open(typePick);
        ListView typeList = types.findViewById(R.id.type_list);
        assertEquals("有氧燃脂", typeList.getAdapter().getItem(1));
        // The type at position 1 is picked; once its result is back, the label shows that type and
        // the list narrows to the store's one matching class.
        typeList.performItemClick(null, 1, 1);
        shadowOf(schedule).receiveResult(typePick, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        assertEquals("有氧燃脂", ((TextView) schedule.findViewById(R.id.type_tv)).getText().toString());
        waitFor("the store's cycling class only", () -> rows(today).size() == 1 && "燃脂单车".equals(((GroupClassInfo) rows(today).get(0)).getCourseName()));

        ((android.support.v4.view.ViewPager) schedule.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView tomorrow = page(schedule, 1);
        // Both filters carry over to the next day without being set again.
        waitFor("tomorrow with the same filters", () -> rows(tomorrow).size() == 1 && "燃脂单车".equals(((GroupClassInfo) rows(tomorrow).get(0)).getCourseName()));
    }

    @Test
    public void detailShowsTheClassTrainerRulesAndAllReviews() throws Exception {
        GroupClassDetailActivity detail = openClass(0, "流瑜伽");
        // The header holding the name is added once the detail has loaded.
        waitFor("the detail", () -> detail.findViewById(R.id.name) != null && "流瑜伽".equals(text(detail, R.id.name)));
        // The detail shows one review with a five-star rating, and the room the class is held in.
        assertEquals("评价1", text(detail, R.id.appraise_num_tv));
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.ratingbar)).getRating(), 0f);
        assertEquals("瑜伽室", text(detail, R.id.room_tv));

        detail.findViewById(R.id.pt_introduce_layout).performClick();
        // peekNextStartedActivity leaves the intent queued, so the poll can wait for the trainer
        // page to start and nextStarted can still take it afterwards.
        waitFor("the trainer's page", () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return i != null && PtIntroduceDetailActivity.class.getName().equals(i.getComponent().getClassName());
        });
        Intent trainer = nextStarted();
        // The trainer page is opened with type 1 and the trainer passed in the data extra.
        assertEquals(1, trainer.getIntExtra("type", 0));
        assertTrue(trainer.hasExtra("data"));

        detail.findViewById(R.id.rule_tv).performClick();
        Intent rules = nextStarted();
        assertEquals(WebviewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules link opens the web view with the rule page's address in the weburl extra.
        assertEquals("https://rules.example/static/gcRule.htm", rules.getStringExtra("weburl"));

        detail.findViewById(R.id.appraise_all_tv).performClick();
        Intent reviews = nextStarted();
        // The reviews screen is told which kind of target its reviews belong to through
        // targetCode, here group classes.
        assertEquals("GC", reviews.getStringExtra("targetCode"));
        AllAppraiseActivity all = open(reviews);
        ListView list = all.findViewById(R.id.appraise_list);
        waitFor("the review", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The list's children exist only after a layout pass, so getChildAt(0) needs this call.
        layout(all);
        assertEquals("老师很专业，节奏把握得很好！", ((TextView) list.getChildAt(0).findViewById(R.id.info_tv)).getText().toString());
    }

    @Test
    public void bookingWithACardTakesAPlaceAndCancellingGivesItBack() throws Exception {
        GroupClassDetailActivity detail = openClass(1, "燃脂单车");
        TextView book = detail.findViewById(R.id.bug), sale = detail.findViewById(R.id.sale_tv);
        waitFor("the detail", () -> "购买课程 ¥59.00".equals(sale.getText().toString()));
        // With no one logged in the class can still be booked, but tapping the button sends the
        // user to the login screen first.
        assertEquals("立即预约", book.getText().toString());
        book.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        loginAs("13800000001", "123456");
        // After logging in, the event makes the detail reload; the button text does not change, so
        // the wait checks that the loaded detail holds the member's cards.
        EventBus.getDefault().post(new LoginSuccessEvent());
        waitFor("the detail with the member's cards", () -> hasCards(detail));
        sale.performClick();
        Intent buy = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        // Buying goes to order confirmation with the course type code, the price 59.0 and the
        // class name.
        assertEquals("G_COURSE", buy.getStringExtra("type"));
        assertEquals(59.0, buy.getDoubleExtra("price", 0), 0);
        assertEquals("燃脂单车", buy.getStringExtra("name"));

        // Booking takes one place from card 1 and cancelling gives it back, so the surplus is
        // checked against this starting count.
        int before = server.cardSurplus(1);
        book.performClick();
        // Booking is confirmed in a popup window rather than a Dialog, so popup() searches the
        // window manager's views; cancelling uses a Dialog, handled by confirm().
        popup(detail, R.id.sure).performClick();
        waitFor("the booking", () -> "取消预约".equals(book.getText().toString()) && book.isEnabled());
        // Once the class is booked, the purchase button is hidden.
        assertEquals(View.GONE, sale.getVisibility());
        assertEquals(before - 1, server.cardSurplus(1));

        book.performClick();
        confirm();
        waitFor("the cancel", () -> "立即预约".equals(book.getText().toString()));
        assertEquals("取消成功", lastToast());
        assertEquals(before, server.cardSurplus(1));

        book.performClick();
        popup(detail, R.id.sure).performClick();
        // The class is booked again, so that the next member opens a class that member 1 already
        // holds.
        waitFor("the second booking", () -> "取消预约".equals(book.getText().toString()));

        loginAs("13800000003", "123456");
        EventBus.getDefault().post(new LoginSuccessEvent());
        // The button returns to booking only once the detail has reloaded for member 3, who holds
        // no class card, so booking is refused with a toast.
        waitFor("the detail of a member without cards", () -> "立即预约".equals(book.getText().toString()));
        book.performClick();
        assertEquals("请先购买课程卡", lastToast());
    }

    @Test
    public void aFullClassQueuesAndTheFirstInQueueMovesUpWhenAPlaceFrees() throws Exception {
        // Logging in before the class is opened makes the first detail load already belong to
        // member 1.
        loginAs("13800000001", "123456");
        GroupClassDetailActivity detail = openClass(1, "搏击操");
        TextView book = detail.findViewById(R.id.bug), count = detail.findViewById(R.id.yy_num);
        // The class holds one place and it is already taken, so it shows 1/1.
        waitFor("the full class", () -> "预约人数 1/1".equals(count.getText().toString()));
        int before = server.cardSurplus(1);

        book.performClick();
        popup(detail, R.id.sure).performClick();
        // A full class puts the member in the queue instead: the button offers to leave the queue,
        // the count shows one queued, and no card place is taken.
        waitFor("the queue", () -> "取消排队".equals(book.getText().toString()) && "排队人数 1".equals(count.getText().toString()));
        assertEquals(before, server.cardSurplus(1));
        book.performClick();
        confirm();
        waitFor("leaving the queue", () -> "立即预约".equals(book.getText().toString()));
        assertEquals("取消排队成功", lastToast());
        book.performClick();
        popup(detail, R.id.sure).performClick();
        waitFor("the queue again", () -> "取消排队".equals(book.getText().toString()));

        loginAs("13800000002", "123456");
        EventBus.getDefault().post(new LoginSuccessEvent());
        // Member 2 holds the one place; cancelling that booking frees it.
        waitFor("the holder's booking", () -> "取消预约".equals(book.getText().toString()));
        book.performClick();
        confirm();
        waitFor("the holder's cancel", () -> "立即预约".equals(book.getText().toString()));

        loginAs("13800000001", "123456");
        EventBus.getDefault().post(new LoginSuccessEvent());
        // With the place freed, the member first in the queue, member 1, now holds a booking, and
        // only now is one place taken from card 1.
        waitFor("the queued member's place", () -> "取消预约".equals(book.getText().toString()));
        assertEquals(before - 1, server.cardSurplus(1));
    }

    @After
    public void dropSubscribers() throws Exception {
        // Setting EventBus's private defaultInstance to null makes the next EventBus.getDefault()
        // build a new bus without the subscribers this test's activities registered.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Opens the schedule, goes to a day page and taps the class of that name. */
    static GroupClassDetailActivity openClass(int day, String course) throws Exception {
        GroupClassActivity schedule = open(new Intent(RuntimeEnvironment.getApplication(), GroupClassActivity.class));
        ((android.support.v4.view.ViewPager) schedule.findViewById(R.id.viewpager)).setCurrentItem(day);
        RecyclerView list = page(schedule, day);
        // Every day page is expected to list six classes before the named one is looked for.
        waitFor("the day's classes", () -> rows(list).size() == 6);
        int row = 0;
        while (!course.equals(((GroupClassInfo) rows(list).get(row)).getCourseName())) row++;
        // Row views exist only after layout; without this, findViewHolderForAdapterPosition
        // returns null.
        layout(schedule);
        View child = list.findViewHolderForAdapterPosition(row).itemView;
        // The tap is sent as a down and an up touch event at the row's centre, in the list's
        // coordinates, through the list's own dispatchTouchEvent rather than the row's
        // performClick.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent intent = nextStarted();
        assertEquals(GroupClassDetailActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    static RecyclerView page(GroupClassActivity schedule, int index) {
        for (Fragment f : schedule.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their position argument, and only once their view exists; a
            // page whose view has not been created makes the lookup fail.
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == index && f.getView() != null) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Lays the activity's window out at the test screen size, so list rows exist. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // Exact 720 by 1280 specs give the window a fixed size, independent of what Robolectric
        // reports for the screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Taps "确认" in the confirmation dialog just shown. */
    static void confirm() {
        // The latest dialog is the one the last tap opened, so this must follow that tap directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sure).performClick();
    }

    /** Whether the detail last loaded lists class cards of the member to book with. */
    static boolean hasCards(GroupClassDetailActivity detail) throws Exception {
        // detailInfo is private, so it is read by reflection; it stays null until the first load,
        // which counts as having no cards.
        Field f = GroupClassDetailActivity.class.getDeclaredField("detailInfo");
        f.setAccessible(true);
        GroupClassDetailInfo info = (GroupClassDetailInfo) f.get(detail);
        return info != null && info.getCustomerCardList() != null && !info.getCustomerCardList().isEmpty();
    }

    /** A view of the popup window last shown over the activity. */
    static View popup(Activity a, int id) {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        // Views are walked from the newest backwards, so the most recently shown window that holds
        // the id wins; if none holds it, the test fails.
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) return views.get(i).findViewById(id);
        }
        throw new AssertionError("no popup");
    }
}
