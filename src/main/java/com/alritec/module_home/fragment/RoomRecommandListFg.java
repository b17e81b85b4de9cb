/*
 * Fragment showing a banner carousel above a two-column grid of rooms, with pull-to-refresh and
 * paging. initView reads the type argument, sets up the grid, banner and refresh layout, then
 * requests the first room page and the banners. The page field holds the next page to fetch:
 * loadRooms advances it only when a response brings rooms, onLoadMore requests it, and onRefresh
 * requests page 1 again together with the banners. Each room request ends by stopping both the
 * refresh and load-more indicators.
 */
package com.alritec.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.RoomListAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.MZScaleInTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomRecommandListFg extends BaseFg implements OnRefreshLoadMoreListener {


    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.banner)
    Banner banner;
    private int type = 0;
    private int page =1;
    private RoomListAdapter adapter;
    private BannerImageAdapter bannerAdapter;


    /**
     * Stores type in the arguments Bundle, which initView reads back with getArguments(); a
     * fragment built with the bare constructor has no arguments, so that read would throw a
     * NullPointerException.
     */
    public static RoomRecommandListFg newInstance(int type) {
        RoomRecommandListFg fg = new RoomRecommandListFg();

        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fg.setArguments(bundle);

        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_room_list_recommand;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getInt("type");
        adapter = new RoomListAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Two columns of spacing with 10dp gaps, matching the span count of the grid manager
        // above.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(10.0F), false));
        recyclerView.setAdapter(adapter);



        banner.setStartPosition(0);
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setPageTransformer(new MZScaleInTransformer());
        // The banner adapter starts with an empty list and is filled later by loadBanners.
        bannerAdapter =new BannerImageAdapter<BannerRes>(new ArrayList()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes data, int position, int size) {
                bindBanner(holder, data, position, size);
            }

            public void bindBanner(BannerImageHolder holder, BannerRes data, int position, int size) {
                GlideUtil.getInstance().loadTransformedList(holder.imageView, data.getImg(), DensityUtil.dp2px(10.0F));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A router value that begins with "http" is opened as a web page; any
                        // other value is passed to navigateToPath as an in-app route.
                        if (data.getAndroidRouter().startsWith("http")) {
                            RouteNavigator.openWeb(data.getAndroidRouter());
                        } else {
                            RouteNavigator.navigateToPath(data.getAndroidRouter());
                        }
                    }
                });
            }
        };
        banner.setAdapter(bannerAdapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

        loadRooms(page);

        loadBanners();

    }

    /**
     * The page parameter shadows the field, so the callback tests the page this request asked for,
     * captured when the request started, not the value the field holds when the response arrives.
     */
    private void loadRooms(int page) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("page", page);

        ServiceProvider.getRoomApi().getRoomList(RequestBodies.create(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
            @Override
            public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {
                // Page 1 replaces the list and resets the field, and other pages append. The field
                // then advances only if rows came back. Starting at 1, a first load with rooms
                // sets it to 2, a load-more of page 2 with rooms sets it to 3, and an empty page 3
                // leaves it at 3, so the next load-more asks for page 3 again.
                if(page == 1){
                    RoomRecommandListFg.this.page = 1;
                    adapter.setNewInstance(response.getData());
                }else{
                    adapter.addData(response.getData());
                }
                if (response.getData().size()>0){
                    RoomRecommandListFg.this.page = page+1;
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped whichever gesture started the request, so the same
                // callback serves both refresh and load-more.
                RoomRecommandListFg.this.smartRefreshLayout.finishRefresh();
                RoomRecommandListFg.this.smartRefreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadRooms(page);
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh always asks for page 1, which resets the page counter on success, and reloads
        // the banners as well.
        loadRooms(1);
        loadBanners();
    }

    /**
     * 加载banner
     */
    private void loadBanners() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", "0");
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BannerRes>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BannerRes>> apiResponse) {
                // The returned list replaces the banner adapter's whole data set.
                List<BannerRes> datas = apiResponse.getData();
                bannerAdapter.setDatas(datas);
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
