/*
 * Groups string constants used as property keys, event ids, error levels and event types in the
 * SDK's event messages.
 */
package com.sf.gather.model;

public class Event {

    /**
     * Keys for event properties; EVENT_COUNT through UPLOAD_OK_QUERYIDS name counters and id lists
     * rather than attributes of a UI element.
     */
    public class EventProperties{
        public final static String ELEMENT_ID = "element_id";
        public final static String ELEMENT_CONTENT = "element_content";
        public final static String ELEMENT_TYPE = "element_type";
        public final static String FRAGMENT_VISIBLE = "userVisibleHint";

        public final static String EVENT_COUNT="eventCount";
        public final static String MAX_EVENTID="maxEventId";
        public final static String QUERY_COUNT="queryCount";
        public final static String MAX_QUERYID="maxQueryId";
        public final static String UPLOAD_NO_QUERYIDS="upload_no_queryIds";
        public final static String UPLOAD_OK_QUERYIDS="upload_ok_queryIds";
    }

    /**
     * Values for the event_id field; JsonEventMaker picks INSTALL or UPDATE for device info, FATAL
     * or ERROR for errors, APP_START or VIEW_PAGE for page visits, SELF_COUNT for count messages
     * and BATCH for upload batches.
     */
    public class EventId{
        public final static String FATAL = "fatal";
        public final static String ERROR = "error";
        public final static String INSTALL = "install";
        public final static String UPDATE = "update";

        public final static String LOGIN_IN = "login_in";
        public final static String LOGIN_OUT = "login_out";
        public final static String SEARCH = "search";
        public final static String SET_PROFILE = "set_profile";
        /**
         * The value is sing_up as spelled; EventType.SING_UP shares it, while EventType.SIGN holds
         * sign_up, so the names are not interchangeable.
         */
        public final static String SING_UP = "sing_up";
        public final static String APP_START = "app_start";

        public  final static String VIEW_PAGE = "view_page";
        public  final static String CLICK = "click";

        /**
         * Lifecycle ids use the Activity method names as their values rather than snake case.
         */
        public  final static String ACTIVITY_CREATE = "Activity.onCreate";
        public  final static String ACTIVITY_RESUME = "Activity.onResume";
        public  final static String ACTIVITY_START = "Activity.onStart";
        public  final static String ACTIVITY_PAUSE = "Activity.onPause";
        public  final static String ACTIVITY_STOP = "Activity.onStop";
        public  final static String ACTIVITY_DESTROY = "Activity.onDestroy";

        public  final static String BATCH = "batch";
        public  final static String SELF_COUNT = "self_count";
    }

    /**
     * Candidate values for the level argument that errorInfo copies into error_level.
     */
    public class Error {
        public final static String LEVEL_FATAL = "fatal";
        public final static String LEVEL_ERROR = "error";
        public final static String LEVEL_WARN = "warn";
    }

    /**
     * Values for the type field; JsonEventMaker uses ERROR for error messages, EVENT for page,
     * auto and count events, and BATCH for upload batches.
     */
    public class EventType{
        public final static String INSTALL = "install";
        public final static String UPDATE = "update";
        public final static String ERROR = "error";
        public final static String EVENT = "event";
        public final static String LOGIN = "login_in";
        //同上
        public final static String LOGIN_IN = "login_in";
        public final static String LOGOUT = "login_out";
        //同上
        public final static String LOGIN_OUT = "login_out";
        public final static String PROFILE_SET = "profile_set";
        public final static String PROFILE_DEL = "profile_delete";
        /**
         * SIGN holds sign_up whereas SING_UP below holds sing_up, so the two compare unequal.
         */
        public final static String SIGN = "sign_up";
        //同上
        public final static String SING_UP = "sing_up";
        public final static String SET_PROFILE = "set_profile";

        public final static String BATCH = "batch";
    }
}
