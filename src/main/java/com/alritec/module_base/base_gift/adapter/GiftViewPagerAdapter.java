/*
 * Builds one gift fragment per page by looking up that page's type in GiftManager's page-type
 * list. The page count is fixed at construction, so the type list must hold at least that many
 * entries, or the lookup in getItem throws.
 */
package com.alritec.module_base.base_gift.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alritec.module_base.base_gift.CommonGiftAdaptionFragment;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.PackGiftFragment;
import com.alritec.module_base.base_gift.fragment.ChestGiftFragment;
import com.alritec.module_base.base_gift.fragment.ExpressGiftFragment;

public class GiftViewPagerAdapter extends FragmentPagerAdapter {

    private int pageCount;
    private FragmentManager fragmentManager;


    public GiftViewPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.fragmentManager = fm;
        this.pageCount = pageCount;
    }


    @Override
    public Fragment getItem(int position) {

        // Types 0 to 3 map to the common, chest, express and pack fragments, and any other value
        // gets a common fragment built with that type. For example, types [0, 3, 7] give
        // common(0), pack and common(7).
        if (GiftManager.getInstance().getPageTypes().get(position) == 0) {
            return CommonGiftAdaptionFragment.newInstance(0);
        } else if (GiftManager.getInstance().getPageTypes().get(position) == 1) {
            return ChestGiftFragment.newInstance();
        } else if (GiftManager.getInstance().getPageTypes().get(position) == 2) {
            return ExpressGiftFragment.newInstance();
        } else if (GiftManager.getInstance().getPageTypes().get(position) == 3) {
            return PackGiftFragment.newInstance();
        } else {
            return CommonGiftAdaptionFragment.newInstance(GiftManager.getInstance().getPageTypes().get(position));
        }

    }


    @Override
    public int getCount() {
        return pageCount;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }
}
