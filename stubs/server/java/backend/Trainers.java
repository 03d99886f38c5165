// Stand-in backend paths for personal trainers: list and filters, details, PT courses and prices, schedules, PT cards and PT bookings.
package backend;

import static backend.State.decimal;
import static backend.State.integer;
import static backend.State.ints;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Trainers {
    private Trainers() {
    }

    static void register(BackendServer s) {
        s.on("trainer/getTrainerListPage.json", r -> {
            Double low = r.dbl("lowPrice"), high = r.dbl("highPrice");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject t : r.st.trainers) {
                double price = minPrice(r.st, t);
                if ((low == null || price >= low) && (high == null || price <= high)
                        && (r.num("storeId") <= 0 || ints(t, "storeIds").contains(r.num("storeId")))
                        && (r.str("sex").isEmpty() || r.str("sex").equalsIgnoreCase(string(t, "sex")))
                        && (r.str("grade").isEmpty() || r.str("grade").equalsIgnoreCase(string(t, "grade")))
                        && (r.str("belongRegion").isEmpty() || inRegion(r.st, t, r.str("belongRegion")))) {
                    found.add(t);
                }
            }
            Comparator<JsonObject> order = null;
            if ("price".equals(r.str("sort"))) order = Comparator.comparingDouble(t -> minPrice(r.st, t));
            if ("evaluate".equals(r.str("sort"))) order = Comparator.comparingDouble(t -> -score(r.st, t));
            if ("popularity".equals(r.str("sort"))) order = Comparator.comparingInt(t -> -integer(t, "ptFrequency"));
            if (order != null) found.sort(order);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : page(found, r.num("pageSize"), r.num("currentPage"))) {
                out.add(obj("id", integer(t, "id"), "nickname", string(t, "nickname"),
                        "evaluateScore", score(r.st, t), "minPrice", minPrice(r.st, t), "ptFrequency", integer(t, "ptFrequency"),
                        "goodAt", string(t, "goodAt"), "certificateList", certificates(r.st, t), "headPortraitObj", r.st.placeholder()));
            }
            return out;
        });
        s.on("trainer/getTrainerInfoById.json", r -> {
            JsonObject t = trainer(r.st, r.num("id"));
            List<String> storeNames = new ArrayList<>();
            for (int id : ints(t, "storeIds")) storeNames.add(string(State.byId(r.st.stores, id), "name"));
            List<JsonObject> courses = new ArrayList<>(), pictures = new ArrayList<>();
            for (JsonObject c : r.st.ptCourses) {
                if (integer(c, "trainerId") == integer(t, "id")) {
                    courses.add(obj("id", integer(c, "id"), "courseId", integer(c, "id"), "name", string(c, "name"), "introduction", string(c, "introduction"),
                            "price", lowestUnitPrice(c), "cover", r.st.placeholder().get("pictureUrl"), "coverObj", r.st.placeholder(),
                            "purchaseMinQuantity", integer(c, "purchaseMinQuantity"), "purchaseMaxQuantity", integer(c, "purchaseMaxQuantity"),
                            "effectiveDays", integer(c, "effectiveDays"), "increaseDays", integer(c, "increaseDays"), "giveMinutes", integer(c, "giveMinutes")));
                }
            }
            pictures.add(r.st.placeholder());
            return obj("id", integer(t, "id"), "nickname", string(t, "nickname"), "sex", string(t, "sex"), "grade", string(t, "grade"),
                    "ptFrequency", integer(t, "ptFrequency"), "gcFrequency", integer(t, "gcFrequency"), "evaluateScore", score(r.st, t),
                    "introduction", string(t, "introduction"), "goodAt", string(t, "goodAt"), "headPortraitObj", r.st.placeholder(),
                    "storeNameList", storeNames, "certificateList", certificates(r.st, t), "carouselPictureList", pictures,
                    "courseList", courses, "evaluateList", Classes.firstThree(r.st, Classes.evaluationsOf(r.st, "", 0, integer(t, "id"))));
        });
        s.on("trainer/getPtCourseInfo.json", r -> {
            JsonObject c = ptCourse(r.st, r.num("id"), 0);
            List<JsonObject> evaluations = Classes.evaluationsOf(r.st, "PT", integer(c, "id"), 0), pictures = new ArrayList<>();
            pictures.add(r.st.placeholder());
            return obj("id", integer(c, "id"), "courseId", integer(c, "id"), "trainerId", integer(c, "trainerId"), "name", string(c, "name"),
                    "content", string(c, "content"), "introduction", string(c, "introduction"), "coverObj", r.st.placeholder(),
                    "price", lowestUnitPrice(c), "evaluateCount", evaluations.size(),
                    "evaluateScore", Classes.meanScore(evaluations),
                    "effectiveDays", integer(c, "effectiveDays"), "increaseDays", integer(c, "increaseDays"), "giveMinutes", integer(c, "giveMinutes"),
                    "isLimitPurchase", "n", "limitPurchaseQuantity", 0, "purchaseMinQuantity", integer(c, "purchaseMinQuantity"),
                    "purchaseMaxQuantity", integer(c, "purchaseMaxQuantity"), "sportSuggestion", string(c, "sportSuggestion"),
                    "suitCrowd", string(c, "suitCrowd"), "carouselPictureList", pictures, "carouselPictureObjList", pictures,
                    "evaluateList", Classes.firstThree(r.st, evaluations));
        });
        s.on("trainer/coursePirce.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : State.list(ptCourse(r.st, r.num("courseId"), r.num("trainerId")), "prices")) {
                out.add(obj("minQuantity", integer(p, "minQuantity"), "maxQuantity", integer(p, "maxQuantity"), "unitPrice", decimal(p, "unitPrice")));
            }
            return out;
        });
        s.on("trainer/getTrainerScheduleList.json", r -> {
            JsonObject t = trainer(r.st, r.num("trainerId"));
            List<List<JsonObject>> out = new ArrayList<>();
            for (String day : r.str("dateList").split(",")) {
                if (day.trim().isEmpty()) continue;
                List<JsonObject> slots = new ArrayList<>();
                LocalDate date = date(day.trim());
                for (LocalTime time : slots(t)) {
                    slots.add(obj("reservationTime", time.toString(), "isReservation", free(r.st, t, date, time) ? "y" : "n"));
                }
                out.add(slots);
            }
            return out;
        });
        s.on("trainer/trainerStoreList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (int id : ints(trainer(r.st, r.num("id")), "storeIds")) {
                out.add(obj("storeId", id, "storeName", string(State.byId(r.st.stores, id), "name")));
            }
            return out;
        });
        s.on("customerCard/ptCourseCardList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject card : Accounts.mine(r.st.classCards, r.member())) {
                if ("PT_CARD".equals(string(card, "cardType")) && "VALID".equals(Cards.status(r.st, card))
                        && (r.num("trainerId") <= 0 || r.num("trainerId") == integer(card, "trainerId"))
                        && (r.num("courseId") <= 0 || ints(card, "courseIds").contains(r.num("courseId")))) {
                    out.add(Cards.cardInfo(r.st, card));
                }
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("reservation/ptReservation.json", r -> {
            JsonObject m = r.member();
            JsonObject card = State.byId(r.st.classCards, r.num("cardId"));
            if (card == null || !string(card, "phone").equals(string(m, "phone")) || !"PT_CARD".equals(string(card, "cardType"))
                    || !"VALID".equals(Cards.status(r.st, card))) {
                throw new BackendServer.Fail("课程卡不可用");
            }
            int trainerId = r.num("trainerId") > 0 ? r.num("trainerId") : integer(card, "trainerId");
            int courseId = r.num("courseId") > 0 ? r.num("courseId") : ints(card, "courseIds").get(0);
            if (trainerId != integer(card, "trainerId")) throw new BackendServer.Fail("该卡不能预约此教练");
            if (!ints(card, "courseIds").contains(courseId)) throw new BackendServer.Fail("该卡不包含此课程");
            JsonObject t = trainer(r.st, trainerId), course = ptCourse(r.st, courseId, trainerId);
            List<Integer> storeIds = ints(t, "storeIds");
            int storeId = r.num("storeId") > 0 ? r.num("storeId") : storeIds.get(0);
            if (!storeIds.contains(storeId)) throw new BackendServer.Fail("教练不在该门店授课");
            LocalDate date = date(r.str("teachDate"));
            LocalTime time;
            try {
                time = LocalTime.parse(r.str("teachStartTime"));
            } catch (DateTimeParseException e) {
                throw new BackendServer.Fail("请选择上课时间");
            }
            if (!slots(t).contains(time) || !free(r.st, t, date, time)) throw new BackendServer.Fail("该时间段不可预约");
            newBooking(r.st, string(m, "phone"), course, storeId, date, time, integer(card, "id"));
            Cards.use(card);
            r.info = "预约成功";
            return null;
        });
    }

    static JsonObject newBooking(State st, String phone, JsonObject course, int storeId, LocalDate date, LocalTime start, int cardId) {
        JsonObject booking = obj("id", st.newId(), "phone", phone, "courseType", "PT", "courseId", integer(course, "id"),
                "courseName", string(course, "name"), "trainerId", integer(course, "trainerId"), "storeId", storeId,
                "date", date.format(State.DATE), "start", start.toString(), "end", start.plusMinutes(integer(course, "length")).toString(),
                "cardId", cardId, "status", "RESERVATION_SUCCESS", "evaluated", false);
        st.bookings.add(booking);
        return booking;
    }

    private static JsonObject trainer(State st, int id) {
        JsonObject t = State.byId(st.trainers, id);
        if (t == null) throw new BackendServer.Fail("教练不存在");
        return t;
    }

    /** A PT course by id, also of the given trainer when trainerId is above 0. */
    static JsonObject ptCourse(State st, int id, int trainerId) {
        JsonObject c = State.byId(st.ptCourses, id);
        if (c == null || (trainerId > 0 && integer(c, "trainerId") != trainerId)) throw new BackendServer.Fail("课程不存在");
        return c;
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            throw new BackendServer.Fail("日期格式错误");
        }
    }

    /** The starts of the trainer's one-hour slots within the working hours. */
    private static List<LocalTime> slots(JsonObject t) {
        List<LocalTime> out = new ArrayList<>();
        LocalTime end = LocalTime.parse(string(t, "workEnd"));
        for (LocalTime time = LocalTime.parse(string(t, "workStart")); !time.plusHours(1).isAfter(end); time = time.plusHours(1)) out.add(time);
        return out;
    }

    /** A slot is free when it is still ahead and no PT booking or group class of the trainer overlaps it. */
    private static boolean free(State st, JsonObject t, LocalDate date, LocalTime time) {
        LocalDateTime from = LocalDateTime.of(date, time), to = from.plusHours(1);
        if (!from.isAfter(st.now())) return false;
        for (JsonObject b : st.bookings) {
            if ("PT".equals(string(b, "courseType")) && integer(b, "trainerId") == integer(t, "id") && !string(b, "status").endsWith("CANCEL")
                    && Classes.start(b).isBefore(to) && Classes.end(b).isAfter(from)) {
                return false;
            }
        }
        for (JsonObject c : st.classes) {
            if (integer(c, "trainerId") == integer(t, "id") && Classes.start(c).isBefore(to) && Classes.end(c).isAfter(from)) return false;
        }
        return true;
    }

    private static boolean inRegion(State st, JsonObject t, String region) {
        for (int id : ints(t, "storeIds")) if (region.equals(string(State.byId(st.stores, id), "belongRegion"))) return true;
        return false;
    }

    private static double lowestUnitPrice(JsonObject course) {
        double min = Double.MAX_VALUE;
        for (JsonObject p : State.list(course, "prices")) min = Math.min(min, decimal(p, "unitPrice"));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    private static double minPrice(State st, JsonObject t) {
        double min = Double.MAX_VALUE;
        for (JsonObject c : st.ptCourses) if (integer(c, "trainerId") == integer(t, "id")) min = Math.min(min, lowestUnitPrice(c));
        return min == Double.MAX_VALUE ? 0 : min;
    }

    /** The average of the trainer's evaluations, or the seed's score when there are none. */
    private static double score(State st, JsonObject t) {
        List<JsonObject> evaluations = Classes.evaluationsOf(st, "", 0, integer(t, "id"));
        return evaluations.isEmpty() ? decimal(t, "evaluateScore") : Classes.meanScore(evaluations);
    }

    /** The digit of a grade such as "P3". */
    static int grade(JsonObject t) {
        String g = string(t, "grade").replaceAll("\\D", "");
        return g.isEmpty() ? 0 : Integer.parseInt(g);
    }

    private static List<JsonObject> certificates(State st, JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("certificates")) {
            List<JsonObject> pictures = new ArrayList<>();
            pictures.add(st.placeholder());
            out.add(obj("name", e.getAsString(), "certificatePictureObj", pictures));
        }
        return out;
    }
}
