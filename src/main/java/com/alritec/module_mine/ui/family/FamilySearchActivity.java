/*
 * Screen for finding a family: it first fills the list with the page-1 family ranking, and a
 * search later replaces that list with the results for the typed keyword. Every request goes
 * through ServiceProvider's call API and is observed with this activity as lifecycle owner, so
 * callbacks stop once the screen is gone. Tapping a row asks the server for the user's own family
 * to choose between the admin center and the regular center. Tapping a row's action sends a join
 * application. Any request failure shows the server's message in a toast.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.FamilyRankBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.KeyboardUtil;
import com.alritec.module_base.base_util.SearchHistoryUtil;
import com.alritec.module_base.widget.SearchView;
import com.alritec.module_mine.R;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;
import java.util.Map;

public class FamilySearchActivity extends BaseAc implements View.OnClickListener {

    /**
     * Static entry point; only a Context is needed, since the screen takes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FamilySearchActivity.class));
    }


    RecyclerView recyclerView;
    SearchView searchView;
    FamilyListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_search;
    }

    private TextView recommendText;
    /**
     * Holds the text of the latest search; searchFamilies overwrites it on every call.
     */
    String keyword;

    // Intentionally empty hook
    private void noop() {
    }

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.rv_search);
        searchView = findViewById(R.id.sv_search);
        recommendText = findViewById(R.id.tvRecommend);
        // The search button is routed through onClick below, which checks the keyword before
        // searching.
        findViewById(R.id.tvSearch).setOnClickListener(this);
        noop();
        // 设置搜索监听
        searchView.setOnSearchListener(new SearchView.OnSearchListener() {
            @Override
            public void onSearch(String query) {
                // A non-empty query is saved to search history, then the result list is shown in
                // place of the recommend heading, page 1 is searched, and the keyboard is hidden.
                if (!isEmptyKeyword(query)) {
                    SearchHistoryUtil.getInstance(FamilySearchActivity.this).save(query);
                    noop();
                    recyclerView.setVisibility(View.VISIBLE);
                    recommendText.setVisibility(View.GONE);
                    searchFamilies(1);
                    KeyboardUtil.hide(FamilySearchActivity.this);
                }
            }
        });

        // 设置RecyclerView的Adapter
        adapter = new FamilyListAdapter(false);
        // Row taps and action taps both pass only the family id on to the methods below.
        adapter.setListener(new FamilyListAdapter.FamilyRankListener() {
            @Override
            public void onRankClick(FamilyRankBean bean) {
                openFamily(bean.getFamilyId());
            }

            @Override
            public void onRankAction(FamilyRankBean bean) {
                applyToJoin(bean.getFamilyId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        searchView.setFocusable(true);
        searchView.setFocusableInTouchMode(true);
        // Loading the ranking here means the list has content before any search; both this and a
        // search write into the same adapter, so the most recent response wins.
        loadFamilyRank();
    }

    @Override
    public void onClick(View v) {
        // This path searches directly: unlike the search listener, it does not save history or
        // change the visibility of the list and heading.
        if (v.getId() == R.id.tvSearch && !isEmptyKeyword(searchView.getKeyword())) {
            searchFamilies(1);
        }
    }

    private boolean isEmptyKeyword(String keyword) {
        // Only null and "" count as empty, so a query of spaces is still sent to the server.
        return keyword == null || "".equals(keyword);
    }

    private void loadFamilyRank() {
        Map<String, Object> params = new ArrayMap<>();
        // The ranking request always asks for page 1 only.
        params.put("page", 1);
        ServiceProvider.getCallApi()
                .getFamilyRank(RequestBodies.create(params))
                .observe(FamilySearchActivity.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The response arrives as Object and is cast to a raw ApiResponse before
                        // being passed to the typed helper.
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<List<FamilyRankBean>> response) {
                        // setNewInstance replaces the whole list instead of appending to it.
                        adapter.setNewInstance(response.getData());
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        ToastUtil.show(FamilySearchActivity.this, e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void searchFamilies(int page) {
        keyword = searchView.getKeyword();
        Map<String, Object> params = new ArrayMap<>();
        // The request body carries the keyword under the "content" key and nothing else.
        params.put("content", keyword);
        ServiceProvider.getCallApi()
                .searchFamily(RequestBodies.create(params))
                .observe(FamilySearchActivity.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<List<FamilyRankBean>> response) {
                        adapter.setNewInstance(response.getData());
                        // The list is replaced first, so an empty result clears the previous rows
                        // and then toasts that no family matched.
                        if (response.getData() == null || response.getData().size() == 0) {
                            ToastUtil.show(getBaseContext(), "没有符合条件的公会");
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        ToastUtil.show(FamilySearchActivity.this, e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void applyToJoin(String familyId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("familyId", familyId);
        // A join request sends the family id with applyType 0.
        params.put("applyType", 0);
        ServiceProvider.getCallApi()
                .applyFamily(RequestBodies.create(params))
                .observe(FamilySearchActivity.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResponse((ApiResponse) data);
                    }

                    public void handleResponse(ApiResponse<Boolean> response) {
                        // Any successful response shows the "submitted, awaiting review" toast;
                        // the Boolean payload is not checked.
                        ToastUtil.show(FamilySearchActivity.this, "申请已提交，请等待审核");
                    }

                    @Override
                    public void onFail(String e) {
                        super.onFail(e);
                        ToastUtil.show(FamilySearchActivity.this, e);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    private void openFamily(String familyId) {
        // getMyFamily needs no parameters, so an empty map is sent as the body.
        ArrayMap<String,Object> params = new ArrayMap<String, Object>();
        ServiceProvider.getCallApi().getMyFamily(RequestBodies.create(params)).observe(FamilySearchActivity.this, new CommonBaseObserver<ApiResponse<FamilyIdBean>>(new ResultCallback() {

            @Override
            public void onSuccess(Object data) {
                ApiResponse<FamilyIdBean> response = (ApiResponse) data;
                handleResponse(response);
            }

            public void handleResponse(ApiResponse<FamilyIdBean> response) {
                // Compares the tapped id with the user's own family. For example, if the user
                // belongs to family "12" as owner or admin, tapping "12" opens the admin center,
                // while tapping "34" opens the regular center for "34".
                if (familyId.equals(response.getData().getFamilyId())) {
                    if (response.getData().isOwner() || response.getData().isAdmin()) {
                        FamilyAdminCenterActivity.start(FamilySearchActivity.this, String.valueOf(response.getData().getFamilyId()));
                    } else {
                        FamilyCenterActivity.start(FamilySearchActivity.this, String.valueOf(response.getData().getFamilyId()));
                    }
                } else {
                    FamilyCenterActivity.start(FamilySearchActivity.this, String.valueOf(familyId));
                }
            }

            @Override
            public void onFail(String e) {
                super.onFail(e);
                ToastUtil.show(FamilySearchActivity.this, e);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }));

    }
}
