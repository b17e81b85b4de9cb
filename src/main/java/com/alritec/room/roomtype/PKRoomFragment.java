/*
 * Hosts the PK-mode voice room: it binds a PK seat grid, start and end buttons and their
 * container, then keeps them in step with room callbacks from the base room fragment. Room info
 * and PK result messages both pick which button shows from the PK step and push the step,
 * remaining seconds and result into the grid. Seat list, countdown, speaking, avatar and name
 * updates go straight to the grid. The start and end buttons send the room ID and PK show ID to
 * the room API and show a loading dialog until the request finishes; the screen itself changes
 * only when a later PK result message arrives.
 */
package com.alritec.room.roomtype;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.MsgPkReslutBean;
import com.alritec.module_base.base_api.res_data.MsgPkValueListBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;
import com.alritec.room.R2;
import com.alritec.room.widget.PkMicView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PKRoomFragment extends BaseRoomFragment  {

    /**
     * Seat grid for PK mode; every callback below checks it for null because the binding's unbind
     * sets it back to null.
     */
    @BindView(R2.id.micRv)
    PkMicView tyMicView;
    //开始PK
    @BindView(R2.id.tvStartPk)
    TextView tvStartPk;
    //结束PK
    @BindView(R2.id.tvEndPk)
    TextView tvEndPk;
    /**
     * Holds both the start and end buttons, so initView can show or hide the whole PK control area
     * in one step.
     */
    @BindView(R2.id.llPKOp)
    LinearLayout llPKOp;

    /**
     * Builds the fragment with the room ID stored under the "roomId" argument key; Android keeps
     * fragment arguments when the fragment is recreated.
     */
    public static PKRoomFragment showOperateDialog(String roomId) {
        PKRoomFragment fragment = new PKRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onRoomInfoLoaded(RoomInfo roomInfo) {
        super.onRoomInfoLoaded(roomInfo);
        // Step 0 shows only the start button; any other step, for example 1 or 2, shows only the
        // end button.
        if (roomInfo.getPkStep() == 0) {
            if (tvStartPk != null) {
                tvStartPk.setVisibility(View.VISIBLE);
            }
            if (tvEndPk != null) {
                tvEndPk.setVisibility(View.GONE);
            }
        } else {
            if (tvStartPk != null) {
                tvStartPk.setVisibility(View.GONE);
            }
            if (tvEndPk != null) {
                tvEndPk.setVisibility(View.VISIBLE);
            }
        }
        if (tyMicView != null) {
            // Copies the PK step, remaining seconds and result into the grid, so a room that is
            // already mid-PK when its info loads shows the current state.
            tyMicView.setCurStatus(roomInfo.getPkStep());
            tyMicView.setCurTime(roomInfo.getRemainSec());
            tyMicView.setPkResult(roomInfo.getPkResult());
        }
    }

    @Override
    public void onSeatListUpdated(List<SeatListBean> list) {
        super.onSeatListUpdated(list);
        if (tyMicView != null) {
            // The grid gets the same list the base class has just processed.
            tyMicView.setData(list);
        }
    }

    @Override
    public void onMicUsersUpdated(List<Integer> countDowns) {
        if (tyMicView != null) {
            // The list is handed over unchanged; the grid decides how each entry maps to a seat.
            tyMicView.setCoutDown(countDowns);
        }
    }

    @Override
    public void onRoomRefresh() {
        super.onRoomRefresh();
        if (tyMicView != null) {
            // Countdowns are cleared before the mics are reset, so no old timer is left on a reset
            // seat.
            tyMicView.clearCountDown();
            tyMicView.resetMics();
        }
    }

    @Override
    public void onSystemMessage(final String memberId, final String imgUrl) {
        // The seat is null when the member holds no seat, and then the avatar change is dropped.
        final SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        if (bean != null) {
            if (tyMicView != null) {
                tyMicView.setMicAvatar(bean.getSeatIndex(), imgUrl);
            }
        }
    }

    @Override
    public void onSystemMessageUpdated(final String memberId, final String name) {
        // Same lookup as for avatars; a member without a seat gets no name update.
        final SeatListBean bean = RoomChatManager.getInstance().getSeatByUserId(memberId);
        if (bean != null) {
            if (tyMicView != null) {
                tyMicView.setMicName(bean.getSeatIndex(), name);
            }
        }
    }

    @Override
    public void onPkResult(MsgPkReslutBean msgPkReslutBean) {
        // Same button rule as in onRoomInfoLoaded: step 0 shows start, any other step shows end.
        if (msgPkReslutBean.getPkStep() == 0) {
            if (tvStartPk != null) {
                tvStartPk.setVisibility(View.VISIBLE);
            }
            if (tvEndPk != null) {
                tvEndPk.setVisibility(View.GONE);
            }
        } else {
            if (tvStartPk != null) {
                tvStartPk.setVisibility(View.GONE);
            }
            if (tvEndPk != null) {
                tvEndPk.setVisibility(View.VISIBLE);
            }
        }
        if (tyMicView != null) {
            // The start animation plays only when the message carries step 1; a message with step
            // 2 updates status, time and result but plays nothing.
            if (msgPkReslutBean.getPkStep() == 1) {
                tyMicView.startPkAnimation();
            }
            tyMicView.setCurStatus(msgPkReslutBean.getPkStep());
            tyMicView.setCurTime(msgPkReslutBean.getRemainSec());
            tyMicView.setPkResult(msgPkReslutBean.getPkResult());
            // The result message also carries the full PK value list, which replaces the grid's
            // values.
            tyMicView.setPkValues(msgPkReslutBean.getPkValueList());
        }

    }

    @Override
    public void onPkValueList(MsgPkValueListBean pkValueListBean) {
        super.onPkValueList(pkValueListBean);
        if (tyMicView != null) {
            // A value-only message refreshes scores without touching step, time or buttons.
            tyMicView.setPkValues(pkValueListBean.getPkValueList());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_room_pk;
    }

    @Override
    protected void initView() {
        super.initView();
        // Views are bound by this point, so no null checks are made here; the fragment itself
        // handles seat clicks.
        tyMicView.setMicClickListener(this);
        tvStartPk.setOnClickListener(v -> {
            showSjbhDialog();
        });
        tvEndPk.setOnClickListener(v -> {
            //结束pk
            showYmlyDialog();
        });

        // With room info loaded, role 2 hides the PK controls and any other role shows them; with
        // no room info yet they are shown.
        if (RoomChatManager.getInstance().getRoomInfo() != null) {
            if (RoomChatManager.getInstance().getRoomInfo().getRole() != 2) {
                //显示开始pk
                llPKOp.setVisibility(View.VISIBLE);

            } else {
                llPKOp.setVisibility(View.GONE);
            }
        } else {
            llPKOp.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(HashMap<String, Integer> usersMap) {
        if (tyMicView == null) {
            return;
        }
        // A seat is marked speaking when its user ID is a key of usersMap, and the map values are
        // ignored; with keys {u1}, seat 0 holding u1 becomes speaking and seat 1 holding u2 does
        // not.
        for (int i = 0; i < tyMicView.getData().size(); i++) {
            final SeatListBean bean = tyMicView.getData().get(i);
            if (bean != null) {
                bean.setMicSpeaking(usersMap.containsKey(bean.getUserId()));
                tyMicView.updateMic(i, bean);
            }
        }
    }

    //开始pk
    private void showSjbhDialog() {
        // Without room info there is no PK show ID, so no request is sent and no dialog is shown.
        final RoomInfo roomInfo = RoomChatManager.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        // Shown before the request and hidden only in onFinish.
        showActivityLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("pkShowId", roomInfo.getPkShowId());

        // The request is observed with the fragment as lifecycle owner, so the callbacks are tied
        // to the fragment's lifecycle.
        ServiceProvider.getRoomApi().startPk(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                handleResponse(booleanApiResponse);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                // The failure message from the callback is shown to the user as a toast.
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the loading dialog is always dismissed.
                hideActivityLoadingDialog();
            }

            // the room state is updated by the PK result message, nothing to do here
            public void handleResponse(ApiResponse<Boolean> apiResponse) {
            }
        }));

    }

    //结束pk
    private void showYmlyDialog() {
        // Ends the PK with the same room ID and PK show ID parameters that starting uses.
        final RoomInfo roomInfo = RoomChatManager.getInstance().getRoomInfo();
        if (roomInfo == null) {
            return;
        }
        showActivityLoadingDialog();
        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomId2());
        params.put("pkShowId", roomInfo.getPkShowId());

        // Handled exactly like the start request, including the toast on failure and the dialog
        // hidden in onFinish.
        ServiceProvider.getRoomApi().endPk(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> booleanApiResponse) {
                handleResponse(booleanApiResponse);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(), message);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideActivityLoadingDialog();
            }

            // the room state is updated by the PK result message, nothing to do here
            public void handleResponse(ApiResponse<Boolean> apiResponse) {
            }
        }));

    }
}
