/*
 * Gson model holding the list of Listing objects under the JSON key "listing", the same shape as
 * GetLikeProductModel.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListing {

    @SerializedName("listing")
    private List<Listing> mListing;

    public List<Listing> getListing() {
        return mListing;
    }

    public void setListing(List<Listing> listing) {
        mListing = listing;
    }

}
