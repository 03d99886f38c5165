/*
 * Shows one store on a 2D map as a marker with an info window, tracks the user's position, and can
 * hand a route to an installed map app. The store's name, address and coordinates come from intent
 * extras, and missing coordinates become 0. The activity is the map's LocationSource: once
 * my-location is enabled, the map calls activate, which starts a one-shot location client. Each
 * successful fix reaches onLocationChanged, which stores currentLatLng and redraws the position
 * marker. The path icon routes from currentLatLng to the store, and the MapView's lifecycle is
 * forwarded from the activity callbacks.
 */
package com.brarofen.JQSportsAD.ui.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.brarofen.JQSportsAD.R;
import com.brarofen.JQSportsAD.base.BaseActivity;
import com.brarofen.JQSportsAD.ui.views.CommonTitleBar;
import com.brarofen.JQSportsAD.utils.AMapUtil;
import com.brarofen.JQSportsAD.utils.MyLog;
import com.brarofen.JQSportsAD.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AmapActivity extends BaseActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;

    private MapView mapView;
    private AMap aMap;
    /**
     * Created lazily in activate and set back to null in releaseLocation, so the next activate
     * builds a new client.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private OnLocationChangedListener locationChangedListener = null;

    @BindView(R.id.path)
    ImageView path;

    /**
     * Holds the store marker and the current-position marker; only the position marker is ever
     * taken out again.
     */
    private List<Marker> markers = new ArrayList<>();
    private Marker positionMarker;
    /**
     * Stays null until the first successful fix, and the path click refuses to route while it is
     * null.
     */
    private LatLng currentLatLng;

    private String locationName;
    private String address;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amap_layout);
        ButterKnife.bind(this);

        locationName = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);

        mapView = (MapView) findViewById(R.id.amap);
        // The MapView gets its onCreate with the saved state before getMap and before any markers
        // are added through initMap.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initMap();

        commonTitleBar.setmListener(new CommonTitleBar.ActionbarViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightActionClick() {

            }
        });
        commonTitleBar.setText(locationName);

        path.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentLatLng == null) {
                    ToastUtil.showToast("当前位置获取失败");
                    return;
                }
                List<String> installedMapApps = AMapUtil.getInstalledMapApps(AmapActivity.this);
                // mapPackageNames[0] is preferred over [1]. Only the second branch converts both
                // endpoints with toBaiduCoordinate(lng, lat), reading index 0 as longitude and 1 as
                // latitude.
                if (installedMapApps.contains(AMapUtil.mapPackageNames[0])) {
                    // Coordinates are passed as strings built by concatenation, starting at the
                    // current fix and ending at the store.
                    AMapUtil.openAmapRoute(AmapActivity.this, "随炼", "" + currentLatLng.latitude, "" + currentLatLng.longitude, "" + latitude, "" + longitude);

                } else if (installedMapApps.contains(AMapUtil.mapPackageNames[1])) {
                    double[] doubles = AMapUtil.toBaiduCoordinate(currentLatLng.longitude, currentLatLng.latitude);
                    double currentLatitudeBAidu = doubles[1];
                    double currentLongitudeBaidu = doubles[0];

                    double[] doublLatlng = AMapUtil.toBaiduCoordinate(longitude, latitude);
                    double latitudeBaidu = doublLatlng[1];
                    double longitudeBaidu = doublLatlng[0];
                    AMapUtil.openBaiduMapRoute(AmapActivity.this, "" + currentLatitudeBAidu, "" + currentLongitudeBaidu, "" + latitudeBaidu, "" + longitudeBaidu);

                } else {
                    ToastUtil.showToast("请安装高德或者百度地图导航");
                }
            }
        });
    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setCompassEnabled(false);
        // The location source is set before my-location is enabled, so the map has this activity
        // to call activate on.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        addStoreMarker();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // On a failed fix only the error is logged; currentLatLng keeps its previous value and
            // nothing retries here.
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(aMapLocation.getCountry()
                        + aMapLocation.getProvince()
                        + aMapLocation.getCity()
                        + aMapLocation.getCountry()
                        + aMapLocation.getDistrict()
                        + aMapLocation.getStreet()
                        + aMapLocation.getStreetNum());

                // Each successful fix moves the position marker there.
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                addCurrentMarker(currentLatLng);
            } else {
                // 定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * The 0.5/0.5 anchor centres the icon on the point. The previous position marker is removed
     * from both the map and the list first, so at most one exists.
     */
    private void addCurrentMarker(LatLng startLatLng) {
        BitmapDescriptor des = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.navi_map_gps_locked));
        //设置 Marker覆盖物的参数
        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f, 0.5f);
        options.position(startLatLng);
        if (positionMarker != null) {
            positionMarker.remove();
            markers.remove(positionMarker);
        }
        Marker marker = aMap.addMarker(options);
        markers.add(marker);
        positionMarker = marker;
    }

    /**
     * Places the store marker, zooms to level 14 and then centres on the store, so the view opens
     * on it at that zoom. showInfoWindow then displays the title and snippet without a tap.
     */
    private void addStoreMarker() {
        MarkerOptions options = new MarkerOptions();
        LatLng latlng = new LatLng(latitude, longitude);
        options.position(latlng);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qf_pic4);
        options.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        //设置 Marker的 title、snippet
        options.draggable(false);
        options.title(locationName);
        options.snippet(address);
        Marker marker = aMap.addMarker(options);
        markers.add(marker);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
        marker.showInfoWindow();

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        MyLog.logMessage("=========activate==============" + listener);
        locationChangedListener = listener;
        // A once-location client delivers a single fix per start. The first call builds and starts
        // it, and later calls restart the same client for another fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            //Hight_Accuracy高精度模式 Battery_Saving低功耗模式 Device_Sensors仅设备模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationOption.setNeedAddress(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } else {
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The map calls this when it stops using the location source, and it fully releases the
        // client.
        releaseLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Stops the client before destroying it. If the client is already null, a call only clears the
     * listener.
     */
    private void releaseLocation() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, then the location client is released in case deactivate
        // was never called.
        super.onDestroy();
        mapView.onDestroy();
        releaseLocation();
    }

}
