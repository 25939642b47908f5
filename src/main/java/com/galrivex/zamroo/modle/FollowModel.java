/*
 * Gson model wrapping the list of SellerDetail objects under the JSON key "seller_details"; the
 * list is null when that key is missing.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowModel {

    @SerializedName("seller_details")
    private List<SellerDetail> mSellerDetails;

    public List<SellerDetail> getSellerDetails() {
        return mSellerDetails;
    }

    public void setSellerDetails(List<SellerDetail> sellerDetails) {
        mSellerDetails = sellerDetails;
    }

}
