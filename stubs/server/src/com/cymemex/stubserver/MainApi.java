/*
 * Server stand-in (test code): stands in for the app's main API server
 * (com.cymemex.retrofit.ApiService, base https://www.crowdtask.example/MarioAPIServer/v9/),
 * every endpoint answered from State in the envelope {"status":200,"message":"...","data":...}.
 * An unknown or expired "token" header gets HTTP 401 (the app then calls user/refresh.do),
 * maintenance gets HTTP 498 and a client "version" below the minimum gets HTTP 499.
 */
package com.cymemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each request is handled while holding the lock on the shared State, so handlers read and change
 * its users, packages, messages and uploads one request at a time. Handlers reject bad input by
 * throwing a Refusal; handle turns it into an HTTP 200 envelope carrying the refusal's own status
 * and message, and a path that route does not know gets a plain-text 404. Task packages move from
 * open to claimed (getAoiPackage), back to open (returnPackage), or on to submitted
 * (submitAvsRoad, or isUpload once every shard has arrived and the joined file's MD5 matches). For
 * an upload, isUpload must create the Upload first, then shardUpload runs action=check and then
 * action=upload for each shard, and a later isUpload call joins the shards.
 */
final class MainApi extends Api {

    /** Paths a caller may use without a token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "user/smsCode.do", "user/login.do", "user/register.do", "user/forgotPassword.do",
            "user/bind.do", "user/phoneUsed.do", "user/refresh.do",
            "sys/baseinfo.do", "sys/appUpdateCheck.do", "sys/updateCheck.do"));

    /** SMS purposes, as the app sends them in smsCode.do's "type". */
    static final int SMS_FORGOT = 1, SMS_RESET = 2, SMS_CHANGE_PHONE = 3, SMS_CASH = 4, SMS_REGISTER = 5,
            SMS_BIND = 7, SMS_LOGIN = 8;

    /** A submitted package's audit_status awaiting audit, as the submitted list reads it (22: audited). */
    static final int AWAITING_AUDIT = 21;

    /** retrial_status, as the submitted list reads it: 1 the review may be urged, 2 urged, 3 under review. */
    static final int MAY_URGE = 1, URGED = 2;

    /** Shard size handed to the client, in KB. */
    static final int SHARD_KB = 512;

    MainApi(State state) {
        super(state);
    }

    void handle(Exchange ex, String sub) throws IOException {
        String path = sub.startsWith("v9/") ? sub.substring(3) : sub;
        JsonElement data;
        String message = "success";
        synchronized (state) {
            if (state.maintenance) {
                envelope(ex, 498, 498, "系统维护中，请稍后再试", null);
                return;
            }
            int version = parseInt(ex.header("version"));
            if (version > 0 && version < state.minVersionCode && !path.equals("sys/appUpdateCheck.do")) {
                envelope(ex, 499, 499, "当前版本过低，请升级", null);
                return;
            }
            if (path.equals("h5Detail.do") || path.equals("guide.do")) {
                ex.send(200, "text/html; charset=utf-8", page(ex, path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            State.Session session = state.session(ex.header("token"));
            JsonObject user = session == null ? null : state.userByName(session.username);
            if (user == null && !OPEN.contains(path)) {
                envelope(ex, 401, 401, "登录已失效，请重新登录", null);
                return;
            }
            try {
                data = route(ex, path, user);
            } catch (Refusal r) {
                envelope(ex, 200, r.status, r.getMessage(), null);
                return;
            }
            if (data == null) {
                ex.send(404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        envelope(ex, 200, 200, message, data);
    }

    private static int parseInt(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The reply's data for a path, or null when the path is unknown. */
    private JsonElement route(Exchange ex, String path, JsonObject user) {
        switch (path) {
            // ---- account ----
            case "user/smsCode.do": return smsCode(ex);
            case "user/login.do": return login(ex);
            case "user/register.do": return register(ex);
            case "user/forgotPassword.do": return forgotPassword(ex);
            case "user/resetPassword.do": return resetPassword(ex, user);
            case "user/bind.do": return bind(ex);
            case "user/refresh.do": return refresh(ex);
            case "user/info.do": return userInfo(user);
            case "user/modify.do": return modify(ex, user);
            case "user/verify.do": return verify(ex, user);
            case "user/phoneUsed.do": return result(state.userByPhone(ex.param("phone")) != null);
            // ---- income, rank ----
            case "user/tocashCheck.do": return tocashCheck(user);
            case "user/tocash.do": return tocash(ex, user);
            case "user/tocashDetail.do": return renamed(page(arr(user, "cashRecords"), ex.intParam("currentPage", 1), 10, true),
                    "tocash", "tocash", "tocashTime", "tocash_time", "status", "status", "failReason", "fail_reason");
            case "user/rank.do": return rank(ex.intParam("type", 1), user);
            // ---- help, letters, activities, quiz, notices, track ----
            case "user/questions.do": return filter(state.array("questions"), "type", ex.param("type"));
            case "user/officialLetterList.do": return letters(user);
            case "user/activities.do": return state.array("activities").deepCopy();
            case "user/newPaper.do": return newPaper(user);
            case "user/paperSubmit.do": return paperSubmit(ex, user);
            case "user/noteList.do": return state.array("notes").deepCopy();
            case "user/track.do": return storeFiles(ex, "track/" + str(user, "username"));
            // ---- messages ----
            case "msgcenter/pull.do": return pull(ex, user);
            case "msgcenter/unread.do": return unread(user);
            case "msgcenter/msgRead.do": return msgRead(ex, user);
            // ---- system ----
            case "sys/baseinfo.do": return baseinfo();
            case "sys/appUpdateCheck.do":
            case "sys/updateCheck.do": return update(ex);
            // ---- task packages ----
            case "task/aoiPackages.do": return aoiPackages(ex);
            case "task/aoiWorkTasks.do": return aoiWorkTasks(ex, user);
            case "task/aoiTasks.do": return tasksOf(pkg(ex.param("guid")));
            case "task/aoiGetCheck.do": return aoiGetCheck(ex, user);
            case "task/getAoiPackage.do": return getAoiPackage(ex, user);
            case "task/findPackages.do": return findPackages(ex);
            case "task/mytask.do":
            case "task/todoList.do": return mytask(ex, user);
            case "task/returnAoiPackage.do": return returnPackage(ex, user);
            case "task/submitAvsRoad.do": return submitAvsRoad(ex, user);
            case "task/urge.do": return urge(ex, user);
            case "task/submitCheck.do": return submitCheck(ex, user);
            case "task/progress.do": return progress(user);
            case "task/config.do": return arr(task(ex.param("guid"), ex.param("taskId")), "unit_config").deepCopy();
            case "task/extraInfo.do": return taskView(task(null, ex.param("taskId")));
            case "task/needwork.do": return needWork(ex);
            case "task/earningDetail.do": return earningDetail(ex, user);
            case "task/earningPackage.do": return p("{base}/MarioAPIServer/v9/h5Detail.do?id=earning-" + ex.intParam("earning_package_id", 0));
            case "aoi/aoiBuildingPolygon.do": return buildings(pkg(ex.param("aoi_guid")));
            case "express/point.do": return expressPoints(ex);
            // ---- files ----
            case "file/isUpload.do": return isUpload(ex, user);
            case "file/shardUpload.do": return shardUpload(ex, user);
            case "file/logsUpload.do": return storeFiles(ex, "logs/" + str(user, "username"));
            // ---- prizes ----
            case "prize/query.do": return prizes();
            case "prize/namelist.do": return nameList(ex.intParam("num", 10));
            case "prize/luckyDraw.do": return luckyDraw(ex, user);
            case "prize/list.do": return renamed(page(arr(user, "prizeRecords"), ex.intParam("page_num", 1), 10, true), PRIZE_NAMES);
            case "prize/rules.do": return rules(ex.param("classify", "1"));
            case "prize/received.do": return received(ex, user);
            case "prize/userAddr.do": return userAddr(ex, user);
            case "prize/addrInfoSubmit.do": return addrInfoSubmit(ex, user);
            default: return null;
        }
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    /** Api.renamed for each record of a list. */
    private static JsonArray renamed(JsonArray from, String... fromTo) {
        JsonArray out = new JsonArray();
        for (JsonElement e : from) {
            out.add(renamed(e.getAsJsonObject(), fromTo));
        }
        return out;
    }

    /** Stored prize and prize-record names, and the names LuckyDrawPrizeBean, LuckyDrawResult and RewardRecordsBean read. */
    private static final String[] PRIZE_NAMES = {"prizeName", "prize_name", "prizeScore", "prize_score",
            "prizeType", "prize_type", "photoUrl", "photo_url", "userPrizeId", "user_prize_id",
            "createTime", "create_time", "receiveTime", "receive_time", "status", "status", "waybillNo", "waybill_no"};

    private static JsonObject result(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    // ================= account =================

    private JsonElement smsCode(Exchange ex) {
        String phone = ex.param("phone");
        int type = ex.intParam("type", 0);
        if (!isPhone(phone)) {
            throw refuse(400, "手机号码格式不正确");
        }
        boolean known = state.userByPhone(phone) != null;
        if ((type == SMS_REGISTER || type == SMS_CHANGE_PHONE) && known) {
            throw refuse(400, "该手机号已被使用");
        }
        if ((type == SMS_LOGIN || type == SMS_FORGOT || type == SMS_RESET || type == SMS_CASH) && !known) {
            throw refuse(400, "该手机号未注册");
        }
        state.issueSmsCode(phone, type);
        return ok();
    }

    private void checkSms(String phone, int type, String code) {
        if (code == null || code.isEmpty()) {
            throw refuse(400, "请输入验证码");
        }
        if (!state.useSmsCode(phone, type, code)) {
            throw refuse(400, "验证码错误或已过期");
        }
    }

    /** A new session's UserToken. */
    private JsonObject token(JsonObject user) {
        return token(state.newSession(str(user, "username")), user);
    }

    private JsonObject token(State.Session s, JsonObject user) {
        JsonObject o = new JsonObject();
        o.addProperty("accessToken", s.accessToken);
        o.addProperty("refreshToken", s.refreshToken);
        o.addProperty("username", s.username);
        o.addProperty("paramKey", s.paramKey);
        o.addProperty("bind", bool(user, "bind"));
        return o;
    }

    private JsonElement login(Exchange ex) {
        String phone = ex.param("phone", "");
        String account = ex.param("account", "");
        String password = ex.param("password", "");
        String smsCode = ex.param("sms_code", "");
        JsonObject user;
        if (!smsCode.isEmpty()) {
            user = state.userByPhone(phone);
            if (user == null) {
                throw refuse(400, "该手机号未注册");
            }
            checkSms(phone, SMS_LOGIN, smsCode);
        } else {
            user = !account.isEmpty() ? state.userByAccount(account) : state.userByPhone(phone);
            if (user == null) {
                throw refuse(400, account.isEmpty() ? "该手机号未注册" : "工号不存在");
            }
            if (password.isEmpty() || !password.equals(str(user, "password"))) {
                throw refuse(400, "密码错误");
            }
        }
        if (bool(user, "forbidden")) {
            throw refuse(403, "账号已被禁用");
        }
        return token(user);
    }

    private JsonElement register(Exchange ex) {
        String phone = ex.param("phone", "");
        String password = ex.param("password", "");
        if (!isPhone(phone)) {
            throw refuse(400, "手机号码格式不正确");
        }
        if (state.userByPhone(phone) != null) {
            throw refuse(400, "该手机号已注册");
        }
        if (password.length() != 6) {
            throw refuse(400, "请设置六位密码");
        }
        checkSms(phone, SMS_REGISTER, ex.param("sms_code"));
        JsonObject user = new JsonObject();
        user.addProperty("username", "u" + phone);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("inviteCode", ex.param("invite_code", ""));
        user.addProperty("bind", true);
        user.addProperty("earningBalance", 0);
        user.addProperty("prizeChanceCount", 0);
        user.addProperty("luckyScore", 0);
        user.addProperty("taskVisibilitySwitch", 1);
        state.users.add(user);
        return token(user);
    }

    /** The new password of PasswordRequest (the app checks its confirmation itself). */
    private static String newPassword(Exchange ex) {
        String p = ex.param("password", "");
        if (p.length() != 6) {
            throw refuse(400, "请输入六位密码");
        }
        return p;
    }

    private JsonElement forgotPassword(Exchange ex) {
        String phone = ex.param("phone", "");
        JsonObject user = state.userByPhone(phone);
        if (user == null) {
            throw refuse(400, "该手机号未注册");
        }
        String password = newPassword(ex);
        checkSms(phone, SMS_FORGOT, ex.param("sms_code"));
        user.addProperty("password", password);
        return token(user);
    }

    private JsonElement resetPassword(Exchange ex, JsonObject user) {
        String phone = str(user, "phone");
        String password = newPassword(ex);
        checkSms(phone, SMS_RESET, ex.param("sms_code"));
        user.addProperty("password", password);
        return token(user);
    }

    /** Binds a phone to an employee account that has none (the unbound login's follow-up). */
    private JsonElement bind(Exchange ex) {
        String phone = ex.param("phone", "");
        JsonObject user = state.userByAccount(ex.param("account", ""));
        if (user == null) {
            throw refuse(400, "工号不存在");
        }
        if (!isPhone(phone)) {
            throw refuse(400, "手机号码格式不正确");
        }
        JsonObject other = state.userByPhone(phone);
        if (other != null && other != user) {
            throw refuse(400, "该手机号已绑定其他账号");
        }
        checkSms(phone, SMS_BIND, ex.param("sms_code"));
        user.addProperty("phone", phone);
        user.addProperty("bind", true);
        return token(user);
    }

    private JsonElement refresh(Exchange ex) {
        State.Session s = state.refresh(ex.param("refresh_token"));
        if (s == null) {
            throw refuse(401, "登录已失效，请重新登录");
        }
        return token(s, state.userByName(s.username));
    }

    /** The profile, in the keys of the app's UserInfo. */
    private JsonElement userInfo(JsonObject user) {
        JsonObject info = renamed(user, "earningBalance", "earning_balance", "username", "username",
                "cashTips", "tocash_tips", "phone", "phone", "cutoffEarningId", "cutoff_earning_id",
                "thumbnail", "thumbnail", "accountSource", "account_source", "dotCode", "dot_code",
                "account", "account", "idCard", "id_card", "realname", "realname", "sfpayAccount", "sfpay_account",
                "taskInvisiblePeroid", "task_invisible_peroid", "taskVisibilitySwitch", "task_visibility_switch",
                "luckyScore", "lucky_score", "prizeChanceCount", "prize_chance_count");
        info.addProperty("my_rank", rankOf(user, 3));
        return info;
    }

    /** The basic data, in the keys of the app's BaseInfo. */
    private JsonElement baseinfo() {
        return renamed(state.object("baseinfo"), "innerroadPicDistance", "innerroad_pic_distance",
                "innerroadPointsRate", "innerroad_points_rate", "innerroadPicRate", "innerroad_pic_rate",
                "innerroadPointsDistance", "innerroad_points_distance", "appWorkAccuracy", "app_work_accuracy",
                "locationRefreshRate", "location_refresh_rate", "maxGetAoiNum", "max_get_aoi_num",
                "userTrackPointsDistance", "user_track_points_distance", "aoiExpireDay", "aoi_expire_day",
                "doorNumsMax", "door_nums_max", "elevatorNumsMax", "elevator_nums_max",
                "floorDoorRateRange", "floor_door_rate_range", "nonEdificeFloorMax", "non_edifice_floor_max",
                "surfaceCollectUrl", "help_video_build", "innerroadCollectUrl", "help_video_innerroad",
                "completedLayerOff", "completed_layer_off", "luckyDrawFlag", "prize_flag");
    }

    /** Changes the phone to a new one that got a change-phone code. */
    private JsonElement modify(Exchange ex, JsonObject user) {
        String phone = ex.param("phone", "");
        if (!isPhone(phone)) {
            throw refuse(400, "手机号码格式不正确");
        }
        if (state.userByPhone(phone) != null) {
            throw refuse(400, "该手机号已被使用");
        }
        checkSms(phone, SMS_CHANGE_PHONE, ex.param("sms_code"));
        user.addProperty("phone", phone);
        return ok();
    }

    /** Real-name and payee details. */
    private JsonElement verify(Exchange ex, JsonObject user) {
        String realname = ex.param("realname", "");
        String idCard = ex.param("id_card", "");
        if (realname.isEmpty()) {
            throw refuse(400, "请输入真实姓名");
        }
        if (!idCard.matches("\\d{17}[\\dXx]|\\d{15}")) {
            throw refuse(400, "身份证号码格式不正确");
        }
        user.addProperty("realname", realname);
        user.addProperty("idCard", idCard);
        user.addProperty("accountSource", ex.intParam("source", 0));
        if (ex.param("sfpay_account") != null) {
            user.addProperty("sfpayAccount", ex.param("sfpay_account"));
        }
        if (ex.param("account") != null && !ex.param("account").isEmpty() && ex.intParam("source", 0) == 1) {
            user.addProperty("payAccount", ex.param("account"));
        }
        return ok();
    }

    // ================= income =================

    private JsonElement tocashCheck(JsonObject user) {
        if (str(user, "realname").isEmpty() || (str(user, "sfpayAccount").isEmpty() && str(user, "payAccount").isEmpty())) {
            throw refuse(400, "请先完善实名和收款账户信息");
        }
        if (dbl(user, "earningBalance") <= 0) {
            throw refuse(400, "暂无可提现金额");
        }
        return ok();
    }

    private JsonElement tocash(Exchange ex, JsonObject user) {
        tocashCheck(user);
        double cash = ex.doubleParam("cash", 0);
        if (cash <= 0 || cash > dbl(user, "earningBalance") + 1e-9) {
            throw refuse(400, "提现金额超出可提现余额");
        }
        if (ex.intParam("cutoff_earning_id", -1) != intv(user, "cutoffEarningId")) {
            throw refuse(400, "收入已更新，请刷新后重试");
        }
        checkSms(str(user, "phone"), SMS_CASH, ex.param("sms_code"));
        user.addProperty("earningBalance", Math.round((dbl(user, "earningBalance") - cash) * 100) / 100.0);
        user.addProperty("cutoffEarningId", intv(user, "cutoffEarningId") + 1);
        JsonObject record = new JsonObject();
        record.addProperty("tocash", cash);
        record.addProperty("tocashTime", state.now());
        record.addProperty("status", 0);
        record.addProperty("failReason", "");
        arr(user, "cashRecords").add(record);
        return ok();
    }

    /** One page (1-based) of a list, newest (last added) first when reversed. */
    static JsonArray page(JsonArray all, int page, int size, boolean newestFirst) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : all) {
            list.add(e);
        }
        if (newestFirst) {
            Collections.reverse(list);
        }
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * size;
        for (int i = from; i < Math.min(list.size(), from + size); i++) {
            out.add(list.get(i).deepCopy());
        }
        return out;
    }

    /** Sum of a user's earnings in the window of rank type 1 (today), 2 (7 days), 3 (30 days). */
    private double earned(JsonObject user, int type) {
        Calendar c = Calendar.getInstance();
        if (type == 1) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
        } else {
            c.add(Calendar.DAY_OF_MONTH, type == 2 ? -7 : -30);
        }
        long from = c.getTimeInMillis();
        double sum = 0;
        for (JsonElement e : arr(user, "earnings")) {
            if (State.parse(str(e.getAsJsonObject(), "time")) >= from) {
                sum += dbl(e.getAsJsonObject(), "amount");
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    private List<JsonObject> ranked(final int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.users) {
            list.add(e.getAsJsonObject());
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(earned(b, type), earned(a, type));
            }
        });
        return list;
    }

    private int rankOf(JsonObject user, int type) {
        return ranked(type).indexOf(user) + 1;
    }

    private JsonElement rank(int type, JsonObject user) {
        List<JsonObject> list = ranked(type);
        JsonArray beans = new JsonArray();
        for (int i = 0; i < list.size(); i++) {
            JsonObject u = list.get(i);
            JsonObject b = new JsonObject();
            b.addProperty("rank", i + 1);
            b.addProperty("earning", earned(u, type));
            b.addProperty("realname", str(u, "realname"));
            b.addProperty("username", str(u, "username"));
            beans.add(b);
        }
        int mine = list.indexOf(user);
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("cur_rank", mine + 1);
        o.addProperty("total_earning", earned(user, type));
        o.addProperty("diff_earning", mine > 0 ? Math.round((earned(list.get(mine - 1), type) - earned(user, type)) * 100) / 100.0 : 0);
        o.addProperty("update_time", state.now());
        o.add("user_ranks", beans);
        return o;
    }

    // ================= help, letters, quiz =================

    private static JsonArray filter(JsonArray all, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (value == null || str(e.getAsJsonObject(), key).equals(value)) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private JsonElement letters(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("officialLetters")) {
            String to = str(e.getAsJsonObject(), "username");
            if (to.isEmpty() || to.equals(str(user, "username")) || to.equals(str(user, "phone"))) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    /**
     * A new paper of the data file's questions, as PaperAnswerBean reads them: each with its
     * options, the right answer and its cause, which the app shows as soon as an option is picked.
     */
    private JsonElement newPaper(JsonObject user) {
        JsonArray questions = arr(state.object("paper"), "question");
        if (questions.size() == 0) {
            throw refuse(400, "暂无题目");
        }
        int batchId = state.newId();
        state.paperAnswers.put(String.valueOf(batchId), str(user, "username"));
        JsonObject o = new JsonObject();
        o.addProperty("batch_id", batchId);
        o.addProperty("total_num", questions.size());
        o.add("question", questions.deepCopy());
        return o;
    }

    private static String sortedLetters(String s) {
        char[] c = s.replaceAll("[^A-Za-z0-9]", "").toUpperCase().toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** Marks a PaperRequestParamBean; a full score earns one draw (chance type 1). */
    private JsonElement paperSubmit(Exchange ex, JsonObject user) {
        JsonObject body = ex.json();
        String batchId = str(body, "batch_id");
        if (!str(user, "username").equals(state.paperAnswers.remove(batchId))) {
            throw refuse(400, "试卷已失效，请重新答题");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (JsonElement e : arr(body, "answer")) {
            answers.put(str(e.getAsJsonObject(), "question_id"), str(e.getAsJsonObject(), "user_answer"));
        }
        JsonArray questions = arr(state.object("paper"), "question");
        JsonArray details = new JsonArray();
        int right = 0;
        for (JsonElement q : questions) {
            JsonObject qo = q.getAsJsonObject();
            String given = answers.containsKey(str(qo, "question_id")) ? answers.get(str(qo, "question_id")) : "";
            boolean isRight = !given.isEmpty() && sortedLetters(given).equals(sortedLetters(str(qo, "right_answer")));
            right += isRight ? 1 : 0;
            JsonObject d = new JsonObject();
            d.addProperty("question_id", intv(qo, "question_id"));
            d.addProperty("user_answer", given);
            d.addProperty("right_answer", str(qo, "right_answer"));
            d.addProperty("is_right", isRight ? 1 : 0);
            d.addProperty("answer_cause", str(qo, "answer_cause"));
            details.add(d);
        }
        boolean lucky = right == questions.size();
        if (lucky) {
            user.addProperty("prizeChanceCount", intv(user, "prizeChanceCount") + 1);
        }
        JsonObject o = new JsonObject();
        o.addProperty("batch_id", batchId);
        o.addProperty("right_num", String.valueOf(right));
        o.addProperty("total_num", String.valueOf(questions.size()));
        o.addProperty("total_score", questions.size() == 0 ? 0 : right * 100 / questions.size());
        o.addProperty("is_lucky", lucky ? 1 : 0);
        o.addProperty("chance_type", "1");
        o.add("answer_detail", details);
        return o;
    }

    /** Keeps every file part of a multipart upload under prefix/name. */
    private JsonElement storeFiles(Exchange ex, String prefix) {
        int n = 0;
        for (Exchange.Part part : ex.parts) {
            if (part.fileName != null || part.bytes.length > 0) {
                state.files.put(prefix + "/" + (part.fileName != null ? part.fileName : part.name), part.bytes);
                n++;
            }
        }
        if (n == 0) {
            throw refuse(400, "没有上传文件");
        }
        return ok();
    }

    // ================= messages =================

    private static boolean forUser(JsonObject msg, JsonObject user) {
        String to = str(msg, "username");
        return to.isEmpty() || to.equals(str(user, "username"));
    }

    private static boolean isRead(JsonObject msg, JsonObject user) {
        for (JsonElement e : arr(msg, "readBy")) {
            if (e.getAsString().equals(str(user, "username"))) {
                return true;
            }
        }
        return false;
    }

    private JsonElement pull(Exchange ex, JsonObject user) {
        String action = ex.param("action", "");
        String time = ex.param("msg_time", "");
        int size = ex.intParam("page_size", 10);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state.messages) {
            JsonObject m = e.getAsJsonObject();
            if (!forUser(m, user)) {
                continue;
            }
            int c = time.isEmpty() ? -1 : str(m, "push_time").compareTo(time);
            if ("before".equals(action) ? c < 0 : c <= 0) {
                list.add(m);
            }
        }
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "push_time").compareTo(str(a, "push_time"));
            }
        });
        JsonArray out = new JsonArray();
        for (JsonObject m : list.subList(0, Math.min(size, list.size()))) {
            JsonObject c = m.deepCopy();
            c.remove("readBy");
            c.remove("username");
            c.addProperty("is_read", isRead(m, user) ? 1 : 0);
            out.add(c);
        }
        return out;
    }

    private JsonElement unread(JsonObject user) {
        boolean allRead = true;
        for (JsonElement e : state.messages) {
            JsonObject m = e.getAsJsonObject();
            if (forUser(m, user) && !isRead(m, user)) {
                allRead = false;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("unread", !allRead);
        return o;
    }

    private JsonElement msgRead(Exchange ex, JsonObject user) {
        // The app joins several ids with ";" ("全部已读").
        Set<String> ids = new HashSet<>(Arrays.asList(ex.param("msg_ids", "").split("\\s*[;,]\\s*")));
        int marked = 0;
        for (JsonElement e : state.messages) {
            JsonObject m = e.getAsJsonObject();
            if (ids.contains(str(m, "msg_id")) && forUser(m, user)) {
                if (!isRead(m, user)) {
                    arr(m, "readBy").add(str(user, "username"));
                }
                marked++;
            }
        }
        if (marked == 0) {
            throw refuse(404, "消息不存在");
        }
        return ok();
    }

    private JsonElement update(Exchange ex) {
        JsonObject u = renamed(state.object("update"), "versionCode", "version_code", "versionName", "version_name",
                "url", "url", "tips", "tips", "size", "size");
        u.addProperty("obsoleted", parseInt(ex.header("version")) < state.minVersionCode);
        return u;
    }

    // ================= task packages =================

    JsonObject pkg(String guid) {
        JsonObject p = State.find(state.packages, "guid", guid);
        if (p == null) {
            throw refuse(404, "任务包不存在");
        }
        return p;
    }

    private static String status(JsonObject p) {
        String s = str(p, "status");
        return s.isEmpty() ? "open" : s;
    }

    private static boolean ownedBy(JsonObject p, JsonObject user) {
        return str(p, "owner").equals(str(user, "username"));
    }

    private JsonObject owned(Exchange ex, JsonObject user) {
        JsonObject p = State.find(state.packages, "guid", ex.param("guid"));
        if (p == null || !ownedBy(p, user) || "open".equals(status(p)) || "returned".equals(status(p))) {
            throw refuse(4024, "任务包已失效");
        }
        return p;
    }

    private static boolean expired(JsonObject p) {
        long t = State.parse(str(p, "expire_time"));
        return t > 0 && t < System.currentTimeMillis();
    }

    private static boolean inViewport(Exchange ex, JsonObject p) {
        if (ex.param("ne_lat") == null) {
            return true;
        }
        double lat = dbl(p, "lat"), lng = dbl(p, "lng");
        return lat <= ex.doubleParam("ne_lat", 90) && lat >= ex.doubleParam("sw_lat", -90)
                && lng <= ex.doubleParam("ne_lng", 180) && lng >= ex.doubleParam("sw_lng", -180);
    }

    private static boolean sameClassify(Exchange ex, JsonObject p) {
        return ex.param("classify") == null || ex.param("classify").equals(str(p, "classify"));
    }

    private static JsonObject mapTask(JsonObject p) {
        JsonObject o = pick(p, "aoi_invalid_interval", "classify", "km_length", "end_flag", "road_type", "address", "earning",
                "expire_time", "guid", "icon_url", "lat", "lng", "name", "polygon", "type", "priority", "collect_type");
        o.addProperty("task_num", arr(p, "tasks").size());
        return o;
    }

    private static JsonObject listTask(JsonObject p) {
        JsonObject o = pick(p, "classify", "km_length", "end_flag", "road_type", "earning", "expire_time", "lat", "lng",
                "polygon", "priority", "collect_type", "audit_status", "retrial_status", "audit_unpass_cause", "audit_info");
        o.add("errors", p.has("errors") ? p.get("errors") : new JsonArray());
        copy(o, "aoi_guid", p, "guid");
        copy(o, "aoi_name", p, "name");
        copy(o, "aoi_address", p, "address");
        copy(o, "aoi_polygon", p, "polygon");
        copy(o, "aoi_type", p, "type");
        copy(o, "aoi_earning", p, "earning");
        copy(o, "aoi_lat", p, "lat");
        copy(o, "aoi_lng", p, "lng");
        JsonArray tasks = arr(p, "tasks");
        o.addProperty("aoi_task_num", tasks.size());
        int undo = 0;
        for (JsonElement t : tasks) {
            undo += intv(t.getAsJsonObject(), "is_delete") == 0 ? 1 : 0;
        }
        o.addProperty("undo_num", "submitted".equals(status(p)) ? 0 : undo);
        o.addProperty("is_package", 1);
        o.add("tasks", tasksOf(p));
        return o;
    }

    private JsonElement aoiPackages(Exchange ex) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if ("open".equals(status(p)) && !expired(p) && sameClassify(ex, p) && inViewport(ex, p)
                    && (!"6".equals(ex.param("classify")) || ex.param("road_type") == null
                    || ex.param("road_type").equals(str(p, "road_type")))) {
                out.add(mapTask(p));
            }
        }
        return out;
    }

    private JsonElement aoiWorkTasks(Exchange ex, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if (ownedBy(p, user) && "claimed".equals(status(p)) && sameClassify(ex, p) && inViewport(ex, p)) {
                out.add(listTask(p));
            }
        }
        return out;
    }

    /** The package's tasks as Task reads them; a task expires with its package. */
    private static JsonArray tasksOf(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "tasks")) {
            JsonObject t = taskView(e.getAsJsonObject());
            if (!t.has("expire_time")) {
                copy(t, "expire_time", p, "expire_time");
            }
            out.add(t);
        }
        return out;
    }

    /** A task without the server's own unit_config (answered by config.do). */
    private static JsonObject taskView(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("unit_config");
        return o;
    }

    /** The user may hold at most baseinfo.maxGetAoiNum unfinished packages of a classify. */
    private JsonElement aoiGetCheck(Exchange ex, JsonObject user) {
        JsonObject body = ex.json();
        String classify = str(body, "classify");
        int held = 0;
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if (ownedBy(p, user) && "claimed".equals(status(p)) && str(p, "classify").equals(classify)) {
                held++;
            }
        }
        int unfinishedLocal = 0;
        for (JsonElement e : arr(body, "packages")) {
            unfinishedLocal += intv(e.getAsJsonObject(), "type") == 1 ? 1 : 0;
        }
        int max = intv(state.object("baseinfo"), "maxGetAoiNum");
        return result(max <= 0 || Math.max(held, unfinishedLocal) < max);
    }

    private JsonElement getAoiPackage(Exchange ex, JsonObject user) {
        JsonObject p = pkg(ex.param("guid"));
        if (!str(p, "classify").equals(ex.param("classify", str(p, "classify")))) {
            throw refuse(400, "任务类型不符");
        }
        if (expired(p)) {
            throw refuse(400, "任务包已过期");
        }
        if (!"open".equals(status(p))) {
            throw refuse(400, ownedBy(p, user) ? "您已领取该任务包" : "任务包已被领取");
        }
        p.addProperty("status", "claimed");
        p.addProperty("owner", str(user, "username"));
        return tasksOf(p);
    }

    /** The nearest open package to the given point (lat/lng fields, else the request headers), in its city. */
    private JsonElement findPackages(Exchange ex) {
        double lat = ex.doubleParam("lat", parseDouble(ex.header("lat")));
        double lng = ex.doubleParam("lng", parseDouble(ex.header("lng")));
        JsonObject here = districtOf(lat, lng);
        JsonObject best = null;
        double bestD = Double.MAX_VALUE;
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            JsonObject district = districtOf(dbl(p, "lat"), dbl(p, "lng"));
            if ("open".equals(status(p)) && !expired(p) && sameClassify(ex, p) && here != null && district != null
                    && str(here, "city").equals(str(district, "city"))) {
                double d = distance(lat, lng, dbl(p, "lat"), dbl(p, "lng"));
                if (d < bestD) {
                    bestD = d;
                    best = p;
                }
            }
        }
        if (best == null) {
            throw refuse(404, "当前城市暂未找到可领取的任务包");
        }
        JsonObject o = new JsonObject();
        o.addProperty("lat", str(best, "lat"));
        o.addProperty("lng", str(best, "lng"));
        return o;
    }

    private static double parseDouble(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * type 1: packages held and not yet submitted; type 2: submitted ones, by sub_type 21
     * (awaiting audit), 22 (audited), 23 (all), the values audit_status holds.
     */
    private JsonElement mytask(Exchange ex, JsonObject user) {
        int type = ex.intParam("type", 1);
        int subType = ex.intParam("sub_type", type == 1 ? 1 : 23);
        JsonArray all = new JsonArray();
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if (!ownedBy(p, user)) {
                continue;
            }
            String s = status(p);
            boolean match = type == 1 ? "claimed".equals(s)
                    : "submitted".equals(s) && (subType == 23 || subType == intv(p, "audit_status"));
            if (match) {
                all.add(listTask(p));
            }
        }
        return page(all, ex.intParam("page_num", 1), ex.intParam("page_size", 20), false);
    }

    private JsonElement returnPackage(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        if (!"claimed".equals(status(p))) {
            throw refuse(400, "任务包已提交，不能退领");
        }
        p.addProperty("status", "open");
        p.remove("owner");
        return ok();
    }

    private void submitted(JsonObject p) {
        p.addProperty("status", "submitted");
        p.addProperty("audit_status", AWAITING_AUDIT);
        p.addProperty("retrial_status", MAY_URGE);
    }

    private JsonElement submitAvsRoad(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        if (!"claimed".equals(status(p))) {
            throw refuse(400, "任务包已提交");
        }
        if (ex.param("device_no", "").isEmpty()) {
            throw refuse(400, "请输入设备编号");
        }
        p.addProperty("deviceNo", ex.param("device_no"));
        submitted(p);
        return ok();
    }

    private JsonElement urge(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        if (!"submitted".equals(status(p)) || intv(p, "audit_status") != AWAITING_AUDIT) {
            throw refuse(400, "当前状态不可催办");
        }
        if (intv(p, "retrial_status") == URGED) {
            throw refuse(400, "已催办，请耐心等待审核");
        }
        if (intv(p, "retrial_status") != MAY_URGE) {
            throw refuse(400, "当前状态不可催办");
        }
        p.addProperty("retrial_status", URGED);
        return ok();
    }

    /** The package's tasks that the client still holds (online) and the ids the server no longer has. */
    private JsonElement submitCheck(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        if (!"claimed".equals(status(p))) {
            throw refuse(400, "任务包已提交");
        }
        Set<String> ids = new HashSet<>();
        for (String id : ex.param("task_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        JsonArray online = new JsonArray();
        Set<String> known = new HashSet<>();
        for (JsonElement e : arr(p, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            known.add(str(t, "id"));
            if (ids.contains(str(t, "id")) && intv(t, "is_delete") == 0) {
                online.add(tasksBean(p, t));
            }
        }
        JsonArray offline = new JsonArray();
        for (String id : ids) {
            if (!known.contains(id)) {
                JsonObject b = new JsonObject();
                b.addProperty("task_id", id);
                b.addProperty("guid", str(p, "guid"));
                offline.add(b);
            }
        }
        JsonObject o = new JsonObject();
        o.add("online_tasks", online);
        o.add("offline_tasks", offline);
        return o;
    }

    /** A task as SubmitCheck's TasksBean reads it. */
    private static JsonObject tasksBean(JsonObject p, JsonObject t) {
        JsonObject b = pick(t, "lat", "lng", "polygon", "is_new", "kmLength");
        copy(b, "needWork", t, "need_work");
        copy(b, "expireTime", p, "expire_time");
        copy(b, "expireTime", t, "expire_time");
        copy(b, "isDelete", t, "is_delete");
        copy(b, "task_id", t, "id");
        copy(b, "task_type", t, "type");
        copy(b, "taskName", t, "name");
        copy(b, "taskAddress", t, "address");
        b.addProperty("guid", str(p, "guid"));
        copy(b, "classify", p, "classify");
        return b;
    }

    private int prizeStep() {
        int step = intv(state.object("baseinfo"), "prizeTaskStep");
        return step > 0 ? step : 5;
    }

    private int finished(JsonObject user, boolean road) {
        int n = 0;
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if (ownedBy(p, user) && "submitted".equals(status(p)) && (intv(p, "classify") == 3) == road) {
                n++;
            }
        }
        return n;
    }

    private JsonElement progress(JsonObject user) {
        int step = prizeStep();
        int aoi = finished(user, false);
        int road = finished(user, true);
        JsonObject o = new JsonObject();
        o.addProperty("finish_aoi_task_count", aoi);
        o.addProperty("next_aoi_task_count", step - aoi % step);
        o.addProperty("finish_innerroad_count", road);
        o.addProperty("next_innerroad_task_count", step - road % step);
        o.addProperty("innerroad_prize_chance", intv(user, "prizeChanceCount"));
        o.addProperty("aoi_status", aoi > 0 && aoi % step == 0 ? 1 : 0);
        o.addProperty("innerroad_status", road > 0 && road % step == 0 ? 1 : 0);
        return o;
    }

    private JsonObject task(String guid, String taskId) {
        for (JsonElement e : state.packages) {
            JsonObject p = e.getAsJsonObject();
            if (guid != null && !guid.equals(str(p, "guid"))) {
                continue;
            }
            for (JsonElement t : arr(p, "tasks")) {
                if (str(t.getAsJsonObject(), "id").equals(taskId)) {
                    return t.getAsJsonObject();
                }
            }
        }
        throw refuse(404, "任务不存在");
    }

    private JsonElement needWork(Exchange ex) {
        JsonObject t = task(ex.param("guid"), ex.param("taskId", taskIdOfType(ex.param("guid"), ex.param("taskType"))));
        JsonObject o = new JsonObject();
        o.addProperty("collect_single_unit_attr", intv(t, "collect_single_unit_attr"));
        o.add("need_work", arr(t, "need_work").deepCopy());
        return o;
    }

    private String taskIdOfType(String guid, String type) {
        for (JsonElement t : arr(pkg(guid), "tasks")) {
            if (type == null || str(t.getAsJsonObject(), "type").equals(type)) {
                return str(t.getAsJsonObject(), "id");
            }
        }
        return "";
    }

    private JsonElement earningDetail(Exchange ex, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(user, "earnings")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "guid").equals(ex.param("guid")) && (ex.param("classify") == null || str(r, "classify").equals(ex.param("classify")))) {
                JsonObject o = pick(r, "guid", "classify", "subsidy");
                copy(o, "task_id", r, "taskId");
                copy(o, "task_type", r, "taskType");
                copy(o, "batch_no", r, "batchNo");
                copy(o, "detail_desc", r, "detailDesc");
                copy(o, "earning_detail", r, "earningDetailInfoList");
                o.addProperty("total_earning", String.format(java.util.Locale.US, "%.2f", dbl(r, "amount")));
                int packageId = intv(r, "earningPackageId");
                if (packageId > 0) {
                    o.addProperty("earning_package_id", packageId);
                    o.addProperty("earning_package_url", "{base}/MarioAPIServer/v9/h5Detail.do?id=earning-" + packageId);
                }
                out.add(o);
            }
        }
        return out;
    }

    private JsonElement buildings(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "tasks")) {
            JsonObject t = e.getAsJsonObject();
            if (intv(t, "type") == 1) {
                JsonObject b = new JsonObject();
                copy(b, "taskId", t, "id");
                copy(b, "name", t, "name");
                copy(b, "latitude", t, "lat");
                copy(b, "longitude", t, "lng");
                copy(b, "polygon", t, "polygon");
                out.add(b);
            }
        }
        return out;
    }

    /**
     * Express points within 3 km of the caller's position (lat/lng fields or headers); xCoord is
     * the latitude and yCoord the longitude, as CommonMapView reads them.
     */
    private JsonElement expressPoints(Exchange ex) {
        double lat = ex.doubleParam("lat", parseDouble(ex.header("lat")));
        double lng = ex.doubleParam("lng", parseDouble(ex.header("lng")));
        JsonArray out = new JsonArray();
        for (JsonElement e : state.array("expressPoints")) {
            JsonObject x = e.getAsJsonObject();
            if (lat == 0 && lng == 0 || distance(lat, lng, dbl(x, "xCoord"), dbl(x, "yCoord")) <= 3000) {
                out.add(x.deepCopy());
            }
        }
        return out;
    }

    // ================= shard upload =================

    private static String normMd5(String md5) {
        String s = md5 == null ? "" : md5.trim().toLowerCase();
        return s.replaceFirst("^0+", "");
    }

    private JsonObject flag(State.Upload u, int flag) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", flag);
        o.addProperty("uuid", u == null ? "" : u.uuid);
        o.addProperty("shardFileSize", SHARD_KB);
        int percent = 20;
        if (u != null && u.joined != null) {
            percent = 100;
        } else if (u != null && u.shardTotal > 0) {
            percent = 20 + 70 * u.shards.size() / u.shardTotal;
        }
        o.addProperty("percent", percent);
        o.addProperty("first_prize_chance", 0);
        return o;
    }

    /**
     * flag 1: nothing usable stored, split and send every shard; 2: some shards stored, send the
     * rest; 3: the file is uploaded and the server is still processing it (State.stillProcessing);
     * 4: every shard stored, joined and the whole file's MD5 matched (the package is then
     * submitted). A joined file whose MD5 does not match is dropped and the answer is flag 1.
     */
    private JsonElement isUpload(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        String fileMd5 = ex.param("fileMd5", "");
        if (fileMd5.isEmpty()) {
            throw refuse(400, "缺少文件校验码");
        }
        State.Upload u = state.uploads.get(p.get("guid").getAsString());
        if (state.processing.remove(str(p, "guid"))) {
            return flag(u, 3);
        }
        if ("submitted".equals(status(p)) && u != null && u.joined != null && normMd5(u.fileMd5).equals(normMd5(fileMd5))) {
            return flag(u, 4);
        }
        if (u == null || !normMd5(u.fileMd5).equals(normMd5(fileMd5))) {
            u = new State.Upload(state.randomHex(32), str(p, "guid"), fileMd5);
            state.uploads.put(u.guid, u);
            return flag(u, 1);
        }
        if (u.shardTotal > 0 && u.shards.size() == u.shardTotal) {
            java.io.ByteArrayOutputStream joined = new java.io.ByteArrayOutputStream();
            for (int i = indexBase(u); i < indexBase(u) + u.shardTotal; i++) {
                byte[] b = u.shards.get(i);
                if (b == null) {
                    return flag(u, 2);
                }
                joined.write(b, 0, b.length);
            }
            byte[] file = joined.toByteArray();
            if (!normMd5(md5(file)).equals(normMd5(u.fileMd5))) {
                state.uploads.remove(u.guid);
                State.Upload fresh = new State.Upload(state.randomHex(32), u.guid, fileMd5);
                state.uploads.put(fresh.guid, fresh);
                return flag(fresh, 1);
            }
            u.joined = file;
            state.files.put("packages/" + u.guid + ".zip", file);
            submitted(p);
            JsonObject o = flag(u, 4);
            if (finished(user, intv(p, "classify") == 3) % prizeStep() == 0) {
                user.addProperty("prizeChanceCount", intv(user, "prizeChanceCount") + 1);
                o.addProperty("first_prize_chance", 1);
            }
            return o;
        }
        return flag(u, u.shards.isEmpty() ? 1 : 2);
    }

    /** Shard names may count from 0 or from 1. */
    private static int indexBase(State.Upload u) {
        return u.shards.containsKey(0) ? 0 : 1;
    }

    /**
     * action=check: flag 1 when this shard must be sent, 2 when it is already stored with this
     * MD5. action=upload: the shard's bytes must match the MD5 given at check.
     */
    private JsonElement shardUpload(Exchange ex, JsonObject user) {
        JsonObject p = owned(ex, user);
        State.Upload u = state.uploads.get(str(p, "guid"));
        if (u == null || !u.uuid.equals(ex.param("uuid", u.uuid))) {
            throw refuse(400, "上传任务不存在，请重新提交");
        }
        int index = ex.intParam("shardIndex", -1);
        int total = ex.intParam("shardTotal", 0);
        if (index < 0 || total <= 0 || index > total) {
            throw refuse(400, "分片序号错误");
        }
        u.shardTotal = total;
        String shardMd5 = ex.param("shardMd5", "");
        if ("check".equals(ex.param("action"))) {
            boolean have = u.shards.containsKey(index) && normMd5(u.shardMd5.get(index)).equals(normMd5(shardMd5));
            if (!have) {
                u.shards.remove(index);
                u.shardMd5.put(index, shardMd5);
            }
            return flag(u, have ? 2 : 1);
        }
        if (!"upload".equals(ex.param("action"))) {
            throw refuse(400, "未知操作");
        }
        Exchange.Part part = ex.filePart();
        if (part == null) {
            throw refuse(400, "没有上传文件");
        }
        String expected = u.shardMd5.containsKey(index) ? u.shardMd5.get(index) : shardMd5;
        boolean damaged = state.refuseShard;
        state.refuseShard = false;
        if (damaged || !normMd5(md5(part.bytes)).equals(normMd5(expected))) {
            throw refuse(400, "分片校验失败");
        }
        u.shards.put(index, part.bytes);
        u.shardMd5.put(index, expected);
        return flag(u, 2);
    }

    // ================= prizes =================

    private JsonElement prizes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.prizes) {
            out.add(renamed(e.getAsJsonObject(), PRIZE_NAMES));
        }
        return out;
    }

    private JsonElement nameList(int num) {
        JsonArray out = new JsonArray();
        for (int i = state.winners.size() - 1; i >= 0 && out.size() < num; i--) {
            out.add(renamed(state.winners.get(i).getAsJsonObject(), "prizeName", "prize_name", "prizeUserName", "prize_user"));
        }
        return out;
    }

    /** Draws one prize by its "weight" from the user's chances (chance_type 1 only). */
    private JsonElement luckyDraw(Exchange ex, JsonObject user) {
        if (ex.intParam("chance_type", 1) != 1) {
            throw refuse(400, "暂不支持该抽奖类型");
        }
        if (intv(user, "prizeChanceCount") <= 0) {
            throw refuse(400, "您的抽奖次数已用完");
        }
        double total = 0;
        for (JsonElement e : state.prizes) {
            total += Math.max(0, dbl(e.getAsJsonObject(), "weight"));
        }
        if (total <= 0) {
            throw refuse(400, "奖品已抽完");
        }
        double r = state.random.nextDouble() * total;
        JsonObject prize = null;
        for (JsonElement e : state.prizes) {
            prize = e.getAsJsonObject();
            r -= Math.max(0, dbl(prize, "weight"));
            if (r < 0) {
                break;
            }
        }
        user.addProperty("prizeChanceCount", intv(user, "prizeChanceCount") - 1);
        JsonObject result = pick(prize, "prizeName", "prizeScore", "prizeType", "photoUrl");
        int type = intv(prize, "prizeType");
        if (type == 1) {
            user.addProperty("luckyScore", intv(user, "luckyScore") + intv(prize, "prizeScore"));
        }
        if (type == 1 || type == 2) {
            int id = state.newId();
            result.addProperty("userPrizeId", id);
            JsonObject record = result.deepCopy();
            record.addProperty("createTime", state.now());
            record.addProperty("status", 0);
            record.addProperty("receiveTime", "");
            record.addProperty("waybillNo", "");
            arr(user, "prizeRecords").add(record);
            JsonObject winner = new JsonObject();
            winner.addProperty("prizeName", str(prize, "prizeName"));
            String name = str(user, "realname").isEmpty() ? str(user, "username") : str(user, "realname");
            winner.addProperty("prizeUserName", name.substring(0, 1) + "**");
            state.winners.add(winner);
        } else {
            result.addProperty("userPrizeId", 0);
        }
        return renamed(result, PRIZE_NAMES);
    }

    private JsonElement rules(String classify) {
        JsonObject rules = state.object("prizeRules");
        return rules.has(classify) ? rules.get(classify).deepCopy() : new JsonArray();
    }

    private JsonObject record(Exchange ex, JsonObject user) {
        JsonObject r = State.find(arr(user, "prizeRecords"), "userPrizeId", ex.param("user_prize_id"));
        if (r == null) {
            throw refuse(404, "中奖记录不存在");
        }
        return r;
    }

    private JsonElement received(Exchange ex, JsonObject user) {
        JsonObject r = record(ex, user);
        if (intv(r, "status") != 1 && intv(r, "status") != 2) {
            throw refuse(400, intv(r, "status") == 3 ? "已确认收货" : "请先填写收货地址");
        }
        r.addProperty("status", 3);
        r.addProperty("receiveTime", state.now());
        return ok();
    }

    /** A prize's receiving address; for user_prize_id -1 (a new form) the user's last one. */
    private JsonElement userAddr(Exchange ex, JsonObject user) {
        JsonObject r = ex.intParam("user_prize_id", -1) == -1 ? null : record(ex, user);
        JsonObject a = r != null && r.has("address") ? r.getAsJsonObject("address").deepCopy()
                : user.has("lastAddress") ? user.getAsJsonObject("lastAddress").deepCopy() : null;
        if (a == null) {
            throw refuse(404, "暂无收货地址");
        }
        a.addProperty("userPrizeId", r == null ? -1 : intv(r, "userPrizeId"));
        return a;
    }

    private JsonElement addrInfoSubmit(Exchange ex, JsonObject user) {
        JsonObject r = record(ex, user);
        if (intv(r, "prizeType") != 2) {
            throw refuse(400, "该奖品无需收货地址");
        }
        if (intv(r, "status") == 3) {
            throw refuse(400, "已确认收货");
        }
        String name = ex.param("receive_name", ""), phone = ex.param("receive_phone", ""), detail = ex.param("addr_detail", "");
        if (name.isEmpty() || detail.isEmpty()) {
            throw refuse(400, "请填写完整的收货信息");
        }
        if (!isPhone(phone)) {
            throw refuse(400, "手机号码格式不正确");
        }
        JsonObject a = new JsonObject();
        a.addProperty("name", name);
        a.addProperty("phone", phone);
        a.addProperty("province", ex.param("addr_province", ""));
        a.addProperty("city", ex.param("addr_city", ""));
        a.addProperty("country", ex.param("addr_district", ""));
        a.addProperty("detailAddress", detail);
        r.add("address", a);
        user.add("lastAddress", a.deepCopy());
        r.addProperty("status", 1);
        return ok();
    }

    // ================= web pages =================

    /** h5Detail.do?id= and guide.do?page=: the page from the data file's "pages" by id. */
    private String page(Exchange ex, String path) {
        String id = path.equals("guide.do") ? "guide-" + ex.param("page", "1") : ex.param("id", "");
        JsonObject page = State.find(state.array("pages"), "id", id);
        String title, body;
        if (page != null) {
            title = str(page, "title");
            body = str(page, "content");
        } else if (id.startsWith("earning-")) {
            title = "收入明细";
            body = "收入包 " + id.substring("earning-".length());
        } else {
            JsonObject letter = State.find(state.array("officialLetters"), "id", id);
            JsonObject activity = State.find(state.array("activities"), "id", id);
            JsonObject q = State.find(state.array("questions"), "id", id);
            JsonObject src = letter != null ? letter : activity != null ? activity : q;
            title = src == null ? "页面不存在" : str(src, "subject");
            body = src == null ? "" : str(src, "content");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><div>" + body + "</div></body></html>";
    }
}
