/*
 * Paged list of system notifications shown in a pull-to-refresh layout. Opening the screen clears
 * the IM unread count for the system account. Each resume or pull-down resets to page 1 and
 * replaces the list, while load-more requests the current page and appends it. All paths share one
 * page counter, which advances only after a successful response. Both the refresh and load-more
 * indicators are stopped whenever a request finishes.
 */
package com.alritec.module_msg;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.SystemMsgBean;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tm.module_msg.R;
import com.tm.module_msg.R2;

import java.util.List;
import java.util.Map;

public class SystemMsgAc extends BaseAc {


    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, SystemMsgAc.class));
    }

    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private SystemMsgAdapter adapter;

    /**
     * The next page to request, starting at 1; each success increments it, so after page 1 loads,
     * a load-more asks for page 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initViews() {
        // Marks the system account's P2P session as read each time initViews runs, before any list
        // data arrives.
        NIMClient.getService(MsgService.class).clearUnreadCount(AppConstants.SYSTEM_MSG_ACCOUNT, SessionTypeEnum.P2P);
        adapter = new SystemMsgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets to the first page so the response replaces the list instead of extending
                // it.
                page = 1;
                loadMessages();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the current page as it stands, since the previous success already advanced
                // it.
                loadMessages();
            }
        });
    }

    /**
     * Goes back to page 1 on every resume, so the list is refreshed rather than extended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        loadMessages();
    }

    private void loadMessages() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        ServiceProvider.getConfigApi().getSystemNotifyList(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<SystemMsgBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<SystemMsgBean>> data) {
                        handleMessages(data);
                    }

                    public void handleMessages(ApiResponse<List<SystemMsgBean>> response) {
                        // Page 1 replaces the data through setNewInstance and later pages are
                        // appended. For example, after a refresh the page is 2, and a load-more
                        // then appends page 2 and sets the page to 3.
                        if (page == 1) {
                            adapter.setNewInstance(response.getData());
                        } else {
                            adapter.addData(response.getData());
                        }
                        // Incremented even when the returned list is empty, so repeated load-more
                        // calls keep asking for later pages.
                        page++;
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both finish calls are made whichever kind of request ran, since this
                        // callback cannot tell a refresh from a load-more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }
}
