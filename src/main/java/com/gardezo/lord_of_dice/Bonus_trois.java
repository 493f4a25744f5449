/*
 * Shows a scrollable list of 50 achievements, each with an image, title, description, reward and a
 * "new" badge, and lets the user claim an unlocked achievement's reward by tapping its row. Unlock
 * flags, claim flags and two currency balances live in the default SharedPreferences. onCreateView
 * loads them, builds one row map per index from the five index-based switch methods, then hands
 * the rows to a SimpleAdapter that resizes each row's text and icons. The click listener writes
 * the claim and the credited balance back and asks the hosting Boutique to refresh. Index i links
 * recompense, succ, recup and every switch method, so all of them must stay in the same order.
 */
package com.gardezo.lord_of_dice;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every field below is filled in onCreateView and then read by the anonymous adapter and the click
 * listener created there, so the row code depends on that setup having run first.
 */
public class Bonus_trois extends Fragment {

    /**
     * Screen width taken from preferences, with a default of 0. Every text size and icon size
     * scales from it. With the default of 0, setSize never enters its loop and leaves text at 1
     * px, and icons get 0 px.
     */
    float largeur;
    ListView listView;
    /**
     * Output slot of setSize. Each setSize call overwrites it, so it must be read right after the
     * call that produced it.
     */
    float sizeT;
    /**
     * One eighth of largeur, used as the unit for icon sizes and margins. For example, largeur
     * 1080 gives bon 135.
     */
    float bon;
    /**
     * Balance credited by rewards whose getCoin value is the coin drawable. It is re-read from
     * preferences before each credit.
     */
    int piece;
    /**
     * Balance credited by every reward whose getCoin value is not the coin drawable.
     */
    int dicemoney;
    /**
     * Unlock flag per achievement index. This screen only reads it and never sets it.
     */
    boolean[] succ;
    /**
     * Claimed flag per achievement index. It is set in memory and persisted together when a reward
     * is taken.
     */
    boolean[] recup;
    /**
     * Reward amount per index, in the same order as the switch methods. getSomme shows only a text
     * label, so for example index 3 pays 2000 while its label reads "+ 2 k".
     */
    int[] recompense;
    private SoundPool soundPool;
    private int soundID;
    String bruit;
    /**
     * 1 when the stored sound setting is exactly "Active", 0 otherwise. It gates playback of the
     * claim sound.
     */
    int soundOn;
    /**
     * Scratch layout params that getView reuses for several views. Each use is fully set and
     * applied before the next overwrite.
     */
    RelativeLayout.LayoutParams params;
    LinearLayout.LayoutParams params2;
    /**
     * Hosting activity. The cast in onCreateView throws ClassCastException if this fragment is
     * placed in any other activity.
     */
    Boutique boutik;


