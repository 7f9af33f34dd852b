/*
 * Realm object that links a note, by its string id, to an int label index. Its string primary key
 * is assigned only when the object is created, with no setter.
 */
package com.galnovan.droidnotepad.storage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NoteLabelLink extends RealmObject {
    @PrimaryKey
    private String id;
    private String noteId;
    private int labelIndex;

    public String getNoteId() {
        return noteId;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }
}
