// Stand-in for Play services' GoogleApiClient (play-services-games is not served here): the
// connection handle that GameHelper signs in.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    private boolean connected;

    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
