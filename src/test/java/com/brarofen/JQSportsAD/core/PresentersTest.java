package com.brarofen.JQSportsAD.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brarofen.JQSportsAD.JobBase;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.ImageInfo;
import com.brarofen.JQSportsAD.bean.StoreInfo;
import com.brarofen.JQSportsAD.bean.VersionBean;
import com.brarofen.JQSportsAD.mvp.present.HomePresent;
import com.brarofen.JQSportsAD.mvp.present.LoginPresent;
import com.brarofen.JQSportsAD.mvp.present.MainPresent;
import com.brarofen.JQSportsAD.mvp.present.RegisterPresent;
import com.brarofen.JQSportsAD.mvp.view.HomeView;
import com.brarofen.JQSportsAD.mvp.view.LoginView;
import com.brarofen.JQSportsAD.mvp.view.MainView;
import com.brarofen.JQSportsAD.mvp.view.RegisterView;
import com.brarofen.JQSportsAD.utils.SpUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The non-screen jobs: each presenter as the screens join it (attached to a view, answers on the
 * main looper) against the backend stand-in, with a view that records what it is told.
 */
public class PresentersTest extends JobBase {

    /** Records every callback as "name:argument" and keeps the last lists and version. */
    static class Recorder implements RegisterView, LoginView, MainView, HomeView {
        final List<String> calls = new ArrayList<>();
        List<ConfigCity> cities;
        List<StoreInfo> stores;
        List<ImageInfo> banners;
        VersionBean version;
        boolean firstPage;

        @Override public void showError(String msg) { calls.add("error:" + msg); }
        @Override public void showLoading() { }
        @Override public void hideLoading() { calls.add("hide"); }
        @Override public void onRegisterFailed(String msg) { calls.add("registerFailed:" + msg); }
        @Override public void onRegisterSuccess() { calls.add("registered"); }
        @Override public void onCaptchaSent() { calls.add("captchaSent"); }
        @Override public void onLoginSuccess() { calls.add("loggedIn"); }
        @Override public void showVersion(VersionBean versionBean) { version = versionBean; }
        @Override public void showCities(List<ConfigCity> cityList) { cities = cityList; }
        @Override public void showCitiesPage(List<ConfigCity> cityList, boolean isFirstPage) {
            cities = cityList;
            firstPage = isFirstPage;
        }
        @Override public void onRequestFailed() { calls.add("renewed"); }
        @Override public void showStores(List<StoreInfo> storeInfos) { stores = storeInfos; }
        @Override public void showBanners(List<ImageInfo> imageInfos) { banners = imageInfos; }

        /** Waits for the call and forgets the calls so far. */
        void await(String call) {
            waitFor(call, () -> calls.contains(call));
            calls.clear();
        }
    }

    private static String defaultCity(List<ConfigCity> cities) {
        for (ConfigCity c : cities) {
            if ("y".equals(c.getIsDefault())) return c.getCity();
        }
        return null;
    }

    private static boolean loggedIn() {
        return SpUtils.getInstance().getBoolean("user_is_login", false);
    }

    @Test
    public void registerSendsCodeAndStoresSession() {
        Recorder view = new Recorder();
        RegisterPresent present = new RegisterPresent();
        present.attachView(view);

        present.sendVerificationCode("13800000001");
        view.await("registerFailed:该手机号已注册");

        String phone = "13912345678";
        present.sendVerificationCode(phone);
        view.await("captchaSent");
        String code = server.lastCode(phone);

        present.register(phone, "secret8", code.equals("000000") ? "111111" : "000000");
        view.await("error:验证码错误或已失效");
        assertFalse(loggedIn());

        present.register(phone, "secret8", code);
        view.await("registered");
        assertTrue(loggedIn());
        // The password went RSA-encrypted and the server kept its plain text.
        assertNotEquals("", server.sessionFor(phone, "secret8"));
        assertNotEquals("", SpUtils.getInstance().getString("user_sessionId", ""));
    }

    @Test
    public void loginByPasswordAndByCode() {
        Recorder view = new Recorder();
        LoginPresent present = new LoginPresent();
        present.attachView(view);

        present.loginWithEncryptedCredentials("13800000001", "654321");
        view.await("error:账号或密码错误");
        assertFalse(loggedIn());

        present.loginWithEncryptedCredentials("13800000001", "123456");
        view.await("loggedIn");
        assertTrue(loggedIn());
        String passwordSession = SpUtils.getInstance().getString("user_sessionId", "");

        present.sendVerificationCode("13800000002");
        view.await("error:发送验证码成功");
        present.loginWithCredentials("13800000002", server.lastCode("13800000002"));
        view.await("loggedIn");
        assertNotEquals(passwordSession, SpUtils.getInstance().getString("user_sessionId", ""));
    }

    @Test
    public void autoLoginRenewsSessionUntilItExpires() {
        Recorder view = new Recorder();
        MainPresent present = new MainPresent();
        present.attachView(view);
        loginAs("13800000001", "123456");
        SpUtils.getInstance().putBoolean("user_is_login", false);

        present.autoLogin();
        view.await("renewed");
        assertTrue(loggedIn());

        server.advanceClock(31L * 24 * 3600 * 1000);
        present.autoLogin();
        waitFor("the login flag cleared", () -> !loggedIn());
    }

    @Test
    public void citiesAndVersionFromTheSeed() {
        Recorder view = new Recorder();
        MainPresent present = new MainPresent();
        present.attachView(view);

        present.loadCities();
        waitFor("cities", () -> view.cities != null);
        assertEquals(3, view.cities.size());
        assertEquals("上海市", defaultCity(view.cities));

        view.cities = null;
        // Near Hangzhou, as MainActivity passes the stored longitude and latitude.
        present.loadCitiesByRegion("120.16", "30.27", true);
        waitFor("cities by location", () -> view.cities != null);
        assertTrue(view.firstPage);
        assertEquals("杭州市", defaultCity(view.cities));
        assertEquals("330100", view.cities.get(0).getBelongRegion());

        present.checkVersion();
        waitFor("version", () -> view.version != null);
        assertEquals(2, (int) view.version.getVersionCode());
        assertFalse(view.version.getRemark().isEmpty());
        assertTrue(view.version.getUrl().startsWith("http"));
    }

    @Test
    public void homeBannersAndNearestStores() {
        Recorder view = new Recorder();
        HomePresent present = new HomePresent();
        present.attachView(view);
        SpUtils.getInstance().putString("belongRegion", "310100");
        SpUtils.getInstance().putDouble("LocationLongitude", 121.505);
        SpUtils.getInstance().putDouble("LocationLatitude", 31.239);

        present.loadBanners();
        present.loadStores();
        waitFor("banners and stores", () -> view.banners != null && view.stores != null);
        assertEquals(3, view.banners.size());
        assertTrue(view.banners.get(0).getPictureUrl().startsWith("http"));
        assertEquals(3, view.stores.size());
        assertEquals("浦东陆家嘴店", view.stores.get(0).getName());
        assertTrue(view.stores.get(0).getDistance() >= 0);
        assertEquals(3, view.stores.get(0).getId());

        // Without a server the store load reports the mapped connection failure.
        server.stop();
        present.loadStores();
        view.await("error:连接失败");
    }
}
