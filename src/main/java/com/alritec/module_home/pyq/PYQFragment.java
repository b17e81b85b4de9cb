/*
 * Builds the home feed tab: a pager of three FindChildFragment lists (hot, new, nearby) tied to a
 * tab indicator, plus two buttons that open the notification page and the publish screen. All
 * setup happens in initView, which finds its views under rootView.
 */
package com.alritec.module_home.pyq;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.TyFreindIndicator;
import com.alritec.module_home.R;
import com.alritec.room.RoomFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页“动态”一栏：热门、最新、附近三个动态列表，右上角进入互动通知和发布动态。
 */
public class PYQFragment extends BaseFg {

    @Override
    protected int getLayoutId() {
        return R.layout.fg_pyq;
    }

    @Override
    protected void initView() {
        super.initView();
        ViewPager viewPager = rootView.findViewById(R.id.viewPager);
        TyFreindIndicator tabLayout = rootView.findViewById(R.id.tabLayout);

        // 页的顺序和标题一一对应
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FindChildFragment.newInstance(FindChildFragment.TYPE_HOT));
        fragments.add(FindChildFragment.newInstance(FindChildFragment.TYPE_NEW));
        fragments.add(FindChildFragment.newInstance(FindChildFragment.TYPE_NEARBY));
        String[] titles = {"热门", "最新", "附近"};
        viewPager.setAdapter(new RoomFragmentAdapter(getChildFragmentManager(), fragments));
        // The offscreen limit equals the page count (3), so all three lists stay created while
        // swiping and keep their loaded state instead of being rebuilt.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithTitles(viewPager, titles);

        rootView.findViewById(R.id.tvNotify).setOnClickListener(v -> RouteNavigator.navigateToFeedNotify());
        rootView.findViewById(R.id.tvPublish).setOnClickListener(v -> PublishPyqActivity.start(getContext()));
    }
}
