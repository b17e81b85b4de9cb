package com.alritec.room;

import static com.pc.star.app.Screens.click;
import static com.pc.star.app.Screens.open;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.toast;
import static com.pc.star.app.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.base_api.res_data.LoginBean;
import com.alritec.module_base.base_api.res_data.RoomInfo;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_api.res_data.MusicItemBean;
import com.alritec.module_base.base_dialog.MusicPlayDialog;
import com.alritec.module_base.base_dialog.RedPackListDialog;
import com.alritec.module_base.base_util.PreferenceStore;
import com.alritec.module_base.bus.MusicPlayerManager;
import com.alritec.module_base.base_util.StringFormatUtils;
import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.module_base.config.UserCache;
import com.alritec.room.activity.PersonSendRedPackAc;
import com.alritec.room.activity.SendRedPacketAc;
import com.alritec.room.roomtype.BaseRoomFragment;
import com.alritec.room.roomtype.PartyRoomFragment;
import com.alritec.room.service.RoomForegroundService;
import com.alritec.room.ui.dialog.RoomMoreDialogFragment;
import com.google.gson.Gson;
import com.imuxuan.floatingview.FloatingView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.AppInitializer;
import com.pc.star.app.FreshProcess;
import com.pc.star.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Room jobs and the rules they rest on, through the room's screens and the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    @Rule
    public final ApiStandIn api = new ApiStandIn();

    @Before
    public void setUp() throws Exception {
        FreshProcess.start();
        // a user who has agreed to the agreement: the SDKs (Fresco) are set up as on a later start
        AppInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        // Granting audio up front keeps any runtime permission request from interrupting room
        // entry and mic use.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The main user; guest() and the other-owner test sign in with a different number, so they
        // are separate accounts.
        api.login("13800000021");
    }

    /**
     * Fills CreatRoomAc (lock on with pwd, off for null), submits, gives the screen it opened. The
     * app's work runs one task at a time and the form is destroyed the moment it finishes, as Android does.
     */
    private Intent createRoom(String pwd) throws Exception {
        // setup() takes the form through create, start and resume, so its views are ready to fill.
        ActivityController<CreatRoomAc> form = Robolectric.buildActivity(CreatRoomAc.class).setup();
        Activity ac = form.get();
        type(ac, R.id.etTitle, "Party");
        ((Switch) ac.findViewById(R.id.switch_item)).setChecked(pwd != null);
        type(ac, R.id.etPwd, pwd == null ? "" : pwd);
        ac.findViewById(R.id.tv_submit).performClick();
        // Runs at most 300 rounds of 10 ms, about 3 s, one main-looper task per round, and stops
        // as soon as the form is finishing so no further task runs against it before it is
        // destroyed.
        for (int i = 0; i < 300 && !ac.isFinishing(); i++) {
            Thread.sleep(10);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // When validation fails the form never finishes and is left alive; no activity was
        // started, so the method returns null, as the three-character password case expects.
        if (ac.isFinishing()) form.pause().stop().destroy();
        settle(); // created, then joined
        // getNextStartedActivity removes the intent it returns, so each one is seen once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the first BaseRoomFragment that RoomAc added, or null when it added none.
     */
    private static BaseRoomFragment enter(Intent open) throws Exception {
        RoomAc room = open(RoomAc.class, open);
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseRoomFragment) return (BaseRoomFragment) f;
        }
        return null;
    }

    /**
     * Uses the room id RoomChatManager holds from the latest join, so it reads the most recently
     * entered room as the server stored it, independent of what the screen shows.
     */
    private RoomInfo serverRoom() throws Exception {
        return new Gson().fromJson(api.call("room/detail", UserCache.getInstance().getToken(),
                "{'roomId':" + RoomChatManager.getInstance().getRoomId2() + "}"), RoomInfo.class);
    }

    /** Another person's phone, straight to the stand-in: signs in, then (given a room) enters it and takes seat 4. */
    private String guest(String roomId) throws Exception {
        // Seat indexes on the server count from 0, so seat 4 is the fifth seat, shown on screen as
        // mic_5_layout.
        LoginBean login = api.signIn("13800000022");
        String token = login.getAccessTokenData().getAccessToken();
        if (roomId != null) {
            api.call("room/join", token, "{'roomId':" + roomId + "}");
            api.call("room/up-seat", token, "{'roomId':" + roomId + ",'seatIndex':4}");
        }
        return login.getProfile().getUserId();
    }

    /** The sheet the room page shows last. */
    private static View sheet(BaseRoomFragment fg) {
        // Keeps overwriting d, so the last added dialog fragment wins; the result is null when no
        // dialog is up.
        View d = null;
        for (Fragment f : fg.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && f.isAdded()) d = ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        return d;
    }

    private static String seated(View room, int seat) {
        TextView name = room.findViewById(seat).findViewById(R.id.item_mic_text);
        // A hidden name view counts as an empty seat and gives "".
        return name.getVisibility() == View.VISIBLE ? name.getText().toString() : "";
    }

    @Test
    public void createdRoomOpensWithItsPartyFragmentAndTitle() throws Exception {
        // A null password leaves the lock switch off and the password field empty.
        Intent open = createRoom(null);
        assertEquals("创建成功", toast());
        assertEquals(RoomAc.class.getName(), open.getComponent().getClassName());
        BaseRoomFragment fg = enter(open);
        assertTrue(fg instanceof PartyRoomFragment);
        assertEquals("Party", text(fg.getActivity(), R.id.tvRoomTitle));
        // Right after creating the room, the creator sits on the first seat.
        assertEquals(UserCache.getInstance().getUserInfo().getNickname(), seated(fg.getView(), R.id.mic_1_layout));
    }

    @Test
    public void roomPasswordIsFourCharactersOrNone() throws Exception {
        // A three-character password is refused on the form itself, so no room opens.
        assertNull(createRoom("123"));
        assertEquals("密码必须为4位", toast());
        createRoom("1234");
        // serverRoom() now reads the room from this second call, because that join replaced
        // RoomChatManager's room id.
        assertTrue(serverRoom().isSecret());

        // The settings screen opens prefilled from the current room, with the lock on and the
        // stored password.
        Activity setting = open(CreatSettingAc.class, null);
        Switch lock = setting.findViewById(R.id.switch_item);
        assertTrue(lock.isChecked());
        assertEquals("1234", text(setting, R.id.etPwd));
        type(setting, R.id.etPwd, "12");
        click(setting, R.id.tv_submit);
        assertEquals("密码必须为4位", toast());
        assertFalse(setting.isFinishing());
        // With the lock off the password is no longer checked, so the save succeeds and the server
        // clears secret.
        lock.setChecked(false);
        click(setting, R.id.tv_submit);
        assertTrue(setting.isFinishing());
        assertFalse(serverRoom().isSecret());
    }

    @Test
    public void roomBackgroundChosenInSettingsIsSentAndShownChosenAgain() throws Exception {
        // The IM account is the app user id with the prefix from addPcPrefix; signing in first
        // gives the room its chat side.
        NIMClient.getService(AuthService.class).login(new LoginInfo(
                StringFormatUtils.addPcPrefix(UserCache.getInstance().getUserInfo().getUserId()), "im"));
        enter(createRoom(null));
        Activity setting = open(CreatSettingAc.class, null);
        // The second background in the list, at index 1, is stored as a URL ending in bg-2.png.
        click(((RecyclerView) setting.findViewById(R.id.rvBg)).getChildAt(1), R.id.ivSelected);
        click(setting, R.id.tv_submit);
        assertEquals("设置成功", toast());
        assertTrue(serverRoom().getBackground().endsWith("bg-2.png"));
        // A freshly opened settings screen marks only the stored choice as selected.
        RecyclerView again = open(CreatSettingAc.class, null).findViewById(R.id.rvBg);
        assertFalse(again.getChildAt(0).findViewById(R.id.ivSelected).isSelected());
        assertTrue(again.getChildAt(1).findViewById(R.id.ivSelected).isSelected());
    }

    @Test
    public void leavingTheRoomStartsNoRoomServiceAndMinimizingDoes() throws Exception {
        // MainActivity is opened first so a screen remains after leaving, and it serves as the
        // context for the later joinRoom.
        MainActivity main = open(MainActivity.class, null);
        BaseRoomFragment fg = enter(createRoom(null));
        String roomId = RoomChatManager.getInstance().getRoomId2();
        click(fg.getActivity(), R.id.ivRoomMenu);
        for (Fragment f : fg.getActivity().getSupportFragmentManager().getFragments()) {
            if (f instanceof RoomMoreDialogFragment) click(((RoomMoreDialogFragment) f).getDialog().getWindow().getDecorView(), R.id.tvOut);
        }
        assertTrue(fg.getActivity().isFinishing());
        // Leaving through the menu's out item finishes the room without starting any service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // Rejoining opens a new RoomAc. Pressing back there minimises the room instead, which
        // starts RoomForegroundService and shows the floating view.
        RoomChatManager.getInstance().joinRoom(main, roomId);
        settle();
        enter(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getActivity().onBackPressed();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RoomForegroundService.class.getName(), service.getComponent().getClassName());
        assertNotNull(FloatingView.get().getView());
    }

    @Test
    public void ownerSeatSheetsAndMicButtonSendWhatTheyShow() throws Exception {
        Intent open = createRoom(null);
        // The guest sits at server index 4, which appears as mic_5_layout with a default name.
        guest(RoomChatManager.getInstance().getRoomId2());
        BaseRoomFragment fg = enter(open);
        View v = fg.getView();

        // the mic button takes the seated owner down, then up to the first free seat
        click(v, R.id.micUp);
        assertEquals("", seated(v, R.id.mic_1_layout));
        assertTrue(seated(v, R.id.mic_5_layout).startsWith("用户"));
        click(v, R.id.micUp);
        // The second tap seats the owner on mic_2_layout, not back on mic_1_layout.
        assertEquals(UserCache.getInstance().getUserInfo().getNickname(), seated(v, R.id.mic_2_layout));

        // an empty seat's sheet locks it
        click(v.findViewById(R.id.mic_4_layout), R.id.item_mic_icon);
        // Seat views count from 1 and the server's seatList from 0, so mic_4_layout is get(3)
        // below.
        assertEquals("锁麦", text(sheet(fg), R.id.tvOprate2));
        click(sheet(fg), R.id.tvOprate2);
        assertEquals("操作成功", toast());
        assertTrue(serverRoom().getSeatList().get(3).isLocked());

        // the guest's card leads to the operate sheet: mute, then a 5-minute countdown
        click(v.findViewById(R.id.mic_5_layout), R.id.item_mic_icon);
        // The card's more button swaps in the operate sheet, so sheet() is called again to get the
        // new top dialog.
        click(sheet(fg), R.id.ivMoreOprate);
        View ops = sheet(fg);
        assertEquals("闭麦", text(ops, R.id.tvMicOperate));
        click(ops, R.id.tvMicOperate);
        assertEquals("已闭麦", toast());
        // The countdown sheet replaces the operate sheet; choosing 300 s stores 300 at index 4.
        click(ops, R.id.tvMicCoutDown);
        click(sheet(fg), R.id.tvTime300);
        RoomInfo info = serverRoom();
        assertTrue(info.getSeatList().get(4).isMute());
        assertEquals(300, (int) info.getSeatCountDownList().get(4));
    }

    @Test
    public void anotherOwnersSeatLockReachesAnAdminsSeatViewAndOnlyOwnersSetAdmins() throws Exception {
        // A second account creates and opens this room, then applies opType 2 to the main user
        // before the main user joins; the rest checks what the main user, who is not the owner,
        // sees.
        String owner = api.signIn("13800000022").getAccessTokenData().getAccessToken();
        String roomId = api.call("room/create", owner, "{'title':'Theirs'}").getAsJsonObject().get("roomId").getAsString();
        api.call("room/open", owner, "{'roomId':" + roomId + "}");
        api.call("room/operate", owner, "{'roomId':" + roomId + ",'toUserId':" + UserCache.getInstance().getUserInfo().getUserId() + ",'opType':2}");
        NIMClient.getService(AuthService.class).login(new LoginInfo(
                StringFormatUtils.addPcPrefix(UserCache.getInstance().getUserInfo().getUserId()), "im"));
        RoomChatManager.getInstance().joinRoom(Robolectric.buildActivity(CreatRoomAc.class).setup().get(), roomId); // from any screen
        settle();
        BaseRoomFragment fg = enter(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        View v = fg.getView();

        api.call("room/operate-seat", owner, "{'roomId':" + roomId + ",'seatIndex':3,'opType':1}");
        settle();
        ImageView seat4 = v.findViewById(R.id.mic_4_layout).findViewById(R.id.item_mic_icon);
        assertEquals(R.drawable.room_icon_mic_lock, shadowOf(seat4.getDrawable()).getCreatedFromResId());

        click(v.findViewById(R.id.mic_1_layout), R.id.item_mic_icon); // the owner's card
        click(sheet(fg), R.id.ivMoreOprate);
        // On the owner's operate sheet, the entry for setting admins is hidden from this
        // non-owner.
        assertEquals(View.GONE, sheet(fg).findViewById(R.id.tvOperateManager).getVisibility());
    }

    @Test
    public void redPacketFormSendsPricePerPacketOrTotalByType() throws Exception {
        enter(createRoom(null));
        Activity rp = open(SendRedPacketAc.class, null);
        EditText count = rp.findViewById(R.id.etCount), pwd = rp.findViewById(R.id.etPwd);
        // Per-packet mode shows price × count as the total: 10 × 5 = 50.
        type(rp, R.id.etPrice, "10");
        count.setText("5");
        assertEquals("单个红包星币 50", text(rp, R.id.tvRpCoinName) + " " + text(rp, R.id.tvSendCount));
        click(rp, R.id.ivSendRedPack);
        assertEquals("星币余额不足", toast()); // the form passed: only coins are missing
        // 9999999 × 999 = 9989999001, which is past Integer.MAX_VALUE (2147483647), so the total
        // must be computed in a wider type to show correctly.
        type(rp, R.id.etPrice, "9999999"); // the longest figures the form takes: their product is past an int
        count.setText("999");
        assertEquals("9989999001", text(rp, R.id.tvSendCount));
        type(rp, R.id.etPrice, "10");

        ((Switch) rp.findViewById(R.id.switchRpType)).setChecked(true);
        // With the type switch on, the price is the whole sum, so the shown figure is the price
        // itself, 10.
        assertEquals("总星币 10", text(rp, R.id.tvRpCoinName) + " " + text(rp, R.id.tvSendCount));
        count.setText("20");
        click(rp, R.id.ivSendRedPack);
        // 10 coins over 20 packets is 0.5 each, below the one-coin minimum, so the send is refused
        // before any balance check.
        assertEquals("每个红包至少1星币", toast());
        pwd.setText("abc");
        ((Switch) rp.findViewById(R.id.switchNotifyAll)).setChecked(true);
        // Turning on notify-all hides the password row and clears what was typed.
        assertEquals(View.GONE, rp.findViewById(R.id.llPwd).getVisibility());
        assertEquals("", pwd.getText().toString());

        // Passing null only signs the guest in, which yields a user id without joining the room.
        Intent toGuest = new Intent().putExtra("toUserId", guest(null));
        Activity one = open(PersonSendRedPackAc.class, toGuest);
        click(one, R.id.tvSendRedPack);
        // An empty price is refused before the balance check is reached.
        assertEquals("请输入红包星币", toast());
        type(one, R.id.etPrice, "100");
        click(one, R.id.tvSendRedPack);
        assertEquals("星币余额不足", toast());
    }

    @Test
    public void redPackEntryLeadsToSendingWithNoPacketOut() throws Exception {
        RoomAc room = (RoomAc) enter(createRoom(null)).getActivity();
        View entry = room.findViewById(R.id.fl_red_pack);
        // A freshly created room shows the red-packet entry even though no packet has been sent.
        assertTrue(entry.isShown());
        click(entry, R.id.fl_red_pack);
        // The list dialog sits among the activity's fragments, not the room fragment's children,
        // so sheet() cannot find it.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPackListDialog) click(((RedPackListDialog) f).getDialog().getWindow().getDecorView(), R.id.ivSendRedPack);
        }
        Intent send = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SendRedPacketAc.class.getName(), send.getComponent().getClassName());
    }

    @Test
    public void chatTabsChooseWhichMessagesShow() throws Exception {
        BaseRoomFragment fg = enter(createRoom(null));
        View v = fg.getView();
        RecyclerView.Adapter<?> list = ((RecyclerView) v.findViewById(R.id.wordList)).getAdapter();
        // One message of each of four types arrives before any tab is chosen.
        for (int type : new int[]{0, 3, 14, 63}) incoming(fg, type);

        click(v, R.id.tv_msg);
        // The message tab shows only type 0, including later arrivals, while type 3 is held back.
        assertEquals("[0]", types(list));
        incoming(fg, 3);
        incoming(fg, 0);
        assertEquals("[0, 0]", types(list));
        click(v, R.id.tv_gift);
        assertEquals("[14]", types(list));
        click(v, R.id.tv_all);
        // The all tab lists every type except gift type 14, in arrival order, including messages
        // that came in while another tab was showing.
        assertEquals("[0, 3, 63, 3, 0]", types(list));
    }

    @Test
    public void diceEmojiSendsOneOfItsFaces() throws Exception {
        BaseRoomFragment fg = enter(createRoom(null));
        click(fg.getView(), R.id.emojiIv);
        settle();
        RecyclerView emojis = sheet(fg).findViewById(R.id.rvUsers);
        emojis.getChildAt(0).performClick(); // 骰子, id 1
        settle();
        List<TyMsgBean> messages = RoomChatManager.getInstance().getMessages();
        // The dice's last message is an image whose face number is one of 1 to 6.
        assertTrue(messages.get(messages.size() - 1).getContent().matches(".*emoji-1-[1-6]\\.png"));
    }

    /** A room message arriving: RoomChatManager keeps it and hands it to the room's listener. */
    private static void incoming(BaseRoomFragment fg, int type) {
        TyMsgBean m = new TyMsgBean();
        m.setItemType(type);
        m.setContent("m" + type);
        // The message is added to the manager's list and also passed to the fragment, as happens
        // when a message arrives.
        RoomChatManager.getInstance().getMessages().add(m);
        fg.onTyMessage(m);
    }

    /** The types of the shown messages of types 0, 3, 14 and 63 (the ones incoming() sends). */
    private static String types(RecyclerView.Adapter<?> list) {
        // Item types the room adds on its own are dropped, so the result depends only on what
        // incoming() sent.
        List<Integer> shown = new ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list).getData()) {
            int t = ((TyMsgBean) o).getItemType();
            if (t == 0 || t == 3 || t == 14 || t == 63) shown.add(t);
        }
        return shown.toString();
    }

    @Test
    public void musicNextPreviousFollowTheRepeatMode() throws Exception {
        BaseRoomFragment fg = enter(createRoom(null));
        for (String song : new String[]{"a.mp3", "b.mp3", "c.mp3"}) {
            api.post("upload?name=" + song, UserCache.getInstance().getToken(), "audio/mpeg", new byte[]{1, 2, 3});
        }
        MusicPlayerManager.getInstance().reset(); // the player outlives a test
        MusicDialog music = new MusicDialog();
        music.show2(fg.getActivity().getSupportFragmentManager());
        settle();
        View d = music.getDialog().getWindow().getDecorView();
        StringBuilder played = new StringBuilder();
        // Three next taps, previous, two mode taps, next, previous, a mode tap, then next.
        int[] taps = {R.id.iv_next, R.id.iv_next, R.id.iv_next, R.id.iv_pre, R.id.repeat_mode_btn,
                R.id.repeat_mode_btn, R.id.iv_next, R.id.iv_pre, R.id.repeat_mode_btn, R.id.iv_next};
        for (int id : taps) {
            click(d, id);
            // Records the first letter of the shown song after each tap, or "|" for a mode tap.
            // Next goes b, c, then wraps to a; previous stays on a. After two mode taps the song
            // repeats, so next and previous both give a. One more mode tap and next gives b.
            played.append(id == R.id.repeat_mode_btn ? "|" : text(d, R.id.tvName).substring(0, 1));
        }
        // next starts after the first song and wraps; previous stops at the first; "once" repeats
        assertEquals("bcaa||aa|b", played.toString());

        // a song added since shows when the sheet opens again, while one plays
        api.post("upload?name=d.mp3", UserCache.getInstance().getToken(), "audio/mpeg", new byte[]{4});
        music.dismiss();
        MusicDialog again = new MusicDialog();
        again.show2(fg.getActivity().getSupportFragmentManager());
        settle();
        // The reopened sheet lists four songs, including d.mp3, which was uploaded while a song
        // played.
        assertEquals(4, ((RecyclerView) again.getDialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // the small player shows the stored mode ("all" after three taps) and leaves it stored
        MusicItemBean song = new MusicItemBean();
        song.setName("a.mp3");
        MusicPlayDialog player = new MusicPlayDialog(song);
        player.show2(fg.getActivity().getSupportFragmentManager());
        settle();
        ImageView mode = player.getDialog().findViewById(R.id.repeat_mode_btn);
        assertEquals(R.drawable.room_icon_music_repeat_all, shadowOf(mode.getDrawable()).getCreatedFromResId());
        // The default of -1 would show a missing key; the stored value 0 is the mode drawn as
        // repeat-all.
        assertEquals(0, PreferenceStore.get(RuntimeEnvironment.getApplication(), MusicPlayerManager.KEY_REPEAT_MODE, -1));
    }
}
