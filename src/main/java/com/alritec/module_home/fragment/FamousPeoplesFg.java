/*
 * Shows a ranking screen for one rank type. newInstance stores the type in the fragment arguments,
 * and initView reads it back, builds the three-column grid and its adapter, then calls
 * loadRankData. On success the callback stores the server list in famousPeoples and calls
 * bindTopThree, which fills the three fixed avatar and nickname slots from the first entries and
 * hands any remaining entries to the grid adapter. The @BindView fields are assigned by
 * FamousPeoplesFg_ViewBinding.
 */
package com.alritec.module_home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamousPeoplesBean;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.DensityUtil;
import com.alritec.module_base.widget.GridSpacingItemDecoration;
import com.alritec.module_home.R;
import com.alritec.module_home.adapters.FamousPeoplesAdapter;
import com.alritec.module_home.rank.RankTopView1;
import com.alritec.module_home.rank.RankTopView23;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;

import java.util.List;
import java.util.Map;

public class FamousPeoplesFg extends BaseFg {
    private FamousPeoplesAdapter adapter;
    /**
     * Read from the arguments in initView, then sent as "type" in the request and passed to the
     * list adapter and the top views.
     */
    private int rankType;
    @BindView(R.id.rv_rank_list)
    RecyclerView mRankListXRecyclerView;
    @BindView(R.id.ivAvatar1)
    ImageView ivAvatar1;
    @BindView(R.id.ivAvatar2)
    ImageView ivAvatar2;
    @BindView(R.id.ivAvatar3)
    ImageView ivAvatar3;
    @BindView(R.id.tvNickName1)
    TextView tvNickName1;
    @BindView(R.id.tvNickName2)
    TextView tvNickName2;
    @BindView(R.id.tvNickName3)
    TextView tvNickName3;
    /**
     * Holds the last list the server returned for this rank type; only onSuccess assigns it, and
     * bindTopThree reads it right after.
     */
    List<FamousPeoplesBean> famousPeoples;

    /**
     * Stores the type under "rankType", the key initView reads back, so the fragment has to be
     * created here for initView to find its arguments.
     */
    public static FamousPeoplesFg newInstance(int rankType) {
        FamousPeoplesFg fg = new FamousPeoplesFg();
        Bundle bundle = new Bundle();
        bundle.putInt("rankType", rankType);
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_famous_peoples;
    }

    @Override
    protected void initView() {
        super.initView();
        rankType = getArguments().getInt("rankType");
        adapter = new FamousPeoplesAdapter(rankType);
        // The span count here and the column count given to the spacing decoration are both 3 and
        // must change together, or the spacing will not line up with the columns; the 8dp gap is
        // converted to pixels first.
        mRankListXRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRankListXRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dp2px(8.0F), false));

        mRankListXRecyclerView.setAdapter(adapter);
        // Called last, so the adapter and views already exist when the callback writes into them.
        loadRankData();
    }

    private void loadRankData() {
        Map<String, Object> request = new ArrayMap<>();
        request.put("type", rankType);

        // Observed with the view lifecycle owner, so LiveData stops delivering results once the
        // fragment's view is destroyed.
        ServiceProvider.getCallSettingsApi().getFamousList(RequestBodies.create(request)).observe(getViewLifecycleOwner(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<FamousPeoplesBean>>>() {
            @Override
            public void onSuccess(ApiResponse<List<FamousPeoplesBean>> response) {
                famousPeoples = response.getData();
                bindTopThree();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public boolean showErrorMsg() {
                return false;
            }

        }));
    }

    /**
     * Each slot is filled only when the list is long enough to reach it. With 2 entries, slots 1
     * and 2 are filled, slot 3 keeps its layout contents, and the adapter is left alone. With 5
     * entries, all three slots are filled and the adapter receives entries 3 and 4.
     */
    private void bindTopThree() {
        if (famousPeoples.size() >= 1) {
            GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvatar1, famousPeoples.get(0).getAvatar());
            tvNickName1.setText(famousPeoples.get(0).getNickname());
        }
        if (famousPeoples.size() >= 2) {
            GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvatar2, famousPeoples.get(1).getAvatar());
            tvNickName2.setText(famousPeoples.get(1).getNickname());
        }
        if (famousPeoples.size() >= 3) {
            GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvatar3, famousPeoples.get(2).getAvatar());
            tvNickName3.setText(famousPeoples.get(2).getNickname());
        }
        // The first three are shown in the header, the rest go to the list
        if (famousPeoples.size() > 3) {
            // subList(3, size) is a view backed by famousPeoples, not a separate list. When the
            // size is 3 or less, the adapter keeps whatever it held before.
            adapter.setNewInstance(famousPeoples.subList(3, famousPeoples.size()));
        }
    }

    /**
     * Makes the view visible, then sets its avatar, nickname and the current rankType from one
     * list entry.
     */
    private void bindRankTopView1(RankTopView1 rankTopView1, FamousPeoplesBean rankUserInfo) {
        rankTopView1.setVisibility(View.VISIBLE);
        rankTopView1.setImg(rankUserInfo.getAvatar());
        rankTopView1.setName(rankUserInfo.getNickname());
        rankTopView1.setRankType(rankType);
    }


    /**
     * Same steps as bindRankTopView1, applied to the smaller view type.
     */
    private void bindRankTopView23(RankTopView23 rankTopView1, FamousPeoplesBean rankUserInfo) {
        rankTopView1.setVisibility(View.VISIBLE);
        rankTopView1.setImg(rankUserInfo.getAvatar());
        rankTopView1.setName(rankUserInfo.getNickname());
        rankTopView1.setRankType(rankType);
    }
}
