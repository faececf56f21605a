/*
 * Wraps the platform LocationManager. tryToLocation picks the GPS provider if it is enabled,
 * otherwise the network provider, and subscribes this object for updates; every update is then
 * passed to the LocateCompleteListener given at construction. Updates keep coming until
 * stopLocation removes them, so the two calls go in pairs. When neither provider is enabled,
 * nothing is requested and the listener is never called.
 */
package com.valrorio.app.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.List;

public class LocationHelper
        implements LocationListener{
    private Context mContext;
    private LocationManager locationManager;
    private String provider;
    private LocateCompleteListener mListener = null;


    public LocationHelper(Context context, LocateCompleteListener listener) {
        mContext = context;
        mListener = listener;
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
    }

 /**
  * A static alias for the constructor.
  */
 public static LocationHelper init(Context context, LocateCompleteListener listener) {
     return new LocationHelper(context, listener);
 }

    // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    // Provider被enable时触发此函数，比如GPS被打开
    @Override
    public void onProviderEnabled(String provider) {

    }

    // Provider被disable时触发此函数，比如GPS被关闭
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * With a null listener, updates arrive but are dropped.
     */
    @Override
    //取得當前位置後的監聽函數
    public void onLocationChanged(Location location) {
        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        if (mListener != null) {
            mListener.onComplete(location);
        }
    }

    public void tryToLocation() {

        // 获取所有可用的位置提供器
        List<String> providerList = locationManager.getProviders(true);

        // GPS wins when both providers are enabled, and any other provider is ignored. The chosen
        // name stays in the provider field.
        if (providerList.contains(LocationManager.GPS_PROVIDER)) {
            //如果是GPS
            provider = LocationManager.GPS_PROVIDER;
        } else if (providerList.contains(LocationManager.NETWORK_PROVIDER)) {
            //如果是Network
            provider = LocationManager.NETWORK_PROVIDER;

        } else {
            return;
        }
        // Asks for updates every 1000 ms with no minimum distance, until stopLocation.
        locationManager.requestLocationUpdates(provider, 1000, 0, this);
    }

    public void stopLocation() {
        // Unsubscribes this object from whichever provider tryToLocation chose.
        locationManager.removeUpdates(this);
    }

    public interface LocateCompleteListener {
        void onComplete(Location location);
    }
}
