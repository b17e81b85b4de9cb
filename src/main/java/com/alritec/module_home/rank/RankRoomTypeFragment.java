/*
 * Hosts three RankListFragment pages (daily, weekly, monthly) for one rank type within one room,
 * in a ViewPager with a titled tab indicator. initView reads the rank type and room id, attaches
 * an adapter over the still-empty fragments list, then requests the rankings. On success, the list
 * is refilled with three pages built from the response, each given a total-value caption and
 * fromView 1, and the adapter is notified.
 */
package com.alritec.module_home.rank;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RankBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.room.RoomFragmentAdapter;
import com.alritec.module_base.widget.TyRankIndicator;
import com.alritec.module_home.R;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankRoomTypeFragment extends BaseFg {
    public static final String RANK_TYPE_KEY = "rank_type" ;
    private RankListFragment weeklyFragment;
    private RankListFragment monthlyFragment;
    private RankListFragment dailyFragment;

    /**
     * Tab indices use the same values 0, 1 and 2 as RankTypeFragment's DAILY, WEEKLY and MONTHLY
     * constants, which RankListFragment switches on, so the two sets must stay equal.
     */
    public static final int TAB_DAILY = 0;//日榜
    public static final int TAB_WEEKLY = 1;//周榜
    public static final int TAB_MONTHLY = 2;//月榜

    private int rankType;
    private  String roomId = "";
    private RoomFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private ViewPager viewPager;
    private TyRankIndicator tabIndicator;

    /**
     * Titles are in page order: daily, weekly, monthly.
     */
    String[] tabTitles = {"日榜", "周榜", "月榜"};


    public static RankRoomTypeFragment newInstance(int rankType, String roomId) {
        RankRoomTypeFragment fragment = new RankRoomTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putString("roomId",roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_rank_type;
    }

    @Override
    protected void initView() {
        super.initView();
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance; a missing roomId falls back to an empty string.
        rankType = getArguments().getInt(RANK_TYPE_KEY,0);
        roomId = getArguments().getString("roomId", "");

        tabIndicator = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vp_rank);

        // The adapter gets the same fragments list that handleResponse later refills before
        // calling notifyDataSetChanged.
        pagerAdapter = new RoomFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 5 is above the three pages, so once created every page stays alive while
        // paging.
        viewPager.setOffscreenPageLimit(5);
        tabIndicator.setupWithViewPager(viewPager, tabTitles);

        loadRankData() ;
    }

    private void loadRankData() {
        Map<String, Object> map = new ArrayMap<>() ;
        map.put("type",rankType) ;
        map.put("roomId",roomId) ;
        ServiceProvider.getCallSettingsApi().getRankList(RequestBodies.create(map))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse<RankBean>) o);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    // Replaces all pages in one go. Daily gets a caption of its label plus
                    // getDailyTotal(), weekly its label plus getWeeklyTotal(), and monthly an
                    // empty caption; for example, a daily total of 1200 makes the daily caption
                    // end in "1200". Each page later runs its own request when its view is set up.
                    public void handleResponse(ApiResponse<RankBean> response) {
                        fragments.clear();
                        fragments.add(RankListFragment.newInstance(rankType, TAB_DAILY,
                                response.getData().getDaily(),
                                "今日总值："+response.getData().getDailyTotal(),1, roomId));
                        fragments.add(RankListFragment.newInstance(rankType, TAB_WEEKLY,
                                response.getData().getWeekly(),
                                "本周总值："+response.getData().getWeeklyTotal(),1, roomId));
                        fragments.add(RankListFragment.newInstance(rankType, TAB_MONTHLY,
                                response.getData().getMonthly(),
                                "",1, roomId));

                        pagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

}
