/*
 * Builds the JSON payloads the SDK stores. Each event method fills a Message with identity, time,
 * app key, location and network data taken from SfGather, sets its event id, type and page fields,
 * serializes it with fastjson and wraps it in an EventEntity. makeCountQuery does the same with
 * device details added and yields a QueryEntity. makeEventsQuery drains stored events in batches:
 * each batch is read from EventDao, spliced into one batch envelope, inserted into QueryDao and
 * then deleted from EventDao.
 */
package com.sf.gather.model.json;

import android.graphics.Point;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sf.gather.EventMaker;
import com.sf.gather.SfGather;
import com.sf.gather.http.Strategy;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.inner.store.entity.QueryEntity;
import com.sf.gather.model.Event;
import com.sf.gather.utils.DeviceUtils;
import com.sf.gather.utils.NetworkUtils;
import com.sf.gather.utils.SecurityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsonEventMaker implements EventMaker {

    /**
     * Keys of the batch envelope map built by createBaseParams and makeEventsQuery.
     */
    public final static String APP_ID = "app_id";
    public final static String APP_KEY = "app_key";
    public final static String PLATFORM = "platform";
    public final static String UID = "uid";
    public final static String DEVICE_ID = "device_id";
    public final static String TIME = "time";
    public final static String EVENT_ID = "event_id";
    public final static String EVENT_TYPE = "type";
    public final static String PROPERTIES = "properties";

    private SfGather sfGather;

    public JsonEventMaker(SfGather sfGather) {
        this.sfGather = sfGather;
    }

    /**
     * Time is read once so the app_key hash and the time field share the same millisecond value;
     * getLocation must return at least two entries, latitude first.
     */
    private Message createMessage() {
        Message message = new Message();
        long time = System.currentTimeMillis();
        message.app_key = SecurityUtils.salty_md5(time);
        message.uid = sfGather.getUid();
        message.sec_uid = sfGather.getSecUid();
        message.login_type = sfGather.getLoginType();
        message.time = time;
        double[] locations = sfGather.getLocation();
        message.latitude = locations[0];
        message.longitude = locations[1];
        message.carrier = NetworkUtils.getCarrier(sfGather.getContext());
        message.net_type = NetworkUtils.getNetworkType(sfGather.getContext());
        return message;
    }

    /**
     * Sets on a Message the same device fields that fillBaseInfo writes into a map; the two must
     * be kept in step, including the sdk_v string.
     */
    private void fillDeviceInfo(Message message) {
        message.app_v = sfGather.getAppVersion();

        message.sdk = "android";
        message.sdk_v = "2.1.1";
        message.manu = Build.MANUFACTURER;
        message.model = Build.MODEL;
        message.os = "android";
        // Joins API level and release name, so API 33 with release 13 gives 33,13.
        message.os_v = Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
        Point point = DeviceUtils.getScreenRealSize(sfGather.getContext());
        message.s_h = point.y;
        message.s_w = point.x;
    }

    private void fillBaseInfo(Map<String, Object> propertiesMap) {
        propertiesMap.put("app_v", sfGather.getAppVersion());

        propertiesMap.put("sdk", "android");
        propertiesMap.put("sdk_v", "2.1.1");
        propertiesMap.put("manu", Build.MANUFACTURER);
        propertiesMap.put("model", Build.MODEL);
        propertiesMap.put("os", "android");
        propertiesMap.put("os_v", Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
        Point point = DeviceUtils.getScreenRealSize(sfGather.getContext());
        propertiesMap.put("s_h", point.y);
        propertiesMap.put("s_w", point.x);
    }

    /**
     * Envelope for an upload batch: app id, app key, platform, uid, device id and time as
     * top-level keys, followed by the device fields from fillBaseInfo.
     */
    private Map<String, Object> createBaseParams() {
        long time = System.currentTimeMillis();
        Map<String, Object> params = new HashMap();
        params.put(APP_ID, sfGather.getAppId());
        params.put(APP_KEY, SecurityUtils.salty_md5(time));
        params.put(PLATFORM, "android");
        params.put(UID, sfGather.getUid());
        params.put(DEVICE_ID, sfGather.getDeviceId());
        params.put(TIME, time);

        fillBaseInfo(params);
        return params;
    }

    @Override
    public EventEntity deviceInfo(boolean isUpdate) {
        Message message = createMessage();

        if (isUpdate) {
            message.event_id = Event.EventId.UPDATE;
            message.type = Event.EventType.UPDATE;
        } else {
            message.event_id = Event.EventId.INSTALL;
            message.type = Event.EventType.INSTALL;
        }
        String msg = JSONObject.toJSONString(message);
        return new EventEntity(sfGather.getAppId(), msg);
    }

    @Override
    public EventEntity errorInfo(boolean isFatal, Throwable e, String level, String pageName, String pageUrl) {
        Message message = createMessage();

        message.event_id = isFatal ? Event.EventId.FATAL : Event.EventId.ERROR;
        message.type = Event.EventType.ERROR;
        message.page_name = pageName;
        message.page_url = pageUrl;
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // The full stack trace text becomes error_log; e must not be null, since printStackTrace
        // is called on it directly.
        e.printStackTrace(writer);
        message.error_log = stringWriter.toString();
        message.error_level = level;
        String msg = JSONObject.toJSONString(message);
        return new EventEntity(sfGather.getAppId(), msg);
    }

    @Override
    public EventEntity onAutoEventInfo(String pageId, String eventName, Map<String, String> properties) {
        Message message = createMessage();
        message.event_id = eventName;
        message.type = Event.EventType.EVENT;
        // pageId goes into page_url, and no page_name is set for auto events.
        message.page_url = pageId;
        message.setProperties(properties);
        return new EventEntity(sfGather.getAppId(), JSONObject.toJSONString(message));
    }

    @Override
    public EventEntity pageVisitInfo(boolean isFirst, String category, String url, String referer, Map<String, String> properties) {
        Message message = createMessage();
        message.event_id = isFirst ? Event.EventId.APP_START : Event.EventId.VIEW_PAGE;
        message.type = Event.EventType.EVENT;
        message.page_name = category;
        message.page_url = url;
        message.page_ref = referer;
        message.setProperties(properties);

        return new EventEntity(sfGather.getAppId(), JSONObject.toJSONString(message));
    }

    @Override
    public EventEntity recordEvent(String eventId, String type, String pageName, String pageUrl, Map<String, String> properties) {
        Message message = createMessage();
        message.event_id = eventId;
        message.type = type;
        message.page_name = pageName;
        message.page_url = pageUrl;
        message.setProperties(properties);
        String msg = JSONObject.toJSONString(message);
        return new EventEntity(sfGather.getAppId(), msg);
    }

    @Override
    public QueryEntity makeCountQuery(Map<String, String> properties) {
        Message message = createMessage();
        message.app_id = sfGather.getAppId();
        message.device_id = sfGather.getDeviceId();
        message.platform = "android";
        message.event_id = Event.EventId.SELF_COUNT;
        message.type = Event.EventType.EVENT;
        fillDeviceInfo(message);
        message.setProperties(properties);
        // Uses the two-argument QueryEntity constructor, so fromTime, toTime and count stay 0.
        return new QueryEntity(sfGather.getAppId(), JSONObject.toJSONString(message));
    }

    @Override
    public void makeEventsQuery(EventDao dao, QueryDao queryDao, Strategy strategy) {
        List<EventEntity> entities;
        // Repeats while the last read filled a whole batch; with a batch size of 50 and 120 stored
        // events it reads 50, 50 and 20, then stops after the short read.
        do {
            entities = dao.query(sfGather.getAppId(), sfGather.getUploadBatchSize());
            // Returns with nothing inserted once no events remain.
            if (entities == null || entities.isEmpty()) return;
            Map<String, Object> queryMap = createBaseParams();
            queryMap.put(EVENT_ID, Event.EventId.BATCH);
            queryMap.put(EVENT_TYPE, Event.EventType.BATCH);
            // A quoted placeholder stands in for properties so fastjson serializes the envelope
            // first; the event JSON texts are then spliced in as raw JSON rather than as escaped
            // strings.
            queryMap.put(PROPERTIES, "%prop%");
            String origin = JSON.toJSONString(queryMap);

            StringBuilder builder = new StringBuilder();
            builder.append("[");
            long from = 0, to = 0;
            int sourceCount = 0;
            // Joins the stored event JSON texts with commas, so three entities a, b, c give
            // [a,b,c]; sourceCount ends equal to entities.size().
            for (int i = 0; i < entities.size(); i++) {
                builder.append(entities.get(i).data);
                sourceCount++;
                if (i < entities.size() - 1) builder.append(",");
            }
            builder.append("]");
            // from and to take the createTime of the first and last rows in the order dao.query
            // returned them.
            from = entities.get(0).createTime;
            to = entities.get(entities.size() - 1).createTime;
            // the placeholder string is replaced by the raw JSON array of stored events
            String data = origin.replace("\"%prop%\"", builder.toString());
            // The batch is inserted before its events are deleted, so a failure between the two
            // steps leaves the events stored for another pass instead of losing them.
            queryDao.insert(new QueryEntity(sfGather.getAppId(), data, from, to, sourceCount));
            dao.delete(entities);
        } while (entities.size() >= sfGather.getUploadBatchSize());
    }
}
