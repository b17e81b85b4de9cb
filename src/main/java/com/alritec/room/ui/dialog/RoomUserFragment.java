/*
 * Fragment version of the room user list, built on BaseListFragment, which owns the adapter, page
 * index and refresh handling. initView adds a header holding the room announcement and a count
 * label, then forwards user taps and removals to the outer listener without closing anything.
 * loadData requests the current page for the room; on success it hands the rows and requested page
 * to onDataLoaded and sets the count label to the number of rows now in the adapter. Failure
 * reports the same page to onDataError, and every request ends with finishRefreshAndLoad.
 */
package com.alritec.room.ui.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.ui.adapter.RoomUserAdapter;

import java.util.List;
import java.util.Map;

public class RoomUserFragment extends BaseListFragment {

    private RoomUserListener listener;

    TextView countText;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The casts to RoomUserAdapter in initView and loadData rely on this returning a
        // RoomUserAdapter.
        return createUserAdapter();
    }

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initExtras() {

    }

    @Override
    protected void initView() {
        super.initView();

        // The header is inflated without a parent and attached as an adapter header view, so it
        // scrolls with the list.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.line_user_list_header, null);
        ExpandableTextView sign = headView.findViewById(R.id.tvSign);
        countText = headView.findViewById(R.id.tv_num);
        if (RoomChatManager.getInstance().getRoomInfo() != null) {
            // The announcement is shown only when room info exists and its announcement is not
            // null or empty; otherwise the header keeps its layout default.
            if (!TextUtils.isEmpty(RoomChatManager.getInstance().getRoomInfo().getAnnouncement()))
                sign.setContent(RoomChatManager.getInstance().getRoomInfo().getAnnouncement());
        }
        ((RoomUserAdapter) adapter).addHeaderView(headView);

        ((RoomUserAdapter) adapter).setUserListener(new RoomUserListener() {
            @Override
            public void onUserSelected(RoomUserListBean item) {
                if (listener != null) {
                    listener.onUserSelected(item);
                }
            }

            @Override
            public void onUserRemoved(RoomUserListBean item) {
                if (listener != null) {
                    listener.onUserRemoved(item);
                }
            }
        });

    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    public RoomUserAdapter createUserAdapter() {
        return new RoomUserAdapter();
    }

    @Override
    public void loadData() {
        // No room info means no request at all, so none of the callbacks below runs and
        // finishRefreshAndLoad is not called.
        if (RoomChatManager.getInstance().getRoomInfo() == null)
            return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("page", pageIndex);
        // The page is copied into a final local so the callbacks report the page this request
        // used, even if pageIndex changes before the response arrives.
        final int requestPage = pageIndex;

        ServiceProvider.getRoomApi().getUserList(RequestBodies.create(params)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleUsers((ApiResponse<List<RoomUserListBean>>) data);
            }

            public void handleUsers(ApiResponse<List<RoomUserListBean>> data) {
                onDataLoaded(requestPage, data.getData());
                if(countText != null) {
                    // The number shown is the size of the adapter's loaded data, so it grows with
                    // each loaded page rather than coming from the response.
                    countText.setText("(" + ((RoomUserAdapter)adapter).getData().size() + ")");
                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The failure is reported with the page the request used.
                onDataError(requestPage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefreshAndLoad();

            }
        }));

    }
}
