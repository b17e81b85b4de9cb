/*
 * The "users" tab of a search screen: the fragment builds a single-column list with an empty view
 * in initView. The screen calls searchUser with the text typed, and each successful response
 * replaces the whole list. Tapping a row opens that user's profile using the row's user id.
 */
package com.alritec.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alritec.module_base.base.BaseFragment;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.SearchUserAdapter;
import com.alritec.module_home.databinding.FragmentSearchCommonBinding;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索页的“用户”一栏：每次搜索用结果替换整个列表，点一行打开该用户主页。
 */
public class SearchUserFragment extends BaseFragment<FragmentSearchCommonBinding> {

    private SearchUserAdapter searchUserAdapter;

    public SearchUserFragment() {
        super(R.layout.fragment_search_common);
    }

    public static SearchUserFragment newInstance() {
        SearchUserFragment fragment = new SearchUserFragment();
        // Gives the fragment an empty arguments Bundle; the search text is passed later through
        // searchUser, not as an argument.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchUserAdapter = new SearchUserAdapter();
        getBinding().recyclerView.setAdapter(searchUserAdapter);
        // Appears whenever the list is empty, including after a search that finds no users.
        searchUserAdapter.setEmptyView(EmptyViewHelper.createEmptyView(getContext(), "暂无相关内容"));
        // position indexes the adapter's current list, so the click opens whichever user the
        // latest search put on that row.
        searchUserAdapter.setOnItemClickListener((adapter, view, position) ->
                RouteNavigator.navigateToUserInfo(searchUserAdapter.getItem(position).getUserId()));
    }

    /**
     * 结果在本页可见后送达（LiveData 跟随本页生命周期），失败时保留上次的结果。
     */
    public void searchUser(String content) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", content);
        ServiceProvider.getConfigApi().searchUsers(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<UserInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<UserInfo>> response) {
                        // The adapter is created in initView, so a response that arrives before
                        // initView has run is ignored.
                        if (searchUserAdapter != null) {
                            List<UserInfo> data = response.getData();
                            // A null result becomes an empty list so the empty view shows. Other
                            // results are copied into a new ArrayList, so the adapter keeps its
                            // own list rather than the response's list.
                            searchUserAdapter.setNewInstance(data == null ? new ArrayList<UserInfo>() : new ArrayList<>(data));
                        }
                    }
                }));
    }
}
