/*
 * Plain mutable holder for an upload's uuid, flag, shardFileSize, first_prize_chance and percent,
 * with one getter and one setter per field and no logic linking them.
 */
package com.cymemex.model;

public class UploadFlag {

    private String uuid;
    private int flag;
    /**
     * shardFileSize and percent start at 0 explicitly; the other fields rely on Java defaults, so
     * uuid stays null until it is set.
     */
    private int shardFileSize = 0;
    private int first_prize_chance;
    private double percent = 0;

    public int getFirst_prize_chance() {
        return first_prize_chance;
    }

    public void setFirst_prize_chance(int first_prize_chance) {
        this.first_prize_chance = first_prize_chance;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getShardFileSize() {
        return shardFileSize;
    }

    public void setShardFileSize(int shardFileSize) {
        this.shardFileSize = shardFileSize;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
