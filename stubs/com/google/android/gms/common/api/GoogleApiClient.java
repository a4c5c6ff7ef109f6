// Plain local stand-in for the Google Play Services class com.google.android.gms.common.api.GoogleApiClient.
// No network. Written for this project; it offers only what GameHelper and Games need.
package com.google.android.gms.common.api;

/** The Play Games connection handed out by GameHelper.getApiClient(); it only knows whether it is connected. */
public class GoogleApiClient {

    private boolean connected;

    public void connect() {
        // Connects at once, not asynchronously.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
