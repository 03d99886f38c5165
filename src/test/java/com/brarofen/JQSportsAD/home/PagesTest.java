/*
 * Drives the app's secondary screens under Robolectric, mostly the way a member reaches them. Each
 * test taps a view, takes the intent that tap started with nextStarted, and opens it with open, so
 * the screens chain outward from home. Map routing is checked against packages installed in the
 * shadow package manager. Web pages are driven through the shadow WebView's registered clients,
 * and video through media info registered with ShadowMediaPlayer. Updates run against local
 * HttpServer instances on a loopback port, and QR codes are checked by decoding bitmaps with
 * ZXing. Tests share the application's shadow state: granted permissions, installed packages and
 * started activities.
 */
package com.brarofen.JQSportsAD.home;

import static com.brarofen.JQSportsAD.home.HomeTest.openHome;
import static com.brarofen.JQSportsAD.home.HomeTest.tapBanners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.amap.api.location.AMapLocation;
import com.brarofen.JQSportsAD.MainActivity;
import com.brarofen.JQSportsAD.AppTestBase;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.GetPermissionCallBack;
import com.brarofen.JQSportsAD.event.OrderEvent;
import com.brarofen.JQSportsAD.service.DownloadService;
import com.brarofen.JQSportsAD.ui.activities.AmapActivity;
import com.brarofen.JQSportsAD.ui.activities.BrowserActivity;
import com.brarofen.JQSportsAD.ui.activities.MyVideoPlayActivity;
import com.brarofen.JQSportsAD.ui.activities.QRActivity;
import com.brarofen.JQSportsAD.ui.activities.QRCodeActivity;
import com.brarofen.JQSportsAD.ui.activities.QrCodeScanActivity;
import com.brarofen.JQSportsAD.ui.activities.SettingActivity;
import com.brarofen.JQSportsAD.ui.activities.StoreActivity;
import com.brarofen.JQSportsAD.ui.activities.UpdateActivity;
import com.brarofen.JQSportsAD.ui.activities.UpdateVersionActivity;
import com.brarofen.JQSportsAD.ui.activities.WebviewActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The map, web pages, video, the version update and the QR codes, against the backend stand-in. */
public class PagesTest extends AppTestBase {

    /**
     * Pairs a tap with the intent it started, so a caller can open the following screen in one
     * expression.
     */
    static Intent clickForNext(View view) {
        click(view);
        return nextStarted();
    }

    @Test
    public void mapMarksTheStoreAndHandsTheRouteToAnInstalledNavigationApp() throws Exception {
        MainActivity main = openHome();
        row(main, 1).performClick();
        StoreActivity store = open(nextStarted());
        // Store details arrive asynchronously, so the test polls until the name is shown; the
        // map's title bar must then carry the same name.
        waitFor("the store", () -> text(store.getWindow().getDecorView(), R.id.name).equals("静安旗舰店"));
        AmapActivity map = open(clickForNext(store.findViewById(R.id.address_layout)));
        assertEquals("静安旗舰店", text(map.findViewById(R.id.common_title_bar), R.id.title));

        View route = map.findViewById(R.id.path);
        // The order of taps covers each branch in turn: with no location yet, the route button
        // only toasts.
        route.performClick();
        assertEquals("当前位置获取失败", lastToast());
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(121.47);
        fix.setLatitude(31.23);
        // The location goes straight into onLocationChanged, skipping any location client; its raw
        // 31.23/121.47 reappear unchanged as slat/slon in the AMap URI below.
        map.onLocationChanged(fix);
        route.performClick();
        // Now a location exists but neither navigation package is installed, so the tap ends in a
        // second toast.
        assertEquals("请安装高德或者百度地图导航", lastToast());

        // Baidu takes BD-09 coordinates, "lat,lng": the store (121.458, 31.229) and the fix.
        install("com.baidu.BaiduMap");
        route.performClick();
        Uri baidu = nextStarted().getData();
        assertEquals("baidumap", baidu.getScheme());
        // The expected values are the converted pairs, each about 0.006 off the raw ones: 31.23
        // becomes 31.236005 and 121.47 becomes 121.476519, checked to within 1e-6.
        assertLatLng(31.236005, 121.476519, baidu.getQueryParameter("origin"));
        assertLatLng(31.235219, 121.464464, baidu.getQueryParameter("destination"));
        // Baidu stays installed, yet the next intent targets AMap, so AMap is chosen when both
        // packages are present.
        install("com.autonavi.minimap");
        route.performClick();
        Intent amap = nextStarted();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        Uri plan = amap.getData();
        assertEquals("31.23", plan.getQueryParameter("slat"));
        assertEquals("121.47", plan.getQueryParameter("slon"));
        assertEquals("31.229", plan.getQueryParameter("dlat"));
        assertEquals("121.458", plan.getQueryParameter("dlon"));
    }

