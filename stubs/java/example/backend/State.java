// State of the backend stand-in (BackendServer): the seed (seed.json) plus everything the requests create.
package example.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class State {
    static final long MIN = 60000L, DAY = 86400000L;

    public static class Device { public int id, countdown; public String sn, type; }
    public static class Gym {
        public int id;
        public String name, logo, address, contact_name, contact_phone, book_desc;
        public double x, y, price;
        public List<Device> devices = new ArrayList<>();
    }
    public static class Slot { public String tag, time; }
    public static class Card { public int id, member, type, times, days; public long expires; }
    public static class Packet { public int id, used, days; public double num; public String name, tips; public long expires; }
    static class History { int days_ago, mins, heart_rate, comfort; double weight; String start, sn; }
    static class Post { int days_ago; String content; }
    public static class Member {
        public int id, sex, height, heart_rate, city_id, industry_id, user_type = 1, institution, profile, reg_card, card_pay_count;
        public String mobile, password, username, avatar = "", birth = "", city = "", job = "", industry = "", private_coach = "", position = "", free_month = "";
        public double weight, x, y;
        public boolean bought_course;
        public List<Integer> follows = new ArrayList<>();
        public List<Card> cards = new ArrayList<>();
        public List<Packet> packets = new ArrayList<>();
        List<History> history = new ArrayList<>();
        List<Post> moments = new ArrayList<>();
    }
    public static class Order {
        public int id, member, gym, countdown, mins, heart_rate, comfort, book_id;
        public String sn, order_no, pay_type = "";
        public long ctime, start, end;
        public double weight, money;
        public boolean paid, weighed;
    }
    public static class Booking { public int id, member, gym, device_id, status; public String sn = "", date, tag, time; public long ctime; }
    public static class Moment { public int id, member; public String content; public List<String> pics = new ArrayList<>(); public long time; public List<Integer> likes = new ArrayList<>(); }
    public static class Comment { public int id, moment, member, parent, to_member; public String content; public long time; public List<Integer> likes = new ArrayList<>(); }
    public static class Collect { public int id, member, moment; public long time; }
    public static class Notice { public int id, member, type, from, moment, article_id; public String text = "", title = "", pic = "", notice_type = ""; public long time; public boolean read; }
    public static class Payment { public int id, member, ref; public String what, pay_type, no; public double amount; public long time; }

    public int book_days;
    public String buy_card_pic;
    public List<Slot> slots = new ArrayList<>();
    public List<Gym> gyms = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public JsonObject version, card_info, buy_card_tip, free_card, reg_card, course, tips, ques, pop_ad, pages;
    public JsonArray provinces, industries, card_prices, carousel, articles, knowledge, system_articles, questions;

    public transient List<Order> orders = new ArrayList<>();
    public transient List<Booking> bookings = new ArrayList<>();
    public transient List<Moment> moments = new ArrayList<>();
    public transient List<Comment> comments = new ArrayList<>();
    public transient List<Collect> collects = new ArrayList<>();
    public transient List<Notice> notices = new ArrayList<>();
    public transient List<Payment> payments = new ArrayList<>();
    public transient List<String> commands = new ArrayList<>();
    public transient List<String> tipoffs = new ArrayList<>();
    public transient Map<String, byte[]> uploads = new HashMap<>();
    public transient Map<Integer, String> answers = new HashMap<>();
    transient Map<String, String> codes = new HashMap<>(), pwdCodes = new HashMap<>();
    transient int nextId = 1000;

    static State load() {
        State s = new Gson().fromJson(new InputStreamReader(State.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), State.class);
        long now = System.currentTimeMillis();
        for (Member m : s.members) {
            s.setUp(m);
            for (History h : m.history) {
                Order o = new Order();
                o.id = s.id(); o.member = m.id; o.sn = h.sn; o.gym = s.gymOf(s.device(h.sn)).id;
                o.start = parse(fmt(now - h.days_ago * DAY, "yyyy-MM-dd ") + h.start, "yyyy-MM-dd HH:mm");
                o.ctime = o.start; o.end = o.start + h.mins * MIN; o.mins = h.mins; o.countdown = h.mins;
                o.weight = h.weight; o.weighed = true; o.heart_rate = h.heart_rate; o.comfort = h.comfort;
                o.money = s.gym(o.gym).price; o.paid = true; o.pay_type = "训练卡"; o.order_no = "XD" + o.id;
                s.orders.add(o);
            }
            for (Post p : m.moments) {
                Moment mo = new Moment();
                mo.id = s.id(); mo.member = m.id; mo.content = p.content; mo.time = now - p.days_ago * DAY;
                s.moments.add(mo);
            }
        }
        return s;
    }

    // Cards and packets from their days of validity, and the system articles as the member's messages.
    void setUp(Member m) {
        long now = System.currentTimeMillis();
        for (Card c : m.cards) { c.id = id(); c.member = m.id; c.expires = now + c.days * DAY; }
        for (Packet p : m.packets) { p.id = id(); p.expires = now + p.days * DAY; }
        for (JsonElement e : system_articles) {
            JsonObject a = e.getAsJsonObject();
            Notice n = notice(m.id, 5, 0, 0, a.get("content").getAsString());
            n.article_id = a.get("article_id").getAsInt();
            n.title = a.get("title").getAsString(); n.pic = a.get("pic").getAsString(); n.notice_type = a.get("notice_type").getAsString();
        }
    }

    int id() { return nextId++; }

    Notice notice(int member, int type, int from, int moment, String text) {
        Notice n = new Notice();
        n.id = id(); n.member = member; n.type = type; n.from = from; n.moment = moment; n.text = text; n.time = System.currentTimeMillis();
        notices.add(n);
        return n;
    }

    public Member member(int id) { for (Member m : members) if (m.id == id) return m; return null; }
    public Member byMobile(String mobile) { for (Member m : members) if (m.mobile.equals(mobile)) return m; return null; }
    public Gym gym(int id) { for (Gym g : gyms) if (g.id == id) return g; return null; }
    public Device device(String sn) { for (Gym g : gyms) for (Device d : g.devices) if (d.sn.equals(sn)) return d; return null; }
    Device device(int id) { for (Gym g : gyms) for (Device d : g.devices) if (d.id == id) return d; return null; }
    Gym gymOf(Device d) { for (Gym g : gyms) if (g.devices.contains(d)) return g; return null; }
    public Order order(int id) { for (Order o : orders) if (o.id == id) return o; return null; }
    Booking booking(int id) { for (Booking b : bookings) if (b.id == id) return b; return null; }
    Moment moment(int id) { for (Moment m : moments) if (m.id == id) return m; return null; }
    Comment comment(int id) { for (Comment c : comments) if (c.id == id) return c; return null; }
    Slot slot(String tag) { for (Slot s : slots) if (s.tag.equals(tag)) return s; return null; }

    // The member's order that is not finished yet (not both ended and paid).
    public Order openOrder(int member) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.member == member && !(o.end > 0 && o.paid)) return o;
        }
        return null;
    }

    static int status(Order o) {
        if (o == null) return 1000;
        if (o.start > 0 && o.end == 0) return 1002;
        return o.paid ? 1004 : 1001;
    }

    Order training(String sn) { for (Order o : orders) if (o.sn.equals(sn) && o.start > 0 && o.end == 0) return o; return null; }

    List<Order> ended(int member) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) if (o.member == member && o.end > 0) list.add(o);
        list.sort((a, b) -> Long.compare(a.end, b.end));
        return list;
    }

    double loseWeight(Member m) {
        List<Order> list = ended(m.id);
        return list.isEmpty() ? 0 : list.get(0).weight - m.weight;
    }

    public Card card0(Member m) { for (Card c : m.cards) if (c.type == 0) return c; return null; }

    static boolean usable(Card c) { return c != null && c.times > 0 && c.expires > System.currentTimeMillis(); }

    Card addCard(Member m, int times, int days) {
        Card c = card0(m);
        if (c == null) { c = new Card(); c.id = id(); c.member = m.id; m.cards.add(c); }
        c.times += times;
        c.expires = Math.max(c.expires, System.currentTimeMillis() + days * DAY);
        return c;
    }

    // Bookings: slots of a day ("yyyy-MM-dd"), each taken by at most as many bookings as the gym has devices.
    long slotStart(String date, Slot s) { return parse(date + " " + s.time.split("-")[0], "yyyy-MM-dd HH:mm"); }
    long slotEnd(String date, Slot s) { return parse(date + " " + s.time.split("-")[1], "yyyy-MM-dd HH:mm"); }

    int taken(int gym, int device, String date, String tag, int except) {
        int n = 0;
        for (Booking b : bookings)
            if (b.gym == gym && b.date.equals(date) && b.tag.equals(tag) && (b.status == 0 || b.status == 1) && b.id != except
                    && (device == 0 || b.device_id == device)) n++;
        return n;
    }

    boolean forbidden(Gym g, int device, String date, Slot s, int except) {
        return slotEnd(date, s) < System.currentTimeMillis() || taken(g.id, 0, date, s.tag, except) >= g.devices.size()
                || device != 0 && taken(g.id, device, date, s.tag, except) > 0;
    }

    Booking waiting(int member) { for (Booking b : bookings) if (b.member == member && b.status == 0) return b; return null; }

    // A waiting booking of the member at this gym whose slot is now (from half an hour before it starts).
    Booking bookingNow(int member, int gym) {
        long now = System.currentTimeMillis();
        for (Booking b : bookings) {
            if (b.member != member || b.gym != gym || b.status != 0) continue;
            Slot s = slot(b.tag);
            if (slotStart(b.date, s) - 30 * MIN <= now && now < slotEnd(b.date, s)) return b;
        }
        return null;
    }

    Slot slotNow() {
        long now = System.currentTimeMillis();
        String today = fmt(now, "yyyy-MM-dd");
        for (Slot s : slots) if (slotStart(today, s) <= now && now < slotEnd(today, s)) return s;
        return null;
    }

    void expireBookings() {
        for (Booking b : bookings)
            if (b.status == 0 && slotEnd(b.date, slot(b.tag)) < System.currentTimeMillis()) b.status = -1;
    }

    static String fmt(long t, String pattern) { return new SimpleDateFormat(pattern).format(new Date(t)); }

    static long parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(s).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(s);
        }
    }
}
