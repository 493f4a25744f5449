package com.google.android.gms.common.api;

/**
 * Stand-in for the Google Play services client (a sign-in service, not rebuilt here). The
 * connection is the player's sign-in: one for the whole app, so it lasts across screens until
 * disconnect().
 */
public class GoogleApiClient {

    private static boolean connected;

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
