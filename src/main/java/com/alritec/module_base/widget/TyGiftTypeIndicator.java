/*
 * Builds a scrollable tab strip with no line over a ViewPager, taking its titles from an array or
 * a list. setupWithTitles only wraps its array and hands over to setupWithTitleList, which binds
 * the pager, gives a CommonNavigator an adapter that makes one padded title per entry, and
 * installs it. Titles switch between two colours and toggle bold when they are selected. The
 * adapter offers no indicator, so the selection shows only in the text.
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

import java.util.Arrays;
import java.util.List;

/**
 * Gift category tabs on the dark gift panel: dim white titles, the selected one white and bold;
 * no line.
 */
public class TyGiftTypeIndicator extends MagicIndicator {

    private Context context;
    /**
     * In eight-digit hex the alpha comes first, so this is the same white at reduced opacity; both
     * strings are parsed for every title built.
     */
    private String normalColor = "#80FFFFFF";
    private String selectedColor = "#FFFFFF";

    public TyGiftTypeIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyGiftTypeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setupWithTitles(ViewPager viewPager, String[] titles) {
        // Arrays.asList wraps the array without copying it, so both entry points end up reading
        // the caller's titles by index.
        setupWithTitleList(viewPager, Arrays.asList(titles));
    }

    /**
     * The list is read when the titles are built, so it must have one entry per page.
     */
    public void setupWithTitleList(ViewPager viewPager, List<String> titles) {
        // Routes the pager's scroll and selection events to this indicator.
        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The plain SimplePagerTitleView swaps colour when the selection changes rather
                // than blending during a scroll; the overrides add bold on top of that.
                SimplePagerTitleView titleView = new SimplePagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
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
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // 10 dp on each side, because in non-adjust mode a title is only as wide as its
                // text plus its padding.
                titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
                titleView.setNormalColor(Color.parseColor(normalColor));
                titleView.setSelectedColor(Color.parseColor(selectedColor));
                // Starts the text in the normal colour, so a title looks unselected until the
                // navigator reports a selection for it.
                titleView.setTextColor(Color.parseColor(normalColor));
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
                // Returning null leaves the navigator with no indicator to draw.
                return null;
            }
        });
        // Titles keep their own widths, and the strip scrolls when they do not fit.
        commonNavigator.setAdjustMode(false);
        this.setNavigator(commonNavigator);
    }
}
