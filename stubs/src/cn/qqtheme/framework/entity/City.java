// Stand-in for AndroidPicker's cn.qqtheme.framework.entity.City (not served by any registry):
// a city of the address picker's data with its districts, read from the app's city.json asset.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaName;
    private List<County> counties = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<County> getCounties() {
        return counties == null ? new ArrayList<County>() : counties;
    }
}
