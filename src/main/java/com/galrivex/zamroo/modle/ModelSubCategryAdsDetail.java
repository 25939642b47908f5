/*
 * Holds one ad row as plain strings plus an image flag, filled by setters and read by getters.
 * Because the class is Serializable, a whole row can be handed between screens as an intent extra.
 */
package com.galrivex.zamroo.modle;

import java.io.Serializable;

/**
 * One ad row of the ad lists, filled through setters. Serializable because it travels as an
 * intent extra (MyAdsAdapter to DeleteReasonActivity).
 */
public class ModelSubCategryAdsDetail implements Serializable {

    /**
     * Every field is a String or a boolean, and both can be serialized, so the whole row survives
     * the trip through an intent extra. Adding a field of a type that cannot be serialized would
     * make passing the row fail at runtime.
     */
    String product_id,heading,category_id,sub_cat_id,price,Category,productsubcategory,location;

    /**
     * Time is display text from Util.DateConversion; image is a full image address.
     */
    String time,image,product_description;

    /**
     * "1" marks a premium ad and "3" an urgent one; null for a plain ad.
     */
    String list_type;

    /**
     * Java gives this the default false, so a row reads as having no image until
     * setImageExist(true) is called.
     */
    boolean imageExist;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setSub_cat_id(String sub_cat_id) {
        this.sub_cat_id = sub_cat_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getProductsubcategory() {
        return productsubcategory;
    }

    public void setProductsubcategory(String productsubcategory) {
        this.productsubcategory = productsubcategory;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setProduct_description(String product_description) {
        this.product_description = product_description;
    }

    /**
     * Returns the code exactly as stored, and it can be null. Compare with the literal first, as
     * in "1".equals(getList_type()), so a plain ad does not throw a NullPointerException.
     */
    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public boolean isImageExist() {
        return imageExist;
    }

    public void setImageExist(boolean imageExist) {
        this.imageExist = imageExist;
    }
}
