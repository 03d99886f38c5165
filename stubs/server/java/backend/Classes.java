// Stand-in backend paths for group classes, class bookings and queues, sign-in, evaluations and uploads.
package backend;

import static backend.State.bool;
import static backend.State.decimal;
import static backend.State.integer;
import static backend.State.ints;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class Classes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private Classes() {
    }

    static void register(BackendServer s) {
        s.on("course/getCourseType.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : r.st.courseTypes) out.add(obj("id", integer(t, "id"), "name", string(t, "name")));
            return out;
        });
        s.on("store/getStoreCourseListPage.json", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : r.st.classes) {
                JsonObject store = State.byId(r.st.stores, integer(c, "storeId"));
                if ((r.str("belongRegion").isEmpty() || r.str("belongRegion").equals(string(store, "belongRegion")))
                        && (r.num("storeId") <= 0 || r.num("storeId") == integer(c, "storeId"))
                        && (r.num("courseTypeId") <= 0 || r.num("courseTypeId") == integer(course(r.st, c), "courseTypeId"))
                        && (r.str("teachDateStr").isEmpty() || r.str("teachDateStr").equals(string(c, "date")))) {
                    found.add(c);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : page(sorted(found), r.num("pageSize"), r.num("currentPage"))) out.add(classInfo(r.st, c));
            return out;
        });
        s.on("store/getStoreCourseByPrimaryKey.json", r -> classDetail(r.st, cls(r.st, r.num("id")), r.st.memberBySession(r.session)));
        s.on("reservation/gcReservationByCourseCard.json", r -> {
            JsonObject m = r.member(), c = cls(r.st, r.num("storeCourseId"));
            checkBookable(r.st, m, c);
            JsonObject card = State.byId(r.st.classCards, r.num("cardId"));
            if (card == null || !string(card, "phone").equals(string(m, "phone")) || !cardFits(r.st, card, c)) {
                throw new BackendServer.Fail("该课程卡不能预约此课程");
            }
            JsonObject booking = book(r.st, string(m, "phone"), c, integer(card, "id"));
            r.info = "QUEUING".equals(string(booking, "status")) ? "课程已约满，已为您排队" : "预约成功";
            return null;
        });
        s.on("reservation/reservationCancel.json", r -> {
            JsonObject booking = ownBooking(r);
            if (!"RESERVATION_SUCCESS".equals(status(r.st, booking)) || !r.st.now().isBefore(start(booking))) {
                throw new BackendServer.Fail("该预约当前不能取消");
            }
            booking.addProperty("status", "RESERVATION_CANCEL");
            Cards.giveBack(State.byId(r.st.classCards, integer(booking, "cardId")));
            if ("GC".equals(string(booking, "courseType"))) promote(r.st, State.byId(r.st.classes, integer(booking, "classId")));
            r.info = "取消成功";
            return null;
        });
        s.on("reservation/gcCancelQueue.json", r -> {
            JsonObject booking = ownBooking(r);
            if (!"QUEUING".equals(status(r.st, booking))) throw new BackendServer.Fail("当前没有排队");
            booking.addProperty("status", "QUEUE_CANCEL");
            r.info = "取消排队成功";
            return null;
        });
        s.on("reservation/getCourseReservationListPage.json", r -> {
            JsonObject m = r.member();
            String day = r.str("teachDate"), group = r.str("courseStatus");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : sorted(Accounts.mine(r.st.bookings, m))) {
                if ((day.isEmpty() || day.equals(string(b, "date"))) && (group.isEmpty() || group.equals(group(r.st, b)))) {
                    if (group.isEmpty() || "NOT_FINISHED".equals(group)) found.add(b);
                    else found.add(0, b);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : page(found, r.num("pageSize"), r.num("currentPage"))) out.add(reservationInfo(r.st, b));
            return out;
        });
        s.on("reservation/sign.json", r -> {
            JsonObject booking = ownBooking(r);
            if (!"RESERVATION_SUCCESS".equals(status(r.st, booking))) throw new BackendServer.Fail("该预约不能签到");
            if (!r.st.today().toString().equals(string(booking, "date"))) throw new BackendServer.Fail("只能在上课当天签到");
            booking.addProperty("status", "SIGN_IN");
            LocalDateTime now = r.st.now();
            r.st.addVisit(string(booking, "phone"), integer(booking, "storeId"), now, (int) Duration.between(start(booking), end(booking)).toMinutes());
            r.info = "签到成功";
            return null;
        });
        s.on("evaluate/indexList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : r.st.evaluationItems) {
                if (r.str("targetCode").isEmpty() || r.str("targetCode").equals(string(e, "targetCode"))) {
                    out.add(obj("id", integer(e, "id"), "indexId", integer(e, "id"), "indexName", string(e, "indexName"), "evaluateScore", 5));
                }
            }
            return out;
        });
        s.on("evaluate/addEvaluate.json", r -> {
            JsonObject booking = State.byId(r.st.bookings, r.num("courseReservationId"));
            if (booking == null || !string(booking, "phone").equals(string(r.member(), "phone"))) throw new BackendServer.Fail("预约不存在");
            if (!"SIGN_IN".equals(string(booking, "status"))) throw new BackendServer.Fail("签到上课后才能评价");
            if (bool(booking, "evaluated")) throw new BackendServer.Fail("该课程已评价");
            addEvaluation(r.st, booking, r.str("content"), r.num("evaluateScore"), r.str("picture"), "y".equals(r.str("isAnonymous")) ? "y" : "n", r.st.now());
            r.info = "评价成功";
            return null;
        });
        s.on("evaluate/getEvaluateListPage.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : evaluationsOf(r.st, r.str("targetCode"), r.num("courseId"), r.num("trainerId"))) {
                out.add(evaluationInfo(r.st, e));
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("common/uploadFile.json", r -> {
            r.member();
            if (r.files.isEmpty()) throw new BackendServer.Fail("没有上传文件");
            return store(r.st, r.files.get(0));
        });
        s.on("common/uploadFiles.json", r -> {
            r.member();
            if (r.files.isEmpty()) throw new BackendServer.Fail("没有上传文件");
            List<JsonObject> out = new ArrayList<>();
            for (BackendServer.Upload u : r.files) out.add(store(r.st, u));
            return out;
        });
    }

    // ---- classes ----

    private static JsonObject cls(State st, int id) {
        JsonObject c = State.byId(st.classes, id);
        if (c == null) throw new BackendServer.Fail("课程不存在");
        return c;
    }

    static JsonObject course(State st, JsonObject cls) {
        return State.byId(st.courses, integer(cls, "courseId"));
    }

    static LocalDateTime start(JsonObject classOrBooking) {
        return LocalDateTime.of(LocalDate.parse(string(classOrBooking, "date")), LocalTime.parse(string(classOrBooking, "start")));
    }

    static LocalDateTime end(JsonObject classOrBooking) {
        return LocalDateTime.of(LocalDate.parse(string(classOrBooking, "date")), LocalTime.parse(string(classOrBooking, "end")));
    }

    /** Open for booking up to 7 days ahead until the class starts. */
    static String courseStatus(State st, JsonObject cls) {
        LocalDateTime now = st.now();
        if (!now.isBefore(end(cls))) return "COURSE_FINISHED";
        if (!now.isBefore(start(cls))) return "IN_CLASS";
        return start(cls).isAfter(now.plusDays(7)) ? "UNOPENED_RESERVATION" : "OPENED_RESERVATION";
    }

    /** A booking's status as of now: a booking left unsigned after its day is a missed class. */
    static String status(State st, JsonObject booking) {
        String status = string(booking, "status");
        boolean past = LocalDate.parse(string(booking, "date")).isBefore(st.today());
        if ("RESERVATION_SUCCESS".equals(status) && past) return "CUT_CLASSES";
        if ("QUEUING".equals(status) && !st.now().isBefore(start(booking))) return "QUEUE_CANCEL";
        return status;
    }

    private static List<JsonObject> bookingsOf(State st, JsonObject cls, String... statuses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.bookings) {
            if ("GC".equals(string(b, "courseType")) && integer(b, "classId") == integer(cls, "id") && Arrays.asList(statuses).contains(status(st, b))) {
                out.add(b);
            }
        }
        return out;
    }

    private static int taken(State st, JsonObject cls) {
        return bookingsOf(st, cls, "RESERVATION_SUCCESS", "SIGN_IN", "CUT_CLASSES").size();
    }

    /** The member's latest booking of a class, or null. */
    private static JsonObject bookingOf(State st, JsonObject member, JsonObject cls) {
        JsonObject found = null;
        for (JsonObject b : bookingsOf(st, cls, "RESERVATION_SUCCESS", "QUEUING", "SIGN_IN", "CUT_CLASSES", "RESERVATION_CANCEL", "QUEUE_CANCEL")) {
            if (member != null && string(b, "phone").equals(string(member, "phone"))) found = b;
        }
        return found;
    }

    static void checkBookable(State st, JsonObject member, JsonObject cls) {
        if (!"OPENED_RESERVATION".equals(courseStatus(st, cls))) throw new BackendServer.Fail("该课程当前不可预约");
        JsonObject mine = bookingOf(st, member, cls);
        if (mine != null && Arrays.asList("RESERVATION_SUCCESS", "QUEUING", "SIGN_IN").contains(status(st, mine))) {
            throw new BackendServer.Fail("您已预约该课程");
        }
    }

    /** A class card that is valid, has sessions left and covers the class's store and course. */
    static boolean cardFits(State st, JsonObject card, JsonObject cls) {
        List<Integer> storeIds = ints(card, "storeIds"), courseIds = ints(card, "courseIds");
        return Arrays.asList("GC_CARD", "EXPERIENCE_CARD").contains(string(card, "cardType")) && "VALID".equals(Cards.status(st, card))
                && (storeIds.isEmpty() || storeIds.contains(integer(cls, "storeId")))
                && (courseIds.isEmpty() || courseIds.contains(integer(cls, "courseId")));
    }

    static JsonObject newBooking(State st, String phone, JsonObject cls, int cardId) {
        JsonObject course = course(st, cls);
        JsonObject booking = obj("id", st.newId(), "phone", phone, "courseType", "GC", "classId", integer(cls, "id"),
                "courseId", integer(course, "id"), "courseName", string(course, "name"), "trainerId", integer(cls, "trainerId"),
                "storeId", integer(cls, "storeId"), "date", string(cls, "date"), "start", string(cls, "start"), "end", string(cls, "end"),
                "cardId", cardId, "status", "RESERVATION_SUCCESS", "evaluated", false);
        st.bookings.add(booking);
        return booking;
    }

    /** Books a place, using one session of the card; a full class puts the member in its queue. */
    static JsonObject book(State st, String phone, JsonObject cls, int cardId) {
        JsonObject booking = newBooking(st, phone, cls, cardId);
        if (taken(st, cls) > integer(cls, "upperLimit")) {
            booking.addProperty("status", "QUEUING");
        } else {
            Cards.use(State.byId(st.classCards, cardId));
        }
        return booking;
    }

    /** Moves the first queued members whose cards still fit into the places that are free. */
    private static void promote(State st, JsonObject cls) {
        for (JsonObject b : bookingsOf(st, cls, "QUEUING")) {
            if (taken(st, cls) >= integer(cls, "upperLimit")) return;
            JsonObject card = State.byId(st.classCards, integer(b, "cardId"));
            if (card != null && !cardFits(st, card, cls)) {
                b.addProperty("status", "QUEUE_CANCEL");
                continue;
            }
            Cards.use(card);
            b.addProperty("status", "RESERVATION_SUCCESS");
        }
    }

    private static JsonObject ownBooking(BackendServer.Req r) {
        JsonObject booking = State.byId(r.st.bookings, r.num("id"));
        if (booking == null || !string(booking, "phone").equals(string(r.member(), "phone"))) throw new BackendServer.Fail("预约不存在");
        return booking;
    }

    static List<JsonObject> sorted(List<JsonObject> bookings) {
        List<JsonObject> out = new ArrayList<>(bookings);
        out.sort((a, b) -> (string(a, "date") + string(a, "start")).compareTo(string(b, "date") + string(b, "start")));
        return out;
    }

    /** The tab of "my bookings" a booking belongs in. */
    private static String group(State st, JsonObject booking) {
        String status = status(st, booking);
        if ("RESERVATION_SUCCESS".equals(status) || "QUEUING".equals(status)) return "NOT_FINISHED";
        if ("SIGN_IN".equals(status) && !bool(booking, "evaluated")) return "WAIT_EVALUATE";
        return "HAS_FINISHED";
    }

    // ---- output ----

    private static JsonObject classInfo(State st, JsonObject c) {
        JsonObject course = course(st, c);
        return obj("id", integer(c, "id"), "courseId", integer(course, "id"), "courseName", string(course, "name"),
                "cover", st.placeholder().get("pictureUrl"), "coverObj", st.placeholder(), "isSale", string(c, "isSale"),
                "retailPrice", decimal(c, "retailPrice"), "preferentialPrice", decimal(c, "preferentialPrice"),
                "actualReservationQuantity", taken(st, c), "queueUpQuantity", bookingsOf(st, c, "QUEUING").size(),
                "reservationLowerLimit", integer(c, "lowerLimit"), "reservationUpperLimit", integer(c, "upperLimit"),
                "storeName", string(State.byId(st.stores, integer(c, "storeId")), "name"), "trainerName", string(State.byId(st.trainers, integer(c, "trainerId")), "nickname"),
                "teachTime", string(c, "start") + "-" + string(c, "end"), "courseStatus", courseStatus(st, c));
    }

    private static JsonObject classDetail(State st, JsonObject c, JsonObject member) {
        JsonObject info = classInfo(st, c), course = course(st, c), store = State.byId(st.stores, integer(c, "storeId"));
        JsonObject trainer = State.byId(st.trainers, integer(c, "trainerId")), mine = bookingOf(st, member, c);
        List<JsonObject> evaluations = evaluationsOf(st, "GC", integer(course, "id"), 0), cards = new ArrayList<>();
        if (member != null) {
            for (JsonObject card : Accounts.mine(st.classCards, member)) if (cardFits(st, card, c)) cards.add(Cards.cardInfo(st, card));
        }
        int ptCourses = 0;
        for (JsonObject p : st.ptCourses) if (integer(p, "trainerId") == integer(trainer, "id")) ptCourses++;
        List<JsonObject> pictures = new ArrayList<>();
        pictures.add(st.placeholder());
        for (Object[] kv : new Object[][]{{"content", string(course, "introduction")}, {"introduction", string(course, "introduction")},
                {"courseLength", (int) Duration.between(start(c), end(c)).toMinutes()}, {"sportSuggestion", string(course, "sportSuggestion")},
                {"suitCrowd", string(course, "suitCrowd")}, {"storeFieldName", string(c, "room")}, {"address", string(store, "county") + string(store, "address")},
                {"latitude", decimal(store, "latitude")}, {"longitude", decimal(store, "longitude")}, {"trainerId", integer(trainer, "id")},
                {"trainerIntroduction", string(trainer, "introduction")}, {"trainerSex", string(trainer, "sex")}, {"trainerGoodAt", string(trainer, "goodAt")},
                {"grade", Trainers.grade(trainer)}, {"headPortraitObj", st.placeholder()}, {"ptCourseQuantity", ptCourses},
                {"trainerCarouselPictureList", pictures}, {"carouselPictureList", pictures}, {"evaluateCount", evaluations.size()},
                {"evaluateTotal", evaluations.size()}, {"evaluateScore", meanScore(evaluations)},
                {"evaluateList", firstThree(st, evaluations)}, {"status", mine == null ? null : status(st, mine)},
                {"reservationId", mine == null ? 0 : integer(mine, "id")}, {"customerCardList", cards}}) {
            info.add((String) kv[0], State.json(kv[1]));
        }
        return info;
    }

    private static JsonObject reservationInfo(State st, JsonObject b) {
        String status = status(st, b);
        LocalDate day = LocalDate.parse(string(b, "date"));
        String button = "";
        if ("RESERVATION_SUCCESS".equals(status) && day.equals(st.today())) button = "SIGN";
        else if ("RESERVATION_SUCCESS".equals(status) && st.now().isBefore(start(b))) button = "CANCEL";
        else if ("QUEUING".equals(status)) button = "QUEUINGCANCEL";
        boolean gc = "GC".equals(string(b, "courseType"));
        return obj("id", integer(b, "id"), "storeCourseId", gc ? integer(b, "classId") : integer(b, "courseId"),
                "courseType", string(b, "courseType"), "courseTypeDes", gc ? "团课" : "私教课", "courseName", string(b, "courseName"),
                "trainerName", string(State.byId(st.trainers, integer(b, "trainerId")), "nickname"), "teachDate", string(b, "date"),
                "teachDateStr", day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + WEEK[day.getDayOfWeek().getValue() - 1],
                "teachStartTime", string(b, "start"), "teachEndTime", string(b, "end"),
                "storeName", string(State.byId(st.stores, integer(b, "storeId")), "name"), "reservationStatus", status,
                "reservationStatusDes", statusText(status), "buttonStatus", button);
    }

    private static String statusText(String status) {
        switch (status) {
            case "RESERVATION_SUCCESS": return "预约成功";
            case "RESERVATION_CANCEL": return "已取消";
            case "QUEUING": return "排队中";
            case "QUEUE_CANCEL": return "已取消排队";
            case "CUT_CLASSES": return "旷课";
            case "SIGN_IN": return "已签到";
            default: return status;
        }
    }

    // ---- evaluations ----

    static void addEvaluation(State st, JsonObject booking, String content, int score, String picture, String anonymous,
                              LocalDateTime time) {
        st.evaluations.add(0, obj("id", st.newId(), "bookingId", integer(booking, "id"), "phone", string(booking, "phone"),
                "targetCode", string(booking, "courseType"), "courseId", integer(booking, "courseId"), "trainerId", integer(booking, "trainerId"),
                "courseComment", string(booking, "courseName") + " " + string(booking, "date"), "content", content, "score", score,
                "picture", picture, "isAnonymous", anonymous, "createTime", time.format(State.STAMP)));
        booking.addProperty("evaluated", true);
    }

    /** Evaluations, newest first, of a target code, course and trainer (empty or 0 = any). */
    static List<JsonObject> evaluationsOf(State st, String targetCode, int courseId, int trainerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.evaluations) {
            if ((targetCode.isEmpty() || targetCode.equals(string(e, "targetCode"))) && (courseId <= 0 || courseId == integer(e, "courseId"))
                    && (trainerId <= 0 || trainerId == integer(e, "trainerId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The mean score of evaluations, 0 when there are none. */
    static double meanScore(List<JsonObject> evaluations) {
        double total = 0;
        for (JsonObject e : evaluations) total += integer(e, "score");
        return evaluations.isEmpty() ? 0 : State.money(total / evaluations.size());
    }

    /** The first three evaluations, as the detail pages show them. */
    static List<JsonObject> firstThree(State st, List<JsonObject> evaluations) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : evaluations.subList(0, Math.min(3, evaluations.size()))) out.add(evaluationInfo(st, e));
        return out;
    }

    static JsonObject evaluationInfo(State st, JsonObject e) {
        JsonObject member = st.members.get(string(e, "phone"));
        boolean anonymous = "y".equals(string(e, "isAnonymous"));
        String portrait = anonymous ? "" : string(member, "headPortrait");
        List<JsonObject> pictures = new ArrayList<>();
        for (String p : string(e, "picture").split(",")) if (!p.trim().isEmpty()) pictures.add(st.image(p.trim()));
        return obj("id", integer(e, "id"), "courseReservationId", integer(e, "bookingId"), "targetCode", string(e, "targetCode"),
                "courseId", integer(e, "courseId"), "trainerId", integer(e, "trainerId"), "customerId", integer(member, "id"),
                "customerName", anonymous ? "匿名用户" : string(member, "nickname"), "courseComment", string(e, "courseComment"),
                "content", string(e, "content"), "evaluateScore", integer(e, "score"), "createTime", string(e, "createTime"),
                "customerPortraitObj", portrait.isEmpty() ? null : st.image(portrait),
                "headPortraitObj", portrait.isEmpty() ? null : st.image(portrait),
                "picture", string(e, "picture"), "hasPicture", pictures.isEmpty() ? "n" : "y", "pictureObjList", pictures, "isDelete", "n");
    }

    // ---- uploads ----

    private static JsonObject store(State st, BackendServer.Upload u) {
        String name = u.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String stored = "up" + st.newId() + ext;
        st.files.put(stored, u.data);
        return obj("displayUrl", st.url("files/" + stored), "submitUrl", "files/" + stored);
    }
}
