/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served: only what the project calls. */
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHelper {

    /** The indicator follows the pager's scrolling and selection from now on. */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // Start from the page the pager is on now.
        int current = viewPager.getCurrentItem();
        magicIndicator.onPageSelected(current);
        magicIndicator.onPageScrolled(current, 0f, 0);
    }
}
