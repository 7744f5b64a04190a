package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Card, points, purchases and coupons: the bonus summary, the member card and its discount day,
 * transactions and points history by month, points transfer, the voucher catalogue and exchange,
 * the member's coupons with their use, QR state and giving, and the till's hooks.
 */
class Rewards {
    private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("yyyy/M/d");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm");

    private final Data d;

    Rewards(Data d) {
        this.d = d;
    }

    void register(Map<String, MemberBackend.Api> routes) {
        routes.put("api/member/bonus", this::bonus);
        routes.put("api/member/card", this::card);
        routes.put("api/member/updatediscountday", this::discountDay);
        routes.put("api/member/cost", this::costs);
        routes.put("api/bonus/history", this::history);
        routes.put("api/bonus/give", this::give);
        routes.put("api/coupon/search", this::catalogue);
        routes.put("api/coupon/exchange", this::exchange);
        routes.put("api/member/coupon_search", this::myCoupons);
        routes.put("api/member/coupon_history", this::myHistory);
        routes.put("api/member/coupon_history_detail", this::historyDetail);
        routes.put("api/member/coupon_code", this::use);
        routes.put("api/member/coupon_give", this::giveCoupon);
    }

    /**
     * This year's points are those that expire at the end of this year; next year's, at the end
     * of next year.
     */
    private JsonElement bonus(Req r) {
        Data.Member m = r.member();
        int year = d.now().getYear(), total = d.points(m);
        JsonObject summary = new JsonObject();
        summary.addProperty("total_points", String.valueOf(total));
        summary.addProperty("this_year_points", String.valueOf(m.lots.getOrDefault(year, 0)));
        summary.addProperty("this_year_bonus_end_date", year + "-12-31T23:59:59");
        summary.addProperty("next_year_points", String.valueOf(m.lots.getOrDefault(year + 1, 0)));
        summary.addProperty("next_year_bonus_end_date", (year + 1) + "-12-31T23:59:59");
        JsonObject o = new JsonObject();
        o.add("bonus_summary_info", summary);
        return o;
    }

    /**
     * The discount day can be taken once a month; the card's flag is 1 on that day only.
     */
    private JsonObject cardInfo(Data.Member m) {
        LocalDate today = LocalDate.now();
        boolean thisMonth = m.discountDay != null && m.discountDay.getYear() == today.getYear()
                && m.discountDay.getMonth() == today.getMonth();
        JsonObject o = new JsonObject();
        o.addProperty("card_number", m.card);
        o.addProperty("button_enabled", !thisMonth);
        o.addProperty("button_display", true);
        o.addProperty("discount_day_flag", today.equals(m.discountDay) ? 1 : 0);
        return o;
    }

    private JsonElement card(Req r) {
        Data.Member m = r.member();
        JsonArray cards = new JsonArray();
        cards.add(cardInfo(m));
        JsonObject o = new JsonObject();
        o.addProperty("MemberName", Req.s(m.info, "name"));
        o.add("cards", cards);
        return o;
    }

    private JsonElement discountDay(Req r) {
        Data.Member m = r.member();
        if (!cardInfo(m).get("button_enabled").getAsBoolean()) throw new Fail("113");
        m.discountDay = LocalDate.now();
        JsonObject o = cardInfo(m);
        o.remove("card_number");
        return o;
    }

    /**
     * The request's yyyy/MM/dd range, both ends included; a missing end is open.
     */
    private LocalDate[] range(Req r) {
        try {
            String from = r.s("query_start_date"), to = r.s("query_end_date");
            return new LocalDate[]{from.isEmpty() ? LocalDate.MIN : LocalDate.parse(from, RANGE),
                    to.isEmpty() ? LocalDate.MAX : LocalDate.parse(to, RANGE)};
        } catch (Exception e) {
            throw new Fail("101");
        }
    }

    private static boolean within(LocalDateTime time, LocalDate[] range) {
        return !time.toLocalDate().isBefore(range[0]) && !time.toLocalDate().isAfter(range[1]);
    }

    private static JsonObject row(String title, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("message", message);
        return o;
    }

    /**
     * Purchases in range, newest first, one group per month.
     */
    private JsonElement costs(Req r) {
        Data.Member m = r.member();
        LocalDate[] range = range(r);
        List<Data.Purchase> list = new ArrayList<>();
        for (Data.Purchase p : m.purchases) if (within(p.time, range)) list.add(p);
        list.sort(Comparator.comparing((Data.Purchase p) -> p.time).reversed());
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (Data.Purchase p : list) {
            JsonObject info = new JsonObject();
            info.addProperty("cost", String.format(Locale.US, "%s%d.%02d", Req.s(d.rules, "currency_symbol"), p.cents / 100, p.cents % 100));
            JsonArray detail = new JsonArray();
            detail.add(row(r.t("Date", "កាលបរិច្ឆេទ"), p.time.format(SHOWN)));
            detail.add(row(r.t("Store", "ហាង"), d.storeName(p.store, r.km)));
            detail.add(row(r.t("Points", "ពិន្ទុ"), "+" + p.points));
            info.add("detail", detail);
            month(months, p.time, null).getAsJsonArray("transaction_history_info").add(info);
        }
        JsonObject o = new JsonObject();
        o.add("transaction_history", array(months));
        return o;
    }

