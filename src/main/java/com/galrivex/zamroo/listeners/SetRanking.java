/*
 * Callback that hands an implementer a parsed UserRanking value.
 */
package com.galrivex.zamroo.listeners;

import com.galrivex.zamroo.modle.UserRanking;

public interface SetRanking {

    void setUserRankingValue(UserRanking userRankingValue);
}
