/*
 * Supplies the pages of a tabbed ViewPager, mapping positions 0 to 4 to five fragment classes in
 * getItem, with the page count taken from tabCount at construction. FragmentPagerAdapter calls
 * getItem only when its FragmentManager holds no fragment for that position, and instantiateItem
 * returns whichever fragment was reused or created.
 */
package com.galrivex.zamroo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galrivex.zamroo.fragment.DeleteFragment;
import com.galrivex.zamroo.fragment.FollowFragment;
import com.galrivex.zamroo.fragment.FollowersFragment;
import com.galrivex.zamroo.fragment.LikedFragment;
import com.galrivex.zamroo.fragment.MyAdsFragment;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    int tabCount;

    public SimpleFragmentPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }


    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 4 leave f null and return null.
        Fragment f = null;

        switch (position) {

            case 0:

                f = new MyAdsFragment();
                break;
            case 1:

                f = new DeleteFragment();
                break;

            case 2:

                f = new LikedFragment();
                break;
            case 3:

                f = new FollowFragment();
                break;
            case 4:

                f = new FollowersFragment();
                break;
        }
        return f;
    }

    @Override
    public int getCount() {
        return tabCount;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass first looks up a fragment already attached under this position's tag and
        // calls getItem only when none exists, so after the activity is recreated the returned
        // fragment may be a restored instance rather than a new one.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);

        switch (position) {
            case 0:

                createdFragment.getTag();
                break;
            case 1:
                createdFragment.getTag();
                break;

            case 2:

                createdFragment.getTag();
                break;
            case 3:

                createdFragment.getTag();
                break;
            case 4:

                createdFragment.getTag();
                break;

        }

        return createdFragment;

    }
}
