/*
 * Gson model holding the string under the JSON key "Success"; Gson matches this capitalised key
 * case-sensitively.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class AddRankigResponse {

    @SerializedName("Success")
    private String mSuccess;

    public String getSuccess() {
        return mSuccess;
    }

    public void setSuccess(String Success) {
        mSuccess = Success;
    }

}
