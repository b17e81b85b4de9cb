/*
 * Builds a fixed-width tab strip bound to a ViewPager. setupWithTitles binds the pager, then gives
 * a CommonNavigator an adapter that makes one colour-blending title per string and a fixed-length
 * purple line, and finally installs the navigator. Pager scrolls move the line and the colours,
 * and a tap on a title sets the pager's item, so the two stay in step. The titles array is read by
 * index, so it needs one entry per page.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab strip for data/bill pages (全部, 支出, 收入...): titles share the width equally, the selected
 * one dark with a short line under it.
 */
public class TyFamilyDataIndicator extends MagicIndicator {

    /**
     * Kept from the constructor because setupWithTitles runs later and needs a context for the
     * CommonNavigator.
     */
    private Context context;
    /**
     * Hex strings that are parsed each time a title is built, so both must be valid for
     * Color.parseColor.
     */
    private String normalColor = "#999999";
    private String selectedColor = "#333333";

    public TyFamilyDataIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyFamilyDataIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // Routes the pager's scroll and selection events to this indicator, which passes them on
        // to the navigator installed at the end.
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Sets how many title views the navigator asks for, with index running from 0 to
                // titles.length - 1.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Blends from the normal to the selected colour in step with the scroll fraction,
                // so colours shift during a drag and not only when the page changes.
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                titleView.setNormalColor(Color.parseColor(normalColor));
                titleView.setSelectedColor(Color.parseColor(selectedColor));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured separately for each title, so tapping title 2 always
                        // selects page 2, and the pager's own events then move the line.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set below, 16 dp, centred under the
                // title instead of stretching it to the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#8276F5"));
                return indicator;
            }
        });
        // equal shares of the width, no scrolling
        commonNavigator.setAdjustMode(true);
        // Hands the configured navigator to this indicator, which draws it and receives the pager
        // events bound above.
        this.setNavigator(commonNavigator);
    }
}
