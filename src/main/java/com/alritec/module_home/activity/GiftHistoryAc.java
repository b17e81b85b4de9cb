/*
 * Two pages of gift history, received and sent, each a GiftHistoryFg built with index 0 or 1, are
 * shown in a view pager under a plain tab indicator.
 */
package com.alritec.module_home.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyHomeIndicator;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.fragment.GiftHistoryFg;

import java.util.ArrayList;
import java.util.List;

public class GiftHistoryAc extends BaseAc {

    /**
     * Filled by the generated ButterKnife binding before initViews uses it.
     */
    @BindView(R2.id.tabLayout)
    TyHomeIndicator tabLayout;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_gift_history;
    }

    @Override
    public void initViews() {
        super.initViews();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(GiftHistoryFg.newInstance(0));
        // List order must match the titles array: index 0 pairs with the first title, and index 1
        // with the second.
        fragmentList.add(GiftHistoryFg.newInstance(1));

        String[] indicatorArr = {"收到", "送出"};
        // 普通Indicator
        tabLayout.setupPlainIndicator(viewPager, indicatorArr, "#888888", "#333333");
        viewPager.setAdapter(new RoomFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // The limit equals the page count, 2, so both pages are kept alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }
}
