/* Stand-in for the app's API server: its side of the IM service, i.e. the chat-room notifications it sends
 * (subtype + JSON attachment, as the app's RoomChatManager reads them) and the users' nicknames and avatars
 * the IM service shows. The IM stand-in (com.netease.nimlib.standin.ImHub) may run in another class loader
 * (the start runs the app inside Robolectric's sandbox), so the two meet in the system properties through
 * JDK types only: the hub puts a Consumer<String[]> there, this server a Function<String, String[]>. */
package apistub;

import com.google.gson.Gson;
import com.netease.nimlib.standin.ImHub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import static apistub.Store.obj;

final class ImBridge {
    private ImBridge() {
    }

    // the property names are the hub's compile-time constants: no hub class is loaded here
    private static final String NOTICES = ImHub.SERVER_NOTICES, USERS = ImHub.SERVER_USERS;
    // the chat-room subtypes the app reads (its MessageType)
    static final int GIFT = 6, SEATS = 7, COUNT_DOWNS = 8, ROOM_INFO = 9, CLEAR = 10, ROOM_TYPE = 11, INVITE = 12,
            ONE_KEY_SEND = 13, PK_RESULT = 19, PK_VALUES = 20, DATING_STEP = 21;
    private static final Gson GSON = new Gson();

    static String channel(Store.Room r) {
        return "room_" + r.id;
    }

    static String account(long userId) {
        return "pc-" + userId;
    }

    /** Sends the room's members one notification from the user; nothing when no IM service runs beside. */
    @SuppressWarnings("unchecked")
    static void send(Store.Room r, Store.User from, int subtype, Object attach) {
        Object hub = System.getProperties().get(NOTICES);
        if (hub instanceof Consumer) {
            ((Consumer<String[]>) hub).accept(new String[]{channel(r), account(from.id), String.valueOf(subtype), GSON.toJson(attach)});
        }
    }

    /** The seats as the room shows them, their countdowns (an emptied seat's is cleared), and the hot value. */
    static void seats(Store s, Store.Room r, Store.User from) {
        send(r, from, SEATS, s.roomInfo(r, null).get("seatList"));
        countDowns(s, r, from);
        send(r, from, ROOM_INFO, obj("hotValue", String.valueOf(s.heat(r))));
    }

    static void countDowns(Store s, Store.Room r, Store.User from) {
        send(r, from, COUNT_DOWNS, s.roomInfo(r, null).get("seatCountDownList"));
    }

    static void pk(Store s, Store.Room r, Store.User from) {
        Map<String, Object> info = s.roomInfo(r, null);
        send(r, from, PK_RESULT, obj("pkShowId", r.pkShowId, "pkStep", r.pkStep, "remainSec", info.get("remainSec"),
                "pkResult", r.pkResult, "pkValueList", pkValues(s, r)));
    }

    static List<Long> pkValues(Store s, Store.Room r) {
        List<Long> l = new ArrayList<>();
        for (long v : s.pkValues(r)) l.add(v);
        return l;
    }

    /** Lets the IM service read a user's nickname and avatar by IM account ("pc-" + id). */
    static Function<String, String[]> users(Store s) {
        Function<String, String[]> f = account -> {
            if (!account.matches("pc-\\d{1,18}")) return null;
            synchronized (s) {
                Store.User u = s.users.get(Long.parseLong(account.substring(3)));
                return u == null ? null : new String[]{u.nickname, u.avatar};
            }
        };
        System.getProperties().put(USERS, f);
        return f;
    }

    static void stop(Function<String, String[]> users) {
        System.getProperties().remove(USERS, users);
    }
}
