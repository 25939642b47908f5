/*
 * Gson model for one seller in the "seller_details" list of FollowModel, holding a first name, a
 * profile image value and a seller id, all strings mapped from snake_case JSON keys.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class SellerDetail {

    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("profile_image")
    private String mProfileImage;
    /**
     * Read from "seller_id". User shares the other two keys but reads its id from "user_id".
     */
    @SerializedName("seller_id")
    private String mSellerId;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getProfileImage() {
        return mProfileImage;
    }

    public void setProfileImage(String profileImage) {
        mProfileImage = profileImage;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public void setSellerId(String sellerId) {
        mSellerId = sellerId;
    }

}
