package com.galrivex.zamroo.sell.entity;

/**
 * One entry of a multi-select list in the sell forms (accessories, amenities): a name and whether
 * the user ticked it.
 */
public class Accessories {

    String name;

    /**
     * False by default, so a new entry starts unticked. The name stays null until set.
     */
    boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
