/*
 * Robolectric tests of the launch screen, the home menu and the game services screen, all using
 * the app's default SharedPreferences. Each test builds an activity and runs the main looper's
 * queued work with idle. It then checks the activities started next, the toasts and the views'
 * visibility. The services status is a static field, so the After method sets it back and
 * disconnects after every test.
 */
package com.gardezo.lord_of_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1, 2 and 11: the splash, Home and the game services screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndServicesTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task already due on the main looper, so work the activities post runs before the
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs after every test so that a changed status or a live connection doesn't carry into the
     * next test.
     */
    @After
    public void signedOutWithServices() {
        new GoogleApiClient().disconnect();
        GooglePlayServicesUtil.status = ConnectionResult.SUCCESS;
    }

    @Test
    public void launcherSignsInAndOpensHomeOnceWithTheWidthSaved() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        // The splash saves the screen width as largeur and sizes its views from it: for a width of
        // 1080, load is 918 wide and wo is 918 / 7.474, cut to 122, tall.
        float largeur = splash.getResources().getDisplayMetrics().widthPixels;
        assertEquals(largeur, prefs().getFloat("largeur", 0f), 0f);
        assertEquals((int) (largeur * 0.85f), splash.load.getLayoutParams().width);
        assertEquals((int) ((largeur * 0.85f) / 7.474f), splash.wo.getLayoutParams().height);
        assertTrue(splash.getGameHelper().getApiClient().isConnected());

        // getNextStartedActivity removes what it returns, so the null that follows proves Home was
        // started only once.
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());

        // Launched again in the same process, still signed in: Home opens once more.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(Home.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }

    @Test
    public void recoverableServicesErrorShowsToastThenOpensHomeAfterTwoAndAHalfSeconds() {
        // A recoverable error code: the splash toasts, doesn't connect, and opens Home later.
        GooglePlayServicesUtil.status = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();

        assertEquals(splash.getString(R.string.services2), ShadowToast.getTextOfLatestToast());
        assertFalse(splash.getGameHelper().getApiClient().isConnected());
        // Looper time here is virtual: at 2400 ms nothing has started, and after 200 ms more, 2600
        // in all, Home has, so the delay lies between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Home.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void homeOpensRecordsShopAndGameServices() {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        int[] buttons = {R.id.records, R.id.shop, R.id.services};
        Class<?>[] screens = {MainActivity4.class, Boutique.class, Play_Jeux.class};
        // Buttons and screens are paired by index: records to MainActivity4, shop to Boutique,
        // services to Play_Jeux.
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void gameServicesSignInSendsBestScoreThenSignOut() {
        // Saved as gros_total; the leaderboard intent below must carry it as the best score.
        prefs().edit().putInt("gros_total", 321).apply();
        Play_Jeux jeux = Robolectric.buildActivity(Play_Jeux.class).setup().get();
        idle();
        View signIn = jeux.findViewById(R.id.intit);
        View signOut = jeux.findViewById(R.id.what);
        // Signed out at first: only the sign-in button shows.
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());

        signIn.performClick();
        idle();
        assertEquals(View.GONE, signIn.getVisibility());
        assertEquals(View.VISIBLE, signOut.getVisibility());

        // The leaderboard button starts the board intent, with the leaderboard id from
        // R.string.lancer and the saved score 321.
        jeux.findViewById(R.id.type).performClick();
        Intent board = shadowOf(jeux).getNextStartedActivity();
        assertEquals(jeux.getString(R.string.lancer), board.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(321L, board.getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, 0));

        // Signing out swaps the buttons back and disconnects the client.
        signOut.performClick();
        assertEquals(View.VISIBLE, signIn.getVisibility());
        assertEquals(View.GONE, signOut.getVisibility());
        assertFalse(jeux.getGameHelper().getApiClient().isConnected());

        // Signed out, the leaderboard button opens nothing and the screen stays.
        jeux.findViewById(R.id.type).performClick();
        assertNull(shadowOf(jeux).getNextStartedActivity());
        assertFalse(jeux.isFinishing());
    }
}
