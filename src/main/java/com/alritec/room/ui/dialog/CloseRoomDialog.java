/*
 * Side dialog shown on leaving a room: it lists recommended rooms fetched from the room API and
 * hands each choice back through a RoomActionListener. initView styles the status bar, builds the
 * list and starts the fetch, decides whether the room settings entry shows, and then wires the
 * buttons. The close button calls onConfirm, the small-room button calls onCancel, and tapping a
 * recommended room calls onSelect with that room's id. A background tap only dismisses, and the
 * settings entry dismisses and then opens room settings. The handlers call closeListener directly,
 * so setCloseListener has to be called before the user can tap.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomItemInfo;
import com.alritec.module_base.base_dialog.BaseRightDialog;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_home.adapters.HomeHorRoomMoreAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CloseRoomDialog extends BaseRightDialog {
    private RecyclerView recommendRecycler;
    private HomeHorRoomMoreAdapter recommendAdapter;
    private TextView closeRoomView;
    private TextView smallRoomView;
    private TextView settingRoomView;
    private FrameLayout contentLayout;
    private com.alritec.room.listener.RoomActionListener closeListener;

    public void setCloseListener(com.alritec.room.listener.RoomActionListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_dialog_top_close;
    }

    @Override
    public void initView(View view) {
        // Pads the statusBarView to the status bar height and switches to dark status bar icons
        // while the dialog is shown.
        ImmersionBar.with(this)
                .statusBarView(com.alritec.module_base.R.id.statusBarView)
                .statusBarDarkFont(true)
                .init();
        recommendAdapter = new HomeHorRoomMoreAdapter();
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the adapter's current data, so it always maps to the list
                // from the latest successful load.
                closeListener.onSelect(recommendAdapter.getData().get(position).getRoomId());
            }
        });
        recommendRecycler = view.findViewById(R.id.rvRecommandRoom);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recommendRecycler.setAdapter(recommendAdapter);

        // The fetch starts before the buttons are looked up; the list fills in later, when the
        // response arrives.
        loadRecommendRooms();


        closeRoomView = view.findViewById(R.id.tvCloseRoom);
        smallRoomView = view.findViewById(R.id.tvSmallRoom);
        settingRoomView = view.findViewById(R.id.tvSettingRoom);
        contentLayout = view.findViewById(R.id.flContent);

        // With no room info the settings entry is hidden. Otherwise it shows for every role except
        // 2: role 1 shows it, role 2 hides it.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            settingRoomView.setVisibility(View.GONE);
        } else {
            if (RoomChatManager.getInstance().getRoomInfo().getRole() != 2) {
                settingRoomView.setVisibility(View.VISIBLE);
            } else {
                settingRoomView.setVisibility(View.GONE);
            }
        }

        // This runs after the role check, so a user whose type is "checker" sees the settings
        // entry even with role 2 or with no room info.
        if ("checker".equals(UserCache.getInstance().getUserInfo().getUserType())){
            settingRoomView.setVisibility(View.VISIBLE);
        }

        closeRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeListener.onConfirm();
            }
        });

        // A tap on the surrounding content closes the dialog without calling any listener method.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        smallRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeListener.onCancel();
            }
        });
        settingRoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed first so it is gone before the settings screen opens.
                dismiss();
                RouteNavigator.navigateToRoomSetting();
            }
        });
    }

    private void loadRecommendRooms() {
        // The parameter map is empty, so the request body carries no filters.
        Map<String, Object> params = new ArrayMap<>();
        // Observing with the view lifecycle owner ties the callback to the dialog's view, so
        // responses that arrive after that view is destroyed are not delivered.
        ServiceProvider.getRoomApi().getRecommendList(RequestBodies.create(params)).observe(getViewLifecycleOwner(),
                new CommonBaseObserver(new ResultCallback<ApiResponse<CopyOnWriteArrayList<RoomItemInfo>>>() {
                    @Override
                    public void onFinish() {
                        // Only defers to the default finish handling.
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(ApiResponse<CopyOnWriteArrayList<RoomItemInfo>> response) {
                        // setNewInstance replaces the whole list with the response data instead of
                        // appending to it.
                        recommendAdapter.setNewInstance(response.getData());
                    }
                })
        );
    }
}
