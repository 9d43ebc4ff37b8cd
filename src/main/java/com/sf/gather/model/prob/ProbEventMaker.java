/*
 * Turns app, device and user-action data into protobuf events and upload batches. Each
 * single-event method starts from newMessageBuilder, sets an event id and type plus optional page
 * and property fields, builds a Message and stores it Base64-encoded in an EventEntity for the app
 * id. makeEventsQuery later reads those stored events back in pages, decodes each into a Message,
 * and wraps the page in a Messages batch whose header comes from newMessagesBuilder and
 * fillDeviceInfo. It then writes one QueryEntity per page and deletes the consumed events.
 * makeCountQuery builds a one-message batch directly, without going through the event store.
 */
package com.sf.gather.model.prob;

import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.sf.gather.EventMaker;
import com.sf.gather.SfGather;
import com.sf.gather.http.Strategy;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.inner.store.entity.QueryEntity;
import com.sf.gather.log.DebugLoger;
import com.sf.gather.utils.DeviceUtils;
import com.sf.gather.utils.NetworkUtils;
import com.sf.gather.utils.SecurityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

public class ProbEventMaker implements EventMaker {


    /**
     * Source of uid, login type, location, context, app id and batch size. Each builder reads it
     * afresh, so every event reflects the values current when it is made.
     */
    private SfGather sfGather;

    public ProbEventMaker(SfGather sfGather) {
        this.sfGather = sfGather;
    }

    /**
     * Common header for every single event: time, an app key derived from that time, optional user
     * ids, location, carrier and network type. Callers add the event id, type and extra fields
     * afterwards.
     */
    private MessageOuterClass.Message.Builder newMessageBuilder() {
        MessageOuterClass.Message.Builder msgBuilder = MessageOuterClass.Message.newBuilder();
        // One timestamp feeds both the app key and the time field, so the two always describe the
        // same instant.
        long time = System.currentTimeMillis();
        msgBuilder.setAppKey(SecurityUtils.salty_md5(time));

        String uid = sfGather.getUid();
        // Null or empty ids are left unset rather than written as empty strings, so the field
        // keeps its protobuf default.
        if (!TextUtils.isEmpty(uid)) {
            msgBuilder.setUid(uid);
        }
        String loginType = sfGather.getLoginType();
        if (!TextUtils.isEmpty(loginType)) {
            msgBuilder.setLoginType(loginType);
        }
        String secUid = sfGather.getSecUid();
        if (!TextUtils.isEmpty(secUid)) {
            msgBuilder.setSecUid(secUid);
        }

        msgBuilder.setTime(time);
        // Expects at least two elements, latitude first and longitude second.
        double[] location = sfGather.getLocation();
        msgBuilder.setLatitude(location[0]);
        msgBuilder.setLongitude(location[1]);

        msgBuilder.setCarrier(NetworkUtils.getCarrier(sfGather.getContext()));
        msgBuilder.setNetType(NetworkUtils.getNetworkType(sfGather.getContext()));
        return msgBuilder;
    }

    /**
     * Adds device and app details to a batch header. Screen height and width come from the real
     * display size, which on API 17 and above includes system bar areas.
     */
    private void fillDeviceInfo(MessageOuterClass.Messages.Builder builder) {
        builder.setAppV(sfGather.getAppVersion());
        builder.setSdk("android");
        builder.setSdkV("2.1.1");
        builder.setManu(Build.MANUFACTURER);
        builder.setModel(Build.MODEL);
        builder.setOs("android");
        // Joins API level and release name, so API 30 with release "11" gives "30,11".
        builder.setOsV(Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
        Point point = DeviceUtils.getScreenRealSize(sfGather.getContext());
        builder.setSH(point.y);
        builder.setSW(point.x);
    }

    @Override
    public EventEntity deviceInfo(boolean update) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        if (update) {
            msgBuilder.setEventId("update");
            msgBuilder.setType("update");
        } else {
            msgBuilder.setEventId("install");
            msgBuilder.setType("install");
        }
        MessageOuterClass.Message message = msgBuilder.build();
        return new EventEntity(sfGather.getAppId(), encodeToStr(message));
    }

