/*
 * Keeps one process-wide instance that wraps an AMap location client and forwards the outcome of
 * each request to a single listener. Callers set the listener first and then call startLocation().
 * The SDK answers through onLocationChanged, which sorts each answer into exactly one of the three
 * listener calls.
 */
package com.brarofen.JQSportsAD.manager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brarofen.JQSportsAD.base.BaseApplication;
import com.brarofen.JQSportsAD.utils.SpUtils;

/**
 * Asks the AMap location SDK for one position fix. A fix is stored under "LocationLongitude" and
 * "LocationLatitude" before the listener hears of it, since listeners read the stored values.
 */
public class LocationManager implements AMapLocationListener {

    private static LocationManager instance;

    private AMapLocationClient locationClient;
    private LocationListener locationListener;

    /**
     * The method is synchronized so that two threads calling it for the first time cannot create
     * two instances, and with them two clients.
     */
    public static synchronized LocationManager getInstance() {
        if (instance == null) {
            instance = new LocationManager();
        }
        return instance;
    }

    /**
     * Only one listener is held. A new call replaces the previous listener, and setting null makes
     * later answers be dropped.
     */
    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }

    /**
     * The client is built once on the application context; each call asks for a single fix.
     */
    public void startLocation() {
        if (locationClient == null) {
            // The client uses the application context, so this long-lived singleton does not keep
            // an activity alive.
            locationClient = new AMapLocationClient(BaseApplication.getInstance().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // With once-location on, the client stops after delivering one fix, so each
            // startLocation() call asks for exactly one answer.
            option.setOnceLocation(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    /**
     * Error code 0 is a fix. Any other code is a failed location; no answer at all is a failed
     * request.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // When no listener is set, the answer is dropped and the fix is not stored either.
        if (locationListener == null) {
            return;
        }
        if (aMapLocation == null) {
            locationListener.onRequestFailed();
        } else if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            SpUtils.getInstance().putDouble("LocationLongitude", aMapLocation.getLongitude());
            SpUtils.getInstance().putDouble("LocationLatitude", aMapLocation.getLatitude());
            locationListener.onLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
        } else {
            locationListener.onLocationFailed();
        }
    }

    public interface LocationListener {
        void onLocation(double lng, double lat);

        void onLocationFailed();

        void onRequestFailed();
    }
}
