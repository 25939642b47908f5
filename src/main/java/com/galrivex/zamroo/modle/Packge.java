/*
 * Gson model for one entry in the "packges" list of AdPackages, holding a category id, a packages
 * id and the values under "featured", "spotlight" and "urgent". Every field is a String, so any
 * numbers in the JSON reach callers as text that they must parse before use.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class Packge {

    /**
     * A key missing from the JSON leaves its field null, because Gson fills in no defaults.
     */
    @SerializedName("category_id")
    private String mCategoryId;
    @SerializedName("featured")
    private String mFeatured;
    @SerializedName("packages_id")
    private String mPackagesId;
    @SerializedName("spotlight")
    private String mSpotlight;
    @SerializedName("urgent")
    private String mUrgent;

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public String getFeatured() {
        return mFeatured;
    }

    public void setFeatured(String featured) {
        mFeatured = featured;
    }

    public String getPackagesId() {
        return mPackagesId;
    }

    public void setPackagesId(String packagesId) {
        mPackagesId = packagesId;
    }

    public String getSpotlight() {
        return mSpotlight;
    }

    public void setSpotlight(String spotlight) {
        mSpotlight = spotlight;
    }

    public String getUrgent() {
        return mUrgent;
    }

    public void setUrgent(String urgent) {
        mUrgent = urgent;
    }

}
