/*
 * Binds to a ViewPager and builds a navigator of custom title views inflated from a layout, with
 * no indicator bar. Only the title text shows which tab is selected. As the navigator reports
 * changes, the listener applies the caller's selected or normal colour and sets the TextView's
 * selected state, and a tap moves the pager. Adjust mode spreads the titles across the full width.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.R;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class TyYMLYRankIndicator extends MagicIndicator {
    private Context context;

    public TyYMLYRankIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public TyYMLYRankIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;


    }


    /**
     * titles must be non-null, and its length sets the tab count. nColor and sColor are parsed on
     * every selection change, so an invalid string throws at that point rather than here.
     */
    public void setupWithViewPager(ViewPager viewPager, String[] titles, String nColor, String sColor) {

        ViewPagerHelper.bind(this, viewPager);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                final CommonPagerTitleView commonTitleView = new CommonPagerTitleView(context);
                commonTitleView.setPadding(UIUtil.dip2px(context, 4), UIUtil.dip2px(context, 4), UIUtil.dip2px(context, 4), UIUtil.dip2px(context, 4));
                commonTitleView.setContentView(R.layout.item_jx_ymly_indicator);
                // Looked up once and held in a final local so the change listener below can
                // restyle this same TextView.
                final TextView titleText = commonTitleView.findViewById(R.id.title_text);
                titleText.setText(titles[index]);

                commonTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                commonTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor(sColor));
                        // setSelected lets state-based drawables in the item layout follow the
                        // tab, alongside the explicit colour.
                        titleText.setSelected(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor(nColor));
                        titleText.setSelected(false);
                    }

                    // Left empty, so nothing changes mid-swipe; colour and state change only on
                    // selection events.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });

                return commonTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // null means the navigator draws no bar under the titles.
                return null;
            }
        });
        // Adjust mode gives the titles equal shares of the strip width instead of letting the
        // strip scroll.
        commonNavigator.setAdjustMode(true);
        this.setNavigator(commonNavigator);
    }
}
