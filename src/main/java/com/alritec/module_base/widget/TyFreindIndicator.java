/*
 * Builds a scrollable tab strip bound to a ViewPager, where titles keep their own width with 12 dp
 * of side padding instead of sharing the strip equally. As in the other indicators,
 * setupWithTitles binds the pager, supplies a CommonNavigator adapter that builds one title per
 * string plus a line indicator, and then installs the navigator. Pager events move the line and
 * colours, and a tap sets the pager's item. Each title subclasses the colour-blending view so it
 * can also switch bold on and off as it gains and loses the selection.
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab strip for search/friend pages: grey titles, the selected one dark and bold with a short
 * purple line under it.
 */
public class TyFreindIndicator extends MagicIndicator {

    /**
     * Kept from the constructor because setupWithTitles needs a context to create the navigator.
     */
    private Context context;
    /**
     * Parsed with Color.parseColor for every title built, so a malformed value would throw during
     * title creation.
     */
    private String normalColor = "#999999";
    private String selectedColor = "#333333";

    public TyFreindIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyFreindIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * One tab per title; tapping title i selects page i.
     */
    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // Routes the pager's scroll and selection events to this indicator.
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // An anonymous subclass lets selection also toggle bold, while the super calls
                // keep the base colour behaviour.
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Fake bold thickens the glyph strokes through the paint without needing a
                        // bold typeface; invalidate is needed because changing the paint alone
                        // does not redraw the view.
                        getPaint().setFakeBoldText(true);
                        invalidate();
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        getPaint().setFakeBoldText(false);
                        invalidate();
                    }
                };
                titleView.setText(titles[index]);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // 12 dp on each side gives each title spacing and a wider tap area, because in
                // non-adjust mode a title is only as wide as its text plus its padding.
                titleView.setPadding(UIUtil.dip2px(context, 12), 0, UIUtil.dip2px(context, 12), 0);
                titleView.setNormalColor(Color.parseColor(normalColor));
                titleView.setSelectedColor(Color.parseColor(selectedColor));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is changed; its change events then move the line and the
                        // colours.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line is 3 dp tall and 14 dp long with a 2 dp corner radius, which is thicker
                // and shorter than the data-page line.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 14));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setYOffset(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#8276F5"));
                return indicator;
            }
        });
        // false keeps each title at its own width and lets the strip scroll horizontally when the
        // titles overflow it.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }
}
