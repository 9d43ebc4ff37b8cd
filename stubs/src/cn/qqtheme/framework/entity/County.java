// Stand-in for AndroidPicker's cn.qqtheme.framework.entity.County (not served by any registry):
// a district of the address picker's data, read from the app's city.json asset.
package cn.qqtheme.framework.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}
