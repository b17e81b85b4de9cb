/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: only what the project calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with the adapter's indicator drawn beneath them.
 * In adjust mode the titles share the width equally; otherwise they keep their own widths and the
 * row scrolls to keep the current title in the middle. Pager movement is turned into title
 * callbacks (selected / deselected, and how far each title is entered or left) and passed to the
 * indicator, which gets the titles' positions after every layout.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private final List<PositionData> positions = new ArrayList<>();

    /** How far each title is entered: 1 for the current page's title, 0 for the others. */
    private float[] entered = new float[0];
    private boolean[] selected = new boolean[0];
    private int selectedIndex = 0;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private int lastPosition = 0;
    private float lastOffset = 0f;
    private float lastScrollPos = 0f;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Setting the same adapter again does nothing, and the stub adapter offers no
     * notifyDataSetChanged, so titles are rebuilt only here or on attach. In the library, a change
     * announced through the adapter rebuilds the row.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        this.adapter = adapter;
        if (attached) {
            init();
        }
    }

    /** True: titles share the width equally and do not scroll. Takes effect when attached. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private void init() {
        removeAllViews();
        titles.clear();
        positions.clear();
        scrollView = null;
        Context context = getContext();
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout indicatorContainer = new FrameLayout(context);
        if (adjustMode) {
            addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            FrameLayout strip = new FrameLayout(context);
            strip.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            strip.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            scrollView.addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            if (title instanceof View) {
                // Adjust mode gives every title weight 1 here. In the library, each weight comes
                // from the adapter's getTitleWeight, which returns 1 unless overridden.
                LinearLayout.LayoutParams lp = adjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
            }
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        entered = new float[count];
        selected = new boolean[count];
        if (count > 0) {
            selectedIndex = Math.max(0, Math.min(selectedIndex, count - 1));
            for (int i = 0; i < count; i++) {
                IPagerTitleView title = titles.get(i);
                if (title == null) {
                    continue;
                }
                if (i == selectedIndex) {
                    selected[i] = true;
                    entered[i] = 1f;
                    title.onEnter(i, count, 1f, true);
                    title.onSelected(i, count);
                } else {
                    title.onLeave(i, count, 1f, true);
                    title.onDeselected(i, count);
                }
            }
            lastPosition = selectedIndex;
            lastOffset = 0f;
            lastScrollPos = selectedIndex;
            if (indicator != null) {
                indicator.onPageSelected(selectedIndex);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positions.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData d = new PositionData();
            d.mLeft = v.getLeft();
            d.mTop = v.getTop();
            d.mRight = v.getRight();
            d.mBottom = v.getBottom();
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                d.mContentLeft = m.getContentLeft();
                d.mContentTop = m.getContentTop();
                d.mContentRight = m.getContentRight();
                d.mContentBottom = m.getContentBottom();
            } else {
                d.mContentLeft = d.mLeft;
                d.mContentTop = d.mTop;
                d.mContentRight = d.mRight;
                d.mContentBottom = d.mBottom;
            }
            positions.add(d);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            indicator.onPageScrolled(lastPosition, lastOffset, 0);
        }
        followScroll(lastPosition, lastOffset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (count == 0) {
            return;
        }
        float scrollPos = position + positionOffset;
        boolean leftToRight = scrollPos >= lastScrollPos;
        lastScrollPos = scrollPos;
        lastPosition = position;
        lastOffset = positionOffset;
        for (int i = 0; i < count; i++) {
            float amount = 0f;
            if (i == position) {
                amount = 1f - positionOffset;
            } else if (i == position + 1) {
                amount = positionOffset;
            }
            setEntered(i, amount, leftToRight);
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        followScroll(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        int count = titles.size();
        selectedIndex = position;
        if (count == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (title == null) {
                continue;
            }
            if (i == position && !selected[i]) {
                selected[i] = true;
                title.onSelected(i, count);
            } else if (i != position && selected[i]) {
                selected[i] = false;
                title.onDeselected(i, count);
            }
        }
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            // No scroll is coming (e.g. a jump): put every title in its final state now.
            boolean leftToRight = position >= lastScrollPos;
            for (int i = 0; i < count; i++) {
                setEntered(i, i == position ? 1f : 0f, leftToRight);
            }
            lastPosition = position;
            lastOffset = 0f;
            lastScrollPos = position;
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void setEntered(int index, float amount, boolean leftToRight) {
        float old = entered[index];
        if (old == amount) {
            return;
        }
        entered[index] = amount;
        IPagerTitleView title = titles.get(index);
        if (title == null) {
            return;
        }
        if (amount > old) {
            title.onEnter(index, titles.size(), amount, leftToRight);
        } else {
            title.onLeave(index, titles.size(), 1f - amount, leftToRight);
        }
    }

    /** Keeps the title under the pager's position in the middle of the scrolling row. */
    private void followScroll(int position, float offset) {
        if (scrollView == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
    }
}
