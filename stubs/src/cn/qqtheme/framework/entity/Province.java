// Stand-in for AndroidPicker's cn.qqtheme.framework.entity.Province (not served by any registry):
// a province of the address picker's data with its cities, read from the app's city.json asset.
package cn.qqtheme.framework.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaName;
    private List<City> cities = new ArrayList<>();

    public String getAreaName() {
        return areaName;
    }

    public List<City> getCities() {
        return cities == null ? new ArrayList<City>() : cities;
    }
}
