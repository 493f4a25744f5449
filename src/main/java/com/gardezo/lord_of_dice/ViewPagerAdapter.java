/*
 * Gives a tabbed pager its pages: position 0 gets Tab2, position 1 gets Tab1, and every other
 * position gets Tab4. The titles and the page count come from the constructor.
 */
package com.gardezo.lord_of_dice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    CharSequence Titles[];
    int NumbOfTabs;


    public ViewPagerAdapter(FragmentManager fm, CharSequence[] mTitles, int mNumbOfTabs) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;




    }



    @Override
    public Fragment getItem(int position) {

        // A new fragment is created on each call, with no instance kept here.
        if (position == 0){
            return new Tab2();
        }else if(position==1){
            return new Tab1();
        }

        else {
            return new Tab4();
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least getCount() entries, or this lookup throws.
        return Titles[position];
    }



    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
