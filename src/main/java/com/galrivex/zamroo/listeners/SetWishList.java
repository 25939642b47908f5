/*
 * Callback that tells an implementer whether something was added to the wish list.
 */
package com.galrivex.zamroo.listeners;

public interface SetWishList {

    void setIsAddedToWishList(boolean isAddedInWishList);
}
