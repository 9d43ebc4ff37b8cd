package com.cymemex.model;

/**
 * A notice for the user (user/noteList.do), shown at start-up.
 */
public class NoteListBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
