/*
 * Shows a paged gift history list with pull-to-refresh and load-more. The type given to
 * newInstance is passed to the adapter and sent as "scene" in every page request. Refresh always
 * asks for page 1, and load-more asks for nextPage. The response callback replaces the list for
 * page 1 or appends for later pages, then advances nextPage; onFinish stops both indicators.
 */
package com.alritec.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GiftHistroyBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.GiftHistoryAdapter;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class GiftHistoryFg extends BaseFg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private GiftHistoryAdapter adapter;
    /**
     * The page that load-more asks for next. A first-page success resets it to 1 and then adds
     * one, so it becomes 2; each later success adds one more. A failure leaves it as it is, so the
     * next load-more asks for the same page again.
     */
    private int nextPage = 1;
    /**
     * This default is replaced by the argument value in initView.
     */
    private int type = 1;

    /**
     * Stores the type under "type", the key initView reads back.
     */
    public static GiftHistoryFg newInstance(int type) {
        GiftHistoryFg familyMemberFg = new GiftHistoryFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        familyMemberFg.setArguments(bundle);
        return familyMemberFg;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    public void initView() {
        super.initView();
        type = getArguments().getInt("type");

        adapter = new GiftHistoryAdapter(type);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> reloadFirstPage(refreshLayout));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));

        requestPage(1);
        initLoadService(smartRefreshLayout);
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        requestPage(1);
    }

    private void loadNextPage(RefreshLayout refreshLayout) {
        requestPage(nextPage);
    }

    /**
     * page is final so the callback can tell whether it is answering a first-page or a later
     * request.
     */
    private void requestPage(final int page) {
        Map<String, Object> request = new ArrayMap<>();
        request.put("page", page);
        request.put("scene", type);

        ServiceProvider.getConfigApi().getGiftRecords(RequestBodies.create(request)).observe(GiftHistoryFg.this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<GiftHistroyBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<GiftHistroyBean>> response) {

                if (page == 1) {
                    nextPage = 1;
                    // An empty first page shows the empty state and returns before the counter
                    // increments, so nextPage stays 1.
                    if (response.getData().size() == 0) {
                        showEmpty();
                        return;
                    }
                    adapter.setGifts(response.getData());
                    showContent();
                } else {
                    adapter.addGifts(response.getData());
                }
                nextPage = nextPage + 1;

            }

            @Override
            public void onFail(String errMsg) {
                super.onFail(errMsg);
                // A failed first page switches to the error state. A failed later page keeps the
                // rows already loaded and shows the message as a toast.
                if (page == 1) {
                    showError();
                } else {
                    ToastUtil.show(getContext(), errMsg);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }));


    }
}
