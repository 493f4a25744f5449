/*
 * Shows ten saved records as a ranked list, reading names, scores and icon codes from the default
 * SharedPreferences and sizing buttons, icons and text from the screen width that SplashActivity
 * saves under "largeur". Tapping a row whose score is not zero hides the list and shows the
 * screenshot file stored for that rank, with two buttons: one hides the picture and brings the
 * list back, the other passes the same file to a share chooser. The fields shot, bon, largeur and
 * sizeT carry state between onCreateView, the row and button listeners, setSize and shareImage.
 */
package com.gardezo.lord_of_dice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each call to onCreateView reloads the arrays and rebuilds the list from preferences, so records
 * saved elsewhere appear the next time the view is created.
 */
public class Tab1 extends Fragment {

    // Main Activity 4 s'occupe des tab

    // RecordList

    // Declaration variable

    // largeur r le layout parms
    float largeur;
    /**
     * Base size in pixels for the square buttons and row icons: the saved width divided by 7.8, so
     * a width of 1080 gives about 138.46, cast to 138 where used.
     */
    float bon;

    // int r la vignette
    int shot;

    // Variable r regler taille taxt
    float sizeT;


    // Table
    int[] imRecord;
    /**
     * Parallel arrays of ten entries, where index 0 is rank 1; filled in onCreateView and read
     * again by the row click listener.
     */
    int[] grostotRecord;
    String[] nameRecord;


    // Layout parametres
    LinearLayout.LayoutParams params;
    RelativeLayout.LayoutParams params2;

    // Button share prendre ecran + AffichageList
    Button butto;//ecranshot
    Button buttos;//share




    // key pour le SharedPreferences
    public static final String NAME = "srt";
    /**
     * Ranks 2 to 10 append the rank number to these keys, but rank 1 reads "gros_total" and "srt"
     * bare; the image key always carries the number, so rank 1 uses "img1".
     */
    public static final String IMG = "img";
    public static final String GROSTOTAL = "gros_total";
    public static final String LARGEUR = "largeur";


    // ImageView princiale
    ImageView test;

    //myAdapter
    ListView listView;



    // Function qui cré le fragement
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // crée le tab xml
        final View v = inflater.inflate(R.layout.tab_1, container, false);

         // initialisation sp
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(v.getContext());


        // sp rcp de activity
        largeur = preferences.getFloat(LARGEUR, 0);

        // r les button
        bon = largeur / 7.8f;


        // Remplissage tableau
        imRecord=new int[10];
        nameRecord=new String[10];
        grostotRecord=new int[10];



        // Anything not saved comes back as score 0, name "Name" and icon code 0.
        for (int i=0;i<10;i++){
            if(i==0){
                // initialization
                grostotRecord[i]=preferences.getInt(GROSTOTAL,0);
                nameRecord[i]=preferences.getString(NAME, "Name");
                imRecord[i]= preferences.getInt(IMG+String.valueOf(i+1),0);

            }else{
                // initialization
                grostotRecord[i]=preferences.getInt(GROSTOTAL+String.valueOf(i+1),0);
                imRecord[i]= preferences.getInt(IMG+String.valueOf(i+1),0);
                nameRecord[i]=preferences.getString(NAME+String.valueOf(i+1), "Name");
            }
        }


        // Enregistrer la view dans variable
        test= (ImageView) v.findViewById(R.id.test);

       listView = (ListView) v.findViewById(R.id.listV);


        // affectation id
        butto=(Button)v.findViewById(R.id.butto);
        buttos=(Button)v.findViewById(R.id.buttos);


        // avec params r les buttons
        butto.getLayoutParams().width = (int) bon;
        // Both buttons are squares of bon pixels; with the default width of 0 they get size 0.
        butto.getLayoutParams().height = (int) bon;

        buttos.getLayoutParams().width = (int) bon;
        buttos.getLayoutParams().height = (int) bon;


        // Params2 parms
        params2 = (RelativeLayout.LayoutParams) butto.getLayoutParams();
        // Margins are a fifth of bon, e.g. 138.46 * 0.2 = 27.69, cast to 27 px: right and bottom
        // for the back button, left and bottom for the share button.
        params2.setMargins(0, 0, (int) (bon * 0.2f), (int) (bon * 0.2f));
        butto.setLayoutParams(params2);


        params2 = (RelativeLayout.LayoutParams) buttos.getLayoutParams();
        params2.setMargins((int) (bon * 0.2f), 0, 0, (int) (bon * 0.2f));
        buttos.setLayoutParams(params2);

        // affectation button

        butto.setOnClickListener(but);
        // One listener serves both buttons and tells them apart by view id.
        buttos.setOnClickListener(but);

        // liste des items pour le my ADAPTER
        ArrayList<HashMap<String, String>> listItem = new ArrayList<>();

