package com.galrivex.zamroo.postads;

/**
 * Row model for a category to pick: its name and its icon.
 */
public class ModelSelectedCategory {

    String category;

    /**
     * A drawable resource id, not image data.
     */
    int image;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns 0 when no icon was set, and 0 is never a valid resource id.
     */
    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
