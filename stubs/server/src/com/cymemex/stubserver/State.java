/*
 * Server stand-in (test code): stands in for the data behind the app's remote servers (user
 * accounts, sessions, SMS codes, task packages, uploads, prizes, messages, calibration and
 * verification tasks). Loaded from the JSON data file given at start (see stubs/server/data.json);
 * every reply of the handlers is computed from this state and changes it. Callers lock on the
 * State object.
 */
package com.cymemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.stream.Stream;

public final class State {

    /** An SMS code issued to a phone for one purpose (the app's smsCode.do type). */
    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A signed-in session: an access token with its expiry, and the refresh token beside it. */
    static final class Session {
        final String username;
        final String accessToken;
        final String refreshToken;
        final String paramKey;
        long expiresAt;

        Session(String username, String accessToken, String refreshToken, String paramKey, long expiresAt) {
            this.username = username;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.paramKey = paramKey;
            this.expiresAt = expiresAt;
        }
    }

    /** A file being uploaded in shards (file/isUpload.do, file/shardUpload.do). */
    static final class Upload {
        final String uuid;
        final String guid;
        final String fileMd5;
        int shardTotal;
        final Map<Integer, byte[]> shards = new HashMap<>();
        final Map<Integer, String> shardMd5 = new HashMap<>();
        byte[] joined;

        Upload(String uuid, String guid, String fileMd5) {
            this.uuid = uuid;
            this.guid = guid;
            this.fileMd5 = fileMd5;
        }
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    final JsonObject data;
    final Random random;
    final SecureRandom secure = new SecureRandom();
    final long tokenTtlMillis;

    final JsonArray users;
    final JsonArray packages;
    final JsonArray prizes;
    final JsonArray messages;
    final JsonArray winners;
    final JsonArray addressTasks;
    final JsonArray verificationTasks;

    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, String> lastSmsCode = new HashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Session> byRefresh = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> paperAnswers = new HashMap<>();
    /** Packages whose uploaded file the server is still processing (isUpload.do answers flag 3 once). */
    final Set<String> processing = new HashSet<>();

    boolean maintenance;
    /** The next shard upload fails its MD5 check. */
    boolean refuseShard;
    int minVersionCode;
    int nextId = 1000;

    State(JsonObject data) {
        this.data = data;
        this.random = new Random(data.has("randomSeed") ? data.get("randomSeed").getAsLong() : System.nanoTime());
        this.tokenTtlMillis = 1000L * (data.has("tokenTtlSeconds") ? data.get("tokenTtlSeconds").getAsLong() : 7200);
        this.maintenance = data.has("maintenance") && data.get("maintenance").getAsBoolean();
        this.minVersionCode = data.has("minVersionCode") ? data.get("minVersionCode").getAsInt() : 0;
        this.users = array("users");
        this.packages = array("packages");
        this.prizes = array("prizes");
        this.messages = array("messages");
        this.winners = array("winners");
        JsonObject address = object("address");
        this.addressTasks = address.has("tasks") ? address.getAsJsonArray("tasks") : new JsonArray();
        JsonObject verification = object("verification");
        this.verificationTasks = verification.has("tasks") ? verification.getAsJsonArray("tasks") : new JsonArray();
        resolveTimes(data);
        for (JsonElement p : packages) {
            JsonObject pkg = p.getAsJsonObject();
            if (pkg.has("tasks")) {
                for (JsonElement t : pkg.getAsJsonArray("tasks")) {
                    if (!t.getAsJsonObject().has("guid")) {
                        t.getAsJsonObject().add("guid", pkg.get("guid"));
                    }
                    // A task is to be collected unless the data marks it "available": 0 (a
                    // reference building).
                    if (!t.getAsJsonObject().has("available")) {
                        t.getAsJsonObject().addProperty("available", 1);
                    }
                }
            }
        }
    }

