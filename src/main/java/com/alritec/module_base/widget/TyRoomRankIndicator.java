/*
 * Three setups bind this indicator to a ViewPager and install a new CommonNavigator whose titles
 * move the pager when tapped. setupWithTitles and setupWithTitleSize are shortcuts: the first
 * fixes the size at 24 and the second turns the line on, and both end in setupWithIndicatorLine,
 * whose titles turn bold when selected and switch between the caller's normal and selected
 * colours. setupWithRoomTabs instead takes its labels from a RoomTabBean list, uses
 * ScaleTransitionPagerTitleView, and draws a fixed-colour line. Colours arrive as strings and are
 * parsed only when each title is built.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.RoomTabBean;
import com.alritec.module_base.base_util.DensityUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TyRoomRankIndicator extends MagicIndicator {


    private Context context;


    public TyRoomRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyRoomRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }

    public void setupWithTitles(ViewPager viewPager, String[] titles, String nColor, String sColor) {
        // The 24 is in dp; setupWithIndicatorLine converts it with dp2px before applying it as a
        // pixel size.
        setupWithTitleSize(viewPager, titles, nColor, sColor, 24f);
    }


    /**
     * The adapter keeps this list rather than a copy, so its size when the navigator calls
     * getCount sets the tab count; each entry's getName() becomes its label.
     */
    public void setupWithRoomTabs(ViewPager viewPager, List<RoomTabBean> tabs, String nColor, String sColor) {
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(tabs.get(index).getName());

                // The size is given in COMPLEX_UNIT_PX with a dp-converted value, so it ends up as
                // 24dp whatever the user's font scale is.
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(24));
                clipPagerTitleView.setPadding(DensityUtil.dp2px(4), 0, DensityUtil.dp2px(14), 0);
                // Color.parseColor throws IllegalArgumentException on a string it cannot read. A
                // bad nColor or sColor therefore fails here, when titles are built, and not when
                // the setup method is called.
                clipPagerTitleView.setNormalColor(Color.parseColor(nColor));
                clipPagerTitleView.setSelectedColor(Color.parseColor(sColor));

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
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setColors(Color.parseColor("#C5EFFF"));
                // The Y offset lifts the bar 8dp up from the bottom edge of the strip.
                indicator.setYOffset(UIUtil.dip2px(context, 8));

                return indicator;


            }
        });
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


    //添加底部的横线
    public void setupWithTitleSize(ViewPager viewPager, String[] titles, String nColor, String sColor, float size) {
        setupWithIndicatorLine(viewPager,titles,nColor,sColor,size,true);
    }

    /**
     * hasLine decides only whether getIndicator returns a bar; the titles are built the same way
     * in both cases.
     */
    public void setupWithIndicatorLine(ViewPager viewPager, String[] titles, String nColor, String sColor, float size,boolean hasLine) {
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // super applies the normal/selected colour. Both overrides then toggle bold and
                // reset the size to the same requested size, so a selection change alters only
                // weight and colour.
                SimplePagerTitleView clipPagerTitleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        getPaint().setFakeBoldText(true);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(size));

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(size));

                    }
                };
                clipPagerTitleView.setText(titles[index]);
                // The size is also set here because onSelected and onDeselected run only when the
                // navigator sends a state, and the view needs a size for its first layout.
                clipPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dp2px(size));

                // The padding is uneven, 4dp on the left and 10dp on the right, so most of the gap
                // between titles falls after each label.
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 4), 0, UIUtil.dip2px(context, 10), 0);


                clipPagerTitleView.setNormalColor(Color.parseColor(nColor));
                clipPagerTitleView.setSelectedColor(Color.parseColor(sColor));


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
                if (!hasLine) {
                    // Returning null leaves the strip with no bar, so only the selected title's
                    // bold weight and colour mark the current page.
                    return null;
                } else {

                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setLineHeight(UIUtil.dip2px(context, 2));
                    // With MODE_EXACTLY below, the bar is a fixed 12dp wide and centred under the
                    // title whatever the label length. It is 2dp tall, and the 2dp radius gives it
                    // rounded ends.
                    indicator.setLineWidth(UIUtil.dip2px(context, 12));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                    indicator.setColors(Color.parseColor("#FFFFFF"));
                    indicator.setYOffset(UIUtil.dip2px(context, 8));

                    return indicator;
                }

            }
        });
        // Titles keep their natural widths, and the strip scrolls when they overflow.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }


}
