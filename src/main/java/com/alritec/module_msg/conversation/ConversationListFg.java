/*
 * Builds the messages tab: a horizontal, paged list of recommended users above a conversation list
 * fragment from the conversation UI kit. onCreate installs a global click handler for
 * conversations, and initView builds the views only once. Every onResume resets paging to page 1
 * and reloads. Each load posts the page number as a JSON body. The success callback either
 * replaces or appends rows and then advances page when the page was not empty, so page names the
 * next page to fetch.
 */
package com.alritec.module_msg.conversation;

import android.content.Context;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.client.ServiceProvider;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.ConversationRecommandUser;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_msg.MsgRecommandUserListAdapter;
import com.alritec.module_network.api1.livedata.ResultCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.util.RequestBodies;
import com.netease.yunxin.kit.conversationkit.ui.ConversationKitClient;
import com.netease.yunxin.kit.conversationkit.ui.ConversationUIConfig;
import com.netease.yunxin.kit.conversationkit.ui.ItemClickListener;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationListFragment;
import com.tm.module_msg.R;

import java.util.List;
import java.util.Map;

/**
 * 消息 tab：上面横排是正在房间里的推荐用户（点进房间），下面是云信会话列表。
 */
public class ConversationListFg extends BaseFg {

    private RecyclerView rvRecommend;
    private MsgRecommandUserListAdapter recommendAdapter;
    /** 推荐用户下一次要取的页，从 1 开始 */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so the click handler is in place before initView adds the
        // conversation list fragment. Repeat calls change nothing, because it only fills in a
        // missing config and listener.
        setupConversationKit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_fg_conversation;
    }

    @Override
    protected void initView() {
        // BaseFg keeps rootView and calls initView on every onCreateView: set up only once.
        if (rvRecommend != null) {
            return;
        }
        rvRecommend = rootView.findViewById(R.id.rvRecommend);
        rvRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new MsgRecommandUserListAdapter();
        // Reaching the end of the strip calls loadRecommend with the current page, which the
        // previous successful load has already advanced.
        recommendAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadRecommend);
        rvRecommend.setAdapter(recommendAdapter);

        // The check keeps a restored or already-added conversation fragment from being added a
        // second time into flConversation. commitAllowingStateLoss lets the add go through even
        // after state was saved.
        if (getChildFragmentManager().findFragmentById(R.id.flConversation) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.flConversation, new ConversationListFragment())
                    .commitAllowingStateLoss();
        }
    }

    /** 每次回到本页从第一页重新取推荐用户（谁在房间里会变） */
    @Override
    public void onResume() {
        super.onResume();
        // Reset before loading so the response takes the replace branch. For example, after pages
        // 1 and 2 have loaded page is 3, and resuming sets it back to 1.
        page = 1;
        loadRecommend();
    }

    private void loadRecommend() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        ServiceProvider.getRoomApi().getPersonalList(RequestBodies.create(params))
                .observe(this, new CommonBaseObserver<>(new ResultCallback<ApiResponse<List<ConversationRecommandUser>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ConversationRecommandUser>> response) {
                        List<ConversationRecommandUser> users = response.getData();
                        // 第一页替换，之后的页追加；空页说明没有更多了
                        if (page == 1) {
                            recommendAdapter.setNewInstance(users);
                        } else {
                            recommendAdapter.addData(users);
                        }
                        // A null or empty page marks the end, so scrolling no longer triggers
                        // loads. Otherwise the load is marked complete and page moves on, for
                        // example from 2 to 3.
                        if (users == null || users.isEmpty()) {
                            recommendAdapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            recommendAdapter.getLoadMoreModule().loadMoreComplete();
                            page++;
                        }
                        // Hides the strip when the adapter holds no users at all, for example when
                        // page 1 came back empty.
                        rvRecommend.setVisibility(recommendAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        super.onFail(errorMsg);
                        // 失败就停在这里，下次回到本页再从第一页取
                        recommendAdapter.getLoadMoreModule().loadMoreEnd();
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /**
     * 点会话进项目自己的私聊页（JxChatP2PActivity，路由 /module_msg/P2P），不走云信 UI 库的默认路由。
     * 配置是全局的，房间里的会话弹窗（ConversationDialog）也用它。
     */
    public static void setupConversationKit() {
        // Uses the kit's shared config and creates one only when none is set, so settings made
        // elsewhere are kept.
        ConversationUIConfig config = ConversationKitClient.getConversationUIConfig();
        if (config == null) {
            config = new ConversationUIConfig();
            ConversationKitClient.setConversationUIConfig(config);
        }
        // An existing listener is left in place, so the call made in every onCreate installs
        // nothing new after the first one.
        if (config.itemClickListener == null) {
            config.itemClickListener = new ItemClickListener() {
                @Override
                public boolean onClick(Context context, ConversationBean data, int position) {
                    RouteNavigator.navigateToP2PChat(data.infoData.getContactId());
                    return true;
                }
            };
        }
    }
}
