/*
 * Lets the user outline a shape on an AMap map and reports its perimeter and area. Each map tap
 * adds a vertex and, after the first, a midpoint between it and the previous vertex. Vertices,
 * midpoints and their markers are kept in three parallel lists whose indices also match the
 * polyline's points. Tapping the first marker once three vertices exist closes the ring and builds
 * a filled polygon. Touch handling then picks the marker nearest the finger: dragging moves a
 * vertex, and a 500 ms hold asks whether to delete that vertex or turn that midpoint into a
 * vertex.
 */
package com.cymemex;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.cymemex.widget.AlertDialogFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity registers itself for map clicks, marker clicks and raw map touches in initMap, so
 * all editing runs through these three callbacks.
 */
public class TextureMapViewActivity extends AppCompatActivity implements AMap.OnMapClickListener, AMap.OnMapTouchListener, AMap.OnMarkerClickListener {
    // 经纬度每度对应的米数
    private static final double LATLNG_TO_METER = 111319.49079327357;

    /**
     * Taken from mapView once and reused by every method that adds or projects map objects.
     */
    private AMap aMap;
    private TextureMapView mapView;

    /**
     * Parallel to latLngs and markers: entry i of each list describes the same point. Even indices
     * hold vertices (state 1) and odd indices hold midpoints (state 0). An open line with n
     * vertices has 2n-1 entries. A closed ring has 2n, the last being the midpoint between the
     * last vertex and vertex 0.
     */
    private List<MyLatLng> myLatLngs = new ArrayList<MyLatLng>();
    /**
     * Same positions as myLatLngs, kept as plain LatLng so the polygon can be built straight from
     * it.
     */
    private List<LatLng> latLngs = new ArrayList<LatLng>();
    /**
     * Map markers for each entry of myLatLngs. Their icons show their list index, so they are
     * relabelled after every insert or removal.
     */
    private List<Marker> markers = new ArrayList<Marker>();
    /**
     * Null until the first point is added, and set back to null when removal leaves fewer than two
     * entries. Its points follow latLngs index for index, plus a repeat of entry 0 at the end when
     * closed.
     */
    private Polyline polyline;
    /**
     * Created only when the ring closes, and removed when a deletion reopens it.
     */
    private Polygon polygon;
    // 闭合
    private boolean closed = false;
    /**
     * Kept as a field because setPolygonStyle must style it before updatePolygon first passes it
     * to addPolygon.
     */
    private PolygonOptions polygonOptions = new PolygonOptions();
    private TextView perimeterText;
    private TextView areaText;

    // 当前选中的MarkerOption对象
    private Marker selectedMarker;
    // 当前选中的顶点索引
    private int selectedIndex;

    UiSettings uiSettings;

    private MyLocationStyle locationStyle;

    /**
     * Posts and cancels the delayed long-press dialog. It is created with the activity, so its
     * runnables run on that thread.
     */
    private Handler handler = new Handler();

