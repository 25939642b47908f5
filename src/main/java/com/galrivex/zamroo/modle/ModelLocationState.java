package com.galrivex.zamroo.modle;

/**
 * Plain holder for a state name and its id, filled through setters.
 */
public class ModelLocationState {

    String State,StateId;

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    /**
     * The id is kept as a String, so compare it with equals and not with ==.
     */
    public String getStateId() {
        return StateId;
    }

    public void setStateId(String stateId) {
        StateId = stateId;
    }
}
