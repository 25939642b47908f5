package com.galrivex.zamroo.modle;

/**
 * Gson model for the add-to-favourite reply. The reply has the same "msg" shape as
 * FollowResponse, so it reuses that model.
 */
public class AddToFavourite extends FollowResponse {

}
