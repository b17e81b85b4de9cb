/* Stand-in for the app's API server: the routes of PayApi. Payment providers are not part of this
 * server: an order can be created, and it stays unpaid (no coins are ever credited by a payment). */
package apistub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apistub.Store.obj;
import static apistub.Store.refuse;

final class PayRoutes {
    private PayRoutes() {
    }

    /** Recharge levels in yuan; 1 yuan buys 10 coins. */
    private static final int[] LEVELS = {6, 30, 98, 298, 648};

    static void register(Router r, Store s) {
        r.get("/pay/payments", q -> {
            int want = q.num("rechargeAmount", 0);
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) {
                l.add(obj("rechargeLevel", LEVELS[i], "paymentType", 1, "rechargeThirdPartyType", 1000, "rechargeThirdPartyId", i + 1,
                        "coin", LEVELS[i] * 10, "selected", LEVELS[i] == want));
            }
            return obj("wechat", l);
        });
        r.post("pay/products", q -> {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < LEVELS.length; i++) {
                l.add(obj("id", i + 1, "name", LEVELS[i] * 10 + "星币", "icon", s.image("coin", String.valueOf(i + 1)),
                        "price", LEVELS[i] * 100, "selected", i == 0));
            }
            return obj("coin", q.me().coin, "list", l);
        });
        // A real Alipay app order string is a set of signed request parameters that the Alipay SDK
        // checks. This one holds only the stub's order id and an unpaid status.
        r.post("pay/alipay", q -> obj("orderStr", "order_id=" + order(s, q, "alipay").id + "&status=UNPAID"));
        r.post("pay/alipay/h5", q -> obj("orderStr", s.base + "pay/order/" + order(s, q, "alipay-h5").id));
        r.post("pay/wx", q -> {
            Store.Order o = order(s, q, "wechat");
            // In WeChat Pay's app payment, the partner id and a signature over these fields are
            // required. This stub sends both empty and uses its own order id as the prepay id, so
            // the WeChat SDK gets no valid payment to make.
            return obj("appid", q.str("appId"), "partnerid", "", "prepayid", o.id, "noncestr", s.randomToken().substring(0, 16),
                    "timestamp", String.valueOf(o.time / 1000), "sign", "");
        });
        r.post("pay/xcx", q -> obj("originalId", "", "routeUrl", "pages/pay/index?orderId=" + order(s, q, "wechat-mini").id));
        r.post("/pay/payAllInOne", q -> {
            Store.Order o = order(s, q, "all-in-one");
            Map<String, Object> info = obj("appid", "", "partnerid", "", "prepayid", o.id, "noncestr", "", "timestamp",
                    String.valueOf(o.time / 1000), "sign", "", "package", "", "qrData", "");
            return obj("orderId", o.id, "clientPaymentInfo", info);
        });
        r.post("pay/sand-xcx", q -> obj("outTradeStr", order(s, q, "sand-mini").id));
        r.post("/pay/sand-alipay", q -> obj("outTradeStr", order(s, q, "sand-alipay").id));
        r.post("pay/ll-bank", q -> {
            Store.Order o = order(s, q, "bank");
            return obj("orderId", o.id, "status", o.status);
        });
        r.post("pay/ll-bank/sms", q -> {
            Store.Order o = s.orders.get(q.str("orderId", "orderNo"));
            if (o == null || o.userId != q.me().id) throw refuse("订单不存在");
            throw refuse("支付未完成，订单未支付");
        });
    }

    /** Creates an unpaid order for the product (productId) or recharge level (amountPaidInYuan / rechargeLevel / rechargeAmount). */
    private static Store.Order order(Store s, Req q, String channel) {
        int level = 0;
        long pid = q.lng("productId", 0);
        if (pid >= 1 && pid <= LEVELS.length) level = LEVELS[(int) pid - 1];
        else {
            int want = q.num("amountPaidInYuan", q.num("rechargeLevel", q.num("rechargeAmount", 0)));
            for (int l : LEVELS) if (l == want) level = l;
        }
        if (level == 0) throw refuse("商品不存在");
        Store.Order o = new Store.Order();
        o.id = "P" + s.newId() + s.randomDigits(4);
        o.userId = q.me().id;
        o.productId = pid;
        o.channel = channel;
        o.price = level;
        o.coin = level * 10L;
        s.orders.put(o.id, o);
        return o;
    }
}
