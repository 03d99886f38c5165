/*
 * Covers the bookings tab of the main window, the all-bookings screen, and evaluating a finished
 * class with pictures, each as a logged-in member against the fake server. bookingsTab() builds
 * the main window and switches to tab 1. day() and tab() then find the list inside a page of the
 * day tabs or of AllOrderClassActivity by the fragments' position argument. Confirm and popup
 * helpers come from ScheduleTest. Activities here are built and never destroyed, so
 * dropSubscribers() resets EventBus after every test.
 */
package com.brarofen.JQSportsAD.classes;

import static com.brarofen.JQSportsAD.classes.ScheduleTest.confirm;
import static com.brarofen.JQSportsAD.classes.ScheduleTest.layout;
import static com.brarofen.JQSportsAD.classes.ScheduleTest.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.OrderClassInfo;
import com.brarofen.JQSportsAD.home.HomeTest;
import com.brarofen.JQSportsAD.ui.activities.AllAppraiseActivity;
import com.brarofen.JQSportsAD.ui.activities.AllOrderClassActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassDetailActivity;
import com.brarofen.JQSportsAD.ui.activities.ImageBrowseActivity;
import com.brarofen.JQSportsAD.ui.activities.PublicationEvaluationActivity;
import com.brarofen.JQSportsAD.ui.fragments.ReserveFragment;
import com.qingfeng.chooseimage.ui.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;

/** The bookings tab, all bookings, and evaluating a finished class with pictures. */
public class BookingsTest extends AppTestBase {

