/*
 * Shows the room's user list in a bottom sheet with pull-to-refresh and load-more paging, and lets
 * the viewer open a user's card or toggle that user's admin role. Pages come from getUserList
 * through loadPage, which replaces the adapter contents for page 1, appends later pages and
 * advances the shared nextPage counter that onLoadMore reads. A role toggle runs
 * showConfirmDialog, then confirmAction, then sendRoomOperation, which calls operateRoom and, on
 * success, shows a toast for the opType and closes this dialog. Both server requests take the room
 * from RoomChatManager and are observed with this dialog as the lifecycle owner.
 */
package com.alritec.room;

import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.RoomUserListBean;
import com.alritec.module_base.base_dialog.BaseBottomDialog;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.EmptyViewHelper;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.LiveDataBus;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.Logger;
import com.alritec.module_network.util.RequestBodies;
import com.alritec.room.ui.adapter.RoomManagerAdapter;
import com.alritec.room.ui.dialog.BaseRoomBtmDialog;
import com.alritec.room.ui.dialog.RoomUserListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomManagerListDialog extends BaseBottomDialog implements OnRefreshLoadMoreListener {


    private TextView titleView;
    private RecyclerView recyclerView;
    private RoomManagerAdapter adapter;
    /**
     * Page number the next load-more asks for. It starts at 1 and is set to the loaded page plus
     * one after each successful load, so loading page 2 leaves it at 3 and a refresh leaves it at
     * 2.
     */
    private int nextPage = 1;
    SmartRefreshLayout refreshLayout;
    private RoomUserListener listener;

    public void setListener(RoomUserListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_room_user;
    }

    @Override
    public void bindView(View view) {
        adapter = new RoomManagerAdapter();
        // The adapter reports two actions: a tap on a user, and the role toggle that arrives as
        // onUserRemoved.
        adapter.setManagerListener(new RoomUserListener() {


            @Override
            public void onUserSelected(RoomUserListBean bean) {
                // Publishes the chosen user's id on the ROOM_SHOW_USER_CARD bus channel for
                // whatever observes that key, then closes this list.
                LiveDataBus.getInstance().with("ROOM_SHOW_USER_CARD", String.class).postValue(bean.getUserId());
                dismiss();
            }

            @Override
            public void onUserRemoved(RoomUserListBean roomUserListBean) {
                // Role 1 is treated as admin and offered removal with opType 3; any other role is
                // offered promotion with opType 2.
                if (roomUserListBean.getRole() == 1){
                    showConfirmDialog("确定取消管理员身份？","取消管理员",3,roomUserListBean.getUserId());
                }else {
                    showConfirmDialog("确定设置管理员身份？","设置管理员",2,roomUserListBean.getUserId());

                }
            }
        });
        recyclerView = view.findViewById(R.id.rvUsers);
        titleView = view.findViewById(R.id.tvTitle);
        titleView.setText("房间管理员");
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Shown by the adapter while its data is empty.
        adapter.setEmptyView(EmptyViewHelper.createEmptyView(getContext(),"还没有管理员"));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // First load uses page 1, so it replaces whatever the adapter holds.
        loadPage(1);

    }

    /**
     * Builds the request from roomId, the page number and admin set to false. The page value is
     * captured by the callback, so each response knows which page it answers.
     */
    private void loadPage(int page) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        map.put("page", page);
        map.put("admin", false);
        ServiceProvider.getRoomApi().getUserList(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<List<RoomUserListBean>> response) {

                // Page 1 replaces the whole list, which is how a refresh drops old rows; any other
                // page is appended to the end.
                if (page == 1) {
                    adapter.setNewInstance(response.getData());

                } else {
                    adapter.addData(response.getData());
                }

                // Only a successful response advances the counter, so a failed load-more asks for
                // the same page again next time.
                nextPage = page;
                nextPage++;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped, so whichever gesture started this load ends without
                // tracking which one it was.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public boolean showErrorMsg() {
                // Answers false to the observer's showErrorMsg query, and this callback adds no
                // failure text of its own.
                return false;
            }
        }));

    }

    /**
     * Opens a cancel/confirm sheet as a child fragment; confirming runs confirmAction with the
     * opType and user id captured here.
     */
    private void showConfirmDialog(String message, String title, int opType, String toUserId) {
        BaseRoomBtmDialog dialog = new BaseRoomBtmDialog("取消","确认",title,message);
        dialog.setListener(() -> confirmAction(opType, toUserId, dialog));
        dialog.show2(getChildFragmentManager());

    }





    /**
     * Sends the operation and closes the confirmation sheet at once, without waiting for the
     * server's answer.
     */
    private void confirmAction(int opType, String toUserId, BaseRoomBtmDialog dialog) {

        sendRoomOperation(opType, String.valueOf(toUserId));
        dialog.dismiss();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the page after the last one that loaded successfully.
        loadPage(nextPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reloads from page 1, which resets the list and the page counter.
        loadPage(1);

    }


    /**
     * Sends one room operation for a target user. This dialog itself only sends 2 and 3; the
     * success branch also handles 0, 1 and 6.
     */
    private void sendRoomOperation(int opType, String toUserId) {

        // Without room info the method returns quietly: no request is sent and no message is
        // shown.
        if (RoomChatManager.getInstance().getRoomInfo() == null){
            return;
        }
        Map<String, Object> map = new ArrayMap<>();
        map.put("roomId", RoomChatManager.getInstance().getRoomInfo().getRoomId());
        map.put("opType", opType);
        map.put("toUserId", toUserId);
        ServiceProvider.getRoomApi().operateRoom(RequestBodies.create(map)).observe(this, new CommonBaseObserver<>(new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                handleResponse((ApiResponse) o);
            }

            public void handleResponse(ApiResponse<Boolean> response) {
                Logger.log("opType " + opType);
                // 6: remove the user from the room
                if (6 == opType) {
                    // For opType 6 the user is also kicked from the NIM chat room after the server
                    // call succeeds; the success toast appears before the kick's own result is
                    // known.
                    kickUser(toUserId);
                    ToastUtil.show(getContext(), "移出成功");
                }
                if (opType == 1) {
                    ToastUtil.show(getContext(), "已开麦");
                }
                if (opType == 0) {
                    ToastUtil.show(getContext(), "已闭麦");
                }
                if (opType == 2) {
                    ToastUtil.show(getContext(), "添加管理员成功");
                }
                if (opType == 3) {
                    ToastUtil.show(getContext(), "取消管理员成功");
                }

                // Every success, including an opType with no toast, closes this list instead of
                // reloading it, so a role change is not redrawn here.
                dismissAllowingStateLoss();
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);

                // On failure the server's message is shown and the list stays open.
                ToastUtil.show(getContext(), message);


            }
        }));

    }

    /**
     * Kicks the user from the NIM chat room named by the room's channel id, passing the id through
     * addPcPrefix and an extension map with reason set to kick. Success and failure are only
     * logged, and the user sees neither.
     */
    private void kickUser(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("reason", "kick");
        NIMClient.getService(ChatRoomService.class).kickMember(RoomChatManager.getInstance().getRoomInfo().getChannelId(), StringFormatUtils.addPcPrefix(userId), map).setCallback(new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((Void) o);
            }

            public void handleSuccess(Void param) {
                Logger.log("踢出成功");
            }

            @Override
            public void onFailed(int code) {
                Logger.log("onFailed code ： " + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.log("onException ： ");
            }
        });
    }

}
