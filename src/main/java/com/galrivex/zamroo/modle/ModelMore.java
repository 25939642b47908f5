/*
 * Pairs a text label with an int image value, each stored as given and returned unchanged by plain
 * getters and setters.
 */
package com.galrivex.zamroo.modle;

public class ModelMore  {

    String textMore;

    int image;

    public String getTextMore() {
        return textMore;
    }

    public void setTextMore(String textMore) {
        this.textMore = textMore;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
