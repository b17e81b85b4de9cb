package com.alritec.module_base.base_api.net;

import com.alritec.module_base.base_api.stub.BaseApiStub;
import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_network.api1.livedata.BaseObserver;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.widget.popwindow.CommonPopUtils;

import org.greenrobot.eventbus.O00000o0_2;

/**
 * Turns each emitted value into callbacks: success, error code plus failure, or a generic failure
 * for anything that is not an ApiResponse.
 */
public class CommonBaseObserver<T> extends BaseObserver<T> {

    public CommonBaseObserver(ResultCallback<T> callback) {
        super(callback);
    }

    @Override
    public void onChanged(T t) {
        if (t instanceof ApiResponse) {
            ApiResponse s = (ApiResponse) t;
            if(s.isSuccess()){
                ResultCallbacks.onSuccess(t);
            }else{
                // On error, onErrorCode runs before onFail, and the popup shows only when the
                // callback asks for it.
                ResultCallbacks.onErrorCode(s.getErrorCode(),s.getErrorMsg());
                ResultCallbacks.onFail(s.getErrorMsg());
                if(ResultCallbacks.showErrorMsg()){
                    CommonPopUtils.show(s.getErrorMsg());
                }
                // Code 1001001001 posts a LoginEvent(false), and 1004012 posts a BaseApiStub. Any
                // other code posts nothing.
                if(s.getErrorCode()==1001001001){
                    O00000o0_2.O000000o().O00000o(new LoginEvent((false)));
                }else if(s.getErrorCode()==1004012){
                    O00000o0_2.O000000o().O00000o(new BaseApiStub());
                }
            }
        } else {
            // A null value also lands here, because instanceof is false for null.
            ResultCallbacks.onFail("系统繁忙!");

        }
        // Reached on every path, so onFinish always follows the success or failure call.
        ResultCallbacks.onFinish();

    }

}
