/*
 * Serves a fixed list of page fragments and optional titles to a view pager. The list is stored as
 * given, so the caller can change it and then call notifyDataSetChanged.
 */
package com.alritec.room;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RoomFragmentAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList();
    private List<String> titles;

    public RoomFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public RoomFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position){
        // With titles given, the list needs at least as many entries as there are fragments. With
        // no titles, or an empty list, every page title is an empty string.
        if(!isNullOrEmpty(titles) ){
            return titles.get(position);
        }else{
            return "";
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Always returning POSITION_NONE makes the pager discard and rebuild every page on
     * notifyDataSetChanged, so changes to the fragment list show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    public static boolean isNullOrEmpty(Collection<?> collection){
        return collection == null || collection.isEmpty();
    }
}
