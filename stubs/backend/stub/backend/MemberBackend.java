package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's member backend: a small working server for local runs and tests, with
 * the contract the app's network/IApi.java calls for. Everything lives in memory and starts from
 * seed.json. Every call is a POST answered with HTTP 200 and {"rcrm":{"RC","RM"},"results":…};
 * bodies must carry the hashkey signature made with the API token (system property
 * "backend.apiToken", as in the app), except the four calls that the app sends empty.
 *
 * Hooks for what the app never calls (the shop's till, the SMS gateway), unsigned, as Java methods
 * and over HTTP: GET /stub/outbox[?mobile=], GET /stub/captcha?device_uuid=, POST /stub/purchase
 * (card, amount, store), POST /stub/redeem (coupon_no), POST /stub/issue (mobile, template_id),
 * parameters in the query or a JSON body. Seed pictures are served at GET /img/NAME.png.
 *
 * Run: main [port] (or -Dstub.port; default 8080; -Dstub.seed names another seed file). Tests:
 * MemberBackend.start(0), then url(), the hooks and stop().
 */
public class MemberBackend {
    /** One API path: returns the results, or throws Fail for an error RC. */
    interface Api {
        JsonElement call(Req r);
    }

    private static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList(
            "api/Cover_Story/Search", "api/Category/Search", "api/Config/List", "api/props/list"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Data data;
    private final Rewards rewards;
    private final Content content;
    private final Map<String, Api> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService pool;

    private MemberBackend(JsonObject seed) {
        data = new Data(seed);
        rewards = new Rewards(data);
        content = new Content(data);
        new Accounts(data).register(routes);
        rewards.register(routes);
        content.register(routes);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8080);
        MemberBackend backend = start(port);
        System.out.println("Member backend stand-in listening on " + backend.url());
    }

    /**
     * Starts a fresh backend on the port, 0 for any free one.
     */
    public static MemberBackend start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        MemberBackend backend = new MemberBackend(loadSeed());
        backend.server = HttpServer.create(new InetSocketAddress(port), 0);
        backend.pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "member-backend");
            thread.setDaemon(true);
            return thread;
        });
        backend.server.setExecutor(backend.pool);
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    private static JsonObject loadSeed() throws IOException {
        Path path = Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json"));
        if (Files.exists(path)) {
            return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        InputStream in = MemberBackend.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IOException("seed.json not found: " + path.toAbsolutePath());
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * The base URL for the app's host setting, with its trailing slash.
     */
    public String url() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /**
     * The SMS sent so far, oldest first, one "time mobile: text" line each.
     */
    public synchronized List<String> readOutbox() {
        List<String> lines = new ArrayList<>();
        for (String[] sms : data.outbox) lines.add(sms[0] + " " + sms[1] + ": " + sms[2]);
        return lines;
    }

    /**
     * The code (verification code or new PIN) of the latest SMS to the mobile, given with or
     * without the country prefix; null if none.
     */
    public synchronized String lastSms(String mobile) {
        for (int i = data.outbox.size() - 1; i >= 0; i--) {
            String to = data.outbox.get(i)[1];
            if (to.equals(mobile) || to.equals(Data.PREFIX + mobile)) return data.outbox.get(i)[3];
        }
        return null;
    }

    /**
     * The text of the device's current captcha, as the member reads it from the picture.
     */
    public synchronized String captcha(String deviceUuid) {
        return data.captchas.get(deviceUuid);
    }

    /**
     * Till: a purchase on a card number or member-card code; returns the points earned.
     */
    public synchronized int recordPurchase(String cardNo, double amount, String store) {
        return rewards.recordPurchase(cardNo, amount, store);
    }

    /**
     * Till: uses the coupon with this code; false if there is none or it is not usable.
     */
    public synchronized boolean redeemCouponByCode(String couponNo) {
        return rewards.redeemByCode(couponNo);
    }

    /**
     * Gives the member (mobile with or without prefix) a coupon of a seed template; returns its id.
     */
    public synchronized String issueCoupon(String mobile, String templateId) {
        return rewards.issue(mobile, templateId);
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            byte[] raw = x.getRequestBody().readAllBytes();
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                byte[] png;
                synchronized (this) {
                    png = content.picture(path.substring(5, path.length() - 4));
                }
                send(x, 200, "image/png", png);
                return;
            }
            boolean km = language(x, path).toLowerCase().startsWith("km");
            Api api = path.startsWith("/stub/") ? null : routes.get(path.substring(1));
            if (api == null && !path.startsWith("/stub/")) {
                send(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = new JsonObject();
            JsonObject rcrm = new JsonObject();
            answer.add("rcrm", rcrm);
            synchronized (this) {
                try {
                    JsonElement results = api != null ? api.call(request(x, path, raw, km))
                            : hook(path, params(x, raw));
                    rcrm.addProperty("RC", "1");
                    rcrm.addProperty("RM", km ? "ជោគជ័យ" : "Success");
                    answer.add("results", results);
                } catch (RuntimeException e) {
                    Fail f = e instanceof Fail ? (Fail) e : new Fail("101");
                    if (f != e) e.printStackTrace();
                    rcrm.addProperty("RC", f.rc);
                    rcrm.addProperty("RM", f.message(km));
                }
            }
            send(x, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Config and props calls carry the language in Accept-Language, the others in "language".
     */
    private static String language(HttpExchange x, String path) {
        String header = path.contains("Config") || path.contains("props") ? "Accept-Language" : "language";
        String value = x.getRequestHeaders().getFirst(header);
        return value == null ? "" : value;
    }

    private Req request(HttpExchange x, String path, byte[] raw, boolean km) {
        String route = path.substring(1), text = new String(raw, StandardCharsets.UTF_8).trim();
        String host = x.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "localhost:" + port() : host) + "/";
        if (text.isEmpty()) {
            if (!UNSIGNED.contains(route)) throw new Fail("102");
            return new Req(data, route, new JsonObject(), km, base);
        }
        JsonElement body;
        try {
            body = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            throw new Fail("102");
        }
        if (!body.isJsonObject()) throw new Fail("102");
        if (!UNSIGNED.contains(route)) check(body.getAsJsonObject());
        return new Req(data, route, body.getAsJsonObject(), km, base);
    }

    /**
     * Signature check as the app's ApiService signs: without hashkey, flatten, append the token, SHA-512.
     */
    private static void check(JsonObject body) {
        JsonObject rest = body.deepCopy();
        JsonElement hashkey = rest.remove("hashkey");
        StringBuilder sb = new StringBuilder();
        flatten(rest, "", sb);
        sb.append(System.getProperty("backend.apiToken", "stub-api-token"));
        if (hashkey == null || !hashkey.isJsonPrimitive()
                || !Data.digest("SHA-512", sb.toString()).equalsIgnoreCase(hashkey.getAsString()))
            throw new Fail("102");
    }

    /**
     * Keys sorted per object level, "parent.child" and "name[i]" names, "&" between pairs, empty
     * strings left out, null as a bare "&", numbers as the app's org.json reads them.
     */
    private static void flatten(JsonElement e, String name, StringBuilder sb) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new TreeSet<>(o.keySet()))
                flatten(o.get(key), name.isEmpty() ? key : name + "." + key, sb);
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) flatten(a.get(i), name + "[" + i + "]", sb);
        } else if (e.isJsonNull()) {
            if (sb.length() > 0) sb.append('&');
        } else {
            JsonPrimitive p = e.getAsJsonPrimitive();
            String value = p.getAsString();
            if (p.isString() && value.isEmpty()) return;
            if (p.isNumber()) value = number(value);
            if (sb.length() > 0) sb.append('&');
            sb.append(name).append('=').append(value);
        }
    }

    private static String number(String text) {
        if (!text.contains(".") && !text.contains("e") && !text.contains("E")) {
            try {
                return String.valueOf(Long.parseLong(text));
            } catch (NumberFormatException e) {
                // too long for a Long: org.json reads it as a Double
            }
        }
        return String.valueOf(Double.parseDouble(text));
    }

    /**
     * Hook parameters from the query string and from a JSON object body.
     */
    private static Map<String, String> params(HttpExchange x, byte[] raw) {
        Map<String, String> params = new HashMap<>();
        String query = x.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            JsonObject o = JsonParser.parseString(text).getAsJsonObject();
            for (String key : o.keySet()) params.put(key, Req.s(o, key));
        }
        return params;
    }

    private JsonElement hook(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        switch (path) {
            case "/stub/outbox":
                JsonArray list = new JsonArray();
                for (String[] sms : data.outbox) {
                    String mobile = p.getOrDefault("mobile", "");
                    if (!mobile.isEmpty() && !sms[1].equals(mobile) && !sms[1].equals(Data.PREFIX + mobile)) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("time", sms[0]);
                    item.addProperty("mobile", sms[1]);
                    item.addProperty("text", sms[2]);
                    item.addProperty("code", sms[3]);
                    list.add(item);
                }
                o.add("outbox", list);
                return o;
            case "/stub/captcha":
                o.addProperty("captcha", captcha(p.getOrDefault("device_uuid", "")));
                return o;
            case "/stub/purchase":
                double amount;
                try {
                    amount = Double.parseDouble(p.getOrDefault("amount", ""));
                } catch (NumberFormatException e) {
                    throw new Fail("101");
                }
                o.addProperty("points", recordPurchase(p.get("card"), amount, p.getOrDefault("store", "")));
                return o;
            case "/stub/redeem":
                if (!redeemCouponByCode(p.getOrDefault("coupon_no", ""))) throw new Fail("111");
                return o;
            case "/stub/issue":
                o.addProperty("my_coupon_id", issueCoupon(p.getOrDefault("mobile", ""), p.getOrDefault("template_id", "")));
                return o;
            default:
                throw new Fail("112");
        }
    }
}
