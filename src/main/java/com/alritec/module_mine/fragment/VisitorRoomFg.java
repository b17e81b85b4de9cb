/*
 * Shows a paged vertical list of visitor records of type 2, using the same request flow as the
 * other visitor lists. loadData posts pageIndex together with the type to getVisitorList and
 * observes the reply for as long as the fragment's view lives. On success the items go to
 * onDataLoaded, and on failure onDataError is told which page failed. Either way onFinish ends the
 * refresh and load-more state through finishRefreshAndLoad.
 */
package com.alritec.module_mine.fragment;

import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.VisitorItemBean;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_mine.adapters.VisitorRoomAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.List;
import java.util.Map;

public class VisitorRoomFg extends BaseListFragment {
    public static VisitorRoomFg newInstance() {
        return new VisitorRoomFg();
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initExtras() {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // No item decoration is supplied, so rows are laid out without an extra divider from this
        // class.
        return null;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return createVisitorRoomAdapter();
    }

    @Override
    public void loadData() {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", pageIndex);
        // Captured before the call so that a late response is reported against the page it was
        // requested for, not the current pageIndex.
        final int requestPage = pageIndex;
        // Type 2 selects this list's records; the endpoint and paging are shared with the type 0
        // and type 1 lists.
        param.put("type",2);
        // Bound to getViewLifecycleOwner so that results stop arriving after the view is torn
        // down, even if the fragment itself remains.
        ServiceProvider.getConfigApi().getVisitorList(RequestBodies.create(param)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<VisitorItemBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<VisitorItemBean>> response) {
                onDataLoaded(requestPage, response.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                onDataError(requestPage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Called on completion so the pull-to-refresh and load-more spinners stop after a
                // success or a failure.
                finishRefreshAndLoad();
            }
        }));
    }

    public VisitorRoomAdapter createVisitorRoomAdapter() {
        return new VisitorRoomAdapter();
    }


}
