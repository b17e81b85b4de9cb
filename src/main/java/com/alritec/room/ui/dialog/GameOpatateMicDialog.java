/*
 * Bottom sheet with three operation buttons, plus a helper that sends a seat operation request.
 * Each button first dismisses the dialog and then calls its matching OnOperateClickListener
 * method, so what each operation does is decided by the listener. operateMic is independent of the
 * buttons: it posts the current room id, the operation type and the seat index to the room API and
 * toasts the outcome. It does nothing when no room is active.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.room.R;

import java.util.Map;

public class GameOpatateMicDialog extends BaseBottomDialog {
    private TextView firstButton;
    private TextView secondButton;
    private TextView thirdButton;
    private OnOperateClickListener listener;

    public void setListener(OnOperateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.base_dialog_operate_game;
    }

    @Override
    public void bindView(View v) {
        firstButton = v.findViewById(R.id.tvOprate1);
        secondButton = v.findViewById(R.id.tvOprate2);
        thirdButton = v.findViewById(R.id.tvOprate3);

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs. With a null listener the tap
                // only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onFirstClick();
                }
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onThirdClick();
                }
            }
        });
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onSecondClick();
                }
            }
        });
    }

    /**
     * opType and seatIdx are not checked here; they are passed through unchanged as "opType" and
     * "seatIndex" next to the current room id.
     */
    public void operateMic(int opType, int seatIdx) {
        // With no room info there is no room id to send, so no request is made and no toast
        // appears.
        if (RoomChatManager.getInstance().getRoomInfo() == null) {
            return;
        }

        Map<String, Object> params = new ArrayMap<>();
        params.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("opType", opType);
        params.put("seatIndex", seatIdx);

        ServiceProvider.getRoomApi().operateSeat(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<ApiResponse<Boolean>>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // The Boolean payload is not read; any successful response shows the same
                        // success toast.
                        ToastUtil.show(getContext(), "操作成功");
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        // After the default failure handling, the failure message is also shown as
                        // a toast.
                        ToastUtil.show(getContext(), msg);
                    }
                }));
    }

    public interface OnOperateClickListener {
        public void onFirstClick();

        public void onSecondClick();

        public void onThirdClick();
    }
}