    /** Reads the data file, and the files under "files/" beside it (served as /files/<path>). */
    static State load(File dataFile) throws IOException {
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        State state = new State(JsonParser.parseString(text).getAsJsonObject());
        final Path dir = dataFile.getAbsoluteFile().toPath().resolveSibling("files");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> paths = Files.walk(dir)) {
                for (Path p : (Iterable<Path>) paths::iterator) {
                    if (Files.isRegularFile(p)) {
                        state.files.put(dir.relativize(p).toString().replace(File.separatorChar, '/'), Files.readAllBytes(p));
                    }
                }
            }
        }
        return state;
    }

    JsonArray array(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        if (!data.has(name) || !data.get(name).isJsonObject()) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /**
     * Times in the data file may be given relative to the start as {"daysAgo": n} or
     * {"daysAhead": n}; they become "yyyy-MM-dd HH:mm:ss" strings here, so that day, week and
     * month windows and expiry dates stay meaningful whenever the server starts.
     */
    private void resolveTimes(JsonElement e) {
        if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                resolveTimes(c);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(o.entrySet())) {
                JsonElement v = entry.getValue();
                if (v.isJsonObject() && v.getAsJsonObject().size() == 1
                        && (v.getAsJsonObject().has("daysAgo") || v.getAsJsonObject().has("daysAhead"))) {
                    JsonObject rel = v.getAsJsonObject();
                    double days = rel.has("daysAgo") ? -rel.get("daysAgo").getAsDouble() : rel.get("daysAhead").getAsDouble();
                    o.addProperty(entry.getKey(), format(System.currentTimeMillis() + (long) (days * 86400000L)));
                } else {
                    resolveTimes(v);
                }
            }
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.US).format(new Date(millis));
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    String now() {
        return format(System.currentTimeMillis());
    }

    int newId() {
        return ++nextId;
    }

    String randomHex(int chars) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < chars) {
            sb.append(Integer.toHexString(secure.nextInt(16)));
        }
        return sb.toString();
    }

    // ---- users and sessions ----

    JsonObject userByName(String username) {
        return find(users, "username", username);
    }

    JsonObject userByPhone(String phone) {
        return phone == null || phone.isEmpty() ? null : find(users, "phone", phone);
    }

    JsonObject userByAccount(String account) {
        return account == null || account.isEmpty() ? null : find(users, "account", account);
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    Session newSession(String username) {
        Session s = new Session(username, randomHex(32), randomHex(32), randomHex(16),
                System.currentTimeMillis() + tokenTtlMillis);
        sessions.put(s.accessToken, s);
        byRefresh.put(s.refreshToken, s);
        return s;
    }

    /** The session of a live access token, or null when it is unknown or expired. */
    Session session(String accessToken) {
        Session s = accessToken == null ? null : sessions.get(accessToken);
        return s == null || s.expiresAt < System.currentTimeMillis() ? null : s;
    }

    /** refresh.do: the old access token ends, a new pair is issued; the used refresh token still renews. */
    Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefresh.get(refreshToken);
        if (old == null || userByName(old.username) == null) {
            return null;
        }
        sessions.remove(old.accessToken);
        return newSession(old.username);
    }

    void issueSmsCode(String phone, int type) {
        String code = String.format(Locale.US, "%06d", secure.nextInt(1000000));
        smsCodes.put(phone + "#" + type, new SmsCode(code, System.currentTimeMillis() + 5 * 60 * 1000));
        lastSmsCode.put(phone, code);
    }

    /** Checks and uses up the code issued to this phone for this purpose. */
    boolean useSmsCode(String phone, int type, String code) {
        SmsCode issued = smsCodes.get(phone + "#" + type);
        if (issued == null || issued.expiresAt < System.currentTimeMillis() || !issued.code.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "#" + type);
        return true;
    }

    // ---- the test API: read and set state (no canned answers) ----

    /** The SMS code last issued to this phone, whatever its purpose; null if none. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCode.get(phone);
    }

    /** Ends every access token of this user (their refresh tokens stay valid). */
    public synchronized void expireTokens(String username) {
        for (Session s : sessions.values()) {
            if (s.username.equals(username)) {
                s.expiresAt = 0;
            }
        }
    }

    /** The live access token last issued to this user, or null. */
    public synchronized String accessToken(String username) {
        String token = null;
        for (Session s : sessions.values()) {
            if (s.username.equals(username) && s.expiresAt >= System.currentTimeMillis()) {
                token = s.accessToken;
            }
        }
        return token;
    }

    /** With maintenance on, every main-API call gets HTTP 498. */
    public synchronized void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Ends every session of this user, refresh tokens included (a refresh then fails). */
    public synchronized void endSessions(String username) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.username.equals(username)) {
                sessions.remove(s.accessToken);
                byRefresh.remove(s.refreshToken);
            }
        }
    }

    /**
     * Publishes a new app version: the update checks offer it, and its package is served as
     * /files/crowd_prod.apk.
     */
    public synchronized void publishUpdate(int versionCode, String versionName, byte[] apk) {
        JsonObject update = object("update");
        update.addProperty("versionCode", versionCode);
        update.addProperty("versionName", versionName);
        update.addProperty("url", "{base}/files/crowd_prod.apk");
        update.addProperty("size", apk.length);
        update.addProperty("tips", "新版本 " + versionName);
        files.put("crowd_prod.apk", apk.clone());
    }

    /** Clients whose "version" header is below this get HTTP 499 (forced update). */
    public synchronized void setMinVersionCode(int versionCode) {
        minVersionCode = versionCode;
    }

    /** A copy of a user's stored record (profile, balance, chances, records). */
    public synchronized JsonObject user(String username) {
        JsonObject u = userByName(username);
        return u == null ? null : u.deepCopy();
    }

    /** Whether the user has read the message (msgcenter/msgRead.do). */
    public synchronized boolean messageRead(long msgId, String username) {
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("msg_id").getAsLong() == msgId) {
                return m.has("readBy") && m.getAsJsonArray("readBy").contains(new JsonPrimitive(username));
            }
        }
        return false;
    }

    /** A copy of a task package by guid (owner, status, tasks). */
    public synchronized JsonObject taskPackage(String guid) {
        JsonObject p = find(packages, "guid", guid);
        return p == null ? null : p.deepCopy();
    }

    /** A copy of an address-verification task by id (state, worker, correction). */
    public synchronized JsonObject verificationTask(String id) {
        JsonObject t = find(verificationTasks, "id", id);
        return t == null ? null : t.deepCopy();
    }

    /** The joined, MD5-checked file uploaded for a package, or null. */
    public synchronized byte[] uploadedFile(String guid) {
        for (Upload u : uploads.values()) {
            if (u.guid.equals(guid) && u.joined != null) {
                return u.joined.clone();
            }
        }
        return null;
    }

    /**
     * The server is still processing the file uploaded for this package: the next
     * file/isUpload.do for it answers flag 3 (uploaded, still being processed).
     */
    public synchronized void stillProcessing(String guid) {
        processing.add(guid);
    }

    /** The next shard upload fails its MD5 check, as a shard damaged on the way does. */
    public synchronized void refuseNextShardUpload() {
        refuseShard = true;
    }

    /** A stored file (photo, log, track) by the name the server gave it. */
    public synchronized byte[] file(String name) {
        byte[] b = files.get(name);
        return b == null ? null : b.clone();
    }
}
