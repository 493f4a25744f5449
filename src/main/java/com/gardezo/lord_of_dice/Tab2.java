/*
 * Builds a statistics screen from values saved in the default shared preferences, derives a
 * combined percentage from three stored progress values, and writes that percentage back under
 * PROTOT. Everything is set up in onCreateView: it reads the preferences, sizes the views from the
 * stored screen width, fits text sizes through setSize, fills in the text and animates four
 * progress bars up from 0. The avatar button's click listener replays the same four animations
 * from fields that onCreateView sets, so it only has meaningful values after the view has been
 * created. getImage turns the stored avatar number into the drawable shown on that button.
 */
package com.gardezo.lord_of_dice;

import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Tab2 extends Fragment {

    /**
     * Output of setSize; each call overwrites it, so callers read it right after the call that
     * computed it.
     */
    float sizeT;
    /**
     * Stored screen width; bon is 13% of it and serves as the base unit for view sizes and
     * margins, e.g. largeur 1080 gives bon 140.4.
     */
    float largeur;
    float bon;
    public static final String LARGEUR="largeur";
    /**
     * Matched index by index with quatrepb: 0 protot to mProgress, 1 proa to pprogress, 2 prod to
     * dprogress, 3 pro to sprogress.
     */
    int avance[];
    ProgressBar quatrepb[];
    /**
     * Twelve views given the asset typeface; indexes 2 to 5 (gen, proavatars, prodes, prosucces)
     * are also resized as squares.
     */
    TextView consolab[];
    /**
     * The twenty-two views that share one fitted text size in onCreateView.
     */
    TextView stattab[];

    TextView l2;
    TextView l3;
    TextView succestxt;
    TextView destxt;
    TextView avatarstxt;
    TextView barre3;
    TextView barre2;
    TextView barre1;
    TextView ll;
    TextView stat;
    TextView statrec;
    TextView gen;
    TextView proavatars;
    TextView prodes;
    TextView prosucces;
    TextView ltime;
    TextView stattime;
    TextView stat1;
    TextView stat2;
    TextView stat3;
    TextView stat4;
    TextView stat5;
    TextView stat6;
    TextView stat7;
    TextView stat8;
    TextView stat9;
    TextView stat11;
    TextView stat12;
    TextView stat13;
    TextView stat14;
    TextView stat15;
    TextView stat16;
    TextView stat17;
    TextView stat18;
    TextView stat19;

    ProgressBar mProgress;
    ProgressBar sprogress;
    ProgressBar pprogress;
    ProgressBar dprogress;
    RelativeLayout.LayoutParams params2;

    public static final String NAME = "srt";
    public static final String NAMEBEGIN = "nomdebut";
    public static final String GROSTOTAL = "gros_total";
    public static final String AVATAR = "avatar";
    public static final String PART = "part";
    public static final String MOY = "moy";
    public static final String YA = "ya";
    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String TIME = "time";
    public static final String PRO = "pro";
    public static final String PROA = "proa";
    public static final String PROD = "prod";
    public static final String PROTOT = "protot";
    /**
     * Kept as fields so the click listener can replay the animations with the values computed in
     * onCreateView.
     */
    int pro;
    int proa;
    int prod;
    int protot;

    /**
     * Stored play time in seconds, split into days, hours, minutes and seconds for display.
     */
    int time,heure,minute,seconde,jour;


    LinearLayout pre,pre2;
    Button logo2,fauxavat;



    @Nullable
    @Override

    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab_2, container, false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(v.getContext());
        SharedPreferences.Editor editor = preferences.edit();
        // With the 0 default, bon is 0, so the resized views get zero width and height, and
        // setSize leaves sizeT at 1.
        largeur=preferences.getFloat(LARGEUR,0f);
        bon=largeur*0.13f;
        Typeface titre2 =  Typeface.createFromAsset(v.getContext().getAssets(),"consolab.ttf");
        int avat=preferences.getInt(AVATAR,1);
        int gros=preferences.getInt(GROSTOTAL,0);
        int part=preferences.getInt(PART,0);
        int moy=preferences.getInt(MOY,0);
        int ya=preferences.getInt(YA,0);
        int left=preferences.getInt(LEFT,0);
        int right=preferences.getInt(RIGHT,0);
        pro=preferences.getInt(PRO,0);
        prod=preferences.getInt(PROD,0);
        proa=preferences.getInt(PROA,0);

        // Only when part is below 1 and both stored values are 0 do proa and prod stay 0;
        // otherwise 4 is added to proa and 5 to prod, e.g. a stored proa of 8 becomes 12. pro gets
        // no offset.
        if (part<1&&prod==0&&proa==0){
            proa=0;
            prod=0;


        }else {
            proa=preferences.getInt(PROA,0)+4;
            prod=preferences.getInt(PROD,0)+5;

        }
        String nom=preferences.getString(NAME,"Name");
        String debut=preferences.getString(NAMEBEGIN,"Name");
        time=preferences.getInt(TIME,0);
        // Example: time 90061 gives jour 1, heure 25-24=1, minute 1501-1440-60=1, seconde
        // 90061-86400-3600-60=1.
        jour=time/86400;
        heure=time/3600 -jour*24;
        minute=time/60 - jour*1440 - heure*60;
        seconde=time - jour*86400 - heure*3600 - minute*60;


        pre=(LinearLayout)v.findViewById(R.id.pre);
        pre2=(LinearLayout)v.findViewById(R.id.pre2);
        logo2=(Button)v.findViewById(R.id.good);
        fauxavat=(Button)v.findViewById(R.id.fauxavat);
        barre1=(TextView) v.findViewById(R.id.barre1);
        barre2=(TextView)v.findViewById(R.id.barre2);
        barre3=(TextView)v.findViewById(R.id.barre3);
        stattime=(TextView) v.findViewById(R.id.time);
        ll=(TextView) v.findViewById(R.id.ll);
        stat1=(TextView) v.findViewById(R.id.stat1);
        stat2=(TextView) v.findViewById(R.id.stat2);
        stat3=(TextView) v.findViewById(R.id.stat3);
        stat4=(TextView) v.findViewById(R.id.stat4);
        stat5=(TextView) v.findViewById(R.id.stat5);
        stat6=(TextView) v.findViewById(R.id.stat6);
        stat7=(TextView) v.findViewById(R.id.stat7);
        stat8=(TextView) v.findViewById(R.id.stat8);
        stat9=(TextView) v.findViewById(R.id.stat9);
        ltime=(TextView) v.findViewById(R.id.ltime);
        stat11=(TextView) v.findViewById(R.id.stat11);
        stat12=(TextView) v.findViewById(R.id.stat12);
        stat13=(TextView) v.findViewById(R.id.stat13);
        stat14=(TextView) v.findViewById(R.id.stat14);
        stat15=(TextView) v.findViewById(R.id.stat15);
        stat16=(TextView) v.findViewById(R.id.stat16);
        stat17=(TextView) v.findViewById(R.id.stat17);
        stat18=(TextView) v.findViewById(R.id.stat18);
        stat19=(TextView) v.findViewById(R.id.stat19);
        stat=(TextView) v.findViewById(R.id.stat);
        statrec=(TextView) v.findViewById(R.id.statrec);
        gen=(TextView) v.findViewById(R.id.gen);
        proavatars=(TextView) v.findViewById(R.id.proavatars);
        prodes=(TextView) v.findViewById(R.id.prodes);
        prosucces=(TextView) v.findViewById(R.id.prosucces);
        avatarstxt=(TextView) v.findViewById(R.id.avatarstxt);
        destxt=(TextView) v.findViewById(R.id.destxt);
        succestxt=(TextView) v.findViewById(R.id.succestxt);
        l2=(TextView) v.findViewById(R.id.l2);
        l3=(TextView) v.findViewById(R.id.l3);
        mProgress = (ProgressBar) v.findViewById(R.id.circularProgressbar);
        pprogress = (ProgressBar) v.findViewById(R.id.perso);
        dprogress = (ProgressBar) v.findViewById(R.id.des);
        sprogress = (ProgressBar) v.findViewById(R.id.succ);

        // Each term uses integer division before summing, e.g. pro 50, proa 24, prod 45 gives
        // 25+6+11=42. The result is saved with apply, which writes asynchronously.
        protot=(pro/2)+(proa/4)+(prod/4);
        editor.putInt(PROTOT,protot).apply();



        avance=new int[]{protot, proa, prod, pro};
        quatrepb=new ProgressBar[]{mProgress,pprogress,dprogress,sprogress};
        consolab=new TextView[]{stat,statrec,gen,proavatars,prodes,prosucces,avatarstxt,destxt,succestxt,barre1,barre2,barre3};
        stattab=new TextView[]{stattime,ll,stat1,stat2,stat3,stat4,stat5,stat6,stat7,stat8,stat9,ltime,l3,stat11,stat12,stat13,stat14,stat15,stat16,stat17,stat18,stat19};

        // Gives these four text views the same 1.4*bon square as the progress bars sized in the
        // next loop.
        for (int i=2;i<6;i++) {
            consolab[i].getLayoutParams().width = (int)(bon * 1.4f);
            consolab[i].getLayoutParams().height = (int)(bon * 1.4f);
        }

        for (int i=0;i<4;i++) {
            // The progress set here is replaced by the animations started at the end of this
            // method, which run from 0 to the same values.
            quatrepb[i].setProgress(avance[i]);
            quatrepb[i].setMax(100);
            quatrepb[i].getLayoutParams().width = (int)(bon * 1.4f);
            quatrepb[i].getLayoutParams().height = (int)(bon * 1.4f);
        }



        logo2.setBackgroundResource(getImage(avat));
        logo2.setOnClickListener(logo);
        logo2.getLayoutParams().width = (int)bon;
        logo2.getLayoutParams().height = (int)bon;
        fauxavat.getLayoutParams().width = (int)bon;
        fauxavat.getLayoutParams().height = (int)bon;


        // Finds the size at which the sample "1000%" first fills a bon by bon box. It is measured
        // with the default typeface because null is passed, then applied with the asset typeface
        // to all twelve views.
        setSize("1000%",bon,bon,null);

        for (int i=0;i<12;i++) {
            consolab[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
            consolab[i].setTypeface(titre2);
        }

        // Fits the sample name into 30% of the width in both directions, for l2 only.
        setSize("Alex Dumontieri",0.3f*largeur, 0.3f*largeur, null);
        l2.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeT);

        // One size, fitted so the sample text stays within 42% by 40% of the width, is shared by
        // all twenty-two statistics views.
        setSize("Record partie de gauche",0.42f*largeur,0.4f*largeur,null);
        for (int i=0;i<22;i++){
            stattab[i].setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeT);
        }




        // pre and pre2 end up holding the same LayoutParams object, so a later change to one
        // object's margins affects both views.
        params2=(RelativeLayout.LayoutParams)pre.getLayoutParams();
        params2.setMargins(0,(int)(bon/3.5f),0,0);
        pre.setLayoutParams(params2);
        pre2.setLayoutParams(params2);


        params2=(RelativeLayout.LayoutParams)l2.getLayoutParams();
        params2.setMargins(0,0,0,(int)(bon/2.85f));
        l2.setLayoutParams(params2);

        // Displays as, for example, "1j 1h 1m 1s" for the 90061-second case traced above.
        ltime.setText(String.valueOf(jour)+"j "+String.valueOf(heure)+"h "+String.valueOf(minute)+"m "+String.valueOf(seconde)+"s");
        gen.setText(String.valueOf(protot)+"%");
        prosucces.setText(String.valueOf(pro)+"%");
        proavatars.setText(String.valueOf(proa)+"%");
        prodes.setText(String.valueOf(prod)+"%");
        l2.setText("- "+debut+" -");
        l3.setText(nom);
        stat11.setText(String.valueOf(part));
        stat12.setText(String.valueOf(gros));
        stat13.setText(String.valueOf(moy));
        stat14.setText(String.valueOf(ya));
        stat15.setText(String.valueOf(left));
        stat16.setText(String.valueOf(right));
        // These counts use the already offset proa and prod, with integer division, e.g. proa 12
        // gives "3/25" and prod 45 gives "9/20".
        stat17.setText(String.valueOf(proa/4)+"/25");
        stat18.setText(String.valueOf(prod/5)+"/20");
        stat19.setText(String.valueOf(pro/2)+"/50");


        // Each bar animates from 0 to its value over one second and slows toward the end. The same
        // four animations are repeated in the click listener.
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgress, "progress", 0, protot);
        animation.setDuration(1000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();

        ObjectAnimator animation3 = ObjectAnimator.ofInt(pprogress, "progress", 0, proa);
        animation3.setDuration(1000); //in milliseconds
        animation3.setInterpolator(new DecelerateInterpolator());
        animation3.start();

        ObjectAnimator animation4 = ObjectAnimator.ofInt(dprogress, "progress", 0, prod);
        animation4.setDuration(1000); //in milliseconds
        animation4.setInterpolator(new DecelerateInterpolator());
        animation4.start();

        ObjectAnimator animation5 = ObjectAnimator.ofInt(sprogress, "progress", 0, pro);
        animation5.setDuration(1000); //in milliseconds
        animation5.setInterpolator(new DecelerateInterpolator());
        animation5.start();

        return v;
    }





    /**
     * Reacts only when the clicked view's id equals logo2's id. It restarts all four bars from 0
     * using the field values set in onCreateView.
     */
    View.OnClickListener logo = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == logo2.getId()) {

                ObjectAnimator animation = ObjectAnimator.ofInt(mProgress, "progress", 0, protot);
                animation.setDuration(1000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();

                ObjectAnimator animation3 = ObjectAnimator.ofInt(pprogress, "progress", 0, proa);
                animation3.setDuration(1000); //in milliseconds
                animation3.setInterpolator(new DecelerateInterpolator());
                animation3.start();

                ObjectAnimator animation4 = ObjectAnimator.ofInt(dprogress, "progress", 0, prod);
                animation4.setDuration(1000); //in milliseconds
                animation4.setInterpolator(new DecelerateInterpolator());
                animation4.start();

                ObjectAnimator animation5 = ObjectAnimator.ofInt(sprogress, "progress", 0, pro);
                animation5.setDuration(1000); //in milliseconds
                animation5.setInterpolator(new DecelerateInterpolator());
                animation5.start();



            }
        }
    };
    /**
     * Grows the text size from 1 in 0.5 steps until the measured bounds reach the width limit or
     * the height limit, or the size reaches 512. The result is therefore the first size at or just
     * over a limit. Because bounds start at 5 by 5, a limit of 5 or less stops the loop at once
     * and sizeT stays 1.
     */
    public void setSize(String s, float larg,float haut,Typeface tff){
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        p.setTypeface(tff);
        sizeT=1f;
        p.setTextSize(sizeT);
        Rect bounds = new Rect(0,0,5,5);

        while ((bounds.width()<larg) && (bounds.height()<haut) && sizeT<512.0f) {
            sizeT+=0.5f;
            p.setTextSize(sizeT);
            p.getTextBounds(s, 0, s.length(), bounds);
        }

    }
    /**
     * Avatar numbers 1 to 27 and 34 have their own drawables. Any other number, including 0 or a
     * negative one, falls back to R.drawable.perso.
     */
    public Integer getImage(int x) {
        Integer image;
        switch (x) {
            case 1:
                image = R.drawable.persob;
                break;
            case 2:
                image = R.drawable.petteb;
                break;
            case 3:
                image = R.drawable.ninjab;
                break;
            case 4:
                image = R.drawable.persofilleb;
                break;
            case 5:
                image = R.drawable.filleb;
                break;
            case 6:
                image = R.drawable.hypb;
                break;
            case 7:
                image = R.drawable.mechantb;
                break;
            case 8:
                image = R.drawable.zarbb;
                break;
            case 9:
                image = R.drawable.pirab;
                break;
            case 10:
                image = R.drawable.viceb;
                break;
            case 11:
                image = R.drawable.peurb;
                break;
            case 12:
                image = R.drawable.pettefilleb;
                break;
            case 13:
                image = R.drawable.epsb;
                break;
            case 14:
                image = R.drawable.senseib;
                break;
            case 15:
                image = R.drawable.colereb;
                break;
            case 16:
                image = R.drawable.tigreb;
                break;
            case 17:
                image = R.drawable.contb;
                break;
            case 18:
                image = R.drawable.fillecolereb;
                break;
            case 19:
                image = R.drawable.chocb;
                break;
            case 20:
                image = R.drawable.mortb;
                break;
            case 21:
                image = R.drawable.boutiqueb;
                break;
            case 22:
                image = R.drawable.indienb;
                break;
            case 23:
                image = R.drawable.optionb;
                break;
            case 24:
                image = R.drawable.arbreb;
                break;
            case 25:
                image = R.drawable.rivalb;
                break;
            case 26:
                image = R.drawable.piplusb;
                break;
            case 27:
                image = R.drawable.finib;
                break;
            case 34:
                image = R.drawable.personoelb;
                break;

            default:
                image = R.drawable.perso;
        }
        return image;

    }
}
