/*
 * Hosts a gift wall split into category tabs. After the view is set up, it requests the category
 * list once, then builds one tab title and one GiftWallFg page per category, all for the type and
 * userId taken from the arguments. The MagicIndicator tab strip and the ViewPager are bound both
 * ways: swiping moves the highlighted tab, and tapping a tab moves the pager. Nothing is shown
 * until the category request succeeds, because the navigator, adapter and pages are all created in
 * its success handler.
 */
package com.alritec.module_mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GiftWallCategoryBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_mine.R;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GiftCaFg extends BaseFg {

    private ViewPager viewPager;

    /**
     * Page fragments, given to the pager adapter and refilled when the categories arrive.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private RoomFragmentAdapter pagerAdapter;

    private int type = 0;
    private String userId = "";
    private MagicIndicator tabIndicator;

    /**
     * type and userId are passed on unchanged to every GiftWallFg page created from the
     * categories.
     */
    public static GiftCaFg newInstance(int type, String userId) {
        GiftCaFg fg = new GiftCaFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gift_ca_fg;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getInt("type");
        userId = getArguments().getString("userId");
        // rootView must already hold the inflated layout when initView runs.
        tabIndicator = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.vp_gift);
        loadCategories();
    }

    private void loadCategories() {
        // The categories request sends an empty body, so the list does not depend on type or
        // userId.
        ArrayMap<String, Object> map = new ArrayMap<>();
        ServiceProvider.getConfigApi().getWallGiftCategories(RequestBodies.create(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleCategories((ApiResponse<List<GiftWallCategoryBean>>) o);
            }

            public void handleCategories(ApiResponse<List<GiftWallCategoryBean>> response) {
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // One tab per category; an empty list gives no tabs and, further down, no
                        // pages.
                        return response.getData().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, int position) {
                        // Each title inflates item_magic_bg and styles its own TextView, and the
                        // listener below switches it between the selected and unselected looks.
                        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(getContext());
                        commonPagerTitleView.setContentView(R.layout.item_magic_bg);
                        TextView tab = commonPagerTitleView.findViewById(R.id.item_tab);
                        tab.setText(response.getData().get(position).getName());
                        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                            @Override
                            public void onSelected(int index, int totalCount) {
                                //选中
                                tab.setTextSize(12f);
                                // The text size is 12 in both states; only the color, background
                                // and boldness differ between selected and unselected.
                                tab.setTextColor(ContextCompat.getColor(getContext(), R.color.c_9B7322));
                                tab.setBackground(getResources().getDrawable(R.drawable.shape_gift_wall_high));
                                tab.getPaint().setFakeBoldText(true);

                            }

                            @Override
                            public void onDeselected(int index, int totalCount) {
                                //不选中
                                tab.setTextSize(12f);
                                tab.setTextColor(ContextCompat.getColor(getContext(), R.color.darkwhite_6));
                                tab.setBackground(getResources().getDrawable(R.drawable.shape_c100_white4));
                                tab.getPaint().setFakeBoldText(false);
                            }

                            @Override
                            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                            }

                            @Override
                            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                            }
                        });
                        //点击事件
                        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // position is captured per title, so tapping tab 2 shows page 2 of
                                // the pager.
                                viewPager.setCurrentItem(position);
                            }
                        });
                        return commonPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // No indicator drawable is supplied, so the selected tab is marked only by
                        // its title styling.
                        return null;
                    }
                });
                tabIndicator.setNavigator(commonNavigator);
                // Binding forwards the pager's scroll and selection events to the tab strip.
                ViewPagerHelper.bind(tabIndicator, viewPager);

                pagerAdapter = new RoomFragmentAdapter(getChildFragmentManager(), fragments);
                viewPager.setAdapter(pagerAdapter);

                // Pages are rebuilt into the list given to the adapter, then notifyDataSetChanged
                // makes the ViewPager re-query the adapter.
                fragments.clear();
                for (int i = 0; i < response.getData().size(); i++) {
                    // Each page gets the category code of its tab, so page i matches tab i.
                    fragments.add(GiftWallFg.newInstance(type, userId, response.getData().get(i).getCategory()));
                }
                pagerAdapter.notifyDataSetChanged();
                // An offscreen limit equal to the category count keeps every page alive. With 4
                // categories the limit is 4, so switching tabs never recreates a page.
                viewPager.setOffscreenPageLimit(response.getData().size());
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));

    }


}
