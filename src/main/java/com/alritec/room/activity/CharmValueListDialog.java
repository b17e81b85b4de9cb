/*
 * Bottom sheet that lists charm value entries returned by getSeatCharmDetail for a room and user;
 * tapping an entry opens that user's profile. bindView creates the adapter and list, and
 * loadCharmValues must be called after it, because the response is written into that adapter. Each
 * response replaces the whole list, with no paging.
 */
package com.alritec.room.activity;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.CharmValueListItem;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.CharmValueListAdapter;
import com.alritec.room.R;
import com.alritec.room.R2;

import java.util.List;
import java.util.Map;

public class CharmValueListDialog extends BaseBottomDialog {

    /**
     * Annotated for view binding, yet bindView also assigns it directly with findViewById.
     */
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private CharmValueListAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.ac_list_charm;
    }

    @Override
    public void bindView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new CharmValueListAdapter();
        adapter.setListener(new CharmValueListAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(CharmValueListItem item) {
                // The user id is turned into a string with String.valueOf before it is routed to
                // the user info screen.
                RouteNavigator.navigateToUserInfo(String.valueOf(item.getUserId()));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Public entry point that starts the request. It needs bindView to have run first, since the
     * result goes into the adapter created there.
     */
    public void loadCharmValues(String ownerId, String userId)
    {
        requestCharmValues(ownerId, userId);
    }


    private void requestCharmValues(String ownerId, String userId) {

        Map<String, Object> map = new ArrayMap<>();
        // The roomId key is filled from the ownerId argument.
        map.put("roomId", ownerId);
        map.put("userId", userId);
        ServiceProvider.getRoomApi().getSeatCharmDetail(RequestBodies.create(map))
                .observe(CharmValueListDialog.this, new CommonBaseObserver<>(new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ApiResponse) o);
                    }

                    public void handleResponse(ApiResponse<List<CharmValueListItem>> response) {
                        // Replaces the full list with the response data.
                        adapter.setNewInstance(response.getData());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        // Answers false to the observer's showErrorMsg query, and onFail adds
                        // nothing beyond the base behaviour.
                        return false;
                    }
                }));
    }
}
