/*
 * Server stand-in (test code): stands in for two outside map servers, answering from the data
 * file's "districts" (name, province, city, adcode, polygon "lng,lat;lng,lat;...") and "places"
 * (named points: name, address, lat, lng):
 *  - AMap's reverse-geocoding server, which the AMap search and location stand-ins
 *    (stubs/src/com/amap/api) ask on the fixed plain-HTTP port: GET /v3/geocode/regeo?location=lng,lat&radius=m
 *    -> {"status":"1","info":"OK","regeocode":{"formatted_address":..,"addressComponent":{"province",
 *    "city","district","adcode"}}}: the district that contains the point, and the nearest place
 *    within the radius;
 *  - the place-name suggestion server of www.aimap.net.cn that PhotoPresenter asks over HTTPS
 *    (port 443): GET /tipen/api?q=&city= -> {"status":0,"result":{"POISet":[{"name":..,"address":..}]}}:
 *    the places whose name holds q, in the districts of that city.
 */
package com.cymemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class GeoApi extends Api {

    /** The most suggestions one answer holds. */
    private static final int MAX_TIPS = 10;

    GeoApi(State state) {
        super(state);
    }

    void handle(Exchange ex, String path) throws IOException {
        JsonObject reply;
        synchronized (state) {
            if (path.equals("/v3/geocode/regeo")) {
                reply = regeo(ex);
            } else if (path.equals("/tipen/api")) {
                reply = tips(ex);
            } else {
                ex.send(404, "text/plain", ("no endpoint " + path).getBytes("UTF-8"));
                return;
            }
        }
        ex.sendJson(200, GSON.toJson(reply));
    }

    private JsonObject regeo(Exchange ex) {
        JsonObject reply = new JsonObject();
        String[] location = ex.param("location", "").split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(location[0].trim());
            lat = Double.parseDouble(location[1].trim());
        } catch (RuntimeException e) {
            reply.addProperty("status", "0");
            reply.addProperty("info", "INVALID_PARAMS");
            return reply;
        }
        double radius = ex.doubleParam("radius", 1000);
        JsonObject district = districtOf(lat, lng);
        JsonObject place = null;
        double nearest = radius;
        for (JsonElement e : state.array("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = distance(lat, lng, dbl(p, "lat"), dbl(p, "lng"));
            if (d <= nearest) {
                nearest = d;
                place = p;
            }
        }
        JsonObject component = new JsonObject();
        StringBuilder address = new StringBuilder();
        if (district != null) {
            for (String key : new String[]{"province", "city", "district", "adcode"}) {
                component.addProperty(key, str(district, key.equals("district") ? "name" : key));
            }
            address.append(str(district, "province"));
            if (!str(district, "city").equals(str(district, "province"))) {
                address.append(str(district, "city"));
            }
            address.append(str(district, "name"));
        }
        if (place != null) {
            address.append(str(place, "address")).append(str(place, "name"));
        }
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", address.toString());
        regeocode.add("addressComponent", component);
        reply.addProperty("status", "1");
        reply.addProperty("info", "OK");
        reply.add("regeocode", regeocode);
        return reply;
    }

    private JsonObject tips(Exchange ex) {
        String q = ex.param("q", "").trim();
        String city = cityName(ex.param("city", ""));
        JsonArray found = new JsonArray();
        for (JsonElement e : state.array("places")) {
            JsonObject p = e.getAsJsonObject();
            if (q.isEmpty() || !str(p, "name").toLowerCase().contains(q.toLowerCase())) {
                continue;
            }
            JsonObject district = districtOf(dbl(p, "lat"), dbl(p, "lng"));
            if (!city.isEmpty() && (district == null || !cityName(str(district, "city")).equals(city))) {
                continue;
            }
            found.add(pick(p, "name", "address"));
            if (found.size() == MAX_TIPS) {
                break;
            }
        }
        JsonObject result = new JsonObject();
        result.add("POISet", found);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", 0);
        reply.add("result", result);
        return reply;
    }

    /** A city as asked ("深圳市", "深圳"; the app sends "null" when it knows none), without "市". */
    private static String cityName(String city) {
        String c = city == null || city.equals("null") ? "" : city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }
}
