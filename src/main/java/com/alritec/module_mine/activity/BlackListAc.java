/*
 * Shows the user's block list as a paged, pull-to-refresh list and lets the user unblock an entry.
 * initViews wires the adapter and refresh layout. loadPage then posts a page number and fills or
 * extends the adapter from the reply. The page field holds the next page to request and is shared
 * by refresh, load-more and unblock. Unblocking an item posts the request through setBlockState,
 * and on success the list reloads from page 1.
 */
package com.alritec.module_mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.BlackListItemBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.adapters.BlackListAdapter;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class BlackListAc extends BaseAc {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id
            .smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to fetch. It starts at 1 and advances after each successful load, so load-more
     * asks for the page after the last one shown.
     */
    private int page = 1;
    private BlackListAdapter adapter;
    @BindView(R2.id.flContent)
    FrameLayout flContent;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BlackListAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_black_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        adapter = new BlackListAdapter();

        adapter.setListener(new BlackListAdapter.OnStatusClickListener() {
            @Override
            public void onStatusClick(BlackListItemBean blackListItemBean) {
                // Tapping an item's status always unblocks, so block is passed as false.
                setBlockState(false, blackListItemBean.getUserId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPage(1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadPage(page);
            }
        });
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        loadPage(1);
        // The request is asynchronous, so showing the loading state after starting it still covers
        // the wait; handleList later switches to the empty or success state.
        showLoading(smartRefreshLayout);
    }

    /**
     * The page parameter shadows the field, so inside the callback page is the requested number
     * and the field is reached as BlackListAc.this.page.
     */
    private void loadPage(final int page) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", (page));
        ServiceProvider.getConfigApi().getUserBlockList(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                handleList((ApiResponse) o);
            }

            public void handleList(ApiResponse<List<BlackListItemBean>> listBaseRspApi) {
                // Page 1 replaces the list, and an empty page 1 shows the empty state and returns
                // early, leaving the counter untouched; later pages append. Example: after page 1
                // loads the field becomes 2, and load-more then asks for page 2 and moves the
                // field to 3.
                if (page == 1) {
                    if (listBaseRspApi.getData().size() == 0) {
                        showEmpty();
                        return;
                    } else {
                        BlackListAc.this.page = 1;
                        adapter.setNewInstance(listBaseRspApi.getData());
                    }
                } else {
                    adapter.addData(listBaseRspApi.getData());
                }
                BlackListAc.this.page++;
                showSuccess();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(BlackListAc.this, msg);
            }
        }));
    }

    private void setBlockState(boolean block, int userId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("block", (block));
        params.put("toUerId", (userId));
        ServiceProvider.getConfigApi().opBlock(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public boolean showErrorMsg() {
                return false;
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((ApiResponse) o);
            }

            public void handleResult(ApiResponse<Boolean> o) {
                ToastUtil.show(BlackListAc.this, "取消拉黑");
                // Resetting the field to 1 before calling loadPage makes the reload replace the
                // whole list instead of appending to it.
                BlackListAc.this.page = 1;
                loadPage(page);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                ToastUtil.show(BlackListAc.this, msg);
            }
        }));
    }

}
