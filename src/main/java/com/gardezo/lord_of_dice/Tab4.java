package com.gardezo.lord_of_dice;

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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fixed top-ten ranking list. Rows are built in code and every size is derived from the stored
 * width under LARGEUR.
 */
public class Tab4 extends Fragment {
    public static final String LARGEUR = "largeur";
    ListView listView;
    float sizeT;
    float largeur;
    float bon;
    LinearLayout.LayoutParams params;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_4, container, false);
        largeur=PreferenceManager.getDefaultSharedPreferences(v.getContext()).getFloat(LARGEUR,0f);
        // Example: largeur 780 gives bon 100 px. If LARGEUR is unset, bon is 0 and the images
        // collapse.
        bon=largeur/7.8f;
        listView = (ListView) v.findViewById(R.id.listV);

        ArrayList<HashMap<String, String>> listItem = new ArrayList<HashMap<String, String>>();
        SimpleAdapter mSchedule;
        //on déclare la HashMap qui contiendra les informations pour un item
        HashMap<String, String> map;

        // Keys must match the "from" array passed to the SimpleAdapter below. img2 holds a
        // drawable resource id as a string, which SimpleAdapter parses to set the ImageView.
        map = new HashMap<String, String>();
        map.put("place", "01.");
        map.put("titre", "Dice Master  ⚽");
        map.put("description", String.valueOf(686));
        map.put("img2", String.valueOf(R.drawable.tigre));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "02.");
        map.put("titre", "WO Ninja  🎲");
        map.put("description", String.valueOf(668));
        map.put("img2", String.valueOf(R.drawable.ninja));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "03.");
        map.put("titre", "Alex Gamer  🎮");
        map.put("description", String.valueOf(626));
        map.put("img2", String.valueOf(R.drawable.perso));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList

        map = new HashMap<String, String>();
        map.put("place", "04.");
        map.put("titre", "Angry Alex  💣");
        map.put("description", String.valueOf(606));
        map.put("img2", String.valueOf(R.drawable.colere));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "05.");
        map.put("titre", "Alex's Revenge  ⚓");
        map.put("description", String.valueOf(602));
        map.put("img2", String.valueOf(R.drawable.rival));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "06.");
        map.put("titre", "So Cool  🌴");
        map.put("description", String.valueOf(592));
        map.put("img2", String.valueOf(R.drawable.boutique));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList


        map = new HashMap<String, String>();
        map.put("place", "07.");
        map.put("titre", "Alex Winner  🏆");
        map.put("description", String.valueOf(585));
        map.put("img2", String.valueOf(R.drawable.eps));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "08.");
        map.put("titre", "Time Master  ⏳");
        map.put("description", String.valueOf(584));
        map.put("img2", String.valueOf(R.drawable.hyp));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "09.");
        map.put("titre", "Elite  ☕");
        map.put("description", String.valueOf(583));
        map.put("img2", String.valueOf(R.drawable.arbre));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList
        map = new HashMap<String, String>();
        map.put("place", "10.");
        map.put("titre", "Wow gamer  ☔");
        map.put("description", String.valueOf(581));
        map.put("img2", String.valueOf(R.drawable.peur));
        listItem.add(map); //finalement on ajoute cette hashmap dans la arrayList



        //création d'une SimpleAdapter qui se chargera de mettre les items présent dans notre list (listItem) dans la vue affichageitem2
        mSchedule = new SimpleAdapter (v.getContext(), listItem, R.layout.affichageitem2,
                new String[] {"place","img2", "titre","description"}, new int[] {R.id.place,R.id.img2, R.id.titre, R.id.description })
        {
            // super binds the row data first, then sizes and margins are reapplied on every call,
            // recycled rows included. This also runs setSize twice per row each time.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);

                TextView place=(TextView)view.findViewById(R.id.place);
                TextView titre=(TextView)view.findViewById(R.id.titre);
                TextView description=(TextView)view.findViewById(R.id.description);
                ImageView img2=(ImageView)view.findViewById(R.id.img2);


                // place and titre share the size fitted to "999" in a square 7% of largeur.
                // description uses a box that is 8% wide.
                setSize("999",0.07f*largeur,0.07f*largeur,null);
                place.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeT);
                titre.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeT);
                setSize("999",0.08f*largeur,0.07f*largeur,null);
                description.setTextSize(TypedValue.COMPLEX_UNIT_PX,sizeT);
                img2.getLayoutParams().width=(int)(bon);
                img2.getLayoutParams().height=(int)(bon);

                // The casts require these views to sit directly in a LinearLayout in
                // affichageitem2.
                params=(LinearLayout.LayoutParams)img2.getLayoutParams();
                params.setMargins((int)(0.2f*bon),(int)(0.2f*bon),(int)(0.2f*bon),(int)(0.2f*bon));
                img2.setLayoutParams(params);

                params=(LinearLayout.LayoutParams)description.getLayoutParams();
                params.setMargins(0,0,(int)(0.3f*bon),0);
                description.setLayoutParams(params);

                params=(LinearLayout.LayoutParams)place.getLayoutParams();
                params.setMargins((int)(0.3f*bon),0,0,0);
                place.setLayoutParams(params);






                return view;

            }
        };

        //enfin, on ajoute cette adapter à notre listView
        listView.setAdapter(mSchedule);

        //on donne à cette listView un écouteur, c'est à dire qui permet de s'activer dés que l'on clique sur un élement
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
            }

        });

        return v;

    }
    /**
     * Same fitting as Tab2.setSize: 0.5 px steps from 1, stopping when width or height reaches its
     * limit or at 512, with the result left in sizeT.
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
}
