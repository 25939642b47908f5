/*
 * Plain holder without Gson annotations for a city value, a landmark name and a landmark id, all
 * kept as strings behind getters and setters.
 */
package com.galrivex.zamroo.modle;

public class ModelLocationLandmark {

    /**
     * Package-private fields that stay null until their setter is called.
     */
    String CityResp,CityLandmark,LandmarkId;

    public String getCityResp() {
        return CityResp;
    }

    public void setCityResp(String cityResp) {
        CityResp = cityResp;
    }

    public String getCityLandmark() {
        return CityLandmark;
    }

    public void setCityLandmark(String cityLandmark) {
        CityLandmark = cityLandmark;
    }

    public String getLandmarkId() {
        return LandmarkId;
    }

    public void setLandmarkId(String landmarkId) {
        LandmarkId = landmarkId;
    }
}
