/*
 * Gson model whose JSON key "ranking_score" holds a list of RankingScore entries. It is the value
 * type that SetRanking implementers receive.
 */
package com.galrivex.zamroo.modle;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserRanking {

    @SerializedName("ranking_score")
    private List<RankingScore> mRankingScore;

    public List<RankingScore> getRankingScore() {
        return mRankingScore;
    }

    public void setRankingScore(List<RankingScore> rankingScore) {
        mRankingScore = rankingScore;
    }

}
