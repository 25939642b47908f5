/*
 * Holds one brand name, which stays null until setBrand is called.
 */
package com.galrivex.zamroo.postads;

public class ModelPostAdBrand {
    String brand;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
