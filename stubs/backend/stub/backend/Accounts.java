package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Accounts: captcha, SMS codes, register, login, PIN changes and resets, mobile change, profile,
 * referral code and deletion.
 */
class Accounts {
    private static final String CAPTCHA_LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Data d;

    Accounts(Data d) {
        this.d = d;
    }

    void register(Map<String, MemberBackend.Api> routes) {
        routes.put("api/member/GetCaptcha", this::captcha);
        routes.put("api/member/register_check", this::registerCheck);
        routes.put("api/member/send_verify_for_register", this::sendVerify);
        routes.put("api/member/verify_for_register", this::verify);
        routes.put("api/member/register", this::registerMember);
        routes.put("api/member/login", this::login);
        routes.put("api/member/forget_password", this::forgetPassword);
        routes.put("api/member/pwdconfirm", this::confirmPassword);
        routes.put("api/member/update_password", this::updatePassword);
        routes.put("api/member/update_cellphone", this::updateMobile);
        routes.put("api/member/info", this::info);
        routes.put("api/member/update", this::update);
        routes.put("api/member/invitecode", this::inviteCode);
        routes.put("api/member/delete", this::delete);
    }

    /**
     * A new captcha for the device, as a Base64 PNG without a data: prefix.
     */
    private JsonElement captcha(Req r) {
        String device = r.s("device_uuid");
        if (device.isEmpty()) throw new Fail("101");
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) text.append(CAPTCHA_LETTERS.charAt(d.random.nextInt(CAPTCHA_LETTERS.length())));
        d.captchas.put(device, text.toString());
        JsonObject o = new JsonObject();
        o.addProperty("captcha", render(text.toString()));
        return o;
    }

    private String render(String text) {
        BufferedImage image = new BufferedImage(132, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(236, 240, 244));
        g.fillRect(0, 0, 132, 48);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(120 + d.random.nextInt(120), 120 + d.random.nextInt(120), 120 + d.random.nextInt(120)));
            g.drawLine(d.random.nextInt(132), d.random.nextInt(48), d.random.nextInt(132), d.random.nextInt(48));
        }
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
            for (int i = 0; i < text.length(); i++) {
                g.setColor(new Color(d.random.nextInt(100), d.random.nextInt(100), d.random.nextInt(100)));
                g.drawString(text.substring(i, i + 1), 10 + i * 29, 34 + d.random.nextInt(9) - 4);
            }
        } catch (RuntimeException | Error e) {
            // No font on this machine (fontconfig): the picture keeps its lines only.
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /**
     * Checks the device's latest captcha (any case) and tells whether the mobile is a member's.
     * The captcha is spent once the check lets the sign-up go on.
     */
    private JsonElement registerCheck(Req r) {
        JsonObject check = r.o("member_check");
        String device = Req.s(check, "device_uuid"), mobile = Req.s(check, "mobile");
        String text = d.captchas.get(device);
        if (text == null || !text.equalsIgnoreCase(Req.s(check, "CAPTCHA"))) throw new Fail("108");
        if (!mobile.matches("\\d{8,15}")) throw new Fail("101");
        boolean exists = d.members.containsKey(mobile);
        if (!exists) d.captchas.remove(device);
        JsonObject o = new JsonObject();
        o.addProperty("isExist", exists);
        return o;
    }

    /**
     * Sends a 4-digit code to any number (sign-up, new device, mobile change); only the latest one
     * counts.
     */
    private JsonElement sendVerify(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("\\d{8,15}")) throw new Fail("101");
        String code = d.digits(4);
        d.codes.put(mobile, code);
        d.codeTimes.put(mobile, d.now());
        d.sms(mobile, r.t("Your verification code is ", "លេខកូដផ្ទៀងផ្ទាត់របស់អ្នកគឺ ") + code, code);
        return new JsonObject();
    }

    /**
     * A right code marks (mobile, device) verified and trusts the device for the member of that
     * mobile, if any.
     */
    private JsonElement verify(Req r) {
        String mobile = r.s("mobile"), device = r.s("device_uuid"), code = d.codes.get(mobile);
        if (code == null || !code.equals(r.s("code"))
                || d.codeTimes.get(mobile).plusMinutes(d.rule("code_minutes")).isBefore(d.now()))
            throw new Fail("107");
        d.codes.remove(mobile);
        d.verified.put(mobile + " " + device, d.now());
        Data.Member m = d.members.get(mobile);
        if (m != null) m.trusted.add(device);
        return new JsonObject();
    }

    private boolean verified(String mobile, String device) {
        LocalDateTime at = d.verified.get(mobile + " " + device);
        return at != null && at.plusMinutes(d.rule("verified_minutes")).isAfter(d.now());
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private static boolean emailOk(String email) {
        return email.isEmpty() || email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private JsonElement registerMember(Req r) {
        JsonObject info = r.o("member_info").deepCopy();
        String mobile = Req.s(info, "mobile"), device = r.s("device_uuid"), pin = Req.s(info, "password");
        if (!verified(mobile, device)) throw new Fail("107");
        if (d.members.containsKey(mobile)) throw new Fail("106");
        if (!d.pinFormat(pin) || !emailOk(Req.s(info, "email"))
                || !flag(info, "accept_information") || !flag(info, "accept_privacy"))
            throw new Fail("101");
        LocalDate birth;
        try {
            birth = LocalDate.of(info.get("birth_year").getAsInt(), info.get("birth_month").getAsInt(), info.get("birth_day").getAsInt());
        } catch (Exception e) {
            throw new Fail("101");
        }
        if (birth.plusYears(d.rule("legal_age")).isAfter(LocalDate.now())) throw new Fail("115");
        String code = Req.s(info, "referral_code");
        Data.Member referrer = byReferral(code);
        if (!code.isEmpty() && referrer == null) throw new Fail("116");

        Data.Member m = new Data.Member();
        m.mobile = mobile;
        d.setPin(m, pin);
        m.card = d.fresh("0123456789", 16);
        m.myReferral = d.fresh(CAPTCHA_LETTERS, 6);
        for (String key : new String[]{"mobile", "password", "referral_code", "my_referral_code"}) info.remove(key);
        m.info = info;
        m.trusted.add(device);
        d.members.put(mobile, m);
        if (referrer != null) referral(m, referrer);
        return token(m, device);
    }

    private Data.Member byReferral(String code) {
        for (Data.Member m : d.members.values()) {
            if (m.myReferral.equalsIgnoreCase(code)) return m;
        }
        return null;
    }

    /**
     * Keeps the referrer's code on the member and credits the referral bonus to both.
     */
    private void referral(Data.Member m, Data.Member referrer) {
        m.referral = referrer.myReferral;
        int bonus = d.rule("referral_bonus");
        for (Data.Member x : new Data.Member[]{m, referrer}) {
            d.credit(x, bonus, "6", "Referral");
            d.notify(x, "Referral bonus", "ពិន្ទុណែនាំមិត្ត",
                    "You received " + bonus + " points for a referral.", "អ្នកបានទទួល " + bonus + " ពិន្ទុ សម្រាប់ការណែនាំ។");
        }
    }

    private JsonObject token(Data.Member m, String device) {
        String token = d.fresh("0123456789abcdef", 40);
        d.sessions.put(token, new Data.Session(m, device));
        JsonObject o = new JsonObject();
        o.addProperty("member_access_token", token);
        return o;
    }

    /**
     * Wrong number or PIN answers "104"; a right PIN on a device the member has not confirmed
     * answers "200204" and sends nothing (the app then asks for a code itself).
     */
    private JsonElement login(Req r) {
        Data.Member m = d.find(r.s("account"));
        if (m == null || !d.pinOk(m, r.s("password"))) throw new Fail("104");
        String device = r.s("device_uuid");
        if (!m.trusted.contains(device)) throw new Fail("200204");
        return token(m, device);
    }

    private JsonElement forgetPassword(Req r) {
        Data.Member m = d.find(r.s("mobile"));
        if (m == null) throw new Fail("109");
        String pin = d.digits(d.rule("pin_length"));
        d.setPin(m, pin);
        d.sms(m.mobile, r.t("Your new PIN is ", "លេខ PIN ថ្មីរបស់អ្នកគឺ ") + pin, pin);
        return new JsonObject();
    }

    private JsonElement confirmPassword(Req r) {
        if (!d.pinOk(r.member(), r.s("pwd"))) throw new Fail("105");
        return new JsonObject();
    }

    private JsonElement updatePassword(Req r) {
        Data.Member m = r.member();
        if (!d.pinOk(m, r.s("old_password"))) throw new Fail("105");
        if (!d.pinFormat(r.s("new_password"))) throw new Fail("101");
        d.setPin(m, r.s("new_password"));
        return new JsonObject();
    }

    /**
     * Moves the member to a new number that this device has confirmed by SMS.
     */
    private JsonElement updateMobile(Req r) {
        Data.Member m = r.member();
        String mobile = r.s("mobile");
        if (!d.pinOk(m, r.s("password"))) throw new Fail("105");
        if (!verified(mobile, Req.s(r.o("credential"), "device_uuid"))) throw new Fail("107");
        Data.Member other = d.members.get(mobile);
        if (other != null && other != m) throw new Fail("106");
        d.members.remove(m.mobile);
        m.mobile = mobile;
        d.members.put(mobile, m);
        return new JsonObject();
    }

    private JsonElement info(Req r) {
        Data.Member m = r.member();
        JsonObject info = m.info.deepCopy();
        info.addProperty("mobile", m.mobile);
        info.addProperty("referral_code", m.referral);
        info.addProperty("my_referral_code", m.myReferral);
        JsonObject o = new JsonObject();
        o.add("member_info", info);
        return o;
    }

    /**
     * Applies the editable fields only; empty texts leave a field as it was.
     */
    private JsonElement update(Req r) {
        Data.Member m = r.member();
        JsonObject in = r.o("member_info");
        if (!emailOk(Req.s(in, "email"))) throw new Fail("101");
        for (String key : new String[]{"email", "occupation", "religion", "marriage", "income"}) {
            if (!Req.s(in, key).isEmpty()) m.info.addProperty(key, Req.s(in, key));
        }
        for (String key : new String[]{"have_credit_card", "edm"}) {
            JsonElement e = in.get(key);
            if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) m.info.add(key, e);
        }
        JsonElement address = in.get("address");
        if (address != null && address.isJsonObject()) {
            JsonElement mine = m.info.get("address");
            JsonObject kept = mine != null && mine.isJsonObject() ? mine.getAsJsonObject() : new JsonObject();
            for (String key : address.getAsJsonObject().keySet()) {
                if (!Req.s(address.getAsJsonObject(), key).isEmpty()) kept.addProperty(key, Req.s(address.getAsJsonObject(), key));
            }
            m.info.add("address", kept);
        }
        return new JsonObject();
    }

    private JsonElement inviteCode(Req r) {
        Data.Member m = r.member();
        Data.Member referrer = byReferral(r.s("invite_code"));
        if (referrer == null || referrer == m) throw new Fail("116");
        if (!m.referral.isEmpty()) throw new Fail("113");
        referral(m, referrer);
        return new JsonObject();
    }

    /**
     * Ends the member: tokens, push bindings and trusted devices go, and the number can register
     * again.
     */
    private JsonElement delete(Req r) {
        Data.Member m = r.member();
        m.deleted = true;
        d.members.remove(m.mobile);
        d.sessions.values().removeIf(s -> s.member == m);
        m.trusted.clear();
        m.pushTokens.clear();
        return new JsonObject();
    }
}
