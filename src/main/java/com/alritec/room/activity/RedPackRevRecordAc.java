/*
 * Shows a paged list of the receipt records for one red packet, identified by packId. loadData
 * posts the current page and packageId to the room API, and on success onPageLoaded either
 * replaces the list (page 1) or appends to it, then moves page forward. Pull-to-refresh resets
 * page to 1. The adapter's load-more module requests each later page when the list scrolls to its
 * end. When a request ends, finishLoading stops both loading indicators and re-enables load-more.
 */
package com.alritec.room.activity;

import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RedPackRevDetailBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.RedPackRevRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class RedPackRevRecordAc extends BaseAc implements OnRefreshLoadMoreListener {


    protected FrameLayout contentLayout;
    protected SmartRefreshLayout refreshLayout;
    protected RedPackRevRecordAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1. onPageLoaded advances it after every successful load
     * except an empty first page, and onRefresh puts it back to 1.
     */
    protected int page = 1;
    /**
     * Filled by ARouter injection and again in initViews from the same intent extra; sent to the
     * server as packageId.
     */
    public String packId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ac_red_pack_rev_record;
    }

    @Override
    public void initViews() {
        super.initViews();
        packId = getIntent().getStringExtra("packId");
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
        contentLayout = findViewById(R.id.flContent);
        adapter = new RedPackRevRecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // SmartRefreshLayout only handles pull-to-refresh here; pages after the first come from
        // the adapter's load-more module set up below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Stops any pull-to-refresh spinner before asking for the next page, so only the
                // load-more footer shows progress.
                refreshLayout.finishRefresh();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                loadData();
            }
        });

        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // With this off, a first page too short to fill the screen shows no load-more footer and
        // triggers no further request.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loadData();

    }

    private void loadData() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        params.put("packageId", packId);
        // onSuccess reads the page field when the response arrives, not when the request is sent,
        // so onPageLoaded files the data under whatever page holds at that moment.
        ServiceProvider.getRoomApi().getRedPackOpenList(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<RedPackRevDetailBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<RedPackRevDetailBean>> data) {
                        onPageLoaded(page, data.getData());
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(RedPackRevRecordAc.this, message);
                        // A page 1 failure comes from the first load or a refresh, so only
                        // failures on later pages mark the load-more footer as failed.
                        if (page > 1) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Ends the request by stopping both indicators and turning adapter
                        // load-more back on, which onRefresh had turned off.
                        finishLoading();
                    }
                }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps a scroll from requesting a later page while page is being reset to 1 for the
        // refresh.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        loadData();
    }

    /**
     * For example, page 3 with 20 records appends them, marks loading complete and sets page to 4.
     * Page 3 with 7 records appends them, ends load-more for good, and also sets page to 4.
     */
    protected void onPageLoaded(int page, List<RedPackRevDetailBean> bills) {
        if (page == 1) {
            this.page = 1;
            // An empty first page returns before setNewInstance, so the adapter keeps its current
            // rows and page stays 1.
            if (bills.size() == 0) {
                return;
            }
            adapter.setNewInstance(bills);
        } else {
            adapter.addData(bills);
            // a short page means there is nothing more to load
            if (bills.size() < 20) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        this.page = page + 1;
    }

    protected void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        adapter.getLoadMoreModule().setEnableLoadMore(true);
    }
}
