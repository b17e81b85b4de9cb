/*
 * Checks the message tab against the server and IM that ApiStandIn and the NIM SDK calls serve
 * here. It covers the conversation list's order, pinning and unread counts, a P2P chat sending and
 * blocking, and the paging of system messages. IM accounts are the user ids with the pc prefix.
 * The send helper logs in as the sender for each message, so tests log the viewing account back in
 * with imLogin before opening a screen. Screens are opened from their intents and read through
 * their adapters and child views.
 */
package com.alritec.module_msg;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.open;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.show;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_util.RouteNavigator;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.config.UserCache;
import com.alritec.module_msg.conversation.ConversationListFg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.yunxin.kit.chatkit.ui.view.input.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.conversationkit.ui.model.ConversationBean;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationLayout;
import com.netease.yunxin.kit.conversationkit.ui.view.ConversationListView;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tm.module_msg.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The message tab's conversation list, the P2P chat over the IM stand-in, and system message paging. */
@RunWith(RobolectricTestRunner.class)
public class MsgTest {
    /**
     * The greeting the server sends a newly logged-in account as a system message. It shows as the
     * pinned row's text and as the oldest system message.
     */
    private static final String WELCOME = "欢迎加入！完善资料后即可进入房间和大家聊天。";
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() {
        FreshProcess.start();
    }

    /** Logs a new phone in (the server greets it with a system message); gives its IM account. */
    private String login(String phone) throws Exception {
        // api.login logs the app in. The returned IM account is the user id with the pc prefix.
        return StringFormatUtils.addPcPrefix(api.login(phone).getProfile().getUserId());
    }

