/*
 * Gson model for one entry in the "user" list of ProductLikeCount, holding a first name, a profile
 * image value and a user id as strings from snake_case JSON keys.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("profile_image")
    private String mProfileImage;
    /**
     * This id key is the only one that differs from SellerDetail, so JSON for one class leaves the
     * id null in the other.
     */
    @SerializedName("user_id")
    private String mUserId;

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

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

}
