/*
 * Robolectric tests of start-up and MainActivity: the splash's timed hand-off, city loading both
 * with and without a renewed session, the city picker, the login gate on tabs 1 and 2, and the
 * double-Back exit. Most tests begin with openMain, which waits until the home tab's store list is
 * filled, so later steps act on a loaded window.
 */
package com.brarofen.JQSportsAD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.brarofen.JQSportsAD.ui.activities.ConfigCityActivity;
import com.brarofen.JQSportsAD.ui.activities.LoginActivity;
import com.brarofen.JQSportsAD.ui.activities.StartActivity;
import com.brarofen.JQSportsAD.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The splash, the main window's tabs and its double Back. */
public class MainWindowTest extends AppTestBase {

    private MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        return main;
    }

    @Test
    public void splashOpensTheMainWindowWithTheDefaultCityAndItsStores() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup();
        // 2900 ms followed by 200 ms brackets the splash delay: nothing may have started at 2.9 s,
        // and the main window must have started by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = open(next);
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        // With no city stored beforehand, the region label must show this default city once
        // loading ends.
        assertEquals("上海市", ((TextView) main.findViewById(R.id.belongRegion_tv)).getText().toString());
    }

    @Test
    public void aRenewedSessionLoadsTheCitiesOnceMore() {
        loginAs("13800000001", "123456");
        openMain();
        // Exactly two city-config requests are expected: one when the window opens and a second
        // after the stored session is renewed. A count that never reaches 2, or passes it before a
        // poll, keeps the wait going until it times out.
        waitFor("the renewal's city load", () -> server.requestCount("config/getCityConfig.json") == 2);
    }

    @Test
    public void citiesThatArriveBeforeTheWindowShowsReachTheHomeTab() {
        // Only create runs here, so the city answer can arrive while the window is neither started
        // nor visible.
        ActivityController<MainActivity> created = Robolectric.buildActivity(MainActivity.class).create();
        // A non-empty belongRegion in SpUtils shows that the city answer has been stored before
        // the window is shown.
        waitFor("the default city", () -> !SpUtils.getInstance().getString("belongRegion", "").isEmpty());
        // A further 200 ms of looper time lets any work that answer posted run before the window
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        MainActivity main = created.start().resume().visible().get();
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        waitFor("the home tab's stores", () -> stores.getAdapter() != null && stores.getAdapter().getItemCount() > 1);
        assertEquals("上海市", ((TextView) main.findViewById(R.id.belongRegion_tv)).getText().toString());
    }

    @Test
    public void aChosenCityPassesTheMainWindowBy() throws Exception {
        MainActivity main = openMain();
        Failures failed = new Failures();
        // EventBus posts a SubscriberExceptionEvent whenever a subscriber throws, so any exception
        // raised while the chosen city is handled appears in this list.
        EventBus.getDefault().register(failed);
        click(main, R.id.belongRegion);
        ConfigCityActivity cities = open(started(ConfigCityActivity.class));
        ListView list = cities.findViewById(R.id.city_list);
        waitFor("the cities", () -> list.getAdapter() != null);
        shadowOf(list).performItemClick(1);
        assertEquals(Collections.emptyList(), failed.events);
    }

    /** The events that a subscriber failed on. */
    public static class Failures {
        /**
         * Holds each event that was being delivered when a subscriber threw.
         */
        public final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onFailure(SubscriberExceptionEvent event) {
            events.add(event.causingEvent);
        }
    }

    @Test
    public void bookingsAndMeTabsAskForLoginUntilLoggedIn() {
        MainActivity main = openMain();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // While logged out, tabs 1 and 2 each start LoginActivity and leave the host on tab 0; if
        // the tab switched anyway, the second assertion would fail.
        for (int tab : new int[] {1, 2}) {
            tabs.getTabWidget().getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertEquals(0, tabs.getCurrentTab());
        }
        tabs.getTabWidget().getChildAt(0).performClick();
        assertEquals(0, tabs.getCurrentTab());

        // loginAs only writes to SpUtils, so tabs 2 and 1 opening straight after it shows the tab
        // listeners read the login state at click time.
        loginAs("13800000001", "123456");
        tabs.getTabWidget().getChildAt(2).performClick();
        assertEquals(2, tabs.getCurrentTab());
        tabs.getTabWidget().getChildAt(1).performClick();
        assertEquals(1, tabs.getCurrentTab());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = openMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back is consumed and only shows the toast. No looper time passes before the
        // second Back, so it falls within the two seconds and finishes the activity.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", lastToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
