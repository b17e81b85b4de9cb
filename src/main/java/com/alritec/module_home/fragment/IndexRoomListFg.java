/*
 * Shows one category of rooms as a two-column grid. The category arrives as the "type" argument
 * and is read once in initView. initData and pull-down both request page 1 and pull-up requests
 * nextPage. Each success replaces or appends rows, advances nextPage and turns off further loading
 * on a short page. Failures show the server's message in a toast, and onFinish stops both refresh
 * indicators.
 */
package com.alritec.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alritec.module_base.base.BaseFragment;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.RoomListAdapter;
import com.alritec.module_home.databinding.FgRoomListBinding;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 首页某一类房间的两列列表（type 为房间分类，-2 为收藏）。下拉刷新取第 1 页，上拉取下一页，
 * 返回不足一页（20 条）时不再加载。
 */
public class IndexRoomListFg extends BaseFragment<FgRoomListBinding> {

    /**
     * A page shorter than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Category sent with every request, taken from the arguments in initView.
     */
    private int type;
    /**
     * 下一次上拉要取的页。第 1 页返回后是 2，之后每页成功后加一。
     */
    private int nextPage = 1;
    private RoomListAdapter adapter;

    public IndexRoomListFg() {
        super(R.layout.fg_room_list);
    }

    /**
     * Keeps type in the arguments Bundle so that a fragment the system re-creates receives the
     * same category.
     */
    public static IndexRoomListFg newInstance(int type) {
        IndexRoomListFg fg = new IndexRoomListFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public void initView() {
        super.initView();
        // With no arguments or no "type" key the category falls back to -1.
        type = getArguments() == null ? -1 : getArguments().getInt("type", -1);
        adapter = new RoomListAdapter();
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        getBinding().recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(10.0F), false));
        getBinding().recyclerView.setAdapter(adapter);
        // Shown by the adapter while it has no rows, for example after page 1 returns an empty
        // list.
        adapter.setEmptyView(EmptyViewHelper.createEmptyView(getContext(), "暂无房间"));

        getBinding().smartRefreshLayout.setEnableRefresh(true);
        getBinding().smartRefreshLayout.setEnableLoadMore(true);
        getBinding().smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadRooms(1));
        // Reads nextPage when the pull-up happens, so it requests the page after the last one that
        // succeeded.
        getBinding().smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadRooms(nextPage));
    }

    @Override
    public void initData() {
        super.initData();
        loadRooms(1);
    }

    private void loadRooms(final int page) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("page", page);
        ServiceProvider.getRoomApi().getRoomList(RequestBodies.create(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver<>(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {
                        // A null data field is treated as an empty page, so page 1 clears the grid
                        // and shows the empty view.
                        List<RoomItemInfo> rooms = response.getData() == null ? new CopyOnWriteArrayList<RoomItemInfo>() : response.getData();
                        // 第 1 页替换列表，其后的页追加
                        if (page == 1) {
                            adapter.setNewInstance(rooms);
                        } else {
                            adapter.addData(rooms);
                        }
                        nextPage = page + 1;
                        // 不足一页说明到底了，例如第 3 页只回 7 条
                        getBinding().smartRefreshLayout.setNoMoreData(rooms.size() < PAGE_SIZE);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // Only a failure shows a toast; nextPage is not changed, so the next
                        // pull-up asks for the same page again.
                        ToastUtil.show(getContext(), errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Stops both indicators, because either a refresh or a load-more may have
                        // started this request.
                        getBinding().smartRefreshLayout.finishRefresh();
                        getBinding().smartRefreshLayout.finishLoadMore();
                    }
                }));
    }
}
