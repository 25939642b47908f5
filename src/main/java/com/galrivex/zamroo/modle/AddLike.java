package com.galrivex.zamroo.modle;

/**
 * Gson model for the add-to-like reply. It carries the product's new "like_count", the same key
 * and getter as ProductLikeCount, so it reuses that model.
 */
public class AddLike extends ProductLikeCount {

}
