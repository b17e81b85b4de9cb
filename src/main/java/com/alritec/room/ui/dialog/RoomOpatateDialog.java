/*
 * Offers per-user room actions for one target user in a bottom sheet. Each tapped row becomes an
 * ACTION_ code sent through a PositionCallback, and the callback owner carries the action out.
 * bindView fixes row visibility from the viewer's role and from whether the target is the viewer.
 * It then calls loadUserStatus to fetch the target's status. The response fills userStatus and
 * relabels the mic, seat and manager rows. Until it arrives, taps on those three rows are ignored,
 * because the code sent depends on the current state. Only the cancel row dismisses the dialog
 * from here.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserStatus;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.listener.PositionCallback;
import com.alritec.room.R;

import java.util.Map;

public class RoomOpatateDialog extends BaseBottomDialog implements View.OnClickListener {
    /**
     * Codes for PositionCallback.onPositionChanged. The mic, seat and manager rows each send one
     * code of a pair, chosen from the fetched status.
     */
    public static final int ACTION_MIC_OFF = 0;
    public static final int ACTION_MIC_ON = 1;
    public static final int ACTION_SET_MANAGER = 2;
    public static final int ACTION_REMOVE_MANAGER = 3;
    public static final int ACTION_MIC_UP = 4;
    public static final int ACTION_MIC_DOWN = 5;
    public static final int ACTION_REMOVE_ROOM = 6;
    public static final int ACTION_MIC_COUNTDOWN = 8;
    public static final int ACTION_CLEAR_MIC = 7;
    public static final int ACTION_ADD_BLACK = 9;

    private TextView micOperateView;
    private TextView managerView;
    private TextView micDownView;
    private TextView removeRoomView;
    private TextView cancelView;

    private PositionCallback listener;

    /**
     * Compared with equals against the cached logged-in user id in bindView, so the constructor
     * argument must not be null.
     */
    private String targetUserId = "";
    /**
     * Null until loadUserStatus succeeds, and it stays null if the request fails.
     */
    private RoomUserStatus userStatus;
    private TextView micCountDownView;
    private TextView clearMicView;
    private TextView addBlackView;

    public RoomOpatateDialog(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setListener(PositionCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_oprate;
    }

    @Override
    public void bindView(View v) {
        addBlackView = v.findViewById(R.id.tvAddBlack);
        clearMicView = v.findViewById(R.id.tvClearMike);
        micOperateView = v.findViewById(R.id.tvMicOperate);
        micDownView = v.findViewById(R.id.tvMicDown);
        managerView = v.findViewById(R.id.tvOperateManager);
        removeRoomView = v.findViewById(R.id.tvRemoveRoom);
        cancelView = v.findViewById(R.id.tvCancle);
        micCountDownView = v.findViewById(R.id.tvMicCoutDown);
        // The manager row is shown only for role 0, and the self check below can still hide it.
        if (RoomChatManager.getInstance().getRoomInfo().getRole() == 0) {
            managerView.setVisibility(View.VISIBLE);
        } else {
            managerView.setVisibility(View.GONE);
        }
        addBlackView.setOnClickListener(this);
        removeRoomView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        micDownView.setOnClickListener(this);
        micOperateView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        clearMicView.setOnClickListener(this);
        micCountDownView.setOnClickListener(this);

        // Acting on oneself hides the remove, manager and both mic rows. The remaining rows keep
        // whatever visibility the layout gives them.
        if (targetUserId.equals(UserCache.getInstance().getUserInfo().getUserId())) {
            removeRoomView.setVisibility(View.GONE);
            managerView.setVisibility(View.GONE);
            micDownView.setVisibility(View.GONE);
            micOperateView.setVisibility(View.GONE);
        } else {
            removeRoomView.setVisibility(View.VISIBLE);
            // setting managers stays the owner's, as set above
            micDownView.setVisibility(View.VISIBLE);
            micOperateView.setVisibility(View.VISIBLE);
        }
        // Started last, once every view it relabels has been bound.
        loadUserStatus();
    }

    @Override
    public void onClick(View v) {
        // With no callback set, every row does nothing, cancel included, because this return comes
        // before the cancel check.
        if (listener == null) {
            return;
        }
        // These are independent ifs, but each field is a different view, so one tap matches at
        // most one branch.
        if (v == addBlackView) {
            listener.onPositionChanged(ACTION_ADD_BLACK);

        }

        if (v == micOperateView) {

            // Tapped before the status arrived, so the tap is ignored rather than guessing which
            // code to send.
            if (userStatus == null) {
                return;
            }
            // Sends the opposite of the current state, so a muted user gets ACTION_MIC_ON.
            if (userStatus.isMute()) {
                listener.onPositionChanged(ACTION_MIC_ON);
            } else {
                listener.onPositionChanged(ACTION_MIC_OFF);
            }
        }

        if (v == cancelView) {
            dismiss();
        }

        if (v == removeRoomView) {
            listener.onPositionChanged(ACTION_REMOVE_ROOM);
        }

        if (v == managerView) {
            if (userStatus == null) {
                return;
            }
            // Role 2 in the fetched status sends ACTION_SET_MANAGER and any other role sends
            // ACTION_REMOVE_MANAGER, matching the label written in onSuccess.
            if (userStatus.getRole() == 2) {
                listener.onPositionChanged(ACTION_SET_MANAGER);
            } else {
                listener.onPositionChanged(ACTION_REMOVE_MANAGER);
            }
        }

        if (v == micDownView) {
            if (userStatus == null) {
                return;
            }
            // A user on a seat gets ACTION_MIC_DOWN, otherwise ACTION_MIC_UP, matching the row's
            // label.
            if (userStatus.isOnSeat()) {
                listener.onPositionChanged(ACTION_MIC_DOWN);
            } else {
                listener.onPositionChanged(ACTION_MIC_UP);
            }
        }

        if (v == clearMicView) {
            listener.onPositionChanged(ACTION_CLEAR_MIC);
        }
        if (v == micCountDownView) {
            listener.onPositionChanged(ACTION_MIC_COUNTDOWN);
        }
    }


    /**
     * Posts the current room id and the target id as the request body. The result is observed with
     * this dialog as lifecycle owner, which ties delivery to the dialog's lifecycle.
     */
    private void loadUserStatus() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("toUserId", targetUserId);
        ServiceProvider.getRoomApi().getUserStatus(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<RoomUserStatus>>() {
            @Override
            public void onSuccess(ApiResponse<RoomUserStatus> responseData) {
                // Stored before relabeling, so the labels and the tap handler read the same state.
                userStatus = responseData.getData();
                if (responseData.getData().isMute()) {
                    micOperateView.setText("开麦");
                } else {
                    micOperateView.setText("闭麦");
                }

                if (responseData.getData().isOnSeat()) {
                    micDownView.setText("抱TA下麦");
                } else {
                    micDownView.setText("抱TA上麦");
                }

                if (responseData.getData().getRole() == 2) {
                    managerView.setText("设置管理员");
                } else {
                    managerView.setText("取消管理员");
                }

            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                // Failure only shows the error text. userStatus stays null, so the mic, seat and
                // manager rows keep ignoring taps.
                ToastUtil.show(getContext(), error);
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        }));


    }
}
