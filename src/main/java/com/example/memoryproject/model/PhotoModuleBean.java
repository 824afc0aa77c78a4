/*
 * Holds an album template's id, name and thumb with plain accessors; because it is Serializable,
 * it can travel in an Intent extra or a Bundle.
 */
package com.example.memoryproject.model;

import java.io.Serializable;

/**
 * An album template (api/Album_Template/selList): its id and cover picture path.
 */
public class PhotoModuleBean implements Serializable {

    private int id;
    private String name;
    private String thumb;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        // Prints all three fields; a null name or thumb prints as null.
        return "PhotoModuleBean{id=" + id + ", name=" + name + ", thumb=" + thumb + "}";
    }
}
