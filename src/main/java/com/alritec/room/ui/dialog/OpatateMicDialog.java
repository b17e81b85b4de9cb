/*
 * Bottom sheet of actions for one mic seat, given the seat's lock state and index at construction.
 * The first action is handed to the OperateListener and closes the sheet. The lock action sends a
 * seat operation to the server itself and then notifies the listener. A third action opens the
 * countdown sheet nested inside this one. The lock label reads unlock for a locked seat and lock
 * for an unlocked one, and the opType sent follows the same flag.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;

import java.util.Map;

public class OpatateMicDialog extends BaseBottomDialog {
    private TextView firstView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * Fixed at construction. It chooses both the lock label text and the opType sent, so the two
     * agree for any one sheet.
     */
    private boolean isLocked = false;
    private OperateListener listener;
    /**
     * The seat index sent with each seat operation and passed to the countdown sheet; the
     * constructor replaces the default of 1.
     */
    private int  seatIndex = 1;

    public OpatateMicDialog(boolean isLocked, int seatIndex) {
        this.isLocked = isLocked;
        this.seatIndex = seatIndex;
    }

    public interface OperateListener {
        void onPrimaryAction();
        void onToggleAction();
    }

    public void setListener(OperateListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_dialog_operate;
    }

    @Override
    public void bindView(View v) {
        firstView = v.findViewById(R.id.tvOprate1);
        confirmView = v.findViewById(R.id.tvOprate2);
        cancelView = v.findViewById(R.id.tvCancel);
        if(isLocked){
            confirmView.setText("解锁");
        }else {
            confirmView.setText("锁麦");
        }


        firstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The primary action is left entirely to the listener; the sheet closes whether or
                // not a listener is set.
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A locked seat sends opType 0 and an unlocked seat sends 1. The request is only
                // started here. onToggleAction runs before the server answers, so the listener
                // cannot rely on the change having succeeded; the sheet closes on the answer.
                if(isLocked){
                    operateMic(0,seatIndex);
                }else {
                    operateMic(1,seatIndex);
                }
                if (listener != null) {
                    listener.onToggleAction();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        v.findViewById(R.id.tvOprate3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The countdown sheet is shown through this sheet's child fragment manager, so it
                // lives inside this one. After show2, only setSeconds is called on it, with
                // seatIndex. No user id or listener is set, so it sends its default userId, and
                // this sheet stays open after a countdown succeeds.
                MicCoutDownDialog dialog = new MicCoutDownDialog();
                dialog.show2(getChildFragmentManager());
                dialog.setSeconds(seatIndex);
            }
        });
    }


    /**
     * Returns without a request when no room is active. The result appears only as a toast, then
     * the sheet closes.
     */
    public void operateMic(int opType,int seatIndex){
        if(RoomChatManager.getInstance().getRoomInfo() == null){
            return;
        }
        Map<String,Object> params = new ArrayMap<>();
        params.put("roomId",RoomChatManager.getInstance().getRoomInfo().getRoomId());
        // Both values are sent as given; within this dialog it is called only with opType 0 or 1
        // and its own seatIndex.
        params.put("opType",opType);
        params.put("seatIndex",seatIndex);
        ServiceProvider.getRoomApi().operateSeat(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
                ToastUtil.show(getContext(),"操作成功");
                dismiss();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(),message);
                // Unlike the countdown sheet, a failure also closes this sheet, so any answer ends
                // it.
                dismiss();
            }
        }));
    }
}
