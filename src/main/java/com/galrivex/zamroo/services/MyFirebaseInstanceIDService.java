/*
 * Handles Firebase token refreshes by only delegating to the superclass implementation.
 */
package com.galrivex.zamroo.services;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
    }
}
