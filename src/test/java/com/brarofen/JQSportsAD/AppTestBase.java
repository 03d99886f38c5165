/*
 * Shared base for the Robolectric tests. Before each test it starts a fresh BackendServer, points
 * RxAndroid's main scheduler at the current main looper, and empties the SpUtils and EventBus
 * singletons; after the test it stops the server. waitFor is the core helper: it polls a condition
 * while advancing the main looper, and row and started build on it so that answers arriving from
 * other threads are in place before assertions run. The remaining helpers read views, toasts and
 * started intents through Robolectric shadows.
 */
package com.brarofen.JQSportsAD;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarofen.JQSportsAD.utils.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import backend.BackendServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Base of the app's tests: the backend stand-in runs for each test, the app's singletons start
 * afresh, and answers that arrive on the main looper are pumped until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        // RxAndroid keeps the main looper of the first test; each test has its own.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        // Screens left open by an earlier test stay subscribed to the default EventBus: start anew.
        reset(SpUtils.class, "instance");
        reset(EventBus.class, "defaultInstance");
        // ButterKnife's guard against double taps is static: a test ending just after a tap leaves it shut.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /**
     * Nulls a private static field by reflection. getDeclaredField throws NoSuchFieldException if
     * the class has no field of that name, and that fails the test setup.
     */
    private static void reset(Class<?> singleton, String field) throws Exception {
        Field instance = singleton.getDeclaredField(field);
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Pumps the main looper, its clock going on as the wall clock does, until the condition holds,
     * or fails after thirty seconds. A condition that throws (a view not bound yet) counts as unmet.
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline uses the wall clock, not the looper's. Each round sleeps 20 ms so work on
        // other threads can progress, then advances the looper's virtual clock by the same 20 ms,
        // so timers the app posted keep pace with real time.
        long deadline = System.currentTimeMillis() + 30_000;
        // Keeps the last exception the condition threw, so a timeout reports why the condition
        // never held and not only that it failed.
        Exception last = null;
        while (System.currentTimeMillis() < deadline) {
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                last = e;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once as a test failure.
                throw new AssertionError(what, e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("timed out waiting for " + what, last);
    }

    /** Logs the member in on the server and stores the session as the login screen does. */
    protected void loginAs(String phone, String password) {
        // Writes both keys the app reads for a login: the session id the server issued for these
        // credentials, and the logged-in flag.
        SpUtils.getInstance().putString("user_sessionId", server.sessionFor(phone, password));
        SpUtils.getInstance().putBoolean("user_is_login", true);
    }

    /** The text of the latest toast (ToastUtil shows its own view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // ToastUtil's custom view holds the message in tv_message_toast. A plain Toast has no such
        // child, so the text the shadow recorded is used instead.
        TextView text = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_message_toast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app started, or fails. */
    protected static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return intent;
    }

    /** Opens the activity the intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; for an implicit intent getComponent returns
        // null and this line throws NullPointerException.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible, so the activity is laid out and takes
        // clicks when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of a text view of the activity. */
    public static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    /** The text of a text view under the root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    /** The text of a text view. */
    public static String text(View view) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id was not found.
        return ((TextView) view).getText().toString();
    }

    /** Taps a view of the activity; the idle lets ButterKnife's click debouncer re-arm. */
    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Taps a view and lets the main looper run, as ButterKnife's clicks wait for the next frame. */
    public static void click(View view) {
        view.performClick();
        // idle runs only the tasks already due on the main looper; it does not move the looper's
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out at the test screen's width, tall enough for every row of a list. */
    protected static void lay(View view) {
        // 720 px is the configured w360dp screen at xhdpi (360 × 2). The 20000 px height lets a
        // RecyclerView bind every row instead of only the rows that fit a real screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 20000);
    }

    /** The row view of an adapter position, once the list, laid out whole, has bound it. */
    public static View row(RecyclerView list, int position) {
        // The list is laid out on every poll because rows whose data arrives after an earlier
        // layout would otherwise never be bound.
        waitFor("row " + position, () -> {
            lay(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait because the lambda can only return a
        // boolean.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row view of an adapter position of the screen's list (R.id.mRecyclerView). */
    public static View row(Activity screen, int position) {
        return row(screen.<RecyclerView>findViewById(R.id.mRecyclerView), position);
    }

    /** The row whose view of that id shows the text, or fails. */
    public static View row(RecyclerView list, int id, String text) {
        // Only children attached after this layout are searched, so a row lying past the 20000 px
        // height is never found.
        lay(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null && view.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    /** A row of the list as its adapter builds it, with the adapter's listeners. */
    public static View row(ListView list, int position) {
        // With no recycled view passed, getView builds a new row on each call, and that row is not
        // attached to the ListView.
        return list.getAdapter().getView(position, null, list);
    }

    /** The beans the list's adapter shows. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(RecyclerView list) {
        // Assumes a BaseQuickAdapter; any other adapter throws ClassCastException.
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The number of rows of the list, its header and footer views left out; 0 without an adapter. */
    public static int rows(ListView list) {
        // The ListView's adapter counts header and footer views too; with 2 headers, 1 footer and
        // a count of 10, this returns 7.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The short name of the screen the intent starts, as "StoreActivity". */
    public static String started(Intent intent) {
        // A short name of ".ui.activities.StoreActivity" becomes "StoreActivity"; a class outside
        // that package keeps its full form.
        return intent.getComponent().getShortClassName().replace(".ui.activities.", "");
    }

    /** The next screen started that the filter accepts; others (the permission request) are passed over. */
    public static Intent started(Predicate<Intent> filter) {
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the matching intent out.
        Intent[] found = new Intent[1];
        waitFor("a screen to start", () -> {
            // Each poll drains every intent started so far. Rejected intents are consumed, so
            // later calls to started or nextStarted will not see them.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (filter.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The next screen of that class started; others are passed over. */
    public static Intent started(Class<? extends Activity> screen) {
        // Implicit intents, which have no component, never match.
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }
}
