/*
 * Shows a paged, pull-to-refresh list of family rankings for one ranking scene, and lets the user
 * open a family's page or apply to join it. newInstance stores the scene in the arguments, and
 * initView reads it, wires the adapter and refresh layout, then starts the first load. loadRanks,
 * applyForFamily and openFamilyCenter each post a request through ServiceProvider and observe the
 * LiveData result against this fragment's lifecycle. The page field is shared state: a refresh
 * resets it to 1, and each successful load either replaces or appends rows and then advances it.
 */
package com.alritec.module_mine.ui.family;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyIdBean;
import com.alritec.module_base.base_api.res_data.FamilyRankBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Map;

public class FamilyListFragment extends BaseFg {
    public static final  String RANK_TYPE = "rank_type";
    /**
     * The rank type travels in the arguments Bundle rather than a constructor, so it survives when
     * Android recreates the fragment.
     */
    public static FamilyListFragment newInstance(int rankType){
        FamilyListFragment fgList = new FamilyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(RANK_TYPE, rankType);
        fgList.setArguments(bundle);
        return fgList;
    }
    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;



    private FamilyListAdapter adapter;
    /**
     * Next page to request, starting at 1; it also decides whether the next successful response
     * replaces the list (1) or appends to it (above 1).
     */
    private int page = 1;
    private int rankType;

    @Override
    public int getLayoutId() {
        return R.layout.base_fragment_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Relies on arguments set as in newInstance; without them getArguments() returns null and
        // this line throws.
        rankType = getArguments().getInt(RANK_TYPE);
        adapter = new FamilyListAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setListener(new FamilyListAdapter.FamilyRankListener() {
            @Override
            public void onRankClick(FamilyRankBean bean) {
                // Which page opens is decided only after openFamilyCenter fetches and compares the
                // user's family.
                openFamilyCenter(bean.getFamilyId());
            }

            @Override
            public void onRankAction(FamilyRankBean bean) {
                // The row's action button sends a join request for that family.
                applyForFamily(bean.getFamilyId());
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes handleRanks replace the list instead of appending to it.
                page = 1;
                loadRanks();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more keeps the current page, which the last successful load already
                // advanced past the rows shown.
                loadRanks();
            }
        });
        // Initial load with page 1, which fills the list.
        loadRanks();
    }

    private void loadRanks(){
        Map<String,Object> params = new ArrayMap<>();
        params.put("page",page);
        params.put("scene",rankType);
        // Example: the first load sends page 1, handleRanks replaces the rows and sets page to 2;
        // load more sends page 2, appends, and page becomes 3; pull to refresh sets page back to
        // 1.
        ServiceProvider.getCallApi()
                .getFamilyRank(RequestBodies.create(params))
                .observe(this,new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // Unchecked cast; it assumes the response data is a list of
                        // FamilyRankBean.
                        handleRanks((ApiResponse<List<FamilyRankBean>>) o);
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        // The server message is shown as a toast, and page is left unchanged, so
                        // the next load more asks for the same page again.
                        ToastUtil.show(getContext(), s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both finish calls run after every outcome because this one callback
                        // serves requests started by either refresh or load more.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }

                    public void handleRanks(ApiResponse<List<FamilyRankBean>> apiResponse) {
                        if (page==1){
                            adapter.setNewInstance(apiResponse.getData());
                        }else {
                            adapter.addData(apiResponse.getData());
                        }
                        // The page advances after every success, including one that returned no
                        // rows.
                        page++;
                    }
                }));
    }

    private void applyForFamily(String familyId){
        Map<String,Object> params = new ArrayMap<>();
        params.put("familyId",familyId);
        params.put("applyType",0);

        ServiceProvider.getCallApi()
                .applyFamily(RequestBodies.create(params))
                .observe(this,new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleApplyResult((ApiResponse<Boolean>) o);
                    }

                    private void handleApplyResult(ApiResponse<Boolean> apiResponse) {
                        // Any success shows a "submitted, awaiting review" toast without reading
                        // the Boolean in the response, and the list is not reloaded.
                        ToastUtil.show(getContext(),"申请已提交，请等待审核");
                    }

                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtil.show(getContext(), s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));

    }

    private void openFamilyCenter(String familyId){
        // The request carries an empty parameter map; the family id in its response is compared
        // with the clicked one below.
        ArrayMap<String, Object> params = new ArrayMap<>();
        ServiceProvider.getCallApi()
                .getMyFamily(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleFamilyId((ApiResponse<FamilyIdBean>) o);
                    }


                    @Override
                    public void onFail(String s) {
                        super.onFail(s);
                        ToastUtil.show(getContext(), s);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    // Owners and admins of their own family get the admin center
                    private void handleFamilyId(ApiResponse<FamilyIdBean> data) {
                        // The clicked id's equals is used against the response id; on a match the
                        // role flags choose the page, otherwise the ordinary page opens with the
                        // clicked id. The response data must be non-null here.
                        if (familyId.equals(data.getData().getFamilyId())) {
                            if (data.getData().isOwner() || data.getData().isAdmin()) {
                                FamilyAdminCenterActivity.start(getContext(), String.valueOf(data.getData().getFamilyId()));
                            }else {
                                FamilyCenterActivity.start(getContext(), String.valueOf(data.getData().getFamilyId()));
                            }
                        } else {
                            FamilyCenterActivity.start(getContext(), String.valueOf(familyId));
                        }
                    }
                }));
    }
}
