/*
 * Gets one high-accuracy location fix from the AMap location client, but only when both coarse and
 * fine location permissions are granted. locate stores the listener and denial callback, then
 * starts location directly or opens LocationActivity to ask for permission.
 * onRequestPermissionsResult on the shared instance then either starts location or calls the
 * denial callback. locate must run first so that both of these are set.
 */
package com.telvovan.yiqitou.view.address.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.amap.api.location.AMapLocationClientOption;
import com.telvovan.yiqitou.view.address.LocationActivity;

public class LocationHelper {
    static LocationHelper instance;

    /**
     * Created lazily on first use; later calls return the same instance and ignore the context
     * they pass.
     */
    public static LocationHelper getInstance(Context context) {
        if(instance == null){
            instance = new LocationHelper(context);
        }
        return instance;
    }


    private Context context;
    private com.amap.api.location.AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private com.amap.api.location.AMapLocationListener locationListener;
    private PermissionDeniedListener callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults){

        // Only the first result is checked, so grantResults must hold at least one element.
        if(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            startLocation();
        }
        else if(grantResults[0] == PackageManager.PERMISSION_DENIED)
        {
            callback.onPermissionDenied();
        }
    }

    private void startLocation() {
        // The previous client is stopped and destroyed before a new one is made, so repeated calls
        // do not leave several clients running.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new com.amap.api.location.AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Mock locations are accepted, and once-location mode makes the client deliver a single
        // fix and stop.
        locationOption.setMockEnable(true);
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void locate(com.amap.api.location.AMapLocationListener  listener, PermissionDeniedListener callback) {
        this.callback = callback;
        this.locationListener = listener;

        // Both permissions must be granted; if either is missing, the user is sent to the
        // permission page.
        if(android.support.v4.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && android.support.v4.content.ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            startLocation();
        }
        else{
            //没有定位权限时跳转到定位页面申请
            context.startActivity(new Intent(this.context, LocationActivity.class));
        }
    }

    public interface PermissionDeniedListener{
        void onPermissionDenied();
    }
}
