package com.example.memoryproject.model;

/**
 * One button of an editor's tool row: its label, its icon and the flag its click switches on.
 */
public class ChooseDialogData {
    private String name;
    private int icon;
    private int flag;

    public ChooseDialogData(String name, int icon, int flag) {
        this.name = name;
        this.icon = icon;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getFlag() {
        return flag;
    }
}
