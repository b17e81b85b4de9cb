/*
 * Builds a scrollable tab strip with no line over a ViewPager, where the caller chooses both title
 * colours as strings. setupPlainIndicator parses those colours once, then gives a CommonNavigator
 * an adapter that makes one padded title per array entry, and installs it. Pager events and title
 * taps keep the strip and the pager in step. A selected title changes colour and grows from 15 sp
 * to 17 sp bold, and it returns to normal when it loses the selection.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Plain text tabs with no line: the selected title is larger, bold and in the selected colour.
 */
public class TyHomeIndicator extends MagicIndicator {

    /**
     * Kept from the constructor because setupPlainIndicator needs a context to create the
     * navigator.
     */
    private Context context;

    public TyHomeIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyHomeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * nColor/sColor go through Color.parseColor, so a malformed string throws here.
     */
    public void setupPlainIndicator(ViewPager viewPager, String[] titles, String nColor, String sColor) {
        ViewPagerHelper.bind(this, viewPager);
        // Parsed once before the adapter is built, so every title shares the same two ints and a
        // bad string fails here rather than while titles are being created.
        final int normalColor = Color.parseColor(nColor);
        final int selectedColor = Color.parseColor(sColor);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // An anonymous subclass adds a size and weight change on top of the base colour
                // switch done by the super calls.
                SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        getPaint().setFakeBoldText(true);
                        // setTextSize makes the view re-measure and redraw, which also picks up
                        // the bold change, so no separate invalidate is needed.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                        // Back to 15 sp, the same size each title starts with below.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                };
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(normalColor);
                titleView.setSelectedColor(selectedColor);
                // Starts each title in the normal colour before the first selection callback
                // arrives.
                titleView.setTextColor(normalColor);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // null means there is no indicator, so the selected title is marked only by
                // colour, size and weight.
                return null;
            }
        });
        // Titles keep their own widths, and the strip scrolls if they overflow it.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }
}
