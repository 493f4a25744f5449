/*
 * Shows a grid of avatar tiles that can be bought with stored gold pieces and then picked as the
 * player's avatar, keeping all state in the default SharedPreferences. onCreateView reads coins,
 * progress counters, the sound setting and the stored screen width. It builds parallel arrays
 * indexed by tile (button, status image, price, avatar code, owned flag) and lays the tiles out in
 * rows of five. The shared click listener then either selects an owned tile, storing its avatar
 * code, or attempts a purchase and writes the new flags and totals back. The host activity must be
 * a Boutique, which is told to refresh after changes, and onDestroyView releases the sound pool
 * that onCreateView creates.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Bonus_un extends Fragment {
    /**
     * Preference keys. ACHETE is a prefix completed with a 1-based tile number, so tile index 0 is
     * stored under "achete1" and index 27 under "achete28".
     */
    public static final String PRO = "pro";
    public static final String PROD = "prod";
    public static final String PROA = "proa";
    public static final String PROTOT = "protot";
    public static final String LARGEUR = "largeur";
    public static final String PIECE = "piece";
    public static final String ACHETE = "achete";
    public static final String AVATAR = "avatar";
    public static final String BR = "br";

    Toast mToast;
    private SoundPool soundPool;
    private int soundID;
    Boutique boutik;
    String bruit;
    int prod;
    int proa;
    int pro;
    int protot;
    int piece;
    float largeur;
    /**
     * Owned flag per tile, 28 entries, loaded from the ACHETE keys; index 2 is forced to true each
     * time the view is built.
     */
    boolean [] achete;
    /**
     * Price per tile in gold pieces. A price of 0 shows a "Coming soon" toast, -1 unlocks the tile
     * only when PROTOT equals 100, and -2 hands payment to the host activity.
     */
    int[] prix;
    /**
     * Tile buttons, 30 entries. Only the first 28 have a price, avatar code and owned flag, and
     * the listener loops over 28, so clicks on the last two match no tile and change nothing.
     */
    Button[] perso;
    /**
     * Status image under each tile: the price label while not owned, a tick on the selected tile,
     * and hidden for owned tiles that are not selected.
     */
    ImageView[] tick;
    /**
     * Avatar code written under AVATAR when the tile at the same index is selected.
     */
    int[] avata;
    /**
     * Layout unit in pixels, one twenty-first of the stored width.
     */
    int larg;
    int avat;
    /**
     * Text size in pixels left by setSize.
     */
    float sizeT;
    /**
     * 1 when sound effects should play, else 0.
     */
    int soundOn;
    LinearLayout.LayoutParams params;
    Button persob;

    Button petteb;
    Button pirab;
    Button filleb;
    Button arbreb;
    Button zarbb;
    Button hypb;
    Button mortb;
    Button peurb;
    Button pettefilleb;
    Button epsb;
    Button viceb;
    Button colereb;
    Button fillecolereb;
    Button contb;
    Button tigreb;
    Button chocb;
    Button mechantb;
    Button rivalb;
    Button indienb;
    Button ninjab;
    Button senseib;
    Button boutiqueb;
    Button optionb;
    Button piplusb;
    Button finib;
    Button personoelb;
    Button persofilleb;
    Button rien2;
    Button rien3;

    ImageView tick1;
    ImageView tick2;
    ImageView tick3;
    ImageView tick4;
    ImageView tick5;
    ImageView tick6;
    ImageView tick7;
    ImageView tick8;
    ImageView tick9;
    ImageView tick10;
    ImageView tick11;
    ImageView tick12;
    ImageView tick13;
    ImageView tick14;
    ImageView tick15;
    ImageView tick16;
    ImageView tick17;
    ImageView tick18;
    ImageView tick19;
    ImageView tick20;
    ImageView ticks1;
    ImageView ticks2;
    ImageView ticks3;
    ImageView ticks4;
    ImageView ticks5;
    ImageView ticktack1;
    ImageView ticktack2;
    ImageView ticktack3;
    ImageView ticktack4;
    ImageView ticktack5;
    TextView txt;

    /**
     * Handles every tile click by finding the tile whose button id matches, then either selecting
     * it or trying to buy it. Coins are re-read from preferences on each click, while pro, prod
     * and proa are the values loaded in onCreateView plus any purchases made in this view.
     */
    View.OnClickListener bonome = new View.OnClickListener() {
        @Override
        public void onClick(View w) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = preferences.edit();
            //BOUTIQUE
            achete[27] = preferences.getBoolean(ACHETE + 28, false);
            piece = preferences.getInt(PIECE, 0); //charge le nombre de pièces d'or possédées
            for(int i= 0; i<28; i++) {
                if(w.getId() == perso[i].getId()){
                    //Si l'objet est déjà acheté
                    if(achete[i]){
                        tick[i].setBackgroundResource(R.drawable.tick);
                        tick[i].setVisibility(View.VISIBLE);
                        perso[i].setEnabled(false);
                        for(int j = 0; j<28; j++){
                            if(j != i) {
                                perso[j].setEnabled(true);
                                if(achete[j]) tick[j].setVisibility(View.INVISIBLE);
                            }
                        }
                        editor.putInt(AVATAR, avata[i]);
                        editor.apply();
                        boutik.refresh2();
                    }
                    else {
                        // Zero and negative prices pass this check for any non-negative coin
                        // count, so for them the branches below are chosen by the price value, not
                        // by affordability.
                        if(piece>=prix[i]){
                            if (prix[i] == 0) {
                                if (mToast != null) mToast.cancel();
                                mToast = Toast.makeText(getActivity(), "Coming soon", Toast.LENGTH_SHORT);
                                mToast.show();
                            }
                            if (prix[i] == -1) {
                                protot = preferences.getInt(PROTOT, 0);
                                // Needs the stored total to be exactly 100. A tile bought here
                                // only hides its price label and is not selected, and no host
                                // refresh is called.
                                if (protot == 100) {
                                    if (soundOn == 1) soundPool.play(soundID, 0.75f, 0.75f, 1, 0, 1.0f);
                                    achete[i] = true;
                                    editor.putBoolean(ACHETE + String.valueOf(i + 1), achete[i]);
                                    tick[i].setVisibility(View.INVISIBLE);
                                    editor.apply();
                                } else {
                                    if (mToast != null) mToast.cancel();
                                    mToast = Toast.makeText(getActivity(), R.string.cent, Toast.LENGTH_SHORT);
                                    mToast.show();
                                }
                            }
                            if (prix[i] == -2) {
                                // No flag or coin change happens here; the outcome is left to the
                                // host activity.
                                boutik.pay5();
                                boutik.loading();
                            }
                            // Ordinary purchase. Example: 1500 coins buying tile 4 at 1400 leaves
                            // 100; with pro 40, prod 20 and proa rising from 4 to 8, protot
                            // becomes 40/2 + 8/4 + 20/4 = 27 in integer division.
                            if (prix[i] != 0 && prix[i] != -1 && prix[i] != -2) {
                                if (soundOn == 1) soundPool.play(soundID, 0.75f, 0.75f, 1, 0, 1.0f);
                                achete[i] = true;
                                piece = piece - prix[i];
                                proa = proa + 4;
                                editor.putBoolean(ACHETE + String.valueOf(i + 1), achete[i]);
                                editor.putInt(PIECE, piece);
                                editor.putInt(PROA, proa);
                                protot = pro / 2 + proa / 4 + prod / 4;
                                editor.putInt(PROTOT, protot);
                                // Hiding the label marks the tile as owned but not selected; a
                                // later click on it selects it.
                                tick[i].setVisibility(View.INVISIBLE);
                                editor.apply();
                                boutik.refresh();
                            }
                        }
                        else{
                            // Positive price above the current coin count: only a toast, nothing
                            // is stored.
                            if (mToast != null) mToast.cancel();
                            mToast = Toast.makeText(getActivity(), R.string.pasachat, Toast.LENGTH_SHORT);
                            mToast.show();
                        }
                    }
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds and sizes the grid from stored values. The order matters: arrays are filled
        // before the layout loops use them, and owned flags are loaded before the visibility pass
        // reads them.
        View v = inflater.inflate(R.layout.bonus_un, container, false);
        // The cast throws ClassCastException if the host activity is not a Boutique.
        boutik = (Boutique) getActivity();

        Typeface titre = Typeface.createFromAsset(v.getContext().getAssets(), "consola.ttf");

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(v.getContext());
        SharedPreferences.Editor editor = preferences.edit();

        piece = preferences.getInt(PIECE, 0);
        proa = preferences.getInt(PROA, 0);
        pro = preferences.getInt(PRO, 0);
        prod = preferences.getInt(PROD, 0);
        // Same formula as the purchase branch, saved on each view creation so PROTOT matches the
        // stored counters; for example pro 40, proa 8 and prod 20 give 20 + 2 + 5 = 27.
        protot = pro / 2 + proa / 4 + prod / 4;
        editor.putInt(PROTOT, protot);
        editor.apply();

        bruit = preferences.getString(BR, "Active");
        // A missing key defaults to "Active", so sound is on unless another value has been stored.
        if(bruit != null && bruit.equals("Active")) soundOn=1;
        else soundOn=0;

        largeur = preferences.getFloat(LARGEUR, 0);

        // Five tiles of 3 units plus four gaps of 1 unit use 19 of the 21 units. Example: width
        // 1080 gives larg 51 after truncation and 153-pixel tiles; a missing width gives 0 and
        // collapses every tile.
        larg = (int)(largeur/21);

        tick1 = (ImageView) v.findViewById(R.id.tick1);
        tick2 = (ImageView) v.findViewById(R.id.tick2);
        tick3 = (ImageView) v.findViewById(R.id.tick3);
        tick4 = (ImageView) v.findViewById(R.id.tick4);
        tick5 = (ImageView) v.findViewById(R.id.tick5);
        tick6 = (ImageView) v.findViewById(R.id.tick6);
        tick7 = (ImageView) v.findViewById(R.id.tick7);
        tick8 = (ImageView) v.findViewById(R.id.tick8);
        tick9 = (ImageView) v.findViewById(R.id.tick9);
        tick10 = (ImageView) v.findViewById(R.id.tick10);
        tick11 = (ImageView) v.findViewById(R.id.tick11);
        tick12 = (ImageView) v.findViewById(R.id.tick12);
        tick13 = (ImageView) v.findViewById(R.id.tick13);
        tick14 = (ImageView) v.findViewById(R.id.tick14);
        tick15 = (ImageView) v.findViewById(R.id.tick15);
        tick16 = (ImageView) v.findViewById(R.id.tick16);
        tick17 = (ImageView) v.findViewById(R.id.tick17);
        tick18 = (ImageView) v.findViewById(R.id.tick18);
        tick19 = (ImageView) v.findViewById(R.id.tick19);
        tick20 = (ImageView) v.findViewById(R.id.tick20);

        ticks1 = (ImageView) v.findViewById(R.id.ticks1);
        ticks2 = (ImageView) v.findViewById(R.id.ticks2);
        ticks3 = (ImageView) v.findViewById(R.id.ticks3);
        ticks4 = (ImageView) v.findViewById(R.id.ticks4);
        ticks5 = (ImageView) v.findViewById(R.id.ticks5);

        ticktack1 = (ImageView) v.findViewById(R.id.ticktack1);
        ticktack2 = (ImageView) v.findViewById(R.id.ticktack2);
        ticktack3 = (ImageView) v.findViewById(R.id.ticktack3);
        ticktack4 = (ImageView) v.findViewById(R.id.ticktack4);
        ticktack5 = (ImageView) v.findViewById(R.id.ticktack5);

        txt = (TextView) v.findViewById(R.id.txt);

        persob  = (Button) v.findViewById(R.id.persob);
        petteb  = (Button) v.findViewById(R.id.petteb);
        pirab  = (Button) v.findViewById(R.id.pirab);
        filleb  = (Button) v.findViewById(R.id.filleb);
        optionb  = (Button) v.findViewById(R.id.optionb);
        boutiqueb  = (Button) v.findViewById(R.id.boutiqueb);
        zarbb  = (Button) v.findViewById(R.id.zarbb);
        ninjab  = (Button) v.findViewById(R.id.ninjab);
        senseib  = (Button) v.findViewById(R.id.senseib);
        indienb  = (Button) v.findViewById(R.id.indienb);
        persofilleb  = (Button) v.findViewById(R.id.persofilleb);
        hypb  = (Button) v.findViewById(R.id.hypb);
        mortb  = (Button) v.findViewById(R.id.mortb);
        peurb  = (Button) v.findViewById(R.id.peurb);
        pettefilleb  = (Button) v.findViewById(R.id.pettefilleb);
        epsb  = (Button) v.findViewById(R.id.epsb);
        viceb  = (Button) v.findViewById(R.id.viceb);
        colereb  = (Button) v.findViewById(R.id.colereb);
        fillecolereb  = (Button) v.findViewById(R.id.fillecolereb);
        contb  = (Button) v.findViewById(R.id.contb);
        tigreb  = (Button) v.findViewById(R.id.tigreb);
        chocb  = (Button) v.findViewById(R.id.chocb);
        mechantb  = (Button) v.findViewById(R.id.mechantb);
        rivalb  = (Button) v.findViewById(R.id.rivalb);
        arbreb  = (Button) v.findViewById(R.id.arbreb);
        piplusb  = (Button) v.findViewById(R.id.piplusb);
        finib  = (Button) v.findViewById(R.id.finib);
        personoelb  = (Button) v.findViewById(R.id.personoelb);
        rien2  = (Button) v.findViewById(R.id.rien2);
        rien3  = (Button) v.findViewById(R.id.rien3);

        // Flags are filled in after the layout code, from the ACHETE keys.
        achete = new boolean[28];
        prix = new int[]{7000, 500, 1, 5000, 1400, 800, 2000, 4000, 3000, 1800, 1200, 2200, 9000, 900, 1600, 4500, 2800, 600, 3500, 700, 2600, 2400, 1000, 5500, 6000, 0, -1, -2};
        // Position in this list defines the tile index, which must line up with prix, avata, the
        // ACHETE key numbers and getPrix; reordering one list alone moves prices or avatars onto
        // other tiles.
        perso = new Button[]{ninjab, mortb, persob, persofilleb, contb, mechantb, boutiqueb, viceb, chocb, peurb, hypb, colereb, tigreb, zarbb, pettefilleb, indienb, epsb, filleb, fillecolereb, optionb, pirab, arbreb, senseib, petteb, rivalb, piplusb, finib, personoelb, rien2, rien3};
        tick =  new ImageView[]{tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8, tick9, tick10, tick11, tick12, tick13, tick14, tick15, tick16, tick17, tick18, tick19, tick20, ticks1, ticks2, ticks3, ticks4, ticks5, ticktack1, ticktack2, ticktack3, ticktack4, ticktack5};
        avata = new int[]{3, 20, 1, 4, 17, 7, 21, 10, 19, 11, 6, 15, 16, 8, 12, 22, 13, 5, 18, 23, 9, 24, 14, 2, 25, 26, 27, 34};

        txt.setTypeface(titre);

        avat = preferences.getInt(AVATAR, 1);
        // The title is fitted into a square of 0.3 times the width, measured with the default
        // typeface because null is passed, although the view itself uses the asset font.
        setSize("Choisis ton avatar", 0.3f*largeur, 0.3f*largeur, null);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
        params = (LinearLayout.LayoutParams)txt.getLayoutParams();
        params.setMargins(larg, 0, 0, larg);
        txt.setLayoutParams(params);

        for(int i = 0; i<30; i++){
            // Each status image is as wide as a tile and one unit high.
            tick[i].getLayoutParams().width = 3*larg;
            tick[i].getLayoutParams().height = larg;
        }

        for(int i = 0; i<30; i++){
            perso[i].getLayoutParams().width = 3*larg;
            perso[i].getLayoutParams().height = 3*larg;
            perso[i].setOnClickListener(bonome);
        }

        // Indices 1-4, 6-9 and so on up to 26-29 get a one-unit left margin; multiples of 5 (0, 5,
        // ..., 25) are skipped because each starts a row of five.
        for (int i = 1; i<5 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 1; i<5 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for (int i = 6; i<10 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 6; i<10 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for (int i = 11; i<15 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 11; i<15 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for (int i = 16; i<20 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 16; i<20 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for (int i = 21; i<25 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 21; i<25 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for (int i = 26; i<30 ; i++){
            params = (LinearLayout.LayoutParams)tick[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            tick[i].setLayoutParams(params);
        }
        for (int i = 26; i<30 ; i++){
            params = (LinearLayout.LayoutParams)perso[i].getLayoutParams();
            params.setMargins(larg, 0, 0, 0);
            perso[i].setLayoutParams(params);
        }
        for(int i = 0; i<28; i++){
            // Tile i is read from key ACHETE + (i + 1); a missing key means not owned.
            achete[i] = preferences.getBoolean(ACHETE + String.valueOf(i + 1), false);
        }

        // Tile 2 costs 1 but is always owned, whatever its stored flag says.
        achete[2] = true; //acheté par défaut

        //BOUTIQUE
        for(int i = 0; i<28; i++){
            // Every tile starts with its price label; the next pass swaps it for a tick or hides
            // it.
            tick[i].setVisibility(View.VISIBLE);
            tick[i].setBackgroundResource(getPrix(i + 1));
        }

        //Mise en place des visibilités selon les achats
        for(int i = 0; i<28; i++){
            // The stored avatar defaults to 1, which is avata[2], the always-owned tile, so with
            // no saved choice that tile shows as selected.
            if(avat == avata[i]) {
                perso[i].setEnabled(false);
                tick[i].setBackgroundResource(R.drawable.tick);
                tick[i].setVisibility(View.VISIBLE);
            }
            else {
                perso[i].setEnabled(true);
                if(achete[i]) tick[i].setVisibility(View.INVISIBLE);
            }
        }

        //SON
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The click sound is loaded once per view creation and played only when soundOn is 1.
        soundID = soundPool.load(getActivity(), R.raw.caisse, 1);


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pool made in onCreateView; a new pool is created each time the view is
        // rebuilt, and the listener plays sounds only while the view exists.
        soundPool.release();
    }

    /**
     * Grows the test size in half-pixel steps from 1 until the text bounds reach the width or
     * height limit or the size reaches 512, leaving the result in sizeT. Here larg is the
     * parameter, not the field. The starting 5x5 bounds mean limits of 5 or less skip the loop and
     * keep size 1; the result is the first size that reaches a limit, so it can overshoot by one
     * step.
     */
    public void setSize(String text, float larg, float h, Typeface tf){
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setTypeface(tf);
        sizeT = 1.0f;
        paint.setTextSize(sizeT);
        Rect bounds = new Rect(0,0,5,5);
        while ((bounds.width()<larg)&&(bounds.height()<h)&&(sizeT<512)){
            sizeT += 0.5f;
            paint.setTextSize(sizeT);
            paint.getTextBounds(text,0,text.length(),bounds);
        }
    }

    /**
     * Maps a 1-based tile number to the drawable shown as its price label. Tiles 2 and 3 both get
     * prix1, and any number outside 1-28 falls to prix1 as well.
     */
    public Integer getPrix(int i){
        Integer idp;
        switch(i){
            case 1:
                idp = R.drawable.prix23;
                break;
            case 2:
                idp = R.drawable.prix1;
                break;
            case 3:
                idp = R.drawable.prix1;
                break;
            case 4:
                idp = R.drawable.prix20;
                break;
            case 5:
                idp = R.drawable.prix8;
                break;
            case 6:
                idp = R.drawable.prix4;
                break;
            case 7:
                idp = R.drawable.prix11;
                break;
            case 8:
                idp = R.drawable.prix18;
                break;
            case 9:
                idp = R.drawable.prix16;
                break;
            case 10:
                idp = R.drawable.prix10;
                break;
            case 11:
                idp = R.drawable.prix7;
                break;
            case 12:
                idp = R.drawable.prix12;
                break;
            case 13:
                idp = R.drawable.prix24;
                break;
            case 14:
                idp = R.drawable.prix5;
                break;
            case 15:
                idp = R.drawable.prix9;
                break;
            case 16:
                idp = R.drawable.prix19;
                break;
            case 17:
                idp = R.drawable.prix15;
                break;
            case 18:
                idp = R.drawable.prix2;
                break;
            case 19:
                idp = R.drawable.prix17;
                break;
            case 20:
                idp = R.drawable.prix3;
                break;
            case 21:
                idp = R.drawable.prix14;
                break;
            case 22:
                idp = R.drawable.prix13;
                break;
            case 23:
                idp = R.drawable.prix6;
                break;
            case 24:
                idp = R.drawable.prix21;
                break;
            case 25:
                idp = R.drawable.prix22;
                break;
            case 26:
                idp = R.drawable.prix26;
                break;
            case 27:
                idp = R.drawable.prix27;
                break;
            case 28:
                idp = R.drawable.prix28;
                break;
            default:
                idp = R.drawable.prix1;
        }
        return idp;
    }

}
