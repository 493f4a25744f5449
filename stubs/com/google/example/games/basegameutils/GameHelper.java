package com.google.example.games.basegameutils;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the BaseGameUtils sign-in helper (a sign-in service, not rebuilt here; no server
 * is reached). Sign-in succeeds when the user starts it and lasts until sign-out, across screens.
 * Every time a screen starts, the helper tells its listener whether the player is signed in,
 * whatever the automatic sign-in setting. The answers come later, posted to the main looper.
 */
public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    GoogleApiClient apiClient = new GoogleApiClient();
    GameHelperListener listener;

    public GameHelper(GameHelperListener listener) {
        this.listener = listener;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void setMaxAutoSignInAttempts(int max) {
        // No automatic attempts are made here: onStart only reports the current state.
    }

    void onStart() {
        notifyListener();
    }

    public void beginUserInitiatedSignIn() {
        apiClient.connect();
        notifyListener();
    }

    public void signOut() {
        apiClient.disconnect();
    }

    void notifyListener() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (apiClient.isConnected()) listener.onSignInSucceeded();
                else listener.onSignInFailed();
            }
        });
    }
}
