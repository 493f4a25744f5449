package com.gardezo.lord_of_dice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.example.games.basegameutils.BaseGameActivity;

/**
 * Splash screen that sizes its two buttons to the screen width, makes one user-started sign-in
 * attempt, and then opens Home exactly once.
 */
public class SplashActivity extends BaseGameActivity {

    // SplashActivity

    // Variable
    boolean begin = false;
    MyCountDownTimer mCountDownTimer;
    Toast mToast;

    // Button
    Button load;
    Button wo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set A content view avec image chargement
        setContentView(R.layout.activity_splash);


        // Création largeur
        DisplayMetrics ecran = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(ecran);

        float largeur = ecran.widthPixels;
        // Every other screen sizes itself from this width.
        PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit().putFloat("largeur", largeur).apply();


        // Layout parms r le button
        load = (Button) findViewById(R.id.load);
        // Width is 85% of the screen width and height is 1.3 times that. At 1080 px wide this
        // gives 918 by 1193 px.
        load.getLayoutParams().height =(int)((largeur*0.85f)*1.3f);
         load.getLayoutParams().width =(int)(largeur*0.85f);



        // ** Button Case de logo Lord Of Dice
        wo=(Button) findViewById(R.id.wo);
        // Same width as load, with height set to width / 7.474. At 1080 px this gives 918 by 122
        // px.
        wo.getLayoutParams().height = (int)((largeur*0.85f)/7.474f);
        wo.getLayoutParams().width = (int) (largeur*0.85f);



        // Destinné au au sign in google+
        // le sign in automatique ne sera pas activé
        getGameHelper().setMaxAutoSignInAttempts(0);

        // *activation du sign in
        if (checkGooglePlayServicesAvailable() && !getApiClient().isConnected()) {
            // Automatic sign-in is turned off above, so this call is the only attempt, and it runs
            // only when Play services returns SUCCESS.
            beginUserInitiatedSignIn();
        }


    }


    /**
     * Returns true only for ConnectionResult.SUCCESS. On a user-recoverable error it starts the
     * 2.5 s timer that leads to Home and shows the services2 toast. Every other case just returns
     * false.
     */
    private boolean checkGooglePlayServicesAvailable() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS) { return true; }

        if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
            Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1);
            if (dialog != null) {
                 mCountDownTimer=new MyCountDownTimer(2500,100);
                 mCountDownTimer.start();
                // enregistement si deja afficher
                if(mToast!=null){
                    // Cancel a toast left from an earlier call so the messages do not pile up.
                    mToast.cancel();
                }
                // affichage toast erreur google g+
                String toastServices=getString(R.string.services2);
                 mToast =Toast.makeText(getBaseContext(), toastServices, Toast.LENGTH_LONG);
                 mToast.show();


            }

        }

        return false;


    }


    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Callback fired on regular interval.
         * @param   millisUntilFinished - The amount of time until finished.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }



        /**
         * Callback fired when the time is up.
         */
        @Override
        public void onFinish() {
            // Both sign-in callbacks share the begin flag. Whichever path runs first starts Home,
            // and the others then do nothing.
            if (!begin) {
                begin = true;

                Intent i = new Intent(SplashActivity.this, Home.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

                startActivity(i);
                finish();
            }

        }
    }



    @Override
    public void onSignInFailed() {

        // verification du bon fonctionement google+ + securise que ça lance une fois aprés splash
        if (checkGooglePlayServicesAvailable() && !begin) {
            begin = true;
            Intent i = new Intent(this, Home.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(i);
            finish();
        }

    }


    @Override
    public void onSignInSucceeded() {

        // verification de la méthode
        if (getApiClient().isConnected()&& !begin) {
            begin = true;
            Intent i = new Intent(this, Home.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            startActivity(i);
            finish();
        }

    }



}
