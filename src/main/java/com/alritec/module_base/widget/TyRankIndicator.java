/*
 * Builds a tab strip for a ViewPager. Each public method binds this indicator to the pager so page
 * scrolls drive it. It then installs a new CommonNavigator whose adapter supplies clip-style
 * titles and one rounded white bar behind the current title, and tapping a title calls
 * setCurrentItem. setupWithViewPager takes its labels and a 14dp text size from the caller, while
 * setViewPager uses the built-in labels and the title view's default size. Both read the shared
 * colour fields each time a title is created.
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
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class TyRankIndicator extends MagicIndicator {
    private Context context;
    private String clipColor = "#000000";
    private String textColor = "#FFFFFF";
    /**
     * Default labels used only by setViewPager; the setupWithViewPager parameter of the same name
     * shadows this field.
     */
    private String[] titles = {"日榜", "周榜", "月榜"};

    public TyRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }


    /**
     * The adapter captures this array, so it must be non-null, and its length sets the tab count;
     * an empty array gives a strip with no titles.
     */
    public void setupWithViewPager(ViewPager viewPager, String[] titles) {

        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // 28dp on each side widens every title. With MODE_NORMAL below, the bar spans the
                // whole title view, so this padding also sets how far the pill reaches past the
                // text.
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 28), 0, UIUtil.dip2px(context, 28), 0);
                clipPagerTitleView.setText(titles[index]);
                // dp2px turns 14 into pixels for the screen density, e.g. 42 at density 3;
                // setViewPager leaves this step out.
                clipPagerTitleView.setTextSize(DensityUtil.dp2px(14f));

                // The text is painted in textColor and the part swept by the selection in
                // clipColor. With white text over the white bar, the black clip colour is what
                // shows on the selected title.
                clipPagerTitleView.setClipColor(Color.parseColor(clipColor));
                clipPagerTitleView.setTextColor(Color.parseColor(textColor));

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A radius above half the 32dp height gives fully rounded ends, so the bar draws
                // as a pill behind the text rather than an underline.
                indicator.setLineHeight(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 25));
                indicator.setMode(LinePagerIndicator.MODE_NORMAL);
                indicator.setColors(Color.parseColor("#FFFFFF"));

                return indicator;
            }
        });
        // With adjust mode off, each title keeps its own width and the strip scrolls instead of
        // stretching titles to fill the bar.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


    public void setViewPager(ViewPager viewPager) {

        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 28), 0, UIUtil.dip2px(context, 28), 0);
                clipPagerTitleView.setText(titles[index]);

                clipPagerTitleView.setClipColor(Color.parseColor(clipColor));
                clipPagerTitleView.setTextColor(Color.parseColor(textColor));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(UIUtil.dip2px(context, 32));
                indicator.setRoundRadius(UIUtil.dip2px(context, 25));
                indicator.setMode(LinePagerIndicator.MODE_NORMAL);
                indicator.setColors(Color.parseColor("#FFFFFF"));

                return indicator;
            }
        });
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }
}
