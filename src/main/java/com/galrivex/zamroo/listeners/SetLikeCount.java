/*
 * Callback that hands an implementer a like count as text.
 */
package com.galrivex.zamroo.listeners;

public interface SetLikeCount {

    void setNumberOfLikes(String likeCount);
}
