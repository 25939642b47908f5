package com.galrivex.zamroo.modle;

/**
 * One tile of the home page "latest" gallery: a gallery tile that may be a premium ad.
 */
public class ModelGalleryLatestFeature extends ModelGallerySpotLight {

    /**
     * Defaults to false, so a tile is plain unless this is set.
     */
    boolean premium;

    public boolean isPremium() {
        return premium;
    }

    public void setPremium(boolean premium) {
        this.premium = premium;
    }
}