    private static JsonObject month(Map<String, JsonObject> months, LocalDateTime time, String card) {
        return months.computeIfAbsent(time.getYear() + "-" + time.getMonthValue(), k -> {
            JsonObject o = new JsonObject();
            if (card != null) o.addProperty("cardNo", card);
            o.addProperty("year", String.valueOf(time.getYear()));
            o.addProperty("month", String.valueOf(time.getMonthValue()));
            o.add(card == null ? "transaction_history_info" : "bonus_history_info", new JsonArray());
            return o;
        });
    }

    private static JsonArray array(Map<String, JsonObject> months) {
        JsonArray a = new JsonArray();
        for (JsonObject o : months.values()) a.add(o);
        return a;
    }

    /**
     * Points movements in range, newest first, one group per card and month.
     */
    private JsonElement history(Req r) {
        Data.Member m = r.member();
        d.points(m);
        LocalDate[] range = range(r);
        List<Data.Hist> list = new ArrayList<>();
        for (Data.Hist h : m.history) if (within(h.time, range)) list.add(h);
        list.sort(Comparator.comparing((Data.Hist h) -> h.time).reversed());
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (Data.Hist h : list) {
            JsonObject info = new JsonObject();
            info.addProperty("bonus_count", String.valueOf(h.count));
            info.addProperty("bonus_add_date", Data.fmt(h.time));
            info.addProperty("bonus_type", h.type);
            info.addProperty("memo", d.storeName(h.memo, r.km));
            month(months, h.time, m.card).getAsJsonArray("bonus_history_info").add(info);
        }
        JsonObject o = new JsonObject();
        o.add("bonus_history", array(months));
        return o;
    }

    private static JsonObject emptyHistory() {
        JsonObject o = new JsonObject();
        o.add("bonus_history", new JsonArray());
        return o;
    }

    /**
     * Moves points to another member found by local or prefixed mobile.
     */
    private JsonElement give(Req r) {
        Data.Member m = r.member();
        String card = r.s("cardNo");
        if (!card.isEmpty() && !card.equals(m.card)) throw new Fail("101");
        int points;
        try {
            points = Integer.parseInt(r.s("point"));
        } catch (NumberFormatException e) {
            throw new Fail("101");
        }
        if (points <= 0) throw new Fail("101");
        Data.Member to = d.find(r.s("receiverMobile"));
        if (to == null || to == m) throw new Fail("109");
        if (d.points(m) < points) throw new Fail("110");
        d.debit(m, points, "4", Data.mask(to.mobile));
        d.credit(to, points, "3", Data.mask(m.mobile));
        d.notify(to, "Points received", "បានទទួលពិន្ទុ",
                "You received " + points + " points from " + Data.mask(m.mobile) + ".",
                "អ្នកបានទទួល " + points + " ពិន្ទុ ពី " + Data.mask(m.mobile) + "។");
        return emptyHistory();
    }

    private static int family(Req r) {
        return "1".equals(r.s("coupon_is_free")) ? 1 : 0;
    }

    /**
     * The vouchers that can be bought with points now.
     */
    private JsonElement catalogue(Req r) {
        JsonArray list = new JsonArray();
        for (Data.Template t : d.templates.values()) {
            if (t.family == 1 && active(t)) list.add(d.couponJson(t, null, r));
        }
        JsonObject o = new JsonObject();
        o.add("coupons", list);
        return o;
    }

    private boolean active(Data.Template t) {
        LocalDateTime now = d.now();
        return !now.isBefore(t.start) && !now.isAfter(t.end);
    }

    private JsonElement exchange(Req r) {
        Data.Member m = r.member();
        Data.Template t = d.templates.get(r.s("coupon_id"));
        if (t == null || t.family != 1) throw new Fail("112");
        if (!active(t)) throw new Fail("111");
        String card = r.s("cardNo");
        if (!card.isEmpty() && !card.equals(m.card)) throw new Fail("101");
        if (d.points(m) < t.points) throw new Fail("110");
        d.debit(m, t.points, "2", r.s("memo").isEmpty() ? "Redeem" : r.s("memo"));
        Data.Coupon c = d.issue(m, t);
        d.notify(m, "Voucher exchanged", "បានប្ដូរប័ណ្ណទូទាត់",
                "You exchanged " + t.points + " points for " + Data.loc(t.title, false) + ".",
                "អ្នកបានប្ដូរ " + t.points + " ពិន្ទុ យក " + Data.loc(t.title, true) + "។");
        JsonObject o = new JsonObject();
        o.addProperty("exchange_time", Data.fmt(c.got));
        return o;
    }

