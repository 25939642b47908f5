package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the /user reply: the logged-in user's details under "user_details". The sell
 * forms read the first entry for the contact fields of a new ad.
 */
public class UserDetailModel {

    /**
     * Null when the key is absent from the JSON, so callers must check before reading entry 0.
     */
    @SerializedName("user_details")
    private List<UserDetail> mUserDetails;

    /**
     * Returns the parsed list itself. It may be null or empty, and get(0) on an empty list throws.
     */
    public List<UserDetail> getUserDetails() {
        return mUserDetails;
    }

    public void setUserDetails(List<UserDetail> userDetails) {
        mUserDetails = userDetails;
    }

}
