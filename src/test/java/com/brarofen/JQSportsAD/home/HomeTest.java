/*
 * Drives the home tab and the store screens under Robolectric: location permission and the
 * resulting city, choosing a city, the home banners and shortcuts, pull-to-refresh, the paged
 * all-stores list in browse and select mode, and a store's detail page. Each test starts from
 * openHome, takes the intents the app starts with nextStarted, checks their targets by simple
 * class name through started, and waits with waitFor for asynchronous loads. Helpers stand in for
 * what Robolectric does not do by itself: tapBanners lays banner pages out by hand, and pull calls
 * the refresh listener through reflection. Store lists are read straight from the adapter's data
 * through stores().
 */
package com.brarofen.JQSportsAD.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.manager.LocationManager;
import com.brarofen.JQSportsAD.ui.activities.AllStoreActivity;
import com.brarofen.JQSportsAD.ui.activities.ConfigCityActivity;
import com.brarofen.JQSportsAD.ui.activities.GroupClassActivity;
import com.brarofen.JQSportsAD.ui.activities.StoreActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Location and city, the home tab, all stores and a store's detail, against the backend stand-in. */
public class HomeTest extends AppTestBase {

    static MainActivity openHome() {
        // setup() takes the activity through create, start and resume, so the home tab begins
        // loading its stores at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView stores = main.findViewById(R.id.mRecyclerView);
        // More than one row means the stores have arrived.
        waitFor("the home tab's stores", () -> stores.getAdapter().getItemCount() > 1);
        // Its permission request is the first thing it starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        return main;
    }

