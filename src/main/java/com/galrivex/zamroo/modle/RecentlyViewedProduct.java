package com.galrivex.zamroo.modle;

/**
 * One tile of the home page "recently viewed" gallery; the same data as the other gallery tiles.
 */
public class RecentlyViewedProduct extends ModelGallerySpotLight {

}
