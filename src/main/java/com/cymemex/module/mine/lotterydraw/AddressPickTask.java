/*
 * Reads a JSON list of provinces on a worker thread, then on the UI thread builds three chained
 * NumberPicker wheels for province, city and county. The province wheel's value decides the city
 * list and the city wheel's value decides the county list. showCities calls showCounties, which
 * calls updateSelection, so the selected names are recomputed after every refill. The hide flags
 * are read once in onPostExecute, and the callback is first read there too, so the setters belong
 * before execute.
 */
package com.cymemex.module.mine.lotterydraw;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the province, city and district data (asset city.json) off the main thread, then puts a
 * wheel for each level into the given container, preselecting the names passed to execute. A
 * name matches the first entry that starts with it, so "浙江" finds "浙江省".
 */
public class AddressPickTask extends AsyncTask<String, Void, List<Province>> {

    /**
     * Opened from the app's assets and parsed as a JSON array in the shape of the Province entity.
     */
    private static final String ADDRESS_ASSET = "city.json";

    private final Activity activity;
    private final LinearLayout container;
    private Callback callback;
    /**
     * Hiding only changes visibility; a hidden wheel still holds a value and still feeds the
     * selected names and the callback.
     */
    private boolean hideProvince;
    private boolean hideCounty;

    /**
     * Written by doInBackground from the execute arguments and read only once, when onPostExecute
     * builds the wheels.
     */
    private String requestedProvince = "";
    private String requestedCity = "";
    private String requestedCounty = "";
    /**
     * Stay "" until onPostExecute succeeds, so after a failed load all three getters return "".
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";

    private List<Province> provinces = new ArrayList<>();
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPickTask(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public String getSelectedProvince() {
        return selectedProvince;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public String getSelectedCounty() {
        return selectedCounty;
    }

    @Override
    protected List<Province> doInBackground(String... names) {
        // A missing or null argument becomes "", which indexOf treats as no match, so that wheel
        // starts at its first entry.
        requestedProvince = names.length > 0 && names[0] != null ? names[0] : "";
        requestedCity = names.length > 1 && names[1] != null ? names[1] : "";
        requestedCounty = names.length > 2 && names[2] != null ? names[2] : "";
        // Any failure to open or parse, including malformed JSON, yields an empty list, which
        // onPostExecute reports as a failed init instead of crashing; try-with-resources closes
        // the stream.
        try (InputStream in = activity.getAssets().open(ADDRESS_ASSET)) {
            List<Province> data = new Gson().fromJson(new InputStreamReader(in, "UTF-8"),
                    new TypeToken<List<Province>>() {
                    }.getType());
            // Gson returns null for an empty document, mapped here to an empty list so the result
            // is never null.
            return data == null ? new ArrayList<Province>() : data;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(List<Province> result) {
        // A finishing activity counts as a failure too, so no views are added to a screen that is
        // closing.
        if (activity.isFinishing() || result.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        provinces = result;
        // Leaves the three wheels as the only children, added in province, city, county order.
        container.removeAllViews();
        provinceWheel = addWheel();
        cityWheel = addWheel();
        countyWheel = addWheel();
        // The city wheel is always visible; GONE lets the visible wheels share the freed width.
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        // An unknown or empty province name gives -1, clamped to 0, so the first province is
        // shown; "浙江" matches "浙江省" by prefix.
        int provinceIndex = Math.max(0, indexOf(provinceNames(), requestedProvince));
        fill(provinceWheel, provinceNames(), provinceIndex);
        showCities(provinceIndex, requestedCity, requestedCounty);

        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province drops the requested names; null makes both lower wheels start at
                // index 0.
                showCities(newVal, null, null);
                // Runs after the refill, so the callback sees the new city and county rather than
                // the old ones.
                notifyPicked();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showCounties(newVal, null);
                notifyPicked();
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateSelection();
                notifyPicked();
            }
        });
    }

    /**
     * Blocking descendant focus keeps the picker's text field from taking focus; width 0 with
     * weight 1 splits the row evenly among the visible wheels.
     */
    private NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        container.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * provinceIndex must be a valid province index or get throws; callers pass a clamped index or
     * the wheel's own value.
     */
    private void showCities(int provinceIndex, String cityName, String countyName) {
        List<String> names = new ArrayList<>();
        for (City city : provinces.get(provinceIndex).getCities()) {
            names.add(city.getAreaName());
        }
        int cityIndex = Math.max(0, indexOf(names, cityName));
        fill(cityWheel, names, cityIndex);
        showCounties(cityIndex, countyName);
    }

    private void showCounties(int cityIndex, String countyName) {
        List<String> names = new ArrayList<>();
        // currentCity reads the province wheel, not provinceIndex, so the province wheel must
        // already show this province, which both callers ensure.
        City city = currentCity(cityIndex);
        if (city != null) {
            for (County county : city.getCounties()) {
                names.add(county.getAreaName());
            }
        }
        fill(countyWheel, names, Math.max(0, indexOf(names, countyName)));
        updateSelection();
    }

    private City currentCity(int cityIndex) {
        List<City> cities = provinces.get(provinceWheel.getValue()).getCities();
        // An index past the list, e.g. 0 for a province with no cities, gives null instead of
        // throwing.
        return cityIndex < cities.size() ? cities.get(cityIndex) : null;
    }

    /**
     * An empty level keeps its wheel with no entries and an empty selected name.
     */
    private void fill(NumberPicker wheel, List<String> names, int index) {
        // Cleared first so the old array is never paired with the new range, e.g. 3 old names
        // against a new maximum of 9.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // An empty list still gets a maximum of 0, so the wheel keeps one blank slot and is
        // disabled below.
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        if (!names.isEmpty()) {
            wheel.setDisplayedValues(names.toArray(new String[0]));
        }
        // Clamps the index into the list; callers already pass a value of at least 0.
        wheel.setValue(Math.min(index, Math.max(0, names.size() - 1)));
        wheel.setEnabled(!names.isEmpty());
    }

    /**
     * Names come from the current wheel values, so this works the same after a fill and after a
     * spin; a county index past the list gives "".
     */
    private void updateSelection() {
        Province province = provinces.get(provinceWheel.getValue());
        selectedProvince = province.getAreaName();
        City city = currentCity(cityWheel.getValue());
        selectedCity = city == null ? "" : city.getAreaName();
        List<County> counties = city == null ? new ArrayList<County>() : city.getCounties();
        selectedCounty = countyWheel.getValue() < counties.size()
                ? counties.get(countyWheel.getValue()).getAreaName() : "";
    }

    /**
     * Province is never null here, but city and county are null when their level has no entries.
     */
    private void notifyPicked() {
        if (callback == null) {
            return;
        }
        Province province = provinces.get(provinceWheel.getValue());
        City city = currentCity(cityWheel.getValue());
        County county = null;
        if (city != null && countyWheel.getValue() < city.getCounties().size()) {
            county = city.getCounties().get(countyWheel.getValue());
        }
        callback.onAddressPicked(province, city, county);
    }

    private List<String> provinceNames() {
        List<String> names = new ArrayList<>();
        for (Province province : provinces) {
            names.add(province.getAreaName());
        }
        return names;
    }

    /**
     * An exact match wins over a prefix one; for ["河北省", "北京市"] the name "北京" finds index 1 by
     * prefix, and a null or empty name gives -1.
     */
    private static int indexOf(List<String> names, String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equals(name)) {
                return i;
            }
        }
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).startsWith(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both methods run on the UI thread: the failure from onPostExecute, the pick only from a
     * user's spin and never during the first build.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