    /**
     * Registers a bare PackageInfo under the name, so lookups of that package succeed for the rest
     * of the test; nothing uninstalls it.
     */
    static void install(String pkg) {
        PackageInfo app = new PackageInfo();
        app.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Expects "lat,lng" in that order; a value without a comma throws
     * ArrayIndexOutOfBoundsException on parts[1]. The 1e-6 tolerance absorbs the converted value's
     * float formatting.
     */
    static void assertLatLng(double lat, double lng, String pair) {
        String[] parts = pair.split(",");
        assertEquals(lat, Double.parseDouble(parts[0]), 1e-6);
        assertEquals(lng, Double.parseDouble(parts[1]), 1e-6);
    }

    @Test
    public void webPagesLoadTheirUrlShowTheTitleAndWalkBack() throws Exception {
        // Settings is built directly rather than reached from home, since only its about row is
        // needed.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        WebviewActivity page = open(clickForNext(settings.findViewById(R.id.about_layout)));
        WebView web = page.findViewById(R.id.webview);
        assertEquals("https://app.example/static/about.htm", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView renders nothing, so the test calls the registered chrome client's
        // title callback itself to reach the title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "关于我们");
        assertEquals("关于我们", text(page.findViewById(R.id.common_title_bar), R.id.title));
        // An http link returned through the view client is loaded in the same WebView, so it
        // becomes the last loaded URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.example/static/team.htm");
        assertEquals("https://app.example/static/team.htm", shadowOf(web).getLastLoadedUrl());
        // Plain content stays out of secure pages, a phone link opens the dialer, other keys go on to the system.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-820-6688");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
        // Returning false for a key the page does not handle lets the system act on it.
        assertFalse(page.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Two history entries make canGoBack true, so the first back tap calls goBack once and
        // keeps the page open.
        shadowOf(web).pushEntryToHistory("https://app.example/static/about.htm");
        shadowOf(web).pushEntryToHistory("https://app.example/static/team.htm");
        page.findViewById(R.id.web_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // The shadow's goBack stepped to the first entry, leaving nothing behind it, so this tap
        // finishes the page.
        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());

        MainActivity main = openHome();
        View banner = main.findViewById(R.id.banner_root);
        // The banner's first child is its ViewPager; until the banner data has loaded, it has no
        // adapter to tap through.
        waitFor("the banners", () -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter() != null);
        // tapBanners yields one started intent per banner; index 2 is the banner that carries a
        // link.
        Intent link = tapBanners(banner).get(2);
        BrowserActivity browser = open(link);
        // BrowserActivity holds its WebView as the first child of the content view rather than
        // under its own id.
        WebView linked = (WebView) ((ViewGroup) browser.findViewById(R.id.content)).getChildAt(0);
        assertEquals("https://www.example.com/activity/summer", shadowOf(linked).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, linked.getSettings().getMixedContentMode());
        shadowOf(linked).getWebChromeClient().onReceivedTitle(linked, "夏日活动");
        assertEquals("夏日活动", text(browser.findViewById(R.id.common_title_bar), R.id.title));
        browser.findViewById(R.id.back_layout).performClick();
        assertTrue(browser.isFinishing());
        // A banner without a link closes at once.
        BrowserActivity empty = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)).setup().get();
        // An intent without a URL makes BrowserActivity finish during setup.
        assertTrue(empty.isFinishing());
    }

    @Test
    public void videoPlaysWithItsSeekBarPausesAndOffersReplayAtTheEnd() throws Exception {
        // The URL is built from the same system property the app's API base comes from, and must
        // match the data source registered next character for character.
        String url = System.getProperty("jqsports.api.url") + "files/intro.mp4";
        // MediaInfo(2000, 0) gives the clip a 2000 ms duration and no preparation delay; the seek
        // bar's max is expected to equal that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Installs a default bus that rethrows subscriber exceptions, so the OrderEvent post below
        // fails the test if the player's subscriber throws. EventBus refuses this once a default
        // bus exists, so it must run before the screen first uses getDefault.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        MyVideoPlayActivity video = open(new Intent(RuntimeEnvironment.getApplication(), MyVideoPlayActivity.class).putExtra("url", url));
        SeekBar seek = video.findViewById(R.id.seekBar);
        ImageView toggle = video.findViewById(R.id.pause_btn);
        View replay = video.findViewById(R.id.replay);
        waitFor("the video's length", () -> seek.getMax() == 2000);
        waitFor("the seek bar to follow", () -> seek.getProgress() > 0);
        // Events of other types pass the player by.
        EventBus.getDefault().post(new OrderEvent("all", ""));
        toggle.performClick();
        assertEquals(R.drawable.play_image, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // Idling 600 ms lets any pending progress update land. An unchanged progress a full second
        // later then shows the updater stops while paused.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        int paused = seek.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(paused, seek.getProgress());
        toggle.performClick();
        assertEquals(R.drawable.pause_image, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // After resuming, the shadow player reaches its 2000 ms end, which shows replay and swaps
        // the icon back to play.
        waitFor("the end of the video", () -> replay.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.play_image, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        replay.performClick();
        assertEquals(View.GONE, replay.getVisibility());
        // Progress below 1000 but above 0 shows playback restarted from the start rather than
        // staying at the end.
        waitFor("playing again", () -> seek.getProgress() < 1000 && seek.getProgress() > 0);
    }

    @Test
    public void aNewerVersionAsksForTheUpdateWhichInstallsOnlyThisAppsPackage() throws Exception {
        // Opening home with a newer server version shows the update dialog among the shown
        // dialogs.
        openHome();
        Dialog update = null;
        // Picks the dialog that holds a to_market button; if none does, update stays null and the
        // next line throws.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            update = d.findViewById(R.id.to_market) != null ? d : update;
        }
        // The dialog's title view carries the release notes, line-separated.
        assertEquals("1. 新增私教课程评价\n2. 储值卡支付更稳定\n3. 修复已知问题", text(update.getWindow().getDecorView(), R.id.dialog_title));
        update.findViewById(R.id.to_market).performClick();
        Intent download = nextStarted();
        assertEquals("UpdateActivity", started(download));
        UpdateActivity updating = open(download);
        // UpdateActivity finishes once the archive is downloaded and its package checked, then
        // starts the install intent.
        waitFor("the install", () -> updating.isFinishing());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at the app's own file provider with the APK MIME type, rather
        // than at a raw file path.
        assertEquals("com.brarofen.JQSportsAD.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void anUpdateOfAnotherPackageIsRefusedAndBackDuringTheDownloadLeavesTheApp() throws Exception {
        // (A test of its own: the archive is parsed once per path in a test, and the path is fixed.)
        Intent download = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class);
        // Holds the /slow.apk response open until the finally block releases it, or for at most 20
        // seconds.
        CountDownLatch stalled = new CountDownLatch(1);
        // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/other.apk", ex -> {
            byte[] apk = read(PagesTest.class.getResourceAsStream("/home/other-package.apk"));
            ex.sendResponseHeaders(200, apk.length);
            ex.getResponseBody().write(apk);
            ex.close();
        });
        files.createContext("/slow.apk", ex -> {
            try {
                // Without setExecutor, handlers run on the server's dispatcher thread, so a
                // stalled /slow.apk also blocks later requests; the other-package download is
                // fetched first for that reason.
                stalled.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.close();
        });
        files.start();
        try {
            String base = "http://127.0.0.1:" + files.getAddress().getPort();
            // Copying the base intent gives each screen its own url extra without touching the
            // shared one.
            UpdateActivity other = open(new Intent(download).putExtra("url", base + "/other.apk"));
            waitFor("the refusal", () -> other.isFinishing());
            assertEquals("包名出错，请重新下载！", lastToast());

            MainActivity main = openHome();
            UpdateActivity slow = open(new Intent(download).putExtra("url", base + "/slow.apk"));
            // Back during a download only toasts at first; the asserts that follow show the screen
            // stays open until 2 seconds pass, then both it and the main window finish.
            slow.onBackPressed();
            assertEquals("必须更新最新版本才能使用", lastToast());
            assertFalse(slow.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            assertTrue(slow.isFinishing());
            assertTrue(main.isFinishing());
        } finally {
            // Releasing the latch before stop lets the stalled handler return instead of holding
            // the server thread for 20 seconds.
            stalled.countDown();
            files.stop(0);
        }

        // The download test screen binds DownloadService and reports its failure.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class);
        // Robolectric only binds services it has been told about: the bind intent is mapped to the
        // binder of a DownloadService that Robolectric has set up, so UpdateVersionActivity
        // receives it.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(bind));
        UpdateVersionActivity test = Robolectric.buildActivity(UpdateVersionActivity.class).setup().get();
        test.findViewById(R.id.start).performClick();
        // The null check comes first because lastToast is null until some toast has been shown.
        waitFor("the download's failure", () -> lastToast() != null && lastToast().startsWith("下载失败"));
    }

    @Test
    public void aFailedDownloadSaysSoAndACommaLocaleStillFollowsTheProgressToTheEnd() throws Exception {
        // (Another package's archive: the end is the package check, as the install's file provider keeps the first test's folder.)
        byte[] apk = read(PagesTest.class.getResourceAsStream("/home/other-package.apk"));
        // A one-element array serves as a counter the handler lambda can change: the first request
        // is answered and every later one fails.
        int[] asked = {0};
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A cached thread pool lets the progress monitor's request and the download run at the
        // same time instead of queuing on one dispatcher thread.
        files.setExecutor(Executors.newCachedThreadPool());
        // The progress monitor asks for the length first; then the download itself fails.
        files.createContext("/broken.apk", ex -> {
            if (asked[0]++ == 0) {
                ex.sendResponseHeaders(200, apk.length);
                ex.getResponseBody().write(apk);
            } else {
                // A length of -1 sends the 500 with no body.
                ex.sendResponseHeaders(500, -1);
            }
            ex.close();
        });
        // Half the file comes at once, the rest a while later.
        files.createContext("/slow.apk", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            // The response declares the full length up front, so the client sees 256 bytes of a
            // known total before the pause.
            ex.getResponseBody().write(apk, 0, 256);
            ex.getResponseBody().flush();
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.getResponseBody().write(apk, 256, apk.length - 256);
            ex.close();
        });
        files.start();
        Locale locale = Locale.getDefault();
        try {
            String base = "http://127.0.0.1:" + files.getAddress().getPort();
            Intent download = new Intent(RuntimeEnvironment.getApplication(), UpdateActivity.class);
            UpdateActivity broken = open(new Intent(download).putExtra("url", base + "/broken.apk"));
            waitFor("the failure", () -> broken.isFinishing());
            assertEquals("下载出错，请重新下载！", lastToast());

            // The German locale writes decimals with a comma; the download must still run to its
            // end there. The finally block restores the default locale even if an assertion
            // throws.
            Locale.setDefault(Locale.GERMANY);
            UpdateActivity slow = open(new Intent(download).putExtra("url", base + "/slow.apk"));
            waitFor("the end of the download", () -> slow.isFinishing());
            // The archive belongs to another package, so a completed download ends at the package
            // check with this toast.
            assertEquals("包名出错，请重新下载！", lastToast());
        } finally {
            Locale.setDefault(locale);
            files.stop(0);
        }
    }

    /**
     * Copies the stream 4096 bytes at a time until read returns 0 or -1. A missing resource gives
     * a null stream, which throws on the first read.
     */
    static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void memberQrCodeComesFromTheServerAndTheScanScreenReadsACode() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = openHome();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        // Tab 2 is the me tab; idling the looper lets its fragment attach before qr_layout is
        // looked up.
        tabs.getTabWidget().getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        QRActivity qr = open(clickForNext(main.findViewById(R.id.qr_layout)));
        ImageView code = qr.findViewById(R.id.qr_code);
        waitFor("the member's code", () -> code.getDrawable() instanceof BitmapDrawable);
        // Only the prefix with the member's number is fixed; the rest of the code text varies.
        assertTrue(decode(((BitmapDrawable) code.getDrawable()).getBitmap()).startsWith("JQSPORTS:JQ10000001:"));
        Bitmap first = ((BitmapDrawable) code.getDrawable()).getBitmap();
        code.performClick();
        // Tapping the code asks for a new one; a different Bitmap instance shows the drawable was
        // replaced.
        waitFor("a fresh code", () -> ((BitmapDrawable) code.getDrawable()).getBitmap() != first);

        QRCodeActivity test = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        // A camera task asked before the grant runs its callback once the grant comes.
        boolean[] camera = {false};
        test.cameraTask(new GetPermissionCallBack() {
            @Override
            public void onPermissionGranted() {
                camera[0] = true;
            }

            @Override
            public void onPermissionDenied() {
            }
        });
        // The callback has not run because the camera permission was not yet granted.
        assertFalse(camera[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Delivers the grant result to the screen as the system would after a permission dialog.
        test.onRequestPermissionsResult(123, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(camera[0]);
        // shengc draws a code image from the screen's own text; decoding it checks the drawn
        // content.
        click(test.findViewById(R.id.shengc));
        Bitmap made = ((BitmapDrawable) ((ImageView) test.findViewById(R.id.qr_image)).getDrawable()).getBitmap();
        assertEquals("https://www.baidu.com", decode(made));
        Intent scanIntent = clickForNext(test.findViewById(R.id.scan));
        QrCodeScanActivity scan = open(scanIntent);
        // The scan fragment's root holds the tappable view finder as its first child; tapping it
        // opens a content picker for a result.
        View finder = ((ViewGroup) scan.getSupportFragmentManager().getFragments().get(0).getView()).getChildAt(0);
        finder.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        made.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picture = Uri.parse("content://media/picture/1");
        // Registers PNG bytes of the generated code at a content URI, so the scan screen can open
        // the picked picture through its resolver.
        shadowOf(scan.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        assertTrue(scan.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so the scan
        // screen's code and intent are handed to the test screen by hand.
        shadowOf(test).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("扫描结果=======>:https://www.baidu.com", text(test.getWindow().getDecorView(), R.id.result));
    }

    /**
     * Reads the bitmap's ARGB pixels into an array and binarizes them for MultiFormatReader. A
     * bitmap without a readable code throws instead of returning null.
     */
    static String decode(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
