/*
 * Shows one category of the gift wall as a three-column paged grid, using the list base class for
 * paging state and the load callbacks. Each request carries page, type, category, the highlight
 * flag and, when set, userId. A Boolean posted on the LiveDataBus key LiveDataBus_REFRESH_GiftWall
 * replaces the highlight flag and reloads from page 1. Loaded items are also collected in gifts,
 * so a tapped cell can open a dialog with the whole loaded set and the tapped position.
 */
package com.alritec.module_mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.GiftWallItemBean;
import com.alritec.module_base.base_fg.BaseListFragment;
import com.alritec.module_mine.GiftWallShowDialog;
import com.alritec.module_mine.adapters.GiftWallAdapter;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GiftWallFg extends BaseListFragment {

    private int type = 0;

    private String userId = "";

    /**
     * Highlight filter sent with every request; it stays true until a bus event changes it.
     */
    private boolean highLight = true;
    /**
     * Mirrors the loaded pages in order: cleared when page 1 arrives and appended for later pages.
     */
    private List<GiftWallItemBean> gifts = new ArrayList<>();
    private int category;

    @Override
    public BaseQuickAdapter createAdapter() {
        return createGiftAdapter();
    }

    public static GiftWallFg newInstance(int type, String userId, int category) {
        GiftWallFg fg = new GiftWallFg();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userId", userId);
        bundle.putInt("category", category);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected void initExtras() {
        type = getArguments().getInt("type");
        userId = getArguments().getString("userId");
        category = getArguments().getInt("category");
    }

    @Override
    protected void initView() {
        super.initView();
        LiveDataBus.getInstance().with("LiveDataBus_REFRESH_GiftWall", Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onHighLightChanged((Boolean) o);
            }

            // Reload from the first page with the new highlight filter
            public void onHighLightChanged(Boolean b) {
                highLight = b;
                // Each posted value resets paging to page 1 before reloading, so the grid is
                // replaced rather than appended.
                pageIndex = 1;
                loadData();
            }
        });

        ((GiftWallAdapter) adapter).setListener(new GiftWallAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(GiftWallItemBean itemBean, int position) {
                GiftWallShowDialog dialog = new GiftWallShowDialog();
                dialog.show(getChildFragmentManager());
                dialog.showGift(position, gifts);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 3);
    }

    /**
     * initView casts the base adapter to GiftWallAdapter, so createAdapter must keep returning
     * this type.
     */
    public GiftWallAdapter createGiftAdapter() {
        return new GiftWallAdapter(type);
    }

    @Override
    public void loadData() {
        Logger.log("highLight : " + highLight);
        Map<String, Object> map = new ArrayMap<>();
        map.put("page", pageIndex);
        // The page is copied before the request, so the callbacks use the page this request asked
        // for even if a bus event resets pageIndex in the meantime.
        final int requestPage = pageIndex;
        // userId is sent only when non-empty; TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(userId)) {
            map.put("userId", userId);
        }
        map.put("highLight", highLight);
        map.put("type", type);
        map.put("category", category);
        ServiceProvider.getConfigApi().getWallGiftsV2(RequestBodies.create(map)).observe(getViewLifecycleOwner(), new CommonBaseObserver(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleGifts((ApiResponse<List<GiftWallItemBean>>) o);
            }

            public void handleGifts(ApiResponse<List<GiftWallItemBean>> response) {
                // Example: page 1 with 9 items leaves gifts at 9, and page 2 with 9 more grows it
                // to 18.
                if (requestPage == 1) {
                    gifts.clear();
                }
                gifts.addAll(response.getData());
                onDataLoaded(requestPage, response.getData());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // The page that failed is passed to the base class together with the error.
                onDataError(requestPage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Ends the refresh and load-more indicators through the base class.
                finishRefreshAndLoad();
            }
        }));
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }


}
