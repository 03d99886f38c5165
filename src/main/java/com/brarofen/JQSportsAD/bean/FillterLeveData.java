/*
 * A plain, mutable option row. key identifies the option, showString is the text shown for it, and
 * selected records the user's pick. SortInfo inherits all three unchanged.
 */
package com.brarofen.JQSportsAD.bean;

/**
 * A trainer level option of the trainer filter (client side only).
 */
public class FillterLeveData {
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
