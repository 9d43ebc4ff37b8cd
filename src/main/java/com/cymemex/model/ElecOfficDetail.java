package com.cymemex.model;

/**
 * One official letter (user/officialDetail.do).
 */
public class ElecOfficDetail {
    private int id;
    private String subject;
    private String content;

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getContent() {
        return content;
    }
}
