/*
 * Gives a second tabbed pager its pages: position 0 gets Bonus_un, position 1 gets Bonus_deux, and
 * every other position gets Bonus_trois. The titles and the count come from the constructor.
 */
package com.gardezo.lord_of_dice;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class ViewPagerAdapter2 extends FragmentStatePagerAdapter {

    CharSequence Titles2[];
    int NumbOfTabs2;


    public ViewPagerAdapter2(FragmentManager fm2, CharSequence[] mTitles2, int mNumbOfTabs2) {
        super(fm2);

        this.Titles2 = mTitles2;
        this.NumbOfTabs2 = mNumbOfTabs2;




    }



    @Override
    public Fragment getItem(int position) {

        if (position == 0){
            return new Bonus_un();
        }else if(position==1){
            return new Bonus_deux();
        }
        else {
            return new Bonus_trois();
        }


    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles2 must hold an entry for each position up to NumbOfTabs2, or this lookup throws.
        return Titles2[position];
    }




    @Override
    public int getCount() {
        return NumbOfTabs2;
    }
    /**
     * Returning POSITION_NONE for every object makes the pager discard each current page and call
     * getItem again, instead of reusing pages by position.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // fragments are recreated on every data change
    }
}
