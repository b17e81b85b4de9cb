/*
 * Shows one paged feed list, chosen by the "type" argument, in a pull-to-refresh RecyclerView and
 * handles the actions on each post. initView wires the adapter, the refresh layout and a bus
 * observer. Lazy loading and load-more call loadPage with nextPage, while pull-to-refresh, retry,
 * the bus event and a successful delete call loadPage(1). loadPage replaces or appends rows,
 * switches between the content, empty and error views, and moves nextPage forward only after a
 * successful response. Like, greeting and delete actions each send their own request, then update
 * the row, play an animation or reload the list.
 */
package com.alritec.module_home.pyq;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ChatUpBean;
import com.alritec.module_base.base_api.res_data.FindBean;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.MoreP2PDialog;
import com.alritec.module_base.base_fg.BaseLazyFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.AnimationUtil;
import com.alritec.module_base.base_util.DialogHelper;
import com.alritec.module_base.widget.HeartMeView;
import com.alritec.module_base.widget.HeartView;
import com.alritec.module_home.R;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FindChildFragment extends BaseLazyFg {

    /**
     * The TYPE_ constants are sent as the "scene" value of the feed request; newInstance takes one
     * of them.
     */
    public static final int TYPE_HOT = 0;

    public static final int TYPE_NEW = 1;

    public static final int TYPE_NEARBY = 2;

    private RecyclerView recyclerView;

    /**
     * Page number that lazy loading and load-more ask for next. It starts at 1 and is set to page
     * + 1 after each successful load, so a refresh of page 1 sets it back to 2.
     */
    private int nextPage = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Set to true when the last loaded page held fewer than 20 items, and cleared by
     * resetNoMoreData on every other successful load.
     */
    private Boolean noMoreData = false;
    private FrameLayout contentLayout;
    private int scene=TYPE_NEARBY;
    private FindChildAdapter adapter;

    /**
     * The type is stored under "type", which initView reads back as the scene.
     */
    public static FindChildFragment newInstance(int type) {
        FindChildFragment fragment = new FindChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmenta_find_child;
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to TYPE_NEARBY when the bundle has no "type" entry.
        scene = getArguments().getInt("type",TYPE_NEARBY);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        contentLayout = rootView.findViewById(R.id.flCotent);
        adapter = new FindChildAdapter(0);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Ends any pull-refresh indicator before the next page is requested.
                refreshLayout.finishRefresh();
                adapter.getLoadMoreModule().setEnableLoadMore(true);
                loadPage(nextPage);
            }
        });
        // Load-more may trigger even when the rows don't fill the screen. With auto load-more off,
        // the load-more row must be clicked to fetch the next page.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.getLoadMoreModule().setAutoLoadMore(false);
        adapter.setListener(new FindChildAdapter.OnFindActionListener() {
            @Override
            public void onUserClick(String id) {
                loadGiftIcon(id);
            }

            @Override
            public void onLikeClick(FindBean item, HeartMeView heartMeView, HeartView heartView, TextView likeCount) {
                // The request asks for the opposite of the current liked state, so the same tap
                // both likes and unlikes.
                Map<String, Object> param = new ArrayMap<>();
                param.put("feedId", item.getId());
                param.put("like", !item.isLiked());
                ServiceProvider.getLiveApi().opLikeFeed(RequestBodies.create(param)).observe(getViewLifecycleOwner(), new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        // item.isLiked() still holds the state from before the request, so this
                        // branch picks the toggle direction. For example, unliked with 4 likes
                        // becomes liked, shows "5", stores 5 and selects the heart. When unliking
                        // with a count of 0, the item is marked unliked but the count and views
                        // stay as they are.
                        if (!item.isLiked()) {
                            item.setLiked(true);
                            likeCount.setVisibility(View.VISIBLE);
                            heartMeView.setVisibility(View.GONE);
                            likeCount.setText("" + (item.getLikeCnt() + 1));
                            item.setLikeCnt(item.getLikeCnt() + 1);
                            heartView.select();
                        } else {
                            item.setLiked(false);
                            if (item.getLikeCnt() > 0) {
                                likeCount.setVisibility(View.VISIBLE);
                                heartMeView.setVisibility(View.GONE);
                                // A count of 1 becomes "0". Any higher count is shown minus one,
                                // and the stored count drops by one.
                                if(item.getLikeCnt()==1){
                                    likeCount.setText("0");
                                }else{
                                    likeCount.setText("" + (item.getLikeCnt() - 1));
                                }
                                item.setLikeCnt(item.getLikeCnt() - 1);
                                heartView.deselect();
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
            }

            @Override
            public void onDeleteClick(String id) {
                // Only the confirm button calls deleteFeed; cancel just closes the dialog.
                CommonDialog commonDialog = new CommonDialog(getContext());
                commonDialog.setTitle("提示");
                commonDialog.setContent("真的要删除这条动态吗？");
                commonDialog.setLeftButton("取消", v -> commonDialog.dismiss());
                commonDialog.setRightButton("确认", v -> {
                    commonDialog.dismiss();
                    deleteFeed(id);
                });
                commonDialog.show();
            }

            @Override
            public void onCommentClick(FindBean item) {
                PyqDetailsActivity.start(getContext(), String.valueOf(item.getId()));
            }

            @Override
            public void onRoomClick(String id) {
                RoomChatManager.getInstance().joinRoom(getViewLifecycleOwner(), id);
            }

            @Override
            public void onReportClick(String userId, String userName) {
                new MoreP2PDialog(userId, userName).show2(getChildFragmentManager());
            }
        });
        recyclerView = rootView.findViewById(R.id.rv_find);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                loadPage(1);
            }
        });
        // The refresh layout's own load-more is turned off because paging comes from the adapter's
        // load-more module.
        refreshLayout.setEnableLoadMore(false);
        initLoadService(refreshLayout);
        // Selecting the 动态 tab (MainActivity) reloads page 1, so new posts show.
        LiveDataBus.getInstance().with("LiveDataBus_Refresh").observe(getViewLifecycleOwner(), value -> loadPage(1));
    }

    private void loadPage(int page) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("page", page);
        param.put("scene", scene);
        ServiceProvider.getLiveApi().getFeedList(RequestBodies.create(param)).observe(this, new CommonBaseObserver<ApiResponse<List<FindBean>>>(new ResultCallback<ApiResponse<List<FindBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FindBean>> response) {
                handleResponse(response);
            }

            public void handleResponse(ApiResponse<List<FindBean>> response) {
                // Page 1 replaces every row. An empty page 1 shows the empty view and returns
                // early, so nextPage and the load-more state are left unchanged.
                if (page == 1) {
                    if (response.getData().size() == 0) {
                        showEmpty();
                        return;
                    }
                    adapter.setNewData(response.getData());
                    resetNoMoreData();

                    showContent();
                } else {
                    adapter.addData(response.getData());
                    resetNoMoreData();
                }
                // A page with fewer than 20 items is the last one
                if (response.getData().size() < 20) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                    noMoreData = true;
                } else {
                    adapter.getLoadMoreModule().loadMoreComplete();
                    resetNoMoreData();
                }
                // For example, a successful page 3 sets nextPage to 4. A failed request never
                // reaches this line, so a retry from the failed load-more row asks for the same
                // page again.
                nextPage = page + 1;
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // A failed first page shows the error view, which leads to onRetry. A failed later
                // page keeps the rows already loaded, shows a toast and marks the load-more row
                // failed, so tapping it asks for that page again.
                if (page == 1) {
                    showError();
                } else {
                    adapter.getLoadMoreModule().loadMoreFail();
                    ToastUtil.show(getContext(), message);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so neither the refresh nor the load-more
                // indicator is left spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void lazyLoad() {
        // Before any successful load nextPage is 1, so the first lazy load fetches the first page.
        loadPage(nextPage);
    }

    public void resetNoMoreData() {
        noMoreData = false;

    }

    @Override
    public void onRetry() {
        super.onRetry();
        // The error view is shown only when page 1 fails, so retry requests page 1.
        loadPage(1);
    }

    private void loadGiftIcon(String toUserId){
        Map<String, Object> param = new ArrayMap<>();
        param.put("scene", 0);
        param.put("toUserId",toUserId);
        ServiceProvider.getConfigApi().chatUp(RequestBodies.create(param)).observe(this, new CommonBaseObserver<ApiResponse<ChatUpBean>>(new ResultCallback<ApiResponse<ChatUpBean>>() {
            @Override
            public void onSuccess(ApiResponse<ChatUpBean> response) {
                handleResponse(response);
            }

            public void handleResponse(ApiResponse<ChatUpBean> response) {
                // Plays the gift icon from the response as an animation inside contentLayout.
                AnimationUtil.playGiftIcon(getContext(),contentLayout , response.getData().getGiftIcon());
            }
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onErrorCode(int code, String message) {
                super.onErrorCode(code, message);
                // When the helper shows no dialog for this error code (it returns false), the
                // server message is shown as a toast instead.
                if(!DialogHelper.showGreetLackCoinDialog(getContext(), code))
                    ToastUtil.show(getContext(),message);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }
        }));

    }

    private void deleteFeed(String feedId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("feedId", feedId);
        ServiceProvider.getLiveApi().deleteFeed(RequestBodies.create(param))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        handleResponse(response);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        // After a delete, page 1 is reloaded so the removed post disappears and
                        // paging starts again from the top.
                        loadPage(1);
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        ToastUtil.show(getContext(), message);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

}
