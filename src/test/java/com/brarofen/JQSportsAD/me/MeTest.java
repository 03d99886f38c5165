/*
 * Covers the me tab and the screens it opens, each reached by the tap a member would make after
 * logging in through meTab. meTab keeps the main window's controller in mainWindow, so a test can
 * pause and resume it to force a reload. Screens are opened from the intents taps start, via
 * nextStarted and open, and waitFor polls until asynchronous loads land. Saved values are checked
 * on screen and, for the avatar, by reading the profile back from the API through userInfo.
 */
package com.brarofen.JQSportsAD.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.UserInfo;
import com.brarofen.JQSportsAD.retrofit.RetrofitHelper;
import com.brarofen.JQSportsAD.ui.activities.ClassCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.IntegrationActivity;
import com.brarofen.JQSportsAD.ui.activities.MotionDetailsActivity;
import com.brarofen.JQSportsAD.ui.activities.MyOrderActivity;
import com.brarofen.JQSportsAD.ui.activities.PhysiqueTestActivity;
import com.brarofen.JQSportsAD.ui.activities.QRActivity;
import com.brarofen.JQSportsAD.ui.activities.SettingActivity;
import com.brarofen.JQSportsAD.ui.activities.StoredValueCardActivity;
import com.brarofen.JQSportsAD.ui.activities.TimeCardListActivity;
import com.brarofen.JQSportsAD.ui.activities.UserInfoActivity;
import com.brarofen.JQSportsAD.ui.activities.WebviewActivity;
import com.brarofen.JQSportsAD.ui.views.LoadListView;

import com.github.mikephil.charting.charts.LineChart;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.qingfeng.chooseimage.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * What the me tab leads to, each from the screen a member reaches it by, against the backend
 * stand-in: the tab itself, customer service, user info with its editors, points, motion
 * records, physique tests and settings.
 */
public class MeTest extends AppTestBase {
    /**
     * Set anew by every meTab call; a test that pauses and resumes it makes the me tab fetch the
     * member again.
     */
    private ActivityController<MainActivity> mainWindow;

