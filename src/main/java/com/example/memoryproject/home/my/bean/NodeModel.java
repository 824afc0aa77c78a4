package com.example.memoryproject.home.my.bean;

/**
 * One picture of a note, by its path on the server.
 */
public class NodeModel {

    private final String img;

    public NodeModel(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "NodeModel{img=" + img + "}";
    }
}
