/*
 * Sits between SfGather and storage: it asks the EventMaker to build each entity, then stores it
 * through the Divertor unless SfGather's closeAll switch is on. It keeps the previous and current
 * activity and visit URL across calls, so the events it builds depend on call order. Activity stop
 * events are timed with a shared EventTimer.
 */
package com.sf.gather;

import android.os.Build;
import android.util.ArrayMap;

import com.sf.gather.inner.Divertor;
import com.sf.gather.inner.store.entity.EventEntity;
import com.sf.gather.log.DebugLoger;
import com.sf.gather.model.EventTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EventTracker {
    private SfGather sfGather;
    private EventMaker eventMaker;
    private Divertor divertor;

    private String preActivity;
    private String currentActivity;

    private String preVisitUrl;
    private String currentVisitUrl;

    private EventTimer activityTimer;

    private Map<String, EventTimer> eventTimers;

    @SuppressWarnings("unchecked")
    public EventTracker(SfGather sfGather, Divertor divertor, EventMaker eventMaker) {
        // android.util.ArrayMap exists only from KitKat on, so older releases get a HashMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.eventTimers = new ArrayMap();
        } else {
            this.eventTimers = new HashMap();
        }
        this.sfGather = sfGather;
        this.divertor = divertor;
        this.eventMaker = eventMaker;
    }

    public void onActivityLifeInfo(String activity, String eventId) {

        Map<String, String> attrs = null;
        if ("Activity.onStart".equals(eventId)) {
            currentActivity = activity;
            if (activityTimer == null) {
                activityTimer = new EventTimer(TimeUnit.SECONDS);
            }
        } else if ("Activity.onStop".equals(eventId)) {
            // An onStop with no earlier onStart still gets a fresh timer, so duration is never
            // read from a null timer.
            if (activityTimer == null) {
                activityTimer = new EventTimer(TimeUnit.SECONDS);
            }
            preActivity = activity;

            // Example: A starts at 0 s and creates the timer, and B starts at 5 s and keeps it.
            // When A stops, its duration comes from the timer made at A's start, and because A is
            // no longer current a new timer begins.
            long duration = activityTimer.duration();
            attrs = new HashMap<>();
            attrs.put("duration", Long.toString(duration));
            // The timer restarts for an activity started before this stop, and is cleared when the
            // front activity stops, so the next duration counts from the next start.
            activityTimer = activity.equals(currentActivity) ? null : new EventTimer(TimeUnit.SECONDS);
        }
        DebugLoger.w("Divertor", "onAutoEventInfo eventid=" + eventId + "; preActivity=" +
                preActivity + "; currentActivity=" + currentActivity);

        // Events other than onStart and onStop, such as onResume, reach the maker with null
        // attributes.
        EventEntity entity = eventMaker.onAutoEventInfo(activity, eventId, attrs);
        storeEvent(entity);
    }

    public void onEventInfo(String activity, String eventId, Map<String, String> params) {
        EventEntity entity = eventMaker.onAutoEventInfo(activity, eventId, params);
        storeEvent(entity);
    }

    public void onTrackVisit(String pageName, String visitUrl, Map<String, String> params) {
        // The referrer is the URL of the previous visit, and it is null on the first visit in the
        // process.
        preVisitUrl = currentVisitUrl;
        currentVisitUrl = visitUrl;
        DebugLoger.w("Divertor", "onTrackVisit>>>>> pageName=" + pageName + "; preVisitUrl="
                + preVisitUrl + "; currentVisitUrl=" + currentVisitUrl);
        EventEntity entity = eventMaker.pageVisitInfo(false, pageName, visitUrl, preVisitUrl, params);
        storeEvent(entity);
    }

    public void storeEvent(EventEntity entity) {
        if (!sfGather.isCloseAll()) {
            divertor.storeEvent(entity);
        }
    }
}
