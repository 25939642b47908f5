/*
 * Gson model for a like-count reply, holding a like count, a second count and a list of User
 * entries. Both counts are kept as strings.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductLikeCount {
    /**
     * Read from the JSON key "fev_count"; the field and its accessors use the spelling fav_count.
     */
    @SerializedName("fev_count")
    private String fav_count;
    @SerializedName("like_count")
    private String mLikeCount;
    @SerializedName("user")
    private List<User> mUser;

    public String getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(String likeCount) {
        mLikeCount = likeCount;
    }

    public List<User> getUser() {
        return mUser;
    }

    public void setUser(List<User> user) {
        mUser = user;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }
}
