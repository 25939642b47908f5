/*
 * Receives incoming Firebase Cloud Messaging messages and hands each one straight to the
 * superclass, doing no processing of its own.
 */
package com.galrivex.zamroo.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
