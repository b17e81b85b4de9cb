/*
 * Bottom sheet for choosing a recharge method. The two method buttons only forward to the
 * RechargeWayListener, which is optional, and they leave the sheet open; the cancel button just
 * dismisses it.
 */
package com.alritec.module_base.base_dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alritec.module_base.R;

public class RechargeWayDialog extends BaseBottomDialog{
    private TextView tvWechat;
    private Button btnCancel;
    private TextView tvAli;


    private RechargeWayListener listener;

    public void setListener(RechargeWayListener listener) {
        this.listener = listener;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_recharge_way;
    }

    @Override
    public void bindView(View view) {

        tvWechat=view.findViewById(R.id.tv_wechat);
        tvAli=view.findViewById(R.id.tv_ali);
        btnCancel=view.findViewById(R.id.btn_cancel);

        // Silent when no listener has been set; the caller must close the sheet itself after
        // handling the choice.
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onWechat();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        tvAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onAli();
                }
            }
        });
    }

    /**
     * onWechat and onAli correspond to the tv_wechat and tv_ali buttons bound in bindView.
     */
    public interface RechargeWayListener{
        void onWechat();
        void onAli();
    }

}
