// Stand-in backend paths for group classes, class bookings and queues, sign-in, evaluations and uploads.
package backend;

import static backend.State.b;
import static backend.State.d;
import static backend.State.i;
import static backend.State.ints;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.s;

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
            for (JsonObject t : r.st.courseTypes) out.add(obj("id", i(t, "id"), "name", s(t, "name")));
            return out;
        });
        s.on("store/getStoreCourseListPage.json", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : r.st.classes) {
                JsonObject store = State.byId(r.st.stores, i(c, "storeId"));
                if ((r.str("belongRegion").isEmpty() || r.str("belongRegion").equals(s(store, "belongRegion")))
                        && (r.num("storeId") <= 0 || r.num("storeId") == i(c, "storeId"))
                        && (r.num("courseTypeId") <= 0 || r.num("courseTypeId") == i(course(r.st, c), "courseTypeId"))
                        && (r.str("teachDateStr").isEmpty() || r.str("teachDateStr").equals(s(c, "date")))) {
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
            if (card == null || !s(card, "phone").equals(s(m, "phone")) || !cardFits(r.st, card, c)) {
                throw new BackendServer.Fail("该课程卡不能预约此课程");
            }
            JsonObject booking = book(r.st, s(m, "phone"), c, i(card, "id"));
            r.info = "QUEUING".equals(s(booking, "status")) ? "课程已约满，已为您排队" : "预约成功";
            return null;
        });
        s.on("reservation/reservationCancel.json", r -> {
            JsonObject booking = ownBooking(r);
            if (!"RESERVATION_SUCCESS".equals(status(r.st, booking)) || !r.st.now().isBefore(start(booking))) {
                throw new BackendServer.Fail("该预约当前不能取消");
            }
            booking.addProperty("status", "RESERVATION_CANCEL");
            Cards.giveBack(State.byId(r.st.classCards, i(booking, "cardId")));
            if ("GC".equals(s(booking, "courseType"))) promote(r.st, State.byId(r.st.classes, i(booking, "classId")));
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
                if ((day.isEmpty() || day.equals(s(b, "date"))) && (group.isEmpty() || group.equals(group(r.st, b)))) {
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
            if (!r.st.today().toString().equals(s(booking, "date"))) throw new BackendServer.Fail("只能在上课当天签到");
            booking.addProperty("status", "SIGN_IN");
            LocalDateTime now = r.st.now();
            r.st.addVisit(s(booking, "phone"), i(booking, "storeId"), now, (int) Duration.between(start(booking), end(booking)).toMinutes());
            r.info = "签到成功";
            return null;
        });
        s.on("evaluate/indexList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : r.st.evaluationItems) {
                if (r.str("targetCode").isEmpty() || r.str("targetCode").equals(s(e, "targetCode"))) {
                    out.add(obj("id", i(e, "id"), "indexId", i(e, "id"), "indexName", s(e, "indexName"), "evaluateScore", 5));
                }
            }
            return out;
        });
        s.on("evaluate/addEvaluate.json", r -> {
            JsonObject booking = State.byId(r.st.bookings, r.num("courseReservationId"));
            if (booking == null || !s(booking, "phone").equals(s(r.member(), "phone"))) throw new BackendServer.Fail("预约不存在");
            if (!"SIGN_IN".equals(s(booking, "status"))) throw new BackendServer.Fail("签到上课后才能评价");
            if (b(booking, "evaluated")) throw new BackendServer.Fail("该课程已评价");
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
        return State.byId(st.courses, i(cls, "courseId"));
    }

    static LocalDateTime start(JsonObject classOrBooking) {
        return LocalDateTime.of(LocalDate.parse(s(classOrBooking, "date")), LocalTime.parse(s(classOrBooking, "start")));
    }

    static LocalDateTime end(JsonObject classOrBooking) {
        return LocalDateTime.of(LocalDate.parse(s(classOrBooking, "date")), LocalTime.parse(s(classOrBooking, "end")));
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
        String status = s(booking, "status");
        boolean past = LocalDate.parse(s(booking, "date")).isBefore(st.today());
        if ("RESERVATION_SUCCESS".equals(status) && past) return "CUT_CLASSES";
        if ("QUEUING".equals(status) && !st.now().isBefore(start(booking))) return "QUEUE_CANCEL";
        return status;
    }

    private static List<JsonObject> bookingsOf(State st, JsonObject cls, String... statuses) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : st.bookings) {
            if ("GC".equals(s(b, "courseType")) && i(b, "classId") == i(cls, "id") && Arrays.asList(statuses).contains(status(st, b))) {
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
            if (member != null && s(b, "phone").equals(s(member, "phone"))) found = b;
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
        return Arrays.asList("GC_CARD", "EXPERIENCE_CARD").contains(s(card, "cardType")) && "VALID".equals(Cards.status(st, card))
                && (storeIds.isEmpty() || storeIds.contains(i(cls, "storeId")))
                && (courseIds.isEmpty() || courseIds.contains(i(cls, "courseId")));
    }

    static JsonObject newBooking(State st, String phone, JsonObject cls, int cardId) {
        JsonObject course = course(st, cls);
        JsonObject booking = obj("id", st.newId(), "phone", phone, "courseType", "GC", "classId", i(cls, "id"),
                "courseId", i(course, "id"), "courseName", s(course, "name"), "trainerId", i(cls, "trainerId"),
                "storeId", i(cls, "storeId"), "date", s(cls, "date"), "start", s(cls, "start"), "end", s(cls, "end"),
                "cardId", cardId, "status", "RESERVATION_SUCCESS", "evaluated", false);
        st.bookings.add(booking);
        return booking;
    }

    /** Books a place, using one session of the card; a full class puts the member in its queue. */
    static JsonObject book(State st, String phone, JsonObject cls, int cardId) {
        JsonObject booking = newBooking(st, phone, cls, cardId);
        if (taken(st, cls) > i(cls, "upperLimit")) {
            booking.addProperty("status", "QUEUING");
        } else {
            Cards.use(State.byId(st.classCards, cardId));
        }
        return booking;
    }

    /** Moves the first queued members whose cards still fit into the places that are free. */
    private static void promote(State st, JsonObject cls) {
        for (JsonObject b : bookingsOf(st, cls, "QUEUING")) {
            if (taken(st, cls) >= i(cls, "upperLimit")) return;
            JsonObject card = State.byId(st.classCards, i(b, "cardId"));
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
        if (booking == null || !s(booking, "phone").equals(s(r.member(), "phone"))) throw new BackendServer.Fail("预约不存在");
        return booking;
    }

    static List<JsonObject> sorted(List<JsonObject> bookings) {
        List<JsonObject> out = new ArrayList<>(bookings);
        out.sort((a, b) -> (s(a, "date") + s(a, "start")).compareTo(s(b, "date") + s(b, "start")));
        return out;
    }

    /** The tab of "my bookings" a booking belongs in. */
    private static String group(State st, JsonObject booking) {
        String status = status(st, booking);
        if ("RESERVATION_SUCCESS".equals(status) || "QUEUING".equals(status)) return "NOT_FINISHED";
        if ("SIGN_IN".equals(status) && !b(booking, "evaluated")) return "WAIT_EVALUATE";
        return "HAS_FINISHED";
    }

    // ---- output ----

    private static JsonObject classInfo(State st, JsonObject c) {
        JsonObject course = course(st, c);
        return obj("id", i(c, "id"), "courseId", i(course, "id"), "courseName", s(course, "name"),
                "cover", st.placeholder().get("pictureUrl"), "coverObj", st.placeholder(), "isSale", s(c, "isSale"),
                "retailPrice", d(c, "retailPrice"), "preferentialPrice", d(c, "preferentialPrice"),
                "actualReservationQuantity", taken(st, c), "queueUpQuantity", bookingsOf(st, c, "QUEUING").size(),
                "reservationLowerLimit", i(c, "lowerLimit"), "reservationUpperLimit", i(c, "upperLimit"),
                "storeName", s(State.byId(st.stores, i(c, "storeId")), "name"), "trainerName", s(State.byId(st.trainers, i(c, "trainerId")), "nickname"),
                "teachTime", s(c, "start") + "-" + s(c, "end"), "courseStatus", courseStatus(st, c));
    }

    private static JsonObject classDetail(State st, JsonObject c, JsonObject member) {
        JsonObject info = classInfo(st, c), course = course(st, c), store = State.byId(st.stores, i(c, "storeId"));
        JsonObject trainer = State.byId(st.trainers, i(c, "trainerId")), mine = bookingOf(st, member, c);
        List<JsonObject> evaluations = evaluationsOf(st, "GC", i(course, "id"), 0), cards = new ArrayList<>();
        if (member != null) {
            for (JsonObject card : Accounts.mine(st.classCards, member)) if (cardFits(st, card, c)) cards.add(Cards.cardInfo(st, card));
        }
        int ptCourses = 0;
        for (JsonObject p : st.ptCourses) if (i(p, "trainerId") == i(trainer, "id")) ptCourses++;
        List<JsonObject> pictures = new ArrayList<>();
        pictures.add(st.placeholder());
        for (Object[] kv : new Object[][]{{"content", s(course, "introduction")}, {"introduction", s(course, "introduction")},
                {"courseLength", (int) Duration.between(start(c), end(c)).toMinutes()}, {"sportSuggestion", s(course, "sportSuggestion")},
                {"suitCrowd", s(course, "suitCrowd")}, {"storeFieldName", s(c, "room")}, {"address", s(store, "county") + s(store, "address")},
                {"latitude", d(store, "latitude")}, {"longitude", d(store, "longitude")}, {"trainerId", i(trainer, "id")},
                {"trainerIntroduction", s(trainer, "introduction")}, {"trainerSex", s(trainer, "sex")}, {"trainerGoodAt", s(trainer, "goodAt")},
                {"grade", Trainers.grade(trainer)}, {"headPortraitObj", st.placeholder()}, {"ptCourseQuantity", ptCourses},
                {"trainerCarouselPictureList", pictures}, {"carouselPictureList", pictures}, {"evaluateCount", evaluations.size()},
                {"evaluateTotal", evaluations.size()}, {"evaluateScore", meanScore(evaluations)},
                {"evaluateList", firstThree(st, evaluations)}, {"status", mine == null ? null : status(st, mine)},
                {"reservationId", mine == null ? 0 : i(mine, "id")}, {"customerCardList", cards}}) {
            info.add((String) kv[0], State.json(kv[1]));
        }
        return info;
    }

    private static JsonObject reservationInfo(State st, JsonObject b) {
        String status = status(st, b);
        LocalDate day = LocalDate.parse(s(b, "date"));
        String button = "";
        if ("RESERVATION_SUCCESS".equals(status) && day.equals(st.today())) button = "SIGN";
        else if ("RESERVATION_SUCCESS".equals(status) && st.now().isBefore(start(b))) button = "CANCEL";
        else if ("QUEUING".equals(status)) button = "QUEUINGCANCEL";
        boolean gc = "GC".equals(s(b, "courseType"));
        return obj("id", i(b, "id"), "storeCourseId", gc ? i(b, "classId") : i(b, "courseId"),
                "courseType", s(b, "courseType"), "courseTypeDes", gc ? "团课" : "私教课", "courseName", s(b, "courseName"),
                "trainerName", s(State.byId(st.trainers, i(b, "trainerId")), "nickname"), "teachDate", s(b, "date"),
                "teachDateStr", day.getMonthValue() + "月" + day.getDayOfMonth() + "日 " + WEEK[day.getDayOfWeek().getValue() - 1],
                "teachStartTime", s(b, "start"), "teachEndTime", s(b, "end"),
                "storeName", s(State.byId(st.stores, i(b, "storeId")), "name"), "reservationStatus", status,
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
        st.evaluations.add(0, obj("id", st.newId(), "bookingId", i(booking, "id"), "phone", s(booking, "phone"),
                "targetCode", s(booking, "courseType"), "courseId", i(booking, "courseId"), "trainerId", i(booking, "trainerId"),
                "courseComment", s(booking, "courseName") + " " + s(booking, "date"), "content", content, "score", score,
                "picture", picture, "isAnonymous", anonymous, "createTime", time.format(State.STAMP)));
        booking.addProperty("evaluated", true);
    }

    /** Evaluations, newest first, of a target code, course and trainer (empty or 0 = any). */
    static List<JsonObject> evaluationsOf(State st, String targetCode, int courseId, int trainerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.evaluations) {
            if ((targetCode.isEmpty() || targetCode.equals(s(e, "targetCode"))) && (courseId <= 0 || courseId == i(e, "courseId"))
                    && (trainerId <= 0 || trainerId == i(e, "trainerId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The mean score of evaluations, 0 when there are none. */
    static double meanScore(List<JsonObject> evaluations) {
        double total = 0;
        for (JsonObject e : evaluations) total += i(e, "score");
        return evaluations.isEmpty() ? 0 : State.money(total / evaluations.size());
    }

    /** The first three evaluations, as the detail pages show them. */
    static List<JsonObject> firstThree(State st, List<JsonObject> evaluations) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : evaluations.subList(0, Math.min(3, evaluations.size()))) out.add(evaluationInfo(st, e));
        return out;
    }

    static JsonObject evaluationInfo(State st, JsonObject e) {
        JsonObject member = st.members.get(s(e, "phone"));
        boolean anonymous = "y".equals(s(e, "isAnonymous"));
        String portrait = anonymous ? "" : s(member, "headPortrait");
        List<JsonObject> pictures = new ArrayList<>();
        for (String p : s(e, "picture").split(",")) if (!p.trim().isEmpty()) pictures.add(st.image(p.trim()));
        return obj("id", i(e, "id"), "courseReservationId", i(e, "bookingId"), "targetCode", s(e, "targetCode"),
                "courseId", i(e, "courseId"), "trainerId", i(e, "trainerId"), "customerId", i(member, "id"),
                "customerName", anonymous ? "匿名用户" : s(member, "nickname"), "courseComment", s(e, "courseComment"),
                "content", s(e, "content"), "evaluateScore", i(e, "score"), "createTime", s(e, "createTime"),
                "customerPortraitObj", portrait.isEmpty() ? null : st.image(portrait),
                "headPortraitObj", portrait.isEmpty() ? null : st.image(portrait),
                "picture", s(e, "picture"), "hasPicture", pictures.isEmpty() ? "n" : "y", "pictureObjList", pictures, "isDelete", "n");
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
