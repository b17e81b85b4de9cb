/*
 * Shows a family's rooms in a pull-to-refresh, paged list, and joins the tapped room through
 * RoomChatManager. The family ID comes from the launching Intent. The page field holds the next
 * page to fetch: loadRooms replaces the list when page is 1, otherwise appends, then increments
 * page. The first load runs from initViews, not onResume, so returning to the screen does not
 * refresh it.
 */
package com.alritec.module_mine.ui.family;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.FamilyRoomBean;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class FamilyRoomActivity extends BaseAc {


    public static final String EXTRA_FAMILY_ID = "FAMILY_ID";

    /**
     * Convenience launcher that stores the family ID under EXTRA_FAMILY_ID for initViews to read.
     */
    public static void start(Context context, String FAMILY_ID) {
        Intent intent = new Intent(context, FamilyRoomActivity.class);
        intent.putExtra(EXTRA_FAMILY_ID, FAMILY_ID);
        context.startActivity(intent);
    }

    @BindView(R2.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * page starts at 1 and is advanced only by a successful response.
     */
    private String familyId = "";
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.base_ac_list;
    }

    FamilyRoomAdapter adapter;

    @Override
    public void initViews() {
        familyId = getIntent().getStringExtra(EXTRA_FAMILY_ID);

        adapter = new FamilyRoomAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The room is read from this activity's adapter field at the tapped position, and its
        // numeric room ID is turned into a string by concatenation.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                RoomChatManager.getInstance().joinRoom(FamilyRoomActivity.this, "" + ((FamilyRoomBean) FamilyRoomActivity.this.adapter.getData().get(position)).getRoomId());

            }
        });
        // Pull-to-refresh restarts from page 1 so the response replaces the current list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadRooms();
            }
        });
        // Load-more keeps page as is and fetches the page after the last one loaded.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadRooms();
            }
        });

        // Initial fetch, made after both listeners are attached.
        loadRooms();

    }

    /**
     * Posts the family ID and the current page. The callback reads page again when the response
     * arrives.
     */
    private void loadRooms() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("familyId", familyId);
        map.put("page", page);

        ServiceProvider.getCallApi().getFamilyRooms(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleRooms((ApiResponse<List<FamilyRoomBean>>) data);
            }

            public void handleRooms(ApiResponse<List<FamilyRoomBean>> response) {
                // Example: the first call replaces the list and moves page to 2, and a load-more
                // then appends page 2 and moves page to 3. A failure skips this, so the same page
                // is requested again.
                if (page == 1) {
                    adapter.setNewInstance(response.getData());
                } else {
                    adapter.addData(response.getData());
                }
                page++;
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();

                // stop the refresh and load-more indicators
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }));
    }


}
