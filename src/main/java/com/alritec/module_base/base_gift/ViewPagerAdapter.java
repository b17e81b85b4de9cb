/*
 * Feeds a ViewPager from a fixed list of already built views, one per page. Each page view is also
 * its own key, so it is added to the container when the pager asks for it and removed when the
 * pager drops it.
 */
package com.alritec.module_base.base_gift;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 每页一个现成的 View（礼物分页的 RecyclerView），按位置加入和移出 ViewPager。
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<? extends View> pages;

    public ViewPagerAdapter(List<? extends View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A View can have only one parent, and addView throws while it still has one, so a page
        // still attached elsewhere is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
