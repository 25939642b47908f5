package com.galrivex.zamroo.modle;

/**
 * Gson model for the favourite reply read by parseFavorite, a separate type from AddToFavourite.
 * The reply has the same "msg" shape as FollowResponse, so it reuses that model.
 */
public class AddToFavorite extends FollowResponse {

}
