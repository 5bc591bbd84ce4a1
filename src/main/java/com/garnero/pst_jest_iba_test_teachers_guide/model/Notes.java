package com.garnero.pst_jest_iba_test_teachers_guide.model;

import java.io.Serializable;

/**
 * One notes page, as stored sealed in the assets.
 */
public class Notes implements Serializable {

    private String notes;

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
