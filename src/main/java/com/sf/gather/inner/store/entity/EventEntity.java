/*
 * Holds one stored event row: its id, owning app id, serialized JSON payload and creation time in
 * epoch milliseconds.
 */
package com.sf.gather.inner.store.entity;

public class EventEntity {

    public long id;
    public String appId;
    public String data;
    public long createTime;

    public EventEntity(long id, String appId, String data,long createTime){
        this.id = id;
        this.appId = appId;
        this.data = data;
        this.createTime = createTime;
    }

    /**
     * Leaves id at 0 for rows not yet inserted, and stamps createTime with the current clock.
     */
    public EventEntity(String appId,String data){
        this.appId = appId;
        this.data = data;
        this.createTime = System.currentTimeMillis();
    }

    public String toString(){
        return "EventEntity{id=" + id + ", appId='" + appId + '\'' + ", data='" + data + '\'' + ", createTime=" + createTime + '}';
    }
}