    @Test
    public void meTabShowsTheMemberAndOpensEachRow() {
        MainActivity main = meTab("13800000001", "小健");
        // Active days, group class and PT counts come from the member's data on the server; the
        // motion screen later shows the same figures.
        assertEquals("2", text(main, R.id.activeDays_tv));
        assertEquals("2", text(main, R.id.gcFrequency_tv));
        assertEquals("1", text(main, R.id.ptFrequency_tv));
        // Each pair is a view id and the activity its tap must start. nextStarted consumes one
        // intent per row, so every row is checked on its own.
        Object[][] rows = {{R.id.user_image, UserInfoActivity.class}, {R.id.setting_layout, SettingActivity.class},
                {R.id.money_layout, StoredValueCardActivity.class}, {R.id.card_layout, ClassCardListActivity.class},
                {R.id.time_layout, TimeCardListActivity.class}, {R.id.my_order_layout, MyOrderActivity.class},
                {R.id.qr_layout, QRActivity.class}, {R.id.integrate_layout, IntegrationActivity.class},
                {R.id.physical_strength_layout, PhysiqueTestActivity.class}, {R.id.motion_layout, MotionDetailsActivity.class}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void callCustomerServiceDialsTheServerNumber() {
        MainActivity main = meTab("13800000001", "小健");
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.Dialer";
        // Registers an activity for this exact dial intent, so a lookup that resolves it finds a
        // dialer.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-820-6688")), dialer);
        click(main, R.id.phone_layout);
        // The dialog appears after the service number arrives, so the wait checks both that a
        // dialog exists and that it has its content view.
        waitFor("the service phone dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("400-820-6688", text(dialog.findViewById(R.id.content)));
        dialog.findViewById(R.id.sure).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
    }

    @Test
    public void userInfoSavesSexBirthdayAndAvatar() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        click(main, R.id.user_image);
        final UserInfoActivity info = open(nextStarted());
        waitFor("the member's data", () -> "赵敏".equals(text(info, R.id.edit_user_name_value)));
        assertEquals("小健", text(info, R.id.edit_user_nickname_value));
        assertEquals("女", text(info, R.id.edit_user_sex_value));
        assertEquals("1992-05-20", text(info, R.id.edit_user_age_value));

        click(info, R.id.edit_user_sex_layout);
        // In the sex dialog, the no button picks 男.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        waitFor("sex saved as 男", () -> "男".equals(text(info, R.id.edit_user_sex_value)));

        // The wheels start at today, their latest date: confirming at once saves today.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Month and day are written without leading zeros, so the saved value is unpadded even
        // though the loaded birthday was padded.
        String today = year + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        click(info, R.id.edit_user_age_layout);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        waitFor("birthday saved as today", () -> today.equals(text(info, R.id.edit_user_age_value)));
        // An earlier year offers every month and day: its latest date is 12-31.
        click(info, R.id.edit_user_age_layout);
        Dialog wheels = ShadowDialog.getLatestDialog();
        // The year wheel's last item lies 99 years before the current year; a past year allows
        // every month and day, so confirming saves its 12-31.
        turnToTheEnd(wheels.findViewById(R.id.year_picker));
        wheels.findViewById(R.id.yes).performClick();
        waitFor("birthday saved in a past year", () -> ((year - 99) + "-12-31").equals(text(info, R.id.edit_user_age_value)));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(info, R.id.user_head_layout);
        Intent picker = nextStarted();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        // Writes a 200×100 red PNG into the cache and returns its path the way the picker reports
        // a selection.
        File picked = new File(info.getCacheDir(), "IMG_1.png");
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png.toByteArray());
        }
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(picked.getPath()))));
        waitFor("the avatar in the profile", () -> userInfo().getRealPortraitPath() != null);
        try (InputStream in = new URL(userInfo().getRealPortraitPath().getPictureUrl()).openStream()) {
            Bitmap avatar = BitmapFactory.decodeStream(in);
            // The uploaded avatar is 60×30: the crop scales the 200×100 picture down while keeping
            // its 2:1 ratio.
            assertEquals(60, avatar.getWidth());
            assertEquals(30, avatar.getHeight());
        }
        // A picture whose name has no dot (its folders have some) is cropped beside it and uploaded too.
        String first = userInfo().getRealPortraitPath().getPictureUrl();
        File plain = new File(info.getCacheDir(), "IMG_2");
        // Renaming leaves the picture's name without a dot while the cache path's folders still
        // contain some.
        assertTrue(picked.renameTo(plain));
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Arrays.asList(plain.getPath()))));
        // A changed picture URL is the only sign of the second upload, since the profile keeps one
        // portrait.
        waitFor("the second avatar", () -> !first.equals(userInfo().getRealPortraitPath().getPictureUrl()));
    }

    @Test
    public void nicknameAndNameAreCheckedSavedAndShown() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        click(main, R.id.user_image);
        // The controller is kept so the screen can be paused and resumed later to reload the
        // member.
        ActivityController<UserInfoActivity> infoScreen = Robolectric.buildActivity(UserInfoActivity.class, nextStarted()).setup();
        UserInfoActivity info = infoScreen.get();
        waitFor("the member's data", () -> "赵敏".equals(text(info, R.id.edit_user_name_value)));

        Activity nickname = edit(info, R.id.edit_user_nickname_layout, "小健");
        // Twelve characters exceed the 11-character limit; three spaces count as blank and are
        // refused.
        assertEquals("昵称不能超过11字", save(nickname, "一二三四五六七八九十一二"));
        assertEquals("不能输入空白昵称", save(nickname, "   "));
        save(nickname, "健身达人");
        waitFor("the nickname saved", nickname::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nickname).getResultCode());

        Activity name = edit(info, R.id.edit_user_name_layout, "赵敏");
        assertEquals("请输入正确的姓名", save(name, "赵"));
        // One character and twenty-one characters both fall outside the accepted name length.
        assertEquals("请输入正确的姓名", save(name, "一二三四五六七八九十一二三四五六七八九十一"));
        save(name, "赵小敏");
        waitFor("the name saved", name::isFinishing);

        // Pausing and resuming makes user info fetch the member again, so it shows both values the
        // editors saved.
        infoScreen.pause().resume();
        waitFor("user info shows both", () -> "赵小敏".equals(text(info, R.id.edit_user_name_value))
                && "健身达人".equals(text(info, R.id.edit_user_nickname_value)));
        mainWindow.pause().resume();
        waitFor("the me tab shows the nickname", () -> "健身达人".equals(text(main, R.id.user_name)));
    }

    @Test
    public void pointsShowBalanceAndHistory() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        click(main, R.id.integrate_layout);
        IntegrationActivity points = open(nextStarted());
        ListView history = points.findViewById(R.id.detail_list);
        // Both the balance and the history load asynchronously; the wait needs the balance of 1260
        // and three history rows.
        waitFor("points and their history", () -> "1260".equals(text(points, R.id.surplus_tv)) && rows(history) == 3);
        assertEquals("累计积分：1560", text(points, R.id.total_tv));
        View spent = history.getAdapter().getView(0, null, null), earned = history.getAdapter().getView(1, null, null);
        assertEquals("积分兑换", text(spent.findViewById(R.id.name_tv)));
        assertEquals("-300积分", text(spent.findViewById(R.id.jf_tv)));
        // Spending shows in blue with a minus sign, earning in red with a plus sign, and the time
        // is split over two lines.
        assertEquals(Color.parseColor("#2E95FA"), ((TextView) spent.findViewById(R.id.jf_tv)).getCurrentTextColor());
        assertTrue(text(spent.findViewById(R.id.time_tv)).contains("\n"));
        assertEquals("+560积分", text(earned.findViewById(R.id.jf_tv)));
        assertEquals(Color.parseColor("#FB0303"), ((TextView) earned.findViewById(R.id.jf_tv)).getCurrentTextColor());
    }

    @Test
    public void motionRecordsShowVisitsGroupClassesAndPt() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        click(main, R.id.motion_layout);
        MotionDetailsActivity motion = open(nextStarted());
        assertEquals("2", text(motion, R.id.activeDays_tv));
        assertEquals("1", text(motion, R.id.ptFrequency_tv));
        ListView list = motion.findViewById(R.id.detail_list);
        waitFor("two visits", () -> list.getAdapter() != null && rows(list) == 2);
        View visit = list.getAdapter().getView(0, null, null);
        assertTrue(text(visit.findViewById(R.id.class_card_use_date)).startsWith("入场："));
        assertEquals("共60分钟", text(visit.findViewById(R.id.class_card_use_store)));

        motion.findViewById(R.id.layout2).performClick();
        // The visits are dropped for the new tab and the list is told at once.
        assertEquals(list.getAdapter().getCount(), list.getCount());
        waitFor("two group classes", () -> list.getAdapter() != null && rows(list) == 2);
        assertTrue(text(list.getAdapter().getView(0, null, null).findViewById(R.id.class_card_use_store)).startsWith("课程："));

        click(motion, R.id.layout3);
        waitFor("one PT course", () -> list.getAdapter() != null && rows(list) == 1);
        View pt = list.getAdapter().getView(0, null, null);
        assertTrue(text(pt.findViewById(R.id.class_card_use_store)).startsWith("教练："));
        assertTrue(text(pt.findViewById(R.id.class_course)).startsWith("(课程："));
    }

    @Test
    public void motionRecordsKeepRowsOnAnEmptyLaterPageAndShowEmptyTabs() throws Exception {
        MainActivity main = meTab("13800000003", "小满");
        click(main, R.id.motion_layout);
        MotionDetailsActivity motion = open(nextStarted());
        LoadListView list = motion.findViewById(R.id.detail_list);
        // This member has more records than fit on one page, so the first load fills exactly 20
        // rows.
        waitFor("a full first page", () -> list.getAdapter() != null && rows(list) == 20);
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the last row and sending an idle scroll state triggers loading the next page,
        // which shows a loading dialog.
        list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Once the dialog is hidden, the second page has come back empty; the 20 rows stay and the
        // empty view stays hidden.
        waitFor("the empty second page", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(20, rows(list));
        assertEquals(View.GONE, motion.findViewById(R.id.empty_view).getVisibility());

        click(motion, R.id.layout2);
        // A tab with no records hides the list and shows the empty view.
        waitFor("the empty view", () -> motion.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void physiqueTestsShowLatestValuesAndAChartPerTab() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        click(main, R.id.physical_strength_layout);
        PhysiqueTestActivity tests = open(nextStarted());
        waitFor("the latest test", () -> "58Kg".equals(text(tests, R.id.tizhong)));
        assertEquals("24.6Kg", text(tests, R.id.gugeji));
        assertEquals("0.82", text(tests, R.id.yaotunbi));
        // More than one test gives a chart line, so its layout shows and the empty view is hidden.
        assertEquals(View.VISIBLE, tests.findViewById(R.id.line_layout).getVisibility());
        assertEquals(View.GONE, tests.findViewById(R.id.empty_view).getVisibility());
        LineChart chart = tests.findViewById(R.id.chart);
        // The values are expected in the same order as the chart's entries in its first data set.
        assertLine(chart, 58f, 60f, 62f);
        assertEquals("体重/Kg", text(tests, R.id.companys));
        TabLayout tabs = tests.findViewById(R.id.phy_tab);
        tabs.getTabAt(1).select();
        assertLine(chart, 24.6f, 24.2f, 23.9f);
        assertEquals("骨骼肌/Kg", text(tests, R.id.companys));
        // Tab 7 charts the values shown in yaotunbi, three tests long like the others.
        tabs.getTabAt(7).select();
        assertLine(chart, 0.82f, 0.84f, 0.86f);
    }

    @Test
    public void physiqueTestsWithASingleTestShowNoChart() throws Exception {
        MainActivity main = meTab("13800000003", "小满");
        click(main, R.id.physical_strength_layout);
        PhysiqueTestActivity one = open(nextStarted());
        waitFor("the one test", () -> "70Kg".equals(text(one, R.id.tizhong)));
        assertEquals(View.GONE, one.findViewById(R.id.line_layout).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void settingsShowVersionAndClearTheCache() throws Exception {
        MainActivity main = meTab("13800000001", "小健");
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "cached.bin"))) {
            // 3 × 512 × 1024 = 1,572,864 bytes, 1.5 MiB; the pattern allows up to 0.09 M of other
            // cache contents on top.
            out.write(new byte[3 * 512 * 1024]);
        }
        click(main, R.id.setting_layout);
        SettingActivity settings = open(nextStarted());
        assertEquals("1.0", text(settings, R.id.version_code));
        String size = text(settings, R.id.cashSize_tv);
        assertTrue(size, size.matches("1\\.5\\dM"));
        click(settings, R.id.clear_layout);
        waitFor("the cache cleared", () -> "0.00M".equals(text(settings, R.id.cashSize_tv)));
        // The toast reports the size from before the clear, so it must match the size read
        // earlier.
        assertEquals("已清空缓存" + size, lastToast());
        assertEquals(0, main.getCacheDir().listFiles().length);

        click(settings, R.id.about_layout);
        Intent about = nextStarted();
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://app.example/static/about.htm", about.getStringExtra("weburl"));
    }

    // ---- helpers ----

    /** Logs the member in, opens the main window and its me tab, and waits for the member's nickname. */
    private MainActivity meTab(String phone, String nickname) {
        loginAs(phone, "123456");
        mainWindow = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainWindow.get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
        waitFor("the me tab", () -> main.findViewById(R.id.user_name) != null && nickname.equals(text(main, R.id.user_name)));
        // Clears the intents started while opening the window, so a test's nextStarted sees only
        // its own taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    /** Opens the editor from a user info row, checks the value it starts with, and returns it. */
    private static Activity edit(Activity info, int row, String value) throws Exception {
        click(info, row);
        Activity editor = open(nextStarted());
        assertEquals(value, text(editor, R.id.edit_info));
        return editor;
    }

    /** Types the text into the editor, taps save and returns the toast shown, if any. */
    private static String save(Activity editor, String value) {
        // Resetting first keeps a toast from an earlier save from being returned for this one.
        ShadowToast.reset();
        ((EditText) editor.findViewById(R.id.edit_info)).setText(value);
        click(editor, R.id.save);
        return lastToast();
    }

    /** Drags a date wheel slowly as far as it turns, so it settles on its last item. */
    private static void turnToTheEnd(View wheel) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from y=100000 to y=0 over three seconds; a distance that large carries the
        // wheel past its end, and the slow moves settle it on the last item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 10, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 10, 0, 0));
    }

    private static void assertLine(LineChart chart, float... values) {
        // Only the first data set is read; its entry count must match the values exactly, and each
        // value must be within 0.001.
        ILineDataSet line = chart.getData().getDataSets().get(0);
        assertEquals(values.length, line.getEntryCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], line.getEntryForIndex(i).getY(), 0.001f);
        }
    }

    /** The member's profile as the server holds it now. */
    private static UserInfo userInfo() {
        // blockingFirst waits for the request on the calling thread, so each call reads the
        // server's current profile.
        return RetrofitHelper.getApi().getUserInfo().blockingFirst().getResult();
    }
}
