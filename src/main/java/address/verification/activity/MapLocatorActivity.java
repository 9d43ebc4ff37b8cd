/*
 * Lets the user choose a point by panning an AMap map: when a camera move ends, the map centre
 * becomes the selection, and confirming returns it as "loc" with RESULT_OK. The first camera
 * target is the "loc" extra, else the last known location, else the result of a single location
 * request. Location fixes arrive by broadcast and recentre the map at maximum zoom. The MapView
 * lifecycle calls are forwarded from this activity.
 */
package address.verification.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.sf.lbs.collector.util.LocationManager;
import com.sf.lbs.company.photographer.R;

/**
 * 地图页用于手动校准位置
 */
public class MapLocatorActivity extends AppCompatActivity implements View.OnClickListener, AMap.OnCameraChangeListener {

    private MapView mapView;
    private AMap aMap;
    /**
     * Read once from the map in initMap and used as the zoom for every camera move.
     */
    private float maxZoom;
    /**
     * Stays null until the first camera move finishes, and confirmLocation does nothing until
     * then.
     */
    private LatLng selectedLatLng;
    private LocationManager locationManager;
    private AMapLocation lastLocation;

    private BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE".equals(action)) {
                AMapLocation location = intent.getParcelableExtra("com.ch.leador.ic_lbs_address_location_normal.EXTRA_AMAP_LOCATION");
                // Only fixes with error code 0 are used; each one, including fixes from the locate
                // button, recentres the map and, once the move ends, replaces the selection.
                if (location != null && location.getErrorCode() == 0) {
                    lastLocation = location;
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, maxZoom));
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_locator);
        // Must run before initMap, which reads lastLocation and calls the location manager.
        initLocation();
        initMap(savedInstanceState);
    }

    private void initLocation() {
        locationManager = LocationManager.singleInstance(this);
        lastLocation = locationManager.getLastKnownLocation();
        registerReceiver(locationReceiver, new IntentFilter("com.ch.leador.ic_lbs_address_location_normal.ACTION_AMAP_LOCATION_UPDATE"));
    }

    private void initMap(Bundle savedInstanceState) {
        mapView = findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setTrafficEnabled(false);
        maxZoom = aMap.getMaxZoomLevel();
        aMap.setOnCameraChangeListener(this);
        UiSettings settings = aMap.getUiSettings();
        settings.setZoomControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setLogoBottomMargin(-100);
        LatLng target = getIntent().getParcelableExtra("loc");
        if (null == target) {
            //未传入位置，尝试使用上次定位
            if (null != lastLocation) {
                target = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            } else {
                // With no point to show, the map waits for the fix that the receiver will deliver.
                locationManager.requestSingleLocation();
            }
        }

        if (null != target) {
            // When the animation ends, onCameraChangeFinish stores the target, so a preset point
            // can be confirmed without panning.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(target, maxZoom));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Pairs with the registration in initLocation, done once per onCreate.
        unregisterReceiver(locationReceiver);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonConfirm) {
            confirmLocation();
        } else if (id == R.id.buttonBack) {
            finish();
        } else if (id == R.id.buttonLocate) {
            locationManager.requestSingleLocation();
        }
    }

    private void confirmLocation() {
        // Without a finished camera move there is nothing to return, so the screen stays open.
        if (null != selectedLatLng) {
            Intent data = new Intent();
            data.putExtra("loc", selectedLatLng);
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The camera target is the map centre, so the selected point is wherever the user stops
        // panning.
        selectedLatLng = cameraPosition.target;
    }
}
