/*
 * Screen for a one-to-one chat with the account passed as the userId intent extra. It builds a
 * chat fragment for that account and sets the title from a locally resolved nickname. It then
 * replaces that title with the name fetched from the IM user service. The menu icon opens a
 * more-actions dialog, and tapping a message avatar opens the sender's profile. Blocking goes
 * through a confirmation dialog and then a server request, while reporting opens customer service.
 */
package com.alritec.module_msg;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_dialog.CommonDialog;
import com.alritec.module_base.base_dialog.MoreP2PDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StatusBarUtil;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.chatkit.ui.builder.P2PChatFragmentBuilder;
import com.netease.yunxin.kit.chatkit.ui.common.MessageHelper;
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;
import com.netease.yunxin.kit.chatkit.ui.page.fragment.ChatP2PFragment;
import com.netease.yunxin.kit.chatkit.ui.view.interfaces.IMessageItemClickListener;
import com.tm.module_msg.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JxChatP2PActivity extends BaseAc {

    /**
     * Replaced in initViews by the intent extra, which is null if the extra is absent.
     */
    private String userId = "";
    private ChatP2PFragment chatFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_layout_chat;
    }

    @Override
    public void initViews() {
        super.initViews();
        StatusBarUtil.setTransparent(this);

        userId = getIntent().getStringExtra("userId");
        chatFragment = new P2PChatFragmentBuilder().build();

        Bundle arguments = new Bundle();
        // Passes the peer account under the chat_account_id key; the arguments are set before the
        // fragment is added to the manager.
        arguments.putSerializable("chat_account_id", userId);
        chatFragment.setArguments(arguments);
        chatFragment.setIMessageItemClickListener(new IMessageItemClickListener() {
            @Override
            public boolean onUserIconClick(View view, int position, ChatMessageBean data) {
                // Navigates by the sender account of the tapped message, then still returns the
                // interface's default result, so the built-in handling is unchanged.
                RouteNavigator.navigateToUserInfo(data.getMessageData().getFromUser().getAccount());
                return IMessageItemClickListener.super.onUserIconClick(view, position, data);
            }
        });
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commitAllowingStateLoss();
        // Gives an immediate title from the local nickname lookup; loadUserTitle later overwrites
        // it when a fetched name comes back.
        setAcTitle(MessageHelper.getUserNickByAccId(userId,null, false));

        //menu
        findViewById(R.id.ivMore).setOnClickListener(view -> {
            // A new dialog is built on each tap, bound to the current peer account.
            MoreP2PDialog moreP2PDialog = new MoreP2PDialog(userId);
            moreP2PDialog.setActionListener(moreActions());
            moreP2PDialog.show2(getSupportFragmentManager());
        });



        loadUserTitle();

    }

    private void loadUserTitle() {
        // A one-element list, because fetchUserInfo takes a list of accounts; only the first
        // result is used.
        List<String> accs = new ArrayList<>(1);
        accs.add(userId);
        NIMClient.getService(UserService.class).fetchUserInfo(accs)
                .setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
                    @Override
                    public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                        handleUserInfo(code, result, exception);
                    }

                    public void handleUserInfo(int code, List<NimUserInfo> result, Throwable exception) {
                        // The result code and exception are ignored; a null or empty result leaves
                        // the earlier nickname title in place.
                        if (result != null && result.size() > 0) {
                            JxChatP2PActivity.this.setAcTitle(result.get(0).getName());
                        }
                    }
                });

    }

    @Override
    protected void onAddBlack() {
        super.onAddBlack();
        // Calls super first, then asks for confirmation; the block request is sent only from the
        // dialog's confirm button.
        showBlockConfirm();
    }

    private void showBlockConfirm() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定要拉黑Ta吗？");
        dialog.setContent("拉黑后你将不再收到对方的消息和呼叫，且在好友列表互相看不到对方");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses the dialog first, then sends block=true for the current peer.
                updateBlockState(true, userId);
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateBlockState(boolean block, String uid) {
        // The body has two keys: the block flag and the peer id passed through
        // StringFormatUtils.removePcPrefix.
        Map<String, Object> requestBody = new ArrayMap<>();
        requestBody.put("block", block);
        requestBody.put("toUerId", StringFormatUtils.removePcPrefix(uid));
        // Observed with this activity as the lifecycle owner, so the callback is tied to the
        // activity's lifecycle.
        ServiceProvider.getConfigApi().opBlock(RequestBodies.create(requestBody)).observe(JxChatP2PActivity.this
                , new CommonBaseObserver<>(new ResultCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> data) {
                        handleBlockResponse(data);
                    }

                    public void handleBlockResponse(ApiResponse<Boolean> response) {
                        // Shows the success toast whatever Boolean the response holds.
                        ToastUtil.show(JxChatP2PActivity.this, "拉黑成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();

                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        ToastUtil.show(JxChatP2PActivity.this, msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    @Override
    protected void onReport() {
        super.onReport();
        // Report requests are routed to the customer service flow.
        RouteNavigator.setupCustomerService();
    }
}
