package com.cymemex.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The server stand-in's rules, through its HTTPS port with the JDK client and the app's certificate. */
public class StubServerRulesTest {

    private StubServer server;
    private SSLContext tls;
    private String token = "";
    private int lastCode;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/data.json"));
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null);
        try (InputStream in = new FileInputStream("src/main/assets/crowdtask.cer")) {
            trust.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        tls = SSLContext.getInstance("TLS");
        tls.init(null, tmf.getTrustManagers(), null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject call(String path, String contentType, byte[] body) throws IOException {
        HttpsURLConnection c = (HttpsURLConnection) new URL(server.mainApiUrl() + path).openConnection();
        c.setSSLSocketFactory(tls.getSocketFactory());
        c.setRequestMethod("POST");
        c.setRequestProperty("token", token);
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body);
        }
        lastCode = c.getResponseCode();
        InputStream in = lastCode < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private JsonObject form(String path, String... kv) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            sb.append(sb.length() == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return call(path, "application/x-www-form-urlencoded", sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject shard(String uuid, int index, int total, byte[] bytes, String md5) throws IOException {
        String q = "?action=upload&guid=PKG-SZ-0001&uuid=" + uuid + "&shardIndex=" + index + "&shardTotal=" + total + "&shardMd5=" + md5;
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--XX\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + index + ".tmp\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(bytes);
        body.write("\r\n--XX--\r\n".getBytes(StandardCharsets.UTF_8));
        return call("file/shardUpload.do" + q, "multipart/form-data; boundary=XX", body.toByteArray());
    }

    private void login(String phone) throws IOException {
        form("user/smsCode.do", "phone", phone, "type", "8");
        JsonObject r = form("user/login.do", "phone", phone, "sms_code", server.state().lastSmsCode(phone));
        token = r.getAsJsonObject("data").get("accessToken").getAsString();
    }

    @Test
    public void smsLoginTokenExpiryAndRefresh() throws Exception {
        assertEquals(200, form("user/smsCode.do", "phone", "13800000001", "type", "8").get("status").getAsInt());
        String code = server.state().lastSmsCode("13800000001");
        String wrong = code.equals("000000") ? "111111" : "000000";
        JsonObject refused = form("user/login.do", "phone", "13800000001", "sms_code", wrong);
        assertEquals(400, refused.get("status").getAsInt());
        assertEquals("验证码错误或已过期", refused.get("message").getAsString());

        JsonObject t = form("user/login.do", "phone", "13800000001", "sms_code", code).getAsJsonObject("data");
        assertTrue(t.get("bind").getAsBoolean());
        token = t.get("accessToken").getAsString();
        assertEquals("张三", form("user/info.do").getAsJsonObject("data").get("realname").getAsString());
        // the code is used up
        assertEquals(400, form("user/login.do", "phone", "13800000001", "sms_code", code).get("status").getAsInt());

        server.state().expireTokens("u13800000001");
        form("user/info.do");
        assertEquals(401, lastCode);
        JsonObject renewed = form("user/refresh.do", "refresh_token", t.get("refreshToken").getAsString()).getAsJsonObject("data");
        token = renewed.get("accessToken").getAsString();
        assertNotEquals(t.get("accessToken").getAsString(), token);
        assertEquals(200, form("user/info.do").get("status").getAsInt());
        // a refresh token is good once
        assertEquals(401, form("user/refresh.do", "refresh_token", t.get("refreshToken").getAsString()).get("status").getAsInt());
    }

    @Test
    public void packagesListedByViewportAndClaimedOnce() throws Exception {
        login("13800000001");
        String[] shenzhen = {"classify", "1", "ne_lat", "22.60", "ne_lng", "114.10", "sw_lat", "22.50", "sw_lng", "114.00"};
        JsonArray onMap = form("task/aoiPackages.do", shenzhen).getAsJsonArray("data");
        assertEquals(Arrays.asList("PKG-SZ-0001", "PKG-SZ-0002"), guids(onMap, "guid"));

        JsonArray tasks = form("task/getAoiPackage.do", "classify", "1", "guid", "PKG-SZ-0001").getAsJsonArray("data");
        assertEquals(3, tasks.size());
        assertEquals(Arrays.asList("PKG-SZ-0002"), guids(form("task/aoiPackages.do", shenzhen).getAsJsonArray("data"), "guid"));
        assertEquals(Arrays.asList("PKG-SZ-0001"), guids(form("task/mytask.do", "type", "1", "sub_type", "1", "page_num", "1", "page_size", "20").getAsJsonArray("data"), "aoi_guid"));

        login("13800000002");
        JsonObject taken = form("task/getAoiPackage.do", "classify", "1", "guid", "PKG-SZ-0001");
        assertEquals("任务包已被领取", taken.get("message").getAsString());
    }

    @Test
    public void shardsAreCheckedByMd5AndJoined() throws Exception {
        login("13800000001");
        form("task/getAoiPackage.do", "classify", "1", "guid", "PKG-SZ-0001");
        byte[] a = "first shard ".getBytes(StandardCharsets.UTF_8);
        byte[] b = "second shard".getBytes(StandardCharsets.UTF_8);
        byte[] whole = new byte[a.length + b.length];
        System.arraycopy(a, 0, whole, 0, a.length);
        System.arraycopy(b, 0, whole, a.length, b.length);

        JsonObject first = form("file/isUpload.do", "guid", "PKG-SZ-0001", "classify", "1", "fileMd5", Api.md5(whole)).getAsJsonObject("data");
        assertEquals(1, first.get("flag").getAsInt());
        String uuid = first.get("uuid").getAsString();
        assertEquals(1, form("file/shardUpload.do", "action", "check", "guid", "PKG-SZ-0001", "uuid", uuid,
                "shardIndex", "0", "shardTotal", "2", "shardMd5", Api.md5(a)).getAsJsonObject("data").get("flag").getAsInt());
        assertEquals("分片校验失败", shard(uuid, 0, 2, b, Api.md5(a)).get("message").getAsString());
        shard(uuid, 0, 2, a, Api.md5(a));
        assertEquals(2, form("file/isUpload.do", "guid", "PKG-SZ-0001", "classify", "1", "fileMd5", Api.md5(whole)).getAsJsonObject("data").get("flag").getAsInt());
        shard(uuid, 1, 2, b, Api.md5(b));

        JsonObject done = form("file/isUpload.do", "guid", "PKG-SZ-0001", "classify", "1", "fileMd5", Api.md5(whole)).getAsJsonObject("data");
        assertEquals(4, done.get("flag").getAsInt());
        assertTrue(Arrays.equals(whole, server.state().uploadedFile("PKG-SZ-0001")));
        assertEquals("submitted", server.state().taskPackage("PKG-SZ-0001").get("status").getAsString());
    }

    @Test
    public void joinedFileWithWrongMd5StartsOver() throws Exception {
        login("13800000001");
        form("task/getAoiPackage.do", "classify", "1", "guid", "PKG-SZ-0001");
        byte[] a = "only shard".getBytes(StandardCharsets.UTF_8);
        String claimed = Api.md5("another file".getBytes(StandardCharsets.UTF_8));
        String uuid = form("file/isUpload.do", "guid", "PKG-SZ-0001", "classify", "1", "fileMd5", claimed).getAsJsonObject("data").get("uuid").getAsString();
        form("file/shardUpload.do", "action", "check", "guid", "PKG-SZ-0001", "uuid", uuid, "shardIndex", "0", "shardTotal", "1", "shardMd5", Api.md5(a));
        shard(uuid, 0, 1, a, Api.md5(a));
        JsonObject again = form("file/isUpload.do", "guid", "PKG-SZ-0001", "classify", "1", "fileMd5", claimed).getAsJsonObject("data");
        assertEquals(1, again.get("flag").getAsInt());
        assertFalse(uuid.equals(again.get("uuid").getAsString()));
    }

    private static java.util.List<String> guids(JsonArray array, String key) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject().get(key).getAsString());
        }
        return out;
    }
}
