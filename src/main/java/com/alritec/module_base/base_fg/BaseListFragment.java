/*
 * Paged list fragment over a shared layout with a RecyclerView inside a SmartRefreshLayout.
 * initView builds the adapter, layout manager and decoration, then routes pull-to-refresh through
 * the refresh layout and paging through the adapter's load-more module. lazyLoad wraps the refresh
 * layout in load states and asks for page 1. Subclasses implement loadData using pageIndex, report
 * results through onDataLoaded or onDataError, and call finishRefreshAndLoad to stop the
 * indicators.
 */
package com.alritec.module_base.base_fg;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.alritec.module_base.R;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_im.common.util.network.NetworkUtil;
import com.alritec.module_network.util.Logger;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseListFragment<T, k extends BaseQuickAdapter> extends BaseLazyFg implements OnRefreshLoadMoreListener {

    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected FrameLayout contentLayout;
    protected k adapter;
    /**
     * Next page to request: reset to 1 by refresh and lazyLoad, and advanced to page + 1 by
     * onDataLoaded.
     */
    protected int pageIndex = 1;

    //------------------- 子类需要覆写的方法-----------------------------//

    protected abstract void initExtras();

    public abstract k createAdapter();

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.ItemDecoration createItemDecoration() ;

    public abstract void loadData();


    //-------------------BaseFragment的方法----------------

    @Override
    public void onRetry() {
        // Without a network it only shows a toast and leaves the current state and page unchanged.
        if(!NetworkUtil.isNetworkAvailable(getActivity())){
            ToastUtil.show(getActivity(), R.string.network_is_not_available);
            return;
        }

        refreshLayout.autoRefresh();
        loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        initExtras();

        adapter = createAdapter();
        // getView returns the cached root view, which is already set here even though this runs
        // inside onCreateView.
        recyclerView = getView().findViewById(R.id.recyclerView);
        refreshLayout = getView().findViewById(R.id.smartRefreshLayout);
        contentLayout = getView().findViewById(R.id.flContent);

        // A null result selects a vertical LinearLayoutManager.
        if (createLayoutManager() == null){
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            recyclerView.setLayoutManager(createLayoutManager());
        }


        if (createItemDecoration() != null){
            recyclerView.addItemDecoration(createItemDecoration());
        }

        recyclerView.setAdapter(adapter);


        // The refresh layout's own load-more is off; paging goes through the adapter's load-more
        // module, so onLoadMore(RefreshLayout) below runs only if a subclass enables it.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);

        // Stops any running pull-to-refresh before requesting the page in pageIndex.
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Logger.log("roomListAdapter onLoadMoreRequested" + pageIndex);
                refreshLayout.finishRefresh();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                loadData();
            }
        });

        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // The adapter does not trigger load-more when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is paused during a refresh so a next-page request does not run alongside the
        // page 1 reload.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageIndex = 1;
        loadData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    public void lazyLoad() {
        // The loading, empty and error states wrap the refresh layout, which lays out only the list it was inflated with.
        initLoadService(refreshLayout);

        //加载数据
        pageIndex = 1;
        loadData();
    }

    // ---------------------数据回调-----------------------------//

    /**
     * 数据加载成功
     */
    protected void onDataLoaded(int page, List<T> list) {
        // Page 1 replaces the list, or shows the empty state and returns with pageIndex left at 1.
        if (page == 1) {//第一页
            pageIndex = 1;
            if (list.size() == 0) {
                showEmpty();
                return;
            } else {
                adapter.setNewInstance(list);
                showContent();
            }

        } else {
            adapter.addData(list);
            // A page with fewer than 20 items is taken as the last one. Example: page 2 with 20
            // items completes and sets pageIndex to 3; page 3 with 7 items ends paging and sets
            // pageIndex to 4.
            if (list.size() < 20)
                adapter.getLoadMoreModule().loadMoreEnd();
            else
                adapter.getLoadMoreModule().loadMoreComplete();

        }
        pageIndex = page + 1;
    }

    /**
     * 数据获取出错
     */
    protected void onDataError(int page) {
        // A failed first page replaces the list with the error state and its retry; a later page
        // only marks the load-more footer as failed.
        if (page == 1) {
            showError();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    protected void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
