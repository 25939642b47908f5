/*
 * Gson model for one ranking entry, with a score under "ranking_score" and a count under
 * "user_count", both kept as strings. Callers must parse them before doing any arithmetic.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

public class RankingScore {

    @SerializedName("ranking_score")
    private String mRankingScore;
    @SerializedName("user_count")
    private String mUserCount;

    public String getRankingScore() {
        return mRankingScore;
    }

    public void setRankingScore(String rankingScore) {
        mRankingScore = rankingScore;
    }

    public String getUserCount() {
        return mUserCount;
    }

    public void setUserCount(String userCount) {
        mUserCount = userCount;
    }

}
