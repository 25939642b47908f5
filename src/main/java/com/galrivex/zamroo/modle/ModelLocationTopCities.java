package com.galrivex.zamroo.modle;

/**
 * Plain holder for a city with its state and both ids, filled through setters.
 */
public class ModelLocationTopCities {

    /**
     * TopCities is the city name and CityState the name of its state.
     */
    String TopCities,CityState,CityId,StateId;

    /**
     * Every field is null until its setter runs.
     */
    public String getTopCities() {
        return TopCities;
    }

    public void setTopCities(String topCities) {
        TopCities = topCities;
    }

    public String getCityState() {
        return CityState;
    }

    public void setCityState(String cityState) {
        CityState = cityState;
    }

    /**
     * Both ids are kept as Strings, so compare them with equals and not with ==.
     */
    public String getCityId() {
        return CityId;
    }

    public void setCityId(String cityId) {
        CityId = cityId;
    }

    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }
}
