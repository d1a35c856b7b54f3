/*
 * Holds one dropdown row: an id, a display title, an optional tag, and the selected and locked
 * flags that DropdownAdapter uses to style the row and to choose the tab title. Only the selected
 * flag can change after construction.
 */
package com.android.baselibrary.widget.dropdownmenu;

/**
 * Dropdown items.
 *
 */
public class DropdownItem {
    private String tag;
    private int id;
    private String title;
    private boolean selected;
    /**
     * A locked item can still be selected, but DropdownAdapter skips it when picking the tab
     * title.
     */
    private boolean locked;

    public DropdownItem() {
    }

    /**
     * Tagged items start unselected and unlocked.
     */
    public DropdownItem(String tag, int id, String title) {
        this(id, title, false);
        this.tag = tag;
    }

    public DropdownItem(int id, String title, boolean selected) {
        this(id, title, selected, false);
    }

    public DropdownItem(int id, String title, boolean selected, boolean locked) {
        this.id = id;
        this.title = title;
        this.selected = selected;
        this.locked = locked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public boolean isLocked() {
        return locked;
    }
}
