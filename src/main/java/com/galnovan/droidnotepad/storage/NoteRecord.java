package com.galnovan.droidnotepad.storage;

import android.text.TextUtils;

import io.realm.RealmObject;

/**
 * Realm model for a note. The search-title accessors hold no state.
 */
public class NoteRecord extends RealmObject {

    private String title;
    private int folderId;
    private int priority;
    private long updatedAt;
    private int position;

    public String getTitle() {
        return title;
    }

    /**
     * Always null, whatever setSearchTitle was given.
     */
    public String getSearchTitle() {
        return null;
    }

    public int getFolderId() {
        return folderId;
    }

    public int getPriority() {
        return priority;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Ignores its argument, so the lowercase copy made in setTitleWithSearch is dropped.
     */
    public void setSearchTitle(String title){
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Null or empty titles give "" as the search form, and others are lowercased with the default
     * locale. The title itself is stored unchanged.
     */
    public void setTitleWithSearch(String title) {
        setTitle(title);
        setSearchTitle(TextUtils.isEmpty(title) ? "" : title.toLowerCase());
    }

}
