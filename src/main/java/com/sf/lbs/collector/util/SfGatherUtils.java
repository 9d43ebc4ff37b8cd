/*
 * Builds analytics events as string maps and sends them through the SfGather tracker, attributing
 * every send to LbsTaskEntryActivity. EventBase collects parameters with chainable setters and
 * submit. The subclasses only fix the event name, and SearchEventBase adds a search-content key.
 * The static log helpers add the tracker's current user id and a click or completion time in epoch
 * milliseconds. initUid and submit catch any Throwable from the tracker and only log it.
 */
package com.sf.lbs.collector.util;

import com.sf.gather.SfGather;
import com.sf.lbs.collector.LbsTaskEntryActivity;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class SfGatherUtils {

    public static class EventBase {

        /**
         * Keys are unique, so setting the same key twice keeps the last value, for example a
         * second setClickTime call.
         */
        private final Map<String, String> params = new HashMap<>();
        private final String eventName;

        public EventBase(String eventName) {
            this.eventName = eventName;
        }

        public EventBase putKey(String key, String value) {
            params.put(key, value);
            return this;
        }

        public EventBase setUserId(String userId) {
            params.put("userid", userId);
            return this;
        }

        /**
         * Stores the current time in epoch milliseconds as a decimal string; each call overwrites
         * the previous clicktime.
         */
        public EventBase setClickTime() {
            params.put("clicktime", String.valueOf(System.currentTimeMillis()));
            return this;
        }

        public EventBase setCompletionTime() {
            params.put("completiontime", String.valueOf(System.currentTimeMillis()));
            return this;
        }

        public void submit() {
            try {
                // On any Throwable, including linkage errors from the tracker library, the event
                // is lost and only a warning is logged.
                SfGather.sharedInstance().trackEvent(eventName, LbsTaskEntryActivity.class, params);
            } catch (Throwable e) {
                Timber.w(e, "SfGather track event failed");
            }
        }
    }

    public static class SearchEventBase extends EventBase {

        /**
         * The constructor is private, so search events come only from logSearchEvent or the two
         * nested subclasses below.
         */
        private SearchEventBase(String eventName) {
            super(eventName);
        }

        /**
         * Returns void rather than this, so it cannot be chained; logSearchEvent calls it as a
         * separate statement.
         */
        public void setSearchContent(String searchContent) {
            putKey("searchcontent", searchContent);
        }
    }

    public static class AddressVerificationLabel {

        public static final String PAGE_LOAD = "photoinfocollection";
        public static final String CLICK_TODO_TASK = "click_photoinfocollection";
        public static final String CLICK_DONE_TASK = "click_photoinfocomplete";
        public static final String CLICK_TAKE_PHOTO = "click_takephoto";
        public static final String CLICK_SUBMIT = "click_photosubmit";
        public static final String CLICK_CORRECT_ADDRESS = "click_photocorrectaddress";
        public static final String LOCATE_FAILURE = "locate_failure";
        public static final String SEARCH_TODO_TASK = "search_photoinfomission";
        public static final String SEARCH_DONE_TASK = "search_photoinfocomplete";

    }

    public static class AddressCodeLabel {
    }


    public static class PageLoadEvent extends EventBase {
        public PageLoadEvent() {
            super("addinfocollection");
        }
    }

    public static class CompletePageLoadEvent extends EventBase {
        public CompletePageLoadEvent() {
            super("addinfocomplete");
        }
    }

    public static class ClickCompletePageEvent extends EventBase {
        public ClickCompletePageEvent() {
            super("click_AddInfoComplete");
        }
    }

    public static class ClickTodoPageEvent extends EventBase {
        public ClickTodoPageEvent() {
            super("click_addinfocollection");
        }
    }

    public static class SearchCompleteEvent extends SearchEventBase {
        public SearchCompleteEvent() {
            super("search_addinfocomplete");
        }
    }

    public static class SearchTodoEvent extends SearchEventBase {
        public SearchTodoEvent() {
            super("search_addinfomission");
        }
    }

    public static class ClickCorrectAddressEvent extends EventBase {
        public ClickCorrectAddressEvent() {
            super("click_correctaddress");
        }
    }

    public static class ClickSubmitEvent extends EventBase {
        public ClickSubmitEvent() {
            super("click_addsubmit");
        }
    }

    public static class ClickMapEvent extends EventBase {
        public ClickMapEvent() {
            super("click_map");
        }
    }

    public static class ClickModifyEvent extends EventBase {
        public ClickModifyEvent() {
            super("click_modify");
        }
    }

    /**
     * The log helpers read the uid back from the tracker, so events sent before this call carry
     * whatever uid the tracker already held.
     */
    public static void initUid(String uid) {
        try {
            SfGather.sharedInstance().setUid(uid);
        } catch (Throwable e) {
            Timber.w(e, "init sf gather uid failed");
            e.printStackTrace();
        }
    }

    public static void logClickEvent(String eventName) {
        // getUid is called outside submit's try block, so a tracker failure at that point reaches
        // the caller.
        new EventBase(eventName)
                .setUserId(SfGather.sharedInstance().getUid())
                .setClickTime()
                .submit();
    }

    public static void logCompleteEvent(String eventName) {
        new EventBase(eventName)
                .setUserId(SfGather.sharedInstance().getUid())
                .setCompletionTime()
                .submit();
    }

    public static void logSearchEvent(String eventName, String content) {
        SearchEventBase searchEvent = new SearchEventBase(eventName);
        // setUserId and setClickTime return EventBase, so setSearchContent is called afterwards on
        // the typed variable.
        searchEvent.setUserId(SfGather.sharedInstance().getUid())
                .setClickTime();
        searchEvent.setSearchContent(content);
        searchEvent.submit();
    }

}
