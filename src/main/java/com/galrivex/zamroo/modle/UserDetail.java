package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one entry of the /user reply: the contact data posted with an ad.
 */
public class UserDetail {

    /**
     * Any key missing from the reply leaves its field null.
     */
    @SerializedName("first_name")
    private String mFirstName;
    @SerializedName("email")
    private String mEmail;
    /**
     * Kept as text, so leading zeros and a plus sign survive.
     */
    @SerializedName("mobile_no")
    private String mMobileNo;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getMobileNo() {
        return mMobileNo;
    }

    public void setMobileNo(String mobileNo) {
        mMobileNo = mobileNo;
    }

}
