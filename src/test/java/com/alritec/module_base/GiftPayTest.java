/*
 * Drives the room gift panel (ChatRoomGiftDialog) and OpenRedPackDialog inside a plain BaseAc
 * host, against the server of the ApiStandIn rule. setUp resets the process, reaches the server's
 * store through its router field by reflection and builds the host activity. Each test then
 * creates users in that store, logs one in by putting a store-issued token into HttpHeaderManager
 * and opens a screen. It clicks through the screen, calling settle after each request, and checks
 * toasts, labels and the store's own fields such as coin, cash and backpack. The helpers at the
 * end do the reflection and the view lookups.
 */
package com.alritec.module_base;

import static com.pc.star.app.Screens.find;
import static com.pc.star.app.Screens.settle;
import static com.pc.star.app.Screens.text;
import static com.pc.star.app.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_dialog.OpenRedPackDialog;
import com.alritec.module_base.base_gift.GiftManager;
import com.alritec.module_base.base_gift.GiftSendListener;
import com.alritec.module_base.base_gift.PackGiftFragment;
import com.alritec.module_base.base_gift.adapter.GiftAdapter;
import com.alritec.module_base.base_gift.adapter.UserListAdapter;
import com.alritec.module_base.base_gift.fragment.ChatRoomGiftDialog;
import com.alritec.module_base.base_gift.fragment.ExpressGiftFragment;
import com.alritec.module_network.HttpHeaderManager;
import com.pc.star.app.ApiStandIn;
import com.pc.star.app.FreshProcess;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The room gift panel and red-pack dialog of module_base, against the API stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
public class GiftPayTest {
    /** A plain base screen (as the room screen is) hosting the dialogs. */
    public static class Host extends BaseAc {
        /**
         * The host exists only to provide the support FragmentManager that shows the dialogs; this
         * layout is just what BaseAc inflates for it.
         */
        @Override
        protected int getLayoutId() {
            return R.layout.gift_fragment_gift_child;
        }
    }

    @Rule
    public final ApiStandIn api = new ApiStandIn();
    /**
     * The server's store, reached by reflection. The tests create users and tokens through call(),
     * and read or write user fields through field() and setCoins().
     */
    private Object store;
    private Host host;

