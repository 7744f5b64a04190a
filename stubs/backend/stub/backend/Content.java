package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Seed content and notifications: cover stories, news and categories, configs and profile lists,
 * stores, addresses, the member's notifications and push-token binding, and the generated
 * pictures that the seed's image names point at.
 */
class Content {
    private static final DateTimeFormatter RANGE = DateTimeFormatter.ofPattern("yyyy/M/d");

    private final Data d;
    private final Map<String, byte[]> pictures = new HashMap<>();

    Content(Data d) {
        this.d = d;
    }

    void register(Map<String, MemberBackend.Api> routes) {
        routes.put("api/Cover_Story/Search", this::covers);
        routes.put("api/Cover_Story/Detail", this::cover);
        routes.put("api/Category/Search", this::categories);
        routes.put("api/News/Search", this::newsList);
        routes.put("api/News/Detail", this::newsDetail);
        routes.put("api/Config/List", this::configs);
        routes.put("api/props/list", this::props);
        routes.put("api/store/GetStoreInfoList", this::stores);
        routes.put("api/address/list_district", r -> address(r, "districts", "ProvinceGis", "DistinctGis"));
        routes.put("api/address/list_commune", r -> address(r, "communes", "DistrictGis", "CommuneList"));
        routes.put("api/address/list_village", r -> address(r, "villages", "CommuneGis", "VillageList"));
        routes.put("api/push/push_all_history", this::notifications);
        routes.put("api/push/add_member_token", r -> pushToken(r, true));
        routes.put("api/push/unbind_member_token", r -> pushToken(r, false));
    }

    /**
     * A cover story or news item: its seed texts in the call's language, and its image three
     * times.
     */
    private JsonObject item(Req r, JsonObject seed, boolean cover) {
        JsonObject o = new JsonObject();
        if (cover) o.addProperty("id", seed.get("id").getAsInt());
        else o.addProperty("id", Req.s(seed, "id"));
        for (String key : new String[]{"title", "summary", "content"}) o.addProperty(key, r.loc(seed.get(key)));
        for (String key : new String[]{"feature_image", "feature_image_small", "feature_detail_image"})
            o.add(key, d.image(r, Req.s(seed, "image")));
        for (String key : new String[]{"redirect_url", "online_datetime", "offline_datetime"}) o.addProperty(key, Req.s(seed, key));
        if (cover) o.addProperty("publish_date", Req.s(seed, "online_datetime"));
        return o;
    }

