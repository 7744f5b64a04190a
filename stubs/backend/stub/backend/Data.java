package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stand-in's state, all in memory: the seed content, members with their cards, points,
 * purchases and notifications, coupon templates and instances, pending SMS codes, verified
 * devices, captchas and the SMS outbox. Day offsets in the seed count from the start day.
 */
class Data {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    static final String PREFIX = "855";

    final JsonObject seed;
    final JsonObject rules;
    final LocalDate startDay = LocalDate.now();
    final SecureRandom random = new SecureRandom();
    /** Members by prefixed mobile; a deleted member leaves this map, so the number is free again. */
    final Map<String, Member> members = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    /** The latest SMS code per mobile, and when it was sent. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, LocalDateTime> codeTimes = new HashMap<>();
    /** When a (mobile, device) pair last confirmed a code, keyed "mobile device". */
    final Map<String, LocalDateTime> verified = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final Map<String, Template> templates = new LinkedHashMap<>();
    final List<Coupon> coupons = new ArrayList<>();
    /** Sent SMS as {time, mobile, text, code}. */
    final List<String[]> outbox = new ArrayList<>();
    private final Set<String> used = new HashSet<>();
    private int seq = 1000;

    static class Member {
        String mobile, salt, pin, card, myReferral, referral = "";
        /** Profile as the app sent it, less mobile, password and the referral codes. */
        JsonObject info;
        LocalDate discountDay;
        boolean deleted;
        final Set<String> trusted = new HashSet<>();
        final Set<String> pushTokens = new HashSet<>();
        /** Points by the year at whose end they expire. */
        final TreeMap<Integer, Integer> lots = new TreeMap<>();
        final List<Hist> history = new ArrayList<>();
        final List<Purchase> purchases = new ArrayList<>();
        final List<Note> notes = new ArrayList<>();
    }

    static class Session {
        final Member member;
        final String device;

        Session(Member member, String device) {
            this.member = member;
            this.device = device;
        }
    }

    /** One points movement; type "1" earn, "2" redeem, "3"/"4" transfer in/out, "5" expired, "6" referral. */
    static class Hist {
        LocalDateTime time;
        int count;
        String type, memo;
    }

    static class Purchase {
        LocalDateTime time;
        long cents;
        String store;
        int points;
    }

    static class Note {
        String id;
        LocalDateTime time;
        String[] title, body;
        boolean read;
    }

    static class Template {
        String id, redeemType, image;
        int family, points;
        JsonElement title, content;
        LocalDateTime start, end;
    }

    /** A coupon or voucher held by a member: state "0" unused, "1" used, "2" expired, "3" given. */
    static class Coupon {
        String id, no, state = "0", givenTo, redeemCode = "";
        Template template;
        Member owner;
        LocalDateTime got, time;
    }

