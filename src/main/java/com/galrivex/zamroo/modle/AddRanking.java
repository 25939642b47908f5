/*
 * Gson model with the same shape as AddRankigResponse: one string read from the JSON key
 * "Success".
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class AddRanking {

    @SerializedName("Success")
    private String mSuccess;

    public String getSuccess() {
        return mSuccess;
    }

    public void setSuccess(String Success) {
        mSuccess = Success;
    }

}
