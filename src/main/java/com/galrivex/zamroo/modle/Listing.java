package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of a "listing" array: a product with the names needed to build its
 * image address.
 */
public class Listing {

    /**
     * Gson writes these fields directly by reflection, so the setters are not needed for parsing.
     */
    @SerializedName("category_name")
    private String mCategoryName;
    @SerializedName("sub_cat_name")
    private String mSubCatName;
    /**
     * The image file name only; Util.imageUrl turns it into an address.
     */
    @SerializedName("image")
    private String mImage;
    @SerializedName("city")
    private String mCity;
    /**
     * The raw price text as sent by the server, not formatted.
     */
    @SerializedName("price")
    private String mPrice;
    /**
     * A key missing from the reply leaves its field null rather than failing the parse, so every
     * getter may return null.
     */
    @SerializedName("product_name")
    private String mProductName;

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getSubCatName() {
        return mSubCatName;
    }

    public void setSubCatName(String subCatName) {
        mSubCatName = subCatName;
    }

    public String getImage() {
        return mImage;
    }

    public void setImage(String image) {
        mImage = image;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getPrice() {
        return mPrice;
    }

    public void setPrice(String price) {
        mPrice = price;
    }

    public String getProductName() {
        return mProductName;
    }

    public void setProductName(String productName) {
        mProductName = productName;
    }

}