    /**
     * The member's coupons of the family, unused ones newest first, or the others by newest state
     * change.
     */
    private JsonArray mine(Req r, Data.Member m, boolean valid) {
        List<Data.Coupon> list = new ArrayList<>();
        for (Data.Coupon c : d.coupons) {
            if (c.owner == m && c.template.family == family(r) && d.refresh(c).state.equals("0") == valid) list.add(c);
        }
        list.sort(valid ? Comparator.comparing((Data.Coupon c) -> Integer.parseInt(c.id)).reversed()
                : Comparator.comparing((Data.Coupon c) -> c.time).reversed());
        JsonArray a = new JsonArray();
        for (Data.Coupon c : list) a.add(d.couponJson(c.template, c, r));
        return a;
    }

    private JsonElement myCoupons(Req r) {
        JsonObject o = new JsonObject();
        o.add("my_coupon_list", mine(r, r.member(), true));
        return o;
    }

    private JsonElement myHistory(Req r) {
        JsonObject o = new JsonObject();
        o.add("my_coupon_history", mine(r, r.member(), false));
        return o;
    }

    /**
     * One of the member's coupons in any state; the QR screen polls it until the till redeems it.
     */
    private JsonElement historyDetail(Req r) {
        Data.Coupon c = d.coupon(r.s("my_coupon_id"), r.member());
        if (c == null) throw new Fail("112");
        JsonObject o = new JsonObject();
        o.add("my_coupon_history_info", d.couponJson(c.template, c, r));
        o.addProperty("redeem_code", c.redeemCode);
        return o;
    }

    /**
     * Use at the counter: an unused coupon inside its window becomes used.
     */
    private JsonElement use(Req r) {
        Data.Coupon c = d.coupon(r.s("my_coupon_id"), r.member());
        if (c == null) throw new Fail("112");
        if (!d.usable(c)) throw new Fail("111");
        markUsed(c);
        JsonObject o = new JsonObject();
        o.add("my_coupon_info", d.couponJson(c.template, c, r));
        o.addProperty("redeem_code", c.redeemCode);
        return o;
    }

    private void markUsed(Data.Coupon c) {
        c.state = "1";
        c.time = d.now();
        c.redeemCode = d.fresh("0123456789", 8);
    }

    /**
     * The giver's coupon ends as given; the receiver gets a new unused one of the same template.
     */
    private JsonElement giveCoupon(Req r) {
        Data.Member m = r.member();
        Data.Coupon c = d.coupon(r.s("my_coupon_id"), m);
        if (c == null || !d.refresh(c).state.equals("0")) throw new Fail("111");
        Data.Member to = d.find(r.s("member_mobile"));
        if (to == null || to == m) throw new Fail("109");
        c.state = "3";
        c.time = d.now();
        c.givenTo = to.mobile;
        d.issue(to, c.template);
        d.notify(to, "Coupon received", "បានទទួលគូប៉ុង",
                Data.mask(m.mobile) + " gave you " + Data.loc(c.template.title, false) + ".",
                Data.mask(m.mobile) + " បានផ្ដល់ " + Data.loc(c.template.title, true) + " ជូនអ្នក។");
        return new JsonObject();
    }

    /**
     * Till hook: a purchase on a card number (or the member-card code) earns points at the seed
     * rate, rounded down. Returns the points earned.
     */
    int recordPurchase(String card, double amount, String store) {
        Data.Member m = d.byCard(card == null ? "" : card.trim());
        if (m == null) throw new Fail("109");
        if (!(amount > 0)) throw new Fail("101");
        Data.Purchase p = new Data.Purchase();
        p.time = d.now();
        p.cents = Math.round(amount * 100);
        p.store = store == null ? "" : store;
        p.points = (int) (p.cents * d.rule("points_per_dollar") / 100);
        m.purchases.add(p);
        if (p.points > 0) d.credit(m, p.points, "1", p.store);
        d.notify(m, "Points earned", "ទទួលបានពិន្ទុ",
                "You earned " + p.points + " points at " + d.storeName(p.store, false) + ".",
                "អ្នកទទួលបាន " + p.points + " ពិន្ទុ នៅ " + d.storeName(p.store, true) + "។");
        return p.points;
    }

    /**
     * Till hook: scanning a coupon's code uses it if it is unused and inside its window.
     */
    boolean redeemByCode(String couponNo) {
        for (Data.Coupon c : d.coupons) {
            if (c.no.equals(couponNo) && c.owner != null) {
                if (!d.usable(c)) return false;
                markUsed(c);
                return true;
            }
        }
        return false;
    }

    /**
     * Issuing hook: gives the member an unused coupon of a seed template. Returns its id.
     */
    String issue(String mobile, String templateId) {
        Data.Member m = d.find(mobile);
        if (m == null) throw new Fail("109");
        Data.Template t = d.templates.get(templateId);
        if (t == null) throw new Fail("112");
        Data.Coupon c = d.issue(m, t);
        d.notify(m, "New coupon", "គូប៉ុងថ្មី",
                "You received " + Data.loc(t.title, false) + ".", "អ្នកបានទទួល " + Data.loc(t.title, true) + "។");
        return c.id;
    }
}
