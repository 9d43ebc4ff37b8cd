/*
 * Holds one upload batch row: an app id, the batch payload, its creation time, the createTime
 * range of the events it covers and how many events it packs.
 */
package com.sf.gather.inner.store.entity;

public class QueryEntity {
    public long id;
    public String appId;
    public String data;
    public long createTime;
    public long fromTime;
    public long toTime;
    /**
     * Stays 0 when the two-argument constructor is used, as it is for the count message from
     * makeCountQuery.
     */
    public int count = 0;

    public QueryEntity(long id, String appId, String data, long createTime, long fromTime, long toTime, int count) {
        this.id = id;
        this.appId = appId;
        this.data = data;
        this.createTime = createTime;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.count = count;
    }

    public QueryEntity(String appId, String data) {
        this.appId = appId;
        this.data = data;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Used for batches: fromTime and toTime take the first and last event createTime, and count
     * takes the number of events merged.
     */
    public QueryEntity(String appId, String data, long fromTime, long toTime, int count) {
        this.appId = appId;
        this.data = data;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.count = count;
        this.createTime = System.currentTimeMillis();
    }

    public String toString() {
        return "QueryEntity{" +
                "id=" + id +
                ", appId='" + appId + '\'' +
                ", data='" + data + '\'' +
                ", createTime=" + createTime +
                ", fromTime=" + fromTime +
                ", toTime=" + toTime +
                ", count=" + count +
                '}';
    }
}
