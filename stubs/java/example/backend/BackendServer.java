// Stand-in for the app's own backend (app.example and the other *.example hosts): a JDK HttpServer on 127.0.0.1 that
// answers every endpoint of ApiInterface and ApiConfig by path, whatever the Host, from in-memory state seeded from seed.json,
// and serves the pictures by path too: the files uploaded to it, and seed.png for each picture of the seed.
package example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import example.backend.State.Booking;
import example.backend.State.Card;
import example.backend.State.Collect;
import example.backend.State.Comment;
import example.backend.State.Device;
import example.backend.State.Gym;
import example.backend.State.Member;
import example.backend.State.Moment;
import example.backend.State.Notice;
import example.backend.State.Order;
import example.backend.State.Packet;
import example.backend.State.Payment;
import example.backend.State.Slot;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static example.backend.State.DAY;
import static example.backend.State.MIN;
import static example.backend.State.fmt;

public class BackendServer {
    interface Handler { Object handle(Req r); }

    static class Res {
        int code;
        String msg;
        Object data;
        Res(int code, String msg, Object data) { this.code = code; this.msg = msg; this.data = data; }
    }

    private static final Map<String, String> SMS_LOG = new ConcurrentHashMap<>();
    private static final Pattern MOBILE = Pattern.compile("^1[3-9][0-9]{9}$");
    private static final String IMG = "http://img.example/", WEB = "http://app.example";

