package com.gardezo.lord_of_dice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Game services sign-in screen. It shows either the sign-in or the sign-out button and sends the
 * stored best score to the leaderboard.
 */
public class Play_Jeux extends BaseGameActivity
        implements View.OnClickListener {

    public static final String GROSTOTAL = "gros_total";


    int grostotRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity2);


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());


        // This is the key of rank 1 in Tab1, and it is 0 when no score is saved. It is read only
        // here, so a record saved later is not sent until the activity is
        // created again.
        grostotRecord = preferences.getInt(GROSTOTAL, 0);


        // Set the click listeners for the sign-in buttons
        findViewById(R.id.intit).setOnClickListener(this);
        findViewById(R.id.what).setOnClickListener(this);
        findViewById(R.id.type).setOnClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_records_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.sc) {

            // This consumes the sc item without doing anything.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Méthodes de l'API BaseGameUtilis
    @Override
    public void onSignInFailed() {

        // affichage des différent boutons sign in et sign out

        findViewById(R.id.intit).setVisibility(View.VISIBLE);
        findViewById(R.id.what).setVisibility(View.GONE);

    }

    @Override
    public void onSignInSucceeded() {

        // affichage des différent boutons sign in et sign out

        findViewById(R.id.intit).setVisibility(View.GONE);
        findViewById(R.id.what).setVisibility(View.VISIBLE);

        // envoi du record au classement
        if (getApiClient().isConnected()) {
            // The leaderboard id comes from R.string.lancer, the same board the type button opens.
            Games.Leaderboards.submitScore(getApiClient(), getString(R.string.lancer), grostotRecord);

        }

    }

    public void onClick(View view) {


        if (view.getId() == R.id.intit ) {

            // start the sign-in flow

            beginUserInitiatedSignIn();

        }
        else if (view.getId() == R.id.what) {

            //déconnexion
            signOut();

            // affichage des différent boutons sign in et sign out

            findViewById(R.id.intit).setVisibility(View.VISIBLE);
            // After signing out, only the sign-in button is shown again.
            findViewById(R.id.what).setVisibility(View.GONE);

        }

        else if (view.getId() == R.id.type) {



            // Affichage Leadboard 1 classement, only while signed in
            if (getApiClient().isConnected()) {
                startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),  getString(R.string.lancer)), 2);
            }


        }


    }

}
