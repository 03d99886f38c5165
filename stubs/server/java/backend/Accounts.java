// Stand-in backend paths for accounts, sessions, verification codes and the "me" tab (user info, points, motion records, physique tests, QR code).
package backend;

import static backend.State.integer;
import static backend.State.obj;
import static backend.State.page;
import static backend.State.string;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Accounts {
    private Accounts() {
    }

    static void register(BackendServer s) {
        s.on("login/sendPhoneCaptcha.json", r -> sendCode(r, true));
        s.on("register/sendPhoneCaptcha.json", r -> sendCode(r, false));
        s.on("user/sendRepasswordCaptcha.json", r -> sendCode(r, true));
        s.on("register/register.json", Accounts::registerMember);
        s.on("login/doLogin.json", r -> {
            JsonObject m = r.st.members.get(r.st.plain(r.str("loginName")));
            if (m == null || !string(m, "password").equals(r.st.plain(r.str("password")))) throw new BackendServer.Fail("账号或密码错误");
            return login(r, m);
        });
        s.on("login/doPhoneLogin.json", r -> {
            String phone = r.str("loginName");
            JsonObject m = r.st.members.get(phone);
            if (m == null) throw new BackendServer.Fail("该手机号未注册");
            if (!r.st.useCode(phone, r.str("captcha"))) throw new BackendServer.Fail("验证码错误或已失效");
            return login(r, m);
        });
        s.on("login/doSessionLogin.json", r -> {
            JsonObject m = r.st.memberBySession(r.session);
            if (m == null) throw new BackendServer.Fail("登录已失效，请重新登录");
            r.st.sessions.get(r.session).addProperty("expires", r.st.nowMillis() + State.SESSION_MILLIS);
            return r.session;
        });
        s.on("login/doLogout.json", r -> {
            r.st.sessions.remove(r.session);
            r.info = "已退出登录";
            return null;
        });
        s.on("user/updatePassword.json", r -> {
            String phone = r.str("phone"), password = r.st.plain(r.str("password"));
            JsonObject m = r.st.members.get(phone);
            if (m == null) throw new BackendServer.Fail("该手机号未注册");
            if (password.isEmpty()) throw new BackendServer.Fail("请输入新密码");
            if (!r.st.useCode(phone, r.str("captcha"))) throw new BackendServer.Fail("验证码错误或已失效");
            m.addProperty("password", password);
            r.info = "密码重置成功";
            return null;
        });
        s.on("user/updateUserPassWord.json", r -> {
            JsonObject m = r.member();
            String newPassword = r.st.plain(r.str("newPassWord"));
            if (!string(m, "password").equals(r.st.plain(r.str("oldPassWord")))) throw new BackendServer.Fail("原密码错误");
            if (newPassword.isEmpty()) throw new BackendServer.Fail("请输入新密码");
            m.addProperty("password", newPassword);
            r.info = "密码修改成功";
            return null;
        });
        s.on("user/queryCurUserInfo.json", r -> userInfo(r.st, r.member()));
        s.on("user/updateUserInfo.json", r -> {
            JsonObject m = r.member();
            for (String key : new String[]{"nickname", "name", "sex", "birthday", "headPortrait"}) {
                if (r.params.containsKey(key)) m.addProperty(key, r.str(key));
            }
            r.info = "修改成功";
            return null;
        });
        s.on("customerCard/getCustomerIntegral.json", r -> {
            JsonObject m = r.member();
            int total = 0;
            for (JsonObject p : mine(r.st.pointsLog, m)) if ("IN".equals(string(p, "direction"))) total += integer(p, "amount");
            return obj("id", integer(m, "id"), "surplusIntegral", integer(m, "points"), "totalIntegral", total);
        });
        s.on("customerCard/getIntegralDetailList.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : newestFirst(mine(r.st.pointsLog, r.member()))) {
                out.add(obj("createTime", string(p, "createTime"), "comment", string(p, "comment"), "direction", string(p, "direction"),
                        "changeIntegral", integer(p, "amount")));
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("user/customerMotionDetail.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject v : newestFirst(mine(r.st.visits, r.member()))) {
                out.add(obj("entryTime", string(v, "entryTime"), "leavingTime", string(v, "leavingTime"), "duration", string(v, "duration"),
                        "storeName", string(v, "storeName")));
            }
            return page(out, r.num("pageSize"), r.num("currentPage"));
        });
        s.on("user/customerGcDetail.json", r -> classRecords(r, "GC"));
        s.on("user/customerPtDetail.json", r -> classRecords(r, "PT"));
        s.on("user/physiqueTest.json", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : mine(r.st.tests, r.member())) {
                JsonObject test = t.deepCopy();
                test.remove("phone");
                out.add(0, test);
            }
            int count = r.num("count");
            return count > 0 && count < out.size() ? out.subList(0, count) : out;
        });
        s.on("user/getQRCode.json", r -> "JQSPORTS:" + string(r.member(), "cardNumber") + ":" + r.st.nowMillis() / 1000);
        s.on("config/customerServicePhone.json", r -> string(r.st.seed, "servicePhone"));
    }

    /** Sends a code: for login and password reset the phone must be a member, for registration not. */
    private static Object sendCode(BackendServer.Req r, boolean member) {
        String phone = r.str("phone");
        if (!phone.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确的手机号");
        if (member && !r.st.members.containsKey(phone)) throw new BackendServer.Fail("该手机号未注册");
        if (!member && r.st.members.containsKey(phone)) throw new BackendServer.Fail("该手机号已注册");
        r.st.sendCode(phone);
        r.info = "验证码已发送";
        return null;
    }

    private static Object registerMember(BackendServer.Req r) {
        String phone = r.str("loginName"), password = r.st.plain(r.str("password"));
        if (!phone.matches("1\\d{10}")) throw new BackendServer.Fail("请输入正确的手机号");
        if (r.st.members.containsKey(phone)) throw new BackendServer.Fail("该手机号已注册");
        if (password.isEmpty()) throw new BackendServer.Fail("请输入密码");
        if (!r.st.useCode(phone, r.str("captcha"))) throw new BackendServer.Fail("验证码错误或已失效");
        JsonObject m = obj("id", r.st.newId(), "phone", phone, "password", password, "nickname", "用户" + phone.substring(7), "name", "", "sex", "",
                "birthday", "", "cardNumber", String.format("JQ%08d", r.st.newId()), "headPortrait", "", "wallet", 0, "points", 0);
        r.st.members.put(phone, m);
        r.info = "注册成功";
        return r.st.newSession(phone);
    }

    private static String login(BackendServer.Req r, JsonObject m) {
        r.info = "登录成功";
        return r.st.newSession(string(m, "phone"));
    }

    static JsonObject userInfo(State st, JsonObject m) {
        Set<String> days = new HashSet<>();
        for (JsonObject v : mine(st.visits, m)) days.add(string(v, "entryTime").substring(0, 10));
        String portrait = string(m, "headPortrait");
        return obj("nickname", string(m, "nickname"), "name", string(m, "name"), "sex", string(m, "sex"),
                "birthday", string(m, "birthday"), "realPortraitPath", portrait.isEmpty() ? null : st.image(portrait),
                "activeDays", days.size(), "gcFrequency", signedIn(st, m, "GC").size(), "ptFrequency", signedIn(st, m, "PT").size(),
                "cardNumber", string(m, "cardNumber"));
    }

    /** Group-class or PT records: the member's signed-in bookings, newest first. */
    private static Object classRecords(BackendServer.Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : signedIn(r.st, r.member(), type)) {
            out.add(0, obj("teachDate", string(b, "date"), "teachStartTime", string(b, "start"), "teachEndTime", string(b, "end"),
                    "courseName", string(b, "courseName"), "trainerName", string(State.byId(r.st.trainers, integer(b, "trainerId")), "nickname"),
                    "storeName", string(State.byId(r.st.stores, integer(b, "storeId")), "name")));
        }
        return page(out, r.num("pageSize"), r.num("currentPage"));
    }

    private static List<JsonObject> signedIn(State st, JsonObject m, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : Classes.sorted(mine(st.bookings, m))) {
            if (type.equals(string(b, "courseType")) && "SIGN_IN".equals(string(b, "status"))) out.add(b);
        }
        return out;
    }

    static List<JsonObject> mine(List<JsonObject> all, JsonObject member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all) if (string(o, "phone").equals(string(member, "phone"))) out.add(o);
        return out;
    }

    /** Log entries are appended in time order, except seeded ones: sort by their time stamp. */
    static List<JsonObject> newestFirst(List<JsonObject> entries) {
        List<JsonObject> out = new ArrayList<>(entries);
        out.sort((a, b) -> (string(b, "createTime") + string(b, "entryTime")).compareTo(string(a, "createTime") + string(a, "entryTime")));
        return out;
    }
}
