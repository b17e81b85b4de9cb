/*
 * Shows the claim dialog for a one-to-one red packet on top of BaseCenterDialog, whose
 * getLayoutRes and bindView hooks supply the layout and wire the open and close buttons. Callers
 * pass the packet data with setRedPackData before the open button is tapped. requestOpen posts the
 * package id, plus the peer id when present, to the room API. On success it switches from the
 * unopened view to the coin view and marks the IM message as opened locally. However the dialog
 * closes, onDismiss tells the result listener whether a claim succeeded in this session.
 */
package com.alritec.module_base.base_dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.AnimationUtil;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 一对一红包领取界面
 */
public class OpenPersonRedPackDialog extends BaseCenterDialog implements View.OnClickListener {
    private ConstraintLayout oldView, newView;
    private TextView contentView, coinText;
    private ImageView openButton, closeButton;

    /**
     * Uses OpenRedPackDialog's listener type, not the PersonResultListener declared in this class.
     */
    private OpenRedPackDialog.OnResultListener resultListener;

    //redPackId
    private String packageId = "";
    private String otherUserId = "";


    private IMMessage message;

    /**
     * Set to true only after a successful open request, and reported to resultListener when the
     * dialog is dismissed.
     */
    private boolean opened = false;

    public void setResultListener( OpenRedPackDialog.OnResultListener resultListener ){
        this.resultListener = resultListener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_person_red_pack;
    }

    @Override
    public void bindView(View view) {
        // Back presses cannot dismiss the dialog, so in practice the close button ends it.
        setCancelable(false);
        Window window = getDialog().getWindow();
        window.setType(WindowManager.LayoutParams.LAST_SUB_WINDOW);
        newView = view.findViewById(R.id.clNewView);
        oldView = view.findViewById(R.id.clOldView);
        contentView = view.findViewById(R.id.tvContent);
        coinText = view.findViewById(R.id.tvCoinNumber);
        openButton = view.findViewById(R.id.ivOpen);
        closeButton = view.findViewById(R.id.ivCloseZ);
        openButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    public void setRedPackData( String packageId, String otherUserId, IMMessage message ) {
        this.packageId = packageId;
        this.otherUserId = otherUserId;
        this.message = message;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if( null != resultListener ) {
            resultListener.onResult(opened);
        }
    }

    @Override
    public void onClick(View v) {
        if( v == closeButton ) {
            dismiss();
        } else if( v == openButton ) {
            requestOpen();
        }
    }

    private void requestOpen() {
        // Without a package id there is nothing to claim, so the tap is ignored.
        if( TextUtils.isEmpty(packageId) ) return;
        Map<String, Object> map = new ArrayMap<>();
        map.put("packageId", packageId);
        // otherUserId is added only when it is non-empty; otherwise the body carries packageId
        // alone.
        if(!TextUtils.isEmpty(otherUserId)) {
            map.put("otherUserId", otherUserId);
        }
        // The LiveData result is observed with this dialog as lifecycle owner, so the callbacks
        // follow the dialog's lifecycle.
        ServiceProvider.getRoomApi().openImPackage(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                handleOpenSuccess((ApiResponse<AccountInfoBean>)result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure, opened stays false and the server message is shown as a toast.
                ToastUtil.show(getContext(), msg);
            }

            public void handleOpenSuccess(ApiResponse<AccountInfoBean> response) {
                // Swaps oldView for newView, passing a 500 ms duration to AnimationUtil.
                AnimationUtil.switchView(oldView, newView, 500L);
                opened = true;
                // The coin value is concatenated into a string, for example 88 becomes "88".
                coinText.setText("" + response.getData().getCoin());
                // Stores hasOpened=true in the message's local extension, creating the map when
                // there is none. The message is then written back through
                // MsgService.updateIMMessage so the flag is persisted.
                Map<String, Object> localExtension = message.getLocalExtension();
                if(localExtension == null) {
                    localExtension = new HashMap<>();
                }
                localExtension.put("hasOpened", true);
                message.setLocalExtension(localExtension);

                NIMClient.getService(MsgService.class).updateIMMessage(message);
            }

        }));
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    //领取弹框结果回调
    public interface PersonResultListener {
        //是否领取了该条红包
        void onResult( boolean open );
    }
}
