/*
 * Bottom sheet listing the current room's blocked users page by page, with pull to refresh and
 * load more. loadBlackList fetches one page. It replaces the list for page 1 and appends later
 * pages, and the page field tracks the next page to request. Each row's adapter callback calls
 * updateBlackList with opType 0 to lift the block, and a success reloads the list from page 1.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.RoomBlackListAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class RoomBlackListDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    /**
     * The next page for load more. It moves only on success, to the loaded page plus one, so a
     * failed load more retries the same page.
     */
    private int page = 1;
    private RecyclerView userList;
    private RoomBlackListAdapter adapter;
    SmartRefreshLayout refreshLayout;
    private TextView titleView;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void bindView(View v) {
        adapter = new RoomBlackListAdapter();
        // Rows report removal through this callback with the user's id; opType 0 is the only value
        // this sheet sends.
        adapter.setBlackListListener(item -> {
            updateBlackList(0,item.getUserId());
        });

         userList = v.findViewById(R.id.rvUsers);
         titleView = v.findViewById(R.id.tvTitle);
         titleView.setText("房间黑名单");

        refreshLayout = v.findViewById(R.id.smartRefreshLayout);

        userList.setLayoutManager(new LinearLayoutManager(getContext()));
        userList.setAdapter(adapter);
        adapter.setEmptyView(EmptyViewHelper.createEmptyView(getContext(), "还没有添加过人哦"));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // The first page loads as soon as the view is bound, with no pull gesture.
        loadBlackList(1);
    }


    private void loadBlackList(int pageN) {
        Map<String, Object> params = new ArrayMap<>();
        // Reads the room id from the current room info, so room info must be set whenever this
        // runs.
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("page", pageN);
        ServiceProvider.getRoomApi().getBlockList(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<BlackListItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BlackListItemBean>> data) {
                // Page 1 replaces the rows and other pages append. Example: binding loads page 1
                // and sets page to 2; a load more then fetches page 2 and sets page to 3; a
                // refresh fetches page 1 again and resets page to 2. An empty later page still
                // advances page.
                if (pageN == 1) {
                    adapter.setNewInstance(data.getData());
                } else {
                    adapter.addData(data.getData());
                }
                page = pageN;
                page++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are ended whichever gesture started the call, on success or
                // failure alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadBlackList(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBlackList(1);
    }

    private void updateBlackList(int opType, int userId) {
        Map<String, Object> params = new ArrayMap<>();
        // The room id here comes from getRoomId2 rather than from the room info used for loading.
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("opType", opType);
        params.put("userId", userId);
        ServiceProvider.getRoomApi().blockOp(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                ToastUtil.show(getContext(), "取消拉黑");
                // Reloading page 1 refreshes the list and resets page, rather than removing the
                // row locally.
                loadBlackList(1);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                 // A failed block change leaves the list as it is and shows the server message as
                 // a toast.
                 ToastUtil.show(getContext(), message);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }
        }));
    }
}
