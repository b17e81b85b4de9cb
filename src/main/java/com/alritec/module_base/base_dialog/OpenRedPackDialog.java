/*
 * Shows one room red pack in a centered dialog and lets the user open it. setPackageId stores the
 * id and requests the pack's details. handleDetail fills in the sender's avatar and name, picks
 * the password or plain open button, and shows the detail links for lucky packs. It jumps straight
 * to the result view if the pack was already opened or nothing remains. An open click posts the
 * id, plus any typed password, and handleOpenResult shows the coins won. On dismiss the listener
 * receives the opened flag.
 */
package com.alritec.module_base.base_dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alritec.module_base.R;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.AccountInfoBean;
import com.alritec.module_base.base_api.res_data.RedPackDetailBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.AnimationUtil;
import com.alritec.module_base.base_util.GlideUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.module_network.bean.ApiResponse;
import com.king.view.splitedittext.SplitEditText;

import java.util.Map;

public class OpenRedPackDialog extends BaseCenterDialog  implements
        View.OnClickListener{
    private ConstraintLayout clNewView;
    private TextView tvContentZ;
    private TextView tvContent;
    private TextView tvCoinNumber;
    private ConstraintLayout clOldView;
    private ImageView ivAvatarZ;
    private TextView tvSubTitleZ;
    private ImageView ivOpenPwdRedPack;
    private ImageView ivOpen;
    private ImageView ivCloseZ;
    private TextView tvCoinDes;
    private LinearLayout llCoin;
    private TextView tvCheckAll;


    /**
     * Set only through setPackageId; openRedPack and loadDetail both return without a request
     * while it is empty.
     */
    private String packageId;
    /**
     * Becomes true once either response shows the result view, and is never reset, so onDismiss
     * reports whether the user ended up on the result view.
     */
    private boolean opened=false;
    private ImageView ivAvatar;
    private SplitEditText passwordEdit;
    private ImageView ivRedPackEmpty;
    /**
     * May stay null; onDismiss checks it before calling.
     */
    private OnResultListener listener;

    public void setListener(OnResultListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_accost;
    }

    @Override
    public boolean getCancelOutside() {
        return false;
    }

    @Override
    public void bindView(View view) {
        // Back presses and outside taps no longer cancel the dialog, so the user leaves through
        // ivCloseZ.
        setCancelable(false);
        getDialog().getWindow().setType(1999);
        clNewView=view.findViewById(R.id.clNewView);
        clOldView=view.findViewById(R.id.clOldView);
        tvCheckAll=view.findViewById(R.id.tvCheckAll);

        tvContent=view.findViewById(R.id.tvContent);
        tvContentZ=view.findViewById(R.id.tvContentZ);
        tvCoinNumber=view.findViewById(R.id.tvCoinNumber);
        ivAvatarZ=view.findViewById(R.id.ivAvatarZ);
        ivAvatar=view.findViewById(R.id.ivAvatar);
        ivOpenPwdRedPack=view.findViewById(R.id.ivOpenPwdRedPack);
        llCoin=view.findViewById(R.id.llCoin);
        tvCoinDes = view.findViewById(R.id.tvCoinDes);
        ivOpen=view.findViewById(R.id.ivOpen);
        ivRedPackEmpty=view.findViewById(R.id.ivRedPackEmpty);
        ivCloseZ=view.findViewById(R.id.ivCloseZ);
        tvSubTitleZ=view.findViewById(R.id.tvSubTitleZ);
        passwordEdit=view.findViewById(R.id.password_pt);


        ivOpen.setOnClickListener(this);
        tvCoinDes.setOnClickListener(this);
        ivCloseZ.setOnClickListener(this);
        ivOpenPwdRedPack.setOnClickListener(this);
        tvCheckAll.setOnClickListener(this);

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Must run after bindView, because handleDetail writes to the views bound there;
     * RedPackListDialog calls it just after show().
     */
    public void setPackageId(String packageId) {
        this.packageId = packageId;
        loadDetail();
    }


    /**
     * Runs for every dismissal, including ivCloseZ and a dismiss() from the caller, and passes the
     * flag as it stands at that moment.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener!=null){
            listener.onResult(opened);
        }
    }

    public interface OnResultListener{
        void onResult(boolean opened);

    }

    @Override
    public void onClick(View v) {
        if (v== ivCloseZ){
            dismiss();
        }else if (v == tvCoinDes||v== tvCheckAll){
            RouteNavigator.navigateToRedPackDetail(packageId);
        }else if (v == ivOpenPwdRedPack){
            // The password button refuses an empty field with a toast and sends no request.
            String pwd = passwordEdit.getText().toString();
            if (TextUtils.isEmpty(pwd)){
                ToastUtil.show(getContext(),"请输入密码");
            }else {
                openRedPack();
            }

        }else if (v == ivOpen){
            // The plain open button skips the empty check; openRedPack still attaches whatever
            // text the field holds.
            openRedPack();
        }
    }

    private void openRedPack(){
        if (TextUtils.isEmpty(packageId)){
            return;
        }
        String pwd = passwordEdit.getText().toString();
        Map<String, Object> data = new ArrayMap<>();
        data.put("packageId",packageId);
        // The password key is left out entirely when the field is empty, rather than sent as an
        // empty value.
        if (!TextUtils.isEmpty(pwd)){
            data.put("password",pwd);
        }

        // Posts the id to the open endpoint and observes the reply with this dialog as lifecycle
        // owner.
        ServiceProvider.getRoomApi().openRoomPackage(RequestBodies.create(data))
                .observe(this,new CommonBaseObserver<>(new ResultCallback(){

                    @Override
                    public void onSuccess(Object result) {
                        handleOpenResult((ApiResponse<AccountInfoBean>) result);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        // On failure only a toast is shown; the view and the opened flag stay
                        // unchanged, so the user can try again.
                        ToastUtil.show(OpenRedPackDialog.this.getContext(),error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Moves to clNewView and shows the coins from the open reply, for example a coin value of 12
     * shows as "12".
     */
    private void handleOpenResult(ApiResponse<AccountInfoBean> result) {
        AnimationUtil.switchView(clOldView,clNewView,500L);
        opened = true;
        tvCoinNumber.setText(""+result.getData().getCoin());

        // Uses the detail cached by handleDetail; if the open succeeds before the detail arrives,
        // detailBean is null and the coin row is shown.
        if (detailBean != null && !detailBean.isHasRemained()){
            llCoin.setVisibility(View.GONE);
            ivRedPackEmpty.setVisibility(View.VISIBLE);
        }else{
            llCoin.setVisibility(View.VISIBLE);
            ivRedPackEmpty.setVisibility(View.GONE);

        }
    }

    /**
     * Cached from the last detail reply so handleOpenResult can tell whether the pack is now
     * empty.
     */
    private RedPackDetailBean detailBean;
    private void loadDetail(){
        if (TextUtils.isEmpty(packageId)){
            return;
        }
        Map<String, Object> data = new ArrayMap<>();
        data.put("packageId",packageId);
        ServiceProvider.getRoomApi().getRoomRedPackDetail(RequestBodies.create(data))
                .observe(this,new CommonBaseObserver<>(new ResultCallback(){

                    @Override
                    public void onSuccess(Object result) {
                        handleDetail((ApiResponse<RedPackDetailBean>)result);
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        ToastUtil.show(OpenRedPackDialog.this.getContext(),error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * Sets every toggled view in both branches, so a later reply never leaves an earlier state
     * visible.
     */
    private void handleDetail(ApiResponse<RedPackDetailBean> response) {
        detailBean = response.getData();
        GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvatar,response.getData().getFromAvatar());
        GlideUtil.getInstance().loadCircleIfNotEmpty(ivAvatarZ,response.getData().getFromAvatar());
        tvContent.setText(response.getData().getFromNickname()+"的红包");
        tvContentZ.setText(response.getData().getFromNickname()+"的红包");
        // A pack that needs a password shows the field, its subtitle and the password button, and
        // hides the plain open button; otherwise the reverse.
        if (response.getData().isNeedPassword()){
            ivOpenPwdRedPack.setVisibility(View.VISIBLE);
            passwordEdit.setVisibility(View.VISIBLE);
            tvSubTitleZ.setVisibility(View.VISIBLE);
            ivOpen.setVisibility(View.GONE);
        }else{
            ivOpenPwdRedPack.setVisibility(View.GONE);
            passwordEdit.setVisibility(View.GONE);
            tvSubTitleZ.setVisibility(View.GONE);
            ivOpen.setVisibility(View.VISIBLE);
        }

        if (response.getData().isLucky()){
            tvCoinDes.setVisibility(View.VISIBLE);
            tvCheckAll.setVisibility(View.VISIBLE);
        }else{
            tvCoinDes.setVisibility(View.GONE);
            tvCheckAll.setVisibility(View.GONE);
        }

        //已拆包
        if (response.getData().isHasOpened()){
            AnimationUtil.switchView(clOldView,clNewView,500L);
            opened = true;
            tvCoinNumber.setText(""+response.getData().getOpenCoin());
        }else {//未拆包
            // Unopened but nothing remains: the result view opens with the coin row hidden and the
            // empty image shown, for example hasOpened false and hasRemained false.
            if (!response.getData().isHasRemained()){
                AnimationUtil.switchView(clOldView,clNewView,500L);
                opened = true;
                tvCoinNumber.setText(""+response.getData().getOpenCoin());
                llCoin.setVisibility(View.GONE);
                ivRedPackEmpty.setVisibility(View.VISIBLE);
            }
        }
    }
}
