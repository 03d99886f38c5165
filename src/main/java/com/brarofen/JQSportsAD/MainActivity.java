/*
 * Hosts the app's bottom tab bar and passes city data to the home tab. onCreate binds the tab
 * host, builds one tab per MainTab value, and asks the presenter to auto-login, load cities and
 * check the version. It then requests location and storage permissions: a grant starts location
 * updates whose callbacks load cities by location, and a denial loads them with empty coordinates.
 * Presenter results return through showCities, showCitiesByLocation and showVersion, and city
 * results store the default city and push it to HomeFragment. EventBus Message events, registered
 * in onCreate and unregistered in onDestroy, can reload cities or exit the app.
 */
package com.brarofen.JQSportsAD;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarofen.JQSportsAD.base.BaseApplication;
import com.brarofen.JQSportsAD.base.GetPermissionCallBack;
import com.brarofen.JQSportsAD.bean.ConfigCity;
import com.brarofen.JQSportsAD.bean.VersionBean;
import com.brarofen.JQSportsAD.callback.OnLoginCallback;
import com.brarofen.JQSportsAD.manager.LocationManager;
import com.brarofen.JQSportsAD.mvp.base.MvpActivity;
import com.brarofen.JQSportsAD.mvp.base.MvpBasePresent;
import com.brarofen.JQSportsAD.mvp.present.MainPresent;
import com.brarofen.JQSportsAD.mvp.view.MainView;
import com.brarofen.JQSportsAD.ui.MainTab;
import com.brarofen.JQSportsAD.ui.fragments.HomeFragment;
import com.brarofen.JQSportsAD.ui.views.MyAlertDialog;
import com.brarofen.JQSportsAD.utils.IntentUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.SharedSaveObjectUtils;
import com.brarofen.JQSportsAD.utils.SpUtils;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends MvpActivity
        implements LocationManager.LocationListener, MainView {

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast instead of exiting.
     */
    private long lastBackPressTime = 0L;
    /**
     * Last city marked "y" as default, also persisted under "default_city_key".
     */
    private ConfigCity defaultCity;

    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding, so activity_main
     * must contain android.R.id.tabhost or binding fails.
     */
    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabHost;

    /**
     * Failures reported through the view are ignored, so the screen keeps whatever it already
     * shows.
     */
    @Override
    public void onRequestFailed() {

    }

    @Override
    public void loadCities() {
        ((MainPresent) getPresenter()).loadCities();
    }

    public MainPresent createMainPresent() {
        return new MainPresent();
    }

    /**
     * Every presenter call in this class casts getPresenter() to MainPresent, so this must keep
     * returning a MainPresent.
     */
    @Override
    public MvpBasePresent createPresenter() {
        return createMainPresent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before initTabs, which uses mTabHost; BaseActivity.onDestroy releases
        // this unbinder.
        unbinder = ButterKnife.bind(this);
        initTabs();
        MyLog.logMessage("=======onCreate=====");
        ((MainPresent) getPresenter()).autoLogin();
        ((MainPresent) getPresenter()).loadCities();
        ((MainPresent) getPresenter()).checkVersion();
        // Request code 1 makes BaseActivity check the location and storage set; denial loads
        // cities with empty coordinates and false, so showCitiesByLocation applies no city.
        requestPermissionWithCallback(new GetPermissionCallBack() {
            @Override
            public void onPermissionGranted() {
                // The listener is set before starting, so the first fix or failure reaches
                // onLocation or onLocationFailed.
                LocationManager
                        .getInstance()
                        .setLocationListener(MainActivity.this);
                LocationManager.getInstance().startLocation();
            }

            @Override
            public void onPermissionDenied() {
                ((MainPresent) getPresenter()).loadCitiesByLocation("", "", false);
            }
        }, 1);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initTabs() {
        // setup must run before addTab; each tab's fragment is placed in R.id.realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        // Tabs appear in MainTab declaration order, and the click listeners below assume at least
        // three of them.
        for (MainTab tab : MainTab.values()) {
            // The tag is also the fragment tag, so updateHomeCity only finds the home fragment if
            // the home tab's tag is R.string.tab_bottom_home_tag.
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(getString(tab.getTag()));
            View indicatorView = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
            TextView textView = (TextView) indicatorView.findViewById(R.id.textview);
            ImageView imageView = (ImageView) indicatorView.findViewById(R.id.imageview);
            imageView.setImageResource(tab.getResIcon());
            textView.setText(getString(tab.getResName()));
            tabSpec.setIndicator(indicatorView);
            tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String s) {
                    return new View(MainActivity.this);
                }
            });
            // The fragment of class tab.getClz() is created by the tab host with no arguments.
            mTabHost.addTab(tabSpec, tab.getClz(), null);
        }
        mTabHost.setCurrentTab(0);
        // These listeners replace the tab widget's own click handling, so every switch goes
        // through createTabClickListener.
        mTabHost.getTabWidget().getChildAt(0).setOnClickListener(createTabClickListener(0));
        mTabHost.getTabWidget().getChildAt(1).setOnClickListener(createTabClickListener(1));
        mTabHost.getTabWidget().getChildAt(2).setOnClickListener(createTabClickListener(2));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity returns the user to the first tab.
        mTabHost.setCurrentTab(0);
    }

    /**
     * Index 0 switches at once; for 1 or 2 the tab changes only if IntentUtil calls onLogin,
     * otherwise the current tab stays selected.
     */
    private View.OnClickListener createTabClickListener(final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tabs 1 and 2 require a logged-in user
                if (index == 1 || index == 2) {
                    IntentUtil.startActivityIfLoggedIn(MainActivity.this, new OnLoginCallback() {
                        @Override
                        public void onLogin() {
                            mTabHost.setCurrentTab(index);
                        }
                    });
                } else {
                    mTabHost.setCurrentTab(index);
                }

            }
        };
    }

    /**
     * Only Message events arrive here. what 12 reloads cities, 13 exits, others only log.
     */
    @Subscribe
    public void onEvent(Message message) {
        MyLog.logMessage("GET_CITY_LIST1");
        if (message.what == 12) {
            MyLog.logMessage("GET_CITY_LIST2");
            ((MainPresent) getPresenter()).loadCities();
        } else if (message.what == 13) {
            BaseApplication.getInstance().exitApp();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms is
        // 1500 ms later and exits; a press at 12500 ms instead shows the toast again and restarts
        // the window.
        long currentTime = System.currentTimeMillis();
        // Back must be pressed twice within two seconds to exit
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((currentTime - lastBackPressTime) < 2000) {
                BaseApplication.getInstance().exitApp();
            } else {
                ToastUtil.showToast("再按一次退出应用");
                lastBackPressTime = System.currentTimeMillis();
            }
            // Returning true consumes Back, so the activity is never finished by the default
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showCitiesByLocation(List<ConfigCity> cities, boolean isAutomaticLocation) {
        // With isAutomaticLocation false nothing matches; otherwise the first city whose isDefault
        // is "y" is stored and shown, and an empty list or no default leaves the previous default
        // in place.
        for (ConfigCity city : cities) {
            if (isAutomaticLocation && "y".equals(city.getIsDefault())) {
                defaultCity = city;
                SpUtils.getInstance().putString("belongRegion", city.getBelongRegion());
                SharedSaveObjectUtils.saveObject("default_city_key", defaultCity);
                if (isAutomaticLocation) {
                    updateHomeCity(city);
                }
                break;
            }
        }
    }

    @Override
    public void showCities(List<ConfigCity> cities) {
        // The first city with isDefault "y" becomes the default, its belongRegion goes to SpUtils
        // and the city is saved and sent to the home tab; later "y" cities are ignored.
        for (ConfigCity city : cities) {
            if ("y".equals(city.getIsDefault())) {
                defaultCity = city;
                SpUtils.getInstance().putString("belongRegion", city.getBelongRegion());
                SharedSaveObjectUtils.saveObject("default_city_key", defaultCity);
                updateHomeCity(city);
                break;
            }
        }
    }

    @Override
    public void showVersion(VersionBean version) {
        // Example: server version 12 against installed 11 with a non-empty remark shows the
        // dialog; an equal code, a null version or an empty remark shows nothing.
        if (version != null &&
                version.getVersionCode() > getAppVersionCode() &&
                !TextUtils.isEmpty(version.getRemark())) {
            MyAlertDialog updateDialog = new MyAlertDialog(this, version.getRemark(), version.getUrl());
            updateDialog.show();
        }
    }

    private void updateHomeCity(final ConfigCity city) {
        Fragment fragment =
                getSupportFragmentManager().findFragmentByTag(getString(R.string.tab_bottom_home_tag));
        // Presenter results can arrive before the home fragment exists, so the update is retried
        // once after the tab host's pending work.
        if (fragment == null) {
            // The tab host adds the home tab fragment once it is attached to the window, so look
            // again after that
            mTabHost.post(new Runnable() {
                @Override
                public void run() {
                    // The cast assumes the fragment under the home tag is a HomeFragment.
                    HomeFragment fragment = (HomeFragment) getSupportFragmentManager()
                            .findFragmentByTag(getString(R.string.tab_bottom_home_tag));
                    fragment.updateCity(city);
                }
            });
        } else {
            HomeFragment homeFragment = (HomeFragment) fragment;
            homeFragment.updateCity(city);
        }
    }

    /**
     * Uses the coordinates stored under "LocationLongitude" and "LocationLatitude". The flag true
     * lets showCitiesByLocation apply the default city.
     */
    @Override
    public void onLocation(double lng, double lat) {
        ((MainPresent) getPresenter()).loadCitiesByLocation(
                SpUtils.getInstance().getString("LocationLongitude", "")
                , SpUtils.getInstance().getString("LocationLatitude", ""), true);
    }

    /**
     * Same stored coordinates, but the flag false means showCitiesByLocation applies no city.
     */
    @Override
    public void onLocationFailed() {
        ((MainPresent) getPresenter()).loadCitiesByLocation(
                SpUtils.getInstance().getString("LocationLongitude", "")
                , SpUtils.getInstance().getString("LocationLatitude", ""), false);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy first unbinds the views and unregisters the activity in BaseApplication;
        // EventBus unregistering then stops Message events reaching a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server version code then counts as
     * newer.
     */
    public double getAppVersionCode() {
        int versionCode = 0;
        try {
            versionCode = getApplicationContext().getPackageManager().
                    getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
