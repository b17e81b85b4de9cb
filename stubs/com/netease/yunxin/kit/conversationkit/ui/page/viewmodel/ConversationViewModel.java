/* Stand-in for the NetEase YunXin UI kit (com.netease.yunxin.kit), not served: only what the project calls, working over the NIM stand-in. */
package com.netease.yunxin.kit.conversationkit.ui.page.viewmodel;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.yunxin.kit.common.ui.viewmodel.FetchResult;
import com.netease.yunxin.kit.common.ui.viewmodel.LoadStatus;
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo;
import com.netease.yunxin.kit.conversationkit.repo.ConversationRepo;
import com.netease.yunxin.kit.conversationkit.ui.IConversationFactory;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.corekit.im.model.FriendInfo;
import com.netease.yunxin.kit.corekit.im.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Conversations of the signed-in account, read from the NIM stand-in in pages of PAGE_LIMIT and
 * kept current through the recent-contact observer. Profile, friend, team and mute changes never
 * happen in the in-process IM, so those four live data stay silent.
 */
public class ConversationViewModel extends ViewModel {
    public static final int PAGE_LIMIT = 100;
    public static final int VIEW_TYPE_P2P = 1;

    private final MutableLiveData<FetchResult<List<ConversationBean>>> queryLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<ConversationBean>>> changeLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<ConversationBean>> stickLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<UserInfo>>> userInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<FriendInfo>>> friendInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<List<Team>>> teamInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<MuteListChangedNotify>> muteInfoLiveData = new MutableLiveData<>();
    private final MutableLiveData<FetchResult<String>> addRemoveStickLiveData = new MutableLiveData<>();

    private Comparator<ConversationInfo> comparator;
    private IConversationFactory conversationFactory;
    /** The last fetch, sorted; the first 'shown' of them have been handed out. */
    private List<ConversationInfo> fetched = new ArrayList<>();
    private int shown;

    private final Observer<List<RecentContact>> recentObserver = this::onRecentChanged;

    public ConversationViewModel() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
    }

    @Override
    protected void onCleared() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
    }

    public LiveData<FetchResult<List<ConversationBean>>> getQueryLiveData() {
        return queryLiveData;
    }

    public LiveData<FetchResult<List<ConversationBean>>> getChangeLiveData() {
        return changeLiveData;
    }

    public LiveData<FetchResult<ConversationBean>> getStickLiveData() {
        return stickLiveData;
    }

    public LiveData<FetchResult<List<UserInfo>>> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    public LiveData<FetchResult<List<FriendInfo>>> getFriendInfoLiveData() {
        return friendInfoLiveData;
    }

    public LiveData<FetchResult<List<Team>>> getTeamInfoLiveData() {
        return teamInfoLiveData;
    }

    public LiveData<FetchResult<MuteListChangedNotify>> getMuteInfoLiveData() {
        return muteInfoLiveData;
    }

    public LiveData<FetchResult<String>> getAddRemoveStickLiveData() {
        return addRemoveStickLiveData;
    }

    public void setComparator(Comparator<ConversationInfo> comparator) {
        this.comparator = comparator;
    }

    public void setConversationFactory(IConversationFactory factory) {
        this.conversationFactory = factory;
    }

    /** Reads all conversations again and hands out the first page (LoadStatus.Success). */
    public void fetchConversation() {
        List<ConversationInfo> infos = load(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        if (comparator != null) {
            Collections.sort(infos, comparator);
        }
        fetched = infos;
        shown = Math.min(PAGE_LIMIT, infos.size());
        post(queryLiveData, new FetchResult<>(LoadStatus.Success, toBeans(infos.subList(0, shown))));
    }

    public boolean hasMore() {
        return shown < fetched.size();
    }

    /** Hands out the next page of the last fetch (LoadStatus.Finish). */
    public void loadMore(ConversationBean last) {
        // The last argument is ignored here: the next page is cut from the list kept by the last
        // fetchConversation, whereas the kit queries the conversations that come after the one
        // given.
        if (!hasMore()) {
            return;
        }
        int end = Math.min(shown + PAGE_LIMIT, fetched.size());
        List<ConversationInfo> page = new ArrayList<>(fetched.subList(shown, end));
        shown = end;
        post(queryLiveData, new FetchResult<>(LoadStatus.Finish, toBeans(page)));
    }

    public void deleteConversation(ConversationBean bean) {
        if (bean == null || bean.infoData == null) {
            return;
        }
        NIMClient.getService(MsgService.class).deleteRecentContact(bean.infoData);
        List<ConversationBean> removed = new ArrayList<>();
        removed.add(bean);
        post(changeLiveData, new FetchResult<>(LoadStatus.Finish, removed, FetchResult.FetchType.Remove));
    }

    public void addStickTop(ConversationBean bean) {
        if (bean == null || bean.infoData == null) {
            return;
        }
        ConversationRepo.addStickTop(bean.infoData.getContactId());
        bean.infoData.setStickTop(true);
        post(addRemoveStickLiveData, new FetchResult<>(LoadStatus.Finish, bean.infoData.getContactId(),
                FetchResult.FetchType.Add));
    }

    public void removeStick(ConversationBean bean) {
        if (bean == null || bean.infoData == null) {
            return;
        }
        ConversationRepo.removeStickTop(bean.infoData.getContactId());
        bean.infoData.setStickTop(false);
        post(addRemoveStickLiveData, new FetchResult<>(LoadStatus.Finish, bean.infoData.getContactId(),
                FetchResult.FetchType.Remove));
    }

    public int getUnreadCount() {
        return NIMClient.getService(MsgService.class).getTotalUnreadCount();
    }

    private void onRecentChanged(List<RecentContact> changed) {
        List<ConversationInfo> infos = load(changed);
        if (!infos.isEmpty()) {
            post(changeLiveData, new FetchResult<>(LoadStatus.Success, toBeans(infos), FetchResult.FetchType.Update));
        }
    }

    private static List<ConversationInfo> load(List<RecentContact> contacts) {
        return ConversationRepo.filterSession(ConversationRepo.fillSessionInfo(contacts));
    }

    private List<ConversationBean> toBeans(List<ConversationInfo> infos) {
        List<ConversationBean> beans = new ArrayList<>();
        for (ConversationInfo info : infos) {
            ConversationBean bean = conversationFactory != null ? conversationFactory.createBean(info) : null;
            beans.add(bean != null ? bean : new ConversationBean(info, ConversationBean.ROUTE_P2P_CHAT, VIEW_TYPE_P2P));
        }
        return beans;
    }

    private static <T> void post(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
