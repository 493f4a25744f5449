/*
 * Main menu: its three buttons share one click listener that starts the records screen, the shop
 * or the game services screen, chosen by the tapped view's id.
 */
package com.gardezo.lord_of_dice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Menu opened by the splash: records (MainActivity4), shop (Boutique) and game services
 * (Play_Jeux).
 */
public class Home extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        findViewById(R.id.records).setOnClickListener(menu);
        findViewById(R.id.shop).setOnClickListener(menu);
        findViewById(R.id.services).setOnClickListener(menu);
    }

    /**
     * One listener for all three buttons; an id it doesn't know starts nothing.
     */
    View.OnClickListener menu = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.records) {
                startActivity(new Intent(Home.this, MainActivity4.class));
            } else if (v.getId() == R.id.shop) {
                startActivity(new Intent(Home.this, Boutique.class));
            } else if (v.getId() == R.id.services) {
                startActivity(new Intent(Home.this, Play_Jeux.class));
            }
        }
    };
}