    public static final String LARGEUR = "largeur";
    public static final String PIECE = "piece";
    public static final String DICEMONEY = "dicemoney";
    /**
     * Per-achievement keys are this prefix plus the 1-based index, so indices 0 to 49 map to
     * "succ1" through "succ50".
     */
    public static final String SUCC = "succ";
    /**
     * Same 1-based scheme as SUCC: index 0 is stored under "recup1".
     */
    public static final String RECUP = "recup";
    /**
     * Key of the sound setting. Only the value "Active" turns the claim sound on.
     */
    public static final String BR = "br";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.bonus_trois, container, false);

        boutik = (Boutique) getActivity();

        SharedPreferences mesInfo = PreferenceManager.getDefaultSharedPreferences(getActivity());

        largeur = mesInfo.getFloat(LARGEUR, 0.0F);

        // Example: largeur 800 gives bon 100, which getView later uses for 100 px images.
        bon = largeur / 8;


        piece = mesInfo.getInt(PIECE, 0);
        dicemoney = mesInfo.getInt(DICEMONEY, 0);

        // A missing setting defaults to "Active", so sound is on until something stores another
        // value.
        bruit = mesInfo.getString(BR, "Active");

        if (bruit != null && bruit.equals("Active"))
            soundOn = 1;
        else
            soundOn = 0;

        // Allows up to 10 simultaneous streams on the music stream. The loaded sound ID is what
        // play needs on each claim.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundID = soundPool.load(getActivity(), R.raw.caisse, 1);

        // Both arrays have one slot per achievement. The loop below and the click handler both
        // assume exactly 50.
        succ = new boolean[50];
        recup = new boolean[50];

        // Position here must match the case numbers in getSomme and getCoin. Index 28 pays 163 and
        // index 29 pays 162, matching their labels.
        recompense = new int[] {400,800,25,2000,150,200,300,20,400,35,50,5000,3000,4000,75,5000,30,30,400,900,25,3000,4000,250,500,1000,15,20,163,162,125,200,25,10,1000,1000,30,30,650,650,30,30,100,10,800,1000,1000,2000,40,20};

        // Keys use i + 1, so slot 0 reads "succ1" and "recup1". A missing key counts as locked and
        // unclaimed.
        for (int i = 0; i < 50; i++) {

            succ[i] = mesInfo.getBoolean(SUCC + String.valueOf(i + 1), false);
            recup[i] = mesInfo.getBoolean(RECUP + String.valueOf(i + 1), false);

        }

        listView = (ListView) v.findViewById(R.id.listS);

        // Each map is one row. Its keys are the column names that the adapter below pairs with
        // view IDs.
        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();


        for (int i = 0; i < 50; i++) {

            HashMap<String, String> map = new HashMap<String, String>();

            // Image values are drawable resource IDs written as decimal strings, which
            // SimpleAdapter turns back into images when binding ImageViews.
            map.put("img", getImage(i));
            map.put("intit", getTitre(i));
            map.put("what", getSousTitre(i));

            // A claimed row replaces its amount with "OK", so the amount appears only while the
            // reward is still available.
            if (!recup[i])
                map.put("cb", getSomme(i));

            else
                map.put("cb", "OK");

            // A claimed row shows the tick instead of the currency icon.
            if (!recup[i])
                map.put("type", getCoin(i));

            else
                map.put("type", String.valueOf(R.drawable.tick2));

            // The badge appears only when the achievement is unlocked and not yet claimed. A null
            // value stands for no badge.
            if (succ[i] && !recup[i])
                map.put("nouv", String.valueOf(R.drawable.nouv3));

            else
                map.put("nouv", null);

            if (recup[i])
                map.put("nouv", null);

            listItem.add(map);

        }

        // The key array and the view ID array are paired by position, so "img" binds to R.id.img,
        // "cb" binds to R.id.cb, and so on.
        final SimpleAdapter mSchedule = new SimpleAdapter(v.getContext(), listItem, R.layout.affichageitemsucces,
                new String[]{"img", "intit", "what", "cb", "type", "nouv"}, new int[]{R.id.img, R.id.intit, R.id.what, R.id.cb, R.id.type, R.id.nouv})
        {
            // Runs after the default binding for every row, recycled rows included, and reapplies
            // all sizes and margins each time.
            @Override

            public View getView (int position, View convertView, ViewGroup parent)
            {
                View view = super.getView (position, convertView, parent);

                TextView intit = (TextView) view.findViewById(R.id.intit);
                TextView what = (TextView) view.findViewById(R.id.what);
                TextView cb = (TextView) view.findViewById(R.id.cb);

                ImageView img = (ImageView) view.findViewById(R.id.img);
                ImageView nouv = (ImageView) view.findViewById(R.id.nouv);
                ImageView type = (ImageView) view.findViewById(R.id.type);

                LinearLayout layoutok = (LinearLayout) view.findViewById(R.id.layoutok);

                // The size is measured on a fixed sample title, not on this row's title, so every
                // row gets the same title size. For example, largeur 1000 fits the sample in a 410
                // by 410 box.
                setSize("Joueur occasionnel", 0.41F * largeur, 0.41F * largeur, null);

                intit.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);

                // The amount text is sized from the same sample title in a 0.35 by 0.30 box, so
                // its size does not depend on the amount shown.
                setSize("Joueur occasionnel", 0.35F * largeur, 0.30F * largeur, null);

                cb.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);

                // The description uses a different sample string in a smaller 0.25 by 0.2 box,
                // giving it the smallest of the three sizes.
                setSize("Termine 25 parties", 0.25F * largeur, 0.2F * largeur, null);

                what.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);

                // Example with bon 135: the image is 135 px square, the currency icon is 2 × 135 /
                // 7 = 38 px after truncation, and the badge is 0.7 × 135 = 94 px.
                img.getLayoutParams().width = (int) bon;
                img.getLayoutParams().height = (int) bon;

                type.getLayoutParams().width = (int) (2 * bon / 7);
                type.getLayoutParams().height = (int) (2 * bon / 7);

                nouv.getLayoutParams().width = (int) (0.7f * bon);
                nouv.getLayoutParams().height = (int) (0.7f * bon);

                // The cast assumes the image sits in a RelativeLayout in the item layout. A
                // different parent type would throw ClassCastException here.
                params = (RelativeLayout.LayoutParams) img.getLayoutParams();
                params.setMargins((int) (0.3f * bon), (int) (0.2f * bon), (int) (0.2f * bon), (int) (0.2f * bon));
                img.setLayoutParams(params);

                // The currency icon's parent is a LinearLayout, so it needs the other params type.
                params2 = (LinearLayout.LayoutParams) type.getLayoutParams();
                params2.setMargins((int) (0.1f * bon), 0, 0, 0);
                type.setLayoutParams(params2);

                // The right margin keeps the reward block 0.3 × bon away from the row edge.
                params = (RelativeLayout.LayoutParams) layoutok.getLayoutParams();
                params.setMargins(0, 0, (int) (0.3f * bon), 0);
                layoutok.setLayoutParams(params);

                // The amount text gets an even 0.1 × bon margin on all four sides.
                params2 = (LinearLayout.LayoutParams) cb.getLayoutParams();
                params2.setMargins((int) (0.1f * bon), (int) (0.1f * bon), (int) (0.1f * bon), (int) (0.1f * bon));
                cb.setLayoutParams(params2);

                return view;
            }
        };

        listView.setAdapter(mSchedule);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The returned map is the same object held in listItem, so editing it changes what
                // the adapter binds after notifyDataSetChanged.
                HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);

                // A fresh editor per tap. Its changes are written only if a reward is claimed.
                SharedPreferences mesInfo = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = mesInfo.edit();

                // The row is matched to its index by title rather than by position. All 50 titles
                // differ, so at most one index matches.
                for (int i = 0; i < 50; i++) {

                    // Locked or already claimed rows fall through. Such taps change nothing but
                    // still trigger a redraw.
                    if (map.get("intit").equals(getTitre(i)) && succ[i] && !recup[i]) {

                        // Setting the memory flag first means a second tap on the same row in this
                        // view fails the guard and cannot pay twice.
                        recup[i] = true;

                        if (soundOn == 1)
                            soundPool.play(soundID, 0.75f, 0.75f, 1, 0, 1.0f);

                        // Persisted under the 1-based key, matching the read loop in onCreateView.
                        editor.putBoolean(RECUP + String.valueOf(i + 1), recup[i]);
                        map.put("cb", "OK");
                        map.put("type", String.valueOf(R.drawable.tick2));
                        map.put("nouv", null);

                        // Balances are re-read from preferences instead of using the values loaded
                        // at creation, so a credit lands on the latest stored total.
                        piece = mesInfo.getInt(PIECE, 0);
                        dicemoney = mesInfo.getInt(DICEMONEY, 0);

                        // The currency is chosen by comparing getCoin's string with the coin
                        // drawable ID. For example, index 0 adds 400 to piece, while index 2
                        // (ic_launcher_b) adds 25 to dicemoney.
                        if(getCoin(i).equals(String.valueOf(R.drawable.coin)))
                        {
                            piece += recompense[i];
                            editor.putInt(PIECE, piece);
                        }

                        else
                        {
                            dicemoney += recompense[i];
                            editor.putInt(DICEMONEY, dicemoney);
                        }

                        // The claim flag and the new balance go into the same apply, so they are
                        // stored together.
                        editor.apply();

                        // Called only after a successful claim, so the host activity is not asked
                        // to refresh on ignored taps.
                        boutik.refresh();

                    }

                }

                // Redraws rows from the edited map, showing "OK", the tick and no badge.
                mSchedule.notifyDataSetChanged();

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is created in onCreateView, so each view creation is matched by one release
        // here.
        soundPool.release();
    }


    /**
     * Increases a Paint's text size from 1 in steps of 0.5 until the measured bounds of text reach
     * width larg or height h, or the size reaches 512, and leaves the result in sizeT. The
     * starting 5 by 5 Rect lets the loop run while both limits exceed 5; with either limit at 5 or
     * less, sizeT stays 1. The loop stops at the first size that reaches a limit, so the final
     * text slightly meets or overshoots the box, by at most one 0.5 step. The loop runs at most
     * 1022 times. A null Typeface means the default typeface.
     */
    public void setSize(String text, float larg, float h, Typeface tf)
    {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        paint.setTypeface(tf);

        sizeT = 1f;

        paint.setTextSize(sizeT);

        Rect bounds = new Rect(0,0,5,5);

        while( bounds.width() < larg && bounds.height() < h && sizeT < 512 )
        {

            sizeT+=0.5f;

            paint.setTextSize(sizeT);

            paint.getTextBounds(text, 0, text.length(), bounds);

        }

    }


    /**
     * Maps an achievement index to its image's drawable resource ID, written as a decimal string
     * for SimpleAdapter. Any index outside 0 to 49 returns an empty string.
     */
    public String getImage(int i)
    {

        String nom = "";

        switch (i)
        {

            case 0:
                // Case numbers here are the same indices used by succ, recup and recompense, so
                // reordering cases moves images to other achievements.
                nom = String.valueOf(R.drawable.vcp);
                break;

            case 1:
                nom = String.valueOf(R.drawable.cp);
                break;

            case 2:
                nom = String.valueOf(R.drawable.cep);
                break;

            case 3:
                nom = String.valueOf(R.drawable.dcp);
                break;

            case 4:
                nom = String.valueOf(R.drawable.qcp);
                break;

            case 5:
                nom = String.valueOf(R.drawable.gdc);
                break;

            case 6:
                nom = String.valueOf(R.drawable.gtc);
                break;

            case 7:
                nom = String.valueOf(R.drawable.gtcq);
                break;

            case 8:
                nom = String.valueOf(R.drawable.gqc);
                break;

            case 9:
                nom = String.valueOf(R.drawable.gcc);
                break;

            case 10:
                nom = String.valueOf(R.drawable.gccc);
                break;

            case 11:
                nom = String.valueOf(R.drawable.gsc);
                break;

            case 12:
                nom = String.valueOf(R.drawable.dixt);
                break;

            case 13:
                nom = String.valueOf(R.drawable.dixq);
                break;

            case 14:
                nom = String.valueOf(R.drawable.cinqc);
                break;

            case 15:
                nom = String.valueOf(R.drawable.dixc);
                break;

            case 16:
                nom = String.valueOf(R.drawable.pg);
                break;

            case 17:
                nom = String.valueOf(R.drawable.pd);
                break;

            case 18:
                nom = String.valueOf(R.drawable.dixy);
                break;

            case 19:
                nom = String.valueOf(R.drawable.vcy);
                break;

            case 20:
                nom = String.valueOf(R.drawable.cy);
                break;

            case 21:
                nom = String.valueOf(R.drawable.centy);
                break;

            case 22:
                nom = String.valueOf(R.drawable.ccy);
                break;

            case 23:
                nom = String.valueOf(R.drawable.deuxy);
                break;

            case 24:
                nom = String.valueOf(R.drawable.troisy);
                break;

            case 25:
                nom = String.valueOf(R.drawable.quatrey);
                break;

            case 26:
                nom = String.valueOf(R.drawable.insa);
                break;

            case 27:
                nom = String.valueOf(R.drawable.oneshot);
                break;

            case 28:
                nom = String.valueOf(R.drawable.prime);
                break;

            case 29:
                nom = String.valueOf(R.drawable.pprime);
                break;

            case 30:
                nom = String.valueOf(R.drawable.re50);
                break;

            case 31:
                nom = String.valueOf(R.drawable.re100);
                break;

            case 32:
                nom = String.valueOf(R.drawable.re200);
                break;

            case 33:
                nom = String.valueOf(R.drawable.sshare);
                break;

            case 34:
                nom = String.valueOf(R.drawable.pirate);
                break;

            case 35:
                nom = String.valueOf(R.drawable.vegas);
                break;

            case 36:
                nom = String.valueOf(R.drawable.chess);
                break;

            case 37:
                nom = String.valueOf(R.drawable.love);
                break;

            case 38:
                nom = String.valueOf(R.drawable.sarbre);
                break;

            case 39:
                nom = String.valueOf(R.drawable.slove);
                break;

            case 40:
                nom = String.valueOf(R.drawable.srival);
                break;

            case 41:
                nom = String.valueOf(R.drawable.sninja);
                break;

            case 42:
                nom = String.valueOf(R.drawable.chance7);
                break;

            case 43:
                nom = String.valueOf(R.drawable.cos);
                break;

            case 44:
                nom = String.valueOf(R.drawable.cos2);
                break;

            case 45:
                nom = String.valueOf(R.drawable.promo1);
                break;

            case 46:
                nom = String.valueOf(R.drawable.promo2);
                break;

            case 47:
                nom = String.valueOf(R.drawable.carre);
                break;

            case 48:
                nom = String.valueOf(R.drawable.suite);
                break;

            case 49:
                nom = String.valueOf(R.drawable.eff);
                break;

        }

        // Only indices 0 to 49 set nom, and onCreateView only asks for those.
        return nom;
    }

    /**
     * Returns the hard-coded title for an index. The click listener also uses this text as the key
     * that finds a tapped row's index, so titles must stay unique. An index outside 0 to 49
     * returns an empty string.
     */
    public String getTitre(int i)
    {
        String titre = "";

        switch (i)
        {

            case 0:
                // This title is also the sample text that getView measures for title and amount
                // sizes.
                titre = "Joueur occasionnel";
                break;

            case 1:
                titre = "Joueur régulier";
                break;

            case 2:
                titre = "Joueur passionné";
                break;

            case 3:
                titre = "Joueur qui kiff";
                break;

            case 4:
                titre = "Fanatique des dés";
                break;

            case 5:
                titre = "Strict minimum";
                break;

            case 6:
                titre = "Pas mal petit";
                break;

            case 7:
                titre = "T'enflamme pas";
                break;

            case 8:
                titre = "Au calme";
                break;

            case 9:
                titre = "Petit vénard";
                break;

            case 10:
                titre = "Encore un effort...";
                break;

            case 11:
                titre = "Ultime Gamer";
                break;

            case 12:
                titre = "Scores au top";
                break;

            case 13:
                titre = "Records en béton";
                break;

            case 14:
                titre = "Parmi les grands";
                break;

            case 15:
                titre = "Machine de guerre";
                break;

            case 16:
                titre = "Quelle prime ?";
                break;

            case 17:
                titre = "Thanks yahtzees !";
                break;

            case 18:
                titre = "Premiers yahtzees";
                break;

            case 19:
                titre = "Bon début";
                break;

            case 20:
                titre = "Sacré chanceux";
                break;

            case 21:
                // Case 21's title contains literal asterisks. It is compared as-is in the click
                // listener, like every other title.
                titre = "Que du c** !";
                break;

            case 22:
                titre = "Dice Master";
                break;

            case 23:
                titre = "Coup double";
                break;

            case 24:
                titre = "Hat trick";
                break;

            case 25:
                titre = "Quadruplé";
                break;

            case 26:
                titre = "The best promo";
                break;

            case 27:
                titre = "Coup de bol";
                break;

            case 28:
                titre = "Le compte est bon";
                break;

            case 29:
                titre = "Dommage...";
                break;

            case 30:
                titre = "Mauvais joueur";
                break;

            case 31:
                titre = "Opportuniste ou...";
                break;

            case 32:
                titre = "... calculateur";
                break;

            case 33:
                titre = "Ventard";
                break;

            case 34:
                titre = "A l'abordage !";
                break;

            case 35:
                titre = "Vegas";
                break;

            case 36:
                titre = "Intello";
                break;

            case 37:
                titre = "Sage décision";
                break;

            case 38:
                titre = "Prendre racine";
                break;

            case 39:
                titre = "Coucou !";
                break;

            case 40:
                titre = "Vengeance";
                break;

            case 41:
                titre = "Ninja !";
                break;

            case 42:
                titre = "Eh ben...";
                break;

            case 43:
                titre = "Succès idiot";
                break;

            case 44:
                titre = "Très costaud";
                break;

            case 45:
                titre = "Honneur...";
                break;

            case 46:
                titre = "... à la promo";
                break;

            case 47:
                titre = "Quand ça veut pas";
                break;

            case 48:
                titre = "Maître des suites";
                break;

            case 49:
                titre = "Efficace";
                break;

        }

        // An empty result would match no row in the click listener's title comparison.
        return titre;
    }

    /**
     * Returns the localized description for an index from string resources succ1 to succ50, so
     * index i reads succ(i + 1). Because it calls getString, it needs the fragment to be attached,
     * which holds during onCreateView.
     */
    public String getSousTitre(int i)
    {
        String txt = "";

        switch (i)
        {

            case 0:
                // Off by one on purpose in the same way as the preference keys: index 0 uses
                // succ1.
                txt = getString(R.string.succ1);
                break;

            case 1:
                txt = getString(R.string.succ2);
                break;

            case 2:
                txt = getString(R.string.succ3);
                break;

            case 3:
                txt = getString(R.string.succ4);
                break;

            case 4:
                txt = getString(R.string.succ5);
                break;

            case 5:
                txt = getString(R.string.succ6);
                break;

            case 6:
                txt = getString(R.string.succ7);
                break;

            case 7:
                txt = getString(R.string.succ8);
                break;

            case 8:
                txt = getString(R.string.succ9);
                break;

            case 9:
                txt = getString(R.string.succ10);
                break;

            case 10:
                txt = getString(R.string.succ11);
                break;

            case 11:
                txt = getString(R.string.succ12);
                break;

            case 12:
                txt = getString(R.string.succ13);
                break;

            case 13:
                txt = getString(R.string.succ14);
                break;

            case 14:
                txt = getString(R.string.succ15);
                break;

            case 15:
                txt = getString(R.string.succ16);
                break;

            case 16:
                txt = getString(R.string.succ17);
                break;

            case 17:
                txt = getString(R.string.succ18);
                break;

            case 18:
                txt = getString(R.string.succ19);
                break;

            case 19:
                txt = getString(R.string.succ20);
                break;

            case 20:
                txt = getString(R.string.succ21);
                break;

            case 21:
                txt = getString(R.string.succ22);
                break;

            case 22:
                txt = getString(R.string.succ23);
                break;

            case 23:
                txt = getString(R.string.succ24);
                break;

            case 24:
                txt = getString(R.string.succ25);
                break;

            case 25:
                txt = getString(R.string.succ26);
                break;

            case 26:
                txt = getString(R.string.succ27);
                break;

            case 27:
                txt = getString(R.string.succ28);
                break;

            case 28:
                txt = getString(R.string.succ29);
                break;

            case 29:
                txt = getString(R.string.succ30);
                break;

            case 30:
                txt = getString(R.string.succ31);
                break;

            case 31:
                txt = getString(R.string.succ32);
                break;

            case 32:
                txt = getString(R.string.succ33);
                break;

            case 33:
                txt = getString(R.string.succ34);
                break;

            case 34:
                txt = getString(R.string.succ35);
                break;

            case 35:
                txt = getString(R.string.succ36);
                break;

            case 36:
                txt = getString(R.string.succ37);
                break;

            case 37:
                txt = getString(R.string.succ38);
                break;

            case 38:
                txt = getString(R.string.succ39);
                break;

            case 39:
                txt = getString(R.string.succ40);
                break;

            case 40:
                txt = getString(R.string.succ41);
                break;

            case 41:
                txt = getString(R.string.succ42);
                break;

            case 42:
                txt = getString(R.string.succ43);
                break;

            case 43:
                txt = getString(R.string.succ44);
                break;

            case 44:
                txt = getString(R.string.succ45);
                break;

            case 45:
                txt = getString(R.string.succ46);
                break;

            case 46:
                txt = getString(R.string.succ47);
                break;

            case 47:
                txt = getString(R.string.succ48);
                break;

            case 48:
                txt = getString(R.string.succ49);
                break;

            case 49:
                // The last index, 49, reads succ50, matching the 50-slot arrays.
                txt = getString(R.string.succ50);
                break;

        }

        return txt;
    }

    /**
     * Returns the display label for an index's reward. It only labels the reward; the amount
     * actually credited comes from recompense, so both must be edited together. Amounts of 1000 or
     * more are written as "k": 2000 becomes "+ 2 k".
     */
    public String getSomme(int i)
    {
        String somme = "";

        switch (i)
        {

            case 0:
                // Matches recompense[0] = 400.
                somme += "+ 400";
                break;

            case 1:
                somme += "+ 800";
                break;

            case 2:
                somme += "+ 25";
                break;

            case 3:
                // Label "+ 2 k" stands for recompense[3] = 2000.
                somme += "+ 2 k";
                break;

            case 4:
                somme += "+ 150";
                break;

            case 5:
                somme += "+ 200";
                break;

            case 6:
                somme += "+ 300";
                break;

            case 7:
                somme += "+ 20";
                break;

            case 8:
                somme += "+ 400";
                break;

            case 9:
                somme += "+ 35";
                break;

            case 10:
                somme += "+ 50";
                break;

            case 11:
                somme += "+ 5 k";
                break;

            case 12:
                somme += "+ 3 k";
                break;

            case 13:
                somme += "+ 4 k";
                break;

            case 14:
                somme += "+ 75";
                break;

            case 15:
                somme += "+ 5 k";
                break;

            case 16:
                somme += "+ 30";
                break;

            case 17:
                somme += "+ 30";
                break;

            case 18:
                somme += "+ 400";
                break;

            case 19:
                somme += "+ 900";
                break;

            case 20:
                somme += "+ 25";
                break;

            case 21:
                somme += "+ 3 k";
                break;

            case 22:
                somme += "+ 4 k";
                break;

            case 23:
                somme += "+ 250";
                break;

            case 24:
                somme += "+ 500";
                break;

            case 25:
                somme += "+ 1 k";
                break;

            case 26:
                somme += "+ 15";
                break;

            case 27:
                somme += "+ 20";
                break;

            case 28:
                // Cases 28 and 29 keep the exact odd amounts 163 and 162 rather than rounding
                // them.
                somme += "+ 163";
                break;

            case 29:
                somme += "+ 162";
                break;

            case 30:
                somme += "+ 125";
                break;

            case 31:
                somme += "+ 200";
                break;

            case 32:
                somme += "+ 25";
                break;

            case 33:
                somme += "+ 10";
                break;

            case 34:
                somme += "+ 1 k";
                break;

            case 35:
                somme += "+ 1 k";
                break;

            case 36:
                somme += "+ 30";
                break;

            case 37:
                somme += "+ 30";
                break;

            case 38:
                somme += "+ 650";
                break;

            case 39:
                somme += "+ 650";
                break;

            case 40:
                somme += "+ 30";
                break;

            case 41:
                somme += "+ 30";
                break;

            case 42:
                somme += "+ 100";
                break;

            case 43:
                somme += "+ 10";
                break;

            case 44:
                somme += "+ 800";
                break;

            case 45:
                somme += "+ 1 k";
                break;

            case 46:
                somme += "+ 1 k";
                break;

            case 47:
                somme += "+ 2 k";
                break;

            case 48:
                somme += "+ 40";
                break;

            case 49:
                somme += "+ 20";
                break;

        }

        // An empty label results only for indices outside 0 to 49.
        return somme;
    }

    /**
     * Returns the currency icon ID for an index as a string. The click listener uses the same
     * value to pick which balance to credit: the coin drawable credits piece, and ic_launcher_b
     * credits dicemoney. Changing an icon here therefore also changes which balance receives that
     * reward. An index outside 0 to 49 returns an empty string, which would count as dicemoney.
     */
    public String getCoin(int i)
    {
        String coin = "";

        switch (i)
        {

            case 0:
                // Index 0 uses the coin icon, so its 400 goes to piece.
                coin = String.valueOf(R.drawable.coin);
                break;

            case 1:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 2:
                // Index 2 uses the other icon, so its 25 goes to dicemoney.
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 3:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 4:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 5:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 6:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 7:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 8:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 9:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 10:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 11:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 12:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 13:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 14:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 15:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 16:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 17:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 18:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 19:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 20:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 21:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 22:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 23:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 24:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 25:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 26:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 27:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 28:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 29:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 30:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 31:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 32:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 33:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 34:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 35:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 36:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 37:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 38:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 39:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 40:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 41:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 42:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 43:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 44:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 45:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 46:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 47:
                coin = String.valueOf(R.drawable.coin);
                break;

            case 48:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

            case 49:
                coin = String.valueOf(R.drawable.ic_launcher_b);
                break;

        }

        // The value feeds both the row's "type" column and the currency check in onItemClick.
        return coin;
    }

}
