/*
 * Turns each value the observer receives into ResultCallback calls, unwrapping ApiResponse success
 * and error states.
 */
package com.alritec.module_base.base_api.net;

import com.alritec.module_base.base_api.stub.BaseApiStub;
import com.alritec.module_base.base_api.res_data.LoginEvent;
import com.alritec.module_network.api1.livedata.BaseObserver;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.widget.popwindow.CommonPopUtils;

import org.greenrobot.eventbus.EventBus;

public class CommonBaseObserver<T> extends BaseObserver<T> {

    public CommonBaseObserver(ResultCallback<T> callback) {
        super(callback);
    }

    /**
     * On success the whole value, not just a payload, goes to onSuccess. On failure onErrorCode
     * runs before onFail, and a popup follows only if showErrorMsg returns true. Anything that is
     * not an ApiResponse, null included, gets onFail with a fixed busy message, and onFinish runs
     * last in every branch.
     */
    @Override
    public void onChanged(T t) {
        if (t instanceof ApiResponse) {
            ApiResponse s = (ApiResponse) t;
            if(s.isSuccess()){
                callback.onSuccess(t);
            }else{
                callback.onErrorCode(s.getErrorCode(),s.getErrorMsg());
                callback.onFail(s.getErrorMsg());
                if(callback.showErrorMsg()){
                    CommonPopUtils.show(s.getErrorMsg());
                }
                // Error code 1001001001 posts LoginEvent(false) and 1004012 posts a new
                // BaseApiStub, while other codes post nothing.
                if(s.getErrorCode()==1001001001){
                    EventBus.getDefault().post(new LoginEvent((false)));
                }else if(s.getErrorCode()==1004012){
                    EventBus.getDefault().post(new BaseApiStub());
                }
            }
        } else {
            callback.onFail("系统繁忙!");

        }
        callback.onFinish();

    }

}
