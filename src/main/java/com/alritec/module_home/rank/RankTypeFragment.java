/*
 * Hosts three RankListFragment pages (daily, weekly, monthly) for one rank type in a ViewPager
 * with a tab indicator, and defines the rank-type and period constants the other rank classes use.
 * initView reads the rank type and room id, attaches an adapter over the still-empty fragments
 * list, then requests the rankings. On success, the list is refilled with three pages that get an
 * empty count caption and fromView 0, and the adapter is notified.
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

public class RankTypeFragment extends BaseFg {
    public static final String RANK_TYPE_KEY = "rank_type" ;
    

    /**
     * Rank types are sent as the request's "type"; WEALTH_TYPE is 0, so it is also what a missing
     * argument falls back to.
     */
    public static final int CHARM_TYPE = 1;
    public static final int WEALTH_TYPE = 0;
    public static final int POPULARITY_TYPE = 2;

    /**
     * Period values double as page positions in handleResponse and as the switch cases in
     * RankListFragment.handleResponse.
     */
    public static final int DAILY_TYPE = 0;//日榜
    public static final int WEEKLY_TYPE = 1;//周榜
    public static final int MONTHLY_TYPE = 2;//月榜

    private int rankType;
    private  String roomId = "";
    private RoomFragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    private ViewPager viewPager;
    private TyRankIndicator tabIndicator;
    

    public static RankTypeFragment newInstance(int rankType, String roomId) {
        RankTypeFragment fragment = new RankTypeFragment();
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
        // getArguments() is dereferenced directly, so creation must go through newInstance; a
        // missing roomId falls back to an empty string.
        rankType = getArguments().getInt(RANK_TYPE_KEY,0);
        roomId = getArguments().getString("roomId", "");

        tabIndicator = rootView.findViewById(R.id.tab_layout);
        viewPager = rootView.findViewById(R.id.vp_rank);

        // The adapter gets the same fragments list that handleResponse later refills before
        // calling notifyDataSetChanged.
        pagerAdapter = new RoomFragmentAdapter(getChildFragmentManager(), fragments);
        // A limit of 3 covers all three pages, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        // Unlike the room variant, no title array is passed, so the tab labels come from the
        // indicator or its layout.
        tabIndicator.setViewPager(viewPager);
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

                    // Rebuilds all three pages from one response, each passing the full list for
                    // its period and the room id, so each page starts with the same room filter.
                    public void handleResponse(ApiResponse<RankBean> response) {
                        fragments.clear();
                        fragments.add(RankListFragment.newInstance(rankType, DAILY_TYPE,
                                response.getData().getDaily(), "",0, roomId)) ;
                        fragments.add(RankListFragment.newInstance(rankType,WEEKLY_TYPE,
                                response.getData().getWeekly(), "",0, roomId)) ;
                        fragments.add(RankListFragment.newInstance(rankType,MONTHLY_TYPE,
                                response.getData().getMonthly(), "",0, roomId)) ;

                        pagerAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

}
