/*
 * Shows a paged friend list for one type in a lazily loaded fragment with pull-to-refresh and
 * load-more. initView reads the type argument and wires the adapter and refresh layout. lazyLoad
 * starts the first fetch, refresh and retry refetch page 1, and load-more fetches the page held in
 * the page field. Each response either replaces the list (page 1) or appends to it, then moves the
 * page field past the page just loaded, so load-more asks for the right page only after an earlier
 * load was handled.
 */
package com.alritec.module_mine.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FriendUserBean;
import com.alritec.module_base.base_fg.BaseLazyFg;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.adapters.FriendAdapter;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FriendFg extends BaseLazyFg implements OnRefreshLoadMoreListener {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.flContent)
    FrameLayout flContent;
    private FriendAdapter adapter;
    private int type = 0;
    /**
     * Next page to request; starts at 1 and changes only when a response is handled.
     */
    private int page = 1;

    /**
     * The type travels in the arguments bundle, so initView can read it back after the fragment is
     * recreated.
     */
    public static FriendFg newInstance(int type) {
        FriendFg fg = new FriendFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView() {
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        type = getArguments().getInt("type");
        adapter = new FriendAdapter(type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void loadData(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", page);
        map.put("type", type);
        // The observer is tied to the view lifecycle, so callbacks stop once the fragment's view
        // is destroyed.
        ServiceProvider.getConfigApi().getFriendList(RequestBodies.create(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleData((ApiResponse<List<FriendUserBean>>) o);
            }

            public void handleData(ApiResponse<List<FriendUserBean>> response) {
                // page here is the loadData argument captured by the callback, not the field,
                // which is written through FriendFg.this.
                if (page == 1) {
                    FriendFg.this.page = 1;
                    // An empty first page shows the empty state and returns before the counter
                    // moves, leaving the field at 1.
                    if (response.getData().size() == 0) {
                        showEmpty();
                        return;
                    }
                    adapter.setNewInstance(response.getData());
                    showContent();
                } else {
                    adapter.addData(response.getData());
                }
                // For example, a refresh loading page 1 sets the field to 2, so the next load-more
                // asks for page 2 and then sets it to 3.
                FriendFg.this.page = page + 1;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                showError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped because this callback does not know which gesture
                // started the request.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData(page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadData(1);
    }

    @Override
    public void onRetry() {
        loadData(1);
    }

    // Lazy first load: attach the loading state to the list and fetch the current page
    @Override
    public void lazyLoad() {
        initLoadService(smartRefreshLayout);
        loadData(page);
    }
}
