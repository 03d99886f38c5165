// Stand-in backend data: the in-memory state of BackendServer, seeded from seed.json with dates relative to today.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

final class State {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long SESSION_MILLIS = 30L * 24 * 3600 * 1000, CODE_MILLIS = 5 * 60 * 1000;

    final String baseUrl;
    final LocalDate seedDay;
    long offsetMillis;
    final JsonObject seed;
    final List<JsonObject> cities, stores, banners, courseTypes, courses, trainers, ptCourses, memberCards, rechargeCards, evaluationItems;
    final List<JsonObject> classes = new ArrayList<>();
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final List<JsonObject> classCards = new ArrayList<>(), timeCards = new ArrayList<>(), bookings = new ArrayList<>(),
            orders = new ArrayList<>(), evaluations = new ArrayList<>(), walletLog = new ArrayList<>(),
            pointsLog = new ArrayList<>(), visits = new ArrayList<>(), tests = new ArrayList<>();
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, String[]> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final PrivateKey key;
    private int nextId = 1000;

    State(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        seedDay = LocalDate.now();
        seed = new JsonParser().parse(new InputStreamReader(resource("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        files.put("placeholder.png", BackendServer.readAll(resource("/placeholder.png")));
        try {
            String b64 = new String(BackendServer.readAll(resource("/priv.b64")), StandardCharsets.US_ASCII).trim();
            key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(b64)));
        } catch (Exception e) {
            throw new IOException("private key", e);
        }
        cities = list(seed, "cities");
        stores = list(seed, "stores");
        banners = list(seed, "banners");
        courseTypes = list(seed, "courseTypes");
        courses = list(seed, "courses");
        trainers = list(seed, "trainers");
        ptCourses = list(seed, "ptCourses");
        memberCards = list(seed, "memberCards");
        rechargeCards = list(seed, "rechargeCards");
        evaluationItems = list(seed, "evaluationItems");
        seedSchedule();
        for (JsonObject m : list(seed, "members")) seedMember(m);
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = State.class.getResourceAsStream(name);
        if (in == null) throw new IOException("missing class path resource " + name);
        return in;
    }

    /** One class per template slot and day of the seed's day range; ids follow day and slot. */
    private void seedSchedule() {
        JsonArray days = seed.getAsJsonArray("scheduleDays");
        List<JsonObject> template = list(seed, "schedule");
        int id = 1;
        for (int day = days.get(0).getAsInt(); day <= days.get(1).getAsInt(); day++) {
            for (JsonObject t : template) {
                JsonObject c = t.deepCopy();
                JsonObject course = byId(courses, integer(t, "courseId"));
                LocalTime start = LocalTime.parse(string(t, "start"));
                c.addProperty("id", id++);
                c.addProperty("date", seedDay.plusDays(day).format(DATE));
                c.addProperty("end", start.plusMinutes(integer(course, "length")).toString());
                classes.add(c);
            }
        }
    }

    int classIdFor(int day, int slot) {
        int size = seed.getAsJsonArray("schedule").size();
        return (day - seed.getAsJsonArray("scheduleDays").get(0).getAsInt()) * size + slot + 1;
    }

    private void seedMember(JsonObject m) {
        String phone = string(m, "phone");
        members.put(phone, obj("id", newId(), "phone", phone, "password", string(m, "password"), "nickname", string(m, "nickname"), "name", string(m, "name"),
                "sex", string(m, "sex"), "birthday", string(m, "birthday"), "cardNumber", string(m, "cardNumber"), "headPortrait", "",
                "wallet", decimal(m, "wallet"), "points", integer(m, "points")));
        for (JsonObject w : list(m, "walletLog")) {
            walletLog.add(obj("phone", phone, "createTime", daysAgo(integer(w, "daysAgo"), "10:00"), "direction", string(w, "direction"),
                    "amount", decimal(w, "amount"), "comment", string(w, "comment")));
        }
        for (JsonObject p : list(m, "pointsLog")) {
            pointsLog.add(obj("phone", phone, "createTime", daysAgo(integer(p, "daysAgo"), "10:00"), "direction", string(p, "direction"),
                    "amount", integer(p, "amount"), "comment", string(p, "comment")));
        }
        for (JsonObject t : list(m, "physiqueTests")) {
            JsonObject test = t.deepCopy();
            test.remove("daysAgo");
            test.addProperty("phone", phone);
            test.addProperty("id", newId());
            test.addProperty("testDate", seedDay.minusDays(integer(t, "daysAgo")).format(DATE));
            tests.add(test);
        }
        for (JsonObject v : list(m, "visits")) {
            LocalDateTime entry = LocalDateTime.of(seedDay.minusDays(integer(v, "daysAgo")), LocalTime.parse(string(v, "entry")));
            addVisit(phone, integer(v, "storeId"), entry, integer(v, "minutes"));
        }
        for (JsonObject c : list(m, "classCards")) {
            JsonObject card = c.deepCopy();
            card.remove("expiryDays");
            card.addProperty("phone", phone);
            card.addProperty("expiryDate", seedDay.plusDays(integer(c, "expiryDays")).format(DATE));
            classCards.add(card);
        }
        for (JsonObject t : list(m, "timeCards")) {
            JsonArray log = new JsonArray();
            for (JsonObject l : list(t, "log")) {
                log.add(obj("storeName", string(byId(stores, integer(l, "storeId")), "name"), "createTime", daysAgo(integer(l, "daysAgo"), "19:00"),
                        "usedMinutes", integer(l, "minutes")));
            }
            timeCards.add(obj("id", integer(t, "id"), "phone", phone, "effectiveMinutes", integer(t, "minutes"), "log", log,
                    "expiryDate", seedDay.plusDays(integer(t, "expiryDays")).format(DATE), "isGift", string(t, "isGift"),
                    "sourceComment", string(t, "sourceComment")));
        }
        for (JsonObject b : list(m, "bookings")) {
            JsonObject booking;
            if (b.has("ptCourseId")) {
                JsonObject course = byId(ptCourses, integer(b, "ptCourseId"));
                booking = Trainers.newBooking(this, phone, course, integer(b, "storeId"), seedDay.plusDays(integer(b, "day")), LocalTime.parse(string(b, "start")), integer(b, "cardId"));
            } else {
                booking = Classes.newBooking(this, phone, byId(classes, classIdFor(integer(b, "day"), integer(b, "slot"))), integer(b, "cardId"));
            }
            booking.addProperty("status", string(b, "status"));
            if (b.has("evaluation")) {
                JsonObject e = b.getAsJsonObject("evaluation");
                Classes.addEvaluation(this, booking, string(e, "content"), integer(e, "score"), "", "n",
                        LocalDateTime.of(LocalDate.parse(string(booking, "date")), LocalTime.of(22, 0)));
            }
        }
    }

    private String daysAgo(int days, String time) {
        return LocalDateTime.of(seedDay.minusDays(days), LocalTime.parse(time)).format(STAMP);
    }

    void addVisit(String phone, int storeId, LocalDateTime entry, int minutes) {
        visits.add(obj("phone", phone, "storeName", string(byId(stores, storeId), "name"), "entryTime", entry.format(STAMP),
                "leavingTime", entry.plusMinutes(minutes).format(STAMP), "duration", String.valueOf(minutes)));
    }

    // ---- clock, ids ----

    LocalDateTime now() {
        return LocalDateTime.now().plus(Duration.ofMillis(offsetMillis));
    }

    long nowMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    LocalDate today() {
        return now().toLocalDate();
    }

    int newId() {
        return ++nextId;
    }

    // ---- accounts: sessions, verification codes, RSA ----

    String newSession(String phone) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, obj("phone", phone, "expires", nowMillis() + SESSION_MILLIS));
        return id;
    }

    JsonObject memberBySession(String id) {
        JsonObject s = id == null ? null : sessions.get(id);
        if (s == null) return null;
        if (s.get("expires").getAsLong() < nowMillis()) {
            sessions.remove(id);
            return null;
        }
        return members.get(string(s, "phone"));
    }

    /** Makes a random code for a phone, replacing its previous one, and writes it to the log. */
    void sendCode(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(nowMillis() + CODE_MILLIS)});
        lastCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": verification code " + code);
    }

    /** True when the code is the phone's current one and still fresh; a matching code is used up. */
    boolean useCode(String phone, String code) {
        String[] c = codes.get(phone);
        if (c == null || !c[0].equals(code) || Long.parseLong(c[1]) < nowMillis()) return false;
        codes.remove(phone);
        return true;
    }

    /** The plain text of an RSAUtils.encrypt value; any other value is returned as it came. */
    String plain(String value) {
        if (value.length() < 64) return value;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(value.replace(' ', '+'))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    PrivateKey key() {
        return key;
    }

    // ---- lookups and shared output ----

    JsonObject order(String orderNo) {
        for (JsonObject o : orders) if (string(o, "orderNo").equals(orderNo)) return o;
        return null;
    }

    /** An absolute URL for a seed or upload path; absolute URLs and "" stay as they are. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        return baseUrl + path.replaceFirst("^/+", "");
    }

    JsonObject image(String path) {
        return obj("type", "picture", "pictureUrl", url(path));
    }

    JsonObject placeholder() {
        return image("files/placeholder.png");
    }

    // ---- JSON helpers ----

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static List<Integer> ints(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsInt());
        }
        return out;
    }

    static JsonObject byId(List<JsonObject> list, int id) {
        for (JsonObject o : list) if (integer(o, "id") == id) return o;
        return null;
    }

    static String string(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int integer(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    static double decimal(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    static boolean bool(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).getAsBoolean();
    }

    static double money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String moneyText(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A JSON object from key/value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], json(kv[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object e : (Collection<?>) v) a.add(json(e));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** One page (1-based) of a list; a page size of 0 or less means 20. */
    static <T> List<T> page(List<T> all, int pageSize, int currentPage) {
        int size = pageSize > 0 ? pageSize : 20, from = (Math.max(currentPage, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
