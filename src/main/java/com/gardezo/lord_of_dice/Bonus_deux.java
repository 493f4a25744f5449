/*
 * Runs a shop screen of twenty dice skins, each shown as a toggle button with a preview image and
 * a badge that shows either a price or a tick. onCreateView reads the screen width, tint colour,
 * currency, sound setting, ownership flags and the selected skin from the default
 * SharedPreferences, then sizes, tints and marks every item. The clico listener then handles each
 * tap: an owned skin becomes the single selection and its name is stored under DICY, while an
 * unowned one is bought if the money suffices. The arrays type, typebis, tick, stype, prix and
 * acheted are index-parallel, and onCreateView must build them before any listener runs.
 */
package com.gardezo.lord_of_dice;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

/**
 * Fragment whose fields are shared by onCreateView and the two listeners; money, ownership and
 * selection live both here and in SharedPreferences, and each write updates the two together.
 */
public class Bonus_deux extends Fragment{

    TextView text,text2,text3,text4;
    ToggleButton type1,type2,type3,type4,type5,type6,type7,type8;
    ToggleButton type1bis,type2bis,type3bis,type4bis,type5bis,type6bis,type7bis,type8bis;
    ToggleButton type1s,type2s,type3s,type4s;
    /**
     * Twenty toggle buttons in the order eight plain, eight "bis", four "s"; index i here, in
     * typebis, tick, stype, prix and acheted refers to the same skin.
     */
    ToggleButton[] type;
    ImageView type11,type22,type33,type44,type55,type66,type77,type88;
    ImageView type11bis,type22bis,type33bis,type44bis,type55bis,type66bis,type77bis,type88bis;
    ImageView type11s,type22s,type33s,type44s;
    ImageView[] typebis;
    ImageView tick1,tick2,tick3,tick4,tick5,tick6,tick7,tick8,tick9,tick10,tick11,tick12,tick13,tick14,tick15,tick16,tick17,tick18,tick19,tick20;
    /**
     * Badge under each item: it shows a price drawable, a tick for the selected skin, or nothing
     * for an owned but unselected skin.
     */
    ImageView[] tick;
    Button animb;
    Typeface titre,titre2;
    /**
     * Preference key for the stored width read as a float; when it is absent, largeur is 0, so
     * larg and every size derived from it are 0 too.
     */
    public static final String LARGEUR= "largeur";
    /**
     * sizeT is not returned by setSize but written into this field, so it must be read right after
     * each setSize call.
     */
    float largeur,sizeT;
    /**
     * larg is the layout unit, a 21st of largeur, and colori is the ARGB tint multiplied onto some
     * buttons and previews.
     */
    int larg,colori;
    /**
     * Names stored under DICY to identify the selected skin; stype lists them in item order, which
     * puts love, pirate, bois and ciel at indices 16 to 19, not in declaration order.
     */
    String un="Original";
    String deux="OriginalMiroir";
    String trois="Chiffre";
    String quatre="ChiffreMiroir";
    String cinq="RomainMiroir";
    String six="Romain";
    String sept="EtoileMiroir";
    String huit="Etoile";
    String neuf="Trefle";
    String dix="TrefleMiroir";
    String onze="Echec";
    String douze="EchecMiroir";
    String treize="CarteMiroir";
    String quatorze="Carte";
    String quinze="SmileMiroir";
    String seize="Smile";
    String pirate="Pirate";
    String love="Love";
    String ciel="Ciel";
    String bois="Bois";
    /**
     * Name of the currently selected skin, read from DICY with un as the default, so a fresh
     * install selects item 0.
     */
    String chek;
    String[] stype;
    LinearLayout.LayoutParams params;
    RelativeLayout.LayoutParams params2;
    public static final String CARRE="carre";
    public static final String DICEMONEY = "dicemoney";
    /**
     * soundOn is 1 or 0 and gates the purchase sound; pro, proa and prod feed the protot total.
     */
    int dicemoney,protot,pro,proa,prod,soundOn;
    public static final String PROTOT = "protot";
    public static final String PROD = "prod";
    public static final String PROA = "proa";
    public static final String PRO = "pro";
    /**
     * Prefix of the per-item ownership keys, built as ACHETED plus i+1, so item 0 is stored under
     * "acheted1" and item 19 under "acheted20".
     */
    public static final String ACHETED = "acheted";
    boolean acheted[];
    public static final String DICY = "dicy";
    Toast mToast;
    /**
     * Price of each item in dicemoney units, indexed like type.
     */
    int[] prix;
    private SoundPool soundPool;
    private int soundID;
    String bruit;
    public static final String BR = "br";
    /**
     * Hosting activity, held so refresh can be called on it after a purchase.
     */
    Boutique boutik;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bonus_deux,container,false);

        boutik = (Boutique) getActivity();

        SharedPreferences shared=PreferenceManager.getDefaultSharedPreferences(v.getContext());

        SharedPreferences.Editor editor = shared.edit();

        largeur= shared.getFloat(LARGEUR, 0.0f);
        // Integer division of the width into 21 units, e.g. a width of 1080 gives 1080/21 = 51.43,
        // truncated to 51.
        larg = (int) (largeur / 21);

        // Default tint is the opaque colour 0xff264f98, used when no colour was stored.
        colori = shared.getInt(CARRE, 0xff264f98);
        dicemoney = shared.getInt(DICEMONEY,0);
        proa = shared.getInt(PROA, 0);
        pro = shared.getInt(PRO, 0);
        prod = shared.getInt(PROD, 0);
        // Integer divisions drop remainders before summing, e.g. pro 3, proa 5 and prod 10 give 1
        // + 1 + 2 = 4.
        protot = pro/2 + proa/4 + prod/4;
        // protot is recomputed and written back each time the view is created, so the stored value
        // follows the three parts even if nothing is bought.
        editor.putInt(PROTOT, protot);
        editor.apply();
        bruit = shared.getString(BR, "Active");
        // Sound is on only when the stored value is exactly "Active". Any other value gives soundOn 0.
        if (bruit !=null && bruit.equals("Active")){
            soundOn = 1;
        }
        else {
            soundOn = 0;
        }

        // The regular and bold fonts are loaded from assets; titre goes on text2 and text3, titre2
        // on text and text4.
        titre=Typeface.createFromAsset(v.getContext().getAssets(), "consola.ttf");
        titre2=Typeface.createFromAsset(v.getContext().getAssets(), "consolab.ttf");

        type1 = (ToggleButton) v.findViewById(R.id.type1);
        type2 = (ToggleButton) v.findViewById(R.id.type2);
        type3 = (ToggleButton) v.findViewById(R.id.type3);
        type4 = (ToggleButton) v.findViewById(R.id.type4);
        type5 = (ToggleButton) v.findViewById(R.id.type5);
        type6 = (ToggleButton) v.findViewById(R.id.type6);
        type7 = (ToggleButton) v.findViewById(R.id.type7);
        type8 = (ToggleButton) v.findViewById(R.id.type8);
        type1bis = (ToggleButton) v.findViewById(R.id.type1bis);
        type2bis = (ToggleButton) v.findViewById(R.id.type2bis);
        type3bis = (ToggleButton) v.findViewById(R.id.type3bis);
        type4bis = (ToggleButton) v.findViewById(R.id.type4bis);
        type5bis = (ToggleButton) v.findViewById(R.id.type5bis);
        type6bis = (ToggleButton) v.findViewById(R.id.type6bis);
        type7bis = (ToggleButton) v.findViewById(R.id.type7bis);
        type8bis = (ToggleButton) v.findViewById(R.id.type8bis);
        type1s = (ToggleButton) v.findViewById(R.id.type1s);
        type2s = (ToggleButton) v.findViewById(R.id.type2s);
        type3s = (ToggleButton) v.findViewById(R.id.type3s);
        type4s = (ToggleButton) v.findViewById(R.id.type4s);
        type11 = (ImageView) v.findViewById(R.id.type11);
        type22 = (ImageView) v.findViewById(R.id.type22);
        type33 = (ImageView) v.findViewById(R.id.type33);
        type44 = (ImageView) v.findViewById(R.id.type44);
        type55 = (ImageView) v.findViewById(R.id.type55);
        type66 = (ImageView) v.findViewById(R.id.type66);
        type77 = (ImageView) v.findViewById(R.id.type77);
        type88 = (ImageView) v.findViewById(R.id.type88);
        type11bis = (ImageView) v.findViewById(R.id.type11bis);
        type22bis = (ImageView) v.findViewById(R.id.type22bis);
        type33bis = (ImageView) v.findViewById(R.id.type33bis);
        type44bis = (ImageView) v.findViewById(R.id.type44bis);
        type55bis = (ImageView) v.findViewById(R.id.type55bis);
        type66bis = (ImageView) v.findViewById(R.id.type66bis);
        type77bis = (ImageView) v.findViewById(R.id.type77bis);
        type88bis = (ImageView) v.findViewById(R.id.type88bis);
        type11s = (ImageView) v.findViewById(R.id.type11s);
        type22s = (ImageView) v.findViewById(R.id.type22s);
        type33s = (ImageView) v.findViewById(R.id.type33s);
        type44s = (ImageView) v.findViewById(R.id.type44s);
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

        animb = (Button) v.findViewById(R.id.animb);
        text = (TextView) v.findViewById(R.id.text);
        text2 = (TextView) v.findViewById(R.id.text2);
        text3 = (TextView) v.findViewById(R.id.text3);
        text4 = (TextView) v.findViewById(R.id.text4);

        // Every flag starts false and is filled from preferences further down.
        acheted = new boolean[20];
        // Item 0 costs 0, which agrees with it being forced to owned further down.
        prix = new int[]{0,10,15,25,30,40,85,20,70,55,60,90,80,50,35,20,100,75,95,45};
        type = new ToggleButton[]{type1, type2, type3, type4, type5, type6, type7, type8, type1bis, type2bis, type3bis, type4bis, type5bis, type6bis, type7bis, type8bis, type1s, type2s, type3s, type4s};
        typebis = new ImageView[]{type11, type22, type33, type44, type55, type66, type77, type88, type11bis, type22bis, type33bis, type44bis, type55bis, type66bis, type77bis, type88bis, type11s, type22s, type33s, type44s};
        stype = new String[]{un,deux,trois,quatre,cinq,six,sept,huit,neuf,dix,onze,douze,treize,quatorze,quinze,seize,love,pirate,bois,ciel};
        tick = new ImageView[]{tick1, tick2, tick3, tick4, tick5, tick6, tick7, tick8, tick9, tick10, tick11, tick12, tick13, tick14, tick15, tick16, tick17, tick18, tick19, tick20};
        // Odd items of each group of four get their button background tinted, while even items get
        // a tinted drawable as their preview image and the others keep untinted resources, so the
        // two layers alternate between tinted and untinted.
        type[1].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        type[3].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        // This local Drawable named cinq hides the String field of the same name for the rest of
        // the method; stype was already built above from the field.
        Drawable cinq = getResources().getDrawable(R.drawable.cinqbis);
        cinq.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable sixb = getResources().getDrawable(R.drawable.sixbbis);
        sixb.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        typebis[0].setBackgroundDrawable(cinq);
        typebis[1].setBackgroundResource(R.drawable.troisbis);
        typebis[2].setBackgroundDrawable(sixb);
        typebis[3].setBackgroundResource(R.drawable.deuxbbis);
        type[4].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        type[6].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable unr = getResources().getDrawable(R.drawable.unrbis);
        unr.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable une = getResources().getDrawable(R.drawable.unebis);
        une.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        typebis[5].setBackgroundDrawable(unr);
        typebis[4].setBackgroundResource(R.drawable.quatrerbis);
        typebis[7].setBackgroundDrawable(une);
        typebis[6].setBackgroundResource(R.drawable.troisebis);
        type[9].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        type[11].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable sixt = getResources().getDrawable(R.drawable.sixtbis);
        sixt.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable caval = getResources().getDrawable(R.drawable.chevalbis);
        caval.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        typebis[8].setBackgroundDrawable(sixt);
        typebis[9].setBackgroundResource(R.drawable.quatretbis);
        typebis[10].setBackgroundDrawable(caval);
        typebis[11].setBackgroundResource(R.drawable.reinebis);
        type[12].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        type[14].getBackground().setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable roic = getResources().getDrawable(R.drawable.roicbis);
        roic.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        Drawable deuxs = getResources().getDrawable(R.drawable.deuxsbis);
        deuxs.setColorFilter(colori, PorterDuff.Mode.MULTIPLY);
        typebis[13].setBackgroundDrawable(roic);
        typebis[12].setBackgroundResource(R.drawable.valetcbis);
        typebis[15].setBackgroundDrawable(deuxs);
        typebis[14].setBackgroundResource(R.drawable.troissbis);
        typebis[16].setBackgroundResource(R.drawable.quatrebis);
        typebis[17].setBackgroundResource(R.drawable.unp);
        typebis[18].setBackgroundResource(R.drawable.sixbis);
        typebis[19].setBackgroundResource(R.drawable.cinqbisbis);
        text.setTypeface(titre2);
        text2.setTypeface(titre);
        text3.setTypeface(titre);
        text4.setTypeface(titre2);

        // Fits a sample string into a square box of 0.30 × largeur, e.g. 324 px for a width of
        // 1080, and applies the resulting size to both body texts.
        setSize("Choisis ton avatar", 0.30f*largeur, 0.30f*largeur, null);
        text2.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
        text3.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
        // A second fit in a 0.35 × largeur box sizes the two title texts; each call overwrites
        // sizeT, so the texts must be set between the calls.
        setSize("Animations des", 0.35f*largeur, 0.35f*largeur, null);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
        text4.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
        // Margins are in larg units: animb gets larg on the left, 3/4 larg above and 2/3 larg
        // below, e.g. 51, 38 and 34 px when larg is 51.
        params = (LinearLayout.LayoutParams) animb.getLayoutParams();
        params.setMargins(larg,larg*3/4,0,larg*2/3);
        animb.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) text.getLayoutParams();
        params.setMargins(larg,larg,0,0);
        text.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) text2.getLayoutParams();
        params.setMargins(larg,0,0,larg);
        text2.setLayoutParams(params);
        // text3 and text4 sit in a RelativeLayout and use a different LayoutParams class from the
        // others; casting to the wrong class throws at runtime.
        params2 = (RelativeLayout.LayoutParams) text4.getLayoutParams();
        params2.setMargins(larg,larg*2/3,0,0);
        text4.setLayoutParams(params2);
        params2 = (RelativeLayout.LayoutParams) text3.getLayoutParams();
        params2.setMargins(larg,0,0,larg*2/3);
        text3.setLayoutParams(params2);
        // The animation button is a square of four units, the same size as each shop item.
        animb.getLayoutParams().width = larg * 4;
        animb.getLayoutParams().height = larg * 4;
        animb.setOnClickListener(animation);

        // Each button and preview is a 4 × larg square and each badge is a third as tall, e.g. 204
        // × 204 and 204 × 68 px when larg is 51; clico is attached here, before any setChecked
        // call below.
        for (int i=0;i<20;i++){
            tick[i].getLayoutParams().width = larg*4;
            tick[i].getLayoutParams().height = larg*4/3;
            type[i].getLayoutParams().width = larg*4;
            type[i].getLayoutParams().height = larg*4;
            typebis[i].getLayoutParams().width = larg*4;
            typebis[i].getLayoutParams().height = larg*4;
            type[i].setOnCheckedChangeListener(clico);
        }

        // In each group of four, the first index (0, 4, 8, 12, 16) keeps its margin and the other
        // three get a left margin of one unit; the fifteen loops apply this to buttons, previews
        // and badges alike.
        for (int i=1;i<4;i++){
            params = (LinearLayout.LayoutParams) type[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            type[i].setLayoutParams(params);
        }
        for (int i=1;i<4;i++){
            params = (LinearLayout.LayoutParams) typebis[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            typebis[i].setLayoutParams(params);
        }
        for (int i=1;i<4;i++){
            params = (LinearLayout.LayoutParams) tick[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            tick[i].setLayoutParams(params);
        }
        for (int i=5;i<8;i++){
            params = (LinearLayout.LayoutParams) type[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            type[i].setLayoutParams(params);
        }
        for (int i=5;i<8;i++){
            params = (LinearLayout.LayoutParams) typebis[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            typebis[i].setLayoutParams(params);
        }
        for (int i=5;i<8;i++){
            params = (LinearLayout.LayoutParams) tick[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            tick[i].setLayoutParams(params);
        }
        for (int i=9;i<12;i++){
            params = (LinearLayout.LayoutParams) type[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            type[i].setLayoutParams(params);
        }
        for (int i=9;i<12;i++){
            params = (LinearLayout.LayoutParams) typebis[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            typebis[i].setLayoutParams(params);
        }
        for (int i=9;i<12;i++){
            params = (LinearLayout.LayoutParams) tick[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            tick[i].setLayoutParams(params);
        }
        for (int i=13;i<16;i++){
            params = (LinearLayout.LayoutParams) type[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            type[i].setLayoutParams(params);
        }
        for (int i=13;i<16;i++){
            params = (LinearLayout.LayoutParams) typebis[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            typebis[i].setLayoutParams(params);
        }
        for (int i=13;i<16;i++){
            params = (LinearLayout.LayoutParams) tick[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            tick[i].setLayoutParams(params);
        }
        for (int i=17;i<20;i++){
            params = (LinearLayout.LayoutParams) type[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            type[i].setLayoutParams(params);
        }
        for (int i=17;i<20;i++){
            params = (LinearLayout.LayoutParams) typebis[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            typebis[i].setLayoutParams(params);
        }
        for (int i=17;i<20;i++){
            params = (LinearLayout.LayoutParams) tick[i].getLayoutParams();
            params.setMargins(larg,0,0,0);
            tick[i].setLayoutParams(params);
        }

        // Selected skin name; if it matches no entry of stype, the loop below checks no button.
        chek = shared.getString(DICY, un);

        for (int i=0;i<20;i++){
            // Ownership is loaded before the selection loop because setChecked there fires clico,
            // which reads acheted.
            acheted[i] = shared.getBoolean(ACHETED+String.valueOf(i+1), false);
        }

        // Item 0 counts as owned whatever was stored, though its flag is only written to
        // preferences when it is bought through clico.
        acheted[0]=true;

        // Every badge first shows its price; the next loop then replaces or hides it depending on
        // selection and ownership.
        for (int i=0;i<20;i++){
            tick[i].setVisibility(View.VISIBLE);
            tick[i].setBackgroundResource(getPrice(i + 1));
        }

        // Checking the matching button triggers clico, which shows its tick, disables it and
        // writes the same name back to DICY; owned items that are not selected hide their badge,
        // while unowned ones keep their price.
        for (int i=0;i<20;i++){
            if (chek.equals(stype[i])){
                type[i].setChecked(true);
                tick[i].setBackgroundResource(R.drawable.tick);
                tick[i].setVisibility(View.VISIBLE);
            }
            else {
                type[i].setChecked(false);
                if (acheted[i]){
                    tick[i].setVisibility(View.INVISIBLE);
                }
            }
        }

        // Pool of up to ten streams on the music stream; load returns the ID used by play, and
        // loading runs asynchronously, so a play call made before it finishes may be silent.
        soundPool=new SoundPool(10,AudioManager.STREAM_MUSIC,0);
        soundID = soundPool.load(getActivity(), R.raw.caisse, 1);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pool is released with the view and rebuilt in the next onCreateView, so the two
        // calls stay paired.
        soundPool.release();
    }

    // Grows sizeT until the text no longer fits inside larg x h (capped at 512)
    public void setSize(String text,float larg,float h,Typeface tf){

        // With tf null the Paint measures in the default typeface, not the consola fonts later
        // applied to the views.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setTypeface(tf);
        // The search starts at size 1 and grows in steps of 0.5; the starting 5 × 5 bounds only
        // make the first test pass, and the loop runs at most 1022 times before reaching 512.
        sizeT = 1;
        p.setTextSize(sizeT);
        Rect bounds = new Rect(0,0, 5, 5);

        // Exits at the first size where the text is as wide as larg or as tall as h, so the final
        // sizeT is the first size that reaches the box, not the last size that fits inside it; the
        // parameter larg hides the field of the same name here.
        while(bounds.width() < larg && bounds.height()< h && sizeT < 512){
            sizeT = sizeT + 0.5f ;
            p.setTextSize(sizeT);
            p.getTextBounds(text, 0, text.length(), bounds);
        }
    }

    /**
     * Handles animb only: it asks the hosting activity to show its dialog with id 2.
     */
    View.OnClickListener animation =new View.OnClickListener() {
        @Override
        public void onClick(View w) {
            if (w.getId()==animb.getId()){
                getActivity().showDialog(2);
            }
        }
    };

    /**
     * Finds the tapped item by comparing view IDs with every entry of type; only a change to
     * checked does anything, so the setChecked(false) calls made inside this listener re-enter it
     * harmlessly.
     */
    public CompoundButton.OnCheckedChangeListener clico=new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getActivity());//shared parreferences

            SharedPreferences.Editor editor = shared.edit();

            // The balance is reread from preferences on every tap, so purchases made elsewhere are
            // counted before the price check.
            dicemoney = shared.getInt(DICEMONEY, 0);

            for (int i=0;i<20;i++){
                if (buttonView.getId()==type[i].getId()){

                    if (isChecked) {
                        // Selecting an owned skin disables its button so tapping it again cannot
                        // uncheck it, and leaves exactly one item checked and disabled.
                        if (acheted[i]) {
                            tick[i].setBackgroundResource(R.drawable.tick);
                            tick[i].setVisibility(View.VISIBLE);
                            type[i].setEnabled(false);
                            // Every other item is unchecked and enabled again; owned ones hide
                            // their badge, while unowned ones keep their price badge.
                            for (int j = 0; j < 20; j++) {
                                if (j != i) {
                                    type[j].setChecked(false);
                                    type[j].setEnabled(true);
                                    if (acheted[j]) {
                                        tick[j].setVisibility(View.INVISIBLE);
                                    }
                                }
                            }
                            // The selection is persisted by name, the same value onCreateView
                            // matches against stype.
                            editor.putString(DICY, stype[i]);
                            editor.apply();
                        }
                        else {
                            // A purchase does not select the skin: the button is unchecked again
                            // and the badge hidden, so the user taps once more to select it.
                            if (dicemoney>=prix[i]){
                                type[i].setChecked(false);
                                if (soundOn==1) {
                                    soundPool.play(soundID, 0.75f, 0.75f, 1, 0, 1f);
                                }

                                acheted[i] = true;
                                // E.g. a balance of 50 buying item 3 (price 25) leaves 25 and
                                // raises prod by 5; prod, pro and proa come from the fields set in
                                // onCreateView, not from preferences.
                                dicemoney = dicemoney - prix[i];
                                prod = prod + 5;
                                // Ownership, balance, prod and the new protot are written in a
                                // single apply, then refresh is called on the hosting activity.
                                editor.putBoolean(ACHETED+String.valueOf(i+1), acheted[i]);
                                editor.putInt(DICEMONEY,dicemoney);
                                editor.putInt(PROD, prod);
                                protot = pro/2 + proa/4 + prod/4;
                                editor.putInt(PROTOT, protot);
                                tick[i].setVisibility(View.INVISIBLE);
                                editor.apply();
                                boutik.refresh();
                            }
                            else {
                                // Not enough money: the button is unchecked and any earlier toast
                                // is cancelled first, so repeated taps replace the message instead
                                // of queuing it.
                                type[i].setChecked(false);
                                if (mToast!=null){
                                    mToast.cancel();
                                }
                                mToast = Toast.makeText(getActivity(), R.string.pasachat, Toast.LENGTH_SHORT);
                                mToast.show();
                            }
                        }

                    }
                }

            }

        }
    };

    /**
     * Maps a 1-based item position to its badge drawable, which is why the callers pass i + 1; any
     * value outside 1 to 20 falls back to price1.
     */
    public Integer getPrice(int i){
        // This table is kept apart from prix, and no code links the two, so changing a price there
        // leaves the badge chosen here unchanged.
        switch (i){
            case 1:
                return R.drawable.price1;
            case 2:
                return R.drawable.price1;
            case 3:
                return R.drawable.price2;
            case 4:
                return R.drawable.price4;
            case 5:
                return R.drawable.price5;
            case 6:
                return R.drawable.price7;
            case 7:
                return R.drawable.price15;
            case 8:
                return R.drawable.price3;
            case 9:
                return R.drawable.price12;
            case 10:
                return R.drawable.price10;
            case 11:
                return R.drawable.price11;
            case 12:
                return R.drawable.price16;
            case 13:
                return R.drawable.price14;
            case 14:
                return R.drawable.price9;
            case 15:
                return R.drawable.price6;
            case 16:
                return R.drawable.price3;
            case 17:
                return R.drawable.price18;
            case 18:
                return R.drawable.price13;
            case 19:
                return R.drawable.price17;
            case 20:
                return R.drawable.price8;
            default:
                return R.drawable.price1;
        }
    }


}
