/*
 * Declares how tracking inputs become EventEntity records: lifecycle and custom events, page
 * visits, device info and errors. It also declares how queries over the event and query stores are
 * built for upload. SfGather picks one implementation based on the server URL, and EventTracker
 * calls it and then hands each entity on to storage.
 */
package com.sf.gather;

import com.sf.gather.http.Strategy;
import com.sf.gather.inner.store.EventDao;
import com.sf.gather.inner.store.QueryDao;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.inner.store.entity.QueryEntity;

import java.util.Map;

public interface EventMaker {
    QueryEntity makeCountQuery(Map<String, String> attributes);

    void makeEventsQuery(EventDao eventDao, QueryDao queryDao, Strategy strategy);

    EventEntity onAutoEventInfo(String activity,
                                String eventId,
                                Map<String, String> attributes);

    EventEntity pageVisitInfo(boolean isUpdate, String pageName,
                              String visitUrl, String referrer,
                              Map<String, String> attributes);

    EventEntity deviceInfo(boolean isUpdate);

    EventEntity errorInfo(boolean async, Throwable throwable, String name,
                          String info, String brand);

    EventEntity recordEvent(String eventId,
                            String eventType,
                            String eventName,
                            String extraInfo,
                            Map<String, String> attributes);
}
