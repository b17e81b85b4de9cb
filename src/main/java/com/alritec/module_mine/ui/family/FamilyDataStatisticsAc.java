/*
 * Hosts a family statistics screen made of one swipeable page and a matching tab bar. start()
 * launches it with a family id stored under "FAMILY_ID". initViews reads that id back, builds a
 * FamilyDataStatisticsFg for it as the only page, and wires the MagicIndicator tabs and the
 * ViewPager to each other.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.tabs.TabIndicatorAdapter;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 家族数据统计页
 */
public class FamilyDataStatisticsAc extends BaseAc {

    @BindView(R2.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    private String familyId;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Callers should go through this so the id travels under the same key initViews reads; if the
     * extra is absent, familyId ends up null and is passed on as null.
     */
    public static void start(Context context, String familyId) {
        Intent intent = new Intent(context, FamilyDataStatisticsAc.class);
        intent.putExtra("FAMILY_ID", familyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_admin_family_datat_statistics;
    }

    @Override
    public void initViews() {
        super.initViews();
        familyId = getIntent().getStringExtra("FAMILY_ID");
        fragments.add(FamilyDataStatisticsFg.newInstance(familyId));
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        // The fragments list must be filled before this adapter is built, and its size should
        // match the tab labels below so that tab index i is page i.
        viewPager.setAdapter(new RoomFragmentAdapter(getSupportFragmentManager(), fragments));
        //tab
        CommonNavigator commonNavigator = new CommonNavigator(getBaseContext());
        TabIndicatorAdapter tabIndicatorAdapter = new TabIndicatorAdapter(getBaseContext(), new String[]{"厅查询",}) {
            @Override
            protected void onTabClicked(int index) {
                viewPager.setCurrentItem(index);
            }
        };
        // Text colors are passed as color resource ids, while the indicator color on the next line
        // is first resolved to a color int with ColorUtils.
        tabIndicatorAdapter.setTextColors(new int[]{R.color.darkgrey_8, R.color.darkcyan_6});
        tabIndicatorAdapter.setIndicatorColors(new Integer[]{ColorUtils.getColor(R.color.darkcyan_6)});
        tabIndicatorAdapter.setIndicatorStyle(12, 3, 2);
        tabIndicatorAdapter.setTextSizes(new int[]{16, 16});
        commonNavigator.setAdapter(tabIndicatorAdapter);
        tabLayout.setNavigator(commonNavigator);
        // Binding makes the indicator follow pager swipes; the click handler above covers the
        // other direction.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }
}
