package com.galrivex.zamroo.modle;

/**
 * One row of the user's own ads. It holds the same data as an ad list row, so it reuses
 * ModelSubCategryAdsDetail.
 */
public class ModelMyAds extends ModelSubCategryAdsDetail {

}
