/*
 * Robolectric tests of Boutique's three pages, bought with coins, dice money or the store, each
 * checked through the default SharedPreferences and the two balance labels. open builds the shop.
 * page jumps the pager and fetches the fragment there, and the tests fetch it again after a
 * purchase to see the rebuilt page. Store answers come through the main looper, so those steps run
 * idle before checking.
 */
package com.gardezo.lord_of_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import com.android.vending.billing.StoreBilling;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 7 to 10: the shop, its balances, avatars, dice styles and achievements. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    private Boutique shop;

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        shop = Robolectric.buildActivity(Boutique.class).setup().get();
        idle();
    }

    /**
     * Moves, runs the looper, then fetches the fragment at that position, as in the records tests.
     */
    private Fragment page(int position) {
        shop.pager.setCurrentItem(position, false);
        idle();
        return (Fragment) shop.adapter.instantiateItem(shop.pager, position);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * Every shop test runs with a saved width of 1080.
     */
    @Before
    public void screenWidth() {
        prefs().edit().putFloat("largeur", 1080f).apply();
    }

    @Test
    public void avatarBoughtWithCoinsThenPickedAndTooFewCoinsRefused() {
        // 600 coins; buying the mort avatar leaves 100, so it costs 500, and the label follows at
        // once.
        prefs().edit().putInt("piece", 600).apply();
        open();
        assertEquals("600", shop.piece.getText().toString());

        ((Bonus_un) page(0)).mortb.performClick();
        assertEquals(100, prefs().getInt("piece", 0));
        // The purchase also raises the avatars progress proa to 4 and saves achete2.
        assertEquals(4, prefs().getInt("proa", 0));
        assertTrue(prefs().getBoolean("achete2", false));
        assertEquals("100", shop.piece.getText().toString());

        Bonus_un avatars = (Bonus_un) page(0);
        // A second tap on a bought avatar picks it: avatar becomes 20, its button is disabled in
        // the rebuilt page, and persob is enabled again.
        avatars.mortb.performClick();
        idle();
        assertEquals(20, prefs().getInt("avatar", 0));
        avatars = (Bonus_un) page(0);
        assertFalse(avatars.mortb.isEnabled());
        assertTrue(avatars.persob.isEnabled());

        // ninja costs more than the 100 left, so the tap toasts and changes nothing.
        avatars.ninjab.performClick();
        assertEquals(shop.getString(R.string.pasachat), toast());
        assertEquals(100, prefs().getInt("piece", 0));
        assertFalse(prefs().getBoolean("achete1", false));
    }

    @Test
    public void avatarsWithoutACoinPrice() {
        // Progress values near the end; protot stays unset until below.
        prefs().edit().putInt("pro", 100).putInt("proa", 96).putInt("prod", 100).apply();
        open();
        Bonus_un avatars = (Bonus_un) page(0);
        // piplus has no price and only toasts.
        avatars.piplusb.performClick();
        assertEquals("Coming soon", toast());
        assertFalse(prefs().getBoolean("achete26", false));

        // finib is refused with R.string.cent until protot reaches 100, then saved as bought.
        avatars.finib.performClick();
        assertEquals(shop.getString(R.string.cent), toast());
        assertFalse(prefs().getBoolean("achete27", false));
        prefs().edit().putInt("protot", 100).apply();
        avatars.finib.performClick();
        assertTrue(prefs().getBoolean("achete27", false));

        // personoelb shows the loading box and starts a store purchase; the unpaid answer only
        // arrives once the looper runs, then toasts and closes the box.
        avatars.personoelb.performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        idle();
        assertEquals(shop.getString(R.string.nonpaye), toast());
        assertFalse(loading.isShowing());
        assertFalse(prefs().getBoolean("achete28", false));

        // Makes the next store answer paid, which saves achete28.
        StoreBilling.answerNextPaid();
        avatars.personoelb.performClick();
        idle();
        assertTrue(prefs().getBoolean("achete28", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void diceStyleBoughtWithDiceMoneyThenPickedAndAnimationsBox() {
        // 20 dice money; style 2 costs 10 and raises prod to 5, and buying it doesn't select it.
        prefs().edit().putInt("dicemoney", 20).apply();
        open();
        Bonus_deux dice = (Bonus_deux) page(1);
        assertTrue(dice.type1.isChecked());

        dice.type2.performClick();
        assertEquals(10, prefs().getInt("dicemoney", 0));
        assertEquals(5, prefs().getInt("prod", 0));
        assertTrue(prefs().getBoolean("acheted2", false));
        assertFalse(dice.type2.isChecked());
        assertEquals("10", shop.dicemoney.getText().toString());

        // A second tap selects it as dicy, unchecks type1 and disables type2.
        dice.type2.performClick();
        assertEquals("OriginalMiroir", prefs().getString("dicy", null));
        assertFalse(dice.type1.isChecked());
        assertFalse(dice.type2.isEnabled());

        // Style 3 costs more than the 10 left: a toast and no check.
        dice.type3.performClick();
        assertEquals(shop.getString(R.string.pasachat), toast());
        assertFalse(dice.type3.isChecked());
        assertEquals(10, prefs().getInt("dicemoney", 0));

        // The animations box is Boutique's dialog 2; its close button dismisses it.
        dice.animb.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box.isShowing());
        box.findViewById(R.id.animclose).performClick();
        assertFalse(box.isShowing());
    }

    @Test
    public void unlockedRewardsClaimedOnceInTheirCurrencyAndLockedRowsUnchanged() {
        // Achievements 1 and 3 are unlocked, 2 is not.
        prefs().edit().putBoolean("succ1", true).putBoolean("succ3", true).apply();
        open();
        Bonus_trois rewards = (Bonus_trois) page(2);

        // Two taps on row 0 pay 400 coins once and mark recup1.
        rewards.listView.performItemClick(null, 0, 0);
        rewards.listView.performItemClick(null, 0, 0);
        assertEquals(400, prefs().getInt("piece", 0));
        assertTrue(prefs().getBoolean("recup1", false));
        assertEquals("400", shop.piece.getText().toString());

        // Row 2 pays in dice money: 25.
        rewards.listView.performItemClick(null, 2, 2);
        assertEquals(25, prefs().getInt("dicemoney", 0));
        assertEquals("25", shop.dicemoney.getText().toString());

        // Locked row 1 pays nothing and saves no claim.
        rewards.listView.performItemClick(null, 1, 1);
        assertFalse(prefs().getBoolean("recup2", false));
        assertEquals(400, prefs().getInt("piece", 0));
        assertEquals(25, prefs().getInt("dicemoney", 0));
    }
}
