/*
 * A MagicIndicator for two fixed rank tabs, tied to a ViewPager. setViewPager binds the pager's
 * scroll events through ViewPagerHelper. It then builds a CommonNavigator whose adapter creates a
 * clip-coloured title for each entry in tabTitles and a rounded line indicator, and installs that
 * navigator. Tapping a title switches the pager to that page. Nothing is shown until setViewPager
 * has been called.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_util.DensityUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * 1. 跟 ViewPager 关联
 * 2. 自定义样式
 */
public class NMFamilyRankIndicator extends MagicIndicator {

    private Context context;
    /**
     * getCount returns this array's length, so the navigator always shows two tabs.
     */
    private String[] tabTitles = {"公会月榜", "公会总榜"};
    /**
     * Parsed with Color.parseColor as each title is built. Changing it after setViewPager has no
     * effect on titles already created.
     */
    private String selectedColor = "#8276F5";
    private String unselectedColor = "#8581A9";

    public NMFamilyRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public NMFamilyRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setViewPager(ViewPager viewPager) {
        ViewPagerHelper.bind(this, viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(this.context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // 45dp of horizontal padding on each side. Because adjust mode is off, each tab's
                // width comes from its text plus this padding.
                clipPagerTitleView.setPadding(DensityUtil.dp2px(45), 0, DensityUtil.dp2px(45), 0);
                clipPagerTitleView.setText(tabTitles[index]);
                // tab 标签
                clipPagerTitleView.setTextSize(DensityUtil.dp2px(13));
                // Text covered by the indicator is drawn in the clip colour, and the rest in the
                // unselected colour. As the indicator slides during a swipe, the colour change
                // follows the scroll position.
                clipPagerTitleView.setClipColor(Color.parseColor(selectedColor));
                clipPagerTitleView.setTextColor(Color.parseColor(unselectedColor));
                clipPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index comes from this getTitleView call, so each title jumps to its own
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A 32dp-high bar with 18dp rounded corners, drawn behind the title.
                indicator.setLineHeight(DensityUtil.dp2px(32));
                indicator.setRoundRadius(DensityUtil.dp2px(18));
                // MATCH_EDGE makes the indicator span the full tab width, padding included, so the
                // whole selected title lies inside it.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                // The indicator is a single white colour for every tab.
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });

        // With adjust mode off, tabs keep their natural widths instead of splitting the
        // indicator's width evenly.
        commonNavigator.setAdjustMode(false);
        setNavigator(commonNavigator);
    }
}