    /** Turns a banner to each of its pages and taps it: what each page started, or null. */
    static List<Intent> tapBanners(View banner) {
        // The banner's first child is taken to be its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        List<Intent> opened = new ArrayList<>();
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            // Switching without a smooth scroll, then measuring and laying the banner out at 720
            // by 288, moves the pager's scroll offset to the chosen page.
            pager.setCurrentItem(page, false);
            banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(288, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 720, 288);
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Only the page child whose left edge equals the scroll offset is the one showing;
                // for example, page 1 of a 720-wide pager with no page margin sits at left 720.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                    // getNextStartedActivity returns null when a tap started nothing, so each page
                    // adds either its intent or null.
                    opened.add(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                }
            }
        }
        return opened;
    }

    @SuppressWarnings("unchecked")
    static List<StoreInfo> stores(Activity screen) {
        // The adapter's own data list is returned, so a later call sees whatever the screen has
        // loaded since.
        return ((BaseQuickAdapter<StoreInfo, ?>) ((RecyclerView) screen.findViewById(R.id.mRecyclerView)).getAdapter()).getData();
    }

    /** Picks a city on the city screen that the home tab's city bar opens. */
    ConfigCityActivity chooseCity(MainActivity main, String city) throws Exception {
        click(main.findViewById(R.id.belongRegion));
        ConfigCityActivity screen = open(nextStarted());
        ListView list = screen.findViewById(R.id.city_list);
        waitFor("the cities", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are compared with the city name as they stand, so the name must match a list
            // entry exactly.
            if (city.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
            }
        }
        // The wait ends once the first store's name begins with the city's first two characters;
        // for example, 南京市 gives 南京.
        waitFor("the home tab in " + city, () -> stores(main).size() > 0 && stores(main).get(0).getName().startsWith(city.substring(0, 2)));
        return screen;
    }

    @Test
    public void refusedLocationKeepsTheDefaultCityAndAFixAppliesTheNearestCity() {
        MainActivity refused = openHome();
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        // The results array must be as long as the requested permissions, with each entry set to
        // denied.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // With location refused, the default city stays and its three stores are listed.
        assertEquals("上海市", text(refused.findViewById(R.id.belongRegion), R.id.belongRegion_tv));
        assertEquals(Arrays.asList("静安旗舰店", "徐汇滨江店", "浦东陆家嘴店"), names(stores(refused)));
        // No coordinates: the distance is unknown (-1), so neither it nor the map icon shows.
        assertEquals(View.GONE, row(refused, 1).findViewById(R.id.distance_tv).getVisibility());
        assertEquals(View.GONE, row(refused, 1).findViewById(R.id.image_map).getVisibility());

        // Granting the permissions and opening a new home tab lets the location fix below be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        MainActivity located = openHome();
        // The fix is handed straight to LocationManager's listener instead of coming from a
        // location provider.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(120.16);
        fix.setLatitude(30.27);
        LocationManager.getInstance().onLocationChanged(fix);
        waitFor("the nearest city's stores", () -> "杭州市".equals(text(located.findViewById(R.id.belongRegion), R.id.belongRegion_tv))
                && stores(located).size() == 2 && stores(located).get(0).getName().startsWith("杭州"));
        // The fix's longitude is kept in SpUtils under LocationLongitude, as a string.
        assertEquals("120.16", com.brarofen.JQSportsAD.utils.SpUtils.getInstance().getString("LocationLongitude", ""));
        assertEquals(Arrays.asList("杭州西湖店", "杭州滨江店"), names(stores(located)));
        View first = row(located, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.distance_tv).getVisibility());
        // Once the member's position is known, each store shows its distance, given in km with two
        // decimals.
        assertEquals("3.02km", text(first, R.id.distance_tv));
        // The map icon hands the store's place to the map screen.
        first.findViewById(R.id.image_map).performClick();
        Intent map = nextStarted();
        assertEquals("AmapActivity", started(map));
        assertEquals("杭州西湖店", map.getStringExtra("name"));
        assertEquals("西湖区文三路478号", map.getStringExtra("address"));
        // The map screen receives the store's own coordinates, not the member's.
        assertEquals(30.278, map.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(120.13, map.getDoubleExtra("longitude", 0), 1e-9);
    }

    @Test
    public void aChosenCityComesBackToTheHomeTabWithAtMostFourStores() throws Exception {
        MainActivity main = openHome();
        click(main.findViewById(R.id.belongRegion));
        Intent pick = nextStarted();
        // The city screen is handed the city now in use, as a serializable extra.
        assertEquals("上海市", ((ConfigCity) pick.getSerializableExtra("configCity")).getCity());
        ConfigCityActivity screen = open(pick);
        ListView list = screen.findViewById(R.id.city_list);
        waitFor("the cities", () -> list.getAdapter() != null);
        assertEquals(Arrays.asList("上海市", "杭州市", "南京市"),
                Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1), list.getItemAtPosition(2)));
        // The city in use is already checked in the list.
        assertEquals(0, list.getCheckedItemPosition());
        shadowOf(list).performItemClick(2);
        // Picking a city closes the city screen at once; the home tab then reloads for that city.
        assertTrue(screen.isFinishing());
        waitFor("Nanjing's stores", () -> stores(main).size() > 0 && stores(main).get(0).getName().startsWith("南京"));
        assertEquals("南京市", text(main.findViewById(R.id.belongRegion), R.id.belongRegion_tv));
        // Nanjing has 21 stores; the home tab shows the first four.
        assertEquals(4, stores(main).size());
    }

    @Test
    public void homeBannersShortcutsAndPullToRefresh() throws Exception {
        MainActivity main = openHome();
        View banner = main.findViewById(R.id.banner_root);
        waitFor("the banners", () -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter() != null);
        List<Intent> opened = tapBanners(banner);
        // The picture banner opens nothing; the video and the link open their screens.
        assertEquals(3, opened.size());
        assertNull(opened.get(0));
        assertEquals("MyVideoPlayActivity", started(opened.get(1)));
        // The video's address is built from the jqsports.api.url system property with
        // files/intro.mp4 appended.
        assertEquals(System.getProperty("jqsports.api.url") + "files/intro.mp4", opened.get(1).getStringExtra("url"));
        assertEquals("BrowserActivity", started(opened.get(2)));
        assertEquals("https://www.example.com/activity/summer", opened.get(2).getStringExtra("url"));

        // Each shortcut is tapped in turn, and the simple name of the screen it starts is
        // recorded.
        int[] shortcuts = {R.id.group_class_layout, R.id.Personaltiner_layout, R.id.all_store_tv, R.id.membership_card_tv};
        List<String> screens = new ArrayList<>();
        for (int id : shortcuts) {
            click(main.findViewById(id));
            screens.add(started(nextStarted()));
        }
        assertEquals(Arrays.asList("GroupClassActivity", "PersonalTrainingActivity", "AllStoreActivity", "MemberCardListActivity"), screens);

        // In the home list, row 1 holds the first store, so row 2 is the second, which opens the
        // store with id 2.
        row(main, 2).performClick();
        Intent store = nextStarted();
        assertEquals("StoreActivity", started(store));
        assertEquals(2, store.getIntExtra("id", 0));

        SwipeRefreshLayout swipe = main.findViewById(R.id.mSwipeRefreshLayout);
        pull(swipe);
        // The refresh listener turns the spinner on itself, and the end of the reload turns it
        // off.
        assertTrue(swipe.isRefreshing());
        waitFor("the refreshed stores", () -> !swipe.isRefreshing());
        assertEquals(3, stores(main).size());
    }

    /**
     * Pulls the list down to refresh. The layout's spinner animation does not run without drawing,
     * so the pull's end, the refresh listener's call, is made here.
     */
    public static void pull(SwipeRefreshLayout swipe) throws Exception {
        // mListener is private, so it is read by reflection; the screen must already have set its
        // refresh listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    @Test
    public void allStoresPagesByTwentyAndPicksAStoreForTheCaller() throws Exception {
        MainActivity main = openHome();
        chooseCity(main, "南京市");
        main.findViewById(R.id.all_store_tv).performClick();
        AllStoreActivity all = open(nextStarted());
        // The all-stores list loads twenty stores a page, and Nanjing has twenty-one.
        waitFor("the first page", () -> stores(all).size() == 20);
        // The right-hand action is hidden when the list is only being browsed.
        assertEquals(View.GONE, all.findViewById(R.id.rightAction).getVisibility());
        RecyclerView list = all.findViewById(R.id.mRecyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the end and reaching row 19 brings the list's last row into view, which
        // loads the second page with the last store.
        row(all, 19);
        waitFor("the second page", () -> stores(all).size() == 21);
        list.scrollToPosition(0);
        row(all, 0);
        // A refresh starts over from page one, dropping the store the second page added.
        pull(all.findViewById(R.id.mSwipeRefreshLayout));
        waitFor("page one again", () -> stores(all).size() == 20);
        row(all, 0).performClick();
        Intent detail = nextStarted();
        assertEquals("StoreActivity", started(detail));
        // The first Nanjing store in this list is the store with id 6.
        assertEquals(6, detail.getIntExtra("id", 0));

        // Select mode, from the group classes' store filter.
        MainActivity shanghai = openHome();
        shanghai.findViewById(R.id.group_class_layout).performClick();
        GroupClassActivity classes = open(nextStarted());
        classes.findViewById(R.id.all_store_tv).performClick();
        Intent selectIntent = nextStarted();
        AllStoreActivity select = open(selectIntent);
        waitFor("the stores to pick from", () -> stores(select).size() > 0);
        // When the list is opened to pick a store, the right-hand action is shown.
        assertEquals(View.VISIBLE, select.findViewById(R.id.rightAction).getVisibility());
        row(select, 1).performClick();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // The picked store comes back as a Parcelable in the data extra of an OK result.
        StoreInfo picked = shadowOf(select).getResultIntent().getParcelableExtra("data");
        assertEquals(2, picked.getId());
        shadowOf(classes).receiveResult(selectIntent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Once the result is handed back, the group-class screen's filter shows the picked store's
        // name.
        assertEquals("徐汇滨江店", text(classes.getWindow().getDecorView(), R.id.all_store_tv));

        AllStoreActivity again = open(selectIntent);
        // The right-hand action picks all stores: it returns a StoreInfo with id 0 and the name
        // for all stores.
        again.findViewById(R.id.rightAction).performClick();
        StoreInfo allStores = shadowOf(again).getResultIntent().getParcelableExtra("data");
        assertEquals(0, allStores.getId());
        assertEquals("全部门店", allStores.getName());
    }

    @Test
    public void storeDetailCallsTheStoreAndGoesOnToItsClasses() throws Exception {
        MainActivity main = openHome();
        row(main, 1).performClick();
        StoreActivity store = open(nextStarted());
        waitFor("the store", () -> text(store.getWindow().getDecorView(), R.id.name).equals("静安旗舰店"));
        View page = store.getWindow().getDecorView();
        assertEquals("静安区南京西路1266号3楼", text(page, R.id.address_tv));
        assertEquals("电话：021-62880001", text(page, R.id.tel_tv));
        assertTrue(text(page, R.id.introduce_tv).startsWith("2000平米"));
        assertEquals("单次入场 ¥80；团课凭课程卡预约。", text(page, R.id.fee_scale_tv));
        assertEquals("请穿运动鞋入场，贵重物品请存入储物柜。", text(page, R.id.Matters_needing_attention_tv));

        Intent dial = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:021-62880001"));
        // A dialer is registered to resolve the dial intent, so Robolectric's package manager
        // finds an activity for it.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        click(store.findViewById(R.id.tel_img));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The call is confirmed first in a dialog showing the number; only pressing its confirm
        // button starts ACTION_DIAL with a tel: URI.
        assertEquals("021-62880001", text(confirm.getWindow().getDecorView(), R.id.content));
        confirm.findViewById(R.id.sure).performClick();
        Intent called = nextStarted();
        assertEquals(Intent.ACTION_DIAL, called.getAction());
        assertEquals("tel:021-62880001", called.getDataString());

        click(store.findViewById(R.id.order_gp_cls));
        Intent classes = nextStarted();
        assertEquals("GroupClassActivity", started(classes));
        // Booking a group class from a store opens the schedule already set to that store, by id
        // and name.
        assertEquals(1, classes.getIntExtra("storeId", 0));
        assertEquals("静安旗舰店", classes.getStringExtra("storeName"));
        click(store.findViewById(R.id.bug_pt_cls));
        assertEquals("PersonalTrainingActivity", started(nextStarted()));

        Intent browse = tapBanners(store.findViewById(R.id.banner_root)).get(0);
        // Tapping the store's first banner page opens the image browser with the list of image
        // addresses, starting at index 0.
        assertEquals("ImageBrowseActivity", started(browse));
        assertEquals(Arrays.asList(System.getProperty("jqsports.api.url") + "files/placeholder.png"),
                browse.getStringArrayListExtra("datas"));
        assertEquals(0, browse.getIntExtra("index", -1));

        // A store without a phone number says so instead of offering to call.
        row(main, 3).performClick();
        StoreActivity noPhone = open(nextStarted());
        waitFor("the store", () -> text(noPhone.getWindow().getDecorView(), R.id.name).equals("浦东陆家嘴店"));
        click(noPhone.findViewById(R.id.tel_img));
        assertEquals("暂无客服电话", lastToast());
        // The last dialog shown has no confirm button, so no call is offered for this store.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
    }

    static List<String> names(List<StoreInfo> stores) {
        // Names are collected in the list's order, so comparing them checks the order as well.
        List<String> names = new ArrayList<>();
        for (StoreInfo s : stores) {
            names.add(s.getName());
        }
        return names;
    }
}
