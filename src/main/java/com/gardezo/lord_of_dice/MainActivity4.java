package com.gardezo.lord_of_dice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Hosts the three record tabs. It also shows a tutorial dialog on each launch until the user ticks
 * the box stored under TUTOBOX3.
 */
public class MainActivity4 extends ActionBarActivity {
    // Declaring Your View and Variables

    Typeface titre2;

    Dialog box;
    TextView terbtuto;
    Button box3tuto;
    CheckBox checkbox3;
    boolean tutobox3;
    // tag pour le SharedPreferences
    public static final String TUTOBOX3 = "tutobox3";

    ViewPager pager;
    ViewPagerAdapter adapter;
    SlidingTabLayout tabs;
    CharSequence Titles[];
    /**
     * This must equal the length of Titles, because both go to the same adapter.
     */
    int Numboftabs = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main4);


        // récupère les données sauvegardé précédement
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());


        Titles = new CharSequence[]{getString(R.string.tab1), getString(R.string.tab2), getString(R.string.tab3)};

        // The typeface is created before showDialog below, because onCreateDialog applies it to
        // the dialog title.
        titre2 = Typeface.createFromAsset(getAssets(), "consolab.ttf");

        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), Titles, Numboftabs);

        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);

        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true);

        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return getResources().getColor(R.color.tabsScrollColor);
            }
        });

        // Setting the ViewPager For the SlidingTabsLayout
        tabs.setViewPager(pager);

        // A missing key reads as false, so the tutorial shows on first launch and on every later
        // launch until the box is ticked.
        tutobox3 = preferences.getBoolean(TUTOBOX3,false);

        if (!tutobox3) {
            showDialog(1);

        }



    }

    // Correspondance des boolean du CheckBox et du SharedPreferences

    View.OnClickListener check = new View.OnClickListener() {
        // Each toggle is saved at once, so the choice is kept even if the activity closes while
        // the dialog is still open.
        public void onClick(View v) {

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            SharedPreferences.Editor editor= preferences.edit();

            // Is the view now checked?
            boolean checked = ((CheckBox) v).isChecked();

            // Check which checkbox was clicked
            switch(v.getId()) {
                case R.id.checkbox3:
                    if (checked) {
                        tutobox3 = true;
                        // Appeler la fonction qui sauvegarde a tutobox true
                        editor.putBoolean(TUTOBOX3, tutobox3);
                        editor.apply();

                    } else {
                        tutobox3 = false;
                        // Appeler la fonction qui sauvegarde a tutobox false
                        editor.putBoolean(TUTOBOX3, tutobox3);
                        editor.apply();
                    }
                    break;

            }

        }
    };

    // Création du dialog du tutoriel
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                box = new Dialog(this,R.style.FullHeightDialog);
                box.setContentView(R.layout.tutobox3);
                // Back presses do not close the dialog; only the box3tuto button does.
                box.setCancelable(false);

                box3tuto = (Button) box.findViewById(R.id.box3tuto);
                box3tuto.setOnClickListener(boxapptuto3);

                terbtuto =(TextView)box.findViewById(R.id.terbtuto) ;
                terbtuto.setTypeface(titre2);

                checkbox3 = (CheckBox) box.findViewById(R.id.checkbox3);
                checkbox3.setOnClickListener(check);

                break;
        }
        return box;
    }

    View.OnClickListener boxapptuto3 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == box3tuto.getId()) {
                box.dismiss();
                // This drops the managed dialog, so a later showDialog(1) builds a new one from
                // the layout instead of reusing this one.
                removeDialog(1);

            }
        }
    };


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_records_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The market: URI opens the store page for this package id.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.gardezo.lord_of_dice"));
            startActivity(browserIntent);

            return true;
        }
        if (id == R.id.sc) {

            // Afficher une toast
            String toastsc = getString(R.string.actionrec);

            // The sc item only shows a message here; it does not navigate anywhere.
            Toast.makeText(this, toastsc, Toast.LENGTH_SHORT).show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
