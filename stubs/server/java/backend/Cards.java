// Stand-in backend paths for cards: member cards on sale, the member's class cards and time cards, transfers, the wallet and recharge cards.
package backend;

import static backend.State.decimal;
import static backend.State.integer;
import static backend.State.ints;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

final class Cards {
    private Cards() {
    }

    static void register(BackendServer s) {
        s.on("card/getCardList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : r.st.memberCards) {
                out.add(obj("id", integer(c, "id"), "cardType", string(c, "cardType"), "name", string(c, "name"), "content", string(c, "content"),
                        "price", State.moneyText(decimal(c, "price")), "coverObj", r.st.placeholder()));
            }
            return out;
        });
        s.on("card/getCardInfo.json", r -> {
            JsonObject c = State.byId(r.st.memberCards, r.num("id"));
            if (c == null) throw new BackendServer.Fail("会员卡不存在");
            return obj("id", integer(c, "id"), "name", string(c, "name"), "content", string(c, "content"),
                    "price", decimal(c, "price"), "coverObj", r.st.placeholder(), "expiryDays", integer(c, "expiryDays"),
                    "expireDate", r.st.today().plusDays(integer(c, "expiryDays")).format(State.DATE),
                    "isLimitStore", ints(c, "storeIds").isEmpty() ? "n" : "y", "storeList", storeNames(r.st, c),
                    "scopeList", courseNames(r.st, c));
        });
        s.on("customerCard/getCourseCardList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : Accounts.mine(r.st.classCards, r.member())) {
                if ((r.str("cardType").isEmpty() || r.str("cardType").equals(string(card, "cardType")))
                        && (r.str("status").isEmpty() || r.str("status").equals(status(r.st, card)))) {
                    out.add(cardInfo(r.st, card));
                }
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("customerCard/getCourseCardInfoById.json", r -> cardInfo(r.st, own(r, r.st.classCards)));
        s.on("customerCard/userDetailPage.json", r -> {
            JsonObject card = own(r, r.st.classCards);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : Classes.sorted(r.st.bookings)) {
                String status = Classes.status(r.st, b);
                if (integer(b, "cardId") == integer(card, "id") && !status.endsWith("CANCEL") && !"QUEUING".equals(status)) {
                    out.add(0, obj("teachDate", string(b, "date"), "courseName", string(b, "courseName"), "teachStartTime", string(b, "start"),
                            "teachEndTime", string(b, "end"), "storeName", string(State.byId(r.st.stores, integer(b, "storeId")), "name")));
                }
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("customerCard/transformCard.json", r -> {
            boolean time = "TIME".equals(r.str("type"));
            JsonObject card = own(r, time ? r.st.timeCards : r.st.classCards), from = r.member();
            String phone = r.str("phone");
            if (!"y".equals(string(card, "isGift"))) throw new BackendServer.Fail("该卡不可转赠");
            if (!"n".equals(used(card))) throw new BackendServer.Fail("已经使用的卡片，不可转赠他人");
            if (!"VALID".equals(time ? timeStatus(r.st, card) : status(r.st, card))) throw new BackendServer.Fail("该卡已失效");
            if (phone.equals(string(from, "phone"))) throw new BackendServer.Fail("不能转赠给自己");
            if (!r.st.members.containsKey(phone)) throw new BackendServer.Fail("接收人不是会员");
            card.addProperty("phone", phone);
            card.addProperty("sourceComment", "会员" + string(from, "phone").substring(0, 3) + "****" + string(from, "phone").substring(7) + "转赠");
            r.info = "转赠成功";
            return "转赠成功";
        });
        s.on("customerCard/getTimeCardListPage.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : Accounts.mine(r.st.timeCards, r.member())) {
                String status = timeStatus(r.st, card);
                if (r.str("status").isEmpty() || r.str("status").equals(status)) {
                    out.add(obj("id", integer(card, "id"), "effectiveMinutes", integer(card, "effectiveMinutes"), "usedMinutes", usedMinutes(card),
                            "surplusMinutes", integer(card, "effectiveMinutes") - usedMinutes(card), "expiryDate", string(card, "expiryDate"),
                            "isGift", string(card, "isGift"), "status", status, "isUesd", used(card), "sourceComment", string(card, "sourceComment")));
                }
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("customerCard/getTimeCardDetail.json", r -> {
            JsonObject card = own(r, r.st.timeCards);
            return obj("effectiveMinutes", integer(card, "effectiveMinutes"), "usedMinutes", usedMinutes(card),
                    "surplusMinutes", integer(card, "effectiveMinutes") - usedMinutes(card), "expiryDate", string(card, "expiryDate"),
                    "detailList", card.getAsJsonArray("log"));
        });
        s.on("customerCard/getCustomerSvc.json", r -> obj("surplusAmount", decimal(r.member(), "wallet")));
        s.on("customerCard/getSvcDetailList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject w : Accounts.newestFirst(Accounts.mine(r.st.walletLog, r.member()))) {
                out.add(obj("createTime", string(w, "createTime"), "comment", string(w, "comment"), "direction", string(w, "direction"),
                        "changeAmount", State.moneyText(decimal(w, "amount"))));
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("card/storedValueCardList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(r.st.rechargeCards, r.num("pageSize"), r.num("currentPage"))) {
                out.add(obj("id", integer(c, "id"), "name", string(c, "name"), "saleAmount", State.moneyText(decimal(c, "saleAmount")), "coverObj", r.st.placeholder()));
            }
            return out;
        });
        s.on("card/getSvcById.json", r -> {
            JsonObject c = State.byId(r.st.rechargeCards, r.num("id"));
            if (c == null) throw new BackendServer.Fail("储值卡不存在");
            return obj("id", integer(c, "id"), "name", string(c, "name"), "comment", string(c, "comment"), "saleAmount", decimal(c, "saleAmount"),
                    "coverObj", r.st.placeholder());
        });
    }

    static JsonObject newCard(State st, String phone, String type, String name, String mode, int frequency, String expiry,
                              List<Integer> storeIds, List<Integer> courseIds) {
        JsonObject card = obj("id", st.newId(), "phone", phone, "cardType", type, "cardName", name, "consumeMode", mode,
                "frequency", frequency, "surplus", frequency, "expiryDate", expiry, "isGift", "n", "isUesd", "n",
                "sourceComment", "购买", "storeIds", storeIds, "courseIds", courseIds);
        st.classCards.add(card);
        return card;
    }

    /** VALID while the card has sessions left and is not past its expiry date. */
    static String status(State st, JsonObject card) {
        return integer(card, "surplus") > 0 && !LocalDate.parse(string(card, "expiryDate")).isBefore(st.today()) ? "VALID" : "INVALID";
    }

    private static String timeStatus(State st, JsonObject card) {
        return integer(card, "effectiveMinutes") > usedMinutes(card) && !LocalDate.parse(string(card, "expiryDate")).isBefore(st.today()) ? "VALID" : "INVALID";
    }

    /** Uses one session of a card (none for a booking paid without a card). */
    static void use(JsonObject card) {
        if (card == null) return;
        card.addProperty("surplus", integer(card, "surplus") - 1);
        card.addProperty("isUesd", "y");
    }

    static void giveBack(JsonObject card) {
        if (card != null) card.addProperty("surplus", integer(card, "surplus") + 1);
    }

    private static int usedMinutes(JsonObject timeCard) {
        int used = 0;
        for (JsonObject l : State.list(timeCard, "log")) used += integer(l, "usedMinutes");
        return used;
    }

    private static String used(JsonObject card) {
        if (card.has("log")) return usedMinutes(card) > 0 ? "y" : "n";
        return string(card, "isUesd");
    }

    /** A card of the member's, or a refusal. */
    private static JsonObject own(BackendServer.Req r, List<JsonObject> cards) {
        JsonObject card = State.byId(cards, r.num("id"));
        if (card == null || !string(card, "phone").equals(string(r.member(), "phone"))) throw new BackendServer.Fail("卡不存在");
        return card;
    }

    static JsonObject cardInfo(State st, JsonObject card) {
        JsonObject trainer = State.byId(st.trainers, integer(card, "trainerId"));
        List<JsonObject> scope = new ArrayList<>();
        boolean pt = "PT_CARD".equals(string(card, "cardType"));
        List<Integer> courseIds = ints(card, "courseIds");
        for (JsonObject c : pt ? st.ptCourses : st.courses) {
            if (pt ? courseIds.contains(integer(c, "id")) : courseIds.isEmpty() || courseIds.contains(integer(c, "id"))) {
                scope.add(obj("courseId", integer(c, "id"), "courseName", string(c, "name"), "surplusFrequency", integer(card, "surplus")));
            }
        }
        return obj("id", integer(card, "id"), "cardName", string(card, "cardName"), "cardType", string(card, "cardType"),
                "consumeMode", string(card, "consumeMode"), "trainerId", integer(card, "trainerId"), "trainerName", string(trainer, "nickname"),
                "trainerPhone", string(trainer, "phone"), "isGift", string(card, "isGift"), "isUesd", string(card, "isUesd"),
                "status", status(st, card), "sourceComment", string(card, "sourceComment"), "expiryDate", string(card, "expiryDate"),
                "isLimitStore", ints(card, "storeIds").isEmpty() ? "n" : "y", "storeList", storeNames(st, card),
                "scopeList", scope, "effectiveFrequency", integer(card, "frequency"), "surplusFrequency", integer(card, "surplus"));
    }

    private static List<String> storeNames(State st, JsonObject item) {
        List<String> out = new ArrayList<>();
        for (int id : ints(item, "storeIds")) out.add(string(State.byId(st.stores, id), "name"));
        return out;
    }

    private static List<String> courseNames(State st, JsonObject item) {
        List<String> out = new ArrayList<>();
        List<Integer> ids = ints(item, "courseIds");
        for (JsonObject c : st.courses) if (ids.isEmpty() || ids.contains(integer(c, "id"))) out.add(string(c, "name"));
        return out;
    }
}
