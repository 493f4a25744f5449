/*
 * Shows the shop's three pages in a ViewPager under a tab strip, with the coin and dice money
 * balances from the default SharedPreferences above them. The pages write purchases and balances
 * to those preferences, then call refresh to redraw the two counters or refresh2 to rebuild the
 * pages. A real-money avatar needs loading first, which shows a progress box. Then pay5 starts the
 * purchase, and its later answer saves the item as bought and closes that box.
 */
package com.gardezo.lord_of_dice;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.StoreBilling;

/**
 * The shop: avatars, dice and achievements (ViewPagerAdapter2) under the coin and dice money
 * balances, which the pages ask to show again after every purchase or claim.
 */
public class Boutique extends ActionBarActivity {

    /**
     * Preference keys shared with the pages: the coin balance, the dice money balance, and the
     * prefix of each bought item's boolean, as in achete28.
     */
    public static final String PIECE = "piece";
    public static final String DICEMONEY = "dicemoney";
    public static final String ACHETE = "achete";

    ViewPager pager;
    ViewPagerAdapter2 adapter;
    SlidingTabLayout tabs;
    CharSequence Titles[];
    /**
     * Must match the length of Titles, since the adapter gets both.
     */
    int Numboftabs = 3;

    TextView piece;
    TextView dicemoney;
    Dialog box;
    ProgressDialog chargement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boutique);

        // Page order is avatars, dice, achievements, so pager positions 0, 1 and 2 mean those
        // pages.
        Titles = new CharSequence[]{getString(R.string.avatars), getString(R.string.dice), getString(R.string.achievements)};

        adapter = new ViewPagerAdapter2(getSupportFragmentManager(), Titles, Numboftabs);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });
        tabs.setViewPager(pager);

        piece = (TextView) findViewById(R.id.piece);
        dicemoney = (TextView) findViewById(R.id.dicemoney);
        refresh();
    }

    // Shows the saved balances again.
    public void refresh() {
        // A key never written reads as 0, so a fresh install shows 0 and 0.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        piece.setText(String.valueOf(preferences.getInt(PIECE, 0)));
        dicemoney.setText(String.valueOf(preferences.getInt(DICEMONEY, 0)));
    }

    // Rebuilds the pages: ViewPagerAdapter2 answers POSITION_NONE.
    public void refresh2() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Buys the avatar of price -2 (Bonus_un index 27, saved as achete28) through the store. The
     * answer comes back later; either way it closes the loading box.
     */
    public void pay5() {
        StoreBilling.purchase(ACHETE + "28", new StoreBilling.PurchaseListener() {
            @Override
            public void onPurchaseFinished(String sku, boolean paid) {
                if (paid) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
                    // The sku comes back as the key passed in, achete28, so the bought flag is
                    // saved under that key, and refresh2 then rebuilds the pages so they read it.
                    preferences.edit().putBoolean(sku, true).apply();
                    refresh2();
                } else {
                    Toast.makeText(Boutique.this, R.string.nonpaye, Toast.LENGTH_SHORT).show();
                }
                // Runs on a paid or an unpaid answer, so loading must have been called before pay5
                // for chargement to be set.
                chargement.dismiss();
            }
        });
    }

    public void loading() {
        // Indeterminate, and kept in chargement so the purchase answer can dismiss it.
        chargement = ProgressDialog.show(this, null, getString(R.string.chargement), true);
    }

    // The dice animations box that Bonus_deux asks for.
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 2:
                box = new Dialog(this, R.style.FullHeightDialog);
                box.setContentView(R.layout.animbox);
                box.findViewById(R.id.animclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box.dismiss();
                        // Dropping the cached dialog makes the next request for dialog 2 build a
                        // fresh box through this method.
                        removeDialog(2);
                    }
                });
                break;
        }
        return box;
    }
}
