/*
 * Gson model for a reply carrying a text message under "msg" and a numeric code under
 * "status_code".
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class FollowResponse {

    @SerializedName("msg")
    private String mMsg;
    /**
     * Boxed Long, so getStatusCode returns null when the reply has no status_code, and unboxing
     * that null would throw.
     */
    @SerializedName("status_code")
    private Long mStatusCode;

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public Long getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(Long statusCode) {
        mStatusCode = statusCode;
    }

}
