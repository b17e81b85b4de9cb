/*
 * Supplies the main tab pages from a TabFragmentProvider set after construction. Without a
 * provider, getCount returns 0 and the pager has no pages.
 */
package com.pc.star.app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pc.star.app.tab.TabFragmentProvider;

/**
 * The pages of the main tabs, taken from the provider that MainActivity hands in.
 */
public class VpAdapterMain extends FragmentPagerAdapter {
    private TabFragmentProvider fragmentProvider;

    public VpAdapterMain(FragmentManager fm) {
        // Only the selected page is resumed, and the others are held at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragmentProvider(TabFragmentProvider fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentProvider.getFragment(position);
    }

    @Override
    public int getCount() {
        return fragmentProvider == null ? 0 : fragmentProvider.getTabCount();
    }
}
