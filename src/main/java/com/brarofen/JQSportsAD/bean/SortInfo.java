package com.brarofen.JQSportsAD.bean;

/**
 * A sort option of the trainer list (client side only).
 */
public class SortInfo {
    private String key;
    private String showString;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getShowString() {
        return showString;
    }

    public void setShowString(String showString) {
        this.showString = showString;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
