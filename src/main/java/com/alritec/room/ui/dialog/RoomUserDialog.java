/*
 * Bottom dialog listing the users in the current room, with pull-to-refresh and load-more paging.
 * bindView builds the adapter, wires a listener that closes the dialog before forwarding a
 * selection or removal to the outer listener, and loads page 1. Each response replaces the list on
 * page 1 or appends otherwise, then stores the next page number in the page field, which
 * onLoadMore uses. onFinish ends both the refresh and the load-more animations whatever the
 * outcome.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.RoomUserAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class RoomUserDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {
    private RecyclerView recyclerView;
    private RoomUserAdapter adapter;
    /**
     * Holds the next page to request; it starts at 1 and advances only after a successful
     * response.
     */
    private int page = 1;

    SmartRefreshLayout refreshLayout;
    private TextView countText;

    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void bindView(View view) {

        adapter = new RoomUserAdapter();
        adapter.setUserListener(new RoomUserListener() {
            @Override
            public void onUserSelected(RoomUserListBean item) {
                // When no outer listener is set, a tap does nothing and the dialog stays open.
                if (listener != null) {
                    dismiss();
                    listener.onUserSelected(item);
                }
            }

            @Override
            public void onUserRemoved(RoomUserListBean item) {
                if (listener != null) {
                    dismiss();
                    listener.onUserRemoved(item);
                }
            }
        });

        recyclerView = view.findViewById(R.id.rvUsers);
        countText = view.findViewById(R.id.tvNumber);
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        loadUsers(1);

    }

    /**
     * countText is assigned in bindView, so this must be called only after the view is bound.
     */
    public void setCount(int count) {
        countText.setText("(" + count + ")");
    }

    private void loadUsers(int page) {
        // Without room info there is no room id to send, so nothing is requested and the refresh
        // indicators are not finished by onFinish.
        if (RoomChatManager.getInstance().getRoomInfo() == null)
            return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("page", page);
        ServiceProvider.getRoomApi().getUserList(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUsers((ApiResponse<List<RoomUserListBean>>) data);
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

            public void handleUsers(ApiResponse<List<RoomUserListBean>> data) {
                // Here page is the method parameter, the page that was requested, not the field;
                // this decides whether the list is replaced or extended.
                if (page == 1)
                    adapter.setNewInstance(data.getData());
                else
                    adapter.addData(data.getData());
                // Sets the next page to the requested page plus one: a page 1 response leaves 2,
                // so the next load more asks for page 2 and then leaves 3.
                RoomUserDialog.this.page = page;
                RoomUserDialog.this.page++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both calls are made because the same loader serves refresh and load more, and
                // the callback does not track which one started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadUsers(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadUsers(1);
    }
}
