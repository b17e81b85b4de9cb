package com.netease.yunxin.kit.conversationkit.ui.page;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ConfigBean;
import com.alritec.module_base.base_api.res_data.SystemMsgBean;
import com.alritec.module_base.base_im.common.ToastUtil;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.config2.AppConstants;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.common.ui.action.ActionItem;
import com.netease.yunxin.kit.common.ui.dialog.ListAlertDialog;
import com.netease.yunxin.kit.common.ui.fragments.BaseFragment;
import com.netease.yunxin.kit.common.ui.viewholder.BaseBean;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.common.utils.NetworkUtils;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.R;
import com.netease.yunxin.kit.conversationkit.ui.databinding.ConversationFragmentBinding;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationTopBean;
import com.netease.yunxin.kit.conversationkit.ui.page.interfaces.IConversationCallback;
import com.netease.yunxin.kit.conversationkit.ui.page.interfaces.ILoadListener;
import com.netease.yunxin.kit.conversationkit.ui.page.viewmodel.ConversationViewModel;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;
import com.netease.yunxin.kit.corekit.route.XKitRouter;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * conversation list page
 */
public class ConversationListFragment extends BaseFragment implements ILoadListener {
    private final String TAG = "ConversationFragment";
    private ConversationViewModel viewModel;
    private Observer<FetchResult<List<ConversationBean>>> changeObserver;
    private Observer<FetchResult<ConversationBean>> stickObserver;
    private Observer<FetchResult<List<UserInfo>>> userInfoObserver;
    private Observer<FetchResult<List<FriendInfo>>> friendInfoObserver;
    private Observer<FetchResult<List<Team>>> teamInfoObserver;
    private Observer<FetchResult<MuteListChangedNotify>> muteObserver;
     private Observer<FetchResult<String>> addRemoveStickObserver;
    private IConversationCallback conversationCallback;
    private boolean isDialog;