    @Before
    public void setUp() throws Exception {
        // Runs before anything else, so the host activity below is built in the reset process.
        FreshProcess.start();
        // Two reflective reads: first the server's router field, then that router's store field.
        store = field(field(api.server(), "router"), "store");
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    @Test
    public void roomGiftNeedsRecipientGiftAndCoinsAndConfessionNeedsWords() throws Exception {
        // Both users start with 0 coins. Only the recipient becomes a seat, so the first seat row
        // is that user.
        Object me = user("13800000011", 0);
        Object to = user("13800000012", 0);
        // A one-cell array so the anonymous listener can count onRecharge calls; a plain local int
        // cannot be changed from inside it.
        final int[] recharge = {0};
        ChatRoomGiftDialog dialog = openGiftPanel(me, to);
        dialog.setSendListener(new GiftSendListener() {
            @Override
            public void onRecharge() {
                recharge[0]++;
            }

            @Override
            public void onGiftSend(GiftItemBean gift) {
            }
        });
        View root = dialog.getView();
        TextView money = root.findViewById(R.id.tvMoney);
        View send = root.findViewById(R.id.tvSend);
        assertEquals("0", money.getText().toString());
        // The sender holds no backpack gifts, so the backpack page shows its empty view.
        assertEquals(View.VISIBLE, page(dialog, PackGiftFragment.class).findViewById(R.id.ll_gift_empty).getVisibility());

        // The panel checks in a fixed order. With nothing chosen it complains about the recipient.
        // After the first seat is picked it complains about the gift. Only with both chosen does
        // it send, and the 0-coin balance then gives the balance toast and exactly one onRecharge
        // call.
        send.performClick();
        assertEquals("未选择收礼人", toast());
        list(root, UserListAdapter.class).getChildAt(0).performClick();
        send.performClick();
        assertEquals("未选择礼物", toast());
        list(root, GiftAdapter.class).getChildAt(0).performClick(); // 玫瑰, 1 coin
        send.performClick();
        settle();
        assertEquals("星币余额不足", toast());
        assertEquals(1, recharge[0]);

        // With 600 coins the 1-coin gift goes through. The shown balance becomes 600 - 1 = 599,
        // and the recipient's cash in the store rises by 1.
        setCoins(me, 600L);
        send.performClick();
        settle();
        assertEquals("599", money.getText().toString());
        assertEquals(1L, field(to, "cash"));

        ((ViewPager) root.findViewById(R.id.vp_fragment)).setCurrentItem(2);
        // Switching pages needs a settle so page 2's list is laid out before its first row is
        // clicked.
        settle();
        list(page(dialog, ExpressGiftFragment.class), GiftAdapter.class).getChildAt(0).performClick(); // 告白气球, 520
        // A confession gift opens a words dialog instead of sending. Confirming with empty text
        // shows the toast and leaves the dialog open.
        send.performClick();
        Dialog words = ShadowDialog.getLatestDialog();
        words.findViewById(R.id.tvSendConfirm).performClick();
        assertEquals("请输入告白语", toast());
        assertTrue(words.isShowing());
        ((EditText) words.findViewById(R.id.etBlessing)).setText("喜欢你");
        words.findViewById(R.id.tvSendConfirm).performClick();
        settle();
        // 599 - 520 = 79 coins left, and the recipient's cash is 1 + 520 = 521.
        assertEquals("79", money.getText().toString());
        assertEquals(521L, field(to, "cash"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void backpackSendTakesTheChosenCountAndIsRefusedBeyondWhatIsHeld() throws Exception {
        Object me = user("13800000021", 0);
        Object to = user("13800000022", 0);
        // The backpack map is the store's own object, so putting 3 of gift 1 here is what the
        // server later reports.
        Map<Long, Integer> backpack = (Map<Long, Integer>) field(me, "backpack");
        backpack.put(1L, 3); // 玫瑰 x3
        ChatRoomGiftDialog dialog = openGiftPanel(me, to);
        View root = dialog.getView();
        list(root, UserListAdapter.class).getChildAt(0).performClick();
        ((ViewPager) root.findViewById(R.id.vp_fragment)).setCurrentItem(3);
        // Page 3 is the backpack page; settle lets it load the three held gifts.
        settle();
        RecyclerView pack = list(page(dialog, PackGiftFragment.class), GiftAdapter.class);
        pack.getChildAt(0).performClick();
        // The adapter's gift list is kept so later checks see how the send changes it.
        List<GiftItemBean> shown = ((GiftAdapter) pack.getAdapter()).getGifts();

        // Asking for 10 while 3 are held is refused with the toast and leaves the count at 3.
        // Asking for exactly 3 then uses them all up: the row leaves the list, the store's count
        // for gift 1 becomes 0, and the recipient gains 3 cash.
        pickCount(root, "10");
        assertEquals("背包礼物数量不足", toast());
        assertEquals(3, shown.get(0).getRestCount());
        pickCount(root, "3");
        assertTrue(shown.isEmpty());
        assertEquals(0, (int) backpack.get(1L));
        assertEquals(3L, field(to, "cash"));
    }

    @Test
    public void roomRedPackWithPasswordOpensOnlyWithTheRightOne() throws Exception {
        // The opener starts with 20 coins. The sender, with 100, gets a token straight from the
        // store, creates and joins a room, and sends 2 packets of 5 coins locked with "8888". The
        // room id and package id are read back from the responses.
        Object me = user("13800000031", 20);
        Object sender = user("13800000032", 100);
        String token = (String) call("issueToken", sender);
        String room = api.call("room/create", token, "{'title':'t'}").getAsJsonObject().get("roomId").getAsString();
        api.call("room/join", token, "{'roomId':" + room + "}");
        api.call("room/send-package", token, "{'roomId':" + room + ",'count':2,'coinPerCount':5,'password':'8888'}");
        String packageId = api.call("room/exist-package", token, "{'roomId':" + room + "}").getAsJsonObject()
                .getAsJsonArray("roomRedPackageList").get(0).getAsJsonObject().get("packageId").getAsString();
        // Logging in as the opener only after the sender's calls switches the authorization header
        // to the opener for the dialog's requests.
        loginAs(me);
        List<Boolean> results = new ArrayList<>();
        OpenRedPackDialog dialog = new OpenRedPackDialog();
        dialog.setListener(results::add);
        dialog.show(host.getSupportFragmentManager());
        // The package id is given after show, and settle then lets the dialog load the packet; the
        // password field shows because this packet has one.
        dialog.setPackageId(packageId);
        settle();
        View root = dialog.getView();
        EditText password = root.findViewById(R.id.password_pt);
        View open = root.findViewById(R.id.ivOpenPwdRedPack);
        assertEquals(View.VISIBLE, password.getVisibility());

        // An empty password is refused with a toast. The wrong one is refused by the server, seen
        // after settle.
        open.performClick();
        assertEquals("请输入密码", toast());
        password.setText("1234");
        open.performClick();
        settle();
        assertEquals("红包口令错误", toast());
        password.setText("8888");
        open.performClick();
        settle();
        // The opener's balance becomes 20 + 5 = 25.
        assertEquals("5", text(root, R.id.tvCoinNumber)); // what the packet gave, not the balance
        assertEquals(25L, field(me, "coin"));
        root.findViewById(R.id.ivCloseZ).performClick();
        settle();
        // Closing after a successful open hands true to the listener, once.
        assertEquals(Collections.singletonList(true), results);
    }

    // ---- the stand-in's state: users, coins and backpacks are kept in its store
    private static Field declared(Object o, String name) throws Exception {
        // Looks up the field on the object's own class only, not its superclasses. setAccessible
        // lets private fields be read and written.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object field(Object o, String name) throws Exception {
        return declared(o, name).get(o);
    }

    private Object call(String name, Object arg) throws Exception {
        // getDeclaredMethod needs the parameter type to equal the argument's runtime class
        // exactly. So a String finds createUser, and a store user object finds issueToken.
        Method m = store.getClass().getDeclaredMethod(name, arg.getClass());
        m.setAccessible(true);
        return m.invoke(store, arg);
    }

    private Object user(String mobile, long coins) throws Exception {
        // The user is created in the store, and its balance is then written directly rather than
        // through any request.
        Object u = call("createUser", mobile);
        setCoins(u, coins);
        return u;
    }

    private static void setCoins(Object user, long coins) throws Exception {
        declared(user, "coin").set(user, coins);
    }

    private void loginAs(Object u) throws Exception {
        // Puts a store-issued token for that user into the header manager, so the screens'
        // requests from then on act as that user.
        HttpHeaderManager.getInstance().setAuthorization((String) call("issueToken", u));
    }

    // ---- the app's screens
    private ChatRoomGiftDialog openGiftPanel(Object me, Object... seats) throws Exception {
        // Each given user becomes a seat that carries only its id.
        loginAs(me);
        List<SeatListBean> list = new ArrayList<>();
        for (Object u : seats) {
            SeatListBean seat = new SeatListBean();
            seat.setUserId(String.valueOf(field(u, "id")));
            list.add(seat);
        }
        // Any gift target is cleared before the seats are set.
        GiftManager.getInstance().setGiftTarget(null);
        GiftManager.getInstance().updateSeatList(list);
        ChatRoomGiftDialog dialog = new ChatRoomGiftDialog();
        dialog.show2(host.getSupportFragmentManager());
        // settle lets the panel's pages load the balance, seats and gifts before the caller looks
        // at them.
        settle();
        return dialog;
    }

    private static View page(ChatRoomGiftDialog dialog, Class<?> type) {
        // Searches the panel's child fragments for the first page of the given type. It fails the
        // test with an AssertionError if none is found.
        for (Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Picks a count in the panel's count popup, then sends. */
    private static void pickCount(View panel, String count) throws Exception {
        // Opens the count popup and settles so the popup exists before it is searched.
        panel.findViewById(R.id.tvNumber).performClick();
        settle();
        // Finds the TextView whose text equals the count in the latest popup window.
        View row = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                v -> v instanceof TextView && count.equals(((TextView) v).getText().toString()));
        // The matching text may sit inside a clickable row, so the lookup climbs parents until it
        // reaches a view that has a click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The chosen count is only applied when sent, so the send click follows directly.
        panel.findViewById(R.id.tvSend).performClick();
        settle();
    }

    private static RecyclerView list(View root, Class<?> adapter) {
        // Takes the first RecyclerView whose adapter is of the given type and that already has at
        // least one child, so a list not yet laid out is skipped.
        return (RecyclerView) find(root, v -> v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter())
                && ((RecyclerView) v).getChildCount() > 0);
    }
}
