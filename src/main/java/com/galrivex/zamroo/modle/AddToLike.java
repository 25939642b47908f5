package com.galrivex.zamroo.modle;

/**
 * Gson model for the add-to-like reply read as a message. The reply has the same "msg" shape as
 * FollowResponse, so it reuses that model.
 */
public class AddToLike extends FollowResponse {

}