    ConversationFragmentBinding viewBinding;
    ConversationBean conversationBeanSystem;
    private String content = "暂无系统通知";
    private  long createTime = 0;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewBinding = ConversationFragmentBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getData();
        viewModel = new ViewModelProvider(this).get(ConversationViewModel.class);
        viewModel.setComparator(conversationComparator);
        // Unlike the observers in registerObserver(), this one is bound to the view lifecycle and
        // is removed automatically when the view is destroyed.
        viewModel.getQueryLiveData().observe(getViewLifecycleOwner(), (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                if (!TextUtils.isEmpty(AppConstants.serviceContactId)) {
                    // The support contact ID is already known here, so its conversation is
                    // pulled out of the page synchronously.
                    takeSystemConversation(result.getData());
                    // Set data to ConversationListView.
                    viewBinding.conversationViewLayout.getConversationListView().setData(result.getData());
                    setTop();
                } else {
                    // The request body is an empty map. The only value read from the reply is the
                    // service user ID.
                    Map<String, Object> parameters = new ArrayMap<>();
                    ServiceProvider.getAccountApi()
                            .getCommonConfig(RequestBodies.create(parameters))
                            .observe(requireActivity(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<ConfigBean>>() {
                                @Override
                                public void onSuccess(ApiResponse<ConfigBean> response) {
                                    // The contact ID is built from the configured service user ID.
                                    // For example, service user 42 gives "pc-42". It is stored in
                                    // a shared static, so later loads take the synchronous branch
                                    // above.
                                    AppConstants.serviceContactId = "pc-" + response.getData().getServiceUserId();
                                    takeSystemConversation(result.getData());
                                    // Set data to ConversationListView.
                                    viewBinding.conversationViewLayout.getConversationListView().setData(result.getData());
                                    setTop();
                                }

                                @Override
                                public void onFail(String errMsg) {
                                    // When the config request fails, the list is shown unfiltered
                                    // and the support conversation stays among the normal rows.
                                    super.onFail(errMsg);
                                    ToastUtil.show(requireContext(), errMsg);
                                    // Set data to ConversationListView.
                                    viewBinding.conversationViewLayout.getConversationListView().setData(result.getData());
                                    setTop();
                                }
                            }));
                }
            } else if (result.getLoadStatus() == LoadStatus.Finish) {
                // Set data to ConversationListView.
                viewBinding.conversationViewLayout.getConversationListView().addData(result.getData());
            }
            // This runs as soon as the result arrives, even while the config request above is
            // still pending. The unread count reported here may be for a page that has not been
            // rendered yet.
            doCallback();
        });
        initObserver();
        initView();
        // This listener is registered here and unregistered in onDestroyView, so each one is
        // paired with a single view instance.
        NetworkUtils.registerNetworkStatusChangedListener(networkStateListener);
        // Observers are registered before fetchConversation(), so the first change and stick
        // events are not missed.
        registerObserver();
        viewModel.fetchConversation();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUIConfig();
        // The pinned system row is read again each time the list is shown.
        setTop();

    }

    private void getData() {
    }


    private void initView() {
        // Set the empty text color of the conversation layout.
        viewBinding.conversationViewLayout.setEmptyTextColor(getResources().getColor(R.color.darkgrey_10));


        // Set the comparator of ConversationListItem ,for ordering.
        viewBinding.conversationViewLayout.getConversationListView().setComparator(conversationComparator);

        // Set ItemClickListener to ConversationListView, triggers to call back when item is clicked.
        viewBinding.conversationViewLayout.getConversationListView().setItemClickListenerA((adapter, view, position) -> {
            boolean ret = false;
            // A configured itemClickListener is consulted first. If it returns true, the click is
            // consumed and the default routing below is skipped.
            if (ConversationKitClient.getConversationUIConfig() != null && ConversationKitClient.getConversationUIConfig().itemClickListener != null && adapter.getData().get(position) instanceof ConversationBean) {
                ret = ConversationKitClient.getConversationUIConfig().itemClickListener.onClick(getContext(), (ConversationBean) adapter.getData().get(position), position);
            }
            if (!ret) {
                ConversationBean bean = (ConversationBean) adapter.getData().get(position);
                // Click the item to enter the chat page.
                XKitRouter.withKey(bean.router).withParam(bean.paramKey, bean.param).withContext(getContext()).navigate();
            }
        });
        viewBinding.conversationViewLayout.getConversationListView().setItemClickListenerL((adapter, view, position) -> {
            boolean ret = false;
            if (ConversationKitClient.getConversationUIConfig() != null && ConversationKitClient.getConversationUIConfig().itemClickListener != null && adapter.getData().get(position) instanceof ConversationBean) {
                ret = ConversationKitClient.getConversationUIConfig().itemClickListener.onLongClick(getContext(), (ConversationBean) adapter.getData().get(position), position);
            }
            if (!ret) {
                // The long click always returns true, so it never falls through to a normal click.
                showStickDialog((ConversationBean) adapter.getData().get(position));
            }
            return true;
        });
        viewBinding.conversationViewLayout.getConversationListView().setTopItemClickListener((baseQuickAdapter1, view, position) -> {
            // These positions match the order of the rows built in setTop(). Position 0 opens the
            // support chat and position 1 opens customer service.
            switch (position) {
                case 0:
                    RouteNavigator.navigateToP2PChat(AppConstants.serviceContactId);
                    break;
                case 1:
                    RouteNavigator.setupCustomerService();
                    break;
            }
        });
        // isDialog is read only once, here. setDialogStyle() has to be called before the view is
        // created for it to have any effect.
        viewBinding.conversationViewLayout.getConversationListView().setDialog(isDialog);
    }

    /**
     * Pulls the support conversation out of the page. The loop breaks right after removing, so the
     * shifted indexes are never visited. Only the first match is removed. The removed bean is kept in
     * conversationBeanSystem so setTop() can show its unread count and time in the pinned top area
     * instead of the list.
     */
    private boolean takeSystemConversation(List<ConversationBean> data) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).infoData.getContactId().equals(AppConstants.serviceContactId)) {
                conversationBeanSystem = data.remove(i);
                return true;
            }
        }
        return false;
    }

    private void initObserver() {
        // Set the listener to listen the change.
        changeObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "ChangeLiveData, Success");
                // A change of the system conversation refreshes the pinned row instead of the list.
                if (takeSystemConversation(result.getData())) {
                    setTop();
                }
                /**
                 * Transfer the changed data to the update method of {@link ConversationListView } ,
                 * then the {@link ConversationListView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationListView().update(result.getData());
            } else if (result.getLoadStatus() == LoadStatus.Finish && result.getType() == FetchResult.FetchType.Remove) {
                ALog.d("ConversationKit-UI", TAG, "DeleteLiveData, Success");
                // A Remove result with null or empty data clears the whole list, not just a single
                // item.
                if (result.getData() != null && result.getData().size() >= 1) {
                    viewBinding.conversationViewLayout.getConversationListView().remove(result.getData());
                } else {
                    viewBinding.conversationViewLayout.getConversationListView().removeAll();
                }
            }
            doCallback();
        };
        // Set the listener to listen the stick change.
        stickObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "StickLiveData, Success");
                /**
                 * Transfer the changed data to the update method of {@link ConversationListView } ,
                 * then the {@link ConversationListView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationListView().update(result.getData());
            }
            doCallback();
        };
        // Set the listener to listen the user info change.
        userInfoObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "UserInfoLiveData, Success");
                /**
                 * Transfer the changed data to the update method of {@link ConversationView } ,
                 * then the {@link ConversationView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationView().updateUserInfo(result.getData());
            }
        };
        // Set the listener to listen the friend info change.
        friendInfoObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "FriendInfoLiveData, Success");
                /**
                 * Transfer the changed data to the update method of {@link ConversationView } ,
                 * then the {@link ConversationView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationView().updateFriendInfo(result.getData());
            }
        };
        // Set the listener to listen the team info change.
        teamInfoObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "TeamInfoLiveData, Success");
                /**
                 * Transfer the changed data to the update method of {@link ConversationView } ,
                 * then the {@link ConversationView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationView().updateTeamInfo(result.getData());
            }
        };
        // Set the listener to listen the mute list change.
        muteObserver = (result) -> {
            if (result.getLoadStatus() == LoadStatus.Success) {
                ALog.d("ConversationKit-UI", TAG, "MuteInfoLiveData, Success");
                /**
                 * Transfer the changed data to the update method of {@link ConversationView } ,
                 * then the {@link ConversationView } knows how to refresh the view.
                 */
                viewBinding.conversationViewLayout.getConversationView().updateMuteInfo(result.getData());
            }
        };
        // Set the listener to listen the stick list change.
        addRemoveStickObserver = (result) -> {
            // Only Finish results are handled. Add puts the item into the stuck group, and Remove
            // takes it out.
            if (result.getLoadStatus() == LoadStatus.Finish) {
                if (result.getType() == FetchResult.FetchType.Add) {
                    ALog.d("ConversationKit-UI", TAG, "AddStickLiveData, Success");
                    /**
                     * Transfer the changed data to the addStickTop method of {@link ConversationListView } ,
                     * then the {@link ConversationListView } knows how to refresh the view.
                     */
                    viewBinding.conversationViewLayout.getConversationListView().addStickTop(result.getData());
                } else if (result.getType() == FetchResult.FetchType.Remove) {
                    ALog.d("ConversationKit-UI", TAG, "RemoveStickLiveData, Success");
                    /**
                     * Transfer the changed data to the removeStickTop method of {@link ConversationListView } ,
                     * then the {@link ConversationListView } knows how to refresh the view.
                     */
                    viewBinding.conversationViewLayout.getConversationListView().removeStickTop(result.getData());
                }
            }
        };
    }

    /**
     * Rebuilds the two pinned top rows from the newest system message. Index 0 is the system
     * message row and index 1 is the customer service row. setTopItemClickListener depends on this
     * order for positions 0 and 1.
     */
    public void setTop() {
        List<ConversationTopBean> conversationTopBeanList = new ArrayList<>();
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("page", 1);
        ServiceProvider.getConfigApi()
                .getSystemNotifyList(RequestBodies.create(parameters))
                .observe(requireActivity(), new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<SystemMsgBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<SystemMsgBean>> response) {
                        // With no system messages, content and createTime keep their previous
                        // values. On the first call these are the placeholder text and 0.
                        if (response.getData().size() > 0) {
                            content = response.getData().get(0).getContent();
                            createTime = response.getData().get(0).getCreateTime();
                        }
                        // If the support conversation was found in the list, its unread count and
                        // last-message time are used. Otherwise the unread count is 0 and the time
                        // comes from the newest system message.
                        if (conversationBeanSystem != null) {
                            conversationTopBeanList.add(new ConversationTopBean(
                                    R.drawable.msg_sysytem_iv, content, "", conversationBeanSystem.infoData.getUnreadCount(), conversationBeanSystem.infoData.getTime()));
                            conversationTopBeanList.add(new ConversationTopBean(
                                    R.drawable.msg_sysytem_custom, "", "", 0, 0));
                        } else {
                            conversationTopBeanList.add(new ConversationTopBean(
                                    R.drawable.msg_sysytem_iv, content, "", 0, createTime));
                            conversationTopBeanList.add(new ConversationTopBean(
                                    R.drawable.msg_sysytem_custom, "", "", 0, 0));
                        }

                        // Set top data to ConversationListView.
                        viewBinding.conversationViewLayout.getConversationListView().setDataTop(conversationTopBeanList);
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        ToastUtil.show(requireContext(), errMsg);
                        // On failure, both rows are still built from the last known content and
                        // createTime, so the top area is never left empty.
                        conversationTopBeanList.add(new ConversationTopBean(
                                R.drawable.msg_sysytem_iv, content, "", 0, createTime));
                        conversationTopBeanList.add(new ConversationTopBean(
                                R.drawable.msg_sysytem_custom, "", "", 0, 0));
                        // Set top data to ConversationListView.
                        viewBinding.conversationViewLayout.getConversationListView().setDataTop(conversationTopBeanList);
                    }
                }));
    }

    private UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
        }
    };


    @Override
    public void onStop() {
        super.onStop();
        // The tag is shown only while the fragment is started. onStart turns it back on.
        viewBinding.conversationViewLayout.getConversationView().setShowTag(false);
    }

    private void addUnreadCountChangeListener(boolean register) {
        Unicorn.addUnreadCountChangeListener(listener, register);
    }

    @Override
    public void onStart() {
        super.onStart();
        viewBinding.conversationViewLayout.getConversationView().setShowTag(true);
    }


    /**
     * These observers use observeForever and are not tied to any lifecycle. They keep firing until
     * unregisterObserver() removes them in onDestroyView.
     */
    private void registerObserver() {
        // Register the data observer in the viewModel.
        viewModel.getAddRemoveStickLiveData().observeForever(addRemoveStickObserver);
        viewModel.getChangeLiveData().observeForever(changeObserver);
        viewModel.getStickLiveData().observeForever(stickObserver);
        viewModel.getUserInfoLiveData().observeForever(userInfoObserver);
        viewModel.getFriendInfoLiveData().observeForever(friendInfoObserver);
        viewModel.getTeamInfoLiveData().observeForever(teamInfoObserver);
        viewModel.getMuteInfoLiveData().observeForever(muteObserver);
        viewModel.getAddRemoveStickLiveData().observeForever(addRemoveStickObserver);
        // The Unicorn unread listener is added here and removed in unregisterObserver(). The
        // boolean argument selects add or remove.
        addUnreadCountChangeListener(true);
    }


    private void unregisterObserver() {
        // Unregister the data observer in the viewModel.
        viewModel.getChangeLiveData().removeObserver(changeObserver);
        viewModel.getStickLiveData().removeObserver(stickObserver);
        viewModel.getUserInfoLiveData().removeObserver(userInfoObserver);
        viewModel.getFriendInfoLiveData().removeObserver(friendInfoObserver);
        viewModel.getTeamInfoLiveData().removeObserver(teamInfoObserver);
        viewModel.getMuteInfoLiveData().removeObserver(muteObserver);
        viewModel.getAddRemoveStickLiveData().removeObserver(addRemoveStickObserver);
        addUnreadCountChangeListener(false);
    }

    /**
     * Setting the callback reports the current unread count right away, so a callback attached
     * after data has loaded still receives it.
     */
    public void setConversationCallback(IConversationCallback callback) {
        conversationCallback = callback;
        doCallback();
    }

    private void showStickDialog(BaseBean data) {
        // Check if data is ConversationBean.
        if (data instanceof ConversationBean) {
            ConversationBean bean = (ConversationBean) data;
            // Show a dialog to operate the ConversationListItem.
            ListAlertDialog dialog = new ListAlertDialog();
            dialog.setContent(generateDialogContent(bean.infoData.isStickTop()));
            dialog.setTitleVisibility(View.GONE);
            dialog.setDialogWidth(getResources().getDimension(R.dimen.alert_dialog_width));
            dialog.setItemClickListener((id) -> {
                // These IDs have to match the ones created in generateDialogContent(). Any
                // selection, matched or not, dismisses the dialog.
                if (TextUtils.equals(id, "conversation/action/delete")) {
                    // Delete the ConversationListItem.
                    viewModel.deleteConversation(bean);
                } else if (TextUtils.equals(id, "conversation/action/stick")) {
                    // The stick action toggles based on the state at the moment the dialog was
                    // built, which is the same state used to choose its title.
                    if (bean.infoData.isStickTop()) {
                        // Remove the ConversationListItem from top data.
                        viewModel.removeStick((ConversationBean) data);
                    } else {
                        // Add the ConversationListItem to top data.
                        viewModel.addStickTop((ConversationBean) data);
                    }

                }
                dialog.dismiss();
            });
            dialog.show(getParentFragmentManager());
        }
    }

    /**
     * Set the list content of the dialog that shows operation of ConversationListItem.
     */
    @NonNull
    private List<ActionItem> generateDialogContent(boolean isStick) {
        List<ActionItem> list = new ArrayList<>();
        ActionItem action1 = new ActionItem("conversation/action/stick", 0,
                isStick ? R.string.cancel_stick_title : R.string.stick_title);
        ActionItem action2 = new ActionItem("conversation/action/delete", 0, R.string.delete_title);
        list.add(action1);
        list.add(action2);
        return list;
    }

    private void doCallback() {
        // viewModel is null until onViewCreated, so a callback set earlier only starts receiving
        // counts once the view exists.
        if (conversationCallback != null && viewModel != null) {
            // Report the unread count to the callback.
            conversationCallback.updateUnreadCount(viewModel.getUnreadCount());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkStateListener);
        unregisterObserver();
    }

    @Override
    public boolean hasMore() {
        // viewModel is assigned in onViewCreated, so this may only be called after the view
        // exists.
        return viewModel.hasMore();
    }

    @Override
    public void loadMore(Object  data) {
        // Data that is not a ConversationBean is ignored and no page is requested.
        if (data instanceof ConversationBean) {
            viewModel.loadMore((ConversationBean) data);
        }
    }

    private void loadUIConfig() {
        if (ConversationKitClient.getConversationUIConfig() != null && ConversationKitClient.getConversationUIConfig().conversationComparator != null) {
            // A comparator from the UI config replaces the default one set in onViewCreated. This
            // runs on every resume, so a config change takes effect the next time the page is
            // shown.
            viewModel.setComparator(ConversationKitClient.getConversationUIConfig().conversationComparator);
            viewBinding.conversationViewLayout.getConversationView().setComparator(ConversationKitClient.getConversationUIConfig().conversationComparator);
        }

        if (ConversationKitClient.getConversationUIConfig() != null && ConversationKitClient.getConversationUIConfig().conversationFactory != null) {
            viewModel.setConversationFactory(ConversationKitClient.getConversationUIConfig().conversationFactory);
            viewBinding.conversationViewLayout.getConversationView().setViewHolderFactory(ConversationKitClient.getConversationUIConfig().conversationFactory);
        }

        // These colours overwrite fields on the shared config object every time the page resumes.
        // Any values set elsewhere are replaced while this page is visible.
        if (ConversationKitClient.getConversationUIConfig() != null) {
            ConversationUIConfig uiConfig = ConversationKitClient.getConversationUIConfig();
            uiConfig.itemTitleColor = getResources().getColor(R.color.darkgrey_9);
            uiConfig.itemContentColor = getResources().getColor(R.color.darkgrey_6);
            uiConfig.itemDateColor = getResources().getColor(R.color.darkgrey_5);
            if (uiConfig.customLayout != null) {
                uiConfig.customLayout.customizeConversationLayout(viewBinding.conversationViewLayout);
            }
        }
    }

    // Stuck conversations come first, then newer conversations before older ones.
    private final Comparator<ConversationInfo> conversationComparator = (o1, o2) -> {
        int ret = -1;
        if (o1 == null) {
            ret = 1;
        } else if (o2 != null) {
            if (o1.isStickTop() == o2.isStickTop()) {
                long ret2 = o1.getTime() - o2.getTime();
                if (ret2 == 0) {
                    ret = 0;
                } else if (ret2 > 0) {
                    ret = -1;
                } else {
                    ret = 1;
                }
            } else {
                ret = o1.isStickTop() ? -1 : 1;
            }
        }
        ALog.d("ConversationKit-UI", TAG, "conversationComparator, result:" + ret);
        return ret;
    };

    private final NetworkUtils.NetworkStateListener networkStateListener = new NetworkUtils.NetworkStateListener() {

        @Override
        public void onAvailable(NetworkInfo networkInfo) {
            // The binding check lets network callbacks that arrive with no view bound return
            // without touching the UI.
            if (viewBinding == null) {
                return;
            }
            viewBinding.conversationViewLayout.getErrorTextView().setVisibility(View.GONE);
        }

        @Override
        public void onLost(NetworkInfo networkInfo) {
            if (viewBinding == null) {
                return;
            }
            viewBinding.conversationViewLayout.getErrorTextView().setVisibility(View.VISIBLE);

        }
    };

    public  void setDialogStyle(boolean isDialog) {
        this.isDialog = isDialog;
    }
}
