package com.google.example.games.basegameutils;

import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the BaseGameUtils base activity (a sign-in service, not rebuilt here): a
 * FragmentActivity that signs in through GameHelper and hears its answers.
 */
public abstract class BaseGameActivity extends FragmentActivity implements GameHelper.GameHelperListener {

    GameHelper mHelper = new GameHelper(this);

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    public GameHelper getGameHelper() {
        return mHelper;
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        mHelper.signOut();
    }
}
