/*
 * Server stand-in (test code): the reply side shared by the stand-in's APIs: the envelope
 * {"status":..,"message":..,"data":..} that the app's converters read, and small JSON helpers.
 * A "{base}/" prefix in a reply stands for the scheme, host and port the request came in on.
 */
package com.cymemex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

abstract class Api {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final State state;

    Api(State state) {
        this.state = state;
    }

    /** Thrown by a handler to answer with an error status in the envelope (HTTP 200). */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Refusal refuse(int status, String message) {
        return new Refusal(status, message);
    }

    static String base(Exchange ex) {
        String host = ex.header("Host");
        return (ex.http instanceof HttpsExchange ? "https://" : "http://")
                + (host == null ? StubServer.HOST : host) + "/";
    }

    void envelope(Exchange ex, int httpCode, int status, String message, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        ex.sendJson(httpCode, GSON.toJson(o).replace("{base}/", base(ex)));
    }

    /** The district whose polygon holds the point, or null. */
    JsonObject districtOf(double lat, double lng) {
        for (JsonElement e : state.array("districts")) {
            JsonObject d = e.getAsJsonObject();
            if (contains(str(d, "polygon"), lat, lng)) {
                return d;
            }
        }
        return null;
    }

    /** Ray casting over a polygon given as "lng,lat;lng,lat;...". */
    private static boolean contains(String polygon, double lat, double lng) {
        String[] points = polygon.split(";");
        if (points.length < 3) {
            return false;
        }
        double[] xs = new double[points.length];
        double[] ys = new double[points.length];
        for (int i = 0; i < points.length; i++) {
            String[] p = points[i].split(",");
            xs[i] = Double.parseDouble(p[0].trim());
            ys[i] = Double.parseDouble(p[1].trim());
        }
        boolean inside = false;
        for (int i = 0, j = points.length - 1; i < points.length; j = i++) {
            if ((ys[i] > lat) != (ys[j] > lat)
                    && lng < (xs[j] - xs[i]) * (lat - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int intv(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : "true".equals(e.getAsString()) || "1".equals(e.getAsString()));
    }

    static JsonArray arr(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** A new object with the named fields of the source that it has. */
    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    /** A new object with the source's fields given in pairs (source key, key in the app's model). */
    static JsonObject renamed(JsonObject from, String... fromTo) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < fromTo.length; i += 2) {
            copy(o, fromTo[i + 1], from, fromTo[i]);
        }
        return o;
    }

    static void copy(JsonObject to, String toKey, JsonObject from, String fromKey) {
        if (from.has(fromKey)) {
            to.add(toKey, from.get(fromKey).deepCopy());
        }
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s);
    }

    static String md5(byte[] data) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(data);
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