    @Test
    public void bookingsTabShowsTheDayCancelsFromTheListAndOffersMoreClasses() throws Exception {
        loginAs("13800000002", "123456");
        MainActivity main = bookingsTab();
        // Index 3 is tomorrow, the tab after today at 2; the second member has one booking there.
        ListView tomorrow = day(main, 3);
        waitFor("tomorrow's booking", () -> rows(tomorrow) == 1);
        View row = row(tomorrow, 0);
        assertEquals("搏击操", ((TextView) row.findViewById(R.id.class_name_tv)).getText().toString());
        assertEquals("预约成功", ((TextView) row.findViewById(R.id.state_tv)).getText().toString());
        TextView option = row.findViewById(R.id.state_option_tv);
        assertEquals("取消预约", option.getText().toString());
        // Cancelling asks for confirmation; once confirmed, the row's state changes, its option
        // hides, and the server reports 20 left on card 5.
        option.performClick();
        confirm();
        waitFor("the cancelled booking", () -> "预约取消".equals(((TextView) row(tomorrow, 0).findViewById(R.id.state_tv)).getText().toString()));
        assertEquals(View.GONE, row(tomorrow, 0).findViewById(R.id.state_option_tv).getVisibility());
        assertEquals(20, server.cardSurplus(5));

        ListView today = day(main, 2);
        waitFor("today's empty list", () -> today.getAdapter() != null);
        // The footer of the empty list is looked up only after the window is laid out.
        layout(main);
        TextView footer = today.findViewById(R.id.title_tv);
        assertEquals("您没有约课哦", footer.getText().toString());
        // The order button in the empty day's footer opens a popup whose group class entry starts
        // GroupClassActivity.
        today.findViewById(R.id.order_tv).performClick();
        popup(main, R.id.group_class_tv).performClick();
        assertEquals(GroupClassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signingInIsOfferedOnlyOnTheClassDayAndLeavingAQueueFromTheList() throws Exception {
        loginAs("13800000001", "123456");
        // Class 1 is already full at 1 of 1, so booking it puts this member in the queue and turns
        // the button into cancel-queue.
        GroupClassDetailActivity detail = ScheduleTest.openClass(1, "搏击操");
        TextView book = detail.findViewById(R.id.bug);
        TextView count = detail.findViewById(R.id.yy_num);
        waitFor("the full class", () -> "预约人数 1/1".equals(count.getText().toString()));
        book.performClick();
        popup(detail, R.id.sure).performClick();
        waitFor("the queue", () -> "取消排队".equals(book.getText().toString()));

        MainActivity main = bookingsTab();
        ListView tomorrow = day(main, 3);
        waitFor("tomorrow's queue", () -> rows(tomorrow) == 1);
        TextView option = row(tomorrow, 0).findViewById(R.id.state_option_tv);
        assertEquals("取消排队", option.getText().toString());
        option.performClick();
        confirm();
        waitFor("the queue left", () -> "排队取消".equals(((TextView) row(tomorrow, 0).findViewById(R.id.state_tv)).getText().toString()));
        assertEquals("取消排队成功", lastToast());

        // Only today's booking offers sign-in; once signed in the option hides, so a class is
        // signed in only once.
        ListView today = day(main, 2);
        waitFor("today's booking", () -> rows(today) == 1);
        option = row(today, 0).findViewById(R.id.state_option_tv);
        assertEquals("签到", option.getText().toString());
        option.performClick();
        waitFor("the sign-in", () -> "已签到".equals(((TextView) row(today, 0).findViewById(R.id.state_tv)).getText().toString()));
        assertEquals("签到成功", lastToast());
        assertEquals(View.GONE, row(today, 0).findViewById(R.id.state_option_tv).getVisibility());
    }

    @Test
    public void evaluatingAFinishedClassWithPicturesShowsTheReviewOnce() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = bookingsTab();
        main.findViewById(R.id.all_class_tv).performClick();
        AllOrderClassActivity all = open(nextStarted());
        // Tab 1 of all bookings holds the classes still to evaluate.
        RecyclerView toEvaluate = tab(all, 1);
        waitFor("the classes to evaluate", () -> rows(toEvaluate).size() == 2);
        // The two classes to evaluate come in either order, so the group class (course type GC) is
        // found at index 0 or 1 and that index is used from then on.
        int gc = ((OrderClassInfo) rows(toEvaluate).get(0)).getCourseType().equals("GC") ? 0 : 1;
        assertEquals("燃脂单车", ((OrderClassInfo) rows(toEvaluate).get(gc)).getCourseName());
        layout(all);
        toEvaluate.findViewHolderForAdapterPosition(gc).itemView.findViewById(R.id.option_tv).performClick();
        Intent evaluate = nextStarted();
        PublicationEvaluationActivity form = open(evaluate);

        LinearLayout items = form.findViewById(R.id.content_layout);
        waitFor("the evaluation items", () -> items.getChildCount() == 3);
        ((RatingBar) items.getChildAt(1).findViewById(R.id.atmosphere_ratingbar)).setRating(3);
        ((RatingBar) form.findViewById(R.id.total_ratingbar)).setRating(0);
        // The total rating cannot go below 1: setting 0 reads back as 1.
        assertEquals(1f, ((RatingBar) form.findViewById(R.id.total_ratingbar)).getRating(), 0f);
        ((RatingBar) form.findViewById(R.id.total_ratingbar)).setRating(4);
        TextView text = form.findViewById(R.id.editText);
        text.setText("燃脂效果很好\uD83D\uDE00");
        // The text field drops the emoji, so only the plain text remains.
        assertEquals("燃脂效果很好", text.getText().toString());
        form.findViewById(R.id.anonymous_pj_layout).performClick();

        // With camera and storage permissions granted, tapping the first picture item goes on to
        // start MatisseActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = form.findViewById(R.id.picture_list);
        layout(form);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_image).performClick();
        Intent chooser = nextStarted();
        assertEquals(MatisseActivity.class.getName(), chooser.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        // Two small files are written to the cache directory so the chooser's result names real
        // paths.
        for (String name : new String[] {"a.png", "b.png"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            }
            paths.add(f.getPath());
        }
        // The chooser's answer is delivered as RESULT_OK with the two paths; the picture list then
        // grows to three items, the two pictures and one more.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        waitFor("the two uploaded pictures", () -> pictures.getAdapter().getItemCount() == 3);

        form.findViewById(R.id.submit).performClick();
        // Submitting closes the form with a success toast, and the to-evaluate tab loses the
        // class, two becoming one.
        waitFor("the review", form::isFinishing);
        assertEquals("评论成功", lastToast());
        waitFor("the class leaving the to-evaluate tab", () -> rows(toEvaluate).size() == 1);

        // Reopening the same evaluation intent and submitting is refused by the server, so a class
        // is reviewed only once.
        PublicationEvaluationActivity again = open(evaluate);
        waitFor("the evaluation items", () -> ((LinearLayout) again.findViewById(R.id.content_layout)).getChildCount() == 3);
        again.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "该课程已评价".equals(lastToast()));

        RecyclerView finished = tab(all, 2);
        waitFor("the finished classes", () -> rows(finished).size() == 2);
        layout(all);
        int row = 0;
        while (!"燃脂单车".equals(((OrderClassInfo) rows(finished).get(row)).getCourseName())) row++;
        finished.findViewHolderForAdapterPosition(row).itemView.performClick();
        GroupClassDetailActivity detail = open(nextStarted());
        waitFor("the class's review count", () -> "评价1".equals(((TextView) detail.findViewById(R.id.appraise_num_tv)).getText().toString()));
        detail.findViewById(R.id.appraise_all_tv).performClick();
        AllAppraiseActivity reviews = open(nextStarted());
        ListView list = reviews.findViewById(R.id.appraise_list);
        // More than one item is awaited; the first row laid out is the new review.
        waitFor("the review", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        layout(reviews);
        View review = list.getChildAt(0);
        assertEquals("燃脂效果很好", ((TextView) review.findViewById(R.id.info_tv)).getText().toString());
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.ratingbar)).getRating(), 0f);
        // Anonymous was chosen on the form, so the name shows as an anonymous user, and the rating
        // is the total 4 set there.
        assertEquals("匿名用户", ((TextView) review.findViewById(R.id.name)).getText().toString());
        RecyclerView shots = review.findViewById(R.id.rv_picture_list);
        assertEquals(2, shots.getAdapter().getItemCount());
        shots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.comment_image).performClick();
        ImageBrowseActivity viewer = open(nextStarted());
        // Position 1 is the second picture, so the viewer shows it as 2 of 2.
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.index_tv)).getText().toString());
    }

    @Test
    public void aFailedLoadStopsTheSpinnerOfTheDayListAndOfAllBookings() throws Exception {
        loginAs("13800000002", "123456");
        MainActivity main = bookingsTab();
        ListView tomorrow = day(main, 3);
        waitFor("tomorrow's booking", () -> rows(tomorrow) == 1);
        String lists = "reservation/getCourseReservationListPage.json";
        // An array so the lambda can keep the last count; -1 makes the first poll never match.
        int[] seen = {-1};
        // Waits until no new list request is made within 200 ms: the count is read after each
        // pause and the wait ends when two readings agree, so 3, 4, 4 ends on the third poll.
        // Otherwise a load still running could take the failure meant for the pull.
        waitFor("the tab's loads to end", () -> {
            Thread.sleep(200);
            int now = server.requestCount(lists);
            boolean still = now == seen[0];
            seen[0] = now;
            return still;
        });
        server.failNext(lists);
        // The day list sits directly in a SwipeRefreshLayout; pulling it starts a reload that
        // fails, and the spinner must stop even so.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) tomorrow.getParent();
        HomeTest.pull(swipe);
        waitFor("the failure shown", () -> lastToast() != null);
        waitFor("the day's spinner stopped", () -> !swipe.isRefreshing());

        // The next list load fails, and every page of all bookings must still end with its spinner
        // stopped.
        server.failNext(lists);
        AllOrderClassActivity all = open(new Intent(RuntimeEnvironment.getApplication(), AllOrderClassActivity.class));
        waitFor("every tab's spinner stopped", () -> {
            for (Fragment f : all.getSupportFragmentManager().getFragments()) {
                if (((SwipeRefreshLayout) f.getView().findViewById(R.id.mSwipeRefreshLayout)).isRefreshing()) return false;
            }
            return true;
        });
    }

    @After
    public void dropSubscribers() throws Exception {
        // Clears EventBus's static default instance by reflection, so the next getDefault() builds
        // a new bus without the subscribers this test's screens left behind.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private MainActivity bookingsTab() {
        // Built without an intent and left running; the EventBus reset after each test keeps it
        // from receiving later events.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Child 1 of the tab widget is the bookings tab, and all_class_tv shows once its content
        // is created.
        tabs.getTabWidget().getChildAt(1).performClick();
        waitFor("the bookings tab", () -> main.findViewById(R.id.all_class_tv) != null);
        return main;
    }

    /** The list of a day tab of the bookings tab (2 = today), after selecting that tab. */
    private static ListView day(MainActivity main, int index) {
        ReserveFragment reserve = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReserveFragment) reserve = (ReserveFragment) f;
        }
        ((TabLayout) main.findViewById(R.id.tablayout)).getTabAt(index).select();
        for (Fragment f : reserve.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("position") == index) {
                return f.getView().findViewById(R.id.order_class_list);
            }
        }
        throw new AssertionError("no day " + index);
    }

    private static RecyclerView tab(AllOrderClassActivity all, int index) {
        for (Fragment f : all.getSupportFragmentManager().getFragments()) {
            // Pages are matched by the position argument; in these tests tab 1 holds the classes
            // to evaluate and tab 2 the finished ones.
            if (f.getArguments().getInt("position") == index) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        throw new AssertionError("no tab " + index);
    }
}
