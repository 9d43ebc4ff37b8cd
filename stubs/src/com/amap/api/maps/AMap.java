// Stand-in for the AMap 3D map SDK (com.amap.api.maps.AMap): the map controller of a MapView. It draws
// nothing; it keeps the overlays (markers, circles, polygons, polylines, texts, tile layers), the camera,
// the UI settings and the listeners the app sets, and hands the user's gestures on the map view (touch,
// tap on a marker, polyline or the map, long press, drag) and every camera change to those listeners,
// on the main thread, as the SDK does.
package com.amap.api.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.OverlayHost;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub animateCamera places the camera at its target at once, as moveCamera does, and the
 * camera listener hears of the change once and then as finished, both from one post to the main
 * looper; the SDK instead moves the camera to its target over time and reports each step of the
 * way.
 */
public final class AMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;
    /** Half the side, in pixels, of the area around a marker's icon that a tap hits. */
    private static final int TOUCH_SLOP = 8;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final ViewGroup view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Host host = new Host();

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Text> texts = new ArrayList<>();
    private final List<TileOverlay> tileOverlays = new ArrayList<>();

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private int mapType = MAP_TYPE_NORMAL;

    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnPolylineClickListener polylineClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private Marker infoWindowMarker;
    private View infoWindowView;

    AMap(ViewGroup view) {
        this.view = view;
    }

    // ---- overlays

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(host, options);
        circles.add(circle);
        return circle;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(host, options);
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(host, options);
        polylines.add(polyline);
        return polyline;
    }

    public Text addText(TextOptions options) {
        Text text = new Text(host, options);
        texts.add(text);
        return text;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(host, options);
        tileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every overlay. */
    public void clear() {
        host.hideInfoWindow(infoWindowMarker);
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Circle c : new ArrayList<>(circles)) c.remove();
        for (Polygon p : new ArrayList<>(polygons)) p.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
        for (Text t : new ArrayList<>(texts)) t.remove();
        for (TileOverlay t : new ArrayList<>(tileOverlays)) t.remove();
    }

    /** Removes every overlay; the stand-in draws no own-location overlay, so the flag changes nothing. */
    public void clear(boolean keepMyLocationOverlay) {
        clear();
    }

    // ---- camera

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, this), true);
    }

    public void animateCamera(CameraUpdate update) {
        setCamera(update.apply(camera, this), true);
    }

    public Projection getProjection() {
        return new Projection(camera, viewWidth(), viewHeight());
    }

    /** Meters on the ground per screen pixel at the camera's target and zoom. */
    public float getScalePerPixel() {
        double circumference = 2 * Math.PI * AMapUtils.EARTH_RADIUS * Math.cos(Math.toRadians(camera.target.latitude));
        return (float) (circumference / Projection.worldSize(camera.zoom));
    }

    // ---- settings

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** Traffic, the own-location layer and the labels' order only change the drawing, which the stand-in doesn't do. */
    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * Nothing is located here, unlike the SDK, where enabling the own-location layer starts
     * locating the device for that layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMapTextZIndex(int zIndex) {
    }

    // ---- listeners

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- the map view's side

    int viewWidth() {
        int w = view.getWidth();
        return w > 0 ? w : view.getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        int h = view.getHeight();
        return h > 0 ? h : view.getResources().getDisplayMetrics().heightPixels;
    }

    private void setCamera(CameraPosition next, final boolean finished) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        final CameraPosition position = new CameraPosition(next.target == null ? camera.target : next.target,
                zoom, Math.max(0, Math.min(45, next.tilt)), next.bearing);
        camera = position;
        placeInfoWindow();
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraChangeListener != null) {
                    cameraChangeListener.onCameraChange(position);
                    if (finished) {
                        cameraChangeListener.onCameraChangeFinish(position);
                    }
                }
            }
        });
    }

    /** Every touch on the map view reaches the touch listener first. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
    }

    /** A drag of the map by (dx, dy) pixels; finished on the lifting of the finger. */
    void onScroll(float dx, float dy) {
        if (!uiSettings.isScrollGesturesEnabled()) return;
        Point c = new Point(viewWidth() / 2 + Math.round(dx), viewHeight() / 2 + Math.round(dy));
        LatLng target = getProjection().fromScreenLocation(c);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void onScrollEnd() {
        setCamera(camera, true);
    }

    /** A tap at (x, y): a marker's icon, else a polyline, else the map itself. */
    void onTap(float x, float y) {
        Marker marker = markerAt(x, y);
        if (marker != null) {
            boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
            if (!handled) {
                marker.showInfoWindow();
            }
            return;
        }
        if (polylineClickListener != null) {
            Polyline line = polylineAt(x, y);
            if (line != null) {
                polylineClickListener.onPolylineClick(line);
                return;
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    void onLongPress(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(getProjection().fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    private Marker markerAt(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            BitmapDescriptor icon = m.getIcon();
            int w = icon != null ? icon.getWidth() : 48;
            int h = icon != null ? icon.getHeight() : 48;
            Point p = projection.toScreenLocation(m.getPosition());
            float left = p.x - m.getAnchorU() * w - TOUCH_SLOP;
            float top = p.y - m.getAnchorV() * h - TOUCH_SLOP;
            if (x >= left && x <= left + w + 2 * TOUCH_SLOP && y >= top && y <= top + h + 2 * TOUCH_SLOP
                    && (hit == null || m.getZIndex() >= hit.getZIndex())) {
                hit = m;
            }
        }
        return hit;
    }

    private Polyline polylineAt(float x, float y) {
        Projection projection = getProjection();
        for (int i = polylines.size() - 1; i >= 0; i--) {
            Polyline line = polylines.get(i);
            List<LatLng> points = line.getPoints();
            double reach = Math.max(line.getWidth() / 2, TOUCH_SLOP * 2);
            for (int k = 1; k < points.size(); k++) {
                Point a = projection.toScreenLocation(points.get(k - 1));
                Point b = projection.toScreenLocation(points.get(k));
                if (segmentDistance(x, y, a, b) <= reach) {
                    return line;
                }
            }
        }
        return null;
    }

    private static double segmentDistance(float x, float y, Point a, Point b) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double len = dx * dx + dy * dy;
        double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len));
        double px = a.x + t * dx - x;
        double py = a.y + t * dy - y;
        return Math.sqrt(px * px + py * py);
    }

    /** The info window sits above its marker's icon, a child of the map view (so its buttons work). */
    private void placeInfoWindow() {
        if (infoWindowView == null || infoWindowMarker == null || infoWindowMarker.getPosition() == null) return;
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoWindowView.measure(spec, spec);
        Point p = getProjection().toScreenLocation(infoWindowMarker.getPosition());
        BitmapDescriptor icon = infoWindowMarker.getIcon();
        int iconHeight = icon != null ? icon.getHeight() : 48;
        infoWindowView.setTranslationX(p.x - infoWindowView.getMeasuredWidth() / 2f);
        infoWindowView.setTranslationY(p.y - infoWindowMarker.getAnchorV() * iconHeight - infoWindowView.getMeasuredHeight());
    }

    void destroy() {
        main.removeCallbacksAndMessages(null);
        host.hideInfoWindow(infoWindowMarker);
    }

    private final class Host implements OverlayHost {
        @Override
        public void removeOverlay(Object overlay) {
            markers.remove(overlay);
            circles.remove(overlay);
            polygons.remove(overlay);
            polylines.remove(overlay);
            texts.remove(overlay);
            tileOverlays.remove(overlay);
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) return;
            View content = null;
            if (infoWindowAdapter != null) {
                content = infoWindowAdapter.getInfoWindow(marker);
                if (content == null) {
                    content = infoWindowAdapter.getInfoContents(marker);
                }
            } else if (marker.getTitle() != null) {
                TextView title = new TextView(view.getContext());
                title.setText(marker.getTitle());
                title.setBackgroundColor(0xffffffff);
                content = title;
            }
            if (content == null) return;
            hideInfoWindow(infoWindowMarker);
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            infoWindowMarker = marker;
            infoWindowView = content;
            view.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            placeInfoWindow();
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == null || marker != infoWindowMarker) return;
            view.removeView(infoWindowView);
            infoWindowView = null;
            infoWindowMarker = null;
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker != null && marker == infoWindowMarker;
        }
    }
}
