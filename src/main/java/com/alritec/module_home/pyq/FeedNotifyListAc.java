/*
 * Screen that shows a paged list of feed notifications inside a pull-to-refresh layout. initViews
 * wires refresh to reset page to 1 and reload, and wires load-more to fetch the current page. It
 * then attaches the adapter and starts the first request. loadFeedNotifyList posts the page
 * number, and its callback either replaces the list (page 1) or appends to it (later pages), then
 * advances page. The page field is shared by both listeners and the callback, so it holds the next
 * page to request.
 */
package com.alritec.module_home.pyq;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FeedNotifyListBean;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.FeedNotifyListAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FeedNotifyListAc extends BaseAc {
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FeedNotifyListAdapter adapter;
    /**
     * Advances only after a first page that has items, or after any later page. A failed request
     * leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.base_ac_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request makes handleResponse take the replace branch
                // instead of appending.
                page = 1;
                loadFeedNotifyList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadFeedNotifyList();
            }
        });
        adapter = new FeedNotifyListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The loading state stays until the response switches the screen to success, empty or
        // error.
        showLoading(smartRefreshLayout);
        loadFeedNotifyList();
    }

    private void loadFeedNotifyList() {
        // The request body carries only the page number under the key "page".
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        ServiceProvider.getLiveApi()

                .getFeedNotifyList(RequestBodies.create(map))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FeedNotifyListBean>>>() {

                    @Override
                    public void onSuccess(ApiResponse<List<FeedNotifyListBean>> apiResponse) {
                        handleResponse(apiResponse);
                    }

                    public void handleResponse(ApiResponse<List<FeedNotifyListBean>> response) {
                        // Example: page 1 with no items shows the empty state and returns before
                        // the increment, so the next load-more asks for page 1 again. Page 1 with
                        // 10 items replaces the data and page becomes 2. Page 2 with 5 items is
                        // appended and page becomes 3.
                        if (page == 1) {
                            if (response.getData().size() == 0) {
                                showEmpty();
                                return;
                            }
                            adapter.setNewData(response.getData());
                            showSuccess();
                        } else {
                            adapter.addData(response.getData());
                        }
                        page++;
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // The whole screen switches to the error state whichever page failed, even
                        // when earlier pages are already shown.
                        showError();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are finished because the callback does not know whether
                        // refresh or load-more started this request.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                }));
    }


}