    @Override
    public EventEntity errorInfo(boolean fatal, Throwable throwable, String appVersion, String pageId, String pageKey) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        msgBuilder.setEventId(fatal ? "fatal" : "error");
        msgBuilder.setType("error");

        if (!TextUtils.isEmpty(pageId)) {
            msgBuilder.setPageName(pageId);
        }
        if (!TextUtils.isEmpty(pageKey)) {
            msgBuilder.setPageUrl(pageKey);
        }
        // The throwable's full printed stack trace, including any cause chain, is captured as text
        // through a StringWriter and sent as the error log.
        StringWriter w = new StringWriter();
        PrintWriter pw = new PrintWriter(w);
        throwable.printStackTrace(pw);
        String errorLog = w.toString();
        if (!TextUtils.isEmpty(errorLog)) {
            msgBuilder.setErrorLog(errorLog);
        }
        if (!TextUtils.isEmpty(appVersion)) {
            msgBuilder.setErrorLevel(appVersion);
        }
        MessageOuterClass.Message message = msgBuilder.build();
        return new EventEntity(sfGather.getAppId(), encodeToStr(message));
    }

    @Override
    public EventEntity onAutoEventInfo(String tid, String pkg, Map<String, String> attr) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        msgBuilder.setEventId(tid);
        msgBuilder.setType("event");

        if (!TextUtils.isEmpty(pkg)) {
            msgBuilder.setPageUrl(pkg);
        }
        // Entries with an empty key or an empty value are dropped, so {"a":"1","b":""} sends only
        // a=1.
        if (attr != null && !attr.isEmpty()) {
            for (Map.Entry<String, String> entry : attr.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    msgBuilder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }

        MessageOuterClass.Message message = msgBuilder.build();
        return new EventEntity(sfGather.getAppId(), encodeToStr(message));
    }

    @Override
    public EventEntity pageVisitInfo(boolean update, String pageName, String pageKey, String pageRef, Map<String, String> attr) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        msgBuilder.setEventId(update ? "app_start" : "view_page");
        msgBuilder.setType("event");

        if (!TextUtils.isEmpty(pageName)) {
            msgBuilder.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageKey)) {
            msgBuilder.setPageUrl(pageKey);
        }
        if (!TextUtils.isEmpty(pageRef)) {
            msgBuilder.setPageRef(pageRef);
        }
        if (attr != null && !attr.isEmpty()) {
            for (Map.Entry<String, String> entry : attr.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    msgBuilder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }

        MessageOuterClass.Message message = msgBuilder.build();
        return new EventEntity(sfGather.getAppId(), encodeToStr(message));
    }

    @Override
    public EventEntity recordEvent(String id, String type, String pageName, String pageUrl, Map<String, String> attr) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        msgBuilder.setEventId(id);
        msgBuilder.setType(type);

        if (!TextUtils.isEmpty(pageName)) {
            msgBuilder.setPageName(pageName);
        }
        if (!TextUtils.isEmpty(pageUrl)) {
            msgBuilder.setPageUrl(pageUrl);
        }
        if (attr != null && !attr.isEmpty()) {
            for (Map.Entry<String, String> entry : attr.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    msgBuilder.putProperties(entry.getKey(), entry.getValue());
                }
            }
        }

        MessageOuterClass.Message message = msgBuilder.build();
        return new EventEntity(sfGather.getAppId(), encodeToStr(message));
    }

    @Override
    public QueryEntity makeCountQuery(Map<String, String> attr) {
        MessageOuterClass.Message.Builder msgBuilder = newMessageBuilder();
        msgBuilder.setEventId("self_count");
        msgBuilder.setType("event");

        // Unlike the other builders, entries are copied without filtering, and attr must be
        // non-null.
        for (Map.Entry<String, String> entry : attr.entrySet()) {
            msgBuilder.putProperties(entry.getKey(), entry.getValue());
        }

        MessageOuterClass.Message message = msgBuilder.build();

        MessageOuterClass.Messages.Builder msgsBuilder = newMessagesBuilder();
        msgsBuilder.setEventId("batch");
        msgsBuilder.setType("batch");

        msgsBuilder.addProperties(message);

        MessageOuterClass.Messages messages = msgsBuilder.build();
        return new QueryEntity(sfGather.getAppId(), encodeToStr(messages));
    }

    /**
     * Batch header with its own timestamp and matching app key, plus app id, platform, optional
     * uid, device id and the fields from fillDeviceInfo.
     */
    private MessageOuterClass.Messages.Builder newMessagesBuilder() {
        MessageOuterClass.Messages.Builder batchBuilder = MessageOuterClass.Messages.newBuilder();
        long time = System.currentTimeMillis();

        batchBuilder.setAppId(sfGather.getAppId());
        batchBuilder.setAppKey(SecurityUtils.salty_md5(time));
        batchBuilder.setPlatform("android");
        String uid = sfGather.getUid();
        if (!TextUtils.isEmpty(uid)) {
            batchBuilder.setUid(uid);
        }
        batchBuilder.setDeviceId(sfGather.getDeviceId());
        batchBuilder.setTime(time);

        fillDeviceInfo(batchBuilder);
        return batchBuilder;
    }

    @Override
    public void makeEventsQuery(EventDao eventDao, QueryDao queryDao, Strategy strategy) {
        // Pages through the stored events until a page comes back empty or short. With a batch
        // size of 50 and 120 stored events, it builds batches of 50, 50 and 20 and stops after the
        // third, because 20 < 50.
        while (true) {
            List<EventEntity> list = eventDao.query(sfGather.getAppId(), sfGather.getUploadBatchSize());
            if (list == null || list.isEmpty()) return;
            MessageOuterClass.Messages.Builder messageBuilder = newMessagesBuilder();
            messageBuilder.setEventId("batch");
            messageBuilder.setType("batch");

            int size = 0;
            for (int i = 0; i < list.size(); i++) {
                // An entry that fails to decode or parse is logged and skipped. size counts only
                // the messages actually added, so it can be smaller than the page.
                try {
                    messageBuilder.addProperties(MessageOuterClass.Message.parseFrom(decodeToBytes(list.get(i).data)));
                    size++;
                } catch (Exception e) {
                    DebugLoger.e("Tag.SfGather", "", e);
                }
            }

            // The time range comes from the first and last rows in the order the DAO returned
            // them.
            long start = list.get(0).createTime;
            long end = list.get(list.size() - 1).createTime;
            MessageOuterClass.Messages messages = messageBuilder.build();
            String data = encodeToStr(messages);
            DebugLoger.d("Tag.SfGather", "message batch = " + messages.toString());
            queryDao.insert(new QueryEntity(sfGather.getAppId(), data, start, end, size));


            // The whole page is deleted after the batch is stored, including entries that failed
            // to parse. The next query then returns fresh rows instead of repeating this page.
            eventDao.delete(list);
            if (list.size() < sfGather.getUploadBatchSize()) return;
        }
    }


    /**
     * Base64.DEFAULT wraps the output into lines. decodeToBytes uses the same flag, so stored
     * strings decode back to the original bytes.
     */
    public static String encodeToStr(AbstractMessageLite msg) {
        return Base64.encodeToString(msg.toByteArray(), Base64.DEFAULT);
    }

    public static byte[] decodeToBytes(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encodeToStr(ByteString byteString) {
        return Base64.encodeToString(byteString.toByteArray(), Base64.DEFAULT);
    }

}
