// Stand-in for Firebase Cloud Messaging's RemoteMessage: the library is not served here; the app
// only names it as a parameter type.
package com.google.firebase.messaging;

public final class RemoteMessage {

    private RemoteMessage() {
    }
}
