package address.verification.model;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A project that collectors may open local photo tasks for, within the areas it is published in.
 */
public class LocalTaskType {

    /**
     * The types last loaded from the server (getConfig.do).
     */
    private static volatile List<LocalTaskType> publishedTypes = new ArrayList<>();

    public String name;

    public int value;

    /**
     * Polygons the project is published in, each a list of [longitude, latitude] corners. A
     * project without areas is open everywhere.
     */
    public List<List<double[]>> areas;

    public static void setPublishedTypes(List<LocalTaskType> types) {
        publishedTypes = types == null ? new ArrayList<LocalTaskType>() : new ArrayList<>(types);
    }

    /**
     * The published type with that value, or null when the project is not (or no longer) published.
     */
    public static LocalTaskType getLocalTaskTypeByValue(int value) {
        for (LocalTaskType type : publishedTypes) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public boolean openForPoint(LatLng point) {
        if (point == null) {
            return false;
        }
        if (areas == null || areas.isEmpty()) {
            return true;
        }
        for (List<double[]> area : areas) {
            if (contains(area, point.longitude, point.latitude)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ray casting: a point is inside when a ray from it crosses the border an odd number of times.
     */
    private static boolean contains(List<double[]> polygon, double x, double y) {
        if (polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double xi = polygon.get(i)[0], yi = polygon.get(i)[1];
            double xj = polygon.get(j)[0], yj = polygon.get(j)[1];
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }
}