    Data(JsonObject seed) {
        this.seed = seed;
        rules = seed.getAsJsonObject("rules");
        for (String list : new String[]{"covers", "news"}) {
            for (JsonElement e : seed.getAsJsonArray(list)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("online_datetime", fmt(startDay.plusDays(o.get("online_days").getAsInt()).atStartOfDay()));
                o.addProperty("offline_datetime", fmt(startDay.plusDays(o.get("offline_days").getAsInt()).atTime(23, 59, 59)));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Template t = new Template();
            t.id = o.get("id").getAsString();
            t.family = o.get("family").getAsInt();
            t.redeemType = o.get("redeem_type").getAsString();
            t.points = o.get("points").getAsInt();
            t.title = o.get("title");
            t.content = o.get("content");
            t.image = Req.s(o, "image");
            t.start = startDay.plusDays(o.get("start_days").getAsInt()).atStartOfDay();
            t.end = startDay.plusDays(o.get("end_days").getAsInt()).atTime(23, 59, 59);
            templates.put(t.id, t);
        }
    }

    static String fmt(LocalDateTime time) {
        return time.format(TIME);
    }

    LocalDateTime now() {
        return LocalDateTime.now().withNano(0);
    }

    boolean online(JsonObject o) {
        String now = fmt(now());
        return o.get("online_datetime").getAsString().compareTo(now) <= 0 && o.get("offline_datetime").getAsString().compareTo(now) >= 0;
    }

    /**
     * A seed text: a plain string, or {"en": …, "km": …} where an empty Khmer text falls back to
     * English.
     */
    static String loc(JsonElement e, boolean km) {
        if (e == null || e.isJsonNull()) return "";
        if (!e.isJsonObject()) return e.getAsString();
        String local = Req.s(e.getAsJsonObject(), "km");
        return km && !local.isEmpty() ? local : Req.s(e.getAsJsonObject(), "en");
    }

    int rule(String key) {
        return rules.get(key).getAsInt();
    }

    String id() {
        return String.valueOf(++seq);
    }

    /**
     * A random text over the alphabet that no card, code, coupon or token has used before.
     */
    String fresh(String alphabet, int length) {
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++)
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            if (used.add(sb.toString())) return sb.toString();
        }
    }

    String digits(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /**
     * Looks a mobile up as given first, then with the country prefix (points transfer sends local
     * digits).
     */
    Member find(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        Member m = members.get(mobile);
        return m != null ? m : members.get(PREFIX + mobile);
    }

    /**
     * The member of a card number, or of the member-card code: card number, discount flag and
     * yyMMdd.
     */
    Member byCard(String code) {
        for (Member m : members.values()) {
            if (m.card.equals(code) || (code.startsWith(m.card) && code.length() == m.card.length() + 7)) return m;
        }
        return null;
    }

    void sms(String mobile, String text, String code) {
        String time = fmt(now());
        outbox.add(new String[]{time, mobile, text, code});
        System.out.println("[SMS " + time + "] to " + mobile + ": " + text);
    }

    static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    boolean pinFormat(String pin) {
        return pin.matches("\\d{" + rule("pin_length") + "}");
    }

    void setPin(Member m, String pin) {
        m.salt = digits(16);
        m.pin = digest("SHA-256", m.salt + pin);
    }

    boolean pinOk(Member m, String pin) {
        return digest("SHA-256", m.salt + pin).equals(m.pin);
    }

    /**
     * Drops the lots whose year has ended, writing them to the history as expired, and returns
     * the balance.
     */
    int points(Member m) {
        int year = now().getYear();
        while (!m.lots.isEmpty() && m.lots.firstKey() < year) {
            Map.Entry<Integer, Integer> lot = m.lots.pollFirstEntry();
            hist(m, LocalDateTime.of(lot.getKey(), 12, 31, 23, 59, 59), -lot.getValue(), "5", "Expired");
        }
        int sum = 0;
        for (int p : m.lots.values()) sum += p;
        return sum;
    }

    /**
     * Points earned now expire at the end of next year.
     */
    void credit(Member m, int count, String type, String memo) {
        points(m);
        m.lots.merge(now().getYear() + 1, count, Integer::sum);
        hist(m, now(), count, type, memo);
    }

    /**
     * Takes the earliest-expiring points first; the caller has checked the balance.
     */
    void debit(Member m, int count, String type, String memo) {
        points(m);
        int left = count;
        while (left > 0) {
            Map.Entry<Integer, Integer> lot = m.lots.firstEntry();
            int take = Math.min(left, lot.getValue());
            left -= take;
            if (take == lot.getValue()) m.lots.remove(lot.getKey());
            else m.lots.put(lot.getKey(), lot.getValue() - take);
        }
        hist(m, now(), -count, type, memo);
    }

    private void hist(Member m, LocalDateTime time, int count, String type, String memo) {
        Hist h = new Hist();
        h.time = time;
        h.count = count;
        h.type = type;
        h.memo = memo;
        m.history.add(h);
    }

    void notify(Member m, String titleEn, String titleKm, String bodyEn, String bodyKm) {
        Note n = new Note();
        n.id = id();
        n.time = now();
        n.title = new String[]{titleEn, titleKm};
        n.body = new String[]{bodyEn, bodyKm};
        m.notes.add(n);
    }

    Coupon issue(Member m, Template t) {
        Coupon c = new Coupon();
        c.id = id();
        c.no = fresh("0123456789", 12);
        c.template = t;
        c.owner = m;
        c.got = c.time = now();
        coupons.add(c);
        return refresh(c);
    }

    /**
     * Expiry is worked out when a coupon is looked at: an unused one past its end is expired from
     * then on.
     */
    Coupon refresh(Coupon c) {
        if (c.state.equals("0") && now().isAfter(c.template.end)) {
            c.state = "2";
            c.time = c.template.end;
        }
        return c;
    }

    boolean usable(Coupon c) {
        return refresh(c).state.equals("0") && !now().isBefore(c.template.start);
    }

    Coupon coupon(String id, Member owner) {
        for (Coupon c : coupons) {
            if (c.id.equals(id) && c.owner == owner) return refresh(c);
        }
        return null;
    }

    /**
     * A catalogue item (c null, id = template id) or a member's coupon (id = instance id) as the
     * app's Coupon JSON.
     */
    JsonObject couponJson(Template t, Coupon c, Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c == null ? t.id : c.id);
        o.addProperty("title", r.loc(t.title));
        o.addProperty("content", r.loc(t.content));
        o.addProperty("redeem_start_date", fmt(t.start));
        o.addProperty("redeem_end_date", fmt(t.end));
        o.addProperty("redeem_type", t.redeemType);
        o.addProperty("coupon_points", String.valueOf(t.points));
        o.add("feature_image_small", image(r, t.image));
        o.add("feature_detail_image", image(r, t.image));
        if (c != null) {
            o.addProperty("coupon_no", c.no);
            o.addProperty("coupon_states", c.state);
            o.addProperty("coupon_states_time", fmt(c.time));
            switch (c.state) {
                case "0": o.addProperty("coupon_states_name", r.t("Unused", "មិនទាន់ប្រើ")); break;
                case "1": o.addProperty("coupon_states_name", r.t("Used", "បានប្រើ")); break;
                case "2": o.addProperty("coupon_states_name", r.t("Expired", "ផុតកំណត់")); break;
                default: o.addProperty("coupon_states_name", r.t("Given to ", "បានផ្ដល់ទៅ ") + mask(c.givenTo));
            }
        }
        return o;
    }

    /**
     * An ImageInfo: seed image names are served by the stand-in itself as generated PNGs.
     */
    JsonObject image(Req r, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("url", name.isEmpty() || name.startsWith("http") ? name : r.base + "img/" + name + ".png");
        return o;
    }

    /**
     * A mobile as the member would write it, partly hidden: 012***678.
     */
    static String mask(String mobile) {
        String local = "0" + (mobile.startsWith(PREFIX) ? mobile.substring(PREFIX.length()) : mobile);
        return local.length() < 7 ? local : local.substring(0, 3) + "***" + local.substring(local.length() - 3);
    }

    /**
     * A seed store's name for its id; any other text is kept as it is.
     */
    String storeName(String store, boolean km) {
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (Req.s(s, "id").equals(store)) {
                String local = Req.s(s, "name_local");
                return km && !local.isEmpty() ? local : Req.s(s, "name_en");
            }
        }
        return store;
    }
}
