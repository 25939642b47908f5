package com.galrivex.zamroo.modle;

/**
 * Row model for one subcategory name in a category's list.
 */
public class ModelSubCategory {

    /**
     * Only the name is stored; the row carries no id of its own.
     */
    String subcategory;

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }
}
