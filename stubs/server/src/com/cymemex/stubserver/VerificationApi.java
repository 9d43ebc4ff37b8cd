/*
 * Server stand-in (test code): stands in for the address-verification server
 * (address.verification.network.AddressVerificationService and the OkHttp calls beside it,
 * clientapp/*.do, base URL LBS_ADDRESS_TASK_BASE_URL_RELEASE in assets/lbs_config.properties).
 * Replies use CommonApiResult {"status":200,"message":..,"data":..}. Tasks come from the data
 * file's "verification" section; taskState "0" is open, "1" done (with workUser and
 * workCompleteTime).
 */
package com.cymemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class VerificationApi extends Api {

    static final int PAGE_SIZE = 10;

    VerificationApi(State state) {
        super(state);
    }

    void handle(Exchange ex, String path) throws IOException {
        JsonElement data;
        synchronized (state) {
            if (path.equals("downloadTaskPhoto.do")) {
                byte[] photo = state.files.get(photoName(ex));
                if (photo == null) {
                    ex.send(404, "text/plain", "no photo".getBytes("UTF-8"));
                } else {
                    ex.send(200, "image/jpeg", photo);
                }
                return;
            }
            try {
                data = route(ex, path);
            } catch (Refusal r) {
                envelope(ex, 200, r.status, r.getMessage(), null);
                return;
            }
        }
        if (data == null) {
            ex.send(404, "text/plain", ("no endpoint " + path).getBytes("UTF-8"));
            return;
        }
        envelope(ex, 200, 200, "success", data);
    }

    private JsonElement route(Exchange ex, String path) {
        switch (path) {
            case "getNewTaskList.do": return todo(ex.json());
            case "getMyTaskList.do": return done(ex.json());
            case "uploadPhoto.do": return uploadPhoto(ex);
            case "saveTaskNew.do": return saveTaskNew(ex.json());
            case "saveTaskTextData.do": return saveText(ex.json());
            case "saveCollectData.do": return saveCollect(ex.json());
            case "getConfig.do": return arr(state.object("verification"), "localTaskTypes").deepCopy();
            case "saveTaskPhoto.do": return saveTaskPhoto(ex);
            default: return null;
        }
    }

    private static String photoName(Exchange ex) {
        String p = ex.param("path", ex.param("photoPath", ex.param("fileName", ex.param("photoUrl", ""))));
        return p.startsWith("verification/") ? p : "verification/" + p;
    }

    private JsonObject task(String id) {
        JsonObject t = State.find(state.verificationTasks, "id", id);
        if (t == null) {
            throw refuse(404, "任务不存在");
        }
        return t;
    }

    private static boolean isDone(JsonObject t) {
        return "1".equals(str(t, "taskState"));
    }

    /** Open tasks near the point (radius in metres, 0 = any), matching key, one page by pageFlag. */
    private JsonElement todo(JsonObject param) {
        double lat = dbl(param, "latitude"), lng = dbl(param, "longitude"), radius = dbl(param, "radius");
        String key = str(param, "key");
        final double fLat = lat, fLng = lng;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.verificationTasks) {
            JsonObject t = e.getAsJsonObject();
            if (isDone(t) || !key.isEmpty() && !str(t, "address").contains(key)) {
                continue;
            }
            if (radius > 0 && distance(lat, lng, dbl(t, "latitude"), dbl(t, "longitude")) > radius) {
                continue;
            }
            list.add(t);
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(distance(fLat, fLng, dbl(a, "latitude"), dbl(a, "longitude")),
                        distance(fLat, fLng, dbl(b, "latitude"), dbl(b, "longitude")));
            }
        });
        JsonArray all = new JsonArray();
        for (JsonObject t : list) {
            all.add(t);
        }
        return MainApi.page(all, intv(param, "pageFlag"), PAGE_SIZE, false);
    }

    /** The worker's done tasks, newest first, after the pageFlag cursor (a workCompleteTime). */
    private JsonElement done(JsonObject param) {
        String user = str(param, "workUser");
        String cursor = str(param, "pageFlag");
        String key = str(param, "keyWord");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.verificationTasks) {
            JsonObject t = e.getAsJsonObject();
            if (isDone(t) && str(t, "workUser").equals(user) && (key.isEmpty() || str(t, "address").contains(key))
                    && (cursor.isEmpty() || str(t, "workCompleteTime").compareTo(cursor) < 0)) {
                list.add(t);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "workCompleteTime").compareTo(str(a, "workCompleteTime"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject t : list.subList(0, Math.min(PAGE_SIZE, list.size()))) {
            out.add(t.deepCopy());
        }
        return out;
    }

    private JsonElement uploadPhoto(Exchange ex) {
        Exchange.Part part = ex.part("photo");
        if (part == null || part.bytes.length == 0) {
            throw refuse(400, "照片为空");
        }
        String name = "verification/" + state.newId() + ".jpg";
        state.files.put(name, part.bytes);
        JsonObject o = new JsonObject();
        o.addProperty("photoPath", name);
        return o;
    }

    private void finish(JsonObject t, String user) {
        if (user.isEmpty()) {
            throw refuse(400, "缺少作业人员");
        }
        if (isDone(t)) {
            throw refuse(400, "任务已完成");
        }
        t.addProperty("taskState", "1");
        t.addProperty("workUser", user);
        t.addProperty("workCompleteTime", state.now());
    }

    /** Photos (paths returned by uploadPhoto.do) and the correction for one task. */
    private JsonElement saveTaskNew(JsonObject req) {
        JsonObject t = task(str(req, "taskId"));
        JsonArray photos = arr(req, "photos");
        boolean nonexistent = bool(req, "addressNonexistence");
        if (photos.size() == 0 && !nonexistent) {
            throw refuse(400, "请至少上传一张照片");
        }
        for (JsonElement e : photos) {
            String path = e.isJsonObject() ? str(e.getAsJsonObject(), "photoPath") : e.getAsString();
            if (!path.isEmpty() && !state.files.containsKey(path)) {
                throw refuse(400, "照片未上传: " + path);
            }
        }
        finish(t, str(req, "workId"));
        t.add("photos", photos.deepCopy());
        t.addProperty("addressNonexist", nonexistent ? "1" : "0");
        copy(t, "updateAddress", req, "updateAddress");
        copy(t, "updateLatitude", req, "latitude");
        copy(t, "updateLongitude", req, "longitude");
        return new JsonObject();
    }

    private JsonElement saveText(JsonObject req) {
        JsonObject t = task(str(req, "id"));
        finish(t, str(req, "employeeId"));
        for (String k : new String[]{"updateLatitude", "updateLongitude", "updateAddress", "addressNonexist", "photoUrl"}) {
            copy(t, k, req, k);
        }
        return new JsonObject();
    }

    /** A task the worker created on the spot; kept as done by them. */
    private JsonElement saveCollect(JsonObject req) {
        if (str(req, "address").isEmpty() && str(req, "name").isEmpty()) {
            throw refuse(400, "请填写地址");
        }
        JsonObject t = req.deepCopy();
        t.addProperty("id", String.valueOf(state.newId()));
        t.addProperty("taskState", "0");
        finish(t, str(req, "userId").isEmpty() ? str(req, "workUser") : str(req, "userId"));
        state.verificationTasks.add(t);
        return new JsonObject();
    }

    /** The background upload: the file is named <workUser>_<taskId>.jpg. */
    private JsonElement saveTaskPhoto(Exchange ex) {
        Exchange.Part part = ex.filePart();
        if (part == null || part.bytes.length == 0) {
            throw refuse(400, "照片为空");
        }
        String base = part.fileName.replaceFirst("\\.[^.]*$", "");
        int sep = base.indexOf('_');
        JsonObject t = task(sep < 0 ? base : base.substring(sep + 1));
        String name = "verification/" + part.fileName;
        state.files.put(name, part.bytes);
        JsonObject photo = new JsonObject();
        photo.addProperty("photoPath", name);
        arr(t, "photos").add(photo);
        return new JsonObject();
    }
}