        // One map per rank; its keys match the from array of the adapter below, and every value is
        // a String, the score and the icon id included.
        for (int i = 0; i < 10; i++) {

            HashMap<String, String> map = new HashMap<>();

            // place
            if (i != 9) {
                // Pads the rank to two digits, giving "01." to "09.", while rank 10 is "10."; the
                // click listener finds the rank by these exact labels.
                map.put("place", "0" + (i + 1) + ".");
            }
            else {
                map.put("place", (i + 1) + ".");
            }


            // Nom
            map.put("titre", nameRecord[i]);

            // Score
            map.put("description", String.valueOf(grostotRecord[i]));

            // icones
            map.put("img2", getImage(imRecord[i]));

            listItem.add(map);

        }


        //my Adapter
        SimpleAdapter mSchedule = new SimpleAdapter(v.getContext(),listItem,R.layout.affichageitem2,


                new String[]{"place", "img2", "titre", "description"},


                new int[]{R.id.place, R.id.img2, R.id.titre, R.id.description})
        {

            // SimpleAdapter binds the four values first; the sizes and margins are then set again
            // each time a row is shown, recycled rows included.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                //reference de la view
                final View view = super.getView(position, convertView, parent);

                //Enregistrer le texte dans une TextView
                TextView place = (TextView) view.findViewById(R.id.place);
                TextView titre = (TextView) view.findViewById(R.id.titre);
                TextView description = (TextView) view.findViewById(R.id.description);


                //Enregistrer l' image
                ImageView img2 = (ImageView) view.findViewById(R.id.img2);

                // r la taille du texte en fonction de TextView
                setSize("999",largeur*0.07f,largeur*0.07f,null);
                // setSize stores its result in the field sizeT, so each setTextSize must follow
                // its own setSize call. Rank and name use the size at which "999" reaches 7% of
                // the width in width or height; the score allows 8% in width with the same height
                // limit.
                place.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
                titre.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);
                setSize("999",largeur*0.08f,largeur*0.07f,null);
                 description.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeT);



                // Parametres imageView
                img2.getLayoutParams().width = (int) bon;
                // The icon is a bon-sized square with a margin of a fifth of bon on every side.
                img2.getLayoutParams().height= (int) bon;

                // Params
                params = (LinearLayout.LayoutParams) img2.getLayoutParams();
                params.setMargins((int)(bon*0.2f),(int)(bon*0.2f),(int)(bon*0.2f),(int)(bon*0.2f));
                img2.setLayoutParams(params);


                // Params  description
                params = (LinearLayout.LayoutParams) description.getLayoutParams();
                // Score and rank labels are kept 0.3 of bon away from the right and left edges of
                // the row.
                params.setMargins(0,0,(int)(bon*0.3f),0);
                description.setLayoutParams(params);


                params = (LinearLayout.LayoutParams) place.getLayoutParams();
                params.setMargins((int)(bon*0.3f),0,0,0);
                place.setLayoutParams(params);



                return view;
            }
        };


        listView.setAdapter(mSchedule);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is the HashMap built above for this row, so its "place" label gives the
                // rank.
                HashMap<String, String> map = (HashMap<String, String>) listView.getItemAtPosition(position);

                for(int x=0;x<10;x++){
                    // Each label matches exactly one x: the padded form for 0 to 8 and the
                    // unpadded "10." for 9.
                    if(map.get("place").equals("0"+(x+1)+".")||map.get("place").equals((x+1)+".")){
                        // Taps on rows with a score of 0, such as unsaved ranks, are ignored.
                        if(grostotRecord[x]!=0) {


                            // Keeps the 1-based rank so shareImage can rebuild the same file name.
                            shot = x + 1;

                            // Files are named by rank, e.g. rank 3 reads screenshot3.png;
                            // BitmapFactory.decodeFile returns null when the file is absent or
                            // cannot be decoded, and the image view then shows nothing.
                            final File imagePath = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.gardezo.lordofdice/screenshot" + String.valueOf(x + 1) + ".png");

                            // rcp l'image anregistré
                            Bitmap bitmap = BitmapFactory.decodeFile(imagePath.getAbsolutePath());

                            // r l'imageview
                            test.setImageBitmap(bitmap);

                            // r le jeu
                            listView.setVisibility(View.INVISIBLE);

                            // r l'image et les 2 button png;
                            test.setVisibility(View.VISIBLE);

                            // The list is only made invisible, so the back button restores it by
                            // visibility alone.
                            butto.setVisibility(View.VISIBLE);
                            buttos.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });




        return v;
    }


    // Function qui r la taille du texte en fonction d'une TextView
    public void setSize(String text, float larg, float h, Typeface tf) {
        // Compute the optimum text size.
        Paint paintTest = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // Searches upward: sizeT starts at 1 and grows by 0.5 until the measured bounds of text
        // reach larg in width or h in height, or the size reaches 512. The result is the first
        // size that meets a limit, so it can be half a step over. A null tf measures with the
        // default typeface.
        paintTest.setTypeface(tf);
        sizeT = 1;
        paintTest.setTextSize(sizeT);
        // Starting at 5 by 5 makes the loop run only when both limits exceed 5; with a saved width
        // of 0 nothing is measured and sizeT stays 1.
        Rect bounds = new Rect(0, 0, 5, 5);


        while (bounds.width() < larg
                && bounds.height() < h
                && sizeT < 512) {

            sizeT += 0.5f;

            paintTest.setTextSize(sizeT);
            paintTest.getTextBounds(text, 0, text.length(), bounds);
        }

    }



    //my Listener
    View.OnClickListener but= new View.OnClickListener() {
        // The back button undoes what the row click did; the share button sends the file of the
        // last tapped rank.
        @Override
        public void onClick(View v) {
            // r le jeu
            if (v.getId() == butto.getId()) {

                // r l'image et les 2 button png;
                test.setVisibility(View.INVISIBLE);

                butto.setVisibility(View.INVISIBLE);
                buttos.setVisibility(View.INVISIBLE);





                // ressort la listview
                listView.setVisibility(View.VISIBLE);
            }

            // Share
            if (v.getId() == buttos.getId()) {
                // constriuction image path

               shareImage();
            }

        }
    };

    /**
     * Builds the same path as the row click listener from shot and sends it as a file URI in
     * EXTRA_STREAM with type image/png, through a chooser titled by the shareb string.
     */
    private void shareImage() {
        Intent share = new Intent(Intent.ACTION_SEND);
          // data ou app
        share.setType("image/png");

        final String imagePath = Environment.getExternalStorageDirectory() + "/Android/data/com.gardezo.lordofdice/screenshot" + String.valueOf(shot) + ".png";

         final File imageFileToShare = new File(imagePath);
        // creation uri de l'image (path)
        Uri uri =Uri.fromFile(imageFileToShare);
          // ajout de l'uri dans l'intent
        share.putExtra(Intent.EXTRA_STREAM,uri);

        startActivity(Intent.createChooser(share, getString(R.string.shareb)));
    }

    /**
     * Turns a saved icon code into a drawable resource id written as a decimal String, which
     * SimpleAdapter parses and sets on the row's ImageView as a resource. Codes 1 to 40 each have
     * their own picture.
     */
    public String getImage(int i){
        String image;
        switch(i) {
            case 1:
                image = String.valueOf(R.drawable.perso);
                break;
            case 2:
                image = String.valueOf(R.drawable.pette);
                break;
            case 3:
                image = String.valueOf(R.drawable.ninja);
                break;
            case 4:
                image = String.valueOf(R.drawable.persofille);
                break;
            case 5:
                image = String.valueOf(R.drawable.fille);
                break;
            case 6:
                image = String.valueOf(R.drawable.hyp);
                break;
            case 7:
                image = String.valueOf(R.drawable.mechant);
                break;
            case 8:
                image = String.valueOf(R.drawable.zarb);
                break;
            case 9:
                image = String.valueOf(R.drawable.pira);
                break;
            case 10:
                image = String.valueOf(R.drawable.vice);
                break;
            case 11:
                image = String.valueOf(R.drawable.peur);
                break;
            case 12:
                image = String.valueOf(R.drawable.pettefille);
                break;
            case 13:
                image = String.valueOf(R.drawable.eps);
                break;
            case 14:
                image = String.valueOf(R.drawable.sensei);
                break;
            case 15:
                image = String.valueOf(R.drawable.colere);
                break;
            case 16:
                image = String.valueOf(R.drawable.tigre);
                break;
            case 17:
                image = String.valueOf(R.drawable.cont);
                break;
            case 18:
                image = String.valueOf(R.drawable.fillecolere);
                break;
            case 19:
                image = String.valueOf(R.drawable.choc);
                break;
            case 20:
                image = String.valueOf(R.drawable.mort);
                break;
            case 21:
                image = String.valueOf(R.drawable.boutique);
                break;
            case 22:
                image = String.valueOf(R.drawable.indien);
                break;
            case 23:
                image = String.valueOf(R.drawable.option);
                break;
            case 24:
                image = String.valueOf(R.drawable.arbre);
                break;
            case 25:
                image = String.valueOf(R.drawable.rival);
                break;
            case 26:
                image = String.valueOf(R.drawable.piplus);
                break;
            case 27:
                image = String.valueOf(R.drawable.fini);
                break;
            case 28:
                image = String.valueOf(R.drawable.persohallo);
                break;
            case 29:
                image = String.valueOf(R.drawable.monstrehallo);
                break;
            case 30:
                image = String.valueOf(R.drawable.fantomhallo);
                break;
            case 31:
                image = String.valueOf(R.drawable.papadice);
                break;
            case 32:
                image = String.valueOf(R.drawable.boneige);
                break;
            case 33:
                image = String.valueOf(R.drawable.lutin);
                break;
            case 34:
                image = String.valueOf(R.drawable.personoel);
                break;
            case 35:
                image = String.valueOf(R.drawable.iconarlequin);
                break;
            // saint valentin

            case 36:
                image = String.valueOf(R.drawable.amour);
                break;
            case 37:
                image = String.valueOf(R.drawable.china);
                break;
            case 38:
                image = String.valueOf(R.drawable.patrick);
                break;
            case 39:
                image = String.valueOf(R.drawable.lapin);
                break;
            case 40:
                image = String.valueOf(R.drawable.poisson);
                break;


            // Any other code, including 0 for a rank never saved, shows the same picture as code
            // 1.
            default:
                image = String.valueOf(R.drawable.perso);

        }
        return image;
    }

}