    // 1: 长按确认框尚在等待触发
    private int dragState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basic_texturemap_activity);
        perimeterText = (TextView) findViewById(R.id.perimeter);
        areaText = (TextView) findViewById(R.id.area);
        mapView = (TextureMapView) findViewById(R.id.map);
        // The map view must be given the saved state here and receive the later lifecycle calls
        // below, or it will not render or restore.
        mapView.onCreate(savedInstanceState);

        initMap();
    }

    private void initMap() {
        if (aMap == null) {
            // The map is fetched only once, even if initMap runs again.
            aMap = mapView.getMap();
        }

        uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setLogoBottomMargin(-50);
        // With rotation and tilt off, the screen stays a flat north-up view. fromScreenLocation
        // and the 10-pixel drag threshold in onTouch work against that view.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        locationStyle = new MyLocationStyle();
        // 设置定位间隔,单位毫秒
        locationStyle.interval(2000);
        locationStyle.myLocationType(1);
        aMap.setMyLocationStyle(locationStyle);
        // Shows the user's own location with the style configured above.
        aMap.setMyLocationEnabled(true);
        // These three listeners carry all editing; without them taps, marker clicks and drags
        // reach none of the methods below.
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapTouchListener(this);

        // 地图缩放级别增加18
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomBy(18);
        aMap.animateCamera(cameraUpdate);
    }

    // 计算中点坐标
    private LatLng midpoint(LatLng start, LatLng end) {
        // Plain average of degrees, for example (0,0) and (2,4) give (1,2). This matches the
        // midpoint math in addPoint and addMidpointMarker.
        return new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
    }

    // 把当前选中的MarkerOption对象显示为已选中样式
    private void setMarkerChecked() {
        // Uses the selectedIndex field set on ACTION_DOWN. Switching state to 1 is what lets later
        // drags and removals treat this former midpoint as a vertex.
        Marker marker = this.markers.get(selectedIndex);
        myLatLngs.get(selectedIndex).setState(1);
        marker.setIcon(createMarkerIcon(1, selectedIndex));
    }

    // 在选中点两侧插入新的中点
    private void insertVertex(LatLng vertexLatLng, LatLng vertexLatLng2) {
        // Called after setMarkerChecked has turned the midpoint at selectedIndex into a vertex.
        // The two arguments are the new midpoints toward the previous and the next vertex.
        List<LatLng> points = polyline.getPoints();

        // 新增插入的Marker（中点样式）
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(vertexLatLng2).draggable(false).visible(true);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setIcon(createMarkerIcon(0, selectedIndex + 2));
        marker.setAnchor(0.5f, 0.8f);

        // The selected entry is the closing midpoint at the end of a closed ring, so the midpoint
        // toward vertex 0 becomes the new last entry.
        if (closed && selectedIndex == myLatLngs.size() - 1) {
            myLatLngs.add(new MyLatLng(vertexLatLng2, 0));
            latLngs.add(vertexLatLng2);
            this.markers.add(marker);
        } else {
            // 插入MarkerOption到markers中
            myLatLngs.add(selectedIndex + 1, new MyLatLng(vertexLatLng2, 0));
            latLngs.add(selectedIndex + 1, vertexLatLng2);
            this.markers.add(selectedIndex + 1, marker);
        }
        // Polyline points share indices with latLngs, so the polyline gets the same insertion.
        points.add(selectedIndex + 1, vertexLatLng2);

        // 在选中点之前插入中点
        markerOptions = new MarkerOptions();
        markerOptions.position(vertexLatLng).draggable(false).visible(true);
        Marker marker1 = aMap.addMarker(markerOptions);
        marker.setIcon(createMarkerIcon(0, selectedIndex));
        marker1.setAnchor(0.5f, 0.8f);

        // The entry after the selection goes in first, so selectedIndex still points at the
        // selected vertex for this second insert. Example: 0V 1M 2V with 1 selected gives 0V 1V 2M
        // 3V, then 0V 1M 2V 3M 4V.
        myLatLngs.add(selectedIndex, new MyLatLng(vertexLatLng, 0));
        latLngs.add(selectedIndex, vertexLatLng);
        this.markers.add(selectedIndex, marker1);
        points.add(selectedIndex, vertexLatLng);
        polyline.setPoints(points);
        // Every entry from selectedIndex on has shifted, so their icons are rebuilt with the new
        // index labels and states.
        for (int i = 0; i < this.markers.size(); i++) {
            if (i >= selectedIndex) {
                this.markers.get(i).setIcon(createMarkerIcon(myLatLngs.get(i).getState(), i));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view pauses and resumes its rendering with the activity.
        mapView.onResume();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the map view release its resources when the activity is destroyed.
        mapView.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Once the ring is closed, taps on the map no longer add points.
        if (false == closed) {
            addPoint(latLng);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // 点击第一个点时闭合多边形
        if (closed || !markers.get(0).equals(marker) || myLatLngs.size() < 5) {
            // Closing needs at least five entries (three vertices and their two midpoints). Only a tap
            // on marker 0 closes. Returning false leaves the click unhandled.
            return false;
        }
        // Order matters: closed must be true before addPoint so it adds only the closing midpoint
        // and no new vertex. The style must be set before updatePolygon creates the polygon.
        closed = true;
        setPolygonStyle();
        // Passes vertex 0's position, so the added midpoint lies between the last vertex and the
        // first.
        addPoint(marker.getPosition());
        updatePolygon();
        return true;
    }

    private void addPoint(LatLng latLng) {
        // The first point gets no midpoint. It becomes vertex 0 and starts the polyline on its
        // own.
        if (this.myLatLngs.size() == 0) {
            // 存储坐标点
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng).draggable(false).visible(true);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setIcon(createMarkerIcon(1, 0));
            marker.setAnchor(0.5f, 0.8f);

            myLatLngs.add(new MyLatLng(latLng, 1));
            this.latLngs.add(latLng);
            this.markers.add(marker);
            updatePolyline(latLng, null);
        } else {
            // Pass 0 adds the midpoint between the new point and the current last entry, which is
            // always a vertex while open. Pass 1 adds the vertex itself, unless the ring is
            // closing.
            for (int i = 0; i < 2; i++) {
                MarkerOptions markerOptions = new MarkerOptions();
                if (i == 0) {
                    // MarkerOptions（中点）
                    LatLng midLatLng = new LatLng((latLng.latitude + this.myLatLngs.get(this.myLatLngs.size() - 1).getLatLng().latitude) / 2,
                            (latLng.longitude + this.myLatLngs.get(this.myLatLngs.size() - 1).getLatLng().longitude) / 2);
                    markerOptions.position(midLatLng).draggable(false).visible(true);

                    myLatLngs.add(new MyLatLng(midLatLng, 0));
                    this.latLngs.add(midLatLng);
                } else if (false == closed) {
                    // MarkerOption(当前点)
                    markerOptions.position(latLng).draggable(false).visible(true);

                    myLatLngs.add(new MyLatLng(latLng, 1));
                    this.latLngs.add(latLng);
                }
                // A marker is made only for entries that were just added. When closing, pass 1
                // added nothing and is skipped.
                if (i == 0 || (i == 1 && false == closed)) {
                    Marker marker = aMap.addMarker(markerOptions);
                    marker.setAnchor(0.5f, 0.8f);
                    // The newly added entry is the last one, so its list index labels the icon.
                    int index = this.myLatLngs.size() - 1;
                    if (1 == i) {
                        marker.setIcon(createMarkerIcon(1, index));
                    } else {
                        marker.setIcon(createMarkerIcon(0, index));
                    }
                    this.markers.add(marker);
                }
            }
            LatLng lastP;
            LatLng currentP;
            // When closing, the polyline gets the new closing midpoint and then vertex 0 again to
            // draw the closing edge. Otherwise it gets the new midpoint and the new vertex, the
            // last two entries.
            if (closed) {
                lastP = this.myLatLngs.get(this.myLatLngs.size() - 1).getLatLng();
                currentP = this.myLatLngs.get(0).getLatLng();
            } else {
                lastP = this.myLatLngs.get(this.myLatLngs.size() - 2).getLatLng();
                currentP = this.myLatLngs.get(this.myLatLngs.size() - 1).getLatLng();
            }
            updatePolyline(lastP, currentP);
        }

    }

    // 周长
    private void updatePerimeter() {
        // Nothing is drawn yet, so the label keeps its current text.
        if (polyline == null) {
            return;
        }
        List<LatLng> points = polyline.getPoints();
        float perimeterC = 0;
        // Sums each consecutive segment's length. Midpoints add points inside each edge, and when
        // closed the repeated vertex 0 adds the closing edge.
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng point = points.get(i);
            perimeterC += AMapUtils.calculateLineDistance(point, points.get(i + 1));
        }
        // The float total is printed as is, followed by a label in meters.
        perimeterText.setText("周长:" + perimeterC + "米");
    }

    private void updateArea() {
        List<LatLng> list = new ArrayList<LatLng>();
        // The polygon's points include the midpoints as well as the vertices.
        list.addAll(polygon.getPoints());
        BigDecimal areaMeters = calculateArea(list);
        areaText.setText("面积:" + areaMeters + "km²");
    }

    private void updatePolyline(LatLng p1, LatLng p2) {
        if (polyline == null) {
            // The first call draws the polyline from latLngs, which holds only the first point at
            // that moment.
            polyline = aMap.addPolyline(new PolylineOptions()
                    .addAll(latLngs)
                    .width(10).color(Color.argb(255, 1, 1, 1)));
            updatePerimeter();
        } else {
            List<LatLng> points = polyline.getPoints();
            // Closing always appends both points, even though vertex 0 is already in the list.
            if (closed) {
                points.add(p1);
                points.add(p2);
            } else if (false == points.contains(p1)) {
                points.add(p1);
                if (false == points.contains(p2)) {
                    points.add(p2);
                }
            }
            // The edited list is set back on the polyline so the change is drawn.
            polyline.setPoints(points);
            updatePerimeter();
        }
    }

    // 更新多边形
    private void updatePolygon() {
        // The polygon is built once from the styled options; later calls only replace its points.
        if (polygon == null) {
            polygonOptions.addAll(latLngs);
            polygon = aMap.addPolygon(polygonOptions);
        } else {
            polygon.setPoints(latLngs);
        }
        updateArea();
    }

    private BigDecimal calculateArea(List<LatLng> points) {
        // Fewer than three points enclose no area, so the result is zero.
        if (3 > points.size()) {
            return new BigDecimal(0);
        }
        double total = 0;
        double latitude1, latitude2;
        double longitude1, longitude2;
        // Shoelace formula over planar coordinates: x = longitude·M·cos(latitude) and y =
        // latitude·M, with M = LATLNG_TO_METER. The variables named latitude1/latitude2 hold the
        // first point's longitude and latitude, and longitude1/longitude2 hold the next point's.
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng addressWrapper = points.get(i);
            latitude1 = addressWrapper.longitude;
            latitude2 = addressWrapper.latitude;
            addressWrapper = points.get(i + 1);
            longitude1 = addressWrapper.longitude;
            longitude2 = addressWrapper.latitude;
            // Adds x_i·y_(i+1) − x_(i+1)·y_i, where each point's x uses the cosine of its own
            // latitude.
            total += latitude1 * LATLNG_TO_METER
                    * Math.cos(Math.PI / 180 * latitude2) * longitude2
                    * LATLNG_TO_METER - longitude1
                    * LATLNG_TO_METER
                    * Math.cos(Math.PI / 180 * longitude2) * (latitude2
                    * LATLNG_TO_METER);
        }
        // 闭合边：最后一个点到第一个点
        LatLng addressWrapper = points.get(points.size() - 1);
        // Same term for the edge from the last point back to the first, which the loop does not
        // reach.
        latitude1 = addressWrapper.longitude;
        latitude2 = addressWrapper.latitude;
        addressWrapper = points.get(0);
        longitude1 = addressWrapper.longitude;
        longitude2 = addressWrapper.latitude;
        total += latitude1 * LATLNG_TO_METER
                * Math.cos(Math.PI / 180 * latitude2) * longitude2
                * LATLNG_TO_METER - longitude1
                * LATLNG_TO_METER
                * Math.cos(Math.PI / 180 * longitude2) * (latitude2
                * LATLNG_TO_METER);

        // Half the absolute sum is square meters, and dividing by 10^6 gives km². Example: a
        // 0.001°-square at the equator is about 111.3 m per side, about 12392 m², so 0.012392 km².
        return new BigDecimal(Math.abs(total) * 0.5).divide(new BigDecimal(1000000));
    }

    // 设置多边形样式
    private void setPolygonStyle() {
        // ARGB value with alpha 0x11, a mostly transparent black fill.
        int colorPolygon = 0x11000000;
        polygonOptions.strokeWidth(10);
        polygonOptions.strokeWidth(10);
        polygonOptions.fillColor(colorPolygon);
    }

    private int hitIndex;
    // 0: 顶点, 1: 中点, -1: 未命中
    private int hitType;
    private float downX, downY;
    private long downTime;

    @Override
    public void onTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果点数少于3个就没有必要处理drag
                if (myLatLngs.size() < 3) {
                    break;
                }
                // Reset on every press so a previous gesture cannot leave the long press armed.
                dragState = 0;
                downX = event.getX();
                downY = event.getY();
                downTime = event.getDownTime();
                Point mapScreenPoint = new Point();
                mapScreenPoint.set((int) downX, (int) downY);
                // Converts the press point in view pixels to a map coordinate so it can be
                // compared with marker positions in meters.
                LatLng mapLatLng = aMap.getProjection().fromScreenLocation(mapScreenPoint);
                // 找离落点周遭的Marker(中点或顶点)
                hitType = -1;
                // findNearestMarker increments hitIndex as its loop counter, so it must start at
                // -1. Only hitType tells whether anything was hit.
                hitIndex = -1;
                findNearestMarker(mapLatLng);
                // 找到就禁止地图的滚动事件, 长按500ms后弹出确认框
                if (hitType != -1) {
                    // The runnable reads the hitType and hitIndex fields when it runs, 500 ms
                    // later, so they must not change in between.
                    dragState = 1;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showConfirmDialog(hitType, hitIndex);
                        }
                    }, 500);
                    // Selection is set only on a hit. ACTION_MOVE and ACTION_UP do nothing while
                    // selectedMarker is null.
                    selectedIndex = hitIndex;
                    selectedMarker = markers.get(selectedIndex);
                    // Panning stays off while a marker is held. It comes back on release or in the
                    // dialog callbacks.
                    uiSettings.setScrollGesturesEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // 重置参照状态变量供下次参考
                if (selectedMarker != null) {
                    selectedMarker = null;
                    uiSettings.setScrollGesturesEnabled(true);
                    // The dialog has not been shown yet, so releasing cancels it. The handler
                    // posts nothing else, so clearing all its callbacks removes only that
                    // runnable.
                    if (dragState == 1) {
                        dragState = 0;
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedMarker != null) {
                    float x = event.getX();
                    float y = event.getY();
                    // A move of more than 10 pixels on either axis within 500 ms of the press
                    // cancels the pending dialog and switches to drag mode. A move after 500 ms
                    // leaves dragState at 1, so nothing is dragged.
                    long currentTime = event.getEventTime();
                    // 取消长按
                    if (dragState == 1 && currentTime - downTime <= 500
                            && (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10)) {
                        // 防止触发
                        handler.removeCallbacksAndMessages(null);
                        // From here on the gesture is a drag, and the next check lets the point
                        // move.
                        dragState = 0;
                    }
                    // 长按已取消时拖动点
                    if (dragState == 0) {
                        // 只能移动顶点
                        if (myLatLngs.get(selectedIndex).getState() == 1) {
                            // Only entries with state 1 move. Midpoints can be pressed but are
                            // only repositioned as a result of moving their neighbouring vertices.
                            moveVertex((int) x, (int) y);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // 找到点击地点附近的MarkerOption对象
    private void findNearestMarker(LatLng point) {
        // Maps marker index to distance, in meters, for each marker within 10 m of the press
        // point.
        HashMap<Integer, Float> distance = new HashMap<Integer, Float>();
        for (Marker marker : markers) {
            float tempDistance = AMapUtils.calculateLineDistance(point, marker.getPosition());
            // hitIndex 从 -1 开始, 自增后即当前Marker的索引
            hitIndex++;
            // A marker counts as hit only within 10 meters on the ground, so the hit area in
            // pixels shrinks as the map zooms out.
            if (10 >= tempDistance) {
                distance.put(hitIndex, tempDistance);
            }
        }
        int nearestIndex = -1;
        float currentDistance = -1;
        for (Map.Entry<Integer, Float> entry : distance.entrySet()) {
            int key = entry.getKey();
            float value = entry.getValue();
            // Keeps the smallest distance. On a tie the entry met first in the HashMap's iteration
            // order wins.
            if (currentDistance == -1 || value < currentDistance) {
                currentDistance = value;
                nearestIndex = key;
            }
        }
        // When nothing is within range, hitType stays -1 and hitIndex ends at the last marker's
        // index, which callers ignore.
        if (nearestIndex != -1) {
            hitIndex = nearestIndex;
            if (myLatLngs.get(nearestIndex).getState() == 1) {
                hitType = 0;// 选中的是顶点
            } else {
                hitType = 1;// 选中的是中点
            }
        }
    }

    // 移动指定索引的顶点坐标
    private void moveVertex(int x, int y) {
        Point mapScreenPoint = new Point();
        mapScreenPoint.set(x, y);// 得到触摸点的经纬度
        LatLng mapLatLng = aMap.getProjection().fromScreenLocation(mapScreenPoint);
        selectedMarker.setPosition(mapLatLng);

        if (polyline != null) {
            List<LatLng> points = polyline.getPoints();
            // Polyline point i mirrors latLngs entry i, so the moved vertex is replaced at the
            // same index.
            points.set(selectedIndex, mapLatLng);
            // 对于顶点的移动，除了修改相关的两条边的坐标之外，还需要修改附近的中点位置
            // 附近的中点纠正算法
            // 如果移动的是第一个点
            myLatLngs.get(selectedIndex).setLatLng(mapLatLng);
            this.latLngs.set(selectedIndex, mapLatLng);
            // Vertex 0 has a midpoint after it at index 1, and when closed also the closing
            // midpoint at the end of the lists.
            if (selectedIndex == 0) {
                // 第一个和第二个中点需要跟着第一个点连动移位
                Marker middleMarkerOption = markers.get(selectedIndex + 1);
                LatLng newLatLng = midpoint(mapLatLng, myLatLngs.get(selectedIndex + 2).getLatLng());
                middleMarkerOption.setPosition(newLatLng);
                points.set(selectedIndex + 1, newLatLng);
                myLatLngs.get(selectedIndex + 1).setLatLng(newLatLng);
                latLngs.set(selectedIndex + 1, newLatLng);
                // 最后一个和次后一个中点需要跟着第一个点连动移位
                if (true == closed) {
                    middleMarkerOption = markers.get(markers.size() - 1);
                    newLatLng = midpoint(mapLatLng, myLatLngs.get(markers.size() - 2).getLatLng());
                    middleMarkerOption.setPosition(newLatLng);
                    // When closed, the polyline's last point is the repeat of vertex 0 and the
                    // point before it is the closing midpoint, so both follow the move.
                    points.set(points.size() - 1, mapLatLng);
                    points.set(points.size() - 2, newLatLng);
                    myLatLngs.get(markers.size() - 1).setLatLng(newLatLng);
                    latLngs.set(markers.size() - 1, newLatLng);
                }
            } else if (selectedIndex == markers.size() - 1 || selectedIndex == markers.size() - 2) {// 如果移动的是最后一个或次后一个点
                Marker middleMarkerOption = markers.get(selectedIndex - 1);
                LatLng newLatLng = midpoint(mapLatLng, myLatLngs.get(selectedIndex - 2).getLatLng());
                middleMarkerOption.setPosition(newLatLng);
                points.set(selectedIndex - 1, newLatLng);
                myLatLngs.get(selectedIndex - 1).setLatLng(newLatLng);
                latLngs.set(selectedIndex - 1, newLatLng);
                // When closed, the midpoint after the last vertex leads to vertex 0.
                if (true == closed) {
                    middleMarkerOption = markers.get(selectedIndex + 1);
                    newLatLng = midpoint(mapLatLng, myLatLngs.get(0).getLatLng());
                    middleMarkerOption.setPosition(newLatLng);
                    points.set(selectedIndex + 1, newLatLng);
                    myLatLngs.get(selectedIndex + 1).setLatLng(newLatLng);
                    latLngs.set(selectedIndex + 1, newLatLng);
                }
            } else {// 移动的是中间点
                // An inner vertex has midpoints on both sides, each recomputed against the vertex
                // two entries away. Example: in 0V 1M 2V 3M 4V, moving 2 recomputes 1 from 0 and 3
                // from 4.
                Marker middleMarkerOption = markers.get(selectedIndex + 1);
                LatLng nextLatLng = midpoint(mapLatLng, myLatLngs.get(selectedIndex + 2).getLatLng());
                middleMarkerOption.setPosition(nextLatLng);
                myLatLngs.get(selectedIndex + 1).setLatLng(nextLatLng);
                latLngs.set(selectedIndex + 1, nextLatLng);
                middleMarkerOption = markers.get(selectedIndex - 1);
                LatLng prevLatLng = midpoint(mapLatLng, myLatLngs.get(selectedIndex - 2).getLatLng());
                middleMarkerOption.setPosition(prevLatLng);
                myLatLngs.get(selectedIndex - 1).setLatLng(prevLatLng);
                latLngs.set(selectedIndex - 1, prevLatLng);
                points.set(selectedIndex + 1, nextLatLng);
                points.set(selectedIndex - 1, prevLatLng);
            }

            // Redraws the line and recomputes the perimeter. The area changes only when a polygon
            // exists.
            polyline.setPoints(points);
            updatePerimeter();
            if (true == closed) {
                updatePolygon();
            }
        }
    }

    // 显示确认对话框
    private void showConfirmDialog(final int type, final int index) {
        // Runs from the handler after the 500 ms hold. type is 0 for a vertex and 1 for a
        // midpoint, as set by findNearestMarker.
        AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setActionListener(new AlertDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                if (type == 0) {
                    removeVertex(index);
                } else if (type == 1) {
                    // Works on the selectedIndex field rather than the index argument. latLng1 is
                    // the midpoint toward the previous vertex and latLng2 the one toward the next
                    // vertex, which is vertex 0 for the closing midpoint of a closed ring.
                    setMarkerChecked();
                    // 插入中间点之前先算中点
                    if (selectedIndex == myLatLngs.size() - 1 && closed) {
                        LatLng latLng1 = midpoint(myLatLngs.get(selectedIndex).getLatLng(), myLatLngs.get(selectedIndex - 1).getLatLng());
                        LatLng latLng2 = midpoint(myLatLngs.get(selectedIndex).getLatLng(), myLatLngs.get(0).getLatLng());
                        insertVertex(latLng1, latLng2);
                    } else {
                        LatLng latLng1 = midpoint(myLatLngs.get(selectedIndex).getLatLng(), myLatLngs.get(selectedIndex - 1).getLatLng());
                        LatLng latLng2 = midpoint(myLatLngs.get(selectedIndex).getLatLng(), myLatLngs.get(selectedIndex + 1).getLatLng());
                        insertVertex(latLng1, latLng2);
                    }

                }
                // Both buttons turn panning back on, which was turned off when the marker was
                // pressed.
                uiSettings.setScrollGesturesEnabled(true);
            }

            @Override
            public void onCancel() {
                uiSettings.setScrollGesturesEnabled(true);
            }

        });

        // The message text is passed under the key "INTENT_KEY_ALERT_CONTENT".
        Bundle bundle = new Bundle();
        if (type == 0) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认删除此Marker点吗？");
        } else if (type == 1) {
            bundle.putString("INTENT_KEY_ALERT_CONTENT", "确认增加此Marker点吗？");
        }
        alertDialogFragment.setArguments(bundle);

        // The dialog is not shown once the activity is finishing, and any exception from showing
        // it is only printed.
        try {
            if (!isFinishing()) {
                alertDialogFragment.show(getSupportFragmentManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 移除指定index的vertex
    private void removeVertex(int index) {
        // Kept entries are copied into new buffers and the dropped markers are gathered for
        // removal from the map. The buffers replace the three lists only at the end.
        List<MyLatLng> listBufMyLatLng = new ArrayList<MyLatLng>();
        List<LatLng> listBufLatLng = new ArrayList<LatLng>();
        List<Marker> listBufMarker = new ArrayList<Marker>();
        List<Marker> listNullMarker = new ArrayList<Marker>();
        List<LatLng> listBufLatLngPolyline = new ArrayList<LatLng>();
        LatLng newMarkerLatLng = null;
        // Open line: removing an end vertex also drops its one adjacent midpoint. An inner vertex
        // loses both neighbouring midpoints, and one new midpoint joins the vertices on either
        // side.
        if (false == closed) {
            for (int i = 0; i < latLngs.size(); i++) {
                if (index == 0) {
                    if (i < 2) {
                        listNullMarker.add(markers.get(i));
                    } else {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                    }
                } else if (index == latLngs.size() - 1) {
                    if (i < latLngs.size() - 2) {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                    } else {
                        listNullMarker.add(markers.get(i));
                    }
                } else {
                    // Example: 0V 1M 2V 3M 4V with index 2 keeps 0, adds mid(0,4), skips 1 to 3
                    // and keeps 4, giving 0V 1M 2V.
                    if (i <= index - 2 || i >= index + 2) {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                        if (index - 2 == i) {
                            addMidpointMarker(index - 1, latLngs.get(index - 2), latLngs.get(index + 2), listBufMyLatLng, listBufLatLng, listBufMarker);
                        }
                    } else {
                        listNullMarker.add(markers.get(i));
                    }
                }
            }
        } else if (latLngs.size() == 6) {
            // A triangle losing a vertex reopens into a two-vertex line, so the closing midpoint
            // goes and no closing point is added to the polyline.
            closed = false;
            for (int i = 0; i < latLngs.size(); i++) {
                if (index == 0) {
                    // Removing vertex 0 drops entries 0, 1 and the closing midpoint at 5, and
                    // keeps 2V 3M 4V.
                    if (i < 2 || i > latLngs.size() - 2) {
                        listNullMarker.add(markers.get(i));
                    } else {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                    }
                } else if (index == latLngs.size() - 2) {
                    // Removing the last vertex, at 4, keeps only 0V 1M 2V.
                    if (i <= latLngs.size() - 4) {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                    } else {
                        listNullMarker.add(markers.get(i));
                    }
                } else {
                    // Removing vertex 2 keeps vertices 0 and 4 and adds a new midpoint between
                    // them.
                    if (i == index - 2 || i == index + 2) {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                        if (index - 2 == i) {
                            addMidpointMarker(index - 1, latLngs.get(index - 2), latLngs.get(index + 2), listBufMyLatLng, listBufLatLng, listBufMarker);
                        }
                    } else {
                        listNullMarker.add(markers.get(i));
                    }
                }
            }

        } else if (latLngs.size() > 6) {
            // Larger ring: it stays closed, so the dropped midpoints are rebuilt and the polyline
            // gets a closing point, newMarkerLatLng.
            for (int i = 0; i < latLngs.size(); i++) {
                if (index == 0) {
                    // Removing vertex 0 also drops midpoint 1 and the closing midpoint at the end.
                    // Vertex 2 becomes the new first vertex.
                    if (i < 2 || i > latLngs.size() - 2) {
                        listNullMarker.add(markers.get(i));
                    } else {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                        // After the last vertex is copied, a new closing midpoint joins it to old
                        // entry 2, and old entry 2 closes the polyline.
                        if (i == latLngs.size() - 2) {
                            addMidpointMarker(latLngs.size() - 1, latLngs.get(2), latLngs.get(latLngs.size() - 2), listBufMyLatLng, listBufLatLng, listBufMarker);
                            newMarkerLatLng = latLngs.get(2);
                        }
                    }
                } else if (index == latLngs.size() - 2) {
                    // Removing the last vertex drops it, the midpoint before it and the closing
                    // midpoint, leaving vertex size-4 as the new last vertex.
                    if (i < 0 || i > latLngs.size() - 4) {
                        listNullMarker.add(markers.get(i));
                    } else {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                        // The new closing midpoint joins vertex 0 to that new last vertex, and
                        // vertex 0 closes the polyline.
                        if (i == latLngs.size() - 4) {
                            addMidpointMarker(latLngs.size() - 3, latLngs.get(0), latLngs.get(latLngs.size() - 4), listBufMyLatLng, listBufLatLng, listBufMarker);
                            newMarkerLatLng = latLngs.get(0);
                        }
                    }
                } else {
                    // An inner vertex is removed as in the open case. The ring still closes back
                    // to vertex 0.
                    if (i <= index - 2 || i >= index + 2) {
                        listBufLatLng.add(latLngs.get(i));
                        listBufMyLatLng.add(myLatLngs.get(i));
                        listBufMarker.add(markers.get(i));
                        if (index - 2 == i) {
                            addMidpointMarker(index - 1, latLngs.get(index - 2), latLngs.get(index + 2), listBufMyLatLng, listBufLatLng, listBufMarker);
                            newMarkerLatLng = latLngs.get(0);
                        }
                    } else {
                        listNullMarker.add(markers.get(i));
                    }
                }

            }
        }

        // 刷新MarkerOptions list
        myLatLngs.clear();
        // Only from here do the three lists change, so the loops above could index the old lists
        // throughout.
        myLatLngs.addAll(listBufMyLatLng);

        latLngs.clear();
        latLngs.addAll(listBufLatLng);

        markers.clear();
        markers.addAll(listBufMarker);
        // The polyline gets the same points as latLngs, plus the repeated first vertex when the
        // ring stays closed.
        listBufLatLngPolyline.addAll(latLngs);
        if (newMarkerLatLng != null) {
            listBufLatLngPolyline.add(newMarkerLatLng);
        }

        // 刷新MarkerOption窗口，对空的进行删除
        for (Marker aMarkerOption : listNullMarker) {
            // Markers already removed from the map are skipped.
            if (aMarkerOption != null && false == aMarkerOption.isRemoved()) {
                aMarkerOption.remove();
            }
        }

        // A still-closed ring redraws its polygon and area. A reopened one drops the polygon so
        // updatePolygon will build a new one if the ring closes again.
        if (true == closed) {
            updatePolygon();
        } else {
            if (polygon != null) {
                polygon.remove();
                polygon = null;
            }
        }

        // A single remaining point cannot form a line, so the polyline is removed and will be
        // recreated by the next added point.
        if (1 < myLatLngs.size()) {
            polyline.setPoints(listBufLatLngPolyline);
        } else {
            if (polyline != null) {
                polyline.remove();
                polyline = null;
            }
        }

        // Indices shifted, so every icon is rebuilt with its new position and state.
        for (int j = 0; j < markers.size(); j++) {
            markers.get(j).setIcon(createMarkerIcon(myLatLngs.get(j).getState(), j));
        }
        // 刷新周长标签
        updatePerimeter();
    }

    /**
     * Appends a midpoint entry to all three buffers at once, so they stay the same length. index
     * only labels the icon, and the final relabelling loop in removeVertex sets it again.
     */
    private void addMidpointMarker(int index, LatLng latLng1, LatLng latLng2, List<MyLatLng> listBufMyLatLng, List<LatLng> listBufLatLng, List<Marker> listBufMarker) {
        LatLng latLng;
        MarkerOptions markerOptions;
        Marker marker;
        // Same plain degree average as midpoint().
        latLng = new LatLng((latLng1.latitude + latLng2.latitude) / 2,
                (latLng1.longitude + latLng2.longitude) / 2);

        listBufMyLatLng.add(new MyLatLng(latLng, 0));
        listBufLatLng.add(latLng);
        markerOptions = new MarkerOptions();
        markerOptions.position(latLng).draggable(false).visible(true);
        marker = aMap.addMarker(markerOptions);
        marker.setAnchor(0.5f, 0.8f);
        marker.setIcon(createMarkerIcon(0, index));
        listBufMarker.add(marker);
    }

    private BitmapDescriptor createMarkerIcon(int isChoose, int index) {
        // A fresh view is inflated on each call, because its image and label differ per marker.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_texturemapview_marker, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        // Selects the image by state; any value other than 0 or 1 leaves the layout's default
        // image.
        if (isChoose == 1) {
            imageView.setImageResource(R.drawable.building_check);
        } else if (isChoose == 0) {
            imageView.setImageResource(R.drawable.building_checknull);
        }
        // The label is the list index, so icons must be rebuilt whenever indices shift.
        tv.setText(index + "");
        // Renders the inflated view into the bitmap used as the marker icon.
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(view);
        return markerIcon;
    }
}
