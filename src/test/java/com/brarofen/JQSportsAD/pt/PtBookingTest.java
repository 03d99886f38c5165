/*
 * Tests booking a personal-training session with a PT card under Robolectric, against the fake
 * server whose remaining sessions per card are read through cardSurplus. Bookings start from a
 * course screen, from the main screen's bookings tab, or from a card list. They pass through a
 * card list and its confirm popup to SponsorOrderActivity, whose time popup offers one tab per day
 * of slots. The helpers find the newest popup, pick a slot by its mark and open a card.
 * OrderClassFragmentProbe reads the bookings-tab page for a date, so a booking can be checked
 * there afterwards; each test logs in itself.
 */
package com.brarofen.JQSportsAD.pt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.ui.activities.CanUseCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.MyPtActivity;
import com.brarofen.JQSportsAD.ui.activities.PtClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.SponsorOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Booking a PT session with a PT card, and the rules the booking rests on. */
public class PtBookingTest extends AppTestBase {

    private static PopupWindow popup(int idInside) {
        // Requiring the given id inside the popup keeps an earlier popup still showing from
        // matching.
        waitFor("a popup", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(idInside) != null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** In the time popup, taps the first slot with the given mark ("可预约" free) and returns its (tab, time). */
    private static String[] pickSlot(View pop, String mark, String day, String time) {
        // Each tab is a day; tapping it reloads the slot list, so the item count is read again
        // after every tap.
        ViewGroup tabs = pop.findViewById(R.id.tab_layout);
        RecyclerView slots = pop.findViewById(R.id.mRecyclerView);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            tabs.getChildAt(t).performClick();
            for (int s = 0; s < slots.getAdapter().getItemCount(); s++) {
                View cell = row(slots, s);
                String at = ((TextView) cell.findViewById(R.id.time_tv)).getText().toString();
                // The mark must match, and time and day only when given; day is a tab index as
                // text, so "2" means the third tab.
                if (mark.contentEquals(((TextView) cell.findViewById(R.id.yy_tv)).getText())
                        && (time == null || time.equals(at)) && (day == null || t == Integer.parseInt(day))) {
                    cell.findViewById(R.id.root_view).performClick();
                    // Returns the tab index and the time text so a later search can find the same
                    // slot again.
                    return new String[] {String.valueOf(t), at};
                }
            }
        }
        // No matching slot anywhere fails the test.
        throw new AssertionError("no slot marked " + mark);
    }

    private static <T extends Activity> T openCard(Intent intent, int cardRow) throws Exception {
        MyPtActivity cards = open(intent);
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // Tapping a card row opens a popup whose confirm button starts the next screen.
        row(list, cardRow).performClick();
        popup(R.id.list).getContentView().findViewById(R.id.sure).performClick();
        // The caller's type T is not checked; a different started screen would fail with a cast
        // error at the call site.
        return open(nextStarted());
    }

    /** The booking flow from the course screen: card, course, free slot, store; seen in the bookings tab. */
    @Test
    public void bookingWithThePtCardUsesASessionTakesTheSlotAndShowsInTheBookingsTab() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 holds the bookings tab; the main screen is set up first so the probe can later
        // read it.
        main.<android.support.v4.app.FragmentTabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(1).performClick();

        PtClassDetailActivity course = Robolectric.buildActivity(PtClassDetailActivity.class,
                new Intent().putExtra("courseId", 101)).setup().get();
        // The course must have loaded before its order button starts anything.
        waitFor("the course", () -> "减脂私教课".contentEquals(((TextView) course.findViewById(R.id.name)).getText()));
        course.findViewById(R.id.order).performClick();
        SponsorOrderActivity sponsor = openCard(nextStarted(), 0);
        assertEquals("减脂私教课", ((TextView) sponsor.findViewById(R.id.name_value_tv)).getText().toString());

        View pop = popup(R.id.tab_layout).getContentView();
        // Confirming before a slot is picked only toasts the choose-a-time message and keeps the
        // popup.
        pop.findViewById(R.id.sure).performClick();
        assertEquals("选择上课时间", lastToast());
        String[] slot = pickSlot(pop, "可预约", null, null);
        pop.findViewById(R.id.sure).performClick();
        String text = ((TextView) sponsor.findViewById(R.id.time_tv_1)).getText().toString();
        // The label is the date, one separator character, then the time; a yyyy-MM-dd date takes
        // the first 10 characters, and the time starts at index 11.
        String day = text.substring(0, 10);
        assertEquals(slot[1], text.substring(11));
        Spinner stores = sponsor.findViewById(R.id.location_picker);
        // The trainer has two stores, and the first is preselected.
        waitFor("the trainer's stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        assertEquals("静安旗舰店", stores.getSelectedItem());

        // The probe is built before booking so it holds the page for the booked day.
        OrderClassFragmentProbe probe = new OrderClassFragmentProbe(main, day);
        sponsor.findViewById(R.id.sure).performClick();
        waitFor("the booking", sponsor::isFinishing);
        assertEquals("预约成功", lastToast());
        // After one booking, card 2 is expected to hold 8 sessions.
        assertEquals(8, server.cardSurplus(2));
        // Each row reads "name time", and the time text begins with the slot's start followed by
        // "-".
        waitFor("the booking in the bookings tab of " + day, () -> probe.courses().toString().contains("减脂私教课 ") && probe.courses().toString().contains(" " + slot[1] + "-"));

        // The slot is taken now: the same trainer's schedule marks it, and it cannot be picked.
        SponsorOrderActivity again = Robolectric.buildActivity(SponsorOrderActivity.class, new Intent()
                .putExtra("courseId", 101).putExtra("trainerId", 1).putExtra("cardId", 2).putExtra("courseName", "减脂私教课")).setup().get();
        View pop2 = popup(R.id.tab_layout).getContentView();
        // For the same trainer the slot is now marked as not bookable, and tapping it selects
        // nothing.
        pickSlot(pop2, "不可预约", slot[0], slot[1]);
        pop2.findViewById(R.id.sure).performClick();
        assertEquals("选择上课时间", lastToast());
        again.findViewById(R.id.sure).performClick();
        // With no time selected, the screen's own confirm button refuses too.
        assertEquals("请选择上课时间", lastToast());
    }

    /** A card with one session: it books once, then it is no longer offered and the server refuses it. */
    @Test
    public void aCardWithNoSessionsLeftIsNotOfferedAndCannotBook() throws Exception {
        // This member's card 21 is expected to reach 0 after one booking.
        loginAs("13800000004", "123456");
        Intent usable = new Intent(RuntimeEnvironment.getApplication(), MyPtActivity.class)
                .putExtra("courseId", 202).putExtra("trainerId", 2).putExtra("isCanUse", true);
        SponsorOrderActivity sponsor = openCard(usable, 0);
        View pop = popup(R.id.tab_layout).getContentView();
        String[] slot = pickSlot(pop, "可预约", null, null);
        pop.findViewById(R.id.sure).performClick();
        Spinner stores = sponsor.findViewById(R.id.location_picker);
        waitFor("the trainer's stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        sponsor.findViewById(R.id.sure).performClick();
        waitFor("the booking", sponsor::isFinishing);
        assertEquals(0, server.cardSurplus(21));

        MyPtActivity cards = Robolectric.buildActivity(MyPtActivity.class, usable).setup().get();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        // A single row without name_tv is the empty-list placeholder, so the used-up card is no
        // longer offered.
        waitFor("the empty list", () -> list.getAdapter().getItemCount() == 1
                && row(list, 0).findViewById(R.id.name_tv) == null);

        // Opens the booking screen directly with card 21, bypassing the list, so only the server
        // can refuse it.
        SponsorOrderActivity again = Robolectric.buildActivity(SponsorOrderActivity.class, new Intent()
                .putExtra("courseId", 202).putExtra("trainerId", 2).putExtra("cardId", 21)).setup().get();
        View pop2 = popup(R.id.tab_layout).getContentView();
        pickSlot(pop2, "可预约", null, null);
        pop2.findViewById(R.id.sure).performClick();
        waitFor("the stores", () -> ((Spinner) again.findViewById(R.id.location_picker)).getAdapter() != null);
        again.findViewById(R.id.sure).performClick();
        waitFor("the refusal", () -> "课程卡不可用".equals(lastToast()));
        // The refusal leaves the booking screen open.
        assertFalse(again.isFinishing());
    }

    /** Failed loads: the course's order button waits for the course; the card list's spinner stops. */
    @Test
    public void failedLoadsLeaveOrderIdleAndStopTheCardListSpinner() throws Exception {
        loginAs("13800000001", "123456");
        // failNext makes the next request to this path fail.
        server.failNext("trainer/getPtCourseInfo.json");
        PtClassDetailActivity course = Robolectric.buildActivity(PtClassDetailActivity.class,
                new Intent().putExtra("courseId", 101)).setup().get();
        // The failed course closes its screen; the order button then starts nothing.
        waitFor("the failed course", course::isFinishing);
        course.findViewById(R.id.order).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clears toasts so the earlier failure's toast cannot satisfy the next wait.
        ShadowToast.reset();
        server.failNext("customerCard/ptCourseCardList.json");
        MyPtActivity cards = Robolectric.buildActivity(MyPtActivity.class, new Intent()
                .putExtra("courseId", 101).putExtra("trainerId", 1).putExtra("isCanUse", true)).setup().get();
        waitFor("the failed card list", () -> lastToast() != null);
        assertFalse(cards.<SwipeRefreshLayout>findViewById(R.id.mSwipeRefreshLayout).isRefreshing());
    }

    /** From the bookings tab's footer, with no trainer given: the chosen card's trainer's slots and stores. */
    @Test
    public void bookingFromTheBookingsTabUsesTheCardsTrainer() throws Exception {
        loginAs("13800000004", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<android.support.v4.app.FragmentTabHost>findViewById(android.R.id.tabhost).getTabWidget().getChildAt(1).performClick();
        waitFor("the bookings tab", () -> main.findViewById(R.id.all_class_tv) != null);
        // Today's page, keyed by its yyyy-MM-dd date.
        ListView today = new OrderClassFragmentProbe(main, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())).list;
        waitFor("the footer", () -> today.getFooterViewsCount() == 1 && today.getAdapter() != null);
        // The footer is the adapter's last item; getView builds it fresh and its order button is
        // tapped.
        today.getAdapter().getView(today.getAdapter().getCount() - 1, null, today).findViewById(R.id.order_tv).performClick();
        // Choosing PT in the popup opens a card list with no trainer given.
        popup(R.id.pt_class_tv).getContentView().findViewById(R.id.pt_class_tv).performClick();

        SponsorOrderActivity sponsor = openCard(nextStarted(), 0);
        assertEquals("体态矫正私教", ((TextView) sponsor.findViewById(R.id.name_value_tv)).getText().toString());
        View pop = popup(R.id.tab_layout).getContentView();
        pickSlot(pop, "可预约", null, null);
        // The trainer-not-found toast did not appear, so the trainer came from the chosen card.
        assertNotEquals("教练不存在", lastToast());
        pop.findViewById(R.id.sure).performClick();
        Spinner stores = sponsor.findViewById(R.id.location_picker);
        waitFor("the trainer's stores", () -> stores.getAdapter() != null && stores.getAdapter().getCount() == 2);
        // The second store is that card trainer's other store.
        assertEquals("浦东陆家嘴店", stores.getAdapter().getItem(1));
        sponsor.findViewById(R.id.sure).performClick();
        waitFor("the booking", sponsor::isFinishing);
        assertEquals("预约成功", lastToast());
        assertEquals(0, server.cardSurplus(21));
    }

    /** The usable-card screen lists the member's cards for a course and trainer and books a slot. */
    @Test
    public void usableCardsBookASlotAfterConfirming() throws Exception {
        loginAs("13800000001", "123456");
        // This screen books through a confirmation dialog instead of SponsorOrderActivity.
        CanUseCardListActivity cards = Robolectric.buildActivity(CanUseCardListActivity.class, new Intent()
                .putExtra("courseId", 101).putExtra("trainerId", 1)).setup().get();
        RecyclerView list = cards.findViewById(R.id.mRecyclerView);
        row(list, 0).performClick();
        View pop = popup(R.id.tab_layout).getContentView();
        pickSlot(pop, "可预约", null, null);
        pop.findViewById(R.id.sure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定预约这节课吗？", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        waitFor("the booking", () -> "预约成功".equals(lastToast()));
        // The booking takes one session, leaving card 2 at 8.
        assertEquals(8, server.cardSurplus(2));
    }

    /** Reads the course rows of the bookings tab's page for one day. */
    private static class OrderClassFragmentProbe {
        private final ListView list;

        OrderClassFragmentProbe(MainActivity main, String day) {
            ListView found = null;
            // Pages are child fragments of the main screen's tab fragments, and each carries its
            // "date" argument.
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page.getArguments() != null && day.equals(page.getArguments().getString("date"))) {
                        // If several pages match, the last one found wins.
                        found = page.getView().findViewById(R.id.order_class_list);
                    }
                }
            }
            // Fails when no page for the day is attached.
            assertTrue("a bookings page for " + day, found != null);
            list = found;
        }

        List<String> courses() {
            List<String> out = new ArrayList<>();
            ListAdapter a = list.getAdapter();
            // A list with no adapter yet gives an empty result.
            for (int i = 0; a != null && i < a.getCount(); i++) {
                View row = a.getView(i, null, list);
                // Rows without a class name, such as the footer, are skipped.
                if (row.findViewById(R.id.class_name_tv) != null) {
                    out.add(((TextView) row.findViewById(R.id.class_name_tv)).getText() + " "
                            + ((TextView) row.findViewById(R.id.teach_time_tv)).getText());
                }
            }
            return out;
        }
    }
}