    /**
     * Switches the current IM account. Later IM calls act as this account.
     */
    private static void imLogin(String account) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "im"));
    }

    /**
     * Leaves the IM logged in as the sender, so a test must log its own account back in
     * afterwards.
     */
    private static void send(String from, String to, String text) {
        imLogin(from);
        NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false);
    }

    /**
     * One "contactId:unread" string per list row, in adapter order, so order and counts compare in
     * one assertion.
     */
    private static List<String> rows(ConversationListView list) {
        List<String> ids = new ArrayList<>();
        for (ConversationBean b : list.getConversationView().getConversationAdapter().getData()) {
            ids.add(b.infoData.getContactId() + ":" + b.infoData.getUnreadCount());
        }
        return ids;
    }

    @Test
    public void conversationsStickyFirstThenNewestWithUnreadCounts() throws Exception {
        String me = login("13800000011");
        send("pc-7002", me, "a");
        send("pc-7003", me, "b");
        send("pc-7003", me, "c");
        send("pc-7004", me, "d");
        // A message from the service account. It is not expected among the ordinary rows, only in
        // the pinned top list.
        send("pc-system", me, "sys");
        imLogin(me);

        ConversationListFg tab = show(new ConversationListFg());
        ConversationListView list = ((ConversationLayout) tab.getChildFragmentManager()
                .findFragmentById(R.id.flConversation).getView()).getConversationListView();
        // Newest first: 7004's single message was sent last, 7003 has its two unread, and 7002 is
        // oldest.
        assertEquals(Arrays.asList("pc-7004:1", "pc-7003:2", "pc-7002:1"), rows(list));
        // The service account's conversation is pinned on top instead: newest system message, its unread.
        ConversationListView.TopAdapter top = (ConversationListView.TopAdapter) ((RecyclerView) list.getChildAt(0)).getAdapter();
        assertEquals(WELCOME, top.getData().get(0).content);
        assertEquals(1, top.getData().get(0).unreadCount);

        // Position 2 is pc-7002, the oldest row. A long press opens the menu fragment tagged
        // ListAlertDialog.
        list.getConversationView().findViewHolderForAdapterPosition(2).itemView.performLongClick();
        settle();
        ViewGroup menu = (ViewGroup) ((DialogFragment) tab.getChildFragmentManager()
                .findFragmentByTag("ListAlertDialog")).getView();
        // The menu's second entry is the stick-on-top action.
        assertEquals("置顶", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        settle();
        // The stuck conversation moves to the top, and the others keep their newest-first order.
        assertEquals(Arrays.asList("pc-7002:1", "pc-7004:1", "pc-7003:2"), rows(list));

        // A newer message moves its conversation up, but not above the stuck one.
        send(me, "pc-7003", "e");
        settle();
        assertEquals(Arrays.asList("pc-7002:1", "pc-7003:2", "pc-7004:1"), rows(list));
    }

    @Test
    public void p2pChatSendsTheTypedTextToTheOtherAccount() throws Exception {
        String other = StringFormatUtils.addPcPrefix("8002");
        // Logging in as the other account once lets its profile be known, so the chat can show its
        // title.
        imLogin(other); // signed in once, so the IM knows its profile
        imLogin("pc-8001");
        List<IMMessage> delivered = new ArrayList<>();
        // Collects every message that reaches the logged-in account. The IM is logged in as
        // pc-8001 here, so the sent message comes back as one delivery.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(delivered::addAll, true);

        // Navigation takes the bare user id. The chat works with the prefixed account, as the
        // title check shows.
        RouteNavigator.navigateToP2PChat("8002");
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        JxChatP2PActivity chat = open(JxChatP2PActivity.class, open);
        assertEquals(other, text(chat, R.id.tvTitle));
        ViewGroup page = (ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        // In the chat fragment's view, child 1 is the input bar and child 0 the message list.
        MessageBottomLayout input = (MessageBottomLayout) page.getChildAt(1);
        input.getInputView().setText("你好");
        input.getSendButton().performClick();
        settle();

        assertEquals(1, delivered.size());
        assertEquals("pc-8001>" + other + ":你好", delivered.get(0).getFromAccount() + ">"
                + delivered.get(0).getSessionId() + ":" + delivered.get(0).getContent());
        List<?> shown = ((ChatMessageListView) page.getChildAt(0)).getMessageList();
        assertEquals(1, shown.size());

        // Switching to the receiver shows the message arriving there as a recent contact with one
        // unread.
        imLogin(other);
        RecentContact fromSender = NIMClient.getService(MsgService.class).queryRecentContactsBlock().get(0);
        assertEquals("pc-8001:你好:1", fromSender.getContactId() + ":" + fromSender.getContent() + ":"
                + fromSender.getUnreadCount());
    }

    @Test
    public void blockFromTheChatMenuClosesItAndAsksFirst() throws Exception {
        String other = api.signIn("13800000022").getProfile().getUserId();
        LoginBean me = api.login("13800000021");
        String token = me.getAccessTokenData().getAccessToken();
        imLogin(StringFormatUtils.addPcPrefix(me.getProfile().getUserId()));
        RouteNavigator.navigateToP2PChat(other);
        JxChatP2PActivity chat = open(JxChatP2PActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Two passes: tv_left dismisses the confirm dialog, and tv_right accepts it. The block
        // list is checked before each choice, so the second pass also proves the first one blocked
        // nobody.
        for (int id : new int[]{R.id.tv_left, R.id.tv_right}) {
            click(chat, R.id.ivMore);
            DialogFragment more = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
            click(more.getView(), R.id.tv_block);
            // Tapping block closes the bottom menu before the confirm dialog is shown.
            assertNull(chat.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog"));
            assertEquals(0, api.call("user/block-list", token, "{}").getAsJsonArray().size());
            Dialog confirm = ShadowDialog.getLatestDialog();
            assertEquals("确定要拉黑Ta吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
            click(confirm.getWindow().getDecorView(), id);
        }
        // Only the accepting pass blocks: one toast and one listed user.
        assertEquals("拉黑成功", toast());
        assertEquals(other, api.call("user/block-list", token, "{}").getAsJsonArray().get(0)
                .getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void systemMessagesPageByTwentyAndRefreshStartsOver() throws Exception {
        String me = login("13800000012");
        for (int i = 0; i < 24; i++) {
            // Each report gets a system message back from the server, so together with the welcome
            // there are more than one page of them.
            api.call("common/report", UserCache.getInstance().getToken(), "{'toUserId':42,'reason':'spam'}"); // each answered by a system message
        }
        // An unread IM message from pc-system. Opening the screen must clear the total unread
        // count.
        send("pc-system", me, "notice");
        imLogin(me);

        SystemMsgAc screen = open(SystemMsgAc.class, null);
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        SmartRefreshLayout refresh = screen.findViewById(R.id.smartRefreshLayout);
        SystemMsgAdapter adapter = (SystemMsgAdapter) ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter();
        // The first page holds 20.
        assertEquals(20, adapter.getData().size());

        refresh.autoLoadMore();
        settle();
        // The second page adds the remaining five, oldest last: the welcome.
        assertEquals(25, adapter.getData().size());
        assertEquals(WELCOME, adapter.getData().get(24).getContent());
        // Loading past the last page leaves the list unchanged.
        refresh.autoLoadMore(); // past the last page: nothing is added
        settle();
        assertEquals(25, adapter.getData().size());

        // Refresh reloads page 1 and replaces the list: back to 20, not 20 added to 25.
        refresh.autoRefresh();
        settle();
        assertEquals(20, adapter.getData().size());

        // back on the screen from another one: page 1 again, not page 2 added to it
        getInstrumentation().callActivityOnPause(screen);
        getInstrumentation().callActivityOnResume(screen);
        settle();
        assertEquals(20, adapter.getData().size());
    }
}
