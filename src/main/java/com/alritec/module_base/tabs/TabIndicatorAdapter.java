/*
 * Abstract adapter for a MagicIndicator CommonNavigator that builds tab title views from a list of
 * titles, plus a line indicator under the selected tab. Style settings live in fields whose
 * defaults are set in the constructor, and they are read each time getTitleView or getIndicator
 * builds a view, so setters only affect views built afterwards. A selected title grows to
 * selectedTextSize and turns fake-bold, and deselecting it restores normalTextSize. Tapping a
 * title calls the subclass's onTabClicked with its index.
 */
package com.alritec.module_base.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alritec.module_base.R;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 扩展CommonNavigatorAdapter抽象类，添加简单的属性设置接口
 */
public abstract class TabIndicatorAdapter extends CommonNavigatorAdapter {
    private Context context;
    /**
     * Raw List; any element type works because each title is shown through toString.
     */
    private List titles;
    private int normalColor;
    private int selectedColor;
    private int normalTextSize;//单位 dp
    private int selectedTextSize;//单位 dp
    private int lineHeight;//单位 dp
    private int lineWidth;//单位 dp
    private int roundRadius;//单位 dp
    private Integer[] indicatorColors;
    private Drawable drawableTop;
    private Drawable drawableLeft;
    private Drawable drawableBottom;
    private Drawable drawableRight;

    public TabIndicatorAdapter(Context context, String[] titles) {
        this(context, Arrays.asList(titles));
    }

    public TabIndicatorAdapter(Context context, List titles) {
        this.context = context;
        this.titles = titles;
        // Defaults: black text when unselected, gray when selected, 14 and 20 dp text, a 10 by 4
        // dp line with 4 dp corners, and both indicator colors set to the main color.
        normalColor = ContextCompat.getColor(context, R.color.em_color_common_text_black);
        selectedColor = ContextCompat.getColor(context, R.color.em_color_common_text_gray);
        normalTextSize = 14;
        selectedTextSize = 20;
        lineHeight = 4;
        lineWidth = 10;
        roundRadius = 4;
        indicatorColors = new Integer[]{ContextCompat.getColor(this.context, R.color.main),ContextCompat.getColor(this.context, R.color.main)};
    }

    /**
     * 设置tab title的颜色 [未选中、选中]
     */
    public void setTextColors(int... colorResIds){
        // Arguments are color resource ids resolved right away; fewer than two throws
        // ArrayIndexOutOfBoundsException, and any extras are ignored.
        this.normalColor = ContextCompat.getColor(context, colorResIds[0]);
        this.selectedColor = ContextCompat.getColor(context, colorResIds[1]);
    }

    /**
     * 设置text字体大小（dp）[未选中、选中]
     */
    public void setTextSizes(int... size){
        // Same two-element rule as setTextColors; values are dp and are applied with
        // COMPLEX_UNIT_DIP.
        this.normalTextSize = size[0];
        this.selectedTextSize = size[1];
    }

    /**
     * 设置indicator的风格（单位：dp）
     */
    public void setIndicatorStyle(int width, int height, int roundRadius){
        this.lineWidth = width;
        this.lineHeight = height;
        this.roundRadius = roundRadius;
    }

    public void setCompoundDrawables(Drawable left,Drawable top,Drawable right,Drawable bottom){
        drawableLeft = left;
        drawableTop = top;
        drawableRight = right;
        drawableBottom = bottom;

    }
    public void setIndicatorColors(Integer ... colors){
        // Replaces the whole array as given; with no arguments the array is empty.
        indicatorColors = colors;
    }

    @Override
    public int getCount() {
        // The tab count follows the titles list at the moment the navigator asks.
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView =
                new ColorTransitionPagerTitleView(context) {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        // Runs after the color-transition class's own selection handling and adds
                        // the size and bold changes.
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selectedTextSize);
                        getPaint().setFakeBoldText(true);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
                        getPaint().setFakeBoldText(false);
                    }
                };
        simplePagerTitleView.setCompoundDrawablePadding(UIUtil.dip2px(this.context,4));
        // TextView.setCompoundDrawables draws nothing for a drawable without bounds, so callers
        // must call setBounds on each first; null entries are allowed.
        simplePagerTitleView.setCompoundDrawables(drawableLeft,drawableTop,drawableRight,drawableBottom);
        simplePagerTitleView.setSingleLine(true);
        int padding = UIUtil.dip2px(this.context,10);
        simplePagerTitleView.setPadding( padding, 0, padding, 0);
        simplePagerTitleView.setNormalColor(normalColor);
        simplePagerTitleView.setSelectedColor(selectedColor);
        simplePagerTitleView.setText(titles.get(index).toString());
        // Every new view starts at normalTextSize, and onSelected enlarges it when its tab is
        // chosen.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
        // The lambda captures index, so each view reports its own position.
        simplePagerTitleView.setOnClickListener((view) -> this.onItemClick(index, view));
        return simplePagerTitleView;
    }

    private void onItemClick(int index, View view) {
        // Only the index reaches onTabClicked; the clicked view is dropped.
        onTabClicked(index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY is the only mode that uses the fixed lineWidth below.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Passed without dip2px, unlike the sizes below.
        indicator.setYOffset(10);
        indicator.setLineHeight(UIUtil.dip2px(context, lineHeight));
        // The dp values become pixels here; at density 3.0, the default lineWidth of 10 becomes
        // about 30 px.
        indicator.setLineWidth(UIUtil.dip2px(context, lineWidth));
        indicator.setRoundRadius(UIUtil.dip2px(context,roundRadius));
        indicator.setColors(indicatorColors);
        return indicator;
    }

    protected abstract void onTabClicked(int index);
}
