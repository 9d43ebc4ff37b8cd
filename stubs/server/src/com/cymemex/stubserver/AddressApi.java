/*
 * Server stand-in (test code): stands in for the address-calibration server
 * (com.sylerel.address.httpclient.ApiService, collectApp/*.do, base URL from the string resource
 * address_photo_server_url). Replies use the ResultData envelope {"status":0,"message":..,"data":..}
 * (status 0 is success: TaskInfoPresenter reads uploadPhoto.do's reply so); the worker is named
 * by the "xg_id" field. Tasks and their fields carry the names TaskItemBean reads ("id", ...). Calibration tasks come from the data file's
 * "address" section; receive_status is computed per worker: 1 open, 2 received by this worker,
 * 3 received by another.
 */
package com.cymemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

final class AddressApi extends Api {

    /** The envelope's status of an accepted request. */
    static final int OK = 0;

    /** Days a received task stays valid. */
    private static final long VALID_MILLIS = 3L * 24 * 3600 * 1000;

    AddressApi(State state) {
        super(state);
    }

    void handle(Exchange ex, String path) throws IOException {
        JsonElement data;
        synchronized (state) {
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
        envelope(ex, 200, OK, "success", data);
    }

    private JsonElement route(Exchange ex, String path) {
        switch (path) {
            case "getTask.do": return getTask(ex);
            case "receiveTask.do": return receiveTask(ex);
            case "canNewTask.do": return canNewTask(ex);
            case "getMyFruit.do": return myFruit(ex);
            case "submitTask.do": return submitTask(ex);
            case "uploadPhoto.do": return uploadPhoto(ex);
            case "deletePhoto.do": return deletePhoto(ex);
            case "getSubjectInfo.do": return subjectInfo(ex);
            default: return null;
        }
    }

    private static String worker(Exchange ex) {
        String id = ex.param("xg_id", ex.param("work_user", ""));
        if (id.isEmpty()) {
            throw refuse(401, "该账户在其他设备上登录了，请重新登录");
        }
        return id;
    }

    private static int receiveStatus(JsonObject t, String worker) {
        String owner = str(t, "owner");
        return owner.isEmpty() ? 1 : owner.equals(worker) ? 2 : 3;
    }

    private static Set<String> list(String value) {
        return value == null || value.isEmpty() ? null : new HashSet<>(Arrays.asList(value.split("\\s*[,;]\\s*")));
    }

    private JsonObject task(String id) {
        JsonObject t = State.find(state.addressTasks, "id", id);
        if (t == null) {
            throw refuse(404, "任务不存在");
        }
        return t;
    }

    private static JsonObject view(JsonObject t, String worker) {
        JsonObject o = t.deepCopy();
        o.remove("owner");
        o.remove("work");
        o.remove("done");
        o.addProperty("receive_status", receiveStatus(t, worker));
        return o;
    }

    /** Open and own tasks by receive_type, task_type_list, viewport (ne/sw) and key. */
    private JsonElement getTask(Exchange ex) {
        String worker = worker(ex);
        Set<String> receive = list(ex.param("receive_type"));
        Set<String> types = list(ex.param("task_type_list"));
        String key = ex.param("key", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : state.addressTasks) {
            JsonObject t = e.getAsJsonObject();
            if (bool(t, "done")) {
                continue;
            }
            if (receive != null && !receive.contains(String.valueOf(receiveStatus(t, worker)))) {
                continue;
            }
            if (types != null && !types.contains(str(t, "task_type"))) {
                continue;
            }
            if (!key.isEmpty() && !str(t, "id").equals(key) && !str(t, "title").contains(key) && !str(t, "address").contains(key)) {
                continue;
            }
            if (ex.param("ne_lat") != null) {
                double lat = dbl(t, "lat"), lng = dbl(t, "lng");
                if (lat > ex.doubleParam("ne_lat", 90) || lat < ex.doubleParam("sw_lat", -90)
                        || lng > ex.doubleParam("ne_lng", 180) || lng < ex.doubleParam("sw_lng", -180)) {
                    continue;
                }
            }
            out.add(view(t, worker));
        }
        return out;
    }

    private JsonElement receiveTask(Exchange ex) {
        String worker = worker(ex);
        JsonObject t = task(ex.param("id"));
        if (bool(t, "done")) {
            throw refuse(400, "任务已完成");
        }
        int status = receiveStatus(t, worker);
        if (status == 3) {
            throw refuse(400, "任务已被他人领取");
        }
        if (status == 2) {
            throw refuse(400, "您已领取该任务");
        }
        long invalid = System.currentTimeMillis() + VALID_MILLIS;
        t.addProperty("owner", worker);
        t.addProperty("invalid_time", State.format(invalid));
        JsonObject o = new JsonObject();
        o.addProperty("invalid_time", invalid);
        return o;
    }

    /** A new-task card of the asked type, from the data file's "address.newTasks" templates. */
    private JsonElement canNewTask(Exchange ex) {
        worker(ex);
        JsonObject template = State.find(arr(state.object("address"), "newTasks"), "task_type", ex.param("task_type"));
        if (template == null) {
            throw refuse(400, "当前区域不能新增该类型任务");
        }
        String adcodes = str(template, "adcodes");
        if (!adcodes.isEmpty() && !list(adcodes).contains(ex.param("adcode", ""))) {
            throw refuse(400, "当前区域不能新增该类型任务");
        }
        JsonObject o = template.deepCopy();
        o.remove("adcodes");
        o.addProperty("is_new", 1);
        return o;
    }

    private JsonElement myFruit(Exchange ex) {
        String worker = worker(ex);
        String key = ex.param("key", "");
        JsonArray all = new JsonArray();
        for (JsonElement e : state.addressTasks) {
            JsonObject t = e.getAsJsonObject();
            if (bool(t, "done") && str(t, "owner").equals(worker)
                    && (key.isEmpty() || str(t, "title").contains(key) || str(t, "id").equals(key))) {
                all.add(t.getAsJsonObject("work").deepCopy());
            }
        }
        return MainApi.page(all, ex.intParam("pageNo", 1), 10, true);
    }

    /**
     * Form or JSON (SubmitTaskRequestParam): the worker's received task (or a new one, id 0 or
     * unknown with is_new templates) is done, with the photos it names.
     */
    private JsonElement submitTask(Exchange ex) {
        JsonObject body = ex.params.isEmpty() ? ex.json() : null;
        JsonObject f = body != null ? body : new JsonObject();
        if (body == null) {
            for (java.util.Map.Entry<String, String> e : ex.params.entrySet()) {
                f.addProperty(e.getKey(), e.getValue());
            }
        }
        String worker = str(f, "work_user");
        if (worker.isEmpty()) {
            throw refuse(401, "该账户在其他设备上登录了，请重新登录");
        }
        String id = str(f, "id");
        JsonObject t = State.find(state.addressTasks, "id", id);
        if (t == null) {
            if (str(f, "title").isEmpty() && str(f, "address").isEmpty()) {
                throw refuse(404, "任务不存在");
            }
            t = new JsonObject();
            t.addProperty("id", state.newId());
            t.addProperty("is_new", 1);
            t.addProperty("title", str(f, "title"));
            t.addProperty("address", str(f, "address"));
            t.addProperty("lat", str(f, "work_lat"));
            t.addProperty("lng", str(f, "work_lng"));
            t.addProperty("task_type", intv(f, "task_type"));
            t.addProperty("owner", worker);
            state.addressTasks.add(t);
        } else if (bool(t, "done")) {
            throw refuse(400, "任务已提交");
        } else if (!str(t, "owner").equals(worker)) {
            throw refuse(400, "请先领取该任务");
        }
        JsonArray photos = new JsonArray();
        Set<String> ids = list(str(f, "photo_ids"));
        if (ids != null) {
            for (String pid : ids) {
                JsonObject ph = State.find(state.array("addressPhotos"), "id", pid);
                if (ph == null || !str(ph, "xg_id").equals(worker)) {
                    throw refuse(400, "照片不存在，请重新上传");
                }
                photos.add(pick(ph, "id", "photo_url", "thumb_url", "remark", "photo_tag"));
            }
        }
        for (JsonElement e : arr(f, "photo_list")) {
            photos.add(pick(e.getAsJsonObject(), "id", "photo_url", "thumb_url", "remark", "photo_tag"));
        }
        int reportError = intv(f, "work_report_error");
        if (photos.size() == 0 && reportError == 0) {
            throw refuse(400, "请至少上传一张照片");
        }
        JsonObject work = new JsonObject();
        work.addProperty("task_id", intv(t, "id"));
        copy(work, "subject_id", t, "subject_id");
        copy(work, "collect_classify_id", t, "collect_classify_id");
        copy(work, "task_type", t, "task_type");
        copy(work, "task_tag", t, "task_tag");
        copy(work, "zno_code", t, "zno_code");
        copy(work, "title", t, "title");
        copy(work, "address", t, "address");
        copy(work, "earning", t, "earning");
        copy(work, "total_score", t, "total_score");
        work.addProperty("lat", dbl(f, "work_lat") != 0 ? dbl(f, "work_lat") : dbl(t, "lat"));
        work.addProperty("lng", dbl(f, "work_lng") != 0 ? dbl(f, "work_lng") : dbl(t, "lng"));
        work.addProperty("data_id", String.valueOf(state.newId()));
        work.addProperty("work_time", System.currentTimeMillis());
        work.addProperty("audit_status", reportError != 0 ? "报错待审核" : "待审核");
        work.addProperty("audit_remark", str(f, "work_remark"));
        work.addProperty("score", 0);
        work.add("photos", photos);
        t.add("work", work);
        t.addProperty("done", true);
        return new JsonObject();
    }

    /** Multipart: a "file" part stores a new photo; a "photo_id" alone updates a stored one. */
    private JsonElement uploadPhoto(Exchange ex) {
        Exchange.Part file = ex.filePart();
        JsonArray photos = state.array("addressPhotos");
        JsonObject photo;
        if (file != null) {
            if (file.bytes.length == 0) {
                throw refuse(400, "照片为空");
            }
            String id = String.valueOf(state.newId());
            String name = "photos/" + id + ".jpg";
            state.files.put(name, file.bytes);
            photo = new JsonObject();
            photo.addProperty("id", id);
            photo.addProperty("photo_url", name);
            photo.addProperty("thumb_url", name);
            photo.addProperty("file", file.fileName);
            photos.add(photo);
        } else {
            photo = State.find(photos, "id", ex.param("photo_id"));
            if (photo == null) {
                throw refuse(404, "照片不存在");
            }
        }
        photo.addProperty("xg_id", ex.param("xg_id", str(photo, "xg_id")));
        photo.addProperty("photo_tag", ex.param("tag", str(photo, "photo_tag")));
        photo.addProperty("remark", ex.param("remark", str(photo, "remark")));
        return pick(photo, "id", "photo_url", "thumb_url", "file");
    }

    private JsonElement deletePhoto(Exchange ex) {
        String worker = worker(ex);
        JsonArray photos = state.array("addressPhotos");
        JsonObject photo = State.find(photos, "id", ex.param("photo_id"));
        if (photo == null || !str(photo, "xg_id").equals(worker)) {
            throw refuse(404, "照片不存在");
        }
        photos.remove(photo);
        state.files.remove(str(photo, "photo_url"));
        return JsonNull.INSTANCE;
    }

    /** Error categories and photo tags of a subject ("address.subjects", keyed by subject_id). */
    private JsonElement subjectInfo(Exchange ex) {
        JsonObject subjects = state.object("address").has("subjects")
                ? state.object("address").getAsJsonObject("subjects") : new JsonObject();
        JsonElement s = subjects.get(ex.param("subject_id", ""));
        if (s == null) {
            throw refuse(404, "专题不存在");
        }
        return s.deepCopy();
    }
}