    public final State state = State.load();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        BackendServer s = start(port);
        System.out.println("backend listening on http://127.0.0.1:" + s.port());
    }

    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    // Reader of the SMS gateway's log: the last code printed for this mobile, or null.
    public static String lastSmsCode(String mobile) { return SMS_LOG.get(mobile); }

    /**
     * No message goes out: the four-digit code is only printed to standard output and kept in
     * SMS_LOG for lastSmsCode, unlike an SMS gateway, which delivers it to the phone.
     */
    private String sms(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        SMS_LOG.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": code " + code);
        return code;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        int status = 200;
        byte[] out;
        try {
            synchronized (state) {
                Req req = new Req(ex);
                Handler h = routes.get(path);
                Object r;
                if (path.startsWith("/uploads/") || path.startsWith("/seed/")) {
                    // the pictures: uploaded files, and one placeholder for every picture the seed names
                    out = path.startsWith("/seed/") ? readAll(State.class.getResourceAsStream("seed.png")) : state.uploads.get(path.substring(1));
                    String own = out == null ? null : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(out));
                    type = own != null ? own : "application/octet-stream";
                    r = null;
                } else if (h == null) {
                    status = 404;
                    r = fail("no such endpoint: " + path);
                    out = null;
                } else {
                    state.expireBookings();
                    r = h.handle(req);
                    out = null;
                }
                if (r instanceof String) {
                    type = "text/html; charset=utf-8";
                    out = ((String) r).getBytes(StandardCharsets.UTF_8);
                } else if (r != null) {
                    out = gson.toJson(r).getBytes(StandardCharsets.UTF_8);
                } else if (out == null) {
                    status = 404;
                    out = new byte[0];
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = gson.toJson(fail(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // Form fields from the query and the body (url-encoded or multipart); uploaded files are kept in memory.
    class Req {
        final Map<String, String> f = new HashMap<>();
        final Map<String, List<String>> files = new HashMap<>();

        Req(HttpExchange ex) throws IOException {
            form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(body, ct.replaceAll(".*boundary=\"?([^\";]*).*", "$1"));
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        void form(String s) throws UnsupportedEncodingException {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) f.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }

        void multipart(byte[] b, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(b, delim, 0);
            while (pos >= 0 && pos + delim.length + 2 <= b.length && b[pos + delim.length] != '-') {
                int start = pos + delim.length + 2, next = indexOf(b, delim, start);
                int head = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (next < 0 || head < 0) return;
                String h = new String(b, start, head - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(b, head + 4, next - 2);
                String name = attr(h, "name"), file = attr(h, "filename");
                if (file == null) {
                    f.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String key = "uploads/" + state.id() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : "");
                    state.uploads.put(key, content);
                    if (!files.containsKey(name)) files.put(name, new ArrayList<String>());
                    files.get(name).add(key);
                }
                pos = next;
            }
        }

        String s(String k) { String v = f.get(k); return v == null ? "" : v; }

        double d(String k) {
            try {
                return Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int i(String k) { return (int) d(k); }

        int p() { return Math.max(1, i("p")); }

        Member m(String k) { return state.member(i(k)); }
    }

    static String attr(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] b, byte[] what, int from) {
        outer:
        for (int i = from; i <= b.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (b[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Res ok(String msg, Object data) { return new Res(1, msg, data); }

    static Res ok(Object data) { return ok("成功", data); }

    static Res fail(String msg) { return new Res(2001, msg, null); }

    static Res noMember() { return fail("会员不存在"); }

    static Res page(List<?> all, Req r) {
        int from = (r.p() - 1) * 10;
        if (from >= all.size()) return new Res(2005, "暂无数据", new ArrayList<>());
        return ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10))));
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static String f1(double v) { return String.format("%.1f", v); }

    static String f2(double v) { return String.format("%.2f", v); }

    static double round1(double v) { return Math.round(v * 10) / 10.0; }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    static String img(String path) { return path.isEmpty() ? "" : IMG + path; }

    static String pic(Moment mo) { return mo.pics.isEmpty() ? "" : WEB + "/" + mo.pics.get(0); }

    static long weekStart() {
        Calendar c = Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private void on(String path, Handler h) { routes.put(path, h); }

    // ---- views of the state in the app's model shapes ----

    private Map<String, Object> login(Member m) {
        Gym g = state.gym(m.institution);
        return m("member_id", m.id, "app_key", UUID.randomUUID().toString(), "username", m.username, "avatar", m.avatar,
                "institution_name", g == null ? "" : g.name, "role", m.user_type, "institution", m.institution, "profile", m.profile,
                "free_got", freeGot(m), "reg_card", m.reg_card, "card_pay_count", m.card_pay_count);
    }

    private int freeGot(Member m) { return m.free_month.equals(fmt(System.currentTimeMillis(), "yyyyMM")) ? 1 : 0; }

    private Map<String, Object> orderView(Order o) {
        if (o == null) return m("status", 1000, "order_id", 0);
        return m("status", State.status(o), "order_id", o.id, "sn", o.sn, "countdown", o.countdown, "money", f2(o.money),
                "ctime", fmt(o.ctime, "yyyy-MM-dd HH:mm"), "order_type", 1);
    }

    private Map<String, Object> cardView(Card c) {
        long left = c.expires - System.currentTimeMillis();
        return m("id", c.id, "member_id", c.member, "type", c.type, "times", c.times, "active", left > 0 ? 1 : 0, "pay_type", 0,
                "left_days", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0, "active_time", fmt(c.expires, "yyyy-MM-dd"), "info", "剩余" + c.times + "次");
    }

    private double bmi(Member m, double weight) { return m.height > 0 ? round1(weight / (m.height / 100.0 * m.height / 100.0)) : 0; }

    // One point per training day (its last training), the latest `days` days.
    private List<Object> report(Member m, int days) {
        Map<String, Order> byDay = new LinkedHashMap<>();
        for (Order o : state.ended(m.id)) byDay.put(fmt(o.end, "yyyy-MM-dd"), o);
        List<Object> list = new ArrayList<>();
        for (Order o : byDay.values())
            list.add(m("weight", f1(o.weight), "heart_rate", o.heart_rate, "bmi", bmi(m, o.weight), "comfort", o.comfort, "date_str", fmt(o.end, "MM-dd")));
        return list.subList(Math.max(0, list.size() - days), list.size());
    }

    private List<Member> trainedAt(int gym) {
        List<Member> list = new ArrayList<>();
        for (Order o : state.orders) {
            Member m = state.member(o.member);
            if (o.gym == gym && o.end > 0 && !list.contains(m)) list.add(m);
        }
        return list;
    }

    private int[] countAndMins(int member, int gym) {
        int[] r = new int[2];
        for (Order o : state.orders) if (o.member == member && o.gym == gym && o.end > 0) { r[0]++; r[1] += o.mins; }
        return r;
    }

    private List<Order> newestFirst(List<Order> list) {
        List<Order> copy = new ArrayList<>(list);
        copy.sort((a, b) -> Long.compare(b.ctime, a.ctime));
        return copy;
    }

    private List<Moment> newestMoments() {
        List<Moment> copy = new ArrayList<>(state.moments);
        copy.sort((a, b) -> Long.compare(b.time, a.time));
        return copy;
    }

    /**
     * Neither Alipay nor WeChat Pay is contacted: the Payment is only recorded, and no route in
     * this file reads it back, so paying with these parameters never marks an order paid or adds a
     * card here.
     */
    private Res payParams(String what, int member, int ref, double amount, String payType) {
        if (!"alipay".equals(payType) && !"wechat".equals(payType)) return fail("不支持的支付方式");
        Payment p = new Payment();
        p.id = state.id(); p.member = member; p.ref = ref; p.what = what; p.pay_type = payType; p.amount = amount;
        p.no = "PAY" + p.id; p.time = System.currentTimeMillis();
        state.payments.add(p);
        String nonce = Long.toHexString(random.nextLong());
        long ts = p.time / 1000;
        // The str value has no sign or sign_type field, so it is not a signed Alipay order string,
        // and sign is a Java hashCode of the trade number, nonce and timestamp, not the WeChat Pay
        // signature computed over all the request parameters with the merchant key.
        return ok("请完成支付", m("str", "app_id=stand-in&out_trade_no=" + p.no + "&total_amount=" + f2(amount) + "&subject=" + what,
                "partnerid", "stand-in", "prepayid", "wx" + p.no, "noncestr", nonce, "timestamp", ts,
                "package", "Sign=WXPay", "sign", Integer.toHexString((p.no + nonce + ts).hashCode())));
    }

    private List<Object> times(Gym g, int device, String date) {
        List<Object> list = new ArrayList<>();
        for (Slot s : state.slots) list.add(m("tag", s.tag, "time", s.time, "fobbiden", state.forbidden(g, device, date, s, 0) ? 1 : 0));
        return list;
    }

    // The booking date: the given year, or the bookable day with this month and day.
    private String bookDate(String year, String month, String day) {
        long now = System.currentTimeMillis();
        for (int i = 0; i < state.book_days; i++) {
            long t = now + i * DAY;
            if ((year.isEmpty() || Integer.parseInt(year) == Integer.parseInt(fmt(t, "yyyy")))
                    && month.matches("\\d+") && day.matches("\\d+")
                    && Integer.parseInt(month) == Integer.parseInt(fmt(t, "MM")) && Integer.parseInt(day) == Integer.parseInt(fmt(t, "dd")))
                return fmt(t, "yyyy-MM-dd");
        }
        return null;
    }

    private Gym bookGym(int id, int deviceId, String sn) {
        Gym g = state.gym(id);
        Device d = deviceId != 0 ? state.device(deviceId) : state.device(sn);
        return g != null ? g : d != null ? state.gymOf(d) : null;
    }

    private Map<String, Object> gymView(Gym g, double x, double y) {
        double juli = x == 0 && y == 0 ? 0 : distance(x, y, g.x, g.y);
        return m("id", g.id, "name", g.name, "logo", g.logo, "address", g.address, "book_desc", g.book_desc, "juli", round1(juli));
    }

    static double distance(double x1, double y1, double x2, double y2) {
        double la1 = Math.toRadians(y1), la2 = Math.toRadians(y2), dl = Math.toRadians(x2 - x1);
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private Map<String, Object> memberView(Member m) { return m("member_id", m.id, "username", m.username, "avatar", m.avatar, "city", m.city); }

    private int followers(Member m) {
        int n = 0;
        for (Member o : state.members) if (o.follows.contains(m.id)) n++;
        return n;
    }

    private int count(int member, int type, boolean unreadOnly) {
        int n = 0;
        for (Notice x : state.notices) if (x.member == member && x.type == type && !(unreadOnly && x.read)) n++;
        return n;
    }

    private List<Notice> notices(int member, int type, boolean markRead) {
        List<Notice> list = new ArrayList<>();
        for (Notice n : state.notices) if (n.member == member && n.type == type) list.add(0, n);
        if (markRead) for (Notice n : list) n.read = true;
        return list;
    }

    private List<Object> likeNotices(Req r, int type) {
        Member me = r.m("member_id");
        List<Object> list = new ArrayList<>();
        if (me == null) return list;
        for (Notice n : notices(me.id, type, false)) {
            Member from = state.member(n.from);
            Moment mo = state.moment(n.moment);
            list.add(m("id", n.id, "from_member", type == 3 ? String.valueOf(from.id) : from.username, "username", from.username,
                    "avatar", from.avatar, "moment_content", mo == null ? "" : mo.content, "pics", mo == null ? "" : pic(mo),
                    "comment", n.text, "time", fmt(n.time, "MM-dd HH:mm"), "type", type == 3 ? (me.follows.contains(from.id) ? -1 : 1) : type));
        }
        return list;
    }

    private String article(JsonArray list, int id) {
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() == id) return page(a.get("title").getAsString(), "<p>" + esc(a.get("content").getAsString()) + "</p>");
        }
        return page("文章", "<p>文章不存在</p>");
    }

    private String ruleText(String key) {
        JsonArray a = state.pages.getAsJsonArray(key);
        return page(a.get(0).getAsString(), "<p>" + esc(a.get(1).getAsString()) + "</p>");
    }

    BackendServer() {
        member();
        moments();
        train();
        payment();
        mine();
        system();
        book();
    }

    private void member() {
        on("/v1/member/checkMobile", r -> {
            if (!MOBILE.matcher(r.s("mobile")).matches()) return fail("手机号格式不正确");
            return state.byMobile(r.s("mobile")) != null ? fail("该手机号已注册") : ok("手机号可以注册", null);
        });
        on("/v1/member/getCode", r -> {
            if (!MOBILE.matcher(r.s("mobile")).matches()) return fail("手机号格式不正确");
            state.codes.put(r.s("mobile"), sms(r.s("mobile")));
            return ok("验证码已发送", null);
        });
        on("/v1/member/checkCode", r -> r.s("code").equals(state.codes.get(r.s("mobile"))) ? ok("验证码正确", null) : fail("验证码错误"));
        on("/v1/member/checkUsername", r -> {
            if (r.s("username").isEmpty()) return fail("昵称不能为空");
            for (Member m : state.members) if (m.username.equals(r.s("username"))) return fail("昵称已被使用");
            return ok("昵称可用", null);
        });
        on("/v1/member/reg", r -> {
            String mobile = r.s("mobile"), password = r.s("password");
            if (!MOBILE.matcher(mobile).matches()) return fail("手机号格式不正确");
            if (state.byMobile(mobile) != null) return fail("该手机号已注册");
            if (!r.s("code").equals(state.codes.get(mobile))) return fail("验证码错误");
            if (r.s("username").isEmpty()) return fail("昵称不能为空");
            for (Member m : state.members) if (m.username.equals(r.s("username"))) return fail("昵称已被使用");
            if (password.length() < 6 || password.length() > 15) return fail("密码不能少于6位或大于15位");
            Member m = new Member();
            m.id = state.id(); m.mobile = mobile; m.password = password; m.username = r.s("username"); m.reg_card = 1;
            m.avatar = r.files.containsKey("avatar") ? img(r.files.get("avatar").get(0)) : r.s("avatar");
            state.members.add(m);
            state.setUp(m);
            state.addCard(m, state.reg_card.get("times").getAsInt(), state.reg_card.get("days").getAsInt());
            state.codes.remove(mobile);
            return ok("注册成功", login(m));
        });
        on("/v1/member/login", r -> {
            Member m = state.byMobile(r.s("mobile"));
            if (m == null) return new Res(2005, "该手机号未注册", null);
            return m.password.equals(r.s("password")) ? ok("登录成功", login(m)) : fail("密码错误");
        });
        on("/v1/member/logout", r -> r.m("member_id") == null ? noMember() : ok("已退出登录", null));
        on("/v1/member/improveMemberInfo", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            m.sex = r.i("sex"); m.birth = r.s("birth"); m.height = r.i("height"); m.weight = r.d("weight");
            m.x = r.d("x"); m.y = r.d("y"); m.city = r.s("city"); m.private_coach = r.s("private_coach"); m.profile = 1;
            return ok("资料已保存", null);
        });
        on("/v1/member/getRegCardInfo", r -> ok(m("pic", state.reg_card.get("pic").getAsString(), "tips", state.reg_card.get("tips").getAsString())));
        on("/v1/member/getBuyCardInfo", r -> ok(state.buy_card_pic));
        on("/v1/member/checkMemberPosition", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            Gym g = state.gym(m.institution);
            return ok(m("user_type", m.user_type, "institution", m.institution, "position", m.position, "institution_name", g == null ? "" : g.name));
        });
        on("/v1/member/getPasswordCode", r -> {
            if (state.byMobile(r.s("mobile")) == null) return new Res(2005, "该手机号未注册", null);
            String code = sms(r.s("mobile"));
            state.pwdCodes.put(r.s("mobile"), code);
            return ok("验证码已发送", code);
        });
        on("/v1/member/changePwd", r -> {
            Member m = state.byMobile(r.s("mobile"));
            if (m == null || state.pwdCodes.remove(m.mobile) == null) return fail("请先获取验证码");
            if (r.s("password").length() < 6 || r.s("password").length() > 20) return fail("密码长度应为6-20位");
            m.password = r.s("password");
            return ok("密码已重置", null);
        });
        on("/v1/member/changeMyPwd", r -> {
            Member m = state.byMobile(r.s("mobile"));
            if (m == null) return noMember();
            if (!m.password.equals(r.s("old_pass"))) return fail("原密码错误");
            if (r.s("password").length() < 6 || r.s("password").length() > 20) return fail("密码长度应为6-20位");
            m.password = r.s("password");
            return ok("密码已修改", null);
        });
    }

    private void moments() {
        on("/v1/moments/postMoments", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            List<String> pics = r.files.containsKey("pics[]") ? r.files.get("pics[]") : new ArrayList<String>();
            if (r.s("content").isEmpty() && pics.isEmpty()) return fail("请输入内容或添加图片");
            Moment mo = new Moment();
            mo.id = state.id(); mo.member = m.id; mo.content = r.s("content"); mo.pics.addAll(pics); mo.time = System.currentTimeMillis();
            state.moments.add(mo);
            return ok("发布成功", m("id", mo.id));
        });
        on("/v1/moments/getMoments", r -> {
            List<Object> list = new ArrayList<>();
            for (Moment mo : newestMoments())
                if (mo.member == r.i("member_id"))
                    list.add(m("id", mo.id, "date", fmt(mo.time, "yyyy-MM-dd"), "time", fmt(mo.time, "HH:mm"), "content", mo.content, "pics", mo.pics));
            return page(list, r);
        });
        on("/v1/moments/getFriendsMoments", r -> {
            List<Object> list = new ArrayList<>();
            for (Moment mo : newestMoments()) {
                Member a = state.member(mo.member);
                int comments = 0;
                for (Comment c : state.comments) if (c.moment == mo.id) comments++;
                list.add(m("id", mo.id, "member_id", a.id, "username", a.username, "avatar", a.avatar, "content", mo.content,
                        "time", fmt(mo.time, "MM-dd HH:mm"), "pics", mo.pics, "likes", mo.likes.size(), "comments", comments));
            }
            return page(list, r);
        });
        on("/v1/moments/getMomentDetail", r -> {
            Moment mo = state.moment(r.i("moment"));
            if (mo == null) return new Res(2005, "动态不存在", null);
            Member a = state.member(mo.member), me = r.m("member_id");
            int me_id = me == null ? 0 : me.id, collections = 0, count = 0;
            boolean collected = false;
            for (Collect c : state.collects) if (c.moment == mo.id) { collections++; collected |= c.member == me_id; }
            List<Object> list = new ArrayList<>();
            for (Comment c : state.comments) {
                if (c.moment != mo.id) continue;
                count++;
                if (c.parent != 0) continue;
                Member from = state.member(c.member);
                List<Object> child = new ArrayList<>();
                for (Comment x : state.comments)
                    if (x.parent == c.id)
                        child.add(m("id", x.id, "_liked", x.likes.contains(me_id), "from_member", state.member(x.member).username,
                                "to_member", state.member(x.to_member).username, "time", fmt(x.time, "MM-dd HH:mm"), "content", x.content));
                list.add(m("id", c.id, "likes", c.likes.size(), "from_member_id", from.id, "from_member", from.username, "avatar", from.avatar,
                        "time", fmt(c.time, "MM-dd HH:mm"), "_liked", c.likes.contains(me_id), "content", c.content, "_child", child));
            }
            return ok(m("member", m("avatar", a.avatar, "username", a.username, "id", a.id),
                    "count", m("likes", mo.likes.size(), "collections", collections, "comments", count),
                    "status", m("liked", mo.likes.contains(me_id), "collected", collected, "followed", me != null && me.follows.contains(a.id)),
                    "moment_info", m("time", fmt(mo.time, "yyyy-MM-dd HH:mm"), "content", mo.content, "pics", mo.pics),
                    "comments_list", list));
        });
        on("/v1/moments/comment", r -> {
            Member me = r.m("member_id");
            Moment mo = state.moment(r.i("moment"));
            if (me == null || mo == null) return fail("动态不存在");
            if (r.s("content").trim().isEmpty()) return fail("评论内容不能为空");
            Comment target = state.comment(r.i("comment_id"));
            Comment c = new Comment();
            c.id = state.id(); c.moment = mo.id; c.member = me.id; c.content = r.s("content"); c.time = System.currentTimeMillis();
            if (target != null) { c.parent = target.parent != 0 ? target.parent : target.id; c.to_member = target.member; }
            state.comments.add(c);
            int to = target != null ? target.member : mo.member;
            if (to != me.id) state.notice(to, 1, me.id, mo.id, c.content);
            return ok("评论成功", m("id", c.id));
        });
        on("/v1/moments/like", r -> {
            Member me = r.m("member_id");
            Comment c = r.i("type") == 2 ? state.comment(r.i("comment")) : null;
            if (r.i("type") == 2 && c == null) return fail("评论不存在");
            Moment mo = state.moment(c != null ? c.moment : r.i("moment"));
            if (me == null || mo == null) return fail("动态不存在");
            List<Integer> likes = c != null ? c.likes : mo.likes;
            if (likes.contains(me.id)) return fail("已经赞过了");
            likes.add(me.id);
            int to = c != null ? c.member : mo.member;
            if (to != me.id) state.notice(to, 2, me.id, mo.id, c != null ? "赞了你的评论" : "赞了你的动态");
            return ok("点赞成功", likes.size());
        });
        on("/v1/moments/followOrNot", r -> {
            Member me = r.m("member"), other = r.m("follow");
            if (me == null || other == null) return noMember();
            if (me == other) return fail("不能关注自己");
            if (r.i("type") == -1) {
                me.follows.remove((Integer) other.id);
                return ok("已取消关注", null);
            }
            if (!me.follows.contains(other.id)) {
                me.follows.add(other.id);
                state.notice(other.id, 3, me.id, 0, "关注了你");
            }
            return ok("关注成功", null);
        });
        on("/v1/moments/collect", r -> {
            Member me = r.m("member_id");
            Moment mo = state.moment(r.i("moment"));
            if (me == null || mo == null) return fail("动态不存在");
            for (Collect c : state.collects)
                if (c.member == me.id && c.moment == mo.id) return fail("已经收藏过了");
            Collect c = new Collect();
            c.id = state.id(); c.member = me.id; c.moment = mo.id; c.time = System.currentTimeMillis();
            state.collects.add(c);
            return ok("收藏成功", null);
        });
        on("/v1/moments/delCollect", r -> {
            for (Collect c : state.collects)
                if (c.member == r.i("member_id") && c.moment == r.i("moment_id")) {
                    state.collects.remove(c);
                    return ok("已删除", null);
                }
            return new Res(2004, "收藏不存在", null);
        });
        on("/v1/moments/tipoff", r -> {
            if (state.member(r.i("tipster")) == null) return noMember();
            state.tipoffs.add("type=" + r.i("type") + " tipster=" + r.i("tipster") + " member=" + r.i("member") + " moment=" + r.i("moment") + " comment=" + r.i("comment"));
            return ok("举报成功，我们会尽快处理", null);
        });
    }

    private void train() {
        on("/v2/train/checkBook", r -> {
            Member m = r.m("member");
            Device d = state.device(r.s("sn"));
            if (m == null || d == null) return new Res(2001, m == null ? "会员不存在" : "设备不存在", m("type", 0));
            Gym g = state.gymOf(d);
            Order o = state.openOrder(m.id), busy = state.training(d.sn);
            if (o != null && !(o.sn.equals(d.sn) && o.end == 0)) return new Res(2001, "您有未完成的订单", m("type", 0));
            if (busy != null && busy.member != m.id) return new Res(2001, "设备使用中", m("type", 0));
            Booking b = state.bookingNow(m.id, g.id);
            Slot now = state.slotNow();
            if (b == null && now != null && state.forbidden(g, 0, fmt(System.currentTimeMillis(), "yyyy-MM-dd"), now, 0))
                return ok("该时段设备已被预约", m("type", -4, "time", d.countdown, "book_id", 0, "need_confirm", 0));
            return ok(m("type", 1, "time", d.countdown, "book_id", b == null ? 0 : b.id, "need_confirm", 0));
        });
        on("/v2/train/buildOrder", r -> {
            Member m = r.m("member_id");
            Device d = state.device(r.s("sn"));
            if (m == null) return noMember();
            if (d == null) return fail("设备不存在");
            Order o = state.openOrder(m.id), busy = state.training(d.sn);
            if (o != null) return o.sn.equals(d.sn) && o.end == 0 ? ok("订单已创建", orderView(o)) : fail("您有未完成的订单");
            if (busy != null) return fail("设备使用中");
            Gym g = state.gymOf(d);
            o = new Order();
            o.id = state.id(); o.member = m.id; o.sn = d.sn; o.gym = g.id; o.countdown = d.countdown; o.money = g.price;
            o.ctime = System.currentTimeMillis(); o.order_no = "XD" + fmt(o.ctime, "yyyyMMddHHmmss") + o.id;
            Booking b = state.bookingNow(m.id, g.id);
            if (b != null) { b.status = 1; o.book_id = b.id; o.paid = true; o.pay_type = "预约"; }
            state.orders.add(o);
            return ok("订单创建成功", orderView(o));
        });
        on("/v1/train/trainStatus", r -> r.m("member_id") == null ? noMember() : ok(orderView(state.openOrder(r.i("member_id")))));
        on("/v1/train/trainingTips", r -> ok(state.tips));
        on("/v1/train/getDeviceType", r -> {
            Device d = state.device(r.s("sn"));
            return d == null ? fail("设备不存在") : ok(d.type);
        });
        on("/v1/train/getManager", r -> {
            Device d = state.device(r.s("sn"));
            if (d == null) return fail("设备不存在");
            Gym g = state.gymOf(d);
            List<Object> list = new ArrayList<>();
            for (Member m : state.members)
                if (m.user_type == 2 && m.institution == g.id)
                    list.add(m("manager", m.id, "institution", g.id, "manager_name", m.username, "institution_name", g.name));
            return list.isEmpty() ? new Res(2005, "暂无管理员", list) : ok(list);
        });
        on("/v1/train/getWeight", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            Order o = state.openOrder(m.id);
            if (o != null && o.end == 0) { o.weight = m.weight; o.weighed = true; }
            return ok((float) m.weight);
        });
        on("/v1/train/getHeart_rate", r -> {
            Member m = r.m("member_id");
            return m == null ? noMember() : ok((float) m.heart_rate);
        });
        on("/v2/train/startTraining", r -> {
            Member m = r.m("member_id");
            Order o = m == null ? null : state.openOrder(m.id);
            if (o == null || !o.sn.equals(r.s("sn")) || o.end > 0) return fail("请先扫码创建订单");
            if (o.start == 0) {
                o.start = System.currentTimeMillis();
                if (r.i("countdown") > 0) o.countdown = r.i("countdown");
                state.commands.add(o.sn + ":start");
            }
            return ok("训练开始", null);
        });
        on("/v1/train/trainingLeft", r -> {
            Order o = state.openOrder(r.i("member_id"));
            if (o == null || State.status(o) != 1002) return fail("没有进行中的训练");
            long left = o.countdown * 60L - (System.currentTimeMillis() - o.start) / 1000;
            if (left <= 0) return fail("训练时间已到");
            return ok(m("day", left / 86400, "hour", left / 3600, "min", left / 60, "sec", left % 60));
        });
        on("/v2/train/endTraining", r -> {
            Member m = r.m("member_id");
            Order o = m == null ? null : state.openOrder(m.id);
            if (o == null || !o.sn.equals(r.s("sn")) || State.status(o) != 1002) return fail("没有进行中的训练");
            o.end = System.currentTimeMillis();
            o.mins = (int) ((o.end - o.start + MIN - 1) / MIN);
            if (!o.weighed) o.weight = m.weight;
            o.heart_rate = m.heart_rate;
            state.commands.add(o.sn + ":end");
            Notice n = state.notice(m.id, 6, 0, 0, "训练报告:" + WEB + "/v1/system/trainReport?id=" + o.id);
            n.title = "训练报告 " + fmt(o.end, "MM-dd HH:mm");
            return ok("训练结束，本次训练" + o.mins + "分钟", m("training_log", o.id, "mins", o.mins));
        });
        on("/v1/train/updateComfort", r -> {
            Order o = state.order(r.i("training_log"));
            if (o == null || o.end == 0) return fail("训练记录不存在");
            if (r.i("comfort") <= 0) return fail("评分不能为空");
            o.comfort = r.i("comfort");
            return ok("评价成功", null);
        });
        on("/v1/train/getPayed", r -> {
            Order o = state.order(r.i("order_id"));
            return o != null && o.paid ? ok("已支付", 1) : new Res(2005, "未支付", 0);
        });
        on("/v1/train/checkIfCanPay", r -> {
            Order o = state.order(r.i("order_id"));
            if (o == null) return fail("订单不存在");
            if (o.paid) return fail("订单已支付");
            return State.status(o) == 1002 ? fail("训练中，结束后再支付") : ok("可以支付", "1");
        });
        on("/v1/train/managerPay", r -> {
            Order o = state.order(r.i("order_id"));
            Member mgr = r.m("member_id");
            if (o == null) return fail("订单不存在");
            if (mgr == null || mgr.user_type != 2 || mgr.institution != o.gym) return fail("无权代付");
            if (o.paid) return fail("订单已支付");
            if (r.d("money") > 0) o.money = r.d("money");
            o.paid = true; o.pay_type = "管理员代付";
            return ok("代付成功", null);
        });
        on("/v1/train/getTrainingMembers", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : state.orders) if (State.status(o) == 1002) list.add(memberView(state.member(o.member)));
            return page(list, r);
        });
        on("/v1/train/getTrainingMembersCount", r -> {
            int n = 0;
            for (Order o : state.orders) if (State.status(o) == 1002) n++;
            return ok(n);
        });
        on("/v1/train/weightBoard", r -> {
            List<Member> ms = new ArrayList<>();
            for (Member m : state.members) if (!state.ended(m.id).isEmpty()) ms.add(m);
            ms.sort((a, b) -> Double.compare(state.loseWeight(b), state.loseWeight(a)));
            List<Object> list = new ArrayList<>();
            for (Member m : ms) list.add(m("member_id", m.id, "username", m.username, "avatar", m.avatar, "lose_weight", f1(state.loseWeight(m))));
            return page(list, r);
        });
        on("/v1/train/trainPlan", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            int total = 0;
            for (Order o : state.ended(m.id)) total += o.mins;
            JsonObject c = state.course;
            return ok(m("days", total / 1440, "hours", total % 1440 / 60, "mins", total % 60,
                    "percent", Math.min(100, total * 100 / c.get("plan_mins").getAsInt()), "course_id", c.get("card_id").getAsInt(),
                    "course_pic", c.get("course_pic").getAsString(), "course_tips", c.get("course_tips").getAsString()));
        });
        on("/v1/train/planDetail", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            long monday = weekStart();
            Map<String, Object> week = new LinkedHashMap<>();
            List<Object> log = new ArrayList<>();
            double before = Double.NaN;
            List<Order> all = state.ended(m.id);
            for (Order o : all) if (o.end < monday) before = o.weight;
            for (int i = 0; i < 7; i++) {
                long day = monday + i * DAY;
                int date = Integer.parseInt(fmt(day, "d")), mins = 0;
                week.put("week_" + (i + 1), date);
                Order last = null;
                for (Order o : all) if (o.end >= day && o.end < day + DAY) { mins += o.mins; last = o; }
                if (last == null) continue;
                log.add(m("lose_weight", Double.isNaN(before) ? 0 : round1(before - last.weight), "mins", mins, "week", i + 1, "date", date));
                before = last.weight;
            }
            return ok(m("week_str", week, "log", log));
        });
        on("/v1/train/getQues", r -> ok(state.ques));
    }

    private void payment() {
        on("/v1/payment/payOrder", r -> {
            Order o = state.order(r.i("order_id"));
            if (o == null) return fail("订单不存在");
            if (o.paid) return fail("订单已支付");
            return payParams("训练订单", o.member, o.id, Math.max(0, o.money - r.d("packet_money")), r.s("pay_type"));
        });
        on("/v1/payment/cardPay", r -> {
            Member m = r.m("member_id");
            Order o = state.order(r.i("order_id"));
            if (m == null || o == null || o.member != m.id) return fail("订单不存在");
            if (o.paid) return fail("订单已支付");
            if (State.status(o) == 1002) return fail("训练中，结束后再支付");
            Card c = null;
            for (Card x : m.cards) if (x.id == r.i("card_id")) c = x;
            if (!State.usable(c)) return fail("训练卡次数不足");
            c.times--;
            o.paid = true; o.pay_type = "训练卡";
            state.notice(m.id, 4, 0, 0, "训练卡支付成功，剩余" + c.times + "次");
            return ok("支付成功", "剩余" + c.times + "次");
        });
        on("/v1/payment/myCard", r -> {
            Member m = r.m("member_id");
            Card c = m == null ? null : state.card0(m);
            return c == null ? new Res(2005, "暂无训练卡", null) : ok(cardView(c));
        });
        on("/v1/payment/rb_card", r -> ok(state.card_info));
        on("/v1/payment/cardPrice", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.card_prices) if (e.getAsJsonObject().get("type").getAsInt() == r.i("type")) list.add(e);
            return ok(list);
        });
        on("/v2/payment/cardPrice", r -> {
            Member m = r.m("member");
            JsonArray list = new JsonArray();
            for (JsonElement e : state.card_prices) {
                if (e.getAsJsonObject().get("type").getAsInt() != 0) continue;
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("buyed_course", m != null && m.bought_course ? 1 : 0);
                list.add(c);
            }
            return ok(list);
        });
        on("/v1/payment/buyCard", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            boolean known = r.i("card_id") == state.course.get("card_id").getAsInt();
            for (JsonElement e : state.card_prices) known |= e.getAsJsonObject().get("id").getAsInt() == r.i("card_id");
            if (!known) return fail("卡不存在");
            return payParams("购卡", m.id, r.i("card_id"), r.d("price"), r.s("pay_type"));
        });
        on("/v1/payment/buyCardTip", r -> ok(state.buy_card_tip));
        on("/v1/payment/getFreeCardOnce", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            if (freeGot(m) == 1) return fail("本月已领取");
            int days = state.free_card.get("days").getAsInt();
            Card c = state.addCard(m, state.free_card.get("times").getAsInt(), days);
            m.free_month = fmt(System.currentTimeMillis(), "yyyyMM");
            state.notice(m.id, 4, 0, 0, "已领取免费训练卡，剩余" + c.times + "次");
            return ok("领取成功", m("times", c.times, "active_time", days + "天"));
        });
        on("/v1/createCourseOrder", r -> {
            Member m = r.m("member");
            if (m == null) return noMember();
            if (r.s("shoujianren").isEmpty() || r.s("mobile").isEmpty() || r.s("address").isEmpty()) return fail("请填写收货信息");
            return payParams("课程", m.id, state.course.get("card_id").getAsInt(), r.d("money"), r.s("pay_type"));
        });
        on("/v1/course/course_info", r -> {
            Member m = r.m("member");
            JsonObject c = state.course.deepCopy();
            c.addProperty("buyed_course", m != null && m.bought_course ? 1 : 0);
            return ok(c);
        });
        on("/v1/course/getCardList", r -> {
            if (r.i("id") == state.course.get("card_id").getAsInt()) return ok(state.course.get("cards"));
            JsonArray list = new JsonArray();
            for (JsonElement e : state.card_prices) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsInt() != r.i("id")) continue;
                JsonObject card = new JsonObject();
                card.addProperty("title", c.get("name").getAsString());
                card.addProperty("times", c.get("times").getAsString());
                card.addProperty("pic", state.card_info.get("red_pic").getAsString());
                card.addProperty("price", c.get("origin_price").getAsFloat() * c.get("discount").getAsFloat() / 10);
                list.add(card);
            }
            return list.size() == 0 ? new Res(2005, "卡不存在", list) : ok(list);
        });
        on("/v1/packet/packetList", r -> {
            Member m = r.m("member_id");
            List<Object> list = new ArrayList<>();
            if (m != null)
                for (Packet p : m.packets)
                    if (r.d("money") <= 0 || p.used == 0 && p.expires > System.currentTimeMillis())
                        list.add(m("id", p.id, "name", p.name, "num", p.num, "tips", p.tips, "used", p.used, "endtime", fmt(p.expires, "yyyy-MM-dd")));
            return page(list, r);
        });
        on("/v1/packet/getUseablePacketCount", r -> {
            Member m = r.m("member_id");
            int n = 0;
            if (m != null) for (Packet p : m.packets) if (p.used == 0 && p.expires > System.currentTimeMillis()) n++;
            return ok(n);
        });
    }

    private void mine() {
        on("/v1/mine/index_statistics", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            List<Order> all = state.ended(m.id);
            if (all.isEmpty()) return new Res(2005, "暂无训练数据", null);
            int count = 0, mins = 0, comfort = 0;
            for (Order o : all) {
                if (o.end >= weekStart()) { count++; mins += o.mins; }
                if (o.comfort > 0) comfort = o.comfort;
            }
            Order last = all.get(all.size() - 1);
            return ok(m("week_training_count", String.valueOf(count), "training_mins", String.valueOf(mins), "comfort", String.valueOf(comfort),
                    "heart_rate", String.valueOf(last.heart_rate), "weight", f1(last.weight), "statistics", report(m, 7)));
        });
        on("/v1/mine/statistics", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            return ok(report(m, 30));
        });
        on("/v1/mine/myStats", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            int mins = 0, moments = 0;
            List<Order> all = state.ended(m.id);
            for (Order o : all) mins += o.mins;
            for (Moment mo : state.moments) if (mo.member == m.id) moments++;
            return ok(m("follow", m.follows.size(), "followers", followers(m), "moments", moments, "weight", (float) m.weight,
                    "training_mins", mins, "training_count", all.size()));
        });
        on("/v1/mine/memberInfo", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            int mins = 0, moments = 0;
            for (Order o : state.ended(m.id)) mins += o.mins;
            for (Moment mo : state.moments) if (mo.member == m.id) moments++;
            return ok(m("member_id", m.id, "username", m.username, "avatar", m.avatar, "city", m.city, "sex", m.sex, "follow", m.follows.size(),
                    "followers", followers(m), "moments", moments, "training_mins", mins, "lose_weight", round1(state.loseWeight(m))));
        });
        on("/v1/mine/myProfile", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            return ok(m("birth", m.birth, "bmi", bmi(m, m.weight), "city", m.city, "heart_rate", m.heart_rate, "height", m.height, "sex", m.sex,
                    "weight", (float) m.weight, "industry", m.industry, "job", m.job, "private_coach", m.private_coach));
        });
        on("/v1/mine/changeProfile", r -> {
            Member m = r.m("member_id");
            if (m == null) return noMember();
            String avatar = null;
            if (r.files.containsKey("avatar")) m.avatar = avatar = img(r.files.get("avatar").get(0));
            if (r.f.containsKey("username")) {
                if (r.s("username").isEmpty()) return fail("昵称不能为空");
                m.username = r.s("username");
            }
            if (r.f.containsKey("birth")) m.birth = r.s("birth");
            if (r.f.containsKey("job")) m.job = r.s("job");
            if (r.f.containsKey("private_coach")) m.private_coach = r.s("private_coach");
            if (r.f.containsKey("city"))
                for (JsonElement p : state.provinces)
                    for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities"))
                        if (c.getAsJsonObject().get("id").getAsInt() == r.i("city")) { m.city_id = r.i("city"); m.city = c.getAsJsonObject().get("name").getAsString(); }
            if (r.f.containsKey("industry"))
                for (JsonElement e : state.industries)
                    if (e.getAsJsonObject().get("id").getAsInt() == r.i("industry")) { m.industry_id = r.i("industry"); m.industry = e.getAsJsonObject().get("name").getAsString(); }
            return ok("修改成功", avatar);
        });
        on("/v1/mine/orderCounts", r -> {
            int n = 0;
            for (Order o : state.orders) if (o.member == r.i("member_id") && !o.paid) n++;
            return ok(n);
        });
        on("/v1/mine/trainingLog", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : state.ended(r.i("member_id")))
                list.add(0, m("id", o.id, "date_str", fmt(o.start, "yyyy-MM-dd"), "start_time", fmt(o.start, "HH:mm"), "mins", o.mins,
                        "comfort", o.comfort, "heart_rate", o.heart_rate, "weight", f1(o.weight)));
            return page(list, r);
        });
        on("/v1/mine/deviceInfo", r -> {
            Gym g = state.gym(r.i("institution"));
            if (g == null) return fail("场馆不存在");
            int uses = 0;
            for (Order o : state.orders) if (o.gym == g.id && o.start > 0) uses++;
            return ok(m("devices", g.devices.size(), "use_count", uses));
        });
        on("/v1/mine/deviceStats", r -> {
            Gym g = state.gym(r.i("institution"));
            if (g == null) return fail("场馆不存在");
            List<Object> list = new ArrayList<>();
            for (Device d : g.devices) {
                int uses = 0;
                for (Order o : state.orders) if (o.sn.equals(d.sn) && o.start > 0) uses++;
                Order now = state.training(d.sn);
                list.add(m("sn", d.sn, "using_now", now == null ? "空闲" : state.member(now.member).username, "use_count", uses));
            }
            return ok(list);
        });
        on("/v1/mine/usedStats", r -> {
            List<Object> list = new ArrayList<>();
            for (Member m : trainedAt(r.i("institution")))
                list.add(m("count", countAndMins(m.id, r.i("institution"))[0], "lose_weight", f1(state.loseWeight(m)), "username", m.username,
                        "avatar", m.avatar, "member", m.id));
            return page(list, r);
        });
        on("/v1/mine/myMembers", r -> {
            List<Object> list = new ArrayList<>();
            for (Member m : trainedAt(r.i("institution"))) {
                int[] cm = countAndMins(m.id, r.i("institution"));
                list.add(m("count", cm[0], "mins", String.valueOf(cm[1]), "username", m.username, "avatar", m.avatar, "member", m.id));
            }
            return page(list, r);
        });
        on("/v1/mine/institutionProfile", r -> {
            Gym g = state.gym(r.i("institution"));
            if (g == null) return fail("场馆不存在");
            List<String> names = new ArrayList<>();
            for (Member m : state.members) if (m.user_type == 2 && m.institution == g.id) names.add(m.username);
            return ok(m("name", g.name, "contact_name", g.contact_name, "contact_phone", g.contact_phone, "address", g.address, "managers", String.join("、", names)));
        });
        on("/v1/mine/managers", r -> {
            List<Object> list = new ArrayList<>();
            for (Member m : state.members)
                if (m.user_type == 2 && m.institution == r.i("institution"))
                    list.add(m("id", m.id, "username", m.username, "mobile", m.mobile, "user_type", m.position));
            return page(list, r);
        });
        on("/v1/mine/myCollects", r -> {
            List<Object> list = new ArrayList<>();
            for (Collect c : state.collects) {
                Moment mo = state.moment(c.moment);
                if (c.member == r.i("member_id"))
                    list.add(0, m("id", c.id, "moment_id", mo.id, "content", mo.content, "time", fmt(c.time, "yyyy-MM-dd HH:mm"), "pics", pic(mo)));
            }
            return page(list, r);
        });
        on("/v1/mine/carousel", r -> ok(state.carousel));
        on("/v1/mine/articles", r -> ok(state.articles));
        on("/v1/mine/diyangArticles", r -> ok(state.knowledge));
        on("/v1/mine/articleDetail", r -> {
            JsonArray all = new JsonArray();
            all.addAll(state.articles);
            all.addAll(state.knowledge);
            return article(all, r.i("id"));
        });
        on("/v1/mine/getProvince", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state.provinces) {
                JsonObject p = new JsonObject();
                p.add("id", e.getAsJsonObject().get("id"));
                p.add("name", e.getAsJsonObject().get("name"));
                list.add(p);
            }
            return ok(list);
        });
        on("/v1/mine/getCity", r -> {
            for (JsonElement e : state.provinces)
                if (e.getAsJsonObject().get("id").getAsInt() == r.i("id")) return ok(e.getAsJsonObject().get("cities"));
            return new Res(2005, "暂无数据", new JsonArray());
        });
        on("/v1/mine/getIndustry", r -> ok(state.industries));
        on("/v1/mine/getPopAd", r -> ok(state.pop_ad));
        on("/v1/mine/myCard", r -> {
            Member m = r.m("member_id");
            List<Object> list = new ArrayList<>();
            if (m != null) for (Card c : m.cards) list.add(cardView(c));
            return list.isEmpty() ? new Res(2005, "暂无训练卡", list) : ok(list);
        });
        on("/v1/mine/freeGot", r -> {
            Member m = r.m("member_id");
            return m == null ? noMember() : ok(freeGot(m));
        });
        on("/v1/mine/getFreeCard", r -> state.free_card.get("times").getAsInt() > 0 ? ok("每月可免费领取一次训练卡", null) : new Res(2005, "暂无免费卡", null));
        on("/v1/mine/memberDetail", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : state.ended(r.i("member_id")))
                if (fmt(o.start, "yyyy-MM").equals(r.s("ym")))
                    list.add(m("id", o.id, "mins", o.mins, "heart_rate", o.heart_rate, "comfort", o.comfort, "date", fmt(o.start, "yyyy-MM-dd"), "weight", f1(o.weight)));
            return list.isEmpty() ? new Res(2005, "暂无数据", list) : ok(list);
        });
        on("/v1/mine/deviceUsedStats", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : newestFirst(state.orders)) {
                if (!o.sn.equals(r.s("sn")) || o.end == 0) continue;
                Member m = state.member(o.member);
                list.add(m("id", o.id, "mins", o.mins, "avatar", m.avatar, "username", m.username, "time", fmt(o.start, "yyyy-MM-dd HH:mm")));
            }
            return page(list, r);
        });
        on("/v1/mine/deviceUsedDetail", r -> {
            Order o = state.order(r.i("id"));
            if (o == null || o.end == 0) return new Res(2005, "记录不存在", null);
            return ok(m("time", fmt(o.start, "yyyy-MM-dd HH:mm"), "weight", f1(o.weight), "heart_rate", o.heart_rate, "mins", o.mins, "comfort", o.comfort));
        });
        on("/v1/mine/checkHasBook", r -> {
            Member m = r.m("member");
            if (m == null) return noMember();
            Booking b = state.waiting(m.id);
            Map<String, Object> info = m("has_book", b == null ? 0 : 1, "buyed_course", m.bought_course ? 1 : 0);
            if (b == null) return ok(m("memberInfo", info));
            Gym g = state.gym(b.gym);
            return ok(m("institution", m("id", g.id, "name", g.name, "logo", g.logo, "address", g.address, "x", g.x, "y", g.y),
                    "time_str", b.time, "sn", b.sn, "start_time", fmt(State.parse(b.date, "yyyy-MM-dd"), "MM月dd日 "), "memberInfo", info));
        });
        on("/v1/mine/checkBuyedCourseOrNot", r -> {
            Member m = r.m("member");
            return m != null && m.bought_course ? ok("已购买课程", 1) : new Res(2005, "未购买课程", 0);
        });
        on("/v1/order/toCommentOrders", r -> {
            List<Object> list = new ArrayList<>();
            for (Order o : state.ended(r.i("member_id"))) {
                Gym g = state.gym(o.gym);
                if (o.comfort == 0) list.add(0, m("log_id", o.id, "mins", o.mins, "name", g.name, "logo", g.logo));
            }
            return page(list, r);
        });
        on("/v1/order/orderCount", r -> {
            int n = 0;
            for (Order o : state.ended(r.i("member_id"))) if (o.comfort == 0) n++;
            return ok(n);
        });
        on("/v1/order/orderDetail", r -> {
            Order o = state.order(r.i("id"));
            if (o == null) return new Res(2005, "订单不存在", null);
            List<Order> all = state.ended(o.member);
            int i = all.indexOf(o);
            double lose = i > 0 ? all.get(i - 1).weight - o.weight : 0;
            return ok(m("order_no", o.order_no, "institution_name", state.gym(o.gym).name, "money", f2(o.money), "payed", o.paid ? "已支付" : "未支付",
                    "payer_name", state.member(o.member).username, "device", o.sn, "lose_weight", f1(lose), "ctime", fmt(o.ctime, "yyyy-MM-dd HH:mm"),
                    "pay_type", o.pay_type, "heart_rate", o.heart_rate, "mins", o.mins));
        });
        on("/v1/Manager/myOrders", r -> {
            Member mgr = r.m("member_id");
            if (mgr == null || mgr.user_type != 2) return fail("无权查看");
            List<Object> list = new ArrayList<>();
            for (Order o : newestFirst(state.orders)) {
                if (o.gym != mgr.institution || r.i("pay_type") == 1 && !o.paid || r.i("pay_type") == 0 && o.paid) continue;
                Member m = state.member(o.member);
                list.add(m("order_id", o.id, "money", f2(o.money), "sn", o.sn, "username", m.username, "avatar", m.avatar,
                        "order_time", fmt(o.ctime, "yyyy-MM-dd HH:mm"), "order_type", 1, "date", fmt(o.ctime, "MM月dd日"), "payed", o.paid ? 1 : 0));
            }
            return page(list, r);
        });
        on("/v1/Manager/orderDetail", r -> {
            Order o = state.order(r.i("id"));
            if (o == null) return new Res(2005, "订单不存在", null);
            return ok(m("sn", o.sn, "money", f2(o.money), "order_no", o.order_no, "ctime", fmt(o.ctime, "yyyy-MM-dd HH:mm"),
                    "payer_name", state.member(o.member).username, "institution_name", state.gym(o.gym).name, "pay_type", o.pay_type));
        });
        on("/v1/Manager/payDetail", r -> {
            for (Order o : newestFirst(state.orders))
                if (o.member == r.i("member_id") && o.paid)
                    return ok(m("order_no", o.order_no, "money", f2(o.money), "pay_type", o.pay_type, "ctime", fmt(o.ctime, "yyyy-MM-dd HH:mm"),
                            "etime", o.end > 0 ? fmt(o.end, "yyyy-MM-dd HH:mm") : ""));
            return new Res(2005, "暂无支付记录", null);
        });
    }

    private void system() {
        on("/v1/version/getVersion", r -> ok(state.version));
        on("/v1/system/noticeRed", r -> {
            int n = 0;
            for (Notice x : state.notices) if (x.member == r.i("member") && !x.read) n++;
            return ok(n);
        });
        on("/v1/system/noticeRedType", r -> {
            int n = count(r.i("member"), r.i("type"), true);
            notices(r.i("member"), r.i("type"), true);
            return ok(n);
        });
        on("/v1/system/noticeAllCount", r -> {
            int me = r.i("member");
            List<Notice> sys = notices(me, 5, false), rep = notices(me, 6, false);
            return ok(m("focusCount", count(me, 3, true), "noticeCount", count(me, 5, true), "likeCount", count(me, 2, true),
                    "commentCount", count(me, 1, true), "train_report", count(me, 6, true), "has_sys_arc", !sys.isEmpty(), "has_report", !rep.isEmpty(),
                    "system_title", sys.isEmpty() ? "" : sys.get(0).title, "system_time", sys.isEmpty() ? "" : fmt(sys.get(0).time, "MM-dd HH:mm"),
                    "report_title", rep.isEmpty() ? "" : rep.get(0).title, "report_time", rep.isEmpty() ? "" : fmt(rep.get(0).time, "MM-dd HH:mm")));
        });
        on("/v1/system/myNotice", r -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : notices(r.i("member_id"), 4, false)) list.add(m("id", n.id, "msg", n.text, "time", fmt(n.time, "yyyy-MM-dd HH:mm")));
            return page(list, r);
        });
        on("/v1/system/systemArcs", r -> {
            List<Object> list = new ArrayList<>();
            for (Notice n : notices(r.i("member"), 5, true))
                list.add(m("id", n.id, "article_id", n.article_id, "pic", n.pic, "title", n.title, "time", fmt(n.time, "yyyy-MM-dd"), "notice_type", n.notice_type));
            return page(list, r);
        });
        on("/v1/system/sysArcsDetail", r -> {
            for (JsonElement e : state.system_articles) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("article_id").getAsInt() == r.i("article_id")) return page(a.get("title").getAsString(), "<p>" + esc(a.get("content").getAsString()) + "</p>");
            }
            return page("系统消息", "<p>消息不存在</p>");
        });
        on("/v1/system/myNoticeComments", r -> page(likeNotices(r, 1), r));
        on("/v1/system/myNoticeLikes", r -> page(likeNotices(r, 2), r));
        on("/v1/system/myNoticeFollows", r -> page(likeNotices(r, 3), r));
        on("/v1/system/reportList", r -> {
            Member m = r.m("member");
            List<Object> list = new ArrayList<>();
            if (m != null)
                for (Notice n : notices(m.id, 6, true)) list.add(m("id", n.id, "time", fmt(n.time, "yyyy-MM-dd HH:mm"), "msg", n.text, "title", n.title, "avatar", m.avatar));
            return page(list, r);
        });
        on("/v1/system/reportDel", r -> {
            for (Notice n : state.notices)
                if (n.id == r.i("id")) {
                    state.notices.remove(n);
                    return ok("删除成功", null);
                }
            return new Res(2004, "消息不存在", null);
        });
        on("/v1/system/trainReport", r -> {
            Order o = state.order(r.i("id"));
            if (o == null || o.end == 0) return page("训练报告", "<p>报告不存在</p>");
            return page("训练报告", "<p>" + esc(state.member(o.member).username) + "</p><p>时间：" + fmt(o.start, "yyyy-MM-dd HH:mm") + "</p><p>设备：" + o.sn
                    + "</p><p>时长：" + o.mins + "分钟</p><p>体重：" + f1(o.weight) + "kg</p><p>心率：" + o.heart_rate + "bpm</p>");
        });
        for (String key : Arrays.asList("servRule", "privRule", "userHelp", "aboutUs", "keChengXieYi")) on("/v1/system/" + key, r -> ruleText(key));
        on("/v1/ques/show", r -> {
            StringBuilder b = new StringBuilder("<form method=\"post\" action=\"/v1/ques/submit?member=" + r.i("member") + "\">");
            int i = 0;
            for (JsonElement e : state.questions) {
                JsonObject q = e.getAsJsonObject();
                b.append("<p>").append(esc(q.get("q").getAsString())).append("</p>");
                for (JsonElement o : q.getAsJsonArray("options"))
                    b.append("<label><input type=\"radio\" name=\"q").append(i).append("\" value=\"").append(esc(o.getAsString())).append("\">")
                            .append(esc(o.getAsString())).append("</label> ");
                i++;
            }
            return page(state.ques.get("ques_title").getAsString(), b.append("<p><button type=\"submit\">提交</button></p></form>").toString());
        });
        on("/v1/ques/submit", r -> {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < state.questions.size(); i++)
                b.append(state.questions.get(i).getAsJsonObject().get("q").getAsString()).append(' ').append(r.s("q" + i)).append('\n');
            state.answers.put(r.i("member"), b.toString());
            return page("已提交", "<script>window.android.back();</script>");
        });
        on("/v1/ques/viewTable", r -> {
            String a = state.answers.get(r.i("member"));
            return page("问卷结果", a == null ? "<p>尚未填写</p>" : "<pre>" + esc(a) + "</pre>");
        });
        on("/v1/screen/sendStatusToScreen", r -> {
            if (state.device(r.s("sn")) == null) return fail("设备不存在");
            state.commands.add(r.s("sn") + ":" + r.s("tag"));
            return ok("已发送", null);
        });
        on("/v1/screen/startCompressor", r -> {
            if (state.device(r.s("sn")) == null) return fail("设备不存在");
            state.commands.add(r.s("sn") + ":compressor");
            return ok("压缩机已启动", null);
        });
        on("/v1/screen/getRedisComp", r -> {
            for (int i = state.commands.size() - 1; i >= 0; i--)
                if (state.commands.get(i).startsWith(r.s("sn") + ":")) return ok(state.commands.get(i).substring(r.s("sn").length() + 1));
            return new Res(2005, "暂无数据", "");
        });
    }

    private void book() {
        on("/v1/book/getDateList", r -> {
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (int i = 0; i < state.book_days; i++) {
                long t = now + i * DAY;
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(t);
                list.add(m("date", fmt(t, "MM-dd"), "week_str", i == 0 ? "今天" : "周" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1),
                        "year", fmt(t, "yyyy"), "month", fmt(t, "MM"), "day", fmt(t, "dd")));
            }
            return ok(list);
        });
        on("/v1/book/getBookTimeList", r -> {
            Gym g = bookGym(r.i("institution"), r.i("institution"), "");
            String date = bookDate("", r.s("month"), r.s("day"));
            if (g == null || date == null) return fail(g == null ? "场馆不存在" : "日期不可预约");
            return ok(times(g, 0, date));
        });
        on("/v1/book/bookPanel", r -> {
            Gym g = state.gym(r.i("id"));
            String date = bookDate(r.s("year"), r.s("month"), r.s("day"));
            if (g == null || date == null) return fail(g == null ? "场馆不存在" : "日期不可预约");
            List<Object> list = new ArrayList<>();
            for (Device d : g.devices) {
                int full = 1;
                for (Slot s : state.slots) if (!state.forbidden(g, d.id, date, s, 0)) full = 0;
                list.add(m("device_id", d.id, "sn", d.sn, "full", full));
            }
            return ok(list);
        });
        on("/v1/book/checkBookCer", r -> {
            Member m = r.m("member");
            if (m == null) return new Res(2001, "会员不存在", 2);
            if (!State.usable(state.card0(m))) return new Res(2001, "您还没有可用的训练卡，请先购卡", 1);
            if (state.waiting(m.id) != null) return new Res(2001, "您已有预约，请先完成或取消", 2);
            return ok("可以预约", 0);
        });
        on("/v1/book/bookTrain", r -> {
            Member m = r.m("member");
            if (m == null) return noMember();
            Device d = r.i("device_id") != 0 ? state.device(r.i("device_id")) : state.device(r.s("sn"));
            Gym g = bookGym(r.i("id"), r.i("device_id"), r.s("sn"));
            String date = bookDate("", r.s("month"), r.s("day"));
            Slot s = state.slot(r.s("time_block"));
            if (g == null) return fail("场馆不存在");
            if (date == null || s == null) return fail("请选择可预约的日期和时段");
            if (state.waiting(m.id) != null) return fail("您已有预约，请先完成或取消");
            if (state.forbidden(g, d == null ? 0 : d.id, date, s, 0)) return fail("该时段已约满");
            Card c = state.card0(m);
            if (!State.usable(c)) return fail("训练卡次数不足，请先购卡");
            c.times--;
            Booking b = new Booking();
            b.id = state.id(); b.member = m.id; b.gym = g.id; b.date = date; b.tag = s.tag; b.time = s.time; b.ctime = System.currentTimeMillis();
            if (d != null) { b.device_id = d.id; b.sn = d.sn; }
            state.bookings.add(b);
            state.notice(m.id, 4, 0, 0, "预约成功：" + g.name + " " + date + " " + s.time);
            return ok("预约成功", m("book_id", b.id));
        });
        on("/v1/book/viewBook", r -> {
            Booking b = state.waiting(r.i("member"));
            if (b == null) return new Res(2005, "暂无预约", null);
            Gym g = state.gym(b.gym);
            String[] ymd = b.date.split("-");
            return ok(m("book", m("book_id", b.id, "book_desc", g.book_desc, "time_block", b.tag, "time_str", b.time, "year", ymd[0], "month", ymd[1],
                    "day", ymd[2], "device_id", b.device_id != 0 ? b.device_id : g.id, "sn", b.sn), "timeList", times(g, b.device_id, b.date)));
        });
        on("/v1/book/cancelBook", r -> {
            Booking b = state.booking(r.i("book_id"));
            Member m = r.m("member");
            if (b == null || m == null || b.member != m.id || b.status != 0) return fail("预约不存在");
            b.status = -2;
            Card c = state.card0(m);
            if (c != null) c.times++;
            state.notice(m.id, 4, 0, 0, "已取消预约：" + state.gym(b.gym).name + " " + b.date + " " + b.time);
            return ok("取消成功", null);
        });
        on("/v1/book/changeBook", r -> {
            Booking b = state.booking(r.i("book_id"));
            if (b == null || b.status != 0) return fail("预约不存在");
            String date = bookDate(r.s("year"), r.s("month"), r.s("day"));
            Slot s = state.slot(r.s("time_block"));
            if (date == null || s == null) return fail("请选择可预约的日期和时段");
            if (state.forbidden(state.gym(b.gym), b.device_id, date, s, b.id)) return fail("该时段已约满");
            b.date = date; b.tag = s.tag; b.time = s.time;
            state.notice(b.member, 4, 0, 0, "预约已改为：" + date + " " + s.time);
            return ok("修改成功", null);
        });
        on("/v1/book/myBookHistory", r -> {
            List<Object> list = new ArrayList<>();
            for (Booking b : state.bookings)
                if (b.member == r.i("member")) list.add(0, m("status", b.status, "institution", state.gym(b.gym).name, "info", b.date + " " + b.time));
            return page(list, r);
        });
        on("/v1/book/getInstitutionList", r -> {
            List<Gym> gyms = new ArrayList<>(state.gyms);
            gyms.sort((a, b) -> Double.compare(distance(r.d("x"), r.d("y"), a.x, a.y), distance(r.d("x"), r.d("y"), b.x, b.y)));
            List<Object> list = new ArrayList<>();
            for (Gym g : gyms) list.add(gymView(g, r.d("x"), r.d("y")));
            return page(list, r);
        });
        on("/v1/book/getMapInstitution", r -> {
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (Gym g : state.gyms) {
                int able = 0;
                for (int i = 0; i < state.book_days; i++)
                    for (Slot s : state.slots) if (!state.forbidden(g, 0, fmt(now + i * DAY, "yyyy-MM-dd"), s, 0)) able = 1;
                list.add(m("id", g.id, "name", g.name, "logo", g.logo, "book_desc", g.book_desc, "book_able", able, "x", g.x, "y", g.y));
            }
            return ok(list);
        });
        on("/v1/book/getInstitutionInfo", r -> {
            Device d = state.device(r.s("sn"));
            return d == null ? fail("设备不存在") : ok(gymView(state.gymOf(d), 0, 0));
        });
    }
}
