// Stand-in backend paths for orders and payment: WeChat/Alipay answer an SDK request and leave the order unpaid; the wallet (SVC_PAY) really pays.
package backend;

import static backend.State.decimal;
import static backend.State.integer;
import static backend.State.ints;
import static backend.State.moneyText;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Signature;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

final class Orders {
    static final long PAY_MILLIS = 15 * 60 * 1000;

    private Orders() {
    }

    static void register(BackendServer s) {
        s.on("order/orderCreate.json", Orders::create);
        s.on("order/orderTimer.json", r -> {
            JsonObject order = own(r);
            long left = "UNPAID".equals(status(r.st, order)) ? (order.get("deadline").getAsLong() - r.st.nowMillis()) / 1000 : 0;
            return obj("timer", (int) Math.max(0, left), "paymentAmount", moneyText(decimal(order, "paymentAmount")),
                    "svcPaymentAmount", moneyText(decimal(order, "paymentAmount")), "surplusAmount", moneyText(decimal(r.member(), "wallet")));
        });
        s.on("pay/payOrder.json", Orders::pay);
        s.on("order/getOrderListPage.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : Accounts.mine(r.st.orders, r.member())) {
                String status = status(r.st, o);
                if (r.str("status").isEmpty() || r.str("status").equals(status)) {
                    out.add(0, obj("orderNo", string(o, "orderNo"), "orderType", string(o, "orderType"), "status", status,
                            "createTime", string(o, "createTime"), "name", string(o, "name"), "quantity", integer(o, "quantity"),
                            "goodsAmount", decimal(o, "goodsAmount"), "discountAmount", decimal(o, "discountAmount"),
                            "paymentAmount", decimal(o, "paymentAmount"), "realPaymentAmount", decimal(o, "realPaymentAmount"),
                            "productPictureObj", r.st.placeholder()));
                }
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("order/cancelOrder.json", r -> {
            JsonObject order = own(r);
            if (!"UNPAID".equals(status(r.st, order))) throw new BackendServer.Fail("只能取消待支付的订单");
            order.addProperty("status", "CLOSED");
            r.info = "订单已取消";
            return null;
        });
    }

    /** Prices the item by its type and count and opens an unpaid order with a payment deadline. */
    private static Object create(BackendServer.Req r) {
        JsonObject m = r.member();
        String type = r.str("orderType");
        int count = r.num("count");
        if (count < 1) throw new BackendServer.Fail("购买数量有误");
        double unit;
        String name;
        switch (type) {
            case "PT_COURSE": {
                JsonObject c = Trainers.ptCourse(r.st, r.num("id"), 0);
                if (count < integer(c, "purchaseMinQuantity") || count > integer(c, "purchaseMaxQuantity")) {
                    throw new BackendServer.Fail("购买数量需在" + integer(c, "purchaseMinQuantity") + "~" + integer(c, "purchaseMaxQuantity") + "课时之间");
                }
                unit = -1;
                for (JsonObject p : State.list(c, "prices")) {
                    if (count >= integer(p, "minQuantity") && count <= integer(p, "maxQuantity")) unit = decimal(p, "unitPrice");
                }
                if (unit < 0) throw new BackendServer.Fail("该数量暂无价格");
                name = string(c, "name");
                break;
            }
            case "COURSE_CARD": {
                JsonObject c = item(r.st.memberCards, r.num("id"));
                unit = decimal(c, "price");
                name = string(c, "name");
                break;
            }
            case "G_COURSE": {
                JsonObject c = item(r.st.classes, r.num("id"));
                if (!"y".equals(string(c, "isSale"))) throw new BackendServer.Fail("该课程不支持购买");
                Classes.checkBookable(r.st, m, c);
                count = 1;
                unit = decimal(c, "retailPrice");
                name = string(Classes.course(r.st, c), "name");
                break;
            }
            case "RECHARGE": {
                JsonObject c = item(r.st.rechargeCards, r.num("id"));
                unit = decimal(c, "saleAmount");
                name = string(c, "name");
                break;
            }
            default:
                throw new BackendServer.Fail("不支持的订单类型");
        }
        double amount = State.money(unit * count);
        String orderNo = "JQ" + r.st.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + r.st.newId();
        r.st.orders.add(obj("orderNo", orderNo, "phone", string(m, "phone"), "orderType", type, "goodsId", r.num("id"), "name", name,
                "quantity", count, "goodsAmount", unit, "discountAmount", 0, "paymentAmount", amount, "realPaymentAmount", amount,
                "status", "UNPAID", "createTime", r.st.now().format(State.STAMP), "deadline", r.st.nowMillis() + PAY_MILLIS,
                "introducerType", r.str("introducerType"), "introducerCode", r.str("introducerCode")));
        r.info = "下单成功";
        return obj("orderNo", orderNo, "paymentAmount", amount);
    }

    private static Object pay(BackendServer.Req r) throws Exception {
        JsonObject order = own(r), m = r.member();
        String status = status(r.st, order), payType = r.str("payType");
        if ("PAID".equals(status)) throw new BackendServer.Fail("订单已支付");
        if ("CLOSED".equals(status)) {
            throw new BackendServer.Fail(order.get("deadline").getAsLong() < r.st.nowMillis() ? "订单已超时，请重新下单" : "订单已关闭");
        }
        double amount = decimal(order, "paymentAmount");
        switch (payType) {
            case "SVC_PAY":
                if ("RECHARGE".equals(string(order, "orderType"))) throw new BackendServer.Fail("充值订单不能使用余额支付");
                if (decimal(m, "wallet") < amount) throw new BackendServer.Fail("余额不足，请先充值");
                m.addProperty("wallet", State.money(decimal(m, "wallet") - amount));
                walletEntry(r.st, string(m, "phone"), "OUT", amount, "购买：" + string(order, "name"));
                deliver(r.st, order);
                r.info = "支付成功";
                return null;
            case "ALIPAY_PAY": {
                String biz = obj("out_trade_no", string(order, "orderNo"), "total_amount", moneyText(amount), "subject", string(order, "name"),
                        "product_code", "QUICK_MSECURITY_PAY").toString();
                String unsigned = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(r.st.now().format(State.STAMP), "UTF-8") + "&version=1.0";
                Signature signer = Signature.getInstance("SHA256withRSA");
                signer.initSign(r.st.key());
                signer.update(unsigned.getBytes(StandardCharsets.UTF_8));
                return unsigned + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(signer.sign()), "UTF-8");
            }
            case "WECHAT_PAY": {
                String nonce = Long.toHexString(r.st.random.nextLong()), stamp = String.valueOf(r.st.nowMillis() / 1000);
                String prepay = "wx" + string(order, "orderNo");
                String text = "appid=wxjqsports00000001&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000109&prepayid="
                        + prepay + "&timestamp=" + stamp;
                // The sign is an uppercase MD5 of these fields alone. WeChat Pay's v2 signing
                // appends "&key=" and the merchant API key before hashing, and this stub leaves
                // that step out.
                StringBuilder sign = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                    sign.append(String.format("%02X", b));
                }
                return obj("resultCode", "SUCCESS", "errCodeDes", "", "appid", "wxjqsports00000001", "mchId", "1900000109",
                        "prepayId", prepay, "nonceStr", nonce, "timestamp", stamp, "sign", sign.toString());
            }
            default:
                throw new BackendServer.Fail("不支持的支付方式");
        }
    }

    /** Marks an order paid and hands over what was bought. */
    static void deliver(State st, JsonObject order) {
        String phone = string(order, "phone");
        int count = integer(order, "quantity");
        switch (string(order, "orderType")) {
            case "PT_COURSE": {
                JsonObject c = State.byId(st.ptCourses, integer(order, "goodsId"));
                String expiry = st.today().plusDays(integer(c, "effectiveDays") + (long) integer(c, "increaseDays") * count).format(State.DATE);
                JsonObject card = Cards.newCard(st, phone, "PT_CARD", string(c, "name"), "COURSE", count, expiry,
                        ints(State.byId(st.trainers, integer(c, "trainerId")), "storeIds"), Collections.singletonList(integer(c, "id")));
                card.addProperty("trainerId", integer(c, "trainerId"));
                if (integer(c, "giveMinutes") > 0) {
                    st.timeCards.add(obj("id", st.newId(), "phone", phone, "effectiveMinutes", integer(c, "giveMinutes") * count,
                            "log", new JsonArray(), "expiryDate", expiry, "isGift", "n", "sourceComment", "购买" + string(c, "name") + "赠送"));
                }
                break;
            }
            case "COURSE_CARD": {
                JsonObject c = State.byId(st.memberCards, integer(order, "goodsId"));
                for (int k = 0; k < count; k++) {
                    Cards.newCard(st, phone, string(c, "cardType"), string(c, "name"), "TIME", integer(c, "frequency"),
                            st.today().plusDays(integer(c, "expiryDays")).format(State.DATE), ints(c, "storeIds"), ints(c, "courseIds"));
                }
                break;
            }
            case "G_COURSE":
                Classes.book(st, phone, State.byId(st.classes, integer(order, "goodsId")), 0);
                break;
            case "RECHARGE": {
                JsonObject c = State.byId(st.rechargeCards, integer(order, "goodsId")), m = st.members.get(phone);
                double amount = decimal(c, "amount") * count;
                m.addProperty("wallet", State.money(decimal(m, "wallet") + amount));
                walletEntry(st, phone, "IN", amount, "充值：" + string(c, "name"));
                break;
            }
            default:
                break;
        }
        order.addProperty("status", "PAID");
    }

    /** The order's status now: an unpaid order past its deadline is closed. */
    static String status(State st, JsonObject order) {
        if ("UNPAID".equals(string(order, "status")) && order.get("deadline").getAsLong() < st.nowMillis()) {
            order.addProperty("status", "CLOSED");
        }
        return string(order, "status");
    }

    private static JsonObject own(BackendServer.Req r) {
        JsonObject order = r.st.order(r.str("orderNo"));
        if (order == null || !string(order, "phone").equals(string(r.member(), "phone"))) throw new BackendServer.Fail("订单不存在");
        return order;
    }

    private static JsonObject item(List<JsonObject> items, int id) {
        JsonObject item = State.byId(items, id);
        if (item == null) throw new BackendServer.Fail("商品不存在");
        return item;
    }

    private static void walletEntry(State st, String phone, String direction, double amount, String comment) {
        st.walletLog.add(obj("phone", phone, "createTime", st.now().format(State.STAMP), "direction", direction,
                "amount", State.money(amount), "comment", comment));
    }
}
