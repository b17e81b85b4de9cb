/*
 * Bottom sheet that asks the server to start a countdown of a chosen length for one user in the
 * current room. Each of five time labels calls requestCountDown with its own value: 10, 30, 60,
 * 300 or 600 seconds. The cancel label just closes the sheet. On success the sheet closes and the
 * optional CountDownListener is told through closeDis; on failure the server message is shown as a
 * toast and the sheet stays open.
 */
package com.alritec.room.ui.dialog;

import android.util.ArrayMap;
import android.view.View;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.R;

import java.util.Map;

public class MicCoutDownDialog extends BaseBottomDialog {

    private CountDownListener listener;

    public interface CountDownListener{
        void closeDis();
    }

    /**
     * Stored by setSeconds. requestCountDown sends its own argument, which shadows this field, so
     * the stored value is not what goes in the request.
     */
    private int seconds;
    /**
     * Sent as the userId field of each request; callers set it through setUserId before a label is
     * tapped.
     */
    private String userId = "";

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_mic_cout_down;
    }

    @Override
    public void bindView(View v) {
       v.findViewById(R.id.tvTime10).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               requestCountDown(10);
           }
       });

        v.findViewById(R.id.tvTime30).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCountDown(30);
            }
        });
        v.findViewById(R.id.tvTime60).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCountDown(60);
            }
        });
        v.findViewById(R.id.tvTime300).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCountDown(300);
            }
        });

        v.findViewById(R.id.tvTime600).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCountDown(600);
            }
        });

        v.findViewById(R.id.tvCancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Returns without a request when no room info is set. The body carries the roomId from
     * RoomChatManager, the userId field and countDownSec; for example, tapping tvTime300 sends
     * countDownSec 300.
     */
    public void requestCountDown(int seconds){
        if(RoomChatManager.getInstance().getRoomInfo() == null){
            return;
        }
        Map<String,Object> params = new ArrayMap<>();
        params.put("roomId",RoomChatManager.getInstance().getRoomInfo().getRoomId());
        params.put("userId",userId);
        params.put("countDownSec",seconds);
        ServiceProvider.getRoomApi().setCountDown(RequestBodies.create(params)).observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
            @Override
            public void onSuccess(ApiResponse<Boolean> data) {
               ToastUtil.show(getContext(),"操作成功");
               // Closes before notifying, so closeDis runs once the sheet is already going away.
               dismiss();
               if(listener != null){
                   listener.closeDis();
               }
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                ToastUtil.show(getContext(),message);
            }
        }));
    }
}
