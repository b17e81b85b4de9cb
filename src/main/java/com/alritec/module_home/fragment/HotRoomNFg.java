/*
 * Fills the hot-rooms page with two requests that run in order: the top-recommendation list first,
 * then page 1 of the room list from that request's onFinish, so the room pass can drop rooms
 * already shown in the recommendation grid. The grid is taken out of its layout and added as the
 * room adapter's header, so both scroll as one list. nextPage is the only paging state: load-more
 * reads it and each successful room page sets it to page + 1.
 */
package com.alritec.module_home.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritec.module_base.base.BaseFragment;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.HomeTopRecommendBean;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.HomeRoomAdapter;
import com.alritec.module_home.adapters.RecommandRoomListAdapter;
import com.alritec.module_home.databinding.HomeRoomHotNBinding;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 首页“热门”页（横幅在外层 IndexRoomFragment）：三列置顶推荐房间（列表的头部），下面是分页的房间列表。
 * 列表在头部之后取，不重复头部的房间。下拉刷新两块都重取并从第 1 页开始，上拉取下一页，返回不足一页（20 条）时不再加载。
 */
public class HotRoomNFg extends BaseFragment<HomeRoomHotNBinding> {

    /**
     * Compared with the page length before duplicates are removed, so removing header rooms cannot
     * end paging early.
     */
    private static final int PAGE_SIZE = 20;

    private RecommandRoomListAdapter recommendAdapter;
    private HomeRoomAdapter roomAdapter;
    /**
     * Page that the next pull-up requests; it starts at 1 and each room page that succeeds sets it
     * to page + 1.
     */
    private int nextPage = 1;

    public HotRoomNFg() {
        super(R.layout.home_room_hot_n);
    }

    @Override
    public void initView() {
        super.initView();
        recommendAdapter = new RecommandRoomListAdapter();
        getBinding().rvRecommandRoom.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(8.0F), false));
        getBinding().rvRecommandRoom.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getBinding().rvRecommandRoom.setAdapter(recommendAdapter);

        roomAdapter = new HomeRoomAdapter();
        getBinding().rvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        getBinding().rvRoom.setAdapter(roomAdapter);
        ((ViewGroup) getBinding().rvRecommandRoom.getParent()).removeView(getBinding().rvRecommandRoom);
        roomAdapter.addHeaderView(getBinding().rvRecommandRoom);

        // Refresh reloads the recommendations, and their onFinish requests room page 1, so the
        // list is deduplicated against the new header.
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadRecommendRooms());
        // Load-more skips the recommendations and requests nextPage directly.
        getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRooms(nextPage));
    }

    @Override
    public void initData() {
        super.initData();
        // The first load follows the same chain as a pull-down refresh.
        loadRecommendRooms();
    }

    private void loadRooms(final int page) {
        Map<String, Object> request = new ArrayMap<>();
        request.put("type", -1);
        request.put("page", page);
        ServiceProvider.getRoomApi().getRoomList(RequestBodies.create(request)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {
                        List<RoomItemInfo> rooms = response.getData() == null ? new CopyOnWriteArrayList<RoomItemInfo>() : response.getData();
                        // Example: 20 rooms come back and 2 match the header, so 18 are shown, but
                        // loading stays enabled because 20 is not below PAGE_SIZE.
                        getBinding().smartRefreshLayout.setNoMoreData(rooms.size() < PAGE_SIZE);
                        // 置顶的房间已在头部，列表不再重复
                        for (RoomItemInfo top : recommendAdapter.getData()) {
                            for (RoomItemInfo room : rooms) {
                                if (room.getRoomId().equals(top.getRoomId())) rooms.remove(room);
                            }
                        }
                        // Page 1 replaces the list, and any later page is appended.
                        if (page == 1) {
                            roomAdapter.setNewInstance(rooms);
                        } else {
                            roomAdapter.addData(rooms);
                        }
                        nextPage = page + 1;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped, because either a refresh or a load-more may
                        // have started this request.
                        getBinding().smartRefreshLayout.finishRefresh();
                        getBinding().smartRefreshLayout.finishLoadMore();
                    }
                }));
    }

    private void loadRecommendRooms() {
        ServiceProvider.getRoomApi().getTopRecommendList(RequestBodies.create(new ArrayMap<String, Object>())).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<HomeTopRecommendBean>>() {
                    @Override
                    public void onSuccess(ApiResponse<HomeTopRecommendBean> response) {
                        // 没有推荐时整块隐藏
                        if (response.getData() != null && response.getData().getFirstList() != null && response.getData().getFirstList().size() > 0) {
                            getBinding().rvRecommandRoom.setVisibility(View.VISIBLE);
                            recommendAdapter.setNewInstance(response.getData().getFirstList());
                        } else {
                            getBinding().rvRecommandRoom.setVisibility(View.GONE);
                            recommendAdapter.setNewInstance(null);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Called from onFinish rather than onSuccess, so room page 1 is requested
                        // once the recommendation request ends, whatever data it returned.
                        loadRooms(1);
                    }
                }));
    }
}
