/*
 * Realm object for one note. Besides its title it stores a lower-cased search copy, folder,
 * priority, last update time and position, keyed by a string primary key that is set only at
 * creation.
 */
package com.galnovan.droidnotepad.storage;

import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a note. The search title keeps the lower-cased title for search.
 */
public class NoteRecord extends RealmObject {

    @PrimaryKey
    private String id;
    private String title;
    private String searchTitle;
    private int folderId;
    /**
     * Added with an index by PinnedIndexMigration when a realm at schema version 1 is opened.
     */
    private int priority;
    private long updatedAt;
    private int position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSearchTitle() {
        return searchTitle;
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

    public void setSearchTitle(String title){
        this.searchTitle = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Use this instead of setTitle, which alone would leave searchTitle out of step with the
     * title.
     */
    public void setTitleWithSearch(String title) {
        setTitle(title);
        // A null or empty title stores "" rather than null. "Shopping List" stores "shopping list"
        // as the search copy, lower-cased with the default locale.
        setSearchTitle(TextUtils.isEmpty(title) ? "" : title.toLowerCase());
    }

}
