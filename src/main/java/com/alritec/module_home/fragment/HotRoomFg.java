/*
 * Builds a home tab that stacks a banner carousel, a three-column recommended-room grid and a
 * paged room list under one refresh layout. initView sets up both lists and starts their loads,
 * registers the refresh listener (reset the page and reload all three sources) and the load-more
 * listener (next room page), then builds the banner adapter before loading banners. Room paging
 * relies on currentPage: each request captures its page number, and its response compares that
 * number against currentPage before changing the list.
 */
package com.alritec.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BannerRes;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.HomeRoomAdapter;
import com.alritec.module_home.adapters.RecommandRoomListAdapter;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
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

public class HotRoomFg extends BaseFg {
    /**
     * Created in initBanner, and the success callback of loadBanners writes into it, so
     * loadBanners must not run before initBanner.
     */
    private BannerImageAdapter bannerAdapter;
    @BindView(R.id.rvRecommandRoom)
    RecyclerView rvRecommandRoom;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;
    @BindView(R.id.banner)
    Banner banner;
    private RecommandRoomListAdapter recommendAdapter;
    private HomeRoomAdapter roomAdapter;
    /**
     * The page the next loadRooms call sends. Refresh resets it to 1, and each accepted response
     * sets it to the page after the one it loaded.
     */
    private int currentPage = 1;

    @Override
    protected void initView() {
        super.initView();
        recommendAdapter = new RecommandRoomListAdapter();
        roomAdapter = new HomeRoomAdapter();
        rvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRoom.setAdapter(roomAdapter);
        loadRooms();


        // The decoration's column count of 3 matches the grid span count set on the next line.
        rvRecommandRoom.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(8.0F), false));
        rvRecommandRoom.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvRecommandRoom.setAdapter(recommendAdapter);
        loadRecommendRooms();


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is reset before loadRooms so that call asks for page 1 and replaces the
                // list.
                currentPage = 1;
                loadRooms();
                loadRecommendRooms();
                loadBanners();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Sends currentPage unchanged, because each accepted response has already moved it
                // to the following page.
                loadRooms();
            }
        });
        initBanner();
        loadBanners();

    }

    /**
     * Requests banners with scene "0" as a string, and on success replaces the carousel items
     * through setDatas.
     */
    private void loadBanners() {
        Map<String, Object> request = new ArrayMap<>();
        request.put("scene", "0");
        ServiceProvider.getAccountApi().getBanners(RequestBodies.create(request)).observe(HotRoomFg.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BannerRes>>>() {

            @Override
            public void onSuccess(ApiResponse<List<BannerRes>> response) {
                bannerAdapter.setDatas(response.getData());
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

    private void initBanner() {
        banner.setStartPosition(0);
        // Registers the banner with this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this);
        banner.setIndicator(new CircleIndicator(getContext()), true);
        banner.setPageTransformer(new MZScaleInTransformer());

        // The adapter starts with an empty list and is filled later by loadBanners. Each image is
        // loaded through GlideUtil with 10dp converted to pixels.
        bannerAdapter = new BannerImageAdapter<BannerRes>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerRes item, int position, int size) {
                GlideUtil.getInstance().loadTransformedList(holder.imageView, item.getImg(), DensityUtil.dp2px(10.0F));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Web links open directly, everything else goes through the app router
                        if (item.getAndroidRouter().startsWith("http")) {
                            // The prefix test also matches https, so both schemes open in the web
                            // view.
                            RouteNavigator.openWeb(item.getAndroidRouter());
                        } else {
                            RouteNavigator.navigateToPath(item.getAndroidRouter());
                        }
                    }
                });


            }
        };

        banner.setAdapter(bannerAdapter);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_room_hot;
    }

    /**
     * Sends type -1 and the current page, and then leaves updating the list and the counter to the
     * callback.
     */
    private void loadRooms() {
        Map<String, Object> request = new ArrayMap<>();
        request.put("type", -1);
        // The page is captured at request time so the callback knows which request it is
        // answering, even if a refresh changes currentPage in the meantime.
        final int page = this.currentPage;
        request.put("page", page);

        ServiceProvider.getRoomApi().getRoomList(RequestBodies.create(request)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
            @Override
            public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {

                // The requested page decides the handling. Page 1 replaces the list and the next
                // expected page appends, then the counter advances, for example from 1 to 2.
                if (page == 1) {
                    roomAdapter.setNewInstance(response.getData());
                } else if (page == currentPage) {
                    roomAdapter.addData(response.getData());
                } else {
                    // Any other response is dropped without moving the counter. For example, if
                    // load-more asks for page 3, a refresh then resets the counter to 1, and page
                    // 1 arrives and sets it to 2, the late page-3 response no longer matches 2 and
                    // is ignored.
                    return;
                }
                // The counter is set from the answered page, not increased from its current value,
                // so a late duplicate cannot push it ahead twice.
                currentPage = page + 1;
            }

            // Stops both indicators, since this one request serves both refresh and load-more.
            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

            }
        }));


    }

    /**
     * Sends an empty request body. A non-empty result replaces the grid and shows it, while an
     * empty result hides the grid entirely.
     */
    private void loadRecommendRooms() {
        ArrayMap<String, Object> request = new ArrayMap<>();
        ServiceProvider.getRoomApi().getRecommendList(RequestBodies.create(request)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
            @Override
            public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {

                if (response.getData().size() > 0) {
                    rvRecommandRoom.setVisibility(View.VISIBLE);
                    recommendAdapter.setNewInstance(response.getData());
                } else {
                    rvRecommandRoom.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));
    }

}
