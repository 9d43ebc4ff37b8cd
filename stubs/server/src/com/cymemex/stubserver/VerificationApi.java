/*
 * Server stand-in (test code): stands in for the address-verification server
 * (address.verification.network.AddressVerificationService and the OkHttp calls beside it,
 * clientapp/*.do, base URL LBS_ADDRESS_TASK_BASE_URL_RELEASE in assets/lbs_config.properties).
 * Replies use CommonApiResult {"status":200,"message":..,"data":..}. Tasks come from the data
 * file's "verification" section, under the names AddressPhotoTask reads (snake_case); task_state
 * "0" is published (to do), "1" submitting (text saved, photo still to come), "2" submitted, "3"
 * adopted, "4" not adopted; a done task has work_user and work_complete_time.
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
                // "key": the photoPath that uploadPhoto.do answered (PhotoInfo.getPhotoUrl)
                byte[] photo = state.files.get(ex.param("key", ""));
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

    private JsonObject task(String id) {
        JsonObject t = State.find(state.verificationTasks, "id", id);
        if (t == null) {
            throw refuse(404, "任务不存在");
        }
        return t;
    }

    private static boolean isDone(JsonObject t) {
        return !"0".equals(str(t, "task_state"));
    }

    /**
     * Open tasks (TodoTaskLoadParam) of the adcode, near the point (radius in metres, 0 = any),
     * matching key, nearest first when the point is known; one page by pageFlag (from 1).
     */
    private JsonElement todo(JsonObject param) {
        final boolean located = !str(param, "latitude").isEmpty() && !str(param, "longitude").isEmpty();
        final double lat = dbl(param, "latitude"), lng = dbl(param, "longitude");
        double radius = dbl(param, "radius");
        String key = str(param, "key");
        String adcode = str(param, "adcode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.verificationTasks) {
            JsonObject t = e.getAsJsonObject();
            if (isDone(t) || !key.isEmpty() && !str(t, "address").contains(key)
                    || !adcode.isEmpty() && !adcode.equals(str(t, "adcode"))) {
                continue;
            }
            if (located && radius > 0 && distance(lat, lng, dbl(t, "latitude"), dbl(t, "longitude")) > radius) {
                continue;
            }
            list.add(t);
        }
        if (located) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(distance(lat, lng, dbl(a, "latitude"), dbl(a, "longitude")),
                            distance(lat, lng, dbl(b, "latitude"), dbl(b, "longitude")));
                }
            });
        }
        JsonArray all = new JsonArray();
        for (JsonObject t : list) {
            all.add(t);
        }
        return MainApi.page(all, intv(param, "pageFlag"), PAGE_SIZE, false);
    }

    /**
     * The worker's tasks (DoneTaskLoadParam) in task_state ("-1": every done state), newest first,
     * after the page_flag cursor (the last shown work_complete_time).
     */
    private JsonElement done(JsonObject param) {
        String user = str(param, "work_user");
        String cursor = str(param, "page_flag");
        String key = str(param, "key");
        String wanted = str(param, "task_state");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.verificationTasks) {
            JsonObject t = e.getAsJsonObject();
            boolean inState = "-1".equals(wanted) || wanted.isEmpty() ? isDone(t) : wanted.equals(str(t, "task_state"));
            if (inState && str(t, "work_user").equals(user) && (key.isEmpty() || str(t, "address").contains(key))
                    && (cursor.isEmpty() || str(t, "work_complete_time").compareTo(cursor) < 0)) {
                list.add(t);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "work_complete_time").compareTo(str(a, "work_complete_time"));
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

    private void finish(JsonObject t, String user, String taskState) {
        if (user.isEmpty()) {
            throw refuse(400, "缺少作业人员");
        }
        if (isDone(t)) {
            throw refuse(400, "任务已完成");
        }
        t.addProperty("task_state", taskState);
        t.addProperty("work_user", user);
        t.addProperty("work_complete_time", state.now());
    }

    /** Every photo named (PhotoInfo.photoPath) was uploaded by uploadPhoto.do. */
    private void checkUploaded(JsonArray photos) {
        for (JsonElement e : photos) {
            String path = e.isJsonObject() ? str(e.getAsJsonObject(), "photoPath") : e.getAsString();
            if (!path.isEmpty() && !state.files.containsKey(path)) {
                throw refuse(400, "照片未上传: " + path);
            }
        }
    }

    /** TaskPhotoUploadRequest: the uploaded photos and the correction for one task; submitted. */
    private JsonElement saveTaskNew(JsonObject req) {
        JsonObject t = task(str(req, "taskId"));
        JsonArray photos = arr(req, "photos");
        boolean nonexistent = bool(req, "addressNonexistence");
        if (photos.size() == 0 && !nonexistent) {
            throw refuse(400, "请至少上传一张照片");
        }
        checkUploaded(photos);
        finish(t, str(req, "workId"), "2");
        t.add("photo_info", photos.deepCopy());
        t.addProperty("address_nonexist", nonexistent ? "1" : "0");
        copy(t, "update_address", req, "updateAddress");
        copy(t, "update_lat", req, "latitude");
        copy(t, "update_lng", req, "longitude");
        return new JsonObject();
    }

    /**
     * ExecutiveTaskParam: the correction of one task. With the address there ("0") the photo
     * follows by saveTaskPhoto.do, so the task stays submitting ("1") until it comes.
     */
    private JsonElement saveText(JsonObject req) {
        JsonObject t = task(str(req, "id"));
        boolean nonexistent = "1".equals(str(req, "address_nonexist"));
        finish(t, str(req, "work_user"), nonexistent ? "2" : "1");
        for (String k : new String[]{"update_lat", "update_lng", "update_address", "address_nonexist", "photo_url"}) {
            copy(t, k, req, k);
        }
        return new JsonObject();
    }

    /** NewAddressPhotoTask: a task the worker created on the spot; kept as submitted by them. */
    private JsonElement saveCollect(JsonObject req) {
        if (str(req, "address").isEmpty() && str(req, "name").isEmpty()) {
            throw refuse(400, "请填写地址");
        }
        JsonArray photos = arr(req, "photos");
        checkUploaded(photos);
        JsonObject t = new JsonObject();
        t.addProperty("id", String.valueOf(state.newId()));
        copy(t, "adcode", req, "dotCode");
        t.addProperty("address", str(req, "address").isEmpty() ? str(req, "name") : str(req, "address"));
        copy(t, "latitude", req, "latitude");
        copy(t, "longitude", req, "longitude");
        t.addProperty("release_time", state.now());
        t.addProperty("task_state", "0");
        finish(t, str(req, "workUser"), "2");
        t.add("photo_info", photos.deepCopy());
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
        arr(t, "photo_info").add(photo);
        if ("1".equals(str(t, "task_state"))) {
            t.addProperty("task_state", "2");
        }
        return new JsonObject();
    }
}
