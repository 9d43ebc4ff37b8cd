/*
 * Parses "lon lat,lon lat" strings into AMap LatLng lists and tests whether a point lies inside a
 * ring by counting edge crossings along its meridian. It also measures how close a point is to
 * existing points or lines. isPointCloseToLine uses JTS planar geometry on decrypted photo
 * coordinates. getShortDis estimates the distance to a polyline from AMap distances to its
 * vertices, with the help of getIndex, iFNeighber, ifAcuteAngle and getH. All methods are static
 * and share no state.
 */
package com.cymemex.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cymemex.model.DataListBean;
import com.cymemex.model.PhotosBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.Point;

public class PolygonUtils {

    /**
     * 解析 "经度 纬度,经度 纬度,..." 格式的坐标串
     */
    public static List<LatLng> polygonConvert(String polygonStr){

        List<LatLng> list = new ArrayList<>();
        // Splitting on commas gives one "lon lat" piece per point, and longitude comes first, so
        // the tokens are swapped when building LatLng(lat, lon). A piece must split on single
        // spaces into exactly two tokens, so " 3 4" (with a space after the comma) yields three
        // tokens and is dropped. An empty string gives an empty list.
        String[] strPoints = polygonStr.split(",");
        for (int i = 0; i < strPoints.length; i++) {
            String point = strPoints[i];
            if(point!=null&& point.contains(" ")){
                String[] points = point.split(" ");
                if(points.length==2){
                    try {
                        double lat = Double.valueOf(points[1]);
                        double lon = Double.valueOf(points[0]);
                        LatLng latLng = new LatLng(lat,lon);
                        list.add(latLng);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return list;
    }

    /**
     * 解析多个多边形，格式如 "((经度 纬度,经度 纬度,...),(经度 纬度,...))"
     */
    public static List<List<LatLng>> polygonStreetConvert(String polygonStr){
        List<List<LatLng>> list = new ArrayList<>();
        // For "((1 2,3 4),(5 6,7 8))" the split on "),(" gives "((1 2,3 4" and "5 6,7 8))". The
        // first piece loses its opening brackets and the last its closing ones, while middle
        // pieces already have none.
        if(polygonStr.contains("),(")){
            String[] polygonArr = polygonStr.split("\\),\\(");
            for (int j = 0; j < polygonArr.length; j++) {
                String temp = polygonArr[j];
                String polygonTemp = "";
                if(j==0){
                    polygonTemp = temp.replace("(","");
                }else if(j==(polygonArr.length-1)){
                    polygonTemp = temp.replace(")","");
                }else{
                    polygonTemp = temp;
                }
                List<LatLng> listLatLng = new ArrayList<>();
                String[] strPoints = polygonTemp.split(",");
                for (int i = 0; i < strPoints.length; i++) {
                    String point = strPoints[i];
                    if(point!=null&& point.contains(" ")){
                        String[] points = point.split(" ");
                        if(points.length==2){
                            try {
                                double lat = Double.valueOf(points[1]);
                                double lon = Double.valueOf(points[0]);
                                LatLng latLng = new LatLng(lat,lon);
                                listLatLng.add(latLng);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }
                // Rings with no valid point are left out, so the outer list can be shorter than
                // the number of rings and is empty when nothing parses.
                if(listLatLng.size()>0){
                    list.add(listLatLng);
                }
            }
        }else{
            // With only one ring every bracket is removed and the rest is parsed the same way as
            // in polygonConvert.
            String polygonTemp = polygonStr.replace("(","").replace(")","");
            List<LatLng> listLatLng = new ArrayList<>();
            String[] strPoints = polygonTemp.split(",");
            for (int i = 0; i < strPoints.length; i++) {
                String point = strPoints[i];
                if(point!=null&& point.contains(" ")){
                    String[] points = point.split(" ");
                    if(points.length==2){
                        try {
                            double lat = Double.valueOf(points[1]);
                            double lon = Double.valueOf(points[0]);
                            LatLng latLng = new LatLng(lat,lon);
                            listLatLng.add(latLng);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
            if(listLatLng.size()>0){
                list.add(listLatLng);
            }
        }
        return list;
    }

    /**
     * 判断点是否在区域内（射线法）
     */
    public static boolean isPointInRing(LatLng point, List<LatLng> listLatLng){
        int count = 0;
        int size = listLatLng.size();
        for (int i = 0; i < size; i++) {
            LatLng pt1 = listLatLng.get(i);
            // Wrapping with modulo pairs the last vertex with the first, so the ring need not
            // repeat its starting point. An empty list gives a count of 0 and therefore false.
            LatLng pt2 = listLatLng.get((i + 1) % size);

            // 跳过经度相同的边以及不跨越该点经度的边
            if (pt1.longitude == pt2.longitude)
                continue;
            // The half-open range [min, max) counts a vertex shared by two edges only once.
            // Together with the equal-longitude skip above, it also keeps the divisor below from
            // being zero.
            if (point.longitude < Math.min(pt1.longitude, pt2.longitude)
                    || point.longitude >= Math.max(pt1.longitude, pt2.longitude))
                continue;

            // 求交点的纬度
            double x = (point.longitude - pt1.longitude)
                    * (pt2.latitude - pt1.latitude)
                    / (pt2.longitude - pt1.longitude) + pt1.latitude;
            // Only crossings north of the point (at a larger latitude) are counted, and an odd
            // count means inside. Example: a square with lat/lon corners
            // (0,0),(0,10),(10,10),(10,0) and the point (5,5). Edge (0,0)-(0,10) crosses at
            // latitude 0, edge (10,10)-(10,0) crosses at 10, and the other two are skipped, so the
            // count is 1 and the point is inside.
            if (x > point.latitude) {
                count++;
            }
        }
        return count % 2 == 1;
    }
    /**
     * 判断点是否在区域内或边上
     */
    public static boolean isPointInOrOnRing(LatLng point, List<LatLng> polygon) {
        boolean inside = false;
        int numberOfPoints = polygon.size();

        for (int i = 0; i < polygon.size(); i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get((i + 1) % numberOfPoints);
            // A point equal to either end of the edge counts as on the ring, using exact double
            // comparison.
            if (point.longitude == a.longitude&&point.latitude==a.latitude) {
                return true;
            }

            if (point.longitude == b.longitude&&point.latitude==b.latitude) {
                return true;
            }

            // This is the same half-open crossing test as in isPointInRing. Edges of equal
            // longitude never pass it, so the division cannot be by zero.
            if ((a.longitude < point.longitude && b.longitude >= point.longitude) || (a.longitude >= point.longitude && b.longitude < point.longitude)) {
                double d = (point.longitude - a.longitude) * (b.latitude - a.latitude) / (b.longitude - a.longitude) + a.latitude;
                // An intersection latitude exactly equal to the point's means the point lies on
                // the edge. Otherwise each crossing north of the point flips inside.
                if (d == point.latitude) {
                    return true;
                } else if (d > point.latitude) inside = !inside;
            }
        }
        return inside;
    }

    /**
     * 是否有已有点与起点的距离不大于指定长度
     */
    public static boolean isNearby(LatLng startPoint, List<LatLng> existedPoints, int distance) {
        // Null or empty input means there is nothing nearby.
        if (existedPoints == null || existedPoints.isEmpty()) {
            return false;
        } else {
            for(LatLng poionts: existedPoints) {
                // AMap gives the straight-line distance in meters. The loop returns at the first
                // point within the limit, inclusive.
                double lineDistance = AMapUtils.calculateLineDistance(startPoint, poionts);
                if(lineDistance<=distance){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据已有的数据判断是否当前点在已有数据的指定长度内
     */
    public static boolean isPointCloseToLine(LatLng point, List<DataListBean> lines , double thresholdDistance) {
        // JTS distances are planar and in coordinate units (degrees here), so thresholdDistance
        // has to be given in those units, not meters.
        GeometryFactory geometryFactory = new GeometryFactory();

        List<LineString> lineStringList = new ArrayList<>();
        for(DataListBean beanList: lines){
            List<PhotosBean> dataBeanList =  beanList.getPhotos();
            int size = dataBeanList.size();
            // Lines with fewer than three photos are not measured.
            if(size<3){
                continue;
            }
            Coordinate[] coords = new Coordinate[size];
            for(int i = 0; i < size; i++){
                PhotosBean photosBean = dataBeanList.get(i);
                // x is the value decrypted from the longitude field and y the one from the
                // latitude field, matching the order used for the query point below.
                coords[i] = new Coordinate(Utils.decryptLatOrLng(photosBean.getPhotoEncryptLng()),Utils.decryptLatOrLng(photosBean.getPhotoEncryptLat()));
            }
            LineString lineString = geometryFactory.createLineString(coords);
            lineStringList.add(lineString);
        }
        Point geometryPoint = geometryFactory.createPoint(new Coordinate(point.longitude,point.latitude));
        int size =  lineStringList.size();
        double[] distanceArr = new double[size];

        for (int i =0;i<size;i++){
            LineString lineString =  lineStringList.get(i);
            distanceArr[i] = geometryPoint.distance(lineString);
        }

        // If no line qualifies, the minimum stays Double.MAX_VALUE and the result is false for any
        // smaller threshold.
        double distance =Double.MAX_VALUE;
        for (double dis: distanceArr){
            if(dis<distance){
                distance = dis;
            }
        }

        return distance <= thresholdDistance;
    }

    /**
     * 点到折线的最短距离
     */
    public static double getShortDis(LatLng climberLatLng, List<LatLng> listLatLng){
        //1.获取最近的两个点
        //2.根据另外一个的点所在索引，判断最短距离
        //2.1点在两点区间内，则为ij的高
        //2.2点不在两点区间内，则为点与两点i或j中较小值
        List<Float> listFloat = new ArrayList<>();
        // Requires at least two points; the neighbour branch reads the third-smallest distance
        // only when there is one.
        for (int i = 0; i<listLatLng.size();i++){
            // listFloat keeps the distances in polyline order, so a distance can be mapped back to
            // its vertex index. list is a sorted copy that yields the nearest ones.
            float distance = AMapUtils.calculateLineDistance(climberLatLng, listLatLng.get(i));
            listFloat.add(distance);
        }
        List<Float> list = new ArrayList<>();
        list.addAll(listFloat);
        Collections.sort(list);

        //获取最小值
        float  distance1 = list.get(0);
        //第二小值
        float distance2 = list.get(1);
        LatLng latLng1 = null;
        LatLng latLng2 = null;
        int index1 = 0;
        int index2 = 0;
        // Exact float matches map the two smallest distances back to vertices. With ties the last
        // matching index wins, and if distance1 equals distance2 both indexes point at the same
        // vertex, so cha is 0.
        for (int y = 0; y < listFloat.size(); y++) {
            if(distance1 == listFloat.get(y)){
                latLng1 = listLatLng.get(y);
                index1 = y;
            }
            if(distance2 == listFloat.get(y)){
                latLng2 = listLatLng.get(y);
                index2 = y;
            }
        }
        int cha = index1-index2;
        // Indexes differing by one mean the two nearest vertices form one segment of the polyline.
        boolean isNeighber = Math.abs(cha)==1;

        boolean isJian = ifAcuteAngle(latLng1, latLng2, climberLatLng);
        // If the point also projects inside that segment, the answer is the perpendicular height
        // computed by getH.
        if(isNeighber&&isJian){
            return getH(latLng1, latLng2, climberLatLng, listFloat);
        }else if(isNeighber&&list.size()>2){
            LatLng latLng3 = listLatLng.get(getIndex(list.get(2), listFloat));
            if(iFNeighber(latLng1,latLng3,climberLatLng,listFloat)&&ifAcuteAngle(latLng1, latLng3, climberLatLng)){
                double dis3 = getH(latLng1, latLng3, climberLatLng,listFloat);
                double dis = distance1;
                return dis3<dis?dis3:dis;
            } else if(iFNeighber(latLng2,latLng3,climberLatLng,listFloat)&&ifAcuteAngle(latLng2, latLng3, climberLatLng)){
                double dis3 = getH(latLng2, latLng3, climberLatLng,listFloat);
                double dis = distance1;
                return dis3<dis?dis3:dis;
            }else{
                return distance1;
            }
        }else{
            // When the two nearest vertices are not adjacent, up to |cha| further vertices, taken
            // in order of nearness, are tried against both. Only results below distance1 are kept.
            int chaIndex = Math.abs(cha);
            List<Float> listTemp = new ArrayList<>();
            // list is sorted by nearness, so this visits the next nearest points after the two
            // nearest; the size check keeps x+2 a valid index.
            for(int x =0;x<chaIndex;x++) {
                int shengyuIndex = x + 3;
                if(shengyuIndex<=listFloat.size()){
                    float distance = list.get(x+2);
                    int index = getIndex(distance, listFloat);
                    //点在为高的距离
                    LatLng latLng3 = listLatLng.get(index);
                    double disTemp = getH(latLng1, latLng3, climberLatLng, listFloat);
                    double disTemp3 = getH(latLng2, latLng3, climberLatLng, listFloat);
                    double disTemp1 = distance1;
                    double min = Math.min(disTemp1, disTemp);
                    double min2 = Math.min(min, disTemp3);
                    if(min2<disTemp1){
                        listTemp.add((float) min2);
                    }
                }
            }
            // With no candidate the nearest vertex distance is returned; otherwise the smallest
            // candidate wins.
            if(listTemp.size()==0){
                return distance1;
            }else{
                Collections.sort(listTemp);
                return listTemp.get(0);
            }
        }

    }

    /**
     * 两点距离在list索引
     */
    public static int getIndex(float distance, List<Float> listFloat) {
        // Matching uses exact float equality. The first equal entry wins, and -1 means none
        // matched.
        for (int i = 0; i < listFloat.size(); i++) {
            if(distance == listFloat.get(i)){
                return i;
            }
        }
        return -1;
    }

    /**
     * 两点距离索引差是否为1
     */
    public static boolean iFNeighber(LatLng latLng1, LatLng latLng2, LatLng latLng3, List<Float> listFloat) {
        // In getShortDis latLng3 is the query point, so these two distances look up the vertex
        // indexes of latLng1 and latLng2 in listFloat. A difference of one means the two vertices
        // are adjacent on the polyline.
        float distanceLatLng12 = AMapUtils.calculateLineDistance(latLng1,latLng2);
        float distanceLatLng13 = AMapUtils.calculateLineDistance(latLng1,latLng3);
        float distanceLatLng23 = AMapUtils.calculateLineDistance(latLng2,latLng3);

        int index1 = getIndex(distanceLatLng13, listFloat);
        int index2 = getIndex(distanceLatLng23, listFloat);
        int cha = index1-index2;
        return Math.abs(cha)==1;
    }

    /**
     * 三角形在 latLng1、latLng2 处的两个角是否都为锐角
     */
    public static boolean ifAcuteAngle(LatLng latLng1, LatLng latLng2, LatLng latLng3) {
        float distanceLatLng12 = AMapUtils.calculateLineDistance(latLng1,latLng2);
        float distanceLatLng13 = AMapUtils.calculateLineDistance(latLng1,latLng3);
        float distanceLatLng23 = AMapUtils.calculateLineDistance(latLng2,latLng3);
        // By the law of cosines, resultA > 0 means the angle at latLng1 is acute and resultB > 0
        // means the angle at latLng2 is. When both hold, the foot of the perpendicular from
        // latLng3 falls strictly inside segment 1-2. Example with d12=5, d13=3, d23=4: resultA =
        // 25+9-16 = 18 and resultB = 25+16-9 = 32, both positive.
        float resultA = distanceLatLng12*distanceLatLng12+distanceLatLng13*distanceLatLng13-distanceLatLng23*distanceLatLng23;
        float resultB = distanceLatLng12*distanceLatLng12+distanceLatLng23*distanceLatLng23-distanceLatLng13*distanceLatLng13;

        // If latLng1 and latLng2 coincide, both results are zero and this returns false, so getH
        // never divides by a zero base.
        return resultA >0&&resultB>0;
    }

    /**
     * Returns the perpendicular height when latLng1 and latLng2 are adjacent and latLng3 projects
     * between them, capped at the latLng1–latLng3 distance. Otherwise it returns that distance.
     */
    public static double getH(LatLng latLng1,LatLng latLng2, LatLng latLng3,List<Float> listFloat){
        //获取ij点所做高的距离
        float distanceLatLng12 = AMapUtils.calculateLineDistance(latLng1,latLng2);
        float distanceLatLng13 = AMapUtils.calculateLineDistance(latLng1,latLng3);
        float distanceLatLng23 = AMapUtils.calculateLineDistance(latLng2,latLng3);
        if(iFNeighber(latLng1, latLng2, latLng3, listFloat)&&ifAcuteAngle(latLng1, latLng2, latLng3)){
            // Heron's formula: p is the semi-perimeter and Sin is twice the triangle's area, so
            // Sin / d12 is the height onto segment 1-2. Example with sides 5, 3 and 4: p = 6, area
            // = sqrt(6·1·3·2) = 6, Sin = 12 and H = 2.4, which is below d13 = 3.
            float p = (distanceLatLng12+distanceLatLng13+distanceLatLng23)/2;
            double Sin = 2*Math.sqrt(p*(p-distanceLatLng12)*(p-distanceLatLng23)*(p-distanceLatLng13));
            double H = Sin/distanceLatLng12;
            return H<distanceLatLng13?H:distanceLatLng13 ;
        }else{
            return  distanceLatLng13;
        }
    }


    /**
     * Null or empty text gives 0, because TextUtils.isEmpty accepts null. Any other non-numeric
     * text throws NumberFormatException.
     */
    public static double getLatOrLng(String latOrLngStr){
        if(!android.text.TextUtils.isEmpty(latOrLngStr)){
            return Double.parseDouble(latOrLngStr);
        }else{
            return  0;
        }
    }
}
