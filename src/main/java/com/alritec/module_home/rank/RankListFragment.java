/*
 * Shows one ranking list, for one rank type and one period, in a RecyclerView inside a
 * pull-to-refresh layout. initView reads rank type, date type, count text, room id and fromView
 * from the arguments, builds the adapter, then requests the rankings from the server. Each
 * pull-to-refresh and each setDateType call repeats that request. The response carries the daily,
 * weekly and monthly lists together, and handleResponse copies the one matching dateType into the
 * shared rankItems list before handing it to the adapter. The request is observed with the view
 * lifecycle owner, so loading only works once the fragment's view exists.
 */
package com.alritec.module_home.rank;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RankBean;
import com.alritec.module_base.base_api.res_data.RankItemBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.RankListAdapter;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RankListFragment extends BaseFg {
    /**
     * Argument keys written by newInstance and read back in initView; the literal keys "roomId",
     * "count" and "fromView" must also match in both places.
     */
    private static final String RANK_TYPE_KEY = "RANK_TYPE" ;
    private static final String DATE_TYPE_KEY = "DATE_TYPE" ;
    private static final String RANK_LIST_KEY = "RANK_LIST" ;

    @BindView(R2.id.rv_rank_list)
    RecyclerView mRankListXRecyclerView;

    private int rankType;
    private int dateType;
    private String roomId;
    @BindView(R2.id.tvCount)
    TextView tvCount;
    private String countText;
    /**
     * One list instance, cleared and refilled on every response and passed to the adapter each
     * time.
     */
    private List<RankItemBean> rankItems = new ArrayList<>();
    private RankListAdapter adapter;
    private  int fromView = 0;
    private SmartRefreshLayout refreshLayout;


    /**
     * Packs every argument into a Bundle so the values survive fragment recreation;
     * putParcelableArrayList requires RankItemBean to be Parcelable.
     */
    public static RankListFragment newInstance(int rankType, int dateType, ArrayList<RankItemBean> items, String count, int fromView, String roomId) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE_KEY, rankType);
        bundle.putInt(DATE_TYPE_KEY, dateType);
        bundle.putString("roomId", roomId);
        bundle.putParcelableArrayList(RANK_LIST_KEY, items);
        bundle.putString("count", count);
        bundle.putInt("fromView",fromView);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment_rank_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The refresh layout is looked up by hand from rootView rather than through a @BindView
        // field.
        refreshLayout = rootView.findViewById(R.id.sr);
        // Without arguments the fields keep their defaults: rankType 0 (WEALTH_TYPE), dateType 0
        // (DAILY_TYPE), fromView 0 and a null roomId.
        if (getArguments() != null) {
            rankType = getArguments().getInt(RANK_TYPE_KEY,0);
            dateType = getArguments().getInt(DATE_TYPE_KEY,0);
            countText = getArguments().getString("count");
            roomId = getArguments().getString("roomId");
            fromView = getArguments().getInt("fromView");
        }
        // The adapter needs rankType and fromView, so it can only be built after the arguments are
        // read.
        adapter = new RankListAdapter(rankType, fromView);
        mRankListXRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRankListXRecyclerView.setAdapter(adapter);
        // Only pull-to-refresh is active; with load-more off, the empty onLoadMore below is not
        // reached through the layout.
        refreshLayout.setEnableLoadMore(false);
        loadRankList();

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRankList();
                // Closes the refresh header after 200 ms whether or not the request has returned
                // yet.
                RankListFragment.this.refreshLayout.finishRefresh(200);
            }
        });
    }

    /**
     * Switches the period and reloads; the request body does not contain dateType, so the reload
     * fetches all three lists again and dateType only decides which one is shown.
     */
    public void setDateType(int dateType) {
        this.dateType = dateType;
        loadRankList();
    }

    public int getDateType() {
        return dateType;
    }

    /**
     * The request body holds only "type" (rankType) and "roomId"; a null roomId goes into the map
     * as is.
     */
    private void loadRankList() {
        Map<String, Object> map = new ArrayMap<>() ;
        map.put("type",rankType) ;
        map.put("roomId",roomId) ;

        // Observing with getViewLifecycleOwner ties the callback to the view, so a response
        // arriving after the view is destroyed is not delivered.
        ServiceProvider.getCallSettingsApi().getRankList(RequestBodies.create(map))
                .observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse<RankBean>) o);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }

                    // Clears the old items, then copies one list chosen by dateType; for example
                    // dateType 1 (WEEKLY_TYPE) takes getWeekly(). A dateType outside 0 to 2
                    // matches no case and leaves the list empty. getData() is dereferenced without
                    // a null check.
                    public void handleResponse(ApiResponse<RankBean> response) {
                        rankItems.clear();
                        switch (dateType) {
                            case RankTypeFragment.DAILY_TYPE :{
                                rankItems.addAll(response.getData().getDaily()) ;
                            }break;
                            case RankTypeFragment.WEEKLY_TYPE :{
                                rankItems.addAll(response.getData().getWeekly()) ;
                            }break;
                            case RankTypeFragment.MONTHLY_TYPE :{
                                rankItems.addAll(response.getData().getMonthly()) ;
                            }break;
                        }
                        adapter.setItems(rankItems);
                    }
                }));
    }

    private void refreshCountView() {
        if (TextUtils.isEmpty(countText)) {
            tvCount.setVisibility(View.INVISIBLE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(countText);
        }
        tvCount.setVisibility(View.GONE);
        adapter.setItems(rankItems);
    }

    /**
     * Fills a first-place header from one item: avatar, nickname, rank-type highlight, and charm
     * and wealth levels. The value line is set only when amount is above 0, with a unit label
     * chosen by rankType; otherwise it stays hidden, as RankTopView1 hides it at setup. A rankType
     * outside the three constants also leaves it hidden.
     */
    private void bindTopView1(final RankTopView1 topView1, final RankItemBean data) {
        topView1.setVisibility(View.VISIBLE);

        topView1.setImg(data.getAvatar());
        topView1.setName(data.getNickname());
        topView1.setRankType(rankType);
        topView1.setCharmLevel(data.getCharmLevel());
        topView1.setWealthLevel(data.getRichLevel());

        if (data.getAmount() > 0) {
            if (rankType == RankTypeFragment.CHARM_TYPE){
                topView1.setContent(data.getAmount() + "魅力值");
            }
            if (rankType == RankTypeFragment.WEALTH_TYPE){
                topView1.setContent(data.getAmount() + "财富值");
            }
            if (rankType == RankTypeFragment.POPULARITY_TYPE){
                topView1.setContent(data.getAmount() + "人气值");
            }
        }

        topView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (fromView) {
                    default:
                        break;
                }

            }
        });
    }


    /**
     * Works like bindTopView1 but shows the noble level instead of charm and wealth levels. The
     * value line depends on showType being 0, not on the amount, so an amount of 0 is still
     * printed with its unit label.
     */
    private void bindTopView23(final RankTopView23 topView1, final RankItemBean data) {
        topView1.setVisibility(View.VISIBLE);

        topView1.setImg(data.getAvatar());
        topView1.setName(data.getNickname());
        topView1.setRankType(rankType);

        topView1.setNoble(data.getNobleLevel());

        if (data.getShowType() == 0){
            if (rankType == RankTypeFragment.CHARM_TYPE){
                topView1.setContent(data.getAmount() + "魅力值");
            }
            if (rankType == RankTypeFragment.WEALTH_TYPE){
                topView1.setContent(data.getAmount() + "财富值");
            }
            if (rankType == RankTypeFragment.POPULARITY_TYPE){
                topView1.setContent(data.getAmount() + "人气值");
            }
        }

        topView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (fromView) {
                    default:
                        break;
                }

            }
        });
    }

}