    private JsonElement covers(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : d.seed.getAsJsonArray("covers")) {
            if (d.online(e.getAsJsonObject())) list.add(item(r, e.getAsJsonObject(), true));
        }
        return list;
    }

    private JsonElement cover(Req r) {
        for (JsonElement e : d.seed.getAsJsonArray("covers")) {
            if (Req.s(e.getAsJsonObject(), "id").equals(r.s("id"))) {
                JsonObject o = new JsonObject();
                o.add("cover_detail", item(r, e.getAsJsonObject(), true));
                return o;
            }
        }
        throw new Fail("112");
    }

    private JsonArray named(Req r, String list) {
        JsonArray a = new JsonArray();
        for (JsonElement e : d.seed.getAsJsonObject("categories").getAsJsonArray(list)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Req.s(e.getAsJsonObject(), "id"));
            o.addProperty("name", r.loc(e.getAsJsonObject().get("name")));
            a.add(o);
        }
        return a;
    }

    private JsonElement categories(Req r) {
        JsonObject category = new JsonObject();
        category.add("news", named(r, "news"));
        category.add("countries", named(r, "countries"));
        JsonObject o = new JsonObject();
        o.add("category", category);
        return o;
    }

    /**
     * Online news of the given categories (all when none), newest first.
     */
    private JsonElement newsList(Req r) {
        List<String> ids = new ArrayList<>();
        JsonElement asked = r.body.get("category_news_id");
        if (asked != null && asked.isJsonArray()) {
            for (JsonElement e : asked.getAsJsonArray()) if (e.isJsonPrimitive()) ids.add(e.getAsString());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : d.seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            if (d.online(n) && (ids.isEmpty() || ids.contains(Req.s(n, "category")))) list.add(n);
        }
        list.sort(Comparator.comparing((JsonObject n) -> Req.s(n, "online_datetime")).reversed());
        JsonArray a = new JsonArray();
        for (JsonObject n : list) a.add(item(r, n, false));
        return a;
    }

    private JsonElement newsDetail(Req r) {
        for (JsonElement e : d.seed.getAsJsonArray("news")) {
            if (Req.s(e.getAsJsonObject(), "id").equals(r.s("id"))) {
                JsonObject o = new JsonObject();
                o.add("news_detail", item(r, e.getAsJsonObject(), false));
                return o;
            }
        }
        throw new Fail("112");
    }

    private JsonElement configs(Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.seed.getAsJsonObject("configs").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", e.getKey());
            o.addProperty("title", r.loc(e.getValue().getAsJsonObject().get("title")));
            o.addProperty("value", r.loc(e.getValue().getAsJsonObject().get("value")));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("config_info", list);
        return o;
    }

    /**
     * One config per profile list, its choices under "items".
     */
    private JsonElement props(Req r) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.seed.getAsJsonObject("props").entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("key", e.getKey());
            o.addProperty("title", r.loc(e.getValue().getAsJsonObject().get("title")));
            o.addProperty("value", "");
            o.add("items", e.getValue().getAsJsonObject().get("items").deepCopy());
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("config_info", list);
        return o;
    }

    private JsonElement stores(Req r) {
        JsonObject o = new JsonObject();
        o.add("stores", d.seed.getAsJsonArray("stores").deepCopy());
        return o;
    }

    /**
     * The places under a parent id, under the reply key the app reads for that level.
     */
    private JsonElement address(Req r, String level, String parent, String replyKey) {
        JsonElement places = d.seed.getAsJsonObject("addresses").getAsJsonObject(level).get(r.s(parent));
        JsonArray list = new JsonArray();
        if (places != null) {
            for (JsonElement e : places.getAsJsonArray()) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Req.s(e.getAsJsonObject(), "id"));
                o.addProperty("name", r.loc(e.getAsJsonObject().get("name")));
                list.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add(replyKey, list);
        return o;
    }

    /**
     * The member's notifications in range, newest first. With full content they are marked read;
     * the count is of those still unread.
     */
    private JsonElement notifications(Req r) {
        Data.Member m = r.member();
        LocalDate from, to;
        try {
            from = LocalDate.parse(r.s("query_start_date"), RANGE);
            to = LocalDate.parse(r.s("query_end_date"), RANGE);
        } catch (Exception e) {
            throw new Fail("101");
        }
        boolean full = "true".equals(r.s("full_content"));
        JsonArray list = new JsonArray();
        int unread = 0;
        for (int i = m.notes.size() - 1; i >= 0; i--) {
            Data.Note n = m.notes.get(i);
            LocalDate day = n.time.toLocalDate();
            if (day.isBefore(from) || day.isAfter(to)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("title", n.title[r.km ? 1 : 0]);
            o.addProperty("body", n.body[r.km ? 1 : 0]);
            o.addProperty("push_datetime", Data.fmt(n.time));
            o.addProperty("is_read", n.read);
            list.add(o);
            if (full) n.read = true;
            if (!n.read) unread++;
        }
        JsonObject o = new JsonObject();
        o.add("push_history_info", list);
        o.addProperty("not_read_count", unread);
        return o;
    }

    /**
     * Binds the push token to the access token's member; unbinding also ends that access token,
     * since it is the app's only logout call. Always "1".
     */
    private JsonElement pushToken(Req r, boolean bind) {
        String token = r.s("member_access_token"), push = r.s("push_token");
        Data.Session session = d.sessions.get(token);
        if (session != null) {
            if (bind && !push.isEmpty()) session.member.pushTokens.add(push);
            if (!bind) {
                session.member.pushTokens.remove(push);
                d.sessions.remove(token);
            }
        }
        return new JsonObject();
    }

    /**
     * A plain PNG for an image name: a colour of its own with the name written on it.
     */
    byte[] picture(String name) {
        return pictures.computeIfAbsent(name, n -> {
            BufferedImage image = new BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.getHSBColor((n.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
            g.fillRect(0, 0, 640, 320);
            try {
                g.setColor(Color.WHITE);
                g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
                g.drawString(n, 40, 180);
            } catch (RuntimeException | Error e) {
                // No font on this machine: a plain colour will do.
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
