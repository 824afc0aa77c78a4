package com.example.memoryproject.model;

/**
 * A work the user liked, as api/praise/selMypraise answers it: its id and its type (1 album, 2 note).
 */
public class FabulousBean {
    private int id;
    private int p_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getP_type() {
        return p_type;
    }

    public void setP_type(int p_type) {
        this.p_type = p_type;
    }
}
