/*
 * Plain holder for four strings: a location id, a state-city id, a state and a state-city value,
 * each behind a getter and setter.
 */
package com.galrivex.zamroo.modle;

public class ModelLocationStateClick {

    /**
     * All four fields are package-private and stay null until their setter runs, so readers must
     * allow for null.
     */
    String locationId,StateCityId,State,StateCity;

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getStateCityId() {
        return StateCityId;
    }

    public void setStateCityId(String stateCityId) {
        StateCityId = stateCityId;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getStateCity() {
        return StateCity;
    }

    public void setStateCity(String stateCity) {
        StateCity = stateCity;
    }
}
