/*
 * Supplies a view pager with ListingFragment, FollowFragment and FollowersFragment pages, each
 * built for the same user id given to the constructor, with the page count taken from the tab
 * count passed in.
 */
package com.galrivex.zamroo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galrivex.zamroo.fragment.FollowFragment;
import com.galrivex.zamroo.fragment.FollowersFragment;
import com.galrivex.zamroo.fragment.ListingFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    int tabCount;
    String user_id = "";
    /** Constructor of the class */
    public ViewPagerAdapter(FragmentManager fm, int tabCount , String id) {
        super(fm);
        this.tabCount=tabCount;
        this.user_id = id;
    }

    /** This method will be invoked when a page is requested to create */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        // Positions 0, 1 and 2 map to the three fragments in that order; any other position
        // returns null, so the pager only gets a page for counts up to 3.
        switch (position) {
            case 0:
                fragment = ListingFragment.newInstance(user_id);
                break;
            case 1:
                fragment = FollowFragment.newInstance(user_id);
                break;
            case 2:
                fragment = FollowersFragment.newInstance(user_id);
                break;
        }
        return fragment;

    }

    /** Returns the number of pages */
    @Override
    public int getCount() {
        return tabCount;
    }

}
